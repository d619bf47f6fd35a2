/*
 * Vertical search-result row for a Live entry. It shows a name line built by UserBadgeUtils from
 * nickname, gender and user level, the entry's title and the avatar.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.Live;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.util.SLog;

/**
 * <p/>
 * des: 搜索用户
 */
public class SearchItemView extends BaseLinearItemView<Live> {

    @Bind(R.id.iv_avator)
    ImageView iv_avator;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.tv_state)
    TextView tv_state;


    public SearchItemView(Context context) {
        super(context);
    }

    @Override
    public int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search;
    }

    /**
     * 赋值
     */
    @Override
    public void bind(Live search) {
        // A null entry only logs an error, leaving the row's earlier text and image on screen.
        if (search != null) {
            // The builder field of the returned object holds the styled text that is shown.
            tv_name.setText(UserBadgeUtils.buildUserInfoText(search.nickname, search.gender, search.userLevel).builder);
            tv_desc.setText(search.title);
            ImageLoaderFactory.getLoader().loadAvator(
                    search.avator, R.mipmap.ic_user_black, iv_avator);
        } else {
            SLog.e("user is null");
        }
    }
}
