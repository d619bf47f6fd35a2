/*
 * Shows a preview of one image whose URI arrives in a bundle stored under the app's package name.
 * createArguments builds that bundle, and initView reads it back and starts the load with a
 * listener built from this activity.
 */
package cn.evladex.live.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.garratec.base.BaseActivity;
import cn.garratec.base.imageloader.ImageLoaderFactory;

/**
 * 头像预览
 */

public class PhotosPreviewActivity extends BaseActivity {

    private String imageUri;

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public int rootLayoutId() {
        return R.layout.activity_photos_preview;
    }

    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.lp_probar)
    ProgressBar pb_probar;

    @Override
    public void initView() {
        // The extra's key is the package name, so callers must put createArguments' result under
        // that same key.
        Bundle bundle = getIntent().getBundleExtra(getPackageName());
        if(bundle != null) {
            imageUri = bundle.getString("image_uri");
        }
        // With no bundle or an empty URI nothing is loaded, and the image view keeps its layout
        // content.
        if(!TextUtils.isEmpty(imageUri)) {
            ImageLoaderFactory.getLoader().load(imageUri, R.mipmap.ic_user, iv_photo, new PreviewImageLoadListener(this));
        }
    }

    /**
     * The "image_uri" key must match the one read in initView.
     */
    public static Bundle createArguments(String uri) {
        Bundle bundle = new Bundle();
        bundle.putString("image_uri", uri);
        return bundle;
    }

}
