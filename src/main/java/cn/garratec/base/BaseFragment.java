/*
 * Fragment counterpart of BaseActivity, with its own order. The presenter exists from onCreate,
 * initView and initData run in onCreateView before ButterKnife binds, and subscribe comes last in
 * onViewCreated. Subclasses also get view lookup in mRootView, a main-thread message queue,
 * toasts, logging and an activity starter whose extras travel as one bundle. onDestroyView clears
 * the queue and unbinds; onDestroy tells the presenter.
 */
package cn.garratec.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseView;

/**
 * Fragment with a layout and an MVP pair. onCreate creates the presenter and model from the type
 * arguments and binds them with this fragment as the view; onCreateView inflates rootLayoutId()
 * into mRootView and runs initView and initData; onViewCreated binds the ButterKnife fields and
 * then calls the presenter's subscribe(). A raw subclass gets no presenter.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected T mPresenter;
    protected E mModel;
    protected View mRootView;

    /**
     * Main-thread handler; its messages go to {@link #processMessage(Message)}. Messages still
     * queued when the view is destroyed are dropped.
     */
    protected Handler mHandler = new MessageHandler(this);

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (T) TypeArguments.newInstance(getClass(), 0, BasePresenter.class);
        mModel = (E) TypeArguments.newInstance(getClass(), 1, BaseModel.class);
        if (mPresenter != null) {
            mPresenter.bindVM((BaseView) this, mModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the container adds the returned view itself.
        mRootView = inflater.inflate(rootLayoutId(), container, false);
        // ButterKnife fields are still unbound here, so initView and initData have to use getView
        // or mRootView.
        initView(inflater);
        initData();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before subscribe, so the presenter's first calls can use the bound
        // fields.
        ButterKnife.bind(this, view);
        if (mPresenter != null) {
            mPresenter.subscribe();
        }
    }

    public abstract int rootLayoutId();

    public abstract void initView(LayoutInflater inflater);

    public void initData() {
    }

    /**
     * Handles the messages sent to mHandler; does nothing here.
     */
    public void processMessage(Message msg) {
    }

    protected void postMessage(Message msg) {
        // Delivered to processMessage on the main thread, even when sent from another thread.
        mHandler.sendMessage(msg);
    }

    /**
     * Finds a view in mRootView.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int id) {
        return (V) mRootView.findViewById(id);
    }

    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected static void log(String msg) {
        ParentActivity.log(msg);
    }

    /**
     * Starts cls with extras (may be null) as a bundle extra under the package name.
     */
    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            // The extras go in as one Bundle keyed by the package name, so the started screen has
            // to read that key rather than separate extras.
            intent.putExtra(getActivity().getPackageName(), extras);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, so no processMessage runs after
        // the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A static nested class, so it reaches the fragment only through the field set here.
     */
    private static final class MessageHandler extends Handler {
        private final BaseFragment fragment;

        MessageHandler(BaseFragment fragment) {
            // Bound to the main looper, so it can be created on any thread and still handles
            // messages on the main thread.
            super(Looper.getMainLooper());
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            fragment.processMessage(msg);
        }
    }
}
