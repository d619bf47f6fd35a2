/*
 * Photo picker screen. It sets up the static ImageLoader executor, handler and cache, then builds
 * the grid, album popup and pick button, and finally starts PhotoLoader's task. The
 * "choice_number" extra, default 1, sets the pick limit and chooses single or multiple choice
 * mode. onDestroy stops and nulls the shared ImageLoader state that onCreate created.
 */
package com.ralsaren.pickerlib;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsaren.pickerlib.image.BitmapCache;
import com.ralsaren.pickerlib.image.ImageLoader;
import com.ralsaren.pickerlib.image.PhotoAdapter;

import java.util.ArrayList;

public class PickerActivity extends BaseTitleActivity {
    int choiceNumber;
    private PhotoLoader photoLoader;
    ProgressDialog progressDialog;
    PhotoAdapter photoAdapter;

    GridView photoWall;
    TextView choiceAlbumText;
    AlbumPopup albumPopup;
    private Button pickButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // For example, a 268435456-byte maximum heap shifted right by 3 gives a 33554432-byte
        // cache.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() >> 3);//最大内存的八分之一
        ImageLoader.executor = ImageLoader.newExecutor();
        ImageLoader.handler = new Handler(Looper.getMainLooper());
        ImageLoader.cache = new BitmapCache(cacheSize);

        photoLoader = new PhotoLoader(PickerActivity.this);

        // super.onCreate requests the custom title feature, which must come before setContentView.
        super.onCreate(savedInstanceState);

        choiceNumber = getIntent().getIntExtra("choice_number", 1);
        setContentView(ResourceIds.Layouts.picker_activity);

        photoWall = (GridView) findViewById(ResourceIds.Ids.photoWall);
        choiceAlbumText = (TextView) findViewById(ResourceIds.Ids.choiceAlbum);
        pickButton = (Button) findViewById(ResourceIds.Ids.pick);

        // A limit of 1 uses single choice, so a new tap replaces the old pick. Any other limit
        // allows several checked cells, capped by GridItemClickListener.
        photoWall.setChoiceMode(choiceNumber == 1 ? GridView.CHOICE_MODE_SINGLE : GridView.CHOICE_MODE_MULTIPLE);
        photoAdapter = new PhotoAdapter(new ArrayList<String>());
        photoAdapter.attachTo(photoWall);
        photoWall.setOnItemClickListener(new GridItemClickListener(this));

        choiceAlbumText.setOnClickListener(new AlbumToggleListener(this));

        albumPopup = new AlbumPopup(this, new AlbumSelectListener(this));

        pickButton.setEnabled(false);
        // Starts as zero picked out of choiceNumber, disabled until a cell is checked.
        pickButton.setText(getString(ResourceIds.Strings.pick, 0, choiceNumber));
        pickButton.setOnClickListener(new PickButtonListener(this));

        // Started only after every view, adapter and listener above is in place.
        photoLoader.task.execute();
    }

    final void updatePickButton() {
        int checkedCount = photoWall.getCheckedItemCount();
        pickButton.setText(getString(ResourceIds.Strings.pick, checkedCount, choiceNumber));
        // The button is enabled exactly when at least one cell is checked.
        if (checkedCount > 0) {
            pickButton.setEnabled(true);
        } else {
            pickButton.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album popup; only when none is showing does it cancel the pick
        // and leave.
        if (albumPopup != null && albumPopup.isPopupShowing()) {
            albumPopup.hide();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null)
            progressDialog.dismiss();
        // Cancels the loader with interruption if it is still pending or running.
        if (photoLoader.task.getStatus() != AsyncTask.Status.FINISHED) {
            photoLoader.task.cancel(true);
        }
        ImageLoader.executor.shutdownNow();
        ImageLoader.handler.removeCallbacksAndMessages(null);
        ImageLoader.cache.trimToSize(-1);//移除所有缓存
        // Nulled after shutdown so no reference to this activity's pool, handler or cache remains
        // in the static fields.
        ImageLoader.executor = null;
        ImageLoader.handler = null;
        ImageLoader.cache = null;
    }
}
