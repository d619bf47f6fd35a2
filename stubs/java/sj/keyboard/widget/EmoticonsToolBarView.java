// Replaces EmoticonsToolBarView of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does
// not serve. Only the members the app calls, written from its callers.
package sj.keyboard.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.imageloader.ImageBase;

/** A row of buttons, one per page set, showing the set's icon; the selected one is shaded. */
public class EmoticonsToolBarView extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFFE0E0E0;

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    private OnToolBarItemClickListener itemClickListener;

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Adds the button of this set; its icon is a drawable named by the set's icon URI. */
    public void addToolItemView(PageSetEntity pageSetEntity) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView item = new ImageView(getContext());
        item.setPadding(size / 6, size / 6, size / 6, size / 6);
        String name = ImageBase.Scheme.DRAWABLE.crop(pageSetEntity.getIconUri());
        if (!TextUtils.isEmpty(name)) {
            int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
            if (id != 0) {
                item.setImageResource(id);
            }
        }
        item.setTag(pageSetEntity.getUuid());
        item.setOnClickListener(new ItemClickListener(pageSetEntity));
        addView(item, new LayoutParams(size, LayoutParams.MATCH_PARENT));
    }

    /** Shades the button of the set with this UUID, and only it. */
    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            item.setBackgroundColor(uuid.equals(item.getTag()) ? COLOR_SELECTED : 0);
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        private final PageSetEntity pageSetEntity;

        ItemClickListener(PageSetEntity pageSetEntity) {
            this.pageSetEntity = pageSetEntity;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onToolBarItemClick(pageSetEntity);
            }
        }
    }
}
