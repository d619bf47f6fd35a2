/*
 * Shows one GiftNum entry in one of two modes. A zero count shows only the description, at a
 * larger size. Any other count shows the number and hides the description. The layout is
 * item_gift_num.
 */
package cn.evladex.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;
import cn.evladex.live.bean.GiftNum;

public class GiftNumItemView extends BaseRelativeItemView<GiftNum> {

    @Bind(R.id.tv_gift_num)
    TextView tv_gift_num;

    @Bind(R.id.tv_gift_desc)
    TextView tv_gift_desc;

    public GiftNumItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_num;
    }

    @Override
    public void bind(GiftNum data) {
        // For example, count 0 hides the number and shows the description at 18sp, while count 10
        // shows "10" and hides the description.
        if (data.getCount()==0){
            tv_gift_desc.setTextSize(18);
            tv_gift_desc.setVisibility(View.VISIBLE);
            tv_gift_desc.setText(data.getDesc());
            tv_gift_num.setVisibility(View.GONE);
        }else{
            tv_gift_desc.setVisibility(View.GONE);
            tv_gift_desc.setText(data.getDesc());
            tv_gift_num.setVisibility(View.VISIBLE);
            // Concatenating with an empty string makes the count into text; passing the int
            // directly would make setText treat it as a string resource id.
            tv_gift_num.setText(""+data.getCount());
        }
    }

}
