/*
 * Supplies list or grid cells that preview each bundled font: every cell is a white TextView
 * showing "ABC" in the typeface loaded from the assets font folder. There is one cell for each
 * entry in fontFiles, in array order.
 */
package app.clicks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Locale;

public class FontAdapter extends BaseAdapter {
    public Context context;
    /**
     * Asset file names under font/, and their order sets each cell's position; adding a file here
     * adds a cell with no other change.
     */
    public String[] fontFiles = {
            "AllerDisplay.ttf",
            "DroidSans.ttf",
            "OpenSans-BoldItalic.ttf",
            "Pacifico.ttf",
            "MotionPicture_PersonalUseOnly.ttf",
            "Sansation-Regular.ttf",
            "Walkway_UltraBold.ttf",
            "OpenSans-Italic.ttf",
            "DK Cut Along.otf",
            "Sketch.ttf",
            "SouthernAire_Personal_Use_Only.ttf"
    };

    public FontAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Eleven cells with the current array.
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        // Every position yields null and id 0, so callers must read fontFiles by position to find
        // the chosen font.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView fontTextView;
        android.graphics.Typeface typeface;

        // New cells get fixed 100 by 90 pixel layout params and 2-pixel padding; recycled cells
        // keep theirs and only have their typeface and text reset below.
        if (convertView == null) {
            fontTextView = new TextView(context);
            fontTextView.setLayoutParams(new AbsListView.LayoutParams(100, 90));
            fontTextView.setPadding(2, 2, 2, 2);
        } else {
            fontTextView = (TextView) convertView;
        }

        // The typeface is read from the assets again on every bind. For example, position 3
        // resolves to "font/Pacifico.ttf". Locale.US keeps the formatted path the same under any
        // device locale.
        typeface = android.graphics.Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                String.format(Locale.US, "font/%s", fontFiles[position]));

        fontTextView.setTypeface(typeface);
        fontTextView.setText("ABC");
        fontTextView.setTextColor(Color.WHITE);
        // setTextSize with a bare float is in scaled pixels.
        fontTextView.setTextSize(14);
        return fontTextView;
    }
}
