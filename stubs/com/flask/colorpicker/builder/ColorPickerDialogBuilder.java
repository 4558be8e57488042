// Stand-in for flask colorpicker's builder.ColorPickerDialogBuilder; the app inlines its build() and
// setPositiveButton(). The constructor makes the AlertDialog builder whose view is the picker container holding the
// colorPickerView; the app adds the sliders and shows the dialog. initialColor = the initial colours (none: white).
// PositiveButtonOnClickListener stands for the anonymous DialogInterface.OnClickListener that setPositiveButton gives
// the AlertDialog builder.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class ColorPickerDialogBuilder {

    public AlertDialog.Builder builder;
    public LinearLayout pickerContainer;
    public ColorPickerView colorPickerView;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;
    public boolean isLightnessSliderEnabled = true;
    public boolean isAlphaSliderEnabled = true;
    public boolean isColorEditEnabled = false;
    public boolean isPreviewEnabled = false;
    public int pickerCount = 1;
    public Integer[] initialColor = new Integer[pickerCount];

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = getDimensionAsPx(context, 16);
        pickerContainer.setPadding(padding, padding, padding, padding);
        colorPickerView = new ColorPickerView(context);
        // the wheel shrinks to leave room for the sliders added below it
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        pickerContainer.addView(colorPickerView, params);
        builder.setView(pickerContainer);
    }

    // dp (see com.flask.colorpicker.R.dimen) to pixels
    public static int getDimensionAsPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // index of the last given colour, 0 when none is given
    public Integer getStartOffset(Integer[] colors) {
        int index = 0;
        for (int position = 0; position < colors.length; position++) {
            if (colors[position] != null) {
                index = position;
            }
        }
        return index;
    }

    // the colour at the start offset, white when none is given
    public int getStartColor(Integer[] colors) {
        Integer color = colors.length == 0 ? null : colors[getStartOffset(colors)];
        return color == null ? 0xFFFFFFFF : color;
    }

    // hands the picker's colour to the ColorPickerClickListener
    public static class PositiveButtonOnClickListener implements DialogInterface.OnClickListener {

        private final ColorPickerDialogBuilder builder;
        private final ColorPickerClickListener listener;

        public PositiveButtonOnClickListener(ColorPickerDialogBuilder builder, ColorPickerClickListener listener) {
            this.builder = builder;
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onClick(dialog, builder.colorPickerView.getSelectedColor(), builder.colorPickerView.getAllColors());
        }
    }
}
