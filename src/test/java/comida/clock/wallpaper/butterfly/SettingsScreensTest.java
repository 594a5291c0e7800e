package comida.clock.wallpaper.butterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets.ClockBitmaps;
import comida.clock.wallpaper.butterfly.util.SettingsPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetLoadedPictures() {
        AppConfig.clockBitmaps.clear();
        AppConfig.backgroundBitmaps.clear();
    }

    private static int resourceOf(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static Bitmap bitmapOf(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private void assertReturnsToSettings(Activity activity) {
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static GridView loadedGrid(Activity activity, int id) throws InterruptedException {
        GridView grid = (GridView) activity.findViewById(id);
        MainLooper.waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void settingsShowTheChoicesAndChangeThem() {
        SettingsPrefs.setBackground(app, 4);
        SettingsPrefs.setClockStyle(app, 2);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        ClockBitmaps assets = new ClockBitmaps(app);
        assertTrue(bitmapOf((ImageView) settings.findViewById(R.id.imagebackground)).sameAs(assets.getBackground(4)));
        assertTrue(bitmapOf((ImageView) settings.findViewById(R.id.imageClockStyle)).sameAs(assets.getDial(2)));

        SeekBar size = (SeekBar) settings.findViewById(R.id.seekBar1);
        assertEquals(60, size.getMax());
        assertEquals(30, size.getProgress());
        size.setProgress(45);
        assertEquals(45, SettingsPrefs.getClockSize(app));

        ImageView showSecond = (ImageView) settings.findViewById(R.id.imgShowSecond);
        assertEquals(R.drawable.check, resourceOf(showSecond));
        settings.findViewById(R.id.layoutShowSecond).performClick();
        assertFalse(SettingsPrefs.isShowSecond(app));
        assertEquals(R.drawable.uncheck, resourceOf(showSecond));
        settings.findViewById(R.id.layoutShowSecond).performClick();
        assertTrue(SettingsPrefs.isShowSecond(app));
        assertEquals(R.drawable.check, resourceOf(showSecond));

        ImageView animation = (ImageView) settings.findViewById(R.id.imgSecondAnimation);
        settings.findViewById(R.id.layoutSecondAnimation).performClick();
        assertFalse(SettingsPrefs.isSecondAnimation(app));
        assertEquals(R.drawable.uncheck, resourceOf(animation));

        settings.findViewById(R.id.layoutBackground).performClick();
        assertEquals(BackgroundSelectionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(R.drawable.uncheck, resourceOf((ImageView) again.findViewById(R.id.imgSecondAnimation)));
        again.findViewById(R.id.layoutClockStyle).performClick();
        assertEquals(ClockSelectionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SettingsActivity closing = Robolectric.setupActivity(SettingsActivity.class);
        closing.findViewById(R.id.btnBack).performClick();
        assertTrue(closing.isFinishing());
        SettingsActivity backed = Robolectric.setupActivity(SettingsActivity.class);
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
    }

    @Test
    public void backgroundPickerSavesTheTappedBackground() throws Exception {
        BackgroundSelectionActivity picker = Robolectric.setupActivity(BackgroundSelectionActivity.class);
        GridView grid = loadedGrid(picker, R.id.gvBackground);
        assertEquals(20, grid.getAdapter().getCount());
        grid.performItemClick(null, 7, 7);
        assertEquals(7, SettingsPrefs.getBackground(app));
        assertReturnsToSettings(picker);

        BackgroundSelectionActivity cancelled = Robolectric.setupActivity(BackgroundSelectionActivity.class);
        assertEquals(20, ((GridView) cancelled.findViewById(R.id.gvBackground)).getAdapter().getCount());
        cancelled.onBackPressed();
        assertReturnsToSettings(cancelled);
        assertEquals(7, SettingsPrefs.getBackground(app));
    }

    @Test
    public void clockPickerSavesTheTappedStyle() throws Exception {
        ClockSelectionActivity picker = Robolectric.setupActivity(ClockSelectionActivity.class);
        GridView grid = loadedGrid(picker, R.id.gvClock);
        assertEquals(8, grid.getAdapter().getCount());
        grid.performItemClick(null, 3, 3);
        assertEquals(3, SettingsPrefs.getClockStyle(app));
        assertReturnsToSettings(picker);

        ClockSelectionActivity cancelled = Robolectric.setupActivity(ClockSelectionActivity.class);
        cancelled.findViewById(R.id.btnBack).performClick();
        assertReturnsToSettings(cancelled);
        assertEquals(3, SettingsPrefs.getClockStyle(app));
    }
}
