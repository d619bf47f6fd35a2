// Replaces PageSetAdapter of XhsEmoticonsKeyboard 2.x (sj.keyboard), which Maven Central does not
// serve. Only the members the app calls, written from its callers.
package sj.keyboard.adpater;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import sj.keyboard.data.PageEntity;
import sj.keyboard.data.PageSetEntity;

/** Shows the pages of all its page sets one after another, set by set. */
public class PageSetAdapter extends PagerAdapter {
    private final ArrayList<PageSetEntity> pageSetEntityList = new ArrayList<>();

    public void add(PageSetEntity pageSetEntity) {
        pageSetEntityList.add(pageSetEntity);
    }

    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return pageSetEntityList;
    }

    /** The pager position of the first page of this set. */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        int position = 0;
        for (PageSetEntity entity : pageSetEntityList) {
            if (entity == pageSetEntity) {
                break;
            }
            position += entity.getPageCount();
        }
        return position;
    }

    /** The set holding the page at this pager position. */
    public PageSetEntity getPageSetEntity(int position) {
        for (PageSetEntity entity : pageSetEntityList) {
            if (position < entity.getPageCount()) {
                return entity;
            }
            position -= entity.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity entity : pageSetEntityList) {
            count += entity.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageSetEntity set = getPageSetEntity(position);
        PageEntity page = (PageEntity) set.getPageEntityList().get(position - getPageSetStartPosition(set));
        View view = page.instantiateItem(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
