/*
 * Turns a list of colour ints into swatch rows. getView paints each row's swatch with the colour
 * at its position. It also activates the row whose position equals the last value given to
 * setSelectedPosition, which only shows once the list redraws.
 */
package garuda.photoeditor.scooty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import garuda.photoeditor.scooty.R;

import java.util.List;

/**
 * Colour swatches of the text dialog; the swatch at the selected position is framed.
 */
public class ColorAdapter extends ArrayAdapter<Integer> {
    /**
     * -1 matches no position, so no swatch is framed until a position is set.
     */
    private int selectedPosition = -1;

    public ColorAdapter(Context context, List<Integer> colors) {
        super(context, R.layout.item_color, colors);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_color, parent, false);
        view.findViewById(R.id.swatch).setBackgroundColor(getItem(position));
        // Set on every bind, false as well as true, so a recycled row never keeps the frame of the
        // row it showed before.
        view.setActivated(position == selectedPosition);
        return view;
    }
}
