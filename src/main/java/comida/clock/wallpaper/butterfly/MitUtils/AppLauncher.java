package comida.clock.wallpaper.butterfly.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import comida.clock.wallpaper.butterfly.AppConfig;

public class AppLauncher {

    public static void openMoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.DEVELOPER_URL)));
    }

    public static void openAppPage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.PLAY_STORE_URL + packageName)));
        }
    }
}
