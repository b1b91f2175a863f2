package garuda.photoeditor.scooty.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garuda.photoeditor.scooty.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One thumbnail per background picture in assets; the selected one is shown in the selected
 * state (an accent frame).
 */
public class BackgroundAdapter extends BaseAdapter {

    /**
     * Paths are read by position on every bind, so the list must not change unless
     * notifyDataSetChanged() follows.
     */
    ArrayList<String> assetPaths;
    Context context;
    /**
     * -1 means no thumbnail is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public BackgroundAdapter(ArrayList<String> assetPaths, Context context) {
        this.assetPaths = assetPaths;
        this.context = context;
    }

    /**
     * Marks one position; takes effect on the next notifyDataSetChanged().
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return assetPaths.size();
    }

    @Override
    public Object getItem(int i) {
        return assetPaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while the root of adapter_background is an ImageView.
        ImageView thumbView = (ImageView) convertView;
        if (thumbView == null)
            thumbView = (ImageView) LayoutInflater.from(context).inflate(R.layout.adapter_background, parent, false);
        // Paths are relative to the assets root, as ImageEdit lists them.
        try (InputStream in = context.getAssets().open(assetPaths.get(position))) {
            thumbView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set on every bind, because a recycled view keeps the selected state of the item it
        // showed before.
        thumbView.setSelected(position == selectedPosition);
        return thumbView;
    }
}
