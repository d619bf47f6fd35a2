/*
 * Backs the album popup's list with the album list that PhotoLoader builds. Rows are recycled, and
 * each bind refills the row's texts, mirrors the ListView's check state and starts a cover load
 * through ImageLoader.
 */
package com.ralsaren.pickerlib.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralsaren.pickerlib.ResourceIds;
import com.ralsaren.pickerlib.model.Album;

import java.util.List;

/**
 * The album list: one item_album row per album with its first image, name, image count, and a
 * radio button showing whether the list has the row checked.
 */
public final class AlbumAdapter extends BaseAdapter {
    private final List<Album> albums;

    public AlbumAdapter(List<Album> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, since albums carry none.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Only new rows are set up; a recycled row keeps its non-clickable button.
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layouts.item_album, parent, false);
            // The list handles taps; the button only shows the state.
            RadioButton button = (RadioButton) row.findViewById(ResourceIds.Ids.album_rb);
            button.setClickable(false);
            button.setFocusable(false);
        }
        Album album = albums.get(position);
        ((TextView) row.findViewById(ResourceIds.Ids.album_name)).setText(album.name);
        ((TextView) row.findViewById(ResourceIds.Ids.picNum)).setText(String.valueOf(album.photos.size()));
        ((RadioButton) row.findViewById(ResourceIds.Ids.album_rb)).setChecked(
                parent instanceof ListView && ((ListView) parent).isItemChecked(position));
        ImageView cover = (ImageView) row.findViewById(ResourceIds.Ids.album_iv);
        // An empty album clears the tag, so a load still running for the recycled view's older
        // path fails the tag check and is not shown.
        if (album.photos.isEmpty()) {
            cover.setTag(null);
            cover.setImageDrawable(null);
        } else {
            // getDimension returns pixels as a float, and the cast truncates.
            int size = (int) parent.getContext().getResources().getDimension(ResourceIds.Dimens.albumSize);
            ImageLoader.load(album.photos.get(0), cover, size);
        }
        return row;
    }
}
