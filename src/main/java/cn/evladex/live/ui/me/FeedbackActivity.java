/*
 * Collects feedback text and contact details, requires both to be filled in, and submits them
 * through the presenter's model. A FeedbackTextWatcher built with this activity watches the
 * content field. onSubmitResult ends the flow with a success dialog or an error toast.
 */
package cn.evladex.live.ui.me;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.garratec.SmileException;
import cn.garratec.base.BaseActivityWithNavi;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.dialog.SmileDialog;

public class FeedbackActivity extends BaseActivityWithNavi<FeedbackPresenter, FeedbackModel> implements View.OnClickListener, FeedbackContract.FeedbackView {
    TextView charCountView;
    private EditText contentInput, contactInput;
    private Button submitButton;

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_feedback, null);
    }

    @Override
    protected String title() {
        return getString(R.string.feedback);
    }

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        contentInput = findView(R.id.et_feedback);
        contactInput = findView(R.id.et_contact);
        submitButton = findView(R.id.btn_submit_fb);
        charCountView = findView(R.id.tv_charnum);
        submitButton.setOnClickListener(this);
        contentInput.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    @Override
    public final void showContentError() {
        contentInput.setError("请输入您的宝贵意见");
    }

    @Override
    public final void showContactError() {
        contactInput.setError("请输入您的联系方式");
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this, getString(R.string.submiting));
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public final void onSubmitResult(SmileException e) {
        // A null exception means success: a dialog with the success text is shown and
        // FeedbackExitListener handles its button. Otherwise the exception's message is shown as a
        // toast.
        if (e == null) {
            SmileDialog.Builder builder = new SmileDialog.Builder(this);
            builder.setTitle("提示");
            builder.setRightText(getString(R.string.dialog_sure));
            builder.setContent(getString(R.string.dialog_submit_success_content));
            builder.setOnClickListener(new FeedbackExitListener(this));
            DialogHelper.showDialog(builder);
        } else {
            toast(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The view methods below are reached through presenter.mView rather than called on this
        // activity directly.
        FeedbackPresenter presenter = this.mPresenter;
        String content = contentInput.getText().toString();
        String contact = contactInput.getText().toString();
        // Content is checked first, so with both fields empty only the content error appears;
        // contact is checked only once content is non-empty. Text made only of spaces counts as
        // filled, since TextUtils.isEmpty tests only for null or zero length.
        if (TextUtils.isEmpty(content)) {
            presenter.mView.showContentError();
        } else if (TextUtils.isEmpty(contact)) {
            presenter.mView.showContactError();
        } else {
            presenter.mView.showLoading();
            // The loading dialog goes up before the request; FeedbackSuccessAction and
            // FeedbackErrorAction receive the outcome.
            presenter.mRxFactory.add(presenter.mModel.submitFeedback(contact, content)
                    .subscribe(new FeedbackSuccessAction(presenter), new FeedbackErrorAction(presenter)));
        }
    }
}
