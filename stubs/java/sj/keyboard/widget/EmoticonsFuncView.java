// Replaces EmoticonsFuncView of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does not
// serve. Only the members the app calls, written from its callers.
package sj.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;

/**
 * The pager of emoticon pages. On each page shown it tells its listener the page's index within its
 * set: {@code emoticonSetChanged} and {@code playTo} when the set is another than before,
 * {@code playBy} (from the index before) within the same set.
 */
public class EmoticonsFuncView extends ViewPager {

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }

    private PageSetAdapter pageSetAdapter;
    private OnEmoticonsPageViewListener indicatorListener;
    /** The pager position last reported, -1 before the first. */
    private int shownPosition = -1;

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PageSelectedListener());
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        indicatorListener = listener;
    }

    /** Shows the adapter's pages and reports the first. */
    public void setAdapter(PageSetAdapter adapter) {
        pageSetAdapter = adapter;
        shownPosition = -1;
        super.setAdapter(adapter);
        if (adapter.getCount() > 0) {
            pageShown(getCurrentItem());
        }
    }

    /** Moves to the first page of this set. */
    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        setCurrentItem(pageSetAdapter.getPageSetStartPosition(pageSetEntity));
    }

    private void pageShown(int position) {
        PageSetEntity set = pageSetAdapter.getPageSetEntity(position);
        int start = pageSetAdapter.getPageSetStartPosition(set);
        PageSetEntity shownSet = shownPosition < 0 ? null : pageSetAdapter.getPageSetEntity(shownPosition);
        if (indicatorListener != null) {
            if (set != shownSet) {
                indicatorListener.emoticonSetChanged(set);
                indicatorListener.playTo(position - start, set);
            } else {
                indicatorListener.playBy(shownPosition - start, position - start, set);
            }
        }
        shownPosition = position;
    }

    private class PageSelectedListener extends SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            pageShown(position);
        }
    }
}
