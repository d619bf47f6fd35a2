/*
 * Row of a contribution list that shows a Rank's place, nickname, scaled amount and avatar, using
 * the item_my_contribution layout.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.Rank;
import cn.garratec.base.imageloader.ImageLoaderFactory;

public class MyAcceptItemView extends BaseRelativeItemView<Rank> {

    public MyAcceptItemView(Context context) {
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
        // Shows the row position plus one, so position 0 reads 1.
        tv_order.setText(String.valueOf(position + 1));

        tv_user_name.setText(rank.getNickname());
        int cats = rank.getCats();
        // Displays cats times 10, so 7 cats show as 70. MySendItemView shows the raw count
        // instead.
        int money = cats * 10;
        tv_money.setText(String.valueOf(money));
        // Passes ic_user_black as the default image alongside the avatar address.
        ImageLoaderFactory.getLoader().loadAvator(
                rank.getAvator(), R.mipmap.ic_user_black, iv_user_avator);
    }
}
