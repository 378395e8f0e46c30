// Replacement for glide-transformations' BlurTransformation(Context, radius, sampling) (absent from the
// served version): a Glide 3 transformation that scales the image down by `sampling` and box-blurs it
// with `radius` in plain Java.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Two box-blur passes, rows then columns, stand in for the library's blur (RenderScript
        // where it runs, else a stack blur), so the same radius gives a different look.
        for (int y = 0; y < height; y++) {
            blurLine(pixels, y * width, 1, width);
        }
        for (int x = 0; x < width; x++) {
            blurLine(pixels, x, width, height);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Box blur of `count` pixels starting at `start`, `step` apart: each becomes the mean of its +-radius neighbours. */
    private void blurLine(int[] pixels, int start, int step, int count) {
        int[] line = new int[count];
        for (int i = 0; i < count; i++) {
            line[i] = pixels[start + i * step];
        }
        for (int i = 0; i < count; i++) {
            int from = Math.max(0, i - radius), to = Math.min(count - 1, i + radius);
            int a = 0, r = 0, g = 0, b = 0;
            for (int j = from; j <= to; j++) {
                int c = line[j];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            int n = to - from + 1;
            pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
