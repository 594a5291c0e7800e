/*
 * Full-screen settings screen for the clock. It shows the stored clock style, background, size,
 * show-second and second-animation values from SettingsPrefs and writes each change back as soon
 * as it is made. Toggles flip a stored boolean and swap the check icon, and the size slider saves
 * every progress change. The style and background rows open their selection screens and close this
 * one. A banner ad loads only when a network is available, and an interstitial, when a resource
 * flag enables it, is shown on back before the screen closes.
 */
package comida.clock.wallpaper.butterfly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets.ClockBitmaps;
import comida.clock.wallpaper.butterfly.util.CheckableRelativeLayout;
import comida.clock.wallpaper.butterfly.util.FontUtils;
import comida.clock.wallpaper.butterfly.util.SettingsPrefs;

public class SettingsActivity extends Activity implements View.OnClickListener {
    ImageView backButton;
    CheckableRelativeLayout clockStyleLayout, backgroundLayout, sizeLayout, showSecondLayout, secondAnimationLayout;
    SeekBar sizeSeekBar;
    ImageView showSecondImage;
    ImageView secondAnimationImage;
    ImageView clockStyleImage;
    ImageView backgroundImage;
    AdView adView;
    private InterstitialAd interstitialAd;
    private Context context;
    ClockBitmaps imageProvider;

    /**
     * Builds a fresh request each time. It is called once after setup and again when the shown ad
     * closes, because an interstitial is shown at most once per load.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws; the fullscreen
        // flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settingsactivity);
        // imageProvider and context must be set before bindViews, which uses both to load the
        // previews, the typeface and the stored settings.
        imageProvider = new ClockBitmaps(this);
        context = this;
        bindViews();
        // With no active network, the banner is never asked to load.
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        }
        // The interstitial is always created so that onBackPressed and onClick can query it. When
        // the resource flag is false it never gets a unit id or loads, so isLoaded stays false and
        // back simply finishes.
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    finish();
                    loadInterstitialAd();
                }

            });

            loadInterstitialAd();
        }

    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as unavailable; a
     * network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.btnBack);
        adView = (AdView) findViewById(R.id.adView);
        clockStyleLayout = (CheckableRelativeLayout) findViewById(R.id.layoutClockStyle);
        backgroundLayout = (CheckableRelativeLayout) findViewById(R.id.layoutBackground);
        sizeLayout = (CheckableRelativeLayout) findViewById(R.id.layoutSize);
        showSecondLayout = (CheckableRelativeLayout) findViewById(R.id.layoutShowSecond);
        secondAnimationLayout = (CheckableRelativeLayout) findViewById(R.id.layoutSecondAnimation);
        clockStyleImage = (ImageView) findViewById(R.id.imageClockStyle);
        backgroundImage = (ImageView) findViewById(R.id.imagebackground);

        backButton.setOnClickListener(this);
        clockStyleLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        sizeLayout.setOnClickListener(this);
        showSecondLayout.setOnClickListener(this);
        secondAnimationLayout.setOnClickListener(this);

        Typeface font = FontUtils.loadTypeface(context);
        ((TextView) findViewById(R.id.txtActionBarTitle)).setTypeface(font);
        ((TextView) findViewById(R.id.txtClockStyle)).setTypeface(font);
        ((TextView) findViewById(R.id.txtClockStyle1)).setTypeface(font);
        ((TextView) findViewById(R.id.txtBackground)).setTypeface(font);
        ((TextView) findViewById(R.id.txtBackground1)).setTypeface(font);
        ((TextView) findViewById(R.id.txtSize)).setTypeface(font);
        ((TextView) findViewById(R.id.txtSize1)).setTypeface(font);
        ((TextView) findViewById(R.id.txtSmall)).setTypeface(font);
        ((TextView) findViewById(R.id.txtLarge)).setTypeface(font);
        ((TextView) findViewById(R.id.txtShowSecond)).setTypeface(font);
        ((TextView) findViewById(R.id.txtShowSecond1)).setTypeface(font);
        ((TextView) findViewById(R.id.txtSecondAnimation)).setTypeface(font);
        ((TextView) findViewById(R.id.txtSecondAnimation1)).setTypeface(font);

        // The stored progress is restored before the maximum of 60 is set and before the listener
        // is attached. These first calls therefore do not write back to SettingsPrefs, and the
        // slider ends in the range 0 to 60.
        sizeSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        sizeSeekBar.setProgress(SettingsPrefs.getClockSize(context));
        sizeSeekBar.setMax(60);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Saves on every change, including each step while dragging, not only when the
                // touch ends.
                SettingsPrefs.setClockSize(context, progress);
            }
        });

        showSecondImage = (ImageView) findViewById(R.id.imgShowSecond);
        secondAnimationImage = (ImageView) findViewById(R.id.imgSecondAnimation);

        if (SettingsPrefs.isShowSecond(context)) {
            showSecondImage.setImageResource(R.drawable.check);
        } else {
            showSecondImage.setImageResource(R.drawable.uncheck);
        }

        if (SettingsPrefs.isSecondAnimation(context)) {
            secondAnimationImage.setImageResource(R.drawable.check);
        } else {
            secondAnimationImage.setImageResource(R.drawable.uncheck);
        }

        // Previews are looked up in ClockBitmaps from the stored background and clock-style
        // selections.
        backgroundImage.setImageBitmap(imageProvider.getBackground(SettingsPrefs.getBackground(context)));
        clockStyleImage.setImageBitmap(imageProvider.getDial(SettingsPrefs.getClockStyle(context)));
    }

    @Override
    public void onBackPressed() {
        // When an ad is ready it is shown and the screen closes from onAdClosed; otherwise the
        // screen finishes directly.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Follows the same path as onBackPressed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    finish();
                }
                break;
            case R.id.layoutBackground:
                // This screen finishes after starting the selection screen, so it is not left
                // underneath it.
                startActivity(new Intent(context, BackgroundSelectionActivity.class));
                finish();
                break;
            case R.id.layoutClockStyle:
                startActivity(new Intent(context, ClockSelectionActivity.class));
                finish();
                break;
            case R.id.layoutShowSecond:
                // Reads the stored value, stores its opposite and sets the matching icon, so the
                // icon follows SettingsPrefs.
                if (SettingsPrefs.isShowSecond(context)) {
                    SettingsPrefs.setShowSecond(context, false);
                    showSecondImage.setImageResource(R.drawable.uncheck);
                } else {
                    SettingsPrefs.setShowSecond(context, true);
                    showSecondImage.setImageResource(R.drawable.check);
                }
                break;
            case R.id.layoutSecondAnimation:
                if (SettingsPrefs.isSecondAnimation(context)) {
                    SettingsPrefs.setSecondAnimation(context, false);
                    secondAnimationImage.setImageResource(R.drawable.uncheck);
                } else {
                    SettingsPrefs.setSecondAnimation(context, true);
                    secondAnimationImage.setImageResource(R.drawable.check);
                }
                break;

            // sizeLayout is registered with this listener but has no case, so tapping it does
            // nothing; the slider handles size.
            default:
                break;
        }
    }
}
