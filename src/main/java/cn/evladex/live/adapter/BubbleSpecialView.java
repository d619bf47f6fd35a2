/*
 * Renders the top three ranking rows as a vertical linear layout. The adapter position picks the
 * medal image and avatar frame background. The name, level badge and avatar come from the Rank.
 * The count text is the cats value times ten, formatted through live_rank_num, with null counted
 * as zero.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.Rank;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.garratec.base.imageloader.ImageLoaderFactory;

public class BubbleSpecialView extends BaseLinearItemView<Rank> {
    @Bind(R.id.iv_order)
    ImageView iv_order;
    @Bind(R.id.iv_user_avator)
    ImageView iv_user_avator;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_pao_num)
    TextView tv_pao_num;
    @Bind(R.id.iv_user_level)
    ImageView iv_user_level;
    @Bind(R.id.rl_avatar)
    RelativeLayout rl_avatar;

    public BubbleSpecialView(Context context) {
        this(context, null);
    }

    public BubbleSpecialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_rank_special;
    }

    @Override
    public void bind(Rank rank) {
        // Each of positions 0, 1 and 2 gets its own medal and frame. Other positions set neither,
        // so they keep whatever images the layout or an earlier bind left. BubbleLayoutBuilder
        // only sends positions 0 to 2 here.
        if (this.position == 0) {
            iv_order.setImageResource(R.mipmap.ic_rank_1);
            rl_avatar.setBackgroundResource(R.mipmap.bg_rank_1);
        } else if (this.position == 1) {
            iv_order.setImageResource(R.mipmap.ic_rank_2);
            rl_avatar.setBackgroundResource(R.mipmap.bg_rank_2);
        } else if (this.position == 2) {
            iv_order.setImageResource(R.mipmap.ic_rank_3);
            rl_avatar.setBackgroundResource(R.mipmap.bg_rank_3);
        }
        tv_user_name.setText(rank.getNickname());
        iv_user_level.setImageBitmap(UserBadgeUtils.getBadgeBitmap("userlevel_", rank.getUserLevel()));

        Integer cats = rank.getCats();
        // Same scaling as the general row: a null value shows 0; for example, 12 shows 120.
        Integer consum = 0;
        if (cats != null) {
            consum = cats * 10;
        }
        tv_pao_num.setText(String.format(
                this.getResources().getString(R.string.live_rank_num),
                String.valueOf(consum)));
        // The avatar goes through the shared image loader, with the black user icon as the
        // resource argument.
        String avatorurl = rank.getAvator();
        ImageLoaderFactory.getLoader()
                .loadAvator(avatorurl, R.mipmap.ic_user_black, iv_user_avator);
    }
}
