/*
 * Wires the streaming activity's views and click handlers. bind looks up each required view by id
 * from source through the ButterKnife finder and casts it into the matching field of target. It
 * also attaches listener objects that hold both this binder and the target. Four views get click
 * listeners: start, show, close and switch. The other bound views (container, share group, title
 * and camera preview) are stored as fields only. unbind clears all six fields that bind assigned
 * and does not touch the listeners on the views.
 */
package cn.evladex.live.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.evladex.live.R;

import com.ksy.recordlib.service.view.CameraGLSurfaceView;

/**
 * The generic bound T lets the same binder fill a subclass of the activity, since it only writes
 * fields declared on LiveCameraStreamingActivity.
 */
public class LiveCameraStreamingActivity$$ViewBinder<T extends LiveCameraStreamingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rl_start_live = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_start_live, "field 'rl_start_live'"), R.id.rl_start_live, "field 'rl_start_live'");
        // One lookup serves both the field and the click target. The description string is what
        // the finder uses in its error if the view is missing or the cast fails.
        View view = (android.view.View) finder.findRequiredView(source, R.id.btn_start_live, "field 'btn_start_live' and method 'onStartLive'");
        target.btn_start_live = (Button) finder.castView(view, R.id.btn_start_live, "field 'btn_start_live' and method 'onStartLive'");
        view.setOnClickListener(new StartLiveClickListener(this, target));

        View view1 = (android.view.View) finder.findRequiredView(source, R.id.iv_show, "field 'iv_show' and method 'onShow'");
        target.iv_show = (ImageView) finder.castView(view1, R.id.iv_show, "field 'iv_show' and method 'onShow'");
        view1.setOnClickListener(new ShowClickListener(this, target));

        target.rg_live_share = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_live_share, "field 'rg_live_share'"), R.id.rg_live_share, "field 'rg_live_share'");
        target.et_live_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_live_title, "field 'et_live_title'"), R.id.et_live_title, "field 'et_live_title'");
        target.mCameraPreview = (CameraGLSurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.camera_preview, "field 'mCameraPreview'"), R.id.camera_preview, "field 'mCameraPreview'");

        // view is reused here. iv_start_close and iv_switch only receive listeners, so no field on
        // target refers to them.
        view = (android.view.View) finder.findRequiredView(source, R.id.iv_start_close, "method 'onClose'");
        view.setOnClickListener(new CloseClickListener(this, target));

        view = (android.view.View) finder.findRequiredView(source, R.id.iv_switch, "method 'onSwitch'");
        view.setOnClickListener(new SwitchClickListener(this, target));

    }

    @Override
    public void unbind(T target) {
        // Nulling these six fields stops the target from holding views after unbind; bind must run
        // again before any of them is read.
        target.rl_start_live = null;
        target.btn_start_live = null;
        target.iv_show = null;
        target.rg_live_share = null;
        target.et_live_title = null;
        target.mCameraPreview = null;
    }

}
