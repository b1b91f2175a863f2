// SKELETON
package garuda.photoeditor.scooty.Activity.view;

import android.content.Context;
import android.view.View;

public class StickerEditView extends View {
    public StickerEditView(Context context) {
        super(context);
    }

    public void setInEdit(boolean inEdit) {
    }

    public interface StickerEventListener {
        void onDelete();

        void onEdit(StickerEditView view);

        void onTop(StickerEditView view);
    }
}
