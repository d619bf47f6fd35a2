/*
 * Builds the view for one emoticon keyboard page: a grid view whose adapter class is supplied by
 * the caller and created by reflection. Each page entity keeps its built view. A page is therefore
 * constructed once, and later requests return the cached view.
 */
package cn.evladex.live.emoticon;

import android.view.View;
import android.view.ViewGroup;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.PageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.widget.EmoticonPageView;

/**
 * 表情选择实例化工厂
 */
public final class EmoticonPageFactory implements PageViewInstantiateListener {
    final Class adapterClass;
    final EmoticonClickListener clickListener;
    final EmoticonDisplayListener displayListener;

    public EmoticonPageFactory(Class clazz, EmoticonDisplayListener listener) {
        adapterClass = clazz;
        clickListener = null;
        displayListener = listener;
    }

    @Override
    public final View instantiateItem(ViewGroup container, int position, PageEntity pageEntity) {
        return createPageView(container, (EmoticonPageEntity) pageEntity);
    }

    private View createPageView(ViewGroup container, EmoticonPageEntity pageEntity) {
        if (pageEntity.getRootView() == null) {
            EmoticonPageView pageView = new EmoticonPageView(container.getContext());
            pageView.setNumColumns(pageEntity.getRow());
            // Stored before the adapter is made, so if adapter construction throws, the exception
            // is printed and the grid is returned without an adapter.
            pageEntity.setRootView(pageView);
            EmoticonsAdapter adapter = null;
            try {
                // The adapter class's first public constructor must take a Context, the page
                // entity and a click listener, in that order.
                adapter = (EmoticonsAdapter) adapterClass.getConstructors()[0].newInstance(new Object[]{container
                        .getContext(), pageEntity, clickListener});
                if (displayListener != null) {
                    adapter.setOnDisPlayListener(displayListener);
                }
                pageView.getEmoticonsGridView().setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pageEntity.getRootView();
    }
}
