/*
 * Click handler for one emoji cell that forwards the captured bean and delete flag to the owner's
 * click listener, always with action type 1.
 */
package cn.evladex.live.emoticon;

import android.view.View;

import com.sj.emoji.EmojiBean;

final class EmoticonItemClickListener implements View.OnClickListener {
    final EmoticonBindListener owner;
    final EmojiBean bean;
    final boolean isDelete;

    EmoticonItemClickListener(EmoticonBindListener owner, EmojiBean bean, boolean isDelete) {
        this.owner = owner;
        this.bean = bean;
        this.isDelete = isDelete;
    }

    @Override
    public final void onClick(View v) {
        if (owner.clickListener != null) {
            owner.clickListener.onEmoticonClick(bean, 1, isDelete);
        }
    }
}
