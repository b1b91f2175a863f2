/*
 * Shows typefaces as item_font rows, each row a TextView whose typeface is set to the one at its
 * position while its text stays as inflated.
 */
package garuda.photoeditor.scooty.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import garuda.photoeditor.scooty.R;

/**
 * One sample word per font, drawn in that font.
 */
public class FontAdapter extends ArrayAdapter<Typeface> {

    public FontAdapter(Context context, Typeface[] typefaces) {
        super(context, R.layout.item_font, typefaces);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the cast needs the root of item_font to be a TextView.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_font, parent, false));
        // Set on every bind, so a recycled row drops its previous font.
        view.setTypeface(getItem(position));
        return view;
    }
}
