/*
 * Binds one cell of an emoji grid. It sets the cell background and shows either the delete icon or
 * the bean's icon. Taps are routed through an EmoticonItemClickListener to the stored click
 * listener.
 */
package cn.evladex.live.emoticon;

import android.view.ViewGroup;

import cn.evladex.live.R;

import com.sj.emoji.EmojiBean;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;

public final class EmoticonBindListener implements EmoticonDisplayListener<Object> {
    final EmoticonClickListener clickListener;

    public EmoticonBindListener(EmoticonClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, Object bean, boolean isDelBtn) {
        final EmojiBean emojiBean = (EmojiBean) bean;
        // A cell with neither a bean nor the delete flag is left as is, with no icon or tap
        // handler.
        if (emojiBean != null || isDelBtn) {
            viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);

            if (isDelBtn) {
                viewHolder.iv_emoticon.setImageResource(R.mipmap.ic_emotion_delete);
            } else {
                viewHolder.iv_emoticon.setImageResource(emojiBean.icon);
            }
            viewHolder.rootView.setOnClickListener(new EmoticonItemClickListener(this, emojiBean, isDelBtn));
        }
    }
}
