/*
 * Shows the user's withdrawable balance and submits a withdrawal for one fixed amount chosen from
 * a grid. initView registers with the chat event bus, fills the grid with yuan amounts from the
 * config or from a resource array, checks the first item and shows zeroed balances. initData then
 * requests income and identity-verification data. showIncome and showIdVerify keep those results
 * in income and verifyInfo, which click reads later, and the verification status decides whether
 * the grid and submit button are shown. Withdrawal amounts are sent in fen, a hundred per yuan.
 */
package cn.evladex.live.ui.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.evladex.live.R;
import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.bean.IDVerify;
import cn.evladex.live.bean.Income;
import cn.evladex.live.bean.User;
import cn.evladex.live.bean.VerifyEvent;
import cn.evladex.live.manager.ConfigManager;
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.http.base.ApiResultMap;
import cn.evladex.live.http.body.WithDrawalBody;
import cn.evladex.live.http.model.UserAPIModel;
import cn.evladex.live.http.model.UserNoopMapper;
import cn.evladex.live.im.ChatManager;
import cn.evladex.live.ui.me.AuthenticationFragment;
import cn.evladex.live.ui.me.IncreamentActivity;
import cn.evladex.live.ui.me.WithDrawalsReadmeFragment;
import cn.evladex.live.widget.SectionItemView;
import cn.garratec.SmileException;
import cn.garratec.base.BaseActivity;
import cn.garratec.dialog.DialogHelper;
import cn.garratec.dialog.SmileDialog;
import cn.garratec.widget.MultiStateView;

