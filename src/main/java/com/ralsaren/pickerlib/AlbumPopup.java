/*
 * Holds the album list popup, with package-visible fields that the listeners read and write
 * directly. The constructor inflates the list layout and wires single-choice taps to
 * AlbumItemListener. The PopupWindow itself is not built here; AlbumToggleListener creates it on
 * first show.
 */
package com.ralsaren.pickerlib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralsaren.pickerlib.image.AlbumAdapter;
import com.ralsaren.pickerlib.model.Album;

import java.util.List;

/**
 * 专辑列表
 */
public final class AlbumPopup {
    Context context;
    View contentView;
    PopupWindow popupWindow;
    AlbumAdapter albumAdapter;
    AlbumListener listener;
    /**
     * Read by AlbumItemListener on each tap, indexed by row position.
     */
    List<Album> albums;
    ListView albumList;

    AlbumPopup(Context context, AlbumListener listener) {
        this.context = context;
        this.listener = listener;

        this.contentView = LayoutInflater.from(this.context).inflate(ResourceIds.Layouts.layout_album_popup, null);
        albumList = (ListView) contentView.findViewById(ResourceIds.Ids.album_list);
        albumList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Row 0 starts checked, so the first album looks selected before any tap.
        albumList.setItemChecked(0, true);
        albumList.setOnItemClickListener(new AlbumItemListener(this));
    }

    final void hide() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns false while the window has not yet been created, so callers can test it before the
     * popup was ever shown.
     */
    final boolean isPopupShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    interface AlbumListener {
        void onAlbumSelected(Album album);
    }
}
