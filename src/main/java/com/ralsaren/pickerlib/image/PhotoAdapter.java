/*
 * Binds the photo grid to the shared list of paths, which PhotoLoader refills. Each cell mirrors
 * the grid's check state and loads its thumbnail through ImageLoader at the albumSize dimension.
 */
package com.ralsaren.pickerlib.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralsaren.pickerlib.ResourceIds;

import java.util.List;

/**
 * The photo grid: one item_photo cell per path, its check box showing whether the grid has the
 * cell checked.
 */
public final class PhotoAdapter extends StringListAdapter {
    private GridView grid;

    public PhotoAdapter(List<String> items) {
        super(items);
    }

    /**
     * Call this to show the adapter; until then grid is null and every box renders unchecked.
     */
    public void attachTo(GridView grid) {
        this.grid = grid;
        grid.setAdapter(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        // Only fresh cells are set up; recycled ones keep the non-clickable box.
        if (cell == null) {
            cell = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layouts.item_photo, parent, false);
            // The grid handles taps; the box only shows the state.
            CheckBox box = (CheckBox) cell.findViewById(ResourceIds.Ids.checkBox);
            box.setClickable(false);
            box.setFocusable(false);
        }
        ImageView image = (ImageView) cell.findViewById(ResourceIds.Ids.imageView);
        CheckBox box = (CheckBox) cell.findViewById(ResourceIds.Ids.checkBox);
        box.setChecked(grid != null && grid.isItemChecked(position));
        // Thumbnails use the same size as album covers.
        int size = (int) parent.getContext().getResources().getDimension(ResourceIds.Dimens.albumSize);
        ImageLoader.load(items.get(position), image, size);
        return cell;
    }
}
