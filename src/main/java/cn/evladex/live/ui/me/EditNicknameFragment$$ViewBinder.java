/*
 * Looks up the required et_username view, casts it into EditNicknameFragment's field on bind, and
 * sets that field back to null on unbind.
 */
package cn.evladex.live.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

public class EditNicknameFragment$$ViewBinder<T extends EditNicknameFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
		target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
	}

	@Override
	public void unbind(T target) {
		target.et_username = null;
	}
}
