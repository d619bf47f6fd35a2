package cn.evladex.live.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.net.URI;

/**
 * Int: crop helper
 */
public final class CropHelper {

    public Crop crop;

    /**
     * Int: create crop helper
     *
     * @param source  source Uri, not null
     * @param context context, not null
     * @return CropHelper
     */
    public static final CropHelper create(Uri source, Context context) {
        String filename = source.toString().substring(source.toString().lastIndexOf('/') + 1);
        File output = new File(context.getCacheDir(), "crop_" + filename);
        // Any earlier crop with the same name is removed first, so the output file starts absent.
        if (output.exists()) {
            output.delete();
        }
        Uri outputUri = Uri.fromFile(output);
        return new CropHelper(source, outputUri);
    }

    private CropHelper(Uri source, Uri output) {
        // Crop output is capped at 400x400 pixels.
        crop = Crop.of(source, output)
                .withMaxSize(400, 400);
    }

    /**
     * Int: if finish crop, and result is OK
     *
     * @param requestCode requestCode from onActivityResult()
     * @param resultCode  resultCode from onActivityResult()
     * @param result      result data from onActivityResult()
     * @return boolean
     */
    public static boolean isCropResult(int requestCode, int resultCode, Intent result) {
        // Only request code 1234 counts here, while isCropOk also accepts 1235.
        return requestCode == 1234 && isCropOk(requestCode, resultCode, result);
    }

    public static boolean isCropOk(int requestCode, int resultCode, Intent result) {
        // The result counts as OK only when the data carries a non-null output Uri.
        return resultCode == Activity.RESULT_OK
                && (requestCode == 1235 || requestCode == 1234)
                && result != null && Crop.getOutput(result) != null;
    }

    /**
     * Int: finish crop, And get output file
     *
     * @param result from onActivityResult()
     * @return output File
     */
    public static File getOutputFile(Intent result) {
        Uri output = Crop.getOutput(result);
        // This expects a file: Uri, because File(URI) throws IllegalArgumentException for other
        // schemes.
        return new File(URI.create(output.toString()));
    }
}
