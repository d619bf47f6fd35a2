/*
 * Base list adapter that keeps a set of chosen keys of type K alongside its items of type T.
 * Subclasses supply createView and rebindView. bindView creates a row only when none is recycled,
 * then rebinds it every time.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 基类
 *
 */
public abstract class MutilChoiceAdapter<T, K> extends BaseListAdapter<T> {
    private Set<K> mChoiceSet;

    /**
     * A non-null choiceSet is kept as given, so the caller and this adapter see each other's
     * changes. Null starts an empty HashSet.
     */
    public MutilChoiceAdapter(Context context, List<T> list, Set<K> choiceSet) {
        this(context, list);
        if (choiceSet != null)
            mChoiceSet = choiceSet;
        else
            mChoiceSet = new HashSet<>();

    }

    private MutilChoiceAdapter(Context context, List<T> list) {
        super(context, list);
    }

    public final boolean isChoiced(K id) {
        return mChoiceSet.contains(id);
    }

    /**
     * A non-null set is copied, so later changes to the argument are not seen. Null clears the
     * current set in place. Either way the rows redraw.
     */
    public final void swapChoiceSet(Set<K> choiceSet) {
        if (choiceSet != null)
            this.mChoiceSet = new HashSet<>(choiceSet);
        else
            mChoiceSet.clear();
        notifyDataSetChanged();
    }


    public @Override
    View bindView(int position, View itemView, ViewGroup parent) {
        if (itemView == null) {
            itemView = createView(parent, position);
        }
        rebindView(itemView, position);
        return itemView;
    }

    protected abstract View createView(ViewGroup parent, int position);

    protected abstract void rebindView(View view, int position);

    /**
     * Appends to the list held by the base class and redraws.
     */
    public void addItems(List<T> newiems) {
        getList().addAll(newiems);
        notifyDataSetChanged();
    }

    @Override
    public T getItem(int position) {
        return (T) super.getItem(position);
    }
}
