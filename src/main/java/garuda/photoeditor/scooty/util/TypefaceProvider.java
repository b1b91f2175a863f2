/*
 * Returns one of eleven typefaces, each read from a fixed font file under the assets fonts folder
 * through the given context's AssetManager. The methods hold no state and share nothing. Each call
 * creates a new Typeface object, so a caller that applies the same font many times can keep the
 * returned object.
 */
package garuda.photoeditor.scooty.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The eleven text fonts of the text dialog, read from assets/fonts on every call.
 */
public class TypefaceProvider {
    /**
     * The context only supplies the AssetManager. The path is relative to the assets root, so the
     * font must be packaged at exactly this name.
     */
    public static Typeface firstTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
    }

    public static Typeface secondTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSerif.ttf");
    }

    public static Typeface thirdTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSansMono.ttf");
    }

    public static Typeface fourthTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSerif-Bold.ttf");
    }

    public static Typeface fifthTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSerif-Italic.ttf");
    }

    public static Typeface sixthTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSansMono-Bold.ttf");
    }

    public static Typeface seventhTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSansMono-Oblique.ttf");
    }

    public static Typeface eighthTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSerifCondensed.ttf");
    }

    public static Typeface ninthTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSerifCondensed-Bold.ttf");
    }

    public static Typeface tenthTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSerifCondensed-BoldItalic.ttf");
    }

    public static Typeface eleventhTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/NotoMono-Regular.ttf");
    }
}
