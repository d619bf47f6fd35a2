/*
 * Gives ButterKnife the bind and unbind steps for a LiveMediaPlayerActivity. bind looks up the
 * required vs_over view and casts it to ViewStub, failing if it is missing, and unbind clears that
 * field again.
 */
package cn.evladex.live.ui.live;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class LiveMediaPlayerActivity$$ViewBinder<T extends LiveMediaPlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.vs_over = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.vs_over, "field 'vs_over'"), R.id.vs_over, "field 'vs_over'");
    }

    @Override
    public void unbind(T target) {
        target.vs_over = null;
    }
}
