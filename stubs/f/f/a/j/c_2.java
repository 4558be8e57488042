// Stand-in for flask colorpicker's builder.ColorPickerDialogBuilder (shrunk name f.f.a.j.c_2); the app inlines its
// build(). The constructor makes the AlertDialog builder (a) whose view is the picker container (b) holding the
// ColorPickerView (c); the app adds the sliders (d, e) and shows a.create(). h/i/j/k = lightness slider, alpha slider,
// colour edit, preview shown; l = number of pickable colours; n = the initial colours (none: white).
package f.f.a.j;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class c_2 {

    public AlertDialog.Builder a;
    public LinearLayout b;
    public f.f.a.c_2 c;
    public f.f.a.l.c_2 d;
    public f.f.a.l.b_2 e;
    public EditText f_4;
    public LinearLayout g;
    public boolean h = true;
    public boolean i = true;
    public boolean j = false;
    public boolean k = false;
    public int l = 1;
    public Integer[] n = new Integer[l];

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        int padding = a(context, 16);
        b.setPadding(padding, padding, padding, padding);
        c = new f.f.a.c_2(context);
        // the wheel shrinks to leave room for the sliders added below it
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        b.addView(c, params);
        a.setView(b);
    }

    // getDimensionAsPx: dp (see f.f.a.f_2) to pixels
    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // getStartOffset: index of the last given colour, 0 when none is given
    public Integer b(Integer[] colors) {
        int index = 0;
        for (int position = 0; position < colors.length; position++) {
            if (colors[position] != null) {
                index = position;
            }
        }
        return index;
    }

    // getStartColor: the colour at the start offset, white when none is given
    public int a(Integer[] colors) {
        Integer color = colors.length == 0 ? null : colors[b(colors)];
        return color == null ? 0xFFFFFFFF : color;
    }
}
