/*
 * Shows one room's guards in a pull-to-refresh list inside a MultiStateView, and removes a guard
 * when a GuardEvent arrives. The constructor registers on the event bus and starts the first load.
 * loadGuards fetches the list through LiveAPIModel and LiveListMapper into GuardDataAction and
 * GuardViewStateAction, and onGuardsLoaded fills the adapter and picks the view state and refresh
 * mode from a Data result. A removal runs removeGuard, and on success RemoveGuardCallback reloads
 * the list. All requests share one CompositeSubscription and all delayed actions share one
 * Handler, and dismiss tears both down along with the event-bus registration.
 */
package cn.evladex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.adapter.GuardItemView;
import cn.evladex.live.bean.Guard;
import cn.evladex.live.bean.GuardEvent;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.http.model.LiveAPIModel;
import cn.evladex.live.http.model.LiveListMapper;
import cn.evladex.live.im.EventBusProvider;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.util.Utils;
import cn.garratec.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.MultiAdapter;

import org.greenrobot.eventbus.Subscribe;

import rx.subscriptions.CompositeSubscription;

import java.util.List;

/**
 * 房管列表对话框。
 */
public class DialogGuard extends Dialog implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Holds every request; dismiss unsubscribes it at once and sets it to null.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Tied to the looper of the thread that builds the dialog, so delayed refresh actions run on
     * that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());

    MultiStateView stateView;
    PullToRefreshListView listView;

    MultiAdapter adapter;

    /**
     * Stays false until the first result after a reset arrives; each later result also posts
     * stopRefresh.
     */
    boolean firstLoad = false;
    String roomId;
    int totalCount;

    /**
     * 房管列表拉取成功后更新列表与状态视图。
     */
    static void onGuardsLoaded(DialogGuard guard, Data data) {
        guard.totalCount = data.getCount();
        List results = data.getResults();
        if (results != null && results.size() > 0) {
            guard.adapter.setItems(results);
            guard.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            // With fewer than ten rows the list stays pull-down only and the pending pull ends
            // after 500 ms. Ten or more rows enable pulling from both ends.
            if (results.size() < 10) {
                guard.stopRefreshDelayed();
            } else {
                guard.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else {
            // An empty or null result installs the include_empty_search layout for view state 2
            // and sets its tv_state text to the empty_guard string.
            guard.stateView.setViewForState(R.layout.include_empty_search, 2, true);
            ((TextView) guard.stateView.getView(2).findViewById(R.id.tv_state))
                    .setText(guard.getContext().getResources().getString(R.string.empty_guard));
            guard.stopRefreshDelayed();
        }
        // The first load after a reset only sets the flag. Any later result, such as 4 rows after
        // a pull-down, also posts stopRefresh.
        if (!guard.firstLoad) {
            guard.firstLoad = true;
        } else {
            guard.stopRefresh();
        }
    }

    public DialogGuard(Context context, String roomId) {
        super(context, R.style.Dialog_Theme);
        this.roomId = roomId;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_guard);
        // Binds the retry click, so the layout must contain R.id.retry.
        ButterKnife.bind(this);

        // Must be paired with the unregister in dismiss.
        EventBusProvider.getInstance().eventBus.register(this);

        stateView = (MultiStateView) findViewById(R.id.multiStateView);
        stateView.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
        listView = (PullToRefreshListView) findViewById(R.id.refreshView);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);

        adapter = SmartAdapter.empty()
                .map(Guard.class, GuardItemView.class)
                .into((AbsListView) listView.getRefreshableView());

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setLayout(Utils.dip2px(getContext(), 250), WindowManager.LayoutParams.WRAP_CONTENT);

        // 初始化状态
        resetState();
    }

    @OnClick(R.id.retry)
    public void retry() {
        resetState();
    }

    /**
     * 收到房管事件时调用接口移除该房管。
     */
    @Subscribe
    public void onEventMainThread(final GuardEvent guardEvent) {
        final Guard guard = guardEvent.guard;
        // A missing guard or an empty user id is dropped before any loading box is shown.
        if (guard == null) {
            return;
        }
        final String userId = guard.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // RemoveGuardCallback closes this loading box on success.
        DialogHelper.showLoadingsDialog(getContext(), "");

        subscription.add(new LiveAPIModel()
                .removeGuard(roomId, userId)
                .subscribe(new RemoveGuardCallback(this, guard),
                        new GuardLoadErrorAction(this)));
    }

    private void resetState() {
        // Clearing the flag makes the next result count as a first load, so that result posts no
        // stopRefresh.
        firstLoad = false;
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadGuards();
    }

    /**
     * 拉取房管列表
     */
    final void loadGuards() {
        LiveAPIModel model = new LiveAPIModel();
        // Each call adds a new subscription, so a pull-down during a running load leaves both
        // requests running, each delivering its own result.
        subscription.add(LiveAPIModel.applySchedulers(model.getApi().getGuards(roomId)
                .map(new LiveListMapper(model))).subscribe(new GuardDataAction(this),
                new GuardViewStateAction(this)));
    }

    final void stopRefreshDelayed() {
        handler.postDelayed(new GuardPullRefreshAction(this), 500);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadGuards();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The guard list has no further page: the pull ends as a short list's load does.
        stopRefreshDelayed();
    }

    @Override
    public void dismiss() {
        // Order matters: requests are cancelled and pending delayed actions dropped before the
        // dialog closes, so none of them reach its views afterwards.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        EventBusProvider.getInstance().eventBus.unregister(this);
        super.dismiss();
    }

    public final void stopRefresh() {
        handler.postDelayed(new GuardRefreshAction(this), 500);
    }

    public final void showToast(String toast) {
        Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
    }
}
