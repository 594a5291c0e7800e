package comida.clock.wallpaper.butterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopCheckingActivities() {
        shadowOf(app).checkActivities(false);
    }

    private MainActivity launch() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    private Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherOpensWithItsButtons() {
        MainActivity activity = launch();
        int[] buttons = {R.id.layout_SetWallpaper, R.id.layout_Settings, R.id.img_trendingApps, R.id.img_MoreApp,
                R.id.img_RateApp, R.id.img_ShareApp, R.id.img_Exit};
        for (int id : buttons) {
            View button = activity.findViewById(id);
            assertTrue(button.isShown() && button.hasOnClickListeners());
        }
        assertEquals(SettingsActivity.class.getName(), click(activity, R.id.layout_Settings).getComponent().getClassName());
    }

    @Test
    public void setWallpaperAsksForTheLiveWallpaperOrFallsBackToTheChooser() {
        MainActivity activity = launch();
        Intent change = click(activity, R.id.layout_SetWallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
        assertEquals(new ComponentName(activity, MyWallpaperService.class),
                change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        shadowOf(app).checkActivities(true);
        Intent fallback = click(activity, R.id.layout_SetWallpaper);
        assertEquals(SetWallpaperActivity.class.getName(), fallback.getComponent().getClassName());
        shadowOf(app).checkActivities(false);
        SetWallpaperActivity setWallpaper = Robolectric.buildActivity(SetWallpaperActivity.class, fallback).create().get();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Butterfly Clock"));
        assertTrue(setWallpaper.isFinishing());
    }

    @Test
    public void moreAppsRateAndShareOnlineAndOffline() {
        MainActivity activity = launch();
        assertEquals(AppConfig.DEVELOPER_URL, click(activity, R.id.img_MoreApp).getDataString());
        assertEquals("market://details?id=comida.clock.wallpaper.butterfly", click(activity, R.id.img_RateApp).getDataString());
        Intent share = click(activity, R.id.img_ShareApp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConfig.SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            assertNull(click(activity, R.id.img_MoreApp));
            assertEquals("Check Your Connection", ShadowToast.getTextOfLatestToast());
            assertNull(click(activity, R.id.img_RateApp));
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }
}
