/*
 * Drives the home tabs, search and rank screens against the test server after seeding anchors and
 * users through the API. The lists are moved by the helpers at the end. They first wait for any
 * running refresh to end, then scroll until the list's edge row shows in full, and only then drag,
 * since a pull only starts from that edge. Room openings are checked through startedLive, which
 * reads the Live from the next started activity intent. page finds a tab's fragment among
 * HomeFragment's children, so tests can reach its adapter and views.
 */
package cn.evladex.live.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.R;
import cn.evladex.live.bean.Live;
import cn.evladex.live.server.ApiServer;
import cn.evladex.live.ui.fragment.HomeFragment;
import cn.evladex.live.ui.live.LiveMediaPlayerActivity;
import cn.evladex.live.ui.main.MainActivity;
import cn.garratec.base.WebViewActivity;
import cn.garratec.widget.MultiStateView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home jobs from the app's start: the hot, new and followed lists with their notices banner,
 * search with its user dialog, and the rank screen.
 */
public class HomeTest extends LiveTestBase {

    @Test
    public void hotListPagesByCountRefreshesAndOpensTheRoomOfAnItem() throws Exception {
        // Eleven anchors make more than one page of 10, and other tests' lives may add more.
        for (int i = 0; i < 11; i++) {
            newAnchor("homehot" + i);
        }
        newUser("homehotviewer");
        MainActivity main = login("homehotviewer");
        HomeHotFragment hot = page(main, HomeHotFragment.class);
        PullToRefreshBase<?> refresh = hot.getView().findViewById(R.id.refreshView);
        // The expected total is taken from the server's count rather than from the 11 seeded here.
        int count = api("GET", "live?tag=hot&page=1&limit=10", null, null).getAsJsonObject("data").get("count").getAsInt();
        waitFor(() -> hot.getAdapter().getCount() == 10);
        // A pull up that fails leaves its page to the next one.
        failNextRequest("GET", "live");
        pullUp(refresh);
        waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));

        // Each pull adds up to 10 rows; with a count of 23 the list goes 10, 20, 23. The first
        // pull here must reload the page that failed, or the totals would not match.
        while (hot.getAdapter().getCount() < count) {
            int shown = hot.getAdapter().getCount();
            pullUp(refresh);
            waitFor(() -> hot.getAdapter().getCount() == Math.min(count, shown + 10));
        }
        // With every row shown, the pull answers at once with the all-loaded toast, so no wait is
        // needed.
        pullUp(refresh);
        assertEquals("数据已全部加载", ShadowToast.getTextOfLatestToast());

        pullDown(refresh);
        // A pull down starts over at the first page of 10.
        waitFor(() -> hot.getAdapter().getCount() == 10);
        Live first = (Live) hot.getAdapter().getItem(0);
        assertTrue(texts(main).contains(first.nickname));

        ListView list = hot.getListView();
        // Header views come before the lives in the list, so the first live sits at position
        // getHeaderViewsCount and not at 0.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(first.liveId, startedLive().liveId);
    }

    @Test
    public void noticesBannerShowsServerNoticesTurnsAndOpensTheLinkedPage() throws Exception {
        newUser("homenotice");
        MainActivity main = login("homenotice");
        HomeHotFragment hot = page(main, HomeHotFragment.class);
        // The banner shows once the notices have loaded, and frames then lays out its pager.
        waitFor(() -> hot.adView.getVisibility() == View.VISIBLE);
        frames();
        ViewPager pages = (ViewPager) hot.banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());

        // Three seconds of looper time let the banner turn to the second notice by itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pages.getCurrentItem());

        // The first notice has no link and opens nothing; the second opens its page.
        pages.getChildAt(0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pages.getChildAt(1).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Activity page = start(web);
        assertTrue(texts(page).contains("文明直播公约"));
        WebView webView = viewOfType(page.getWindow().getDecorView(), WebView.class);
        // The web page loads the notice's URL under the server's files path.
        assertEquals(baseUrl + "files/notice/2.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void hotListFailureShowsRetryThatReloadsAndAnEmptyListShowsTheEmptyView() throws Exception {
        newUser("homehotfail");
        MainActivity main = login("homehotfail");
        HomeHotFragment hot = page(main, HomeHotFragment.class);
        MultiStateView states = (MultiStateView) hot.getView();
        PullToRefreshBase<?> refresh = hot.getView().findViewById(R.id.refreshView);
        waitFor(() -> states.getViewState() == MultiStateView.VIEW_STATE_CONTENT && hot.adView.getVisibility() == View.VISIBLE);

        // With the server down, a pull down fails: the retry view shows and the banner goes.
        // The server comes back up afresh, with no lives at all.
        Object server = System.getProperties().get("live.api.server");
        // The running server is taken from a system property and stopped by reflection.
        server.getClass().getMethod("stop").invoke(server);
        try {
            pullDown(refresh);
            // The error state shows with one header view left in the list.
            waitFor(() -> states.getViewState() == MultiStateView.VIEW_STATE_ERROR && hot.getListView().getHeaderViewsCount() == 1);
            assertTrue(texts(main).contains("点击重试"));
        } finally {
            // A new server is started on baseUrl's port in finally, so later tests reach it even
            // if the checks above fail.
            System.getProperties().put("live.api.server", ApiServer.start(Uri.parse(baseUrl).getPort()));
        }

        // Retry loads the notices and the empty list.
        states.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).performClick();
        // The retry must bring back both the banner and the empty text.
        waitFor(() -> texts(main).contains("全世界都在等你直播") && hot.adView.getVisibility() == View.VISIBLE);
        assertEquals(0, hot.getAdapter().getCount());

        // Tapping the empty view loads again.
        newAnchor("homehotback");
        // Tapping the empty view reloads and picks up the anchor added after the empty load.
        clickText(main.getWindow().getDecorView(), "全世界都在等你直播");
        waitFor(() -> texts(main).contains("homehotback"));
        assertFalse(texts(main).contains("全世界都在等你直播"));
    }

    @Test
    public void newTabShowsLivesInAGridThatPagesAndOpensTheRoom() throws Exception {
        // Thirteen anchors exceed one page of 12 on this tab.
        for (int i = 0; i < 13; i++) {
            newAnchor("homenew" + i);
        }
        newUser("homenewviewer");
        MainActivity main = login("homenewviewer");
        clickText(main.getWindow().getDecorView(), "最新");
        HomeNewFragment news = page(main, HomeNewFragment.class);
        int count = api("GET", "live?tag=new&page=1&limit=12", null, null).getAsJsonObject("data").get("count").getAsInt();
        waitFor(() -> news.getAdapter().getCount() == 12);
        GridView grid = news.getGridView();
        assertEquals(2, grid.getNumColumns());
        Live first = (Live) news.getAdapter().getItem(0);
        assertTrue(texts(main).contains(first.nickname));

        while (news.getAdapter().getCount() < count) {
            int shown = news.getAdapter().getCount();
            pullUp(news.getRefreshView());
            // The grid pages by 12; with a count of 25 it goes 12, 24, 25.
            waitFor(() -> news.getAdapter().getCount() == Math.min(count, shown + 12));
        }

        // The grid has no header views, so position 0 is the first live.
        grid.performItemClick(null, 0, 0);
        assertEquals(first.liveId, startedLive().liveId);
    }

    @Test
    public void followedTabShowsOnlyFollowedLivesAndWhenEmptyLeadsToTheHotTab() throws Exception {
        String followed = idOf(newAnchor("homefocusa"));
        newAnchor("homefocusb");
        String token = tokenOf(newUser("homefocusviewer"));
        MainActivity main = login("homefocusviewer");
        HomeFragment home = (HomeFragment) main.home;
        clickText(main.getWindow().getDecorView(), "关注");
        HomeFocusFragment focus = page(main, HomeFocusFragment.class);
        // With no followed anchor live, the empty view offers a jump to the hot tab.
        waitFor(() -> texts(focus.getView()).contains("你关注的主播还没有开播"));
        clickText(focus.getView(), "去看看热门直播");
        // Item 1 of the home pager is the hot tab.
        assertEquals(1, home.viewPager.getCurrentItem());

        // The follow is made through the API; the tab is tapped again and pulled down, so the list
        // reloads with it.
        api("POST", "follow", "{\"userId\":" + followed + "}", token);
        clickText(main.getWindow().getDecorView(), "关注");
        pullDown(focus.getView().findViewById(R.id.refreshView));
        waitFor(() -> focus.getAdapter().getCount() == 1);
        assertTrue(texts(focus.getView()).contains("homefocusa"));
        assertFalse(texts(focus.getView()).contains("homefocusb"));
        assertFalse(texts(focus.getView()).contains("你关注的主播还没有开播"));

        // Position 1 must open the one followed live, whose liveId equals the anchor's user id.
        focus.getListView().performItemClick(null, 1, 0);
        assertEquals(followed, startedLive().liveId);
    }

    @Test
    public void searchRowOpensTheUserDialogWhichFollowsAndEntersTheRoom() throws Exception {
        String host = idOf(newAnchor("homefinda"));
        newUser("homefinder");
        MainActivity main = login("homefinder");
        SearchActivity search = openSearch(main);
        search.et_content.setText("homefinda");
        // The search runs on the keyboard's search action, not on a text change.
        search.et_content.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.getAdapter().getCount() == 1);
        assertTrue(texts(search).contains("homefinda"));

        // Position 1 is the single match, which opens the user dialog.
        search.getRefreshView().getRefreshableView().performItemClick(null, 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_operation).getVisibility());
        // The user's details load into the dialog after it shows, hence the wait for the ID text.
        waitFor(() -> texts(dialog.getWindow().getDecorView()).contains("ID:" + host));

        dialog.findViewById(R.id.sb_focus).performClick();
        waitFor(() -> search.userDialog.user.isFollow());
        // A fans count of 1 shows the follow reached the server.
        assertEquals(1, api("GET", "user/" + host, null, null).getAsJsonObject("data").get("fans").getAsInt());

        dialog.findViewById(R.id.btn_enter).performClick();
        assertEquals(host, startedLive().liveId);
    }

    @Test
    public void searchShakesOnAnEmptyKeywordAndPagesMatchesByCount() throws Exception {
        for (int i = 0; i < 11; i++) {
            newUser("homepaged" + i);
        }
        newUser("homeseeker");
        MainActivity main = login("homeseeker");
        SearchActivity search = openSearch(main);

        // An empty keyword only toasts and shakes the field: an animation is set and the adapter
        // stays empty.
        search.et_content.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请填写搜索内容", ShadowToast.getTextOfLatestToast());
        assertNotNull(search.et_content.getAnimation());
        assertEquals(0, search.getAdapter().getCount());

        search.et_content.setText("homepaged");
        search.et_content.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Eleven matching users come back as 10, then 11, and a third pull gets the all-loaded
        // toast.
        waitFor(() -> search.getAdapter().getCount() == 10);
        pullUp(search.getRefreshView());
        waitFor(() -> search.getAdapter().getCount() == 11);
        pullUp(search.getRefreshView());
        assertEquals("数据已全部加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crownOpensTheRankScreenWithItsKindsAndCycleTabs() throws Exception {
        newUser("homeranker");
        MainActivity main = login("homeranker");
        main.findViewById(R.id.iv_crown).performClick();
        Activity rank = follow(main);
        assertEquals(RankActivity.class, rank.getClass());

        assertTrue(texts(rank).containsAll(java.util.Arrays.asList("日榜", "周榜", "总榜",
                rank.getString(R.string.tab_star, "日榜", "过去24小时"))));
        clickText(rank.getWindow().getDecorView(), "周榜");
        frames();
        assertTrue(texts(rank).contains(rank.getString(R.string.tab_star, "周榜", "过去1周")));

        rank.findViewById(R.id.popularity_btn).performClick();
        frames();
        // The popularity board has only the total tab, so the day tab is gone.
        assertTrue(texts(rank).contains(rank.getString(R.string.tab_popularity, "总榜", "")));
        assertFalse(texts(rank).contains("日榜"));

        rank.findViewById(R.id.wealth_btn).performClick();
        frames();
        // The wealth board brings back all three cycle tabs.
        assertTrue(texts(rank).containsAll(java.util.Arrays.asList("日榜", "周榜", "总榜",
                rank.getString(R.string.tab_wealth, "日榜", "过去24小时"))));

        rank.findViewById(R.id.top_left).performClick();
        assertTrue(rank.isFinishing());
    }

    /** The home page of that class. */
    private static <F> F page(MainActivity main, Class<F> cls) {
        // Looks through HomeFragment's child fragments and throws AssertionError when none is of
        // the class, as before the pager has created it.
        for (Fragment f : ((HomeFragment) main.home).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.iv_search).performClick();
        Activity search = follow(main);
        assertEquals(SearchActivity.class, search.getClass());
        return (SearchActivity) search;
    }

    /** The live that the screen started the live room with. */
    private static Live startedLive() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveMediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The extras sit in a bundle keyed by the package name, with the Live stored under "live".
        return (Live) intent.getBundleExtra(intent.getComponent().getPackageName()).getSerializable("live");
    }

    /** Lets layout and the other frame work run. */
    private static void frames() {
        // Advances the main looper by 100 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls to the top and pulls down. */
    private static void pullDown(PullToRefreshBase<?> refresh) {
        // Drags from 100 to 400 once the first row is fully in view.
        scroll(refresh, -300);
        drag(refresh, 100, 400);
    }

    /** Scrolls to the end and pulls up. */
    private static void pullUp(PullToRefreshBase<?> refresh) {
        // Drags from 400 to 100 once the last row is fully in view.
        scroll(refresh, 300);
        drag(refresh, 400, 100);
    }

    /**
     * Waits for a running refresh to end, then scrolls the list by steps until its first (by &lt; 0)
     * or last row shows in full.
     */
    private static void scroll(PullToRefreshBase<?> refresh, int by) {
        AbsListView list = (AbsListView) refresh.getRefreshableView();
        // frames runs at least once, and again while a refresh is running, because a pull during
        // one would not start a new load.
        do {
            frames();
        } while (refresh.isRefreshing());
        // An empty list returns at once; otherwise the loop scrolls by steps of by, such as 300
        // pixels, until the edge test passes.
        while (list.getChildCount() > 0) {
            View edge = list.getChildAt(by < 0 ? 0 : list.getChildCount() - 1);
            // For by < 0 the first position must be 0 with its top at or below the list's top.
            // Otherwise the last row must be the last item, with its bottom within the list's
            // height.
            if (by < 0 ? list.getFirstVisiblePosition() == 0 && edge.getTop() >= 0
                    : list.getLastVisiblePosition() == list.getCount() - 1 && edge.getBottom() <= list.getHeight()) {
                return;
            }
            // frames after each step lets the list lay out its new rows before the edge is checked
            // again.
            list.scrollListBy(by);
            frames();
        }
    }
}
