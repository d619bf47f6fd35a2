/*
 * Acts on PickerActivity.albumPopup. If the popup is showing, it hides it. Otherwise it creates
 * the PopupWindow if needed and drops it below the bottom bar.
 */
package com.ralsaren.pickerlib;

import android.view.View;
import android.widget.PopupWindow;

import com.ralsaren.pickerlib.util.ViewUtils;

/**
 * 专辑按钮监听器
 *
 * <p/>
 * 点击后显示或隐藏专辑列表
 */
final class AlbumToggleListener implements View.OnClickListener {
    final PickerActivity activity;

    AlbumToggleListener(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        View bottomLayout = activity.findViewById(ResourceIds.Ids.bottomLayout);
        if (activity.albumPopup.isPopupShowing()) {
            //如果显示侧隐藏
            activity.albumPopup.hide();
        } else {
            //未显示则显示
            AlbumPopup albumPopup = activity.albumPopup;
            // The window is built only once, so its size is fixed from the measured values at that
            // first show and reused on later toggles.
            if (albumPopup.popupWindow == null) {
                albumPopup.popupWindow = new PopupWindow(albumPopup.contentView);
                View widthRoot = ViewUtils.findContentView(bottomLayout);
                if (widthRoot == null) {
                    throw new IllegalStateException("anchor is not in content view");
                }
                // Width matches the content root reached from the bottom bar, so the list spans
                // the content area.
                albumPopup.popupWindow.setWidth(widthRoot.getMeasuredWidth());
                // Same lookup from the same anchor, so this yields the same root as widthRoot.
                View heightRoot = ViewUtils.findContentView(bottomLayout);
                if (heightRoot == null) {
                    throw new IllegalStateException("anchor is not in content view");
                }
                // 高度为内容区域高度减去底部栏高度
                albumPopup.popupWindow.setHeight((int) (heightRoot.getMeasuredHeight()
                        - albumPopup.context.getResources().getDimension(ResourceIds.Dimens.bottomHeight)));
            }
            if (!albumPopup.popupWindow.isShowing()) {
                // Placed directly below bottomLayout. For example, a content height of 1800 px and
                // a bottomHeight of 144 px give a 1656 px window, and the float difference is
                // truncated to int.
                albumPopup.popupWindow.showAsDropDown(bottomLayout);
            }
        }
    }
}
