/*
 * Builds a title-less dialog showing the dialog_live_camera layout, centered at its content size
 * with the animation_dialog window animation; touching outside dismisses it. All setup runs in the
 * constructor, so a new instance is ready to show.
 */
package cn.evladex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.evladex.live.R;

/**
 * 居中显示的直播相机对话框，只做窗口配置。
 */
public final class CameraDialog extends Dialog {

    protected Context context;

    public CameraDialog(Context context) {
        super(context, R.style.Dialog_Theme);

        this.context = context;

        // Must come before setContentView, which fixes the window features; calling it afterwards
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_camera);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.animation_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.CENTER;
        // Centers the window with no offset. setLayout below keeps both dimensions at WRAP_CONTENT.
        onWindowAttributesChanged(lp);

        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
