/*
 * Switches the picker to a chosen album. It updates the title and album label, clears the grid
 * selection, replaces the adapter's paths with the album's photos, refreshes the pick button and
 * restarts the image loader's thread pool.
 */
package com.ralsaren.pickerlib;

import com.ralsaren.pickerlib.image.ImageLoader;
import com.ralsaren.pickerlib.image.StringListAdapter;
import com.ralsaren.pickerlib.model.Album;

final class AlbumSelectListener implements AlbumPopup.AlbumListener {

    final PickerActivity activity;

    AlbumSelectListener(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlbumSelected(Album album) {
        activity.setTitle(album.name);
        // Cleared before the items change, so checked positions from the old album do not carry
        // over.
        activity.photoWall.clearChoices();
        activity.choiceAlbumText.setText(album.name);
        StringListAdapter adapter = activity.photoAdapter;
        adapter.items.clear();
        adapter.items.addAll(album.photos);
        adapter.notifyDataSetChanged();
        activity.updatePickButton();

        //从新初始化
        ImageLoader.executor.shutdownNow();
        // A fresh pool is needed because the old one has just been shut down and later loads still
        // submit to it.
        ImageLoader.executor = ImageLoader.newExecutor();
    }
}
