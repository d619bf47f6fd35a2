/*
 * Activity that launches the system camera with the output Uri from its starting intent, then
 * finishes with RESULT_OK and that same Uri as EXTRA_OUTPUT. The Uri is kept in the instance
 * state. If the activity is recreated while the camera runs, it returns the saved Uri at once
 * instead of launching the camera again.
 */
package cn.evladex.live.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.garratec.util.SLog;

/**
 * Int: take photo
 */
public class TakePhotoActivity extends Activity {

    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved Uri means the camera was already launched before the activity was recreated.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("URI");
        }

        if (imageUri == null) {
            imageUri = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 0);
        } else {
            returnResult();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SLog.i("destroy");
    }

    private void returnResult() {
        setResult(Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, imageUri));
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("URI", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("URI");
        if (imageUri != null) {
            returnResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK finishes without calling setResult, so the caller gets
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            returnResult();
        } else {
            finish();
        }
    }
}
