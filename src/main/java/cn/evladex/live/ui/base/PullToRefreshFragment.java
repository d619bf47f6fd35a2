/*
 * Base for list fragments with pull-to-refresh. initView takes the state view and refresh list
 * from the layout, allows pulling only from the top and registers the fragment as the refresh
 * listener. The refresh callbacks themselves are left to subclasses. Messages passed to
 * processMessage end a running refresh.
 */
package cn.evladex.live.ui.base;

import android.os.Message;
import android.view.LayoutInflater;

import cn.evladex.live.R;
import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.widget.MultiStateView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class PullToRefreshFragment<T extends BasePresenter, E extends BaseModel>
        extends LazyLoadFragment<T, E> implements PullToRefreshBase.OnRefreshListener2 {
    public PullToRefreshListView listView;
    public MultiStateView stateView;

    @Override
    public int rootLayoutId() {
        return R.layout.include_pulltorefresh;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        stateView = getView(R.id.multiStateView);
        listView = getView(R.id.refreshView);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void processMessage(Message msg) {
        // The superclass handles the message first, so its handling runs before the refresh state
        // changes.
        super.processMessage(msg);
        // what 0 calls listView.onRefreshComplete() and then restores pull-from-start mode. what 1 only calls
        // listView.onRefreshComplete(). Other values are ignored.
        switch (msg.what) {
            case 0:
                listView.onRefreshComplete();
                // Resetting after completion means no other mode set during the refresh stays in
                // effect.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                break;

            case 1:
                listView.onRefreshComplete();
                break;
        }
    }

}
