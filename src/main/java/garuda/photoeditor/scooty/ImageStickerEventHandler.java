package garuda.photoeditor.scooty;

import garuda.photoeditor.scooty.Activity.view.StickerEditView;

class ImageStickerEventHandler
    implements StickerEditView.StickerEventListener
{

    final Sticker_Text_Activity activity;
    final StickerEditView sticker;

    ImageStickerEventHandler(Sticker_Text_Activity Activity, StickerEditView stickereditview)
    {
        activity = Activity;
        sticker = stickereditview;
    }

    @Override
    public void onDelete()
    {
        activity.stickers.remove(sticker);
        activity.stickerContainer.removeView(sticker);
    }

    @Override
    public void onEdit(StickerEditView stickereditview)
    {
        activity.currentSticker.setInEdit(false);
        activity.currentSticker = stickereditview;
        activity.currentSticker.setInEdit(true);
    }

    // Moves the sticker to the end of the list unless it is already last.
    @Override
    public void onTop(StickerEditView stickereditview)
    {
        int i = activity.stickers.indexOf(stickereditview);
        if(i == activity.stickers.size() - 1)
        {
            return;
        } else
        {
            stickereditview = activity.stickers.remove(i);
            activity.stickers.add(activity.stickers.size(), stickereditview);
            return;
        }
    }
}
