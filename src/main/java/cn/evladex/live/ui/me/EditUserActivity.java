/*
 * Shows the current user's profile (avatar, nickname, gender, birthday, signature) and sends edits
 * through the presenter. Each text edit is stored in pendingUpdate before presenter.updateUser is
 * called, and onUploadSuccess later writes that request's value into its TextView, runs its
 * callback, saves currentUser and marks the result as changed. Nickname and signature are edited
 * on a separate page started with request code 3. The avatar goes through cropping under code 1235
 * and then an upload chain, and onActivityResult routes each returned result by those codes.
 */
package cn.evladex.live.ui.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.bean.User;
import cn.evladex.live.helper.CropHelper;
import cn.evladex.live.http.UpyunUploader;
import cn.evladex.live.http.body.UpdateBody;
import cn.evladex.live.http.model.AvatarUploadMapper;
import cn.evladex.live.http.model.UserAPIModel;
import cn.garratec.base.BaseActivityWithNavi;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.helper.CropCircleTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EditUserActivity extends BaseActivityWithNavi<EditUserPresenter, UserAPIModel> implements View.OnClickListener, UserContract.UserContractView {
    RelativeLayout avatorLayout, nicknameLayout, sexLayout, birthdayLayout, signatureLayout;
    ImageView avatorView;
    TextView nicknameView, sexView, birthdayView, signatureView;
    /**
     * The latest edit waiting for the server; each new edit replaces it, and onUploadSuccess reads
     * it.
     */
    UpdateRequest<String, TextView> pendingUpdate;
    /**
     * Created on the first onUploadProgress call and reused for later uploads.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by startCrop; onActivityResult handles a crop result only once this is non-null.
     */
    CropHelper cropper;
    /**
     * Set in initView and again in onAvatarUpdated; onUploadSuccess saves it, and the nickname and
     * birthday clicks read it.
     */
    User currentUser;

    /**
     * Formats the date as year-month-day with month and day padded to two digits, e.g. 1990, 5, 3
     * gives 1990-05-03; the month is used exactly as passed in. The request is stored before
     * updateUser so that onUploadSuccess can find it.
     */
    static void updateBirthday(EditUserActivity activity, int year, int month, int day) {
        String birthday = String.format(Locale.getDefault(), "%d-%02d-%02d", year, month, day);
        UpdateRequest<String, TextView> request = UpdateRequest.create(birthday, activity.birthdayView);
        request.updater = new UpdateRequest.TextWidgetUpdater();
        request.callback = new BirthdayCallback(activity);
        activity.pendingUpdate = request;
        UpdateBody body = new UpdateBody();
        body.setBirthday(birthday);
        activity.mPresenter.updateUser(body);
    }

    /**
     * Builds a square crop for the picked image and keeps the helper so that onActivityResult will
     * accept the crop result.
     */
    static void startCrop(EditUserActivity activity, Uri uri) {
        CropHelper helper = CropHelper.create(uri, activity);
        // the result comes back in onActivityResult with request code 1235
        helper.crop.asSquare().start(activity, 1235);
        activity.cropper = helper;
    }

    /**
     * Type 2 marks a signature edit, matching the type 2 branch of onActivityResult.
     */
    static void openSignatureEditPage(EditUserActivity activity, String signature) {
        activity.openEditPage(2, signature);
    }

    @Override
    protected String title() {
        return "个人信息";
    }

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_user_info, null);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        avatorLayout = findView(R.id.rl_avator);
        nicknameLayout = findView(R.id.rl_nickname);
        sexLayout = findView(R.id.rl_sex);
        signatureLayout = findView(R.id.rl_signature);
        birthdayLayout = findView(R.id.rl_birthday);

        avatorView = findView(R.id.iv_avator);
        nicknameView = findView(R.id.tv_nickname);
        sexView = findView(R.id.tv_sex);
        birthdayView = findView(R.id.tv_birthday);
        signatureView = findView(R.id.tv_signature);

        // Without a current user the views keep their layout text and currentUser stays null; the
        // click listeners are still attached.
        final User user = User.getCurrentUser();
        if (user != null) {
            this.currentUser = user;
            if (!TextUtils.isEmpty(user.getNickname())) {
                nicknameView.setText(user.getNickname());
            } else {
                // An empty nickname shows the input prompt string instead.
                nicknameView.setText(getString(R.string.input));
            }
            String picUrl = user.getAvator();
            ImageLoaderFactory.getLoader().loadAvator(picUrl, R.mipmap.ic_user, avatorView);
            if (user != null) {
                // Gender 1 shows male, 0 shows other, and any other value shows female.
                sexView.setText(user.getGender() == 1 ? "男" : "女");
                if (user.getGender() == 0) {
                    sexView.setText("其他");
                }
            }
            if (!TextUtils.isEmpty(user.getBirthday())) {
                birthdayView.setText(user.getBirthday());
            }
            if (!TextUtils.isEmpty(user.getSignature())) {
                signatureView.setText(user.getSignature());
            }
        }
        // The avatar and signature rows use their own listeners, while the other three rows go
        // through onClick.
        avatorLayout.setOnClickListener(new EditAvatarClickListener(this));
        signatureLayout.setOnClickListener(new EditSignatureClickListener(this));
        nicknameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this, "更新中");
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void showToast(String resId) {
        toast(resId);
    }

    @Override
    public final void onUploadProgress(int progress) {
        // The dialog is reused across uploads and shown again if an earlier upload dismissed it.
        // It closes once progress reaches its maximum: with a maximum of 100, progress 100
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = DialogHelper.showProgressDialog(this, "文件正在上传");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressDialog.setProgress(progress);
        if (progress >= progressDialog.getMax()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onUploadSuccess() {
        // Applies the stored edit: TextWidgetUpdater puts the new text on its view, and then the
        // request's callback receives the same value.
        if (pendingUpdate != null) {
            UpdateRequest<String, TextView> request = pendingUpdate;
            request.updater.apply(request.data, request.widget);
            if (request.callback != null) {
                request.callback.accept(request.data);
            }
        }
        // Runs even when no text edit was pending; the result intent tells the caller that user
        // data changed.
        currentUser.save();
        setResult(Activity.RESULT_OK, new Intent().putExtra("has_update", true));
        toast("更新成功");
    }

    @Override
    public final void onAvatarUpdated(File file) {
        // Re-reads the current user and shows the local cropped file clipped to a circle, with
        // disk caching turned off.
        currentUser = User.getCurrentUser();
        Glide.with(this).load(file)
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.mipmap.ic_user)
                .dontAnimate()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(avatorView);
        setResult(Activity.RESULT_OK, new Intent().putExtra("has_update", true));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any accepted result that carries data marks this screen's own result as changed, before
        // the request code is checked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("has_update", true));
            // Code 3 comes from openEditPage. An update_type of 1 is a nickname and 2 is a
            // signature; a missing type (-1) or any other value sends nothing.
            if (requestCode == 3) {
                int type = data.getIntExtra("update_type", -1);
                if (type != -1) {
                    String value = data.getStringExtra("data_extra");
                    if (type == 1) {
                        // The request is stored before updateUser is called so that
                        // onUploadSuccess can show the nickname and run NicknameCallback.
                        UpdateRequest<String, TextView> request = UpdateRequest.create(value, nicknameView);
                        request.updater = new UpdateRequest.TextWidgetUpdater();
                        request.callback = new NicknameCallback(this);
                        pendingUpdate = request;
                        UpdateBody body = new UpdateBody();
                        body.setNickname(value);
                        this.mPresenter.updateUser(body);
                    } else if (type == 2) {
                        UpdateRequest<String, TextView> request;
                        request = UpdateRequest.create(value, signatureView);
                        request.updater = new UpdateRequest.TextWidgetUpdater();
                        request.callback = new SignatureCallback(this);
                        pendingUpdate = request;
                        UpdateBody body = new UpdateBody();
                        body.setSignature(value);
                        this.mPresenter.updateUser(body);
                    }
                }
            } else if (cropper != null && requestCode == 1235 && CropHelper.isCropOk(requestCode, resultCode, data)) {
                File file = CropHelper.getOutputFile(data);
                EditUserPresenter presenter = this.mPresenter;
                // Shows the progress dialog at 0 before the upload starts; ProgressSubscriber is
                // kept in mRxFactory next to the upload subscription.
                presenter.mView.onUploadProgress(0);
                ProgressSubscriber progressSubscriber = new ProgressSubscriber(presenter);
                presenter.mRxFactory.add(progressSubscriber);
                presenter.mRxFactory.add(UpyunUploader.getInstance().upload(file, User.getCurrentUser().getId(), progressSubscriber)
                        .concatMap(new AvatarUploadMapper(presenter.mModel))
                        .subscribe(new AvatarUploadSubscriber(presenter, progressSubscriber, file)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_nickname:
                // Opens the edit page as type 1, which onActivityResult treats as a nickname.
                openEditPage(1, currentUser.getNickname());
                break;
            case R.id.rl_sex:
                DialogHelper.showSexDialog(this, new GenderDialogListener(this));
                break;
            case R.id.rl_birthday:
                // Defaults for the date dialog when no birthday is stored or it fails to parse:
                // 1970, month 0, day 1.
                int year = 1970;
                int month = 0;
                int day = 1;
                if (currentUser != null && !TextUtils.isEmpty(currentUser.getBirthday())) {
                    try {
                        // Calendar.MONTH is zero-based, so a stored 1990-05-03 gives year 1990,
                        // month 4 and day 3 for the dialog.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        Calendar c = Calendar.getInstance();
                        c.setTime(sdf.parse(currentUser.getBirthday()));

                        year = c.get(Calendar.YEAR);
                        month = c.get(Calendar.MONTH);
                        day = c.get(Calendar.DAY_OF_MONTH);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                DialogHelper.showBirthdayDialog(this, year, month, day, new BirthdayChangeListener(this));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Packs the type and the current value under the package-name extra key and waits for the
     * answer under request code 3.
     */
    final void openEditPage(int type, String data) {
        Bundle bundle = UpdateUserActivity.createArguments(type, data);
        Intent intent = new Intent(this, UpdateUserActivity.class);
        startActivityForResult(intent.putExtra(getPackageName(), bundle), 3);
    }

    /**
     * Pairs a new value with the view it belongs to, along with how to apply it (updater) and what
     * to run afterwards (callback); instances are built through create.
     */
    final static class UpdateRequest<dataType, widgetType extends View> {
        ViewUpdater<dataType, widgetType> updater;
        UpdateCallback<dataType> callback;
        dataType data;
        widgetType widget;

        public static <T, V extends View> UpdateRequest<T, V> create(T d, V w) {
            return new UpdateRequest<>(d, w);
        }

        private UpdateRequest(dataType data, widgetType widget) {
            this.data = data;
            this.widget = widget;
        }

        /**
         * Writes the string into the TextView; the nickname, signature and birthday edits all use
         * it.
         */
        static final class TextWidgetUpdater implements ViewUpdater<String, TextView> {

            @Override
            public final void apply(String data, TextView widget) {
                widget.setText(data);
            }
        }

        interface UpdateCallback<dataType> {
            void accept(dataType data);
        }

        interface ViewUpdater<dataType, widgetType extends View> {
            void apply(dataType data, widgetType widget);
        }
    }
}