import org.greenrobot.eventbus.Subscribe;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class BalanceActivity extends BaseActivity<BalancePresenter, UserAPIModel> implements BalanceContract.BalanceView {
    @Bind(R.id.rl_titlebar)
    View rl_titlebar;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.msv)
    MultiStateView msv;
    @Bind(R.id.siv_bind_alipay)
    SectionItemView siv_bind_alipay;
    @Bind(R.id.tv_diamonds)
    TextView tv_diamonds;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.gv_withdrawal_list)
    GridView gv_withdrawal_list;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    private User currentUser;
    /**
     * One whole-yuan label per grid cell; click reads the checked label back and converts it to
     * fen.
     */
    private String[] withdrawalTypes;

    /**
     * Null until showIdVerify runs, and passed as-is to the authentication screen, so tapping the
     * row before that response arrives sends null.
     */
    IDVerify verifyInfo;
    /**
     * Null until showIncome runs; until then click treats the withdrawable amount as 0.
     */
    Income income;
    /**
     * Both are created on first use in updateBalanceView and then reused; a titleTextSize of 0
     * means the size has not been loaded yet.
     */
    private int titleTextSize;
    private NumberFormat numberFormat;

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public int rootLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        ChatManager.getInstance().eventBus.register(this);
        rl_titlebar.setBackgroundColor(0);
        tv_title.setText("我的收益");
        iv_left.setOnClickListener(new BalanceBackClickListener(this));
        currentUser = User.getCurrentUser();
        ConfigInfo configInfo = ConfigManager.getInstance().getConfigInfo();
        if (configInfo != null && configInfo.getDrawalMoneys() != null) {
            List<Long> drawalMoneys = configInfo.getDrawalMoneys();
            // Config values are divided by 100 with integer division, so 5000 becomes "50" and
            // 1050 becomes "10". click multiplies by 100 again, so a 1050 entry is requested as
            // 1000.
            withdrawalTypes = new String[drawalMoneys.size()];
            int index = 0;
            for (Long drawalMoney : drawalMoneys) {
                withdrawalTypes[index] = (String.valueOf(drawalMoney / 100L));
                index++;
            }
        } else {
            // Without config amounts the labels come from this resource array. click parses them
            // with Long.valueOf, so a label that is not a number throws NumberFormatException on
            // submit.
            withdrawalTypes = getResources().getStringArray(R.array.withdrawal_types);
        }
        gv_withdrawal_list.setAdapter(new ArrayAdapter<>(this, R.layout.item_withdrawal_type, R.id.tv_item, withdrawalTypes));
        gv_withdrawal_list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // Checking item 0 gives getCheckedItemPosition a valid index in click, as long as the list
        // holds at least one amount.
        gv_withdrawal_list.setItemChecked(0, true);
        updateBalanceView(0, 0);
        Integer title = currentUser.getTitle();
        // A null title counts as 0; only a title of 2 switches msv to its error state.
        if ((title != null ? title : 0) == 2) {
            msv.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    /**
     * Formats with grouping and RoundingMode.DOWN, so fractions are cut off rather than rounded
     * up.
     */
    private void updateBalanceView(long diamonds, double money) {
        if (titleTextSize == 0) {
            titleTextSize = (int) getResources().getDimension(R.dimen.font_35);
        }
        if (numberFormat == null) {
            numberFormat = new DecimalFormat(",##0");
        }
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        // Diamonds are shown ten times larger, so 12345 becomes "123,450". Money is divided by 100
        // before formatting, so 12399 shows as "123".
        final String diamondValue = numberFormat.format(diamonds * 10);
        final String rmbValue = numberFormat.format(money / 100);
        final int textColor = getResources().getColor(R.color.color_80ffffff);
        tv_diamonds.setText(new RichTextBuilder()
                .appendSizedText(diamondValue, titleTextSize, 0xffffffff)
                .appendText("\n")
                .appendColoredText(getString(R.string.enable_withdrawal_value), textColor)
                .builder);
        tv_money.setText(new RichTextBuilder()
                .appendSizedText(rmbValue, titleTextSize, 0xffffffff)
                .appendText("\n")
                .appendColoredText(getString(R.string.enable_withdrawal_money), textColor)
                .builder);
    }


    @OnClick
    void click(View v) {
        Bundle args;
        switch (v.getId()) {
            case R.id.siv_bind_alipay:
                args = new Bundle();
                args.putSerializable("extra_data", verifyInfo);
                startActivity(false, IncreamentActivity.class,
                        IncreamentActivity.newArguments(AuthenticationFragment.class, args));
                break;
            case R.id.tv_withdrawals_readme:
                startActivity(false, IncreamentActivity.class,
                        IncreamentActivity.newArguments(WithDrawalsReadmeFragment.class, null));
                break;
            case R.id.tv_withdrawals_history:
                startActivity(new Intent(this, IncomeDetailActivity.class));
                break;
            case R.id.btn_submit:
                // The checked position indexes withdrawalTypes directly, and the label is the
                // amount in yuan.
                int selectItemIndex = gv_withdrawal_list.getCheckedItemPosition();
                String money = withdrawalTypes[selectItemIndex];
                BalancePresenter presenter = mPresenter;
                // With no income yet, the available amount is 0, so any positive amount fails the
                // balance check below.
                double drawalMoney = income == null ? 0 : income.drawalMoney;
                // The checks run in order: empty label, available balance, minimum, maximum. The
                // first one that fails shows its toast and stops the submit.
                if (TextUtils.isEmpty(money)) {
                    presenter.mView.showToast("请输入提现金额");
                    break;
                }
                // Converts the yuan label to fen, so "50" becomes 5000, the figure compared
                // directly with drawalMoney.
                long amount = Long.valueOf(money) * 100L;
                if (drawalMoney < amount) {
                    presenter.mView.showToast("提现金额大于可提现金额");
                    break;
                }
                // amount is in fen: 10 yuan is 1000.
                if (amount < 1000L) {
                    presenter.mView.showToast("提现金额必须大于10元");
                    break;
                }
                // Example: a "3001" label becomes 300100 and is rejected here even when the
                // balance covers it.
                if (amount > 300000L) {
                    presenter.mView.showToast("每天申请提现总额上限不超过300000元");
                    break;
                }
                UserAPIModel model = presenter.mModel;
                // The request body carries the fen amount. UserNoopMapper maps the reply, and
                // WithdrawalDoneAction or WithdrawalErrorAction handles the outcome, with the
                // subscription held by mRxFactory.
                presenter.mRxFactory.add(UserAPIModel.schedule(model.getService().withdrawal(new WithDrawalBody(amount))
                        .map(new UserNoopMapper(model)))
                        .subscribe(new WithdrawalDoneAction(presenter), new WithdrawalErrorAction(presenter)));
                break;
        }
    }

    @Override
    public void initData() {
        mPresenter.mRxFactory.add(UserAPIModel.schedule(mPresenter.mModel.getService().getIncome()
                .map(new ApiResultMap<>()))
                .subscribe(new BalanceIncomeAction(mPresenter), new IncomeErrorAction(mPresenter)));
        mPresenter.mView.showLoading();
        mPresenter.mRxFactory.add(UserAPIModel.schedule(mPresenter.mModel.getService().getVerifyInfo()
                .map(new ApiResultMap<>()))
                .subscribe(new BalanceIdVerifyAction(mPresenter), new VerifyInfoErrorAction(mPresenter)));
    }

    /**
     * A verification event switches the screen to the pending state 1 without fetching verifyInfo
     * again.
     */
    @Subscribe
    public void onEventMainThread(VerifyEvent event) {
        updateVerifyView(1);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the bus stops delivering events to a
        // destroyed activity.
        ChatManager.getInstance().eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this, "加载中");
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        toast(String.valueOf(msg));
    }

    /**
     * A null error is treated as a successful withdrawal and opens a confirmation dialog handled
     * by BalanceExitDialogListener. Any other error is shown as a toast with its message.
     */
    @Override
    public final void showError(SmileException error) {
        if (error == null) {
            SmileDialog.Builder builder = new SmileDialog.Builder(this);
            builder.setTitle("提示");
            builder.setLeftText("取消");
            builder.setRightText("成功");
            builder.setContent("申请提现成功");
            builder.setOnClickListener(new BalanceExitDialogListener(this));
            DialogHelper.showDialog(builder);
        } else {
            toast("提现失败:" + error.getMessage());
        }
    }

    @Override
    public final void showIdVerify(IDVerify data) {
        verifyInfo = data;
        if (verifyInfo != null) {
            Integer status = verifyInfo.getStatus();
            int state = status != null ? status : 0;
            updateVerifyView(state);
            switch (state) {
                case 0:
                    toast("请先进行身份认证");
                    break;
                case 2:
                    toast("您已通过身份认证,可以提现啦");
                    break;
                case 1:
                    toast("您已提交身份认证信息，请耐心等待审核...");
                    break;
                case 3:
                    toast("审核失败:" + verifyInfo.getError() + "，请重新提交审核");
                    break;
            }
        }
    }

    @Override
    public final void showIncome(Income data) {
        this.income = data;
        // The balance fields come straight from the response, so data must not be null here.
        updateBalanceView(income.drawalCats, income.drawalMoney);
    }

    /**
     * Status 2 shows the grid and submit button and hides the row; every other status first hides
     * the grid and button. A status outside 0 to 3 also ends in the last branch, so 4 hides them
     * and then shows them again.
     */
    private void updateVerifyView(Integer status) {
        if (status != 2) {
            gv_withdrawal_list.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
        }
        if (status == 0) {
            siv_bind_alipay.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            siv_bind_alipay.setMainText("重新提交信息");
        } else if (status == 1) {
            siv_bind_alipay.setMainText("信息正在审核中，请稍后");
            // setEnabled(false) stops the row from responding to taps while verification is
            // pending.
            siv_bind_alipay.setEnabled(false);
        } else {
            gv_withdrawal_list.setVisibility(View.VISIBLE);
            siv_bind_alipay.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        }
    }
}
