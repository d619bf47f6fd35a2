/*
 * Runs one background query of the media store for image paths and folder names, sorted by
 * modification time. It builds an all-images album followed by one album per folder, then on the
 * main thread refills PickerActivity's photo grid and album popup. A progress dialog stored on the
 * activity is shown before the query and dismissed after it. The task field is created once per
 * loader, and an AsyncTask runs only once, so each load needs a new PhotoLoader.
 */
package com.ralsaren.pickerlib;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ralsaren.pickerlib.image.AlbumAdapter;
import com.ralsaren.pickerlib.model.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's images from the media store, newest first, and groups them by folder. The
 * first album holds every image. When done it fills the photo grid with all images and gives the
 * albums to the album list.
 */
final class PhotoLoader {
    private static final String ALL_PHOTOS = "所有图片";

    final PickerActivity activity;
    final AsyncTask<Void, Void, List<Album>> task = new LoadTask();

    PhotoLoader(PickerActivity activity) {
        this.activity = activity;
    }

    private final class LoadTask extends AsyncTask<Void, Void, List<Album>> {

        @Override
        protected void onPreExecute() {
            activity.progressDialog = ProgressDialog.show(activity, null, "正在加载图片...", true, false);
        }

        @Override
        protected List<Album> doInBackground(Void... params) {
            Album all = new Album(ALL_PHOTOS);
            // LinkedHashMap keeps folders in order of first appearance, so the folder of the
            // newest image comes first. A null folder name is a valid key.
            LinkedHashMap<String, Album> folders = new LinkedHashMap<>();
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                try {
                    // A cancelled task stops reading early, and AsyncTask then calls onCancelled
                    // rather than onPostExecute.
                    while (cursor.moveToNext() && !isCancelled()) {
                        String path = cursor.getString(0);
                        if (path == null) {
                            continue;
                        }
                        String folder = cursor.getString(1);
                        Album album = folders.get(folder);
                        if (album == null) {
                            album = new Album(folder);
                            folders.put(folder, album);
                        }
                        album.photos.add(path);
                        all.photos.add(path);
                    }
                } finally {
                    cursor.close();
                }
            }
            // The all-images album is always at index 0, even when the query returned no cursor,
            // so onPostExecute may read albums.get(0).
            List<Album> albums = new ArrayList<>();
            albums.add(all);
            albums.addAll(folders.values());
            return albums;
        }

        @Override
        protected void onPostExecute(List<Album> albums) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            activity.photoAdapter.items.clear();
            activity.photoAdapter.items.addAll(albums.get(0).photos);
            activity.photoAdapter.notifyDataSetChanged();
            activity.updatePickButton();
            AlbumPopup popup = activity.albumPopup;
            popup.albums = albums;
            popup.albumAdapter = new AlbumAdapter(albums);
            popup.albumList.setAdapter(popup.albumAdapter);
            // Checking row 0 makes the all-images row show as selected in AlbumAdapter.
            popup.albumList.setItemChecked(0, true);
        }
    }
}
