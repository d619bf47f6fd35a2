/*
 * Tests sharing from a live room and the server-supplied pictures on the home screen and in the
 * gift panel. The Weibo test taps the share dialog's Weibo entry and captures the intent that
 * starts SinaActivity. It checks the ShareContent parcel that intent carries, then builds
 * SinaActivity from it and passes each activity it starts back to it until the reward toast shows.
 * The picture test waits for the stored gift version before logging in, opens the live, and counts
 * loaded pictures with waitForPictures, which drives the main looper and walks the view tree
 * through loaded.
 */
package cn.evladex.live.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.ralsaren.thirdpartylib.activity.SinaActivity;
import com.ralsaren.thirdpartylib.model.ShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.PreferenceHelper;
import cn.evladex.live.R;
import cn.evladex.live.ui.main.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A share from the room carries the live's link and text; the pictures the server names show. */
public class ShareTest extends LiveTestBase {

    @Test
    public void weiboShareOfALiveWithNoPictureCarriesItsLinkAndTextAndIsSent() throws Exception {
        JsonObject anchor = newAnchor("sh_host1");
        Activity room = enterRoom("sh_fan1", anchor);
        // Clearing earlier toasts means the toast check at the end only sees a toast raised by
        // this share, not one left over from entering the room.
        ShadowToast.reset();
        room.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sina).performClick();
        // getNextStartedActivity hands out each started intent only once, so the one-element array
        // keeps the first non-null intent that the lambda sees.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(SinaActivity.class.getName(), opened[0].getComponent().getClassName());
        ShareContent shared = opened[0].getParcelableExtra("extra_shareinfo");
        // The shared link is the server's share path followed by the anchor's id, so each live
        // gets its own link.
        assertEquals("http://127.0.0.1:8090/share/" + idOf(anchor), shared.url);
        assertEquals("sh_host1 正在直播，快来围观吧！", shared.content);
        // The share has no local picture: the nickname is no image path.
        assertNull(shared.imagePath);

        // The anchor has no picture: the default one is fetched, and Weibo's answer reaches the room.
        ActivityController<SinaActivity> weibo = Robolectric.buildActivity(SinaActivity.class, opened[0]).setup();
        // Each round hands any activity SinaActivity has just started back to it through
        // newIntent, which delivers the answer to its handler; the wait ends when any toast has
        // shown.
        waitFor(() -> {
            Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (answer != null) {
                weibo.newIntent(answer);
            }
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("恭喜您随机获得5钻石，感谢您的分享。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeBannerAndGiftPanelShowTheServersPictures() throws Exception {
        JsonObject anchor = newAnchor("sh_host2");
        newUser("sh_fan2");
        runStartedServices();
        // A gift version above zero means the config update has stored the gifts, so the room
        // opened later has a gift list to load.
        waitFor(() -> PreferenceHelper.getInstance().getInt("gift_v") > 0);
        MainActivity main = login("sh_fan2");
        ConvenientBanner<?>[] banner = new ConvenientBanner<?>[1];
        // The banner is found by its type anywhere under the decor view, and the array lets the
        // lambda keep it once it appears.
        waitFor(() -> (banner[0] = viewOfType(main.getWindow().getDecorView(), ConvenientBanner.class)) != null);
        // The count must equal 2 exactly, so if more or fewer banner pictures have loaded the wait
        // goes on.
        waitForPictures(banner[0], 2);

        Activity room = openLive(main, anchor);
        // The gift list loads with the room; the panel opens once it has, and its cells show the
        // gifts' pictures once the panel is laid out.
        ViewPager gifts = room.findViewById(R.id.vp_gift_hot);
        waitFor(() -> gifts.getAdapter() != null);
        room.findViewById(R.id.iv_gift).performClick();
        // Six is the number of gift cells expected to show a loaded picture once the panel is
        // open.
        waitForPictures(gifts, 6);
    }

    /** Waits until count pictures under the view show a picture loaded from the server. */
    private static void waitForPictures(View view, int count) {
        waitFor(() -> {
            // Idling the looper 20 ms per round lets Glide deliver its results and run its fade
            // before the tree is counted again.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return loaded(view) == count;
        });
    }

    /** The pictures from the server under view (Glide fades one in over its placeholder). */
    private static int loaded(View view) {
        // A leaf counts 1 only when its drawable is Glide's; a placeholder or any other drawable
        // counts 0.
        if (view instanceof ImageView) {
            Drawable shown = ((ImageView) view).getDrawable();
            // During the fade Glide shows a TransitionDrawable whose layer 1 is the new picture
            // over the placeholder in layer 0, so layer 1 is the one tested.
            if (shown instanceof TransitionDrawable) {
                shown = ((TransitionDrawable) shown).getDrawable(1);
            }
            return shown instanceof GlideDrawable ? 1 : 0;
        }
        int n = 0;
        // The instanceof check in the loop condition makes a view that is neither an ImageView nor
        // a group add nothing; each child's count is added recursively.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += loaded(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }
}
