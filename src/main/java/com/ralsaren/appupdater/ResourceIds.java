/*
 * Holds fixed int constants in nested classes by kind: view ids, drawables, attributes, layouts,
 * one mipmap, and a styleable array with indexes into it. Each value is a literal and none is
 * computed at run time.
 */
package com.ralsaren.appupdater;

public final class ResourceIds {

    public final static class Id {
        public static final int dialog_cancel = 0x7f0d02ba;
        public static final int dialog_desc = 0x7f0d02b8;
        public static final int dialog_title = 0x7f0d00da;
        public static final int dialog_update = 0x7f0d02b9;
        public static final int iv = 0x7f0d0293;
        public static final int prg = 0x7f0d0295;
        public static final int prg_tv = 0x7f0d0294;
        public static final int title = 0x7f0d004a;
    }

    public final static class Drawable {
        public static final int button_cancel_bg_focused = 0x7f020076;
        public static final int button_cancel_bg_normal = 0x7f020077;
        public static final int button_cancel_bg_selector = 0x7f020078;
        public static final int button_cancel_bg_tap = 0x7f020079;
        public static final int button_ok_bg_focused = 0x7f02007a;
        public static final int button_ok_bg_normal = 0x7f02007b;
        public static final int button_ok_bg_selector = 0x7f02007c;
        public static final int button_ok_bg_tap = 0x7f02007d;
        public static final int cancel_background = 0x7f02007e;
        public static final int confire_background = 0x7f02007f;
        public static final int ic_download = 0x7f0200a1;
        public static final int update_dialog_background = 0x7f02019a;
    }

    /**
     * The UpdateDialog array below repeats these three values, so a change here must also be made
     * there.
     */
    public final static class Attr {
        public static final int ud_background = 0x7f010119;
        public static final int ud_cancelBackground = 0x7f01011b;
        public static final int ud_confireBackground = 0x7f01011a;
        public static final int updateDialogStyle = 0x7f010006;
    }

    public static final class Layout {
        public static final int notification = 0x7f0400cf;
        public static final int update_dialog = 0x7f0400e3;
        public static final int update_dialog_title = 0x7f0400e4;
    }

    public final static class Mipmap {
        public static final int ic_launcher = 0x7f030085;
    }

    /**
     * Each index constant is a position within the UpdateDialog array, not an attribute id. For
     * example, ud_cancelBackground is index 2 because the third entry equals
     * Attr.ud_cancelBackground.
     */
    public final static class UpdateDialogStyleable {
      /**
       * Order matters: reordering these entries without changing the indexes below would make each
       * index point at a different attribute.
       */
      public static final int[] UpdateDialog = { 0x7f010119, 0x7f01011a, 0x7f01011b };
      public static final int UpdateDialog_ud_background = 0;
      public static final int UpdateDialog_ud_cancelBackground = 2;
      public static final int UpdateDialog_ud_confireBackground = 1;
    }
}
