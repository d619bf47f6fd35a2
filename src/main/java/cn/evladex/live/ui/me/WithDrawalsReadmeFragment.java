/*
 * Static readme page: initView parses the readme string resource as HTML with Html.fromHtml and
 * shows the styled result in the single bound text view.
 */
package cn.evladex.live.ui.me;

import android.text.Html;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import cn.evladex.live.R;

public class WithDrawalsReadmeFragment extends BaseUserFragment {
    @Bind(R.id.tv_readme)
    TextView tv_readme;
    @Override
    public int rootLayoutId() {
        return R.layout.fragment_withdrawals_readme;
    }

    @Override
    public void initView(LayoutInflater inflate) {
        tv_readme.setText(Html.fromHtml(getString(R.string.readme)));
    }
}
