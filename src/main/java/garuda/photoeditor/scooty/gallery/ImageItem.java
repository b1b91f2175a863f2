package garuda.photoeditor.scooty.gallery;

/**
 * One grid cell: the media store bucket id, the album name, the file path (or, for the
 * take-picture tile, a drawable name) and whether the picture was picked.
 */
public class ImageItem {
    /**
     * Bucket id, shared by every picture of one album.
     */
    long id;
    String name;
    String path;
    boolean checked;

    public ImageItem(long id, String name, String path, boolean checked) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.checked = checked;
    }
}
