/*
 * Memory cache for the Volley image loader, keyed by image URL. Entry sizes and the limit are both
 * measured in kilobytes, so eviction follows decoded bitmap memory.
 */
package comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return getBitmapSize(key, value);
    }

	public BitmapLruCache() {
		this(defaultCacheSize());
	}

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    // One eighth of the available heap, in kilobytes
    public static int defaultCacheSize() {
        return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    }

    protected int getBitmapSize(String key, Bitmap bitmap) {
        // For a 100x100 ARGB_8888 bitmap, 400 row bytes times 100 rows gives 40000 bytes, which
        // integer division turns into 39 KB.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);

    }
}
