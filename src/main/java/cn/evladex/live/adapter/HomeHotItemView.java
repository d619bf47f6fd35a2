/*
 * Shows one hot Live as a vertical card. It has a label that is visible only on the first row, the
 * formatted air time, the viewer count in color followed by a string resource, the name, the title
 * or a welcome fallback, and an avatar and a cover, both loaded from the avatar URL.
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
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.util.TimeUtil;

public class HomeHotItemView extends BaseLinearItemView<Live> {
    @Bind(R.id.tv_hot)
    TextView  tv_hot;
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
    @Bind(R.id.tv_name)
    TextView  tv_name;
    @Bind(R.id.tv_desc)
    TextView  tv_desc;


    public HomeHotItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home;
    }

    @Override
    public int getOrientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    public void bind(Live data) {

        // Both branches set visibility because rows are reused; without the else, a view first
        // bound at position 0 would keep the label when it is reused for a later position.
        if (getPosition() == 0) {
            tv_hot.setVisibility(VISIBLE);
        } else {
            tv_hot.setVisibility(GONE);
        }
        // airTime is multiplied from seconds into milliseconds, and the long literal forces long
        // arithmetic; for example, 3,000,000 seconds becomes 3,000,000,000 ms, which is more than
        // int can hold.
        tv_time.setText(TimeUtil.getFormatTime(data.airTime * 1000L));

        String desc = UserBadgeUtils.toNonNegativeString(data.watch);
        // The count text gets color_be7ef4, and the live_over_watch string is appended uncolored
        // after it.
        RichTextBuilder richText = new RichTextBuilder().appendColoredText(desc, getContext().getResources().getColor(R.color.color_be7ef4))
                .appendText(getResources().getString(R.string.live_over_watch));
        tv_people.setText(richText.builder);
        tv_name.setText(data.nickname);
        // A null or empty title falls back to the live_welcome string resource.
        tv_desc.setText(TextUtils.isEmpty(data.title) ? getResources().getString(R.string.live_welcome) : data.title);
        ImageLoaderFactory.getLoader().loadAvator(data.avator, R.mipmap.ic_user_black, iv_avator);
        ImageLoaderFactory.getLoader().load(data.avator, R.mipmap.ic_head, iv_cover, null);
    }
}
