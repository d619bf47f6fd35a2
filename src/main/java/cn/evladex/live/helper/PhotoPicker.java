package cn.evladex.live.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralsaren.pickerlib.PickerActivity;
import com.ralsaren.pickerlib.ResultHolder;

import java.io.File;

/**
 * Int: bridge startActivity & startActivityForResult
 */
public class PhotoPicker {
    private static final String TAG = PhotoPicker.class.getSimpleName();

    private Activity activity;
    private ActivityStarter fragment;

    private PhotoCallback callback;

    /**
     * The fragment is what actually delivers results, so it needs the callback too.
     */
    public final PhotoPicker setCallback(PhotoCallback callback) {
        this.callback = callback;
        ((PhotoFragment) fragment).callback = callback;
        return this;
    }

    @SuppressLint("ValidFragment")
    private PhotoPicker(Activity activity) {
        this.activity = activity;
        // fragment stays null for hosts that are not a FragmentActivity, so setCallback, pickImage
        // and takePhoto require a FragmentActivity.
        if (this.activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
            // A fragment already attached under this tag is reused. Otherwise a new one is added
            // over the content view.
            PhotoFragment photoFragment = (PhotoFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag("Photo#Fragment");
            if (photoFragment == null) {
                photoFragment = new PhotoFragment();
                fragmentActivity.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, photoFragment, "Photo#Fragment").commit();
            }
            fragment = photoFragment;
        }
    }

    /**
     * Creates a PhotoPicker for the given activity.
     *
     * @param activity host activity
     * @return PhotoPicker
     */
    public static PhotoPicker with(Activity activity) {
        return new PhotoPicker(activity);
    }

    public final void pickImage() {
        ResultHolder holder = new ResultHolder();
        Intent intent = holder.intent;

        // Single selection, and the result handler reads only the first path.
        intent.putExtra("choice_number", 1);

        intent.setClass(activity, PickerActivity.class);

        // Request code 16 routes the result to the picker branch of onActivityResult.
        fragment.startActivityForResult(intent, 16);
    }

    public final void takePhoto() {
        Intent intent = new Intent(activity, TakePhotoActivity.class);

        // Photos go to DCIM/psh on external storage, named after the current millis, e.g.
        // lolo-123.jpg.
        File file = Environment.getExternalStorageDirectory();
        File fDir = new File(file, "DCIM/psh");

        if (!fDir.exists()) {
            fDir.mkdirs();
        }

        file = fDir;
        String nowDate = "lolo-" + System.currentTimeMillis() + ".jpg";
        File img = new File(file, nowDate);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img));

        // Request code 32 marks a TakePhotoActivity result.
        fragment.startActivityForResult(intent, 32);
    }

    interface ActivityStarter {
        void startActivityForResult(Intent intent, int requestCode);
    }

    @SuppressLint("ValidFragment")
    public static final class PhotoFragment extends Fragment implements ActivityStarter {
        private boolean waitingForAttach = false;
        private Intent pendingIntent;
        private int pendingRequestCode;
        PhotoCallback callback;

        public PhotoFragment() {
            // Public, so that the framework can create it again when it restores its host.
            // Retained so the callback and any pending request survive configuration changes.
            setRetainInstance(true);
        }

        @Override
        public final void onDestroy() {
            // Cleared so the host's callback is not held after the fragment is destroyed.
            callback = null;
            super.onDestroy();
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results that are not OK, or that reach a fragment restored after its process died (it
            // has no callback then), remove the fragment without calling back.
            if (resultCode != Activity.RESULT_OK || callback == null) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                return;
            }

            // The finally block removes the fragment even if the callback throws, so the next
            // picker adds a new one.
            try {
                if (requestCode == 16) { // picker
                    // The picker returns file paths under "output". Only the first is used, and a
                    // missing array gives no callback.
                    final String[] uris = data != null ? data.getStringArrayExtra("output") : null;
                    if (uris != null) {
                        callback.onPhotoReceived(Uri.fromFile(new File(uris[0])));
                    }
                } else if (requestCode == 32) { // TakePhotoActivity
                    // TakePhotoActivity echoes the output Uri it was given back in EXTRA_OUTPUT.
                    callback.onPhotoReceived((Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                }

            } finally {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            }
        }

        @Override
        public final void startActivityForResult(final Intent intent, final int requestCode) {
            // Right after being added the fragment may not be attached yet, so the request is
            // stored and replayed from onAttach.
            if (isAdded()) {
                super.startActivityForResult(intent, requestCode);
            } else {
                // Only one pending request is kept, so a second one before attach overwrites the
                // first.
                waitingForAttach = true;
                pendingIntent = intent;
                pendingRequestCode = requestCode;
            }
        }

        @Override
        public final void onAttach(final Activity activity) {
            super.onAttach(activity);
            // Attached now, though not yet counted as added (the support library attaches a newly
            // added fragment before it marks it added), so the request goes straight to the host.
            if (waitingForAttach) {
                super.startActivityForResult(pendingIntent, pendingRequestCode);
                waitingForAttach = false;
            }
        }
    }

    public interface PhotoCallback {
        /**
         * Called with the received image.
         *
         * @param image image Uri
         */
        void onPhotoReceived(Uri image);
    }
}
