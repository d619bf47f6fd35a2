/*
 * Shows one Live as a compact tile with a photo, the streamer's nickname, and the viewer count
 * followed by a fixed suffix character. The photo is loaded from the avatar URL with the
 * ic_head_new placeholder. The layout is item_home_new.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.Live;
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.emoticon.UserBadgeUtils;
import cn.garratec.base.imageloader.ImageLoaderFactory;

public class HomeNewItemView extends BaseRelativeItemView<Live> {
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.tv_people)
    TextView  tv_people;
    @Bind(R.id.tv_name)
    TextView  tv_name;

    public HomeNewItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_new;
    }

    @Override
    public void bind(Live data) {
        // The count text is built by UserBadgeUtils from data.watch, and the suffix is appended as
        // plain, uncolored text.
        String desc = UserBadgeUtils.toNonNegativeString(data.watch);
        RichTextBuilder richText = new RichTextBuilder().appendText(desc).appendText("人");
        tv_people.setText(richText.builder);
        tv_name.setText(data.nickname);
        // The photo uses the avatar URL and passes null as the last argument, the same way the
        // other home items load their covers.
        ImageLoaderFactory.getLoader().load(data.avator, R.mipmap.ic_head_new, iv_photo, null);
    }


}
