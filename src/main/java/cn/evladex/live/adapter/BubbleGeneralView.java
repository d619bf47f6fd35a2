/*
 * Renders one ranking row as a relative layout. BubbleLayoutBuilder sends it the Rank items from
 * position 3 onward. The order number comes from the adapter position. The name, level badge and
 * avatar come from the Rank. The count text is the cats value times ten, placed into the
 * live_rank_num format string.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.Rank;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.garratec.base.imageloader.ImageLoaderFactory;

public class BubbleGeneralView extends BaseRelativeItemView<Rank>{
    @Bind(R.id.tv_order)
    TextView tv_order;
    @Bind(R.id.iv_user_avator)
    ImageView iv_user_avator;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_pao_num)
    TextView tv_pao_num;
    @Bind(R.id.iv_user_level)
    ImageView iv_user_level;

    public BubbleGeneralView(Context context) {
        this(context, null);
    }

    public BubbleGeneralView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleGeneralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_rank_general;
    }

    @Override
    public void bind(Rank rank) {
        // Position is zero-based, so position 3 displays 4.
        tv_order.setText(String.valueOf(this.position + 1));
        tv_user_name.setText(rank.getNickname());
        iv_user_level.setImageBitmap(UserBadgeUtils.getBadgeBitmap("userlevel_", rank.getUserLevel()));

        Integer cats = rank.getCats();
        // A null cats value shows 0; otherwise, for example, 7 shows 70.
        Integer consum = 0;
        if (cats != null) {
            consum = cats * 10;
        }
        tv_pao_num.setText(String.format(
                this.getResources().getString(R.string.live_rank_num),
                String.valueOf(consum)));
        String avatorurl = rank.getAvator();
        ImageLoaderFactory.getLoader()
                .loadAvator(avatorurl, R.mipmap.ic_user_black, iv_user_avator);
    }
}
