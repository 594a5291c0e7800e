package comida.clock.wallpaper.butterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;

import comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets.ClockBitmaps;
import comida.clock.wallpaper.butterfly.util.SettingsPrefs;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static final int WIDTH = 360, HEIGHT = 640, CX = WIDTH / 2, CY = HEIGHT / 2;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ClockBitmaps assets = new ClockBitmaps(app);
    private WallpaperDriver wallpaper;
    private Calendar drawnAt;

    @Before
    public void oneFrameEvery200Ms() {
        SettingsPrefs.setSecondAnimation(app, false);
    }

    /** Runs the next frame; again while the clock's second changes under it, so drawnAt is the time it shows. */
    private Bitmap nextFrame() {
        Calendar before;
        do {
            before = Calendar.getInstance();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            drawnAt = Calendar.getInstance();
        } while (before.get(Calendar.SECOND) != drawnAt.get(Calendar.SECOND));
        return wallpaper.frame;
    }

    /** The pixel at radius r from the centre, degrees clockwise from 12 o'clock. */
    private static int pixelAt(Bitmap frame, double degrees, double r) {
        double a = Math.toRadians(degrees);
        return frame.getPixel((int) Math.round(CX + r * Math.sin(a)), (int) Math.round(CY - r * Math.cos(a)));
    }

    private static boolean near(int actual, int expected) {
        return Math.abs(Color.red(actual) - Color.red(expected)) < 12 && Math.abs(Color.green(actual) - Color.green(expected)) < 12
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 12;
    }

    private static boolean covered(double angle, double... laterHands) {
        for (double later : laterHands) {
            if (Math.abs(((angle - later) % 360 + 540) % 360 - 180) < 8) return true;
        }
        return false;
    }

    /** Pixels in the colour of the default style's second hand. */
    private int secondHandPixels(Bitmap frame) {
        int colour = assets.getSecondHand(0).getPixel(100, 50);
        int count = 0;
        for (int y = 0; y < HEIGHT; y++)
            for (int x = 0; x < WIDTH; x++)
                if (near(frame.getPixel(x, y), colour)) count++;
        return count;
    }

    @Test
    public void drawsBackgroundDialAndHandsForTheCurrentTime() {
        SettingsPrefs.setBackground(app, 4);
        SettingsPrefs.setClockStyle(app, 2);
        wallpaper = new WallpaperDriver(WIDTH, HEIGHT);
        Bitmap frame = nextFrame();
        int hour = drawnAt.get(Calendar.HOUR), minute = drawnAt.get(Calendar.MINUTE), second = drawnAt.get(Calendar.SECOND);
        double hAngle = hour * 30 + minute / 2, mAngle = minute * 6 + second / 10, sAngle = second * 6;

        assertTrue(near(frame.getPixel(5, 5), assets.getBackground(4).getPixel(5, 5)));
        Bitmap dial = assets.getDial(2);
        assertTrue(near(frame.getPixel(CX, CY + 120), dial.getPixel(100, 100)));   // size 30: a 250 px dial, hands reach 112 px
        assertTrue("second hand at " + sAngle, near(pixelAt(frame, sAngle, 100), assets.getSecondHand(2).getPixel(100, 50)));
        assertTrue("minute hand at " + mAngle, covered(mAngle, sAngle) || near(pixelAt(frame, mAngle, 70), assets.getMinuteHand(2).getPixel(100, 50)));
        assertTrue("hour hand at " + hAngle, covered(hAngle, mAngle, sAngle) || near(pixelAt(frame, hAngle, 40), assets.getHourHand(2).getPixel(100, 80)));
    }

    @Test
    public void settingChangesShowAtTheNextFrame() {
        wallpaper = new WallpaperDriver(WIDTH, HEIGHT);
        SettingsPrefs.setBackground(app, 9);
        SettingsPrefs.setClockStyle(app, 5);
        SettingsPrefs.setClockSize(app, 0);
        Bitmap frame = nextFrame();
        int background = assets.getBackground(9).getPixel(5, 5);
        assertTrue(near(frame.getPixel(5, 5), background));
        assertTrue(near(frame.getPixel(CX, CY + 120), background));   // size 0: a 160 px dial
        assertTrue(near(frame.getPixel(CX, CY + 75), assets.getDial(5).getPixel(100, 100)));
    }

    @Test
    public void showSecondAndAnimationDecideTheSecondHandAndTheRedraw() {
        wallpaper = new WallpaperDriver(WIDTH, HEIGHT);
        assertTrue(secondHandPixels(nextFrame()) > 0);
        assertEquals(200, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());

        SettingsPrefs.setShowSecond(app, false);
        assertEquals(0, secondHandPixels(nextFrame()));
        SettingsPrefs.setSecondAnimation(app, true);
        nextFrame();
        assertEquals(1, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
    }
}
