// SKELETON
package garuda.photoeditor.scooty.gallery;

public class ImageItem {
    public long id;
    public String name;
    public String path;
    public boolean checked;

    public ImageItem(long id, String name, String path, boolean checked) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.checked = checked;
    }
}
