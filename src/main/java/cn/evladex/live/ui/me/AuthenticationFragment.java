/*
 * Collects real-name verification details (name, phone, ID number, payout account and an ID
 * photo), checks them locally and submits them. A record passed in the arguments prefills the
 * form. A photo picked through PhotoPicker and then cropped comes back in onActivityResult as
 * photoFile. On submit, a new photo is uploaded first and the result is folded into the request
 * body; then the verification call runs and VerifySubscriber receives the outcome. showLoading,
 * showError and showSubmitSuccess drive the dialogs around this.
 */
package cn.evladex.live.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Observable;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.bean.IDVerify;
import cn.evladex.live.bean.User;
import cn.evladex.live.helper.CropHelper;
import cn.evladex.live.helper.PhotoPicker;
import cn.evladex.live.http.body.VerifyBody;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.dialog.SmileDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.regex.Pattern;

public class AuthenticationFragment extends BaseUserFragment<AuthPresenterImpl, AuthModel> implements AuthContract.AuthView {

    //真实姓名
    @Bind(R.id.cet_real_name)
    EditText real_name;
    //手机号码
    @Bind(R.id.cet_phone_number)
    EditText phone_number;
    //身份证号
    @Bind(R.id.cet_userid)
    EditText userid;
    //证件照片
    @Bind(R.id.iv_select_photo)
    ImageView iv_select_photo;
    //支付宝账号
    @Bind(R.id.cet_alipay_account)
    EditText alipay_account;

    @Bind(R.id.tv)
    TextView tv;


    /**
     * The record being edited: taken from the arguments if given, otherwise created on the first
     * submit.
     */
    private IDVerify idVerify;

    /**
     * Set only by a crop result; when non-null it forces an upload before the submit.
     */
    private File photoFile;//照片

    /**
     * Both helpers open PhotoPicker on the host activity with the shared pickerCallback, so album
     * and camera results follow the same crop path.
     */
    static void pickFromAlbum(AuthenticationFragment fragment) {
        PhotoPicker.with(fragment.getActivity()).setCallback(fragment.pickerCallback).pickImage();
    }

    static void takePhoto(AuthenticationFragment fragment) {
        PhotoPicker.with(fragment.getActivity()).setCallback(fragment.pickerCallback).takePhoto();
    }

    @OnClick(R.id.iv_select_photo)
    void selectPhoto() {
        DialogHelper.showAvatorDialog(getActivity(), new AuthDialogClickListener(this));
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {
        // Opened with no stored verification record, the form starts a new one.
        if (idVerify == null) {
            idVerify = new IDVerify();
        }
        // Fields are copied into idVerify before validation, so a rejected submit still leaves the
        // edited values in the record.
        idVerify.setName(real_name.getText().toString());
        idVerify.setPhone(phone_number.getText().toString());
        idVerify.setId(userid.getText().toString());
        idVerify.setAlipay(alipay_account.getText().toString());

        // Checks stop at the first failure. Pattern.matches needs the whole string to match, so
        // phone "1380013800" (10 digits) fails and "13800138000" passes; an ID needs 17 digits
        // plus a final digit or X/x.
        if (TextUtils.isEmpty(idVerify.getName())) {
            mPresenter.mView.showError(new Throwable("请输入您的真实姓名"));
        } else if (TextUtils.isEmpty(idVerify.getPhone())) {
            mPresenter.mView.showError(new Throwable("请输入您的手机号码"));
        } else if (!Pattern.matches("\\d{11}", idVerify.getPhone())) {
            mPresenter.mView.showError(new Throwable("请输入11位的手机号码"));
        } else if (TextUtils.isEmpty(idVerify.getId())) {
            mPresenter.mView.showError(new Throwable("请输入身份证号码"));
        } else if (!Pattern.matches("\\d{17}[\\dXx]", idVerify.getId())) {
            mPresenter.mView.showError(new Throwable("请输入18位身份证号码"));
        } else if (TextUtils.isEmpty(idVerify.getAlipay())) {
            // An empty account shows a toast instead of going through showError.
            mPresenter.mView.showToast("绑定账号不能为空");
        } else if (TextUtils.isEmpty(idVerify.getPic()) && photoFile == null) {
            mPresenter.mView.showError(new Throwable("请选择您的身份证件照"));
        } else {
            VerifyBody body = new VerifyBody(idVerify);
            mPresenter.mView.showLoading();
            //选择了新照片时先上传照片，再提交认证信息
            Observable request = photoFile != null
                    ? AuthContract.Model.uploadFile(photoFile, User.getCurrentUser().getId())
                    .map(new SetCreditPicFunc(mPresenter, body)) : Observable.just(body);
            // concatMap runs SubmitVerifyFunc after the upload, or at once on the plain body; the
            // subscription is kept in mRxFactory.
            mPresenter.mRxFactory.add(request.concatMap(new SubmitVerifyFunc(mPresenter)).subscribe(new VerifySubscriber(mPresenter)));
        }
    }

    /**
     * Created with the instance, so it exists before either picker helper reads it.
     */
    PhotoPicker.PhotoCallback pickerCallback = new AuthCropCallback(this);

    @Override
    public int rootLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        if(getArguments()!=null) {
            // A null extra leaves the form empty and idVerify null until submit.
            idVerify = (IDVerify) getArguments().getSerializable("extra_data");

            if (idVerify != null) {
                real_name.setText(idVerify.getName());
                phone_number.setText(idVerify.getPhone());
                userid.setText(idVerify.getId());
                alipay_account.setText(idVerify.getAlipay());
                if (!TextUtils.isEmpty(idVerify.getPic())) {
                    ImageLoaderFactory.getLoader().load(idVerify.getPic(), 0, iv_select_photo, null);
                }
            }
        }
    }

    @Override
    public final void showSubmitSuccess() {
        SmileDialog.Builder builder = new SmileDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setRightText("确定");
        builder.setContent("认证信息提交成功，请耐心等待审核");
        builder.setOnClickListener(new AuthFinishClickListener(this));
        DialogHelper.showDialog(builder);
    }

    @Override
    public final void showError(Throwable e) {
        // Dismisses the loading dialog first, so it serves both validation errors and failed
        // requests; the toast shows the throwable's message.
        dismissLoading();
        toast(e.getMessage());
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(getActivity(), "提交中");

    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void showToast(String message) {
        // String.valueOf prints "null" for a null message instead of failing.
        toast(String.valueOf(message));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled; the new file replaces any earlier pick and is shown with
        // Glide's disk cache disabled.
        if (CropHelper.isCropResult(requestCode,resultCode,data)) {
            photoFile = CropHelper.getOutputFile(data);
            Glide.with(getActivity())
                    .load(Uri.fromFile(photoFile))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_select_photo);
        }
    }
}
