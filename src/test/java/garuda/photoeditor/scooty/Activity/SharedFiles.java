package garuda.photoeditor.scooty.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.HashMap;

/** The share screens hand a saved picture to other apps through the app's FileProvider. */
class SharedFiles {

    /** FileProvider keeps the storage roots of the first test that used it; each test has its own. */
    static void forgetProviderRoots() throws Exception {
        // Depends on FileProvider's private static sCache field. A rename there breaks this reset.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        roots.set(null, new HashMap<>());
    }

    /** The send intent's stream is a content Uri with a read grant, naming a file of this length. */
    static void assertSharesFile(Context context, Intent send, long length) {
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Without the read grant the receiving app could not open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // try-with-resources closes the cursor even when an assertion fails.
        try (Cursor file = context.getContentResolver().query(stream, null, null, null, null)) {
            file.moveToFirst();
            // The provider's query answers one row, whose SIZE column is the file's length in
            // bytes.
            assertEquals(length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
