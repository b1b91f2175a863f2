// SKELETON
package garuda.photoeditor.scooty.Activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAdapter getAdapter() {
        return null;
    }

    public void setAdapter(ListAdapter adapter) {
    }

    public View getSelectedView() {
        return null;
    }

    public void setSelection(int position) {
    }
}
