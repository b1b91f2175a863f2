// SKELETON
package garuda.photoeditor.scooty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class BackgroundAdapter extends BaseAdapter {
    public BackgroundAdapter(ArrayList<String> assetPaths, Context context) {
    }

    public void setSelectedPosition(int position) {
    }

    public int getCount() {
        return 0;
    }

    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        return view;
    }
}
