/*
 * Drives the balance, verification, withdrawal, recharge and payment-history screens against the
 * test server under Robolectric. Each test signs up a fresh account and builds its server state
 * through the helpers at the end: income from a fan's gifts, a verification submitted or judged
 * through the back office, and paid or unpaid orders. It then logs in and opens a screen from the
 * Me tab. The assertions check views and toasts, and they check through the API what the server
 * stored. Tests that change the shared server config or SDK state restore it in a finally block,
 * so later tests see the defaults.
 */
package cn.evladex.live.ui.balance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;

import com.fentenix.AppContext;
import com.fentenix.account.channel.ipay.IpayAccountApi;
import com.fentenix.account.channel.ipay.activity.LoginActivity;
import com.fentenix.account.channel.ipay.activity.RegisterActivity;
import com.fentenix.account.channel.ipay.activity.SetPasswordActivity;
import com.fentenix.account.channel.ipay.auth.IpayLoginManager;
import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.sdk.main.FenteNix;
import com.fentenix.ui.widget.IPayLoadingDialog;
import com.ralsaren.pickerlib.PickerActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.evladex.live.LiveTestBase;
import cn.evladex.live.R;
import cn.evladex.live.bean.ConfigInfo;
import cn.evladex.live.manager.ConfigManager;
import cn.evladex.live.ui.me.IncreamentActivity;
import cn.garratec.widget.MultiStateView;

import io.nlopez.smartadapters.adapters.MultiAdapter;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Balance jobs from the app's start: income and withdrawal, identity verification, withdrawal
 * history, recharge and payment history.
 */
public class BalanceTest extends LiveTestBase {

    // ------------------------------------------------------------------ income and verification state

