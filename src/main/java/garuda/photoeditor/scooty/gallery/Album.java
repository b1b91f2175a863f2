package garuda.photoeditor.scooty.gallery;

/**
 * One album of the media store: its display name, the path of its cover picture and how many
 * pictures it holds (kept as the text the album list shows).
 */
public class Album {
    String name;
    String coverPath;
    /**
     * Text, not a number, so it can be shown as it is; sorting or adding would need parsing first.
     */
    String count;

    public Album(String name, String coverPath, String count) {
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getCount() {
        return count;
    }
}
