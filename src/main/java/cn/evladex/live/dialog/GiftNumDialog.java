/*
 * Lets the user key in a gift quantity on a digit pad docked to the bottom of the screen. The
 * chosen number exists only as decimal text in numText. Digit taps append through appendDigit,
 * clear resets the text to "0", delete drops the last digit, and complete parses the text, passes
 * it to the listener if there is one, and dismisses. Tapping the rl_num_back area dismisses
 * without a callback. Every clickable view shares this dialog as its one click listener, and
 * onClick branches on the view id.
 */
package cn.evladex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evladex.live.R;
import cn.evladex.live.bean.Gift;

/**
 * 选择礼物数量的数字键盘对话框。
 */
public final class GiftNumDialog extends Dialog implements View.OnClickListener {

    /**
     * 数量选择完成回调
     */
    public interface OnNumberChosenListener {

        /**
         * Receives the parsed quantity, which is 0 when complete is tapped before any digit is
         * entered.
         */
        void onNumberChosen(int number);
    }

    /**
     * Backdrop area whose click dismisses the dialog.
     */
    RelativeLayout numBackLayout;
    /**
     * May be null; complete then only dismisses.
     */
    OnNumberChosenListener listener;

    /**
     * Only its name is read, so it must not be null.
     */
    Gift gift;

    TextView numText;
    TextView nameText;
    Button completeButton;

    /**
     * Digit keys 0 to 9, plus clear, each found by id in the constructor.
     */
    TextView num1;
    TextView num2;
    TextView num3;
    TextView num4;
    TextView num5;
    TextView num6;
    TextView num7;
    TextView num8;
    TextView num9;
    TextView num0;
    TextView clearText;

    ImageView deleteImage;

    /**
     * Sets things up in order: content first so findViewById finds the views, then the listeners,
     * then bottom placement, then the initial text.
     */
    public GiftNumDialog(Context context, Gift gift, OnNumberChosenListener listener) {
        super(context, R.style.Dialog_Theme);

        this.gift = gift;
        this.listener = listener;

        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_choose_num);

        numBackLayout = (RelativeLayout) findViewById(R.id.rl_num_back);
        numText = (TextView) findViewById(R.id.tv_choose_num);
        nameText = (TextView) findViewById(R.id.tv_name);
        completeButton = (Button) findViewById(R.id.btn_choose_complete);

        num0 = (TextView) findViewById(R.id.tv_num0);
        num1 = (TextView) findViewById(R.id.tv_num1);
        num2 = (TextView) findViewById(R.id.tv_num2);
        num3 = (TextView) findViewById(R.id.tv_num3);
        num4 = (TextView) findViewById(R.id.tv_num4);
        num5 = (TextView) findViewById(R.id.tv_num5);
        num6 = (TextView) findViewById(R.id.tv_num6);
        num7 = (TextView) findViewById(R.id.tv_num7);
        num8 = (TextView) findViewById(R.id.tv_num8);
        num9 = (TextView) findViewById(R.id.tv_num9);
        clearText = (TextView) findViewById(R.id.tv_clear);

        deleteImage = (ImageView) findViewById(R.id.iv_delete);

        num0.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);
        numBackLayout.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        clearText.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Docked to the bottom at full width, with the height wrapping content.
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);

        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        nameText.setText(gift.getName());
        // The number starts at "0", as clear and delete leave it, so complete and delete always
        // find a number.
        numText.setText("0");
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_num_back:
                // Closes without calling the listener and discards the number typed so far.
                dismiss();
                break;

            // The digit keys differ only in the digit they pass to appendDigit.
            case R.id.tv_num1: //1
                appendDigit(1);
                break;

            case R.id.tv_num2: //2
                appendDigit(2);
                break;

            case R.id.tv_num3: //3
                appendDigit(3);
                break;

            case R.id.tv_num4: //4
                appendDigit(4);
                break;

            case R.id.tv_num5: //5
                appendDigit(5);
                break;

            case R.id.tv_num6: //6
                appendDigit(6);
                break;

            case R.id.tv_num7: //7
                appendDigit(7);
                break;

            case R.id.tv_num8: //8
                appendDigit(8);
                break;

            case R.id.tv_num9: //9
                appendDigit(9);
                break;

            case R.id.tv_num0: //0
                appendDigit(0);
                break;

            case R.id.tv_clear:
                numText.setText("0");
                break;

            case R.id.iv_delete:
                String originNum = numText.getText().toString();
                // A single digit becomes "0" instead of empty text: "7" gives "0", and "123" gives
                // "12".
                if (originNum.length() == 1) {
                    numText.setText("0");
                } else {
                    String result = originNum.substring(0, originNum.length() - 1);
                    numText.setText(result);
                }
                break;

            case R.id.btn_choose_complete:
                String num = numText.getText().toString();
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onNumberChosen(Integer.parseInt(num));
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Works on the displayed text, because the dialog keeps no separate numeric field.
     */
    private void appendDigit(final int digit) {
        final StringBuilder sb = new StringBuilder();
        final String curText = numText.getText().toString();
        // A lone "0" is replaced, so leading zeros never build up. "0" plus 5 gives "5", and "12"
        // plus 3 gives "123". A digit that would take the number past the int range is dropped,
        // so complete can always parse the text.
        if (curText.equals("0")) {
            sb.append(String.valueOf(digit));
        } else if (Long.parseLong(curText) * 10 + digit <= Integer.MAX_VALUE) {
            sb.append(curText).append(digit);
        } else {
            sb.append(curText);
        }
        numText.setText(sb.toString());
    }
}
