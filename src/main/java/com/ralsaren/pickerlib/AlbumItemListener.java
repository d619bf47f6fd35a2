/*
 * Handles a tap in the album list by passing the tapped album to the popup's listener, marking
 * that row checked and then closing the popup.
 */
package com.ralsaren.pickerlib;

import android.view.View;
import android.widget.AdapterView;

final class AlbumItemListener implements AdapterView.OnItemClickListener {
    final AlbumPopup albumPopup;

    AlbumItemListener(AlbumPopup albumPopup) {
        this.albumPopup = albumPopup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (albumPopup.listener != null) {
            // Assumes a row's position equals its index in albums.
            albumPopup.listener.onAlbumSelected(albumPopup.albums.get(position));
        }
        albumPopup.albumList.setItemChecked(position, true);
        albumPopup.hide();
    }
}
