/*
 * Helpers for drawing user badges. Level, type and title icons are looked up by building a
 * drawable field name from a prefix and a number, then reading it from R.drawable by reflection.
 * The decoded bitmaps feed RichTextBuilder to compose a nickname line with gender and level icons.
 * The navigation bar height helper and the number formatter stand apart from the badge code.
 */
package cn.evladex.live.emoticon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

import cn.evladex.live.LiveApplication;
import cn.evladex.live.R;
import cn.evladex.live.bean.User;

public final class UserBadgeUtils {
    /**
     * Reads the system navigation_bar_height dimension; when the id lookup or read fails, the
     * exception is printed and 0 is returned.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int result = 0;
        try {
            result = resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the static field named prefix + level on R.drawable, e.g. "userlevel_" + "5" reads
     * userlevel_5. Returns -1 if the field is missing or its value is not an integer.
     */
    private static int getResourceId(String prefix, String level) {
        int resId = -1;
        try {
            Field field = R.drawable.class.getDeclaredField(prefix + level);
            String resIdStr = field.get(null).toString();
            resId = Integer.parseInt(resIdStr);
        } catch (Exception ignore) {
        }
        return resId;
    }

    public static Bitmap getLevelBadge(String level) {
        if (TextUtils.isEmpty(level)) {
            // A null or empty level falls back to level 1; text that is not a number throws
            // NumberFormatException here.
            level = "1";
        }
        return getBadgeBitmap("userlevel_", Integer.parseInt(level));
    }

    /**
     * Null and negative numbers both become "0"; for example -5 gives "0" and 7 gives "7".
     */
    public static String toNonNegativeString(Integer num) {
        if (num == null) {
            return "0";
        }
        if (num < 0) {
            num = 0;
        }
        return String.valueOf(num);
    }

    public static Bitmap getTypeBadge(String type) {
        Bitmap result = null;
        if (!TextUtils.isEmpty(type)) {
            // An unparsable type stays 0, so it yields no badge, as 0 and negative types do.
            int typeInt = 0;
            try {
                typeInt = Integer.parseInt(type);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (typeInt > 0) {
                result = getBadgeBitmap("usertype_", typeInt);
            }
        }
        return result;
    }

    public static Bitmap getBadgeBitmap(String prefix, Integer level) {
        // A null level reads badge 1; e.g. prefix usertype_ and level 2 read
        // R.drawable.usertype_2, and a missing field returns null.
        int resId = getResourceId(prefix, level == null ? "1" : String.valueOf(level));
        if (resId == -1) {
            return null;
        }
        return BitmapFactory.decodeResource(LiveApplication.getInstance().getResources(), resId);
    }

    public static void setUserTitleIcon(User user, ImageView titleIcon) {
        if (user == null) {
            titleIcon.setVisibility(View.GONE);
        } else {
            Integer title = user.getTitle();
            // title 3 has its own badge; other positive titles show the VIP icon only for VIP users
            if (title == null) {
                titleIcon.setVisibility(View.GONE);
            } else {
                if (title > 0) {
                    if (title != 3) {
                        // The VIP image is set even when the view is hidden for a non-VIP user.
                        titleIcon.setVisibility(user.isVIP() ? View.VISIBLE : View.GONE);
                        // A view tagged with a non-empty String gets the large VIP icon; the tag
                        // must be a String or null.
                        if (TextUtils.isEmpty((String) titleIcon.getTag())) {
                            titleIcon.setImageResource(R.mipmap.ic_vip);
                        } else {
                            titleIcon.setImageResource(R.mipmap.ic_vip_large);
                        }
                    } else {
                        titleIcon.setVisibility(View.VISIBLE);
                        titleIcon.setImageResource(R.drawable.usertype_3);
                    }
                } else {
                    titleIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    public static RichTextBuilder buildUserInfoText(String nickname, int gender, int level) {
        RichTextBuilder builder = new RichTextBuilder();
        // Gender 2 selects the women icon; any other value selects the man icon.
        int genderImgId = gender == 2 ? R.mipmap.ic_women : R.mipmap.ic_man;
        builder.appendText(nickname);
        builder.appendText(" ");
        builder.appendImage(BitmapFactory.decodeResource(builder.context.getResources(), genderImgId));
        builder.appendText(" ");
        // A level with no matching drawable gives a null bitmap, which createImageSpan turns into
        // an empty piece.
        builder.appendRightImage(UserBadgeUtils.getBadgeBitmap("userlevel_", level));
        return builder;
    }
}
