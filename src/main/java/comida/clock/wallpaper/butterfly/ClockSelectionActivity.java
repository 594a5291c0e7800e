/*
 * Full-screen picker that shows the clock dials in a grid and saves the tapped one as the clock
 * style. Dial bitmaps live in the shared static list AppConfig.clockBitmaps. The first visit fills
 * it off the main thread through LoadBitmapsTask, and later visits reuse it. Every way out (grid
 * tap, back button, system back) ends by starting SettingsActivity and finishing. Back navigation
 * first shows the interstitial if one has loaded, and that ad's close callback performs the same
 * navigation.
 */
package comida.clock.wallpaper.butterfly;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets.ClockBitmaps;
import comida.clock.wallpaper.butterfly.util.SettingsPrefs;

import java.util.ArrayList;

public class ClockSelectionActivity extends Activity implements View.OnClickListener {
    /**
     * Display size in pixels, read once in onCreate; screenHeight sets the grid cell height.
     */
    int screenHeight;
    int screenWidth;
    AdView adView;
    Button backButton;
    GridView clockGrid;
    ClockBitmaps bitmapProvider;
    private Context context;
    private InterstitialAd interstitialAd;

    /**
     * Called at setup and again after an interstitial closes, so a fresh ad can be ready for a
     * later back press.
     */
    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.clockselectionactivity);


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // Kept as a field so the anonymous listeners can start SettingsActivity from it.
        context = this;
        bindViews();
        bitmapProvider = new ClockBitmaps(this);
        // The list is static and shared, so it is empty only if the dials were never loaded or the
        // last load failed and cleared it. Otherwise the cached bitmaps go straight into the grid.
        if (AppConfig.clockBitmaps.size() == 0)
            new LoadBitmapsTask().execute();
        else {
            GridImageAdapter clockAdapter = new GridImageAdapter(getApplicationContext(), AppConfig.clockBitmaps);
            clockGrid.setAdapter(clockAdapter);
        }
        setupGridListener();

        // The banner is shown and loaded only if a network is connected or connecting at creation
        // time.
        if (isNetworkConnected()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        interstitialAd = new InterstitialAd(this);
        // The interstitial object is always created so onClick and onBackPressed can call isLoaded
        // on it. The ad unit, listener and load request are set only when the isAdVisible resource
        // is true.
        if (this.getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // Interstitials are shown only from the back paths, so closing one completes
                    // the navigation to settings.
                    startActivity(new Intent(context, SettingsActivity.class));
                    finish();
                    loadInterstitialAd();
                }
            });
            loadInterstitialAd();
        }

    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network counts as offline; a network that is still connecting counts as
        // connected.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void bindViews() {
        adView = (AdView) findViewById(R.id.adView);

        clockGrid = (GridView) findViewById(R.id.gvClock);

        backButton = (Button) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
    }

    private void setupGridListener() {
        clockGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is saved as the style index and matches the load order in
                // loadBitmaps, so tapping the third cell saves style 2.
                SettingsPrefs.setClockStyle(context, position);
                startActivity(new Intent(context, SettingsActivity.class));
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            else {
                startActivity(new Intent(context, SettingsActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        else {
            startActivity(new Intent(context, SettingsActivity.class));
            finish();
        }
    }

    public class GridImageAdapter extends BaseAdapter {

        Context context;
        ArrayList<Bitmap> bitmaps;
        private LayoutInflater inflater = null;

        public GridImageAdapter(Context mContext, ArrayList<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
            context = mContext;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return bitmaps.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the bitmap; the click handling uses only the
            // position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // New cells are a quarter of the screen tall, e.g. 480 px on a 1920 px display, with
            // 20 px padding on each side; recycled cells keep these settings.
            if (convertView == null) {
                imageView = new ImageView(getApplicationContext());
                final AbsListView.LayoutParams absListParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        screenHeight / 4);
                imageView.setLayoutParams(absListParams);
                imageView.setPadding(20, 20, 20, 20);
            } else {
                imageView = (ImageView) convertView;
            }
            Bitmap bitmap = bitmaps.get(position);
            // Each bind makes a new copy at a quarter of the width and height, e.g. 800×800
            // becomes 200×200. A null entry leaves whatever image a recycled cell already shows.
            if (bitmap != null) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4, true);
                imageView.setImageBitmap(scaledBitmap);
            }
            return imageView;
        }
    }

    private class LoadBitmapsTask extends AsyncTask<Object, Integer, ArrayList<Bitmap>> {
        private ProgressDialog progressDialog;

        @Override
        protected ArrayList<Bitmap> doInBackground(Object... params) {
            return loadBitmaps(params);
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> results) {
            showResults(results);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ClockSelectionActivity.this);
            progressDialog.setMessage("Please wait a moment...");
            progressDialog.show();
            // Back and outside touches cannot close the dialog, so it stays until showResults
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        protected ArrayList<Bitmap> loadBitmaps(Object... params) {
            try {
                // Appends exactly eight dials, indices 0 to 7, to the shared list. The list
                // returned is that same object, not a copy.
                for (int i = 0; i < 8; i++) {
                    AppConfig.clockBitmaps.add(bitmapProvider.getDial(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the partly filled list is cleared so the next onCreate retries,
                // and null tells showResults that loading failed.
                AppConfig.clockBitmaps.clear();
                return null;
            }
            return AppConfig.clockBitmaps;
        }

        protected void showResults(ArrayList<Bitmap> bitmaps) {
            // On null the user sees a toast and an empty grid; the dialog is dismissed in both
            // cases.
            if (bitmaps != null) {
                GridImageAdapter clockAdapter = new GridImageAdapter(getApplicationContext(), bitmaps);
                clockGrid.setAdapter(clockAdapter);
            } else {
                Toast.makeText(ClockSelectionActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }
}
