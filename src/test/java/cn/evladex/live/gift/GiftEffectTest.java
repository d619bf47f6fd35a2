/*
 * Checks how gift effects play in a room. The anchor's own IM session sends two gifts while a
 * viewer sits in the room. Glide decodes the first gift's GIF from the server, and a TestScheduler
 * stands in for the computation scheduler, so the test controls the clock that times each play and
 * can measure it.
 */
package cn.evladex.live.gift;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.R;
import cn.evladex.live.im.template.GiftMessage;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A gift whose effect is a GIF, sent to a room: Glide decodes the server's GIF and the gift code times its play. */
public class GiftEffectTest extends LiveTestBase {

    @Test
    public void gifEffectPlaysForItsFramesTimesTheCountThenTheNextQueuedGiftPlays() throws Exception {
        JsonObject anchor = newAnchor("gf_host1");
        // The anchor joins the room named by its own id, the same room the viewer's app enters.
        String im = joinIm(anchor, idOf(anchor));
        Activity room = enterRoom("gf_fan1", anchor);
        // The viewer's client is in the room once it announces its join.
        waitFor(() -> receivedIm(im).contains("RC:OtherMsg {\"type\":\"join\""));
        ImageView gifView = room.findViewById(R.id.iv_gift_gif);
        // The gift code times the play on the computation scheduler: this clock runs only when told.
        TestScheduler clock = new TestScheduler();
        // Must be set before the gifts arrive so that their timers use this clock. endLeftovers
        // puts the real scheduler back.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // Sent back to back, so the second gift waits in the queue while the first plays.
        sendIm(im, anchor, idOf(anchor), new GiftMessage("4", "", 2, 2, "1", "1"));
        sendIm(im, anchor, idOf(anchor), new GiftMessage("5", "", 1, 1, "1", "1"));

        // The cake's GIF from the server, decoded by Glide: two frames of 100 ms, playing.
        waitFor(() -> gifView.getDrawable() instanceof GifDrawable);
        GifDrawable cake = (GifDrawable) gifView.getDrawable();
        assertEquals(View.VISIBLE, gifView.getVisibility());
        assertEquals(2, cake.getFrameCount());
        assertEquals(100, cake.getDecoder().getDelay(0));
        waitFor(() -> {
            // Advances looper time 10 ms at a time until the GIF moves to frame 1, which shows it
            // is playing.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            return cake.getDecoder().getCurrentFrameIndex() == 1;
        });

        // It plays 2 x 200 ms, then the car queued meanwhile plays 1 x 200 ms, then the view hides.
        assertTrue(run(clock, () -> gifView.getDrawable() instanceof GifDrawable && gifView.getDrawable() != cake) >= 400);
        assertEquals(View.VISIBLE, gifView.getVisibility());
        assertTrue(run(clock, () -> gifView.getVisibility() == View.GONE) >= 200);
    }

    // ------------------------------------------------------------------ helpers

    /** Runs the clock in steps of 10 ms until the condition holds; answers how long it ran. */
    private static long run(TestScheduler clock, BooleanSupplier condition) {
        // The condition is checked after each 10 ms step, so the answer is a multiple of 10 and
        // can exceed the exact time by up to one step. waitFor's 15 s wall-clock deadline still
        // applies.
        long start = clock.now();
        waitFor(() -> {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
        return clock.now() - start;
    }
}
