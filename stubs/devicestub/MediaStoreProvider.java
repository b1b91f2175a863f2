/*
 * Stand-in for the device's media store (Robolectric has no media provider). Register it for
 * MediaStore.AUTHORITY; it answers queries on MediaStore.Images.Media.EXTERNAL_CONTENT_URI by
 * walking the image files really on external storage: bucket id, bucket display name, data path
 * and date added, a "column =?" selection and an order by date_added.
 */
package devicestub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    static final String[] COLUMNS = {
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_ADDED
    };
    static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        List<Object[]> rows = new ArrayList<>();
        addImages(Environment.getExternalStorageDirectory(), rows);
        // Reads only a "column =?" selection; the platform's provider takes any SQL.
        if (selection != null) {
            // "column =?": keep the rows whose column holds the first argument
            int column = Arrays.asList(COLUMNS).indexOf(selection.split("=")[0].trim());
            List<Object[]> kept = new ArrayList<>();
            for (Object[] row : rows) {
                if (String.valueOf(row[column]).equals(selectionArgs[0])) {
                    kept.add(row);
                }
            }
            rows = kept;
        }
        // Other sort orders are ignored, unlike the platform's SQL ordering.
        if (MediaStore.MediaColumns.DATE_ADDED.equals(sortOrder)) {
            Collections.sort(rows, new DateAddedComparator());
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[Arrays.asList(COLUMNS).indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * One row per image file under the folder; the bucket is the file's folder, its id made the
     * way the platform makes it (hash of the lower-cased folder path).
     */
    private void addImages(File folder, List<Object[]> rows) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(file, rows);
                continue;
            }
            String name = file.getName();
            String type = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (IMAGE_TYPES.contains(type)) {
                // Date added is the file's modification time in seconds, not its indexing time.
                rows.add(new Object[]{
                        (long) folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode(),
                        folder.getName(),
                        file.getAbsolutePath(),
                        file.lastModified() / 1000});
            }
        }
    }

    static class DateAddedComparator implements Comparator<Object[]> {
        @Override
        public int compare(Object[] a, Object[] b) {
            return Long.compare((Long) a[3], (Long) b[3]);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
