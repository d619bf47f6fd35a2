/*
 * Supplies one banner page. createView makes the ImageView once, and UpdateUI later loads the
 * notice image into that same view with Glide.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.evladex.live.bean.Notice;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One page of the home banner: the notice image, filling the page.
 */
public class AdHolderView implements Holder<Notice> {
    /**
     * Set by createView; UpdateUI needs createView to have run on this holder first.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Notice data) {
        Glide.with(context).load(data.getImg()).into(imageView);
    }
}
