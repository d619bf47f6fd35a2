/*
 * Base for adapters over a mutable list of strings; subclasses supply getView.
 */
package com.ralsaren.pickerlib.image;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list of strings (file paths) that callers may refill in place.
 */
public abstract class StringListAdapter extends BaseAdapter {
    /**
     * Public and mutable: callers clear and refill it, then call notifyDataSetChanged, as
     * PhotoLoader does.
     */
    public List<String> items;

    protected StringListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
