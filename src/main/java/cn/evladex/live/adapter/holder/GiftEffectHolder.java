/*
 * Plain holder for the picture, avatar, text and layout views of one gift effect; it finds no
 * views itself, so callers assign every field before use.
 */
package cn.evladex.live.adapter.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GiftEffectHolder {
    public ImageView     iv_gift_pic;
    public ImageView     iv_user_avator;
    public TextView      tv_gift;
    public TextView      tv_gift_count;
    public TextView      tv_gift_show_count;
    public TextView      tv_user_name;
    public RelativeLayout rl_gif_effect;

}
