/*
 * Holds app-wide constants and two static bitmap lists shared across the process. The share text
 * appends the application id from BuildConfig to a store link, so it always names this build's
 * package.
 */
package comida.clock.wallpaper.butterfly;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AppConfig {
    public static final boolean ENABLED = true;
    public static final String PACKAGE_NAME = BuildConfig.APPLICATION_ID;
    public static String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    public static String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=SampleStudio";
    public static String SHARE_TEXT = "Created via - https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
    public static ArrayList<Bitmap> clockBitmaps = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> backgroundBitmaps = new ArrayList<Bitmap>();

}
