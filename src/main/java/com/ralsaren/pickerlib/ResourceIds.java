/*
 * Constant resource IDs for the picker's layouts, dimensions, view IDs, strings and one styleable,
 * grouped in nested classes by resource kind. AlbumAdapter and PhotoAdapter read item_album,
 * item_photo, albumSize and their row and cell view IDs from here.
 */
package com.ralsaren.pickerlib;

/**
 * These numbers are used as resource IDs, so each must equal the ID of the same resource in the
 * built package. If they differ, layouts, views and strings are looked up wrongly or not found.
 */
public final class ResourceIds {
    /**
     * Layout IDs. Each must name a layout that holds the view IDs the code looks up in it.
     */
    public static final class Layouts {
        /**
         * These are passed to setContentView and inflate.
         */
        public static final int custom_title = 2130968644;

        public static final int picker_activity = 2130968792;
        public static final int item_album = 2130968754;
        public static final int item_photo = 2130968775;
        public static final int layout_album_popup = 2130968782;
        public static final int album_content = 2130968627;
    }

    /**
     * Dimension IDs. Callers cast the float pixel value to int, which drops any fraction.
     */
    public static final class Dimens {
        /**
         * These are read through getDimension, which returns pixels.
         */
        public static final int albumFontSize = 2131165251;
        public static final int albumItemPadding = 2131165252;
        /**
         * albumSize sets both the album cover size and the grid thumbnail size passed to
         * ImageLoader.
         */
        public static final int albumSize = 2131165253;
        public static final int albumTextMargin = 2131165254;
        public static final int bottomHeight = 2131165258;
        public static final int bottomLeft = 2131165259;
        public static final int custom_title_height = 2131165265;
        public static final int choiceAlbumMargin = 2131165260;
        public static final int popupMarginTop = 2131165418;
    }

    public static final class Ids {
        /**
         * These are passed to findViewById. They must match the IDs in the inflated layouts, or
         * the lookups return null.
         */
        public static final int ivIcon = 2131558616;
        public static final int title = 2131558474;

        /**
         * pick is the view ID of the pick button; the string of the same name is in Strings.
         */
        public static final int pick = 2131559078;

        public static final int photoWall = 2131559075;
        public static final int bottomLayout = 2131559076;
        public static final int choiceAlbum = 2131559077;

        public static final int albumPanel = 2131558582;
        public static final int album_list = 2131559058;
        /**
         * album_rb, album_iv, album_name and picNum are looked up in item_album rows; checkBox and
         * imageView below are looked up in item_photo cells.
         */
        public static final int album_rb = 2131559020;
        public static final int album_iv = 2131559021;
        public static final int album_name = 2131559022;
        public static final int picNum = 2131559023;
        public static final int checkBox = 2131559052;
        public static final int imageView = 2131558914;
    }

    public static final class Strings {
        public static final int choiceAlbum = 2131099690;

        /**
         * The pick text takes the checked count and the limit, and over_text takes the limit.
         */
        public static final int pick = 2131099867;

        public static final int over_text = 2131099860;
    }

    /**
     * Attribute array for the CheckedFrameLayout styleable. The index constant below must point at
     * the checkableViewId entry, so adding an attribute means updating both.
     */
    public static final class Styleable {
        public static final int[] CheckedFrameLayout = new int[]{2130772008};
        /**
         * This is an index into the CheckedFrameLayout attribute array above.
         */
        public static final int CheckedFrameLayout_checkableViewId = 0;
    }
}
