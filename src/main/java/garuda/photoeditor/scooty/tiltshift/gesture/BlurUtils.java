package garuda.photoeditor.scooty.tiltshift.gesture;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurUtils {

    /**
     * Returns a blurred copy of the bitmap: two box blur passes across and down, each pixel the
     * mean of the 2 * radius + 1 pixels around it, edges repeating the border pixel.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Two buffers of width * height; after an even number of transposing calls the result is
        // back in pixels.
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, radius);
            // Width and height are swapped because buffer holds the picture transposed; this blurs
            // the columns and transposes back.
            boxBlur(buffer, pixels, height, width, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Blurs each row of in and writes it as a column of out, so two calls blur both ways.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius) {
        // For example radius 3 averages 7 pixels, and radius 0 copies each pixel unchanged.
        int size = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // The first window is centred on x = 0; positions left of 0 repeat the first
                // pixel.
                int pixel = in[row + Math.min(Math.max(i, 0), width - 1)];
                // >>> keeps alpha unsigned, whereas >> would sign-extend it once alpha reaches
                // 128.
                a += pixel >>> 24;
                r += (pixel >> 16) & 255;
                g += (pixel >> 8) & 255;
                b += pixel & 255;
            }
            for (int x = 0; x < width; x++) {
                // Integer division rounds down, so each channel stays within 0..255.
                out[x * height + y] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                // Slides the window one pixel: the pixel entering on the right replaces the one
                // leaving on the left.
                int next = in[row + Math.min(x + radius + 1, width - 1)];
                // The window for x + 1 spans x + 1 - radius to x + 1 + radius, so x - radius is
                // the pixel that leaves it.
                int last = in[row + Math.max(x - radius, 0)];
                a += (next >>> 24) - (last >>> 24);
                r += ((next >> 16) & 255) - ((last >> 16) & 255);
                g += ((next >> 8) & 255) - ((last >> 8) & 255);
                b += (next & 255) - (last & 255);
            }
        }
    }
}
