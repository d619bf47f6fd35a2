/*
 * Shows one followed Live as a vertical card with the streamer's name, the title, an avatar and a
 * cover. Each bind hides the living mark, the time and the viewer count. The avatar URL is used
 * for both the small avatar and the large cover, each with its own placeholder.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.Live;
import cn.garratec.base.imageloader.ImageLoaderFactory;

public class HomeFocusItemView extends BaseLinearItemView<Live> {

    @Bind(R.id.iv_cover)
    ImageView iv_cover;
    @Bind(R.id.tv_time)
    TextView  tv_time;
    @Bind(R.id.tv_people)
    TextView  tv_people;
    @Bind(R.id.iv_avator)
    ImageView iv_avator;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.iv_living)
    ImageView iv_living;
    @Bind(R.id.tv_name)
    TextView  tv_name;
    @Bind(R.id.tv_desc)
    TextView  tv_desc;

    public HomeFocusItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_focus;
    }

    @Override
    public int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public void bind(Live data) {
        // These three are set to GONE on every call, so they stay hidden whatever the data holds.
        iv_living.setVisibility(GONE);
        tv_time.setVisibility(GONE);
        tv_people.setVisibility(GONE);
        // TextUtils.isEmpty is true for both null and "", and either case shows a fixed fallback
        // text in place of the title.
        tv_desc.setText(TextUtils.isEmpty(data.title) ? "欢迎来看我的直播哦" : data.title);
        tv_name.setText(data.nickname);

        ImageLoaderFactory.getLoader().loadAvator(data.avator, R.mipmap.ic_user_black, iv_avator);
        // The cover image is also loaded from the avatar URL, with ic_head as its placeholder and
        // null as the last argument.
        ImageLoaderFactory.getLoader().load(data.avator, R.mipmap.ic_head, iv_cover, null);
    }
}
