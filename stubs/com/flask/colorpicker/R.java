// Stand-in for flask colorpicker's R (its dimen, id and layout classes). There are no library resources here:
// dimen values are in dp, and ColorPickerDialogBuilder.getDimensionAsPx(Context, int) turns them into pixels;
// the id and layout values are not resource ids: they are only used on the builder's colour-edit and
// colour-preview paths, which are off (ColorPickerDialogBuilder.isColorEditEnabled and .isPreviewEnabled are false
// and nothing sets them).
package com.flask.colorpicker;

public final class R {

    public static final class dimen {

        public static final int default_slider_height = 36;
    }

    public static final class id {

        public static final int image_preview = 1;
    }

    public static final class layout {

        public static final int picker_edit = 1;
        public static final int color_preview = 2;
        public static final int color_selector = 3;
    }
}
