/*
 * Provides a TextView that, in each of its three constructors, applies the eras_l.TTF font from
 * assets and puts itself in the selected state.
 */
package garuda.photoeditor.scooty;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextviewlato extends TextView {
    public CustomTextviewlato(Context context) {
        super(context);
        applyTypeface();
        setSelectedState();
    }

    public CustomTextviewlato(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyTypeface();
        setSelectedState();
    }

    public CustomTextviewlato(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyTypeface();
        setSelectedState();
    }

    private void applyTypeface() {
        // isInEditMode is true in the layout preview, where the asset font is not loaded; each
        // instance otherwise creates a new Typeface from the asset.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "eras_l.TTF"));
        }
    }

    private void setSelectedState() {
        // A TextView must be selected for marquee ellipsizing to scroll, so this lets long text
        // scroll without focus.
        setSelected(true);
    }
}
