/*
 * Shows one User as a vertical list row: the avatar image, the nickname text, and a level badge
 * drawn to the right of the nickname. Clicks on the avatar or the nickname go through one handler,
 * which passes the clicked view's id to notifyItemAction. The layout is item_user_info, and the
 * two annotated fields must match ids in it.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.garratec.base.imageloader.ImageLoaderFactory;

public class FollowerItemView extends BaseLinearItemView<User> {


    /**
     * One handler serves both ids, so the id passed on is the only thing that tells an avatar tap
     * from a nickname tap.
     */
    @OnClick({R.id.tv_nickname, R.id.iv_avator})
    void onClick(View view) {
        notifyItemAction(view.getId());
    }

    @Bind(R.id.tv_nickname)
    TextView  tv_nickname;
    @Bind(R.id.iv_avator)
    ImageView iv_avator;

    public FollowerItemView(Context context) {
        this(context, null);
    }

    public FollowerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_info;
    }

    @Override
    public void bind(User data) {
        // ic_user_black is passed as the placeholder resource for the avatar load.
        ImageLoaderFactory.getLoader().loadAvator(data.getAvator(), R.mipmap.ic_user_black, iv_avator);
        // String.valueOf turns a null nickname into the text "null" instead of throwing.
        tv_nickname.setText(String.valueOf(data.getNickname()));


        // The badge bitmap comes from the "userlevel_" prefix and the user's level, and it is
        // wrapped with the view's resources.
        Drawable levelDrawable = new BitmapDrawable(getResources(), UserBadgeUtils.getBadgeBitmap("userlevel_", data.getUserLevel()));
        // setCompoundDrawables draws a drawable with its current bounds, which start empty, so
        // without this call no badge would appear; the bounds here equal the bitmap's intrinsic
        // size.
        levelDrawable.setBounds(0, 0, levelDrawable.getIntrinsicWidth(), levelDrawable.getIntrinsicHeight());
        tv_nickname.setCompoundDrawables(null, null, levelDrawable, null);

    }

}
