/*
 * Adapter for ranking lists of RankUserHolder entries. The first three places use a special layout
 * with medal images and avatar frames; later places use a general layout that shows the numeric
 * rank. The rank type given to the constructor picks the badge: "wealth" shows the user-level
 * badge, and any other value shows the live-level badge, each with its own size.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.evladex.live.ui.home.RankUserHolder;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.util.SLog;
import cn.garratec.util.Utils;
import cn.garratec.util.ViewHolder;

import java.util.List;

/**
 * <p/>
 * des: 贡献榜和排行榜公用adapter
 */
public class RankUserAdapter extends BaseListAdapter<RankUserHolder> {
    public static final int TYPE_SPRCIAL = 0;//特殊样式
    public static final int TYPE_GENERAL = 1;//通用样式

    /**
     * Compared with "wealth" on every bind, so it must not be null.
     */
    String mRankType = "";

    public RankUserAdapter(Context context,String rankType, List<RankUserHolder> list) {
        super(context, list);
        mRankType = rankType;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 get TYPE_SPRCIAL; position 3 onward gets TYPE_GENERAL.
        return position > 2 ? TYPE_GENERAL : TYPE_SPRCIAL; // 前三名为特殊样式
    }

    @Override
    public int getViewTypeCount() {
        // Declares both layouts so the list can keep recycled views apart by type.
        return 2;
    }

    /**
     * Inflates the layout that matches this position's view type.
     */
    private View getView(int position) {
        return getItemViewType(position) == TYPE_GENERAL ? mInflater.inflate(
                R.layout.item_live_rank_general, null) : mInflater.inflate(R.layout.item_live_rank_special, null);
    }

    @Override
    public View bindView(int position, View itemView, ViewGroup parent) {
        // Only a missing view is inflated. A passed-in view is reused as it is, so it must already
        // have the layout for this position's type.
        if (null == itemView) {
            itemView = getView(position);
        }
        ImageView ivOrder = ViewHolder.get(itemView, R.id.iv_order);
        TextView tvOrder = ViewHolder.get(itemView, R.id.tv_order);
        ImageView ivAvatar = ViewHolder.get(itemView, R.id.iv_user_avator);
        TextView tvUserName = ViewHolder.get(itemView, R.id.tv_user_name);
        TextView tvPaoNum = ViewHolder.get(itemView, R.id.tv_pao_num);
        ImageView ivUserLevel = ViewHolder.get(itemView, R.id.iv_user_level);
        RelativeLayout rlAvatar = ViewHolder.get(itemView, R.id.rl_avatar);

        RankUserHolder rankUserHolder = getList().get(position);
        final User user = rankUserHolder.user;
        if (user != null) {
            // Special rows pick the medal icon and avatar frame by exact position. General rows
            // write the number instead, so position 3 shows 4.
            if (getItemViewType(position) == TYPE_SPRCIAL) {
                if (position == 0) {
                    ivOrder.setImageResource(R.mipmap.ic_rank_1);
                    rlAvatar.setBackgroundResource(R.mipmap.bg_rank_1);
                } else if (position == 1) {
                    ivOrder.setImageResource(R.mipmap.ic_rank_2);
                    rlAvatar.setBackgroundResource(R.mipmap.bg_rank_2);
                } else if (position == 2) {
                    ivOrder.setImageResource(R.mipmap.ic_rank_3);
                    rlAvatar.setBackgroundResource(R.mipmap.bg_rank_3);
                }
            } else {
                tvOrder.setText(String.valueOf(position + 1));
            }
            // Wealth badges are sized 30 by 15 dp and others 20 by 30 dp. A missing level falls
            // back to 1.
            ViewGroup.LayoutParams layoutParams = ivUserLevel.getLayoutParams();
            if(mRankType.equals("wealth")){
                layoutParams.width = Utils.dip2px(mContext,30f);
                layoutParams.height = Utils.dip2px(mContext,15f);
                ivUserLevel.setLayoutParams(layoutParams);
                ivUserLevel.setImageBitmap(UserBadgeUtils.getBadgeBitmap("userlevel_", user.getUserLevel() != null ? user.getUserLevel() : 1));
            }else{
                layoutParams.width = Utils.dip2px(mContext,20f);
                layoutParams.height = Utils.dip2px(mContext,30f);
                ivUserLevel.setLayoutParams(layoutParams);
                ivUserLevel.setImageBitmap(UserBadgeUtils.getBadgeBitmap("livelevel_", user.getLiveLevel() != null ? user.getLiveLevel() : 1));
            }
            tvUserName.setText(user.getNickname());
            tvPaoNum.setText(rankUserHolder.tipText);

            ImageLoaderFactory.getLoader().loadAvator(user.getAvator(), R.mipmap.ic_user_black, ivAvatar);
        } else {
            SLog.e("user is null");
        }
        return itemView;
    }

}
