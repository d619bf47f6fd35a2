/*
 * Share sheet anchored to the bottom of the screen. The constructor inflates a layout with five
 * share targets and gives every target the same caller-supplied click listener, so the caller
 * tells targets apart inside that listener, for instance by view id. It then sets the window's
 * animation, position and size, so the sheet is laid out before it is first shown.
 */
package cn.evladex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.garratec.util.Utils;

public final class ShareDialog extends Dialog {

    /**
     * One listener shared by all five text views.
     */
    View.OnClickListener clickListener;
    TextView circleView;
    TextView qqView;
    TextView qzoneView;
    protected Context context;
    TextView sinaView;
    TextView weixinView;

    public ShareDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.Dialog_Theme);
        this.context = context;
        this.clickListener = listener;
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_share);
        qqView = (TextView) findViewById(R.id.tv_qq);
        qzoneView = (TextView) findViewById(R.id.tv_qzone);
        circleView = (TextView) findViewById(R.id.tv_circle);
        weixinView = (TextView) findViewById(R.id.tv_weixin);
        weixinView = (TextView) findViewById(R.id.tv_weixin);
        sinaView = (TextView) findViewById(R.id.tv_sina);
        qzoneView.setOnClickListener(clickListener);
        qqView.setOnClickListener(clickListener);
        circleView.setOnClickListener(clickListener);
        weixinView.setOnClickListener(clickListener);
        sinaView.setOnClickListener(clickListener);
        Window window = getWindow();
        // The animation style is set on the window, so it applies each time the sheet is shown or
        // hidden.
        window.setWindowAnimations(R.style.animation_dialog);
        // The attributes object is edited in place: with x and y at 0 and BOTTOM gravity, the
        // sheet sits flush against the bottom edge.
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.x = 0;
        lp2.y = 0;
        lp2.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp2);
        // Touching outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
        // Full width and 150dp high.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 150F));
    }


}
