// SKELETON
package garuda.photoeditor.scooty.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceProvider {
    public static Typeface firstTypeface(Context context) {
        return null;
    }

    public static Typeface secondTypeface(Context context) {
        return null;
    }

    public static Typeface thirdTypeface(Context context) {
        return null;
    }

    public static Typeface fourthTypeface(Context context) {
        return null;
    }

    public static Typeface fifthTypeface(Context context) {
        return null;
    }

    public static Typeface sixthTypeface(Context context) {
        return null;
    }

    public static Typeface seventhTypeface(Context context) {
        return null;
    }

    public static Typeface eighthTypeface(Context context) {
        return null;
    }

    public static Typeface ninthTypeface(Context context) {
        return null;
    }

    public static Typeface tenthTypeface(Context context) {
        return null;
    }

    public static Typeface eleventhTypeface(Context context) {
        return null;
    }
}
