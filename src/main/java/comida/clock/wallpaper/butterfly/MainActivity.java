/*
 * Home screen that sends each button tap through one onClick switch to another screen or an
 * external action. Setting the wallpaper opens the system live-wallpaper preview with
 * MyWallpaperService preselected. If no activity handles that request, it opens
 * SetWallpaperActivity instead. Store actions need a connection according to ConnectivityReceiver.
 * Both the exit button and system back open GridAdsDialog instead of finishing. When onAdsLoaded
 * receives a list of promoted apps, the grid and its heading appear, and each tap is recorded
 * before the app's store page opens.
 */
package comida.clock.wallpaper.butterfly;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import comida.clock.wallpaper.butterfly.MitUtils.AppLauncher;
import comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils.AdItem;
import comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils.GridAdsDialog;
import comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils.GridAdsLoader;
import comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, GridAdsLoader.AdsListener {
    ImageView trendingAppsButton;
    ImageView moreAppButton;
    ImageView rateAppButton;
    ImageView exitButton;
    ImageView shareAppButton;
    LinearLayout setWallpaperLayout;
    LinearLayout settingsLayout;
    GridView adsGrid;
    LinearLayout adsTextLayout;
    GridAdsDialog exitDialog;
    /**
     * The activity itself, kept so the anonymous grid listener can pass it to AppLauncher.
     */
    Activity activity;
    GridAdsLoader adsLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity);
        bindViews();
        activity = this;
        adsLoader = new GridAdsLoader(activity);
        exitDialog = new GridAdsDialog(activity);
        adsLoader = new GridAdsLoader(activity);


    }

    /**
     * All seven clickable views share this activity as their listener; onClick tells them apart by
     * view id.
     */
    private void bindViews() {
        adsTextLayout = (LinearLayout) findViewById(R.id.layout_adstext);
        adsGrid = (GridView) findViewById(R.id.ads_gridview);
        setWallpaperLayout = (LinearLayout) findViewById(R.id.layout_SetWallpaper);
        trendingAppsButton = (ImageView) findViewById(R.id.img_trendingApps);
        settingsLayout = (LinearLayout) findViewById(R.id.layout_Settings);
        moreAppButton = (ImageView) findViewById(R.id.img_MoreApp);
        rateAppButton = (ImageView) findViewById(R.id.img_RateApp);
        exitButton = (ImageView) findViewById(R.id.img_Exit);
        shareAppButton = (ImageView) findViewById(R.id.img_ShareApp);

        setWallpaperLayout.setOnClickListener(this);
        trendingAppsButton.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        moreAppButton.setOnClickListener(this);
        rateAppButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        shareAppButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_trendingApps:
                startActivity(new Intent(getApplicationContext(), TrendingAppActivity.class));
                break;
            case R.id.layout_SetWallpaper:
                try {
                    // The extra preselects this app's wallpaper service. Devices with no activity
                    // for this action throw ActivityNotFoundException, which is caught by opening
                    // SetWallpaperActivity.
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(this, MyWallpaperService.class));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(this, SetWallpaperActivity.class));
                }
                break;
            case R.id.layout_Settings:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                break;
            case R.id.img_MoreApp:
                // Offline, only a toast is shown and nothing is launched.
                if (ConnectivityReceiver.isConnected()) {
                    AppLauncher.openMoreApps(this);
                } else {
                    Toast.makeText(this, "Check Your Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_RateApp:
                if (ConnectivityReceiver.isConnected()) {
                    AppLauncher.openAppPage(this, AppConfig.PACKAGE_NAME);
                } else
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
                break;
            case R.id.img_Exit:
                // Exit goes through the dialog rather than finishing the activity here.
                if (exitDialog != null) exitDialog.showDialog();
                break;
            case R.id.img_ShareApp:
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // A chooser lets the user pick the target app; any exception is printed and
                    // the tap has no other effect.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.SHARE_TEXT);
                    startActivity(Intent.createChooser(sendIntent, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly; the exit dialog handles leaving.
        if (exitDialog != null) exitDialog.showDialog();
    }

    @Override
    public void onAdsLoaded(ArrayList<AdItem> ads) {
        // A null list leaves the grid and heading as the layout defines them.
        if (ads != null) {
            adsGrid.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, ads);
            adsGrid.setAdapter(adapter);
            adsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long idn) {
                    // The position indexes the same list given to the adapter, so each cell maps
                    // to its AdItem. The click is recorded before the user leaves for the store
                    // page.
                    String packageName = ads.get(position).getPackageName();
                    adsLoader.recordClick(packageName);
                    AppLauncher.openAppPage(activity, packageName);
                }
            });
        }
    }
}
