package comida.clock.wallpaper.butterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import comida.clock.wallpaper.butterfly.MitUtils.LoadMakSekure;
import comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets.ClockBitmaps;
import comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets.EncryptedBitmapLoader;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedAssetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    @Test
    public void everyPictureDecryptsWithTheLibraryKey() {
        ClockBitmaps assets = new ClockBitmaps(app);
        for (int i = 0; i < 8; i++) {
            assertSize(200, 200, assets.getDial(i));
            assertSize(200, 200, assets.getHourHand(i));
            assertSize(200, 200, assets.getMinuteHand(i));
            assertSize(200, 200, assets.getSecondHand(i));
        }
        for (int i = 0; i < 20; i++) {
            assertSize(360, 640, assets.getBackground(i));
        }
        assertNull(assets.getDial(8));
        assertNull(assets.getBackground(20));
    }

    @Test
    public void loadBitmapsDecodesSeveralNamesAtOnce() {
        Map<String, Bitmap> dials = EncryptedBitmapLoader.loadBitmaps(app, new String[]{"dial_1.png", "dial_8.png"}, "dial",
                new LoadMakSekure(app).xsdjzfrop());
        assertSize(200, 200, dials.get("dial_1.png"));
        assertSize(200, 200, dials.get("dial_8.png"));
    }
}
