/*
 * Looks up three title-bar views by resource name once, in the constructor, and keeps them. Each
 * setter writes only when its lookup found a view, so a bar without a part ignores that setter and
 * no error is raised.
 */
package com.fentenix.account.channel.ipay.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentenix.ui.resource.ResourceStrings;

/**
 * Sets the texts and the right-hand image of an account screen's title bar
 * (layout ipay_account_ui_title_bar_activity). A part the bar does not have is left out.
 */
public class TitleBarManageOpenID {
    private final TextView masterTitle;
    private final TextView subTitle;
    private final ImageView rightImage;

    public TitleBarManageOpenID(Activity activity, View titleBar) {
        masterTitle = (TextView) find(activity, titleBar, "tv_left_title_master");
        subTitle = (TextView) find(activity, titleBar, "tv_left_title_sub");
        rightImage = (ImageView) find(activity, titleBar, "iv_right_button");
    }

    public void setMasterTitle(String title) {
        if (masterTitle != null) {
            masterTitle.setText(title);
        }
    }

    public void setSubTitle(String title) {
        if (subTitle != null) {
            subTitle.setText(title);
        }
    }

    /** Shows resId (when not -1) in the right-hand image and sets its visibility. */
    public void setRightImageView(int resId, int visibility) {
        if (rightImage != null) {
            // -1 keeps the current image and changes only the visibility; for example,
            // setRightImageView(-1, View.GONE) just hides it.
            if (resId != -1) {
                rightImage.setImageResource(resId);
            }
            rightImage.setVisibility(visibility);
        }
    }

    private static View find(Activity activity, View titleBar, String name) {
        int id = ResourceStrings.getResId(activity, "id", name);
        // An id of 0 is taken as not found and stored as null; findViewById can also give null
        // when the bar lacks that id.
        return id == 0 ? null : titleBar.findViewById(id);
    }
}
