// Stand-in for the positive-button DialogInterface.OnClickListener of flask's ColorPickerDialogBuilder
// (shrunk name f.f.a.j.b_2): hands the picker's colour to the ColorPickerClickListener.
package f.f.a.j;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {

    private final c_2 builder;
    private final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c.getSelectedColor(), builder.c.getAllColors());
    }
}