    @Test
    public void incomeScreenShowsServerIncomeAndAsksForVerification() throws Exception {
        // Each test has its own account name, so counts and states on the server are not mixed
        // with other tests' data.
        Account me = signup("bal_income");
        giveIncome(me, 1000);
        Activity balance = openFromMe(login(me.name), R.id.siv_balance);
        assertEquals(BalanceActivity.class, balance.getClass());

        // 1000 cats: 10000 diamonds, 10000 fen = 100 yuan
        waitFor(() -> text(balance, R.id.tv_money).startsWith("100\n"));
        assertTrue(text(balance, R.id.tv_diamonds).startsWith("10,000\n"));
        // An unverified account gets the verification toast and the bind row, while the submit
        // button stays hidden, so no withdrawal can be started.
        waitFor(() -> "请先进行身份认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, balance.findViewById(R.id.siv_bind_alipay).getVisibility());
        assertEquals(View.GONE, balance.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void verificationStateDecidesWhatIncomeScreenShows() throws Exception {
        Account me = signup("bal_state");
        // Submitting leaves the review at status 1, the pending state checked first.
        submitVerify(me);
        Activity main = login(me.name);

        Activity pending = openFromMe(main, R.id.siv_balance);
        waitFor(() -> texts(pending).contains("信息正在审核中，请稍后"));
        // While review is pending, the bind row shows but is disabled and the amount grid is
        // hidden.
        assertFalse(pending.findViewById(R.id.siv_bind_alipay).isEnabled());
        assertEquals(View.GONE, pending.findViewById(R.id.gv_withdrawal_list).getVisibility());
        pending.finish();

        // Status 3 is a rejection; its error text appears inside the toast between a fixed prefix
        // and suffix.
        admin("admin/verify", "{\"userId\":" + me.id + ",\"status\":3,\"error\":\"照片不清晰\"}");
        Activity rejected = openFromMe(main, R.id.siv_balance);
        waitFor(() -> "审核失败:照片不清晰，请重新提交审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(rejected).contains("重新提交信息"));
        assertEquals(View.GONE, rejected.findViewById(R.id.btn_submit).getVisibility());
        rejected.finish();

        // Status 2 approves the account: the submit button and amount grid show, and the bind row
        // goes.
        admin("admin/verify", "{\"userId\":" + me.id + ",\"status\":2}");
        Activity approved = openFromMe(main, R.id.siv_balance);
        // the layout shows every control until the verify answer comes
        waitFor(() -> "您已通过身份认证,可以提现啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, approved.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.VISIBLE, approved.findViewById(R.id.gv_withdrawal_list).getVisibility());
        assertEquals(View.GONE, approved.findViewById(R.id.siv_bind_alipay).getVisibility());
    }

    // ------------------------------------------------------------------ identity verification form

    @Test
    public void verificationFormUploadsPhotoSubmitsAndIncomeScreenFollows() throws Exception {
        Account me = signup("bal_verify");
        Activity balance = openFromMe(login(me.name), R.id.siv_balance);
        // the layout shows every control until the verify answer comes
        waitFor(() -> "请先进行身份认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, balance.findViewById(R.id.siv_bind_alipay).getVisibility());
        // The bind row is offered to an unverified account and opens the verification form.
        balance.findViewById(R.id.siv_bind_alipay).performClick();
        Activity form = follow(balance);
        assertEquals(IncreamentActivity.class, form.getClass());

        // All four fields are valid here, so the photo is the one thing the submit still needs.
        fill(form, "张三", "13800138000", "110101199003071234", "zhangsan@alipay");
        choosePhoto(form);
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> dialogText("认证信息提交成功，请耐心等待审核") != null);
        dialogText("确定").performClick();
        // Idling after the confirm tap lets the form finish and the balance screen switch to
        // pending before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(form.isFinishing());
        assertTrue(texts(balance).contains("信息正在审核中，请稍后"));
        // The stored record has status 1, the ID number as typed, and a picture URL under the
        // server's files path, so the chosen file was uploaded and not sent as a local path.
        JsonObject verify = api("GET", "user?verify=true", null, me.token).getAsJsonObject("data");
        assertEquals(1, verify.get("status").getAsInt());
        assertEquals("110101199003071234", verify.get("id").getAsString());
        String pic = verify.get("pic").getAsString();
        assertTrue(pic, pic.startsWith(baseUrl + "files/"));
    }

    @Test
    public void verificationFormChecksEachFieldBeforeSending() throws Exception {
        Account me = signup("bal_form");
        Activity balance = openFromMe(login(me.name), R.id.siv_balance);
        // the layout shows every control until the verify answer comes
        waitFor(() -> "请先进行身份认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, balance.findViewById(R.id.siv_bind_alipay).getVisibility());
        balance.findViewById(R.id.siv_bind_alipay).performClick();
        Activity form = follow(balance);

        // Each row blanks or shortens one field: a 10-digit phone instead of 11, or a 17-character
        // ID instead of 18. The last row is fully valid and lacks only the photo. The expected
        // toast names that single bad field.
        String[][] cases = {
                {"", "13800138000", "110101199003071234", "a@b", "请输入您的真实姓名"},
                {"张三", "", "110101199003071234", "a@b", "请输入您的手机号码"},
                {"张三", "1380013800", "110101199003071234", "a@b", "请输入11位的手机号码"},
                {"张三", "13800138000", "", "a@b", "请输入身份证号码"},
                {"张三", "13800138000", "11010119900307123", "a@b", "请输入18位身份证号码"},
                {"张三", "13800138000", "110101199003071234", "", "绑定账号不能为空"},
                {"张三", "13800138000", "110101199003071234", "a@b", "请选择您的身份证件照"},
        };
        for (String[] c : cases) {
            // fill rewrites all four fields each time, so every case starts from its own values
            // and not from the previous case's.
            fill(form, c[0], c[1], c[2], c[3]);
            form.findViewById(R.id.btn_submit).performClick();
            // The main looper is idled after each click, so this case's toast is the latest one
            // when compared.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // Status 0 shows that none of the seven attempts reached the server.
        assertEquals(0, api("GET", "user?verify=true", null, me.token).getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void rejectedUserResubmitsWithTheStoredPhoto() throws Exception {
        Account me = signup("bal_resubmit");
        submitVerify(me);
        admin("admin/verify", "{\"userId\":" + me.id + ",\"status\":3,\"error\":\"姓名不符\"}");
        Activity balance = openFromMe(login(me.name), R.id.siv_balance);
        // The rejected state shows the resubmit text, and tapping the row opens the form again.
        waitFor(() -> texts(balance).contains("重新提交信息"));
        balance.findViewById(R.id.siv_bind_alipay).performClick();
        Activity form = follow(balance);

        // the form comes filled with what was sent; only the name is corrected
        assertEquals("13800138000", ((EditText) form.findViewById(R.id.cet_phone_number)).getText().toString());
        ((EditText) form.findViewById(R.id.cet_real_name)).setText("李四");
        // No photo is chosen here, so a successful submit shows that the stored photo is reused.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> dialogText("认证信息提交成功，请耐心等待审核") != null);
        JsonObject verify = api("GET", "user?verify=true", null, me.token).getAsJsonObject("data");
        assertEquals(1, verify.get("status").getAsInt());
        assertEquals("李四", verify.get("name").getAsString());
        // The picture URL is still the one submitVerify stored.
        assertEquals(baseUrl + "files/id.png", verify.get("pic").getAsString());
    }

    // ------------------------------------------------------------------ withdrawal

    @Test
    public void withdrawalIsSentAndConfirmed() throws Exception {
        Account me = signup("bal_draw");
        approve(me);
        giveIncome(me, 1000);
        Activity balance = openFromMe(login(me.name), R.id.siv_balance);
        // Both conditions are awaited together, because the verify answer and the income arrive
        // separately.
        waitFor(() -> "您已通过身份认证,可以提现啦".equals(ShadowToast.getTextOfLatestToast())
                && text(balance, R.id.tv_money).startsWith("100\n"));
        assertEquals(View.VISIBLE, balance.findViewById(R.id.btn_submit).getVisibility());

        // the first amount, 50 yuan, is chosen from the start
        balance.findViewById(R.id.btn_submit).performClick();
        // The default amount goes out as 5000, since amounts travel in fen, 100 to a yuan.
        waitFor(() -> dialogText("申请提现成功") != null);
        dialogText("成功").performClick();
        // Confirming the success dialog closes the balance screen.
        assertTrue(balance.isFinishing());

        JsonObject drawals = api("GET", "withdrawal", null, me.token).getAsJsonObject("data");
        assertEquals(1, drawals.get("count").getAsInt());
        // One withdrawal of 5000 was made, and 5000 of the 10000 fen that 1000 cats gave is left.
        assertEquals(5000, drawals.getAsJsonArray("results").get(0).getAsJsonObject().get("money").getAsLong());
        assertEquals(5000, api("GET", "user?income=true", null, me.token).getAsJsonObject("data").get("money").getAsLong());
    }

    @Test
    public void withdrawalAmountIsCheckedAgainstIncomeMinimumAndMaximum() throws Exception {
        // The server config is saved before the amounts change, so finally can restore the list.
        JsonObject config = api("GET", "config?cv=0&gv=1000000", null, null).getAsJsonObject("data");
        Account me = signup("bal_amount");
        approve(me);
        // 40000 cats show as 4,000 yuan; giveIncome buys 13 products for this (13 × 3180 = 41340,
        // the first total not below 40000).
        giveIncome(me, 40000);
        // the operators offer 0.5, 4000 and 5000 yuan
        admin("admin/config", "{\"WithDrawalValidMoneys\":[50,400000,500000]}");
        try {
            Activity main = login(me.name);
            // The config update has to run again to pick up the new amounts; loadConfig returns
            // only once the stored list matches the server's.
            loadConfig();
            Activity balance = openFromMe(main, R.id.siv_balance);
            waitFor(() -> "您已通过身份认证,可以提现啦".equals(ShadowToast.getTextOfLatestToast())
                    && text(balance, R.id.tv_money).startsWith("4,000\n"));
            assertEquals(View.VISIBLE, balance.findViewById(R.id.btn_submit).getVisibility());
            GridView grid = (GridView) balance.findViewById(R.id.gv_withdrawal_list);
            // The grid's first item, for the 50 entry, reads "0".
            assertEquals("0", grid.getAdapter().getItem(0));

            String[] toasts = {"提现金额必须大于10元", "每天申请提现总额上限不超过300000元", "提现金额大于可提现金额"};
            // Grid position i is paired with toasts[i]: the first amount is under the minimum, the
            // second is over the daily limit, and the third is over the 4,000 yuan of income.
            for (int i = 0; i < toasts.length; i++) {
                grid.setItemChecked(i, true);
                balance.findViewById(R.id.btn_submit).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            }
            // None of the three taps created a withdrawal on the server.
            assertEquals(0, api("GET", "withdrawal", null, me.token).getAsJsonObject("data").get("count").getAsInt());
        } finally {
            admin("admin/config", "{\"WithDrawalValidMoneys\":" + config.get("WithDrawalValidMoneys") + "}");
            // Clearing the cached config makes later tests read the restored list instead of this
            // test's amounts.
            ConfigManager.getInstance().clear("Config");
        }
    }

    @Test
    public void withdrawalHistoryShowsTotalAndPages() throws Exception {
        Account me = signup("bal_history");
        approve(me);
        // 210 cats give 21 yuan, enough for 21 withdrawals of 100 fen, which is one yuan each.
        giveIncome(me, 210);
        for (int i = 0; i < 21; i++) {
            api("POST", "withdrawal", "{\"money\":100}", me.token);
        }
        // the first one fails and leaves the total
        admin("admin/withdrawal", "{\"id\":" + firstWithdrawalId(me) + ",\"status\":4}");
        Activity balance = openFromMe(login(me.name), R.id.siv_balance);
        balance.findViewById(R.id.tv_withdrawals_history).performClick();
        IncomeDetailActivity history = (IncomeDetailActivity) follow(balance);

        // The first page holds 20 of the 21, and the total text reads 20 yuan: 21 sent less the 1
        // yuan that failed.
        waitFor(() -> history.getAdapter().getCount() == 20);
        assertTrue(texts(history).contains("20元"));
        history.onPullUpToRefresh(history.getRefreshView());
        // The pull up loads the second page, holding the remaining withdrawal in its processing
        // state.
        waitFor(() -> history.getAdapter().getCount() == 21);
        assertTrue(texts(history).contains("处理中"));
    }

    @Test
    public void withdrawalHistoryRetryAfterAFailedFirstLoadAsksForTheFirstPage() throws Exception {
        Account me = signup("bal_histretry");
        approve(me);
        giveIncome(me, 10);
        api("POST", "withdrawal", "{\"money\":100}", me.token);
        Activity balance = openFromMe(login(me.name), R.id.siv_balance);
        // Only the history's first request fails, so the error view shows and the retry's request
        // still reaches the server.
        failNextRequest("GET", "withdrawal");
        balance.findViewById(R.id.tv_withdrawals_history).performClick();
        IncomeDetailActivity history = (IncomeDetailActivity) follow(balance);
        MultiStateView states = history.getMultiStateView();
        waitFor(() -> states.getViewState() == MultiStateView.VIEW_STATE_ERROR);

        states.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).performClick();
        // The retry must ask for page one again; with one withdrawal on the server, that gives a
        // count of 1.
        waitFor(() -> history.getAdapter().getCount() == 1);
    }

    // ------------------------------------------------------------------ recharge and payment history

    @Test
    public void rechargeCreatesOrderAndUnpaidAnswerLeavesBalance() throws Exception {
        Account me = signup("bal_recharge");
        // A paid order of 600 credits 60, shown as " 60.00" before the test buys anything.
        pay(me, "{\"money\":600,\"cats\":60,\"attach\":0}");
        Activity recharge = openFromMe(login(me.name), R.id.siv_cats);
        assertEquals(RechargeActivity.class, recharge.getClass());
        GridView grid = (GridView) recharge.findViewById(R.id.gv_recharge_list);
        waitFor(() -> grid.getAdapter() != null && text(recharge, R.id.tv_balance).startsWith(" 60.00"));
        // The grid lists the 4 products the screen loads.
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(texts(recharge).contains("300钻石 赠送10"));
        assertTrue(texts(recharge).contains("¥30"));

        // Tapping the second product creates an order of 3000 that stays at status 0, and the
        // balance keeps its 60.
        tapProduct(grid, 1);
        waitFor(() -> "支付失败:支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = api("GET", "order", null, me.token).getAsJsonObject("data")
                .getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals(3000, order.get("money").getAsLong());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(60, api("GET", "user?balance=true", null, me.token).getAsJsonObject("data").get("balance").getAsLong());
        assertTrue(text(recharge, R.id.tv_balance).startsWith(" 60.00"));
    }

    @Test
    public void paidAnswerWithoutValidSignatureIsNotTakenAsPaid() throws Exception {
        Account me = signup("bal_forged");
        Activity recharge = openFromMe(login(me.name), R.id.siv_cats);
        GridView grid = (GridView) recharge.findViewById(R.id.gv_recharge_list);
        waitFor(() -> grid.getAdapter() != null);
        // The SDK is set to answer paid with a signature that does not verify; it is reset in
        // finally, so other tests get the normal answer.
        FenteNix.setPaidForTest("transid=1&appid=YOUR_FENTENIX_APP_ID&sign=AAAA");
        try {
            tapProduct(grid, 0);
            // The latest dialog is the loading dialog from the tap, and its closing marks the end
            // of the pay flow.
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor(() -> !loading.isShowing());
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            FenteNix.setPaidForTest(null);
        }
        // No success toast, one order and a balance of 0 show that this paid answer credited
        // nothing.
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, api("GET", "order", null, me.token).getAsJsonObject("data").get("count").getAsInt());
        assertEquals(0, api("GET", "user?balance=true", null, me.token).getAsJsonObject("data").get("balance").getAsLong());
    }

    @Test
    public void paymentHistoryListsOrdersOrToastsWhenEmpty() throws Exception {
        Account me = signup("bal_payhist");
        Activity recharge = openFromMe(login(me.name), R.id.siv_cats);
        recharge.findViewById(R.id.tv_right).performClick();
        Activity history = follow(recharge);
        assertEquals(IncreamentActivity.class, history.getClass());
        // A new account has no orders, so the history toasts instead of listing.
        waitFor(() -> "该用户尚无充值记录".equals(ShadowToast.getTextOfLatestToast()));

        // One paid order with attach 50 and one unpaid order are added; setRefreshing reloads, and
        // the paid one shows as 98.00 yuan, which is 9800 fen.
        pay(me, "{\"money\":9800,\"cats\":980,\"attach\":50}");
        api("POST", "order", "{\"money\":600,\"cats\":60,\"attach\":0}", me.token);
        ((com.handmark.pulltorefresh.library.PullToRefreshListView) history.findViewById(R.id.ptr_lv)).setRefreshing();
        waitFor(() -> texts(history).contains("未支付"));
        assertTrue(texts(history).contains("980钻石(赠送50)"));
        assertTrue(texts(history).contains("98.00元"));
    }

    @Test
    public void paymentHistoryPullUpAfterAFailedOneLoadsTheFailedPage() throws Exception {
        Account me = signup("bal_payretry");
        for (int i = 0; i < 21; i++) {
            api("POST", "order", "{\"money\":600,\"cats\":60,\"attach\":0}", me.token);
        }
        Activity recharge = openFromMe(login(me.name), R.id.siv_cats);
        recharge.findViewById(R.id.tv_right).performClick();
        Activity history = follow(recharge);
        PullToRefreshListView list = (PullToRefreshListView) history.findViewById(R.id.ptr_lv);
        PayHistoryFragment payments = null;
        // The payment fragment is found by type among the activity's fragments; if several match,
        // the last one wins.
        for (Fragment f : ((FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            payments = f instanceof PayHistoryFragment ? (PayHistoryFragment) f : payments;
        }
        // The list has header views, so its adapter is a HeaderViewListAdapter, and the counts
        // come from the wrapped MultiAdapter.
        MultiAdapter adapter = (MultiAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getCount() == 20);

        // The next order request fails; the second pull up must ask for that same page again, so
        // the count ends at 21 and not at 20.
        failNextRequest("GET", "order");
        payments.onPullUpToRefresh(list);
        waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        payments.onPullUpToRefresh(list);
        waitFor(() -> adapter.getCount() == 21);
    }

    // ------------------------------------------------------------------ pay SDK's cashier account screens

    @Test
    public void cashierAccountScreensOpenAsTheSdkStartsThem() {
        LoginEntity entry = new LoginEntity();
        entry.setLogin(true);
        // The account screens are started directly with a login entry, as the SDK starts them.
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(IpayAccountApi.TAG, entry));
        assertTrue(texts(login).contains("账号登录"));
        EditText secret = (EditText) viewWithText(login.getWindow().getDecorView(), "请输入密码");
        // The password field masks what is typed.
        assertTrue(secret.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);

        viewWithText(login.getWindow().getDecorView(), "注册新账号").performClick();
        Activity register = follow(login);
        assertEquals(RegisterActivity.class, register.getClass());
        ((EditText) viewWithText(register.getWindow().getDecorView(), "请输入手机号")).setText("13800138000");
        ((EditText) viewWithText(register.getWindow().getDecorView(), "请输入短信验证码")).setText("123456");
        viewWithText(register.getWindow().getDecorView(), "下一步").performClick();

        Activity password = follow(register);
        assertEquals(SetPasswordActivity.class, password.getClass());
        assertTrue(texts(password).contains("设置密码"));
        // The phone typed on the register screen comes back masked in the prompt.
        assertTrue(texts(password).contains("你已支付成功！我们将为您创建账号138****8000，为保障您的银行卡安全，请设置支付密码"));
    }

    @Test
    public void cashierLoginErrorWithoutMessageToastsTheFallbackText() {
        // Before the SDK's init the transport's error reply carries no message.
        Context sdkContext = AppContext.getInstance().context;
        // The SDK context is cleared for this test only and restored in finally, so other tests
        // keep a working SDK.
        AppContext.getInstance().context = null;
        try {
            LoginEntity entry = new LoginEntity();
            entry.setLogin(true);
            Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                    .putExtra(IpayAccountApi.TAG, entry));
            View root = login.getWindow().getDecorView();
            ((EditText) viewWithText(root, "请输入手机号")).setText("13800138000");
            ((EditText) viewWithText(root, "请输入密码")).setText("secret1");
            clickText(root, "登录");
            // The loading dialog is taken from the login manager, to know when the request has
            // ended.
            IPayLoadingDialog loading = IpayLoginManager.getInstance().loadingDialog;
            waitFor(() -> !loading.isShowing());
            assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        } finally {
            AppContext.getInstance().context = sdkContext;
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A user signed up on the server: its id, token and name. */
    static final class Account {
        String id;
        String token;
        String name;
    }

    static Account signup(String name) throws Exception {
        Account a = new Account();
        a.name = name;
        // newUser registers the name on the server and returns its JSON, from which the id and
        // token are read.
        JsonObject user = newUser(name);
        a.id = idOf(user);
        a.token = tokenOf(user);
        return a;
    }

    /** A back-office call that must succeed. */
    static void admin(String path, String json) throws Exception {
        JsonObject answer = api("POST", path, json, null);
        // The whole answer is the assertion message, so a failing back-office call shows the
        // server's reply.
        assertEquals(answer.toString(), 0, answer.getAsJsonObject("result").get("code").getAsInt());
    }

    /** The account orders a product and the back office reports it paid. */
    static void pay(Account a, String product) throws Exception {
        // The order's transactionId is what the back office marks as paid.
        String order = api("POST", "order", product, a.token).getAsJsonObject("data").get("transactionId").getAsString();
        admin("admin/pay", "{\"transactionId\":\"" + order + "\"}");
    }

    /** Another user buys coins and sends cats of gifts (1 cat each) to the account. */
    static void giveIncome(Account to, int cats) throws Exception {
        Account fan = signup(to.name + "_fan");
        // The step of 3180 is the product's 2980 cats plus its 200 attach. The loop buys until
        // that covers the cats asked for: 1000 cats need one purchase and 40000 need 13. One gift
        // call with count cats then sends them all.
        for (int bought = 0; bought < cats; bought += 3180) {
            pay(fan, "{\"money\":29800,\"cats\":2980,\"attach\":200}");
        }
        api("POST", "sendGift", "{\"userId\":" + to.id + ",\"giftId\":\"1\",\"count\":" + cats + "}", fan.token);
    }

    /** The account sends its identity details (with a stored photo) for review. */
    static void submitVerify(Account a) throws Exception {
        // The photo is a URL already on the server, so nothing is uploaded, and a later resubmit
        // keeps it.
        JsonObject answer = api("PUT", "user", "{\"name\":\"张三\",\"phone\":\"13800138000\",\"id\":\"110101199003071234\","
                + "\"alipay\":\"zhangsan@alipay\",\"creditPic\":\"" + baseUrl + "files/id.png\"}", a.token);
        assertEquals(answer.toString(), 0, answer.getAsJsonObject("result").get("code").getAsInt());
    }

    static void approve(Account a) throws Exception {
        submitVerify(a);
        // Status 2 is the approved state that the withdrawal tests start from.
        admin("admin/verify", "{\"userId\":" + a.id + ",\"status\":2}");
    }

    static int firstWithdrawalId(Account a) throws Exception {
        JsonObject data = api("GET", "withdrawal", null, a.token).getAsJsonObject("data");
        int count = data.get("count").getAsInt();
        // Page count with limit 1 is the item in the last position; with 21 withdrawals, that is
        // page 21 of one-item pages.
        JsonObject last = api("GET", "withdrawal?page=" + count + "&limit=1", null, a.token).getAsJsonObject("data");
        return last.getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Runs the config update that the application started (the host runs started services) and
     * waits until the config it saves is the server's.
     */
    static void loadConfig() throws Exception {
        // Running the started services again makes the config update fetch from the server afresh.
        runStartedServices();
        // Gson reads the JSON numbers as Doubles, so they are compared by doubleValue against the
        // stored Longs. Only the size and the second entry are compared, which needs at least two
        // amounts.
        List<?> wanted = new com.google.gson.Gson().fromJson(
                api("GET", "config?cv=0&gv=1000000", null, null).getAsJsonObject("data").get("WithDrawalValidMoneys"), List.class);
        waitFor(() -> {
            ConfigInfo info = ConfigManager.getInstance().getConfigInfo();
            return info != null && info.getDrawalMoneys() != null && info.getDrawalMoneys().size() == wanted.size()
                    && info.getDrawalMoneys().get(1).doubleValue() == ((Number) wanted.get(1)).doubleValue();
        });
    }

    /** Opens the Me tab of the main screen and taps one of its rows; returns the screen it opens. */
    static Activity openFromMe(Activity main, int row) {
        // Tab 2 is the Me tab; its rows exist only once the page is built, hence the wait.
        tab(main, 2);
        waitFor(() -> main.findViewById(row) != null);
        main.findViewById(row).performClick();
        return follow(main);
    }

    static void fill(Activity form, String name, String phone, String id, String alipay) {
        ((EditText) form.findViewById(R.id.cet_real_name)).setText(name);
        ((EditText) form.findViewById(R.id.cet_phone_number)).setText(phone);
        ((EditText) form.findViewById(R.id.cet_userid)).setText(id);
        ((EditText) form.findViewById(R.id.cet_alipay_account)).setText(alipay);
    }

    /** Taps the photo, chooses the album and answers the picker with a picture file. */
    static void choosePhoto(Activity form) throws Exception {
        form.findViewById(R.id.iv_select_photo).performClick();
        dialogText("从相册选择").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent picker;
        // Other activities may have been started for a result before the picker, so intents are
        // taken until the picker's.
        do {
            picker = shadowOf(form).getNextStartedActivityForResult().intent;
        } while (!picker.getComponent().getClassName().equals(PickerActivity.class.getName()));
        File photo = new File(form.getCacheDir(), "id-card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small real PNG is written, so the form gets a file it can decode and upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is the "output" extra, holding an array of file paths.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("output", new String[]{photo.getAbsolutePath()}));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tapProduct(GridView grid, int position) {
        // The item view comes from the adapter and the id equals the position, as a real tap would
        // pass them.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** The view with this text in the dialog shown last, or null. */
    static View dialogText(String text) {
        Dialog dialog = shownDialog();
        // Null while no dialog is shown, so waitFor can poll on it.
        return dialog == null ? null : viewWithText(dialog.getWindow().getDecorView(), text);
    }
}
