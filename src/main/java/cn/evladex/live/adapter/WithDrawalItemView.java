/*
 * Horizontal row for a withdrawal request, showing its amount, the day it was created and a status
 * word.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.DrawalApply;
import cn.garratec.util.TimeUtil;

import java.util.Date;

public class WithDrawalItemView extends BaseLinearItemView<DrawalApply> {

    public WithDrawalItemView(Context context) {
        super(context);
    }

    @Override
    public int getOrientation() {
        return HORIZONTAL;
    }

    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_status)
    TextView tv_status;

    @Override
    public int getLayoutId() {
        return R.layout.item_withdrawal;
    }

    @Override
    public void bind(DrawalApply drawalApply) {
        // Divides the amount by 100. With an integer amount the fraction is dropped, so 12345
        // becomes 123.
        tv_money.setText(getString(R.string.money,drawalApply.getMoney() / 100L));
        // Seconds times 1000 give milliseconds; only the date part is formatted.
        String format = TimeUtil.dateToString(new Date(drawalApply.getCreateTime() * 1000L), "yyyy-MM-dd");
        tv_date.setText(format);
        String statusText;
        // Status 2 shows success and 4 shows failure. Every other value, including unknown ones,
        // reads as processing.
        switch (drawalApply.getStatus()){
            case 2: //成功
                statusText = "提现成功";
                break;
            case 4:
                statusText = "失败";
                break;
            default:
                statusText = "处理中";
                break;
        }
        tv_status.setText(statusText);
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
        // Formats the given arguments into the string resource's placeholders.
        return getResources().getString(res, args);
    }
}
