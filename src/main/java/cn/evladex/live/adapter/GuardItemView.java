/*
 * Shows one Guard as a row with its nickname and avatar, plus a delete button. Tapping delete
 * posts a GuardEvent carrying that guard on ChatManager's event bus; this class does not change
 * any list itself, and whatever subscribes to the event decides what happens.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.Guard;
import cn.evladex.live.bean.GuardEvent;
import cn.evladex.live.im.ChatManager;
import cn.garratec.base.imageloader.ImageLoaderFactory;

public class GuardItemView extends BaseRelativeItemView<Guard> {

    @Bind(R.id.iv_user_avator)
    ImageView iv_user_avator;
    @Bind(R.id.tv_user_name)
    TextView  tv_user_name;

    @Bind(R.id.iv_delete)
    ImageView iv_delete;

    @Override
    public int getLayoutId() {
        return R.layout.item_live_guard;
    }

    public GuardItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(final Guard guard) {
        tv_user_name.setText(guard.getNickname());
        ImageLoaderFactory.getLoader().loadAvator(guard.getAvator(), R.mipmap.ic_user_black, iv_user_avator);
        // Each bind replaces the listener, so a recycled row's delete button posts the guard it
        // was bound to most recently.
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatManager.getInstance().eventBus.post(new GuardEvent(guard));

            }
        });
    }
}
