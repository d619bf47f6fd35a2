// Replaces EmoticonsAdapter of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does not
// serve. Only the members the app calls, written from its callers.
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;

/**
 * The cells of one emoticon page: one per emoticon, and with a delete button the page's cells all
 * shown with the button in the last. Each cell is filled (image, tap) by the display listener.
 */
public class EmoticonsAdapter<T> extends BaseAdapter {
    private final Context context;
    private final EmoticonPageEntity<T> pageEntity;
    private EmoticonDisplayListener<T> displayListener;

    /**
     * The app makes this by reflection with these three arguments; taps reach its click listener
     * through the cells its display listener binds, so the one given here is not kept.
     */
    public EmoticonsAdapter(Context context, EmoticonPageEntity<T> pageEntity, EmoticonClickListener onEmoticonClickListener) {
        this.context = context;
        this.pageEntity = pageEntity;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener<T> displayListener) {
        this.displayListener = displayListener;
    }

    @Override
    public int getCount() {
        return pageEntity.getDelBtnStatus() != null
                ? pageEntity.getLine() * pageEntity.getRow() : pageEntity.getEmoticonList().size();
    }

    @Override
    public T getItem(int position) {
        return position < pageEntity.getEmoticonList().size() ? pageEntity.getEmoticonList().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Each call makes a fresh cell, so no state of another cell is left on it. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder(context);
        boolean isDelBtn = pageEntity.getDelBtnStatus() != null && position == getCount() - 1;
        if (displayListener != null) {
            displayListener.onBindView(position, parent, viewHolder, isDelBtn ? null : getItem(position), isDelBtn);
        }
        return viewHolder.rootView;
    }

    /** A cell: rootView holds ly_root, which holds the emoticon image. */
    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;

        ViewHolder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            iv_emoticon = new ImageView(context);
            ly_root = new LinearLayout(context);
            ly_root.setGravity(Gravity.CENTER);
            ly_root.setPadding((int) (6 * density), (int) (6 * density), (int) (6 * density), (int) (6 * density));
            ly_root.addView(iv_emoticon, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            cell.addView(ly_root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            rootView = cell;
        }
    }
}
