package garuda.photoeditor.scooty.Activity.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views side by side that scrolls with a finger; a tap on an item reports
 * its position to the OnItemClickListener. Every item gets a view, so it suits short lists.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int scrollOffset;
    private int contentWidth;
    private GestureDetector gestureDetector;
    /**
     * One observer instance, so unregistering removes exactly the one registered.
     */
    private DataSetObserver dataObserver = new ListDataObserver();

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ListGestureListener());
        // No double taps: two quick taps on two items each report their own item.
        gestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(dataObserver);
        adapter = listAdapter;
        // listAdapter must not be null.
        adapter.registerDataSetObserver(dataObserver);
        fillViews();
    }

    @Override
    public View getSelectedView() {
        // There is no selection here; no view is ever selected, and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Asks the adapter for every item again, handing back the old views for reuse.
     */
    private void fillViews() {
        // Old children are kept by position and handed back as convert views; positions past the
        // old count get null.
        View[] oldViews = new View[getChildCount()];
        for (int i = 0; i < oldViews.length; i++) oldViews[i] = getChildAt(i);
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, i < oldViews.length ? oldViews[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            // Added without requesting layout each time; one requestLayout follows the loop.
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are measured here on every pass: free width, and a height set by their params
        // against the row height.
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        // The first item starts at the left padding moved left by the scroll offset.
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height));
            // Items are centred vertically in the row.
            int y = getPaddingTop() + (height - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Total width without the offset. Example: 8px padding on both sides and three 100px items
        // give 316.
        contentWidth = x + scrollOffset + getPaddingRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    class ListGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down lets the detector see the rest of the gesture for scrolls and
            // taps.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The offset stays between the first item and the end of the last one.
            int maxOffset = Math.max(0, contentWidth - getWidth());
            // distanceX is positive as the finger moves left. Example: content 316 and width 200
            // give offsets 0..116.
            scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset + (int) distanceX));
            // Scrolling moves nothing by itself; the new offset takes effect in the next onLayout.
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only x is compared, since children already sit at their scrolled place; a tap in
                // padding or past the last item reports nothing.
                if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    }

    class ListDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    }
}
