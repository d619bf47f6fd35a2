/*
 * Ties one presenter's life to the activity: subclasses supply the layout and the view setup
 * through the abstract hooks, and onDestroy tells the presenter before ButterKnife unbinds the
 * views. It also offers an opt-in swipe back, watched in dispatchTouchEvent after the normal
 * dispatch, so the touched views still get every event.
 */
package cn.garratec.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import cn.garratec.base.mvp.BaseModel;
import cn.garratec.base.mvp.BasePresenter;
import cn.garratec.base.mvp.BaseView;
import cn.garratec.util.Utils;

/**
 * Activity with a layout and an MVP pair. onCreate sets rootLayoutId(), binds the ButterKnife
 * fields, creates the presenter and model from the type arguments and binds them with this
 * activity as the view, then runs initView(), initData() and the presenter's subscribe().
 * A raw subclass gets no presenter.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends ParentActivity {
    public T mPresenter;
    protected E mModel;

    /**
     * Where a swipe back started; -1 when the touch did not start at the left edge.
     */
    private float swipeStartX = -1;
    private float swipeStartY;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, or the bound fields would find no
        // views.
        setContentView(rootLayoutId());
        ButterKnife.bind(this);
        mPresenter = (T) TypeArguments.newInstance(getClass(), 0, BasePresenter.class);
        mModel = (E) TypeArguments.newInstance(getClass(), 1, BaseModel.class);
        if (mPresenter != null) {
            // The cast needs the subclass to implement BaseView; otherwise it throws
            // ClassCastException here.
            mPresenter.bindVM((BaseView) this, mModel);
        }
        initView();
        initData();
        if (mPresenter != null) {
            mPresenter.subscribe();
        }
    }

    public abstract int rootLayoutId();

    public abstract void initView();

    public void initData() {
    }

    /**
     * Whether a swipe to the right from the left edge closes this screen.
     */
    public boolean canSwipeBack() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int id) {
        return (V) findViewById(id);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (canSwipeBack()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The edge band is 24dp wide, converted to pixels by Utils.dip2px.
                    swipeStartX = ev.getX() < Utils.dip2px(this, 24) ? ev.getX() : -1;
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - swipeStartX;
                    float dy = Math.abs(ev.getY() - swipeStartY);
                    // A mostly horizontal swipe over a third of the width goes back.
                    if (swipeStartX >= 0 && dx > getWindow().getDecorView().getWidth() / 3f && dy < dx / 2) {
                        // Example: on a 1080px wide window, a swipe from x 10 to x 500 has dx 490,
                        // which is over 360; it closes the screen only if the vertical drift is
                        // under 245.
                        finish();
                    }
                    // Cleared after every up, so each new gesture has to start at the edge again.
                    swipeStartX = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeStartX = -1;
                    break;
                default:
                    break;
            }
        }
        // The result of super is returned unchanged; the swipe never consumes events.
        return handled;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter is told first, while the views are still bound, and only then are they
            // unbound.
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
