/*
 * Template for the card-payment pages. Subclasses supply the page id, title, element names and
 * hints, and onCreate builds one EditText per hint. submit reads the fields back in the same
 * order, pairs each value with the element name at its index, and sends a PageRequest through
 * PayTaskManager, with PageSubmitListener handling the reply. fields is filled in onCreate, before
 * the submit button exists.
 */
package com.fentenix.fastpay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.interfaces.activity.BaseActivity;
import com.fentenix.payflow.PayHelper;
import com.fentenix.payflow.PayTaskManager;
import com.fentenix.payflow.protocol.request.PageRequest;
import com.fentenix.protocol.element.Element;

/**
 * One page of the card payment, built in code: a title, one field per element and a submit button.
 * Submit sends the filled-in elements as a PageRequest for the page's id.
 */
public abstract class PageActivity extends BaseActivity {
    /**
     * submit reads this array by element index, so hints and elementNames must be the same length.
     */
    private EditText[] fields;

    /** The page id the server named this page by (cardno, cardinfo, verifycode). */
    abstract String pageId();

    abstract String pageTitle();

    /** Element names sent to the server, one field each. */
    abstract String[] elementNames();

    /** The hint of each field, in the order of elementNames. */
    abstract String[] hints();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView at the end of onCreate, because Android rejects
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 20 dp turned into pixels and truncated, for example 60 px at density 3.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(pageTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        String[] hints = hints();
        fields = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(hints[i]);
            fields[i].setSingleLine(true);
            root.addView(fields[i]);
        }
        Button submit = new Button(this);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submit);
        setContentView(root);
    }

    final void submit() {
        String[] names = elementNames();
        Element[] elements = new Element[names.length];
        for (int i = 0; i < names.length; i++) {
            String value = fields[i].getText().toString().trim();
            // Checking stops at the first empty field and shows its hint as the message; nothing
            // is sent unless every field has text.
            if (TextUtils.isEmpty(value)) {
                showToastAtCenter(fields[i].getHint().toString());
                return;
            }
            elements[i] = new Element();
            elements[i].name = names[i];
            elements[i].value = value;
        }
        PageRequest request = new PageRequest(pageId(), elements);
        request.setTokenId(PayHelper.tokenId);
        // The loading indicator shown here is hidden again through PageSubmitListener.dismissPD.
        PayHelper.showLoading(this);
        // PayTask is an inner class of the PayTaskManager singleton, so it is created through the
        // instance. The page id goes both into TaskParams and into the request.
        PayTaskManager.getInstance().new PayTask(new PayTaskManager.TaskParams(pageId(), request,
                new PageSubmitListener(this))).execute();
    }
}
