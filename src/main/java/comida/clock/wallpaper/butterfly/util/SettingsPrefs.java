/*
 * Saves and reads the wallpaper's user settings in a private SharedPreferences file named after
 * the app package. Every setter writes with commit, and every getter supplies its own default for
 * keys that have never been written. Clock style and background are plain int indexes that default
 * to 0.
 */
package comida.clock.wallpaper.butterfly.util;

import android.content.Context;

public class SettingsPrefs {

    private static String clockKey = "clock_pref";
    /**
     * These strings are the names stored on the device, so changing any of them, including
     * "backgound_pref" as written, leaves saved values unreachable and the getters fall back to
     * their defaults.
     */
    private static String backgroundKey = "backgound_pref", clockSizeKey = "clock_size_pref";
    private static String showSecondKey = "show_second_pref", secondAnimationKey = "second_animation_pref";

    public static void setClockStyle(Context context, int index) {
        // commit saves synchronously before returning, so calling a setter on the main thread
        // waits for the storage write.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(clockKey, index).commit();
    }

    public static int getClockStyle(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(clockKey, 0);
    }

    public static void setBackground(Context context, int index) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(backgroundKey, index).commit();
    }

    public static int getBackground(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(backgroundKey, 0);
    }

    public static void setClockSize(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(clockSizeKey, size).commit();
    }

    public static int getClockSize(Context context) {
        // The size defaults to 30 until it is first set; setClockSize stores any int without a
        // range check.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(clockSizeKey, 30);
    }

    public static void setShowSecond(Context context, boolean isShowSecond) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean(showSecondKey, isShowSecond).commit();
    }

    public static boolean isShowSecond(Context context) {
        // Both boolean options default to true, so on a fresh install seconds are shown and
        // animated.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(showSecondKey, true);

    }

    public static void setSecondAnimation(Context context, boolean isEnabled) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean(secondAnimationKey, isEnabled).commit();
    }

    public static boolean isSecondAnimation(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(secondAnimationKey, true);
    }

}
