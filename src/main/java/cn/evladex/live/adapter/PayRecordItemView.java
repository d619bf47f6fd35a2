/*
 * Horizontal row showing one PayRecord: payment channel, creation time, amount and a result line
 * that depends on status. All views come from the item_pay_record layout.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.PayRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PayRecordItemView extends BaseLinearItemView<PayRecord> {

    public PayRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayRecordItemView(Context context) {
        super(context);
    }

    public PayRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getOrientation() {
        return LinearLayout.HORIZONTAL;
    }

    @Bind(R.id.tv_pay_channel)
    TextView tv_pay_channel;
    @Bind(R.id.tv_pay_date)
    TextView tv_pay_date;
    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;
    @Bind(R.id.tv_pay_cats)
    TextView tv_pay_cats;

    @Override
    public int getLayoutId() {
        return R.layout.item_pay_record;
    }

    @Override
    public void bind(PayRecord payRecord) {
        // A null type maps to the first entry of the pay_type array. Otherwise the type value is
        // used directly as the array index.
        tv_pay_channel.setText(getArray(R.array.pay_type)[payRecord.getType() == null ?
                0 : payRecord.getType()]);
        // createTime is in seconds. Multiplying by 1000L in long arithmetic gives the milliseconds
        // Date expects.
        Date date = new Date(payRecord.getCreateTime() * 1000L);
        // A new formatter is built per bind, using the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        tv_pay_date.setText(sdf.format(date));

        // Status 0 shows the unpaid text, 1 the diamonds line, and any other value the failure
        // text.
        if (payRecord.getStatus() == 0) {
            tv_pay_cats.setText("未支付");
        } else if (payRecord.getStatus() == 1) {
            // Fills receive_diamonds_unit with cats and attach, reading each as 0 when null.
            tv_pay_cats.setText(getString(R.string.receive_diamonds_unit,
                    payRecord.getCats() == null ? 0 : payRecord.getCats(),
                    payRecord.getAttach() == null ? 0 : payRecord.getAttach()));
        } else {
            tv_pay_cats.setText("支付失败");
        }
        // The amount is in hundredths; dividing by 100.0 in double arithmetic turns 1999 into
        // 19.99.
        tv_pay_money.setText(getString(R.string.money_float, payRecord.getMoney().longValue() / 100.0));
    }

    /**
     * 若资源中包含多个参数且占据位置，如<b>"%d, then %d...."</b>
     * 传入的参数需要动态设置，可以使用这个方法
     *
     * @param res  资原id
     * @param args 资源所需的参数
     * @return 格式化后的中的字符串
     */
    private String getString(int res, Object... args) {
        // Passes the arguments on to Resources.getString, which formats them into the resource's
        // placeholders.
        return getResources().getString(res, args);
    }

    private String[] getArray(int source) {
        return getResources().getStringArray(source);
    }
}
