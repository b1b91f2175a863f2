/*
 * Handles delete, edit and bring-to-top events for a single text sticker, keeping the activity's
 * stickers list, its container view and currentSticker consistent.
 */
package garuda.photoeditor.scooty;

import garuda.photoeditor.scooty.Activity.view.StickerEditView;

class TextStickerEventHandler
    implements StickerEditView.StickerEventListener
{

    final Sticker_Text_Activity activity;
    final StickerEditView sticker;

    TextStickerEventHandler(Sticker_Text_Activity activity, StickerEditView sticker)
    {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onDelete()
    {
        activity.stickers.remove(sticker);
        activity.stickerContainer.removeView(sticker);
    }

    @Override
    public void onEdit(StickerEditView view)
    {
        // Edit mode moves from the previous currentSticker to the touched view, so a current
        // sticker must exist before any edit event arrives.
        activity.currentSticker.setInEdit(false);
        activity.currentSticker = view;
        activity.currentSticker.setInEdit(true);
    }

    // Moves the sticker to the end of the list unless it is already last.
    @Override
    public void onTop(StickerEditView view)
    {
        int i = activity.stickers.indexOf(view);
        if(i == activity.stickers.size() - 1)
        {
            return;
        } else
        {
            // Appending at size() after the removal puts the sticker last. For example, with
            // stickers X,Y,Z, touching Y gives X,Z,Y, while touching Z returns early.
            view = activity.stickers.remove(i);
            activity.stickers.add(activity.stickers.size(), view);
            return;
        }
    }
}
