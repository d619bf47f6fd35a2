/*
 * Recharge screen that shows the current user, their balance and a grid of products, and turns a
 * tapped product into a payment. initData loads the products and the balance through the
 * presenter. A tap builds PayParams from the product and asks the model to create a recharge
 * order; the returned params reach startPay and the payment helper. The helper reports back
 * through onSuccess, onFailure and onCancel, and onSuccess reloads the balance.
 */
package cn.evladex.live.ui.balance;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.bean.Pay;
import cn.evladex.live.bean.User;
import cn.evladex.live.emoticon.RichTextBuilder;
import cn.evladex.live.http.base.Data;
import cn.evladex.live.service.pay.PayContract;
import cn.evladex.live.service.pay.PayException;
import cn.evladex.live.service.pay.PayHelper;
import cn.evladex.live.service.pay.PayParams;
import cn.garratec.base.BaseActivityWithNavi;
import cn.garratec.base.imageloader.ImageLoaderFactory;
import cn.garratec.dialog.DialogHelper;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivityWithNavi<RechargePresenter, RechargeModel>
        implements AdapterView.OnItemClickListener, PayContract.Listener, RechargeContract.RechargeView {

    GridView      rechargeGrid;
    TextView      userText;
    ImageView     avatarView;
    TextView      balanceText;
    TextView      footerText;
    /**
     * Products from the last showProducts call, in the same order as the grid cells, so
     * onItemClick can map a position back to its Pay.
     */
    private List<Pay> payList;
    private Pay          selectedPay;
    /**
     * Built for each tapped product and sent to recharge.
     */
    private PayParams    pendingOrder;
    /**
     * Payment helper, set up with this activity as context and listener in initView and released
     * in onDestroy.
     */
    private PayContract payService;

    /**
     * Read once in initView; when it is null, the name and avatar views are left as the layout has
     * them.
     */
    private User currentUser;

    @Override
    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public String title() {
        return getString(R.string.fragment_catsrecharge);
    }

    @Override
    protected View layout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_recharge, null);
    }

    @Override
    public void initNaviView() {
        super.initNaviView();
        tv_title.setText(R.string.recharge);
        tv_right.setText("充值记录");
        tv_right.setOnClickListener(new RechargeRecordClickListener(this));
    }

    @Override
    public void initView() {

        super.initView();

        rechargeGrid = (GridView) getView(R.id.gv_recharge_list);
        userText = (TextView) getView(R.id.tv_recharge_user);
        avatarView = (ImageView) getView(R.id.iv_avator);
        balanceText = (TextView) getView(R.id.tv_balance);
        footerText = (TextView) getView(R.id.tv_footer);

        currentUser = User.getCurrentUser();

        payService = new PayHelper();
        // Setting this activity as listener here is what routes payment results to onSuccess,
        // onFailure and onCancel.
        payService.init(this);
        payService.setListener(this);

        rechargeGrid.setOnItemClickListener(this);

        // The footer contact text is styled as a link in the body text colour, with no underline.
        Link wxLink = new Link("QQ：123456789").setTextColor(getResources().getColor(R.color.color_333333)).setUnderlined(false);
        LinkBuilder.on(footerText).addLink(wxLink).build();

        // Shows 0.00 until the balance request answers: 0 splits into " 0", ".", "00".
        updateBalance(0);

        if (currentUser != null) {
            // A null nickname is formatted as an empty string rather than as the text null.
            userText.setText(getString(R.string.recharge_user, currentUser.getNickname() == null ? "" : currentUser.getNickname()));
            ImageLoaderFactory.getLoader().loadAvator(currentUser.getAvator(), R.mipmap.ic_user_black, avatarView);
        }

    }

    @Override
    public void initData() {
        RechargePresenter presenter = mPresenter;
        // The product request is subscribed here with a data callback and an error callback and
        // added to mRxFactory, while loadBalance issues the balance request separately.
        presenter.mView.showLoading();
        presenter.mRxFactory.add(presenter.mModel.getProducts()
                .subscribe(new RechargeDataCallback(presenter), new RechargeErrorCallback(presenter)));
        presenter.loadBalance();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Position i indexes payList directly; this works because the grid adapter was built from
        // payList in the same order.
        selectedPay = payList.get(i);
        RechargePresenter presenter = mPresenter;
        pendingOrder = new PayParams(selectedPay);
        PayParams order = pendingOrder;
        presenter.mView.showLoading();
        // The order comes back as PayParams through RechargeSubscriber, which hides loading and
        // calls startPay.
        presenter.mRxFactory.add(presenter.mModel.recharge(order).subscribe(new RechargeSubscriber(presenter)));
    }

    @Override
    public final void showProducts(Data<Pay> items) {
        payList = items.getResults();
        List<Map<String, String>> data = new ArrayList<>();

        for (Pay pay : payList) {

            Map<String, String> item = new HashMap<>();

            // The cats count is grouped with commas, e.g. 12000 becomes 12,000, and the attach
            // text fills the second placeholder.
            String content = getString(R.string.cats_pay,
                    new DecimalFormat(",###").format(pay.getCats()),
                    pay.getAttach()
            );
            String money   = getString(R.string.money_tag, pay.getMoney() / 100);

            item.put("content", content);
            item.put("money", money);

            data.add(item);
        }

        // Keys pair with view ids by position: content fills ctv_content and money fills tv_money
        // in each item_recharge cell.
        String[] from = new String[]{"content", "money"};
        int[]  to   = new int[]{R.id.ctv_content, R.id.tv_money};

        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.item_recharge, from, to);
        rechargeGrid.setAdapter(adapter);
    }

    @Override
    public final void showError(Throwable error) {
        toast(error.getMessage());
    }

    @Override
    public final void showBalance(long balance) {
        updateBalance(balance);
    }

    private void updateBalance(long balance) {
        // With the default symbols, 1234567 formats as 1,234,567.00 and 0 formats as 0.00.
        DecimalFormat format = new DecimalFormat(",##0.00");
        format.setRoundingMode(RoundingMode.FLOOR);

        String amount  = format.format(balance);
        int    point   = amount.indexOf(".");
        int    size    = (int) getResources().getDimension(R.dimen.font_20);
        int    color   = getResources().getColor(R.color.color_333333);
        // The integer part, after a leading space, is drawn at font_20 size, followed by a plain
        // point, the decimals in the body colour, a line break and the balance_unit label; e.g.
        // 1,234,567.00 splits at the point into 1,234,567 and 00.
        CharSequence content = new RichTextBuilder().appendSizedText(" " + amount.substring(0, point), size, color).appendText(".").appendColoredText(
                amount.substring(point + 1), color).appendText("\n").appendText(getString(R.string.balance_unit)).builder;
        balanceText.setText(content);
    }

    @Override
    public final void startPay(PayParams params) {
        // These params are the ones returned by the recharge request, not the locally built
        // pendingOrder.
        payService.startPay(params);
    }

    @Override
    public void showLoading() {
        DialogHelper.showLoadingsDialog(this, "加载中...");
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public final void onSuccess() {
        toast("支付成功");
        mPresenter.loadBalance();
    }

    @Override
    public final void onFailure(PayException error) {
        toast("支付失败:" + error.getMessage());
    }

    @Override
    public final void onCancel() {
        toast("支付取消");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payService.release();
    }
}
