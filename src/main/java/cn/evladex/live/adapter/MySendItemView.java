/*
 * Row for a Rank on the same item_my_contribution layout as MyAcceptItemView. It differs only in
 * showing the raw cats count rather than ten times it.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.Rank;
import cn.garratec.base.imageloader.ImageLoaderFactory;

public class MySendItemView extends BaseRelativeItemView<Rank> {

    public MySendItemView(Context context) {
        super(context);
    }

    @Bind(R.id.iv_user_avator)
    ImageView iv_user_avator;
    @Bind(R.id.tv_order)
    TextView tv_order;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_money)
    TextView tv_money;

    @Override
    public int getLayoutId() {
        return R.layout.item_my_contribution;
    }

    @Override
    public void bind(Rank rank) {
        // Position plus one, so the first row reads 1.
        tv_order.setText(String.valueOf(position + 1));

        tv_user_name.setText(rank.getNickname());
        // Unscaled count, so 7 cats display as 7.
        tv_money.setText(String.valueOf(rank.getCats()));
        ImageLoaderFactory.getLoader().loadAvator(
                rank.getAvator(), R.mipmap.ic_user_black, iv_user_avator);
    }
}
