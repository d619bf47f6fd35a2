/*
 * Connects AuthenticationFragment's form views and click handlers: bind fills each annotated field
 * from its layout id and attaches the photo and submit listeners, and unbind clears those fields
 * again.
 */
package cn.evladex.live.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.evladex.live.R;

/**
 * Binds each view by id. The last argument to findRequiredView names the field or method for error
 * messages.
 */
public class AuthenticationFragment$$ViewBinder<T extends AuthenticationFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.cet_real_name, "field 'real_name'");
		target.real_name = finder.castView(view, R.id.cet_real_name, "field 'real_name'");
		view = finder.findRequiredView(source, R.id.cet_phone_number, "field 'phone_number'");
		target.phone_number = finder.castView(view, R.id.cet_phone_number, "field 'phone_number'");
		view = finder.findRequiredView(source, R.id.cet_userid, "field 'userid'");
		target.userid = finder.castView(view, R.id.cet_userid, "field 'userid'");
		// The photo view is both a field and a click target; its listener receives this binder and
		// the target.
		view = finder.findRequiredView(source, R.id.iv_select_photo, "field 'iv_select_photo' and method 'selectPhoto'");
		target.iv_select_photo = finder.castView(view, R.id.iv_select_photo, "field 'iv_select_photo' and method 'selectPhoto'");
		view.setOnClickListener(new AuthPhotoClickListener(this,target));
		view = finder.findRequiredView(source, R.id.cet_alipay_account, "field 'alipay_account'");
		target.alipay_account = finder.castView(view, R.id.cet_alipay_account, "field 'alipay_account'");
		view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
		target.tv = finder.castView(view, R.id.tv, "field 'tv'");
		// The submit button has no field, so only its listener is attached and unbind has nothing
		// to clear for it.
		view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
		view.setOnClickListener(new AuthSubmitClickListener(this,target));
	}

	@Override
	public void unbind(T target) {
		// Listeners set in bind stay on the views; only the field references are dropped.
		target.real_name = null;
		target.phone_number = null;
		target.userid = null;
		target.iv_select_photo = null;
		target.alipay_account = null;
		target.tv = null;
	}
}
