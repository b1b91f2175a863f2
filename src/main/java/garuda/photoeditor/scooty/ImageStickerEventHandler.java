/*
 * Handles delete, edit and bring-to-top events for a single image sticker, keeping the activity's
 * stickers list, stickerContainer and currentSticker in step.
 */
package garuda.photoeditor.scooty;

import garuda.photoeditor.scooty.Activity.view.StickerEditView;

class ImageStickerEventHandler
    implements StickerEditView.StickerEventListener
{

    final Sticker_Text_Activity activity;
    final StickerEditView sticker;

    ImageStickerEventHandler(Sticker_Text_Activity activity, StickerEditView sticker)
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
        // The edit flag passes from currentSticker to the touched view, so currentSticker must
        // already be set before the first edit event.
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
            // Removing the sticker and re-adding it at size() appends it. For example, touching A
            // in A,B,C reorders the list to B,C,A.
            view = activity.stickers.remove(i);
            activity.stickers.add(activity.stickers.size(), view);
            return;
        }
    }
}
