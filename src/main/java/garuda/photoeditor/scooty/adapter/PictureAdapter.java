/*
 * Binds a list of drawable resource ids to item_picture rows. Each row's picture view gets the
 * resource at its position. The row is activated when that position equals the one last given to
 * setSelectedPosition.
 */
package garuda.photoeditor.scooty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import garuda.photoeditor.scooty.R;

import java.util.List;

/**
 * Drawable resources shown as thumbnails (text backgrounds and stickers); the one at the selected
 * position is framed.
 */
public class PictureAdapter extends ArrayAdapter<Integer> {
    /**
     * -1 matches no position; a new value only shows after notifyDataSetChanged.
     */
    private int selectedPosition = -1;

    public PictureAdapter(Context context, List<Integer> resIds) {
        super(context, R.layout.item_picture, resIds);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, inflating item_picture only for a new row.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_picture, parent, false);
        ((ImageView) view.findViewById(R.id.picture)).setImageResource(getItem(position));
        // Reset on every bind, so a recycled row does not keep the frame of its previous position.
        view.setActivated(position == selectedPosition);
        return view;
    }
}
