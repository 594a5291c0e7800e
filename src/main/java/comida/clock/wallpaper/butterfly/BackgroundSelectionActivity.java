/*
 * Shows a full-screen grid of background images, stores the tapped position as the chosen
 * background and then returns to the settings screen. The images are held in a static list on
 * AppConfig. If that list is empty at creation, a background task fills it with twenty bitmaps
 * from the loader and attaches the grid adapter only when it finishes; otherwise the existing list
 * is used at once. Leaving through the on-screen back button or the system back key shows an
 * interstitial ad if one has loaded, and the ad's close callback then makes the same move to the
 * settings screen.
 */
package comida.clock.wallpaper.butterfly;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets.ClockBitmaps;
import comida.clock.wallpaper.butterfly.util.FontUtils;
import comida.clock.wallpaper.butterfly.util.SettingsPrefs;

public class BackgroundSelectionActivity extends Activity implements
		OnClickListener {

	GridView backgroundGrid;
	Button backButton;
	int screenWidth;
	/**
	 * Half of this value is the height of every grid cell, so two rows fill the screen; a
	 * 1920-pixel-high display gives 960-pixel cells.
	 */
	int screenHeight;
	private Context context;
	AdView adView;
	ClockBitmaps bitmapLoader;
	private InterstitialAd interstitialAd;

	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.backgroundselectionactivity);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// Must be assigned before initViews, which passes it to the font loader.
		context = this;
		bitmapLoader = new ClockBitmaps(this);
		initViews();
		// The list is static and outlives this activity, so later visits skip loading; it is empty
		// only before the first load or after a failed load cleared it.
		if (AppConfig.backgroundBitmaps.size() == 0) {
			new LoadTask().execute();
		} else {
			BitmapAdapter adapter = new BitmapAdapter(
					getApplicationContext(), AppConfig.backgroundBitmaps);
			backgroundGrid.setAdapter(adapter);
		}
		initGridListener();
		// The banner stays hidden and no banner request is made unless a network is connected or
		// connecting.
		if (isNetworkAvailable()) {
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		// Created even when ads are turned off, because both back handlers call isLoaded on it;
		// loadAd is never called in that case, so they go straight to the settings screen.
		interstitialAd = new InterstitialAd(this);
		if (getResources().getBoolean(R.bool.isAdVisible)) {
			interstitialAd
					.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {

				}

				@Override
				public void onAdClosed() {
					// The ad is shown instead of navigating, so navigation happens here once the
					// user closes it, followed by a request for the next ad.
					startActivity(new Intent(context, SettingsActivity.class));
					finish();
					loadInterstitialAd();
				}
			});
			loadInterstitialAd();
		}
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// A null active network means no connection at all, so it returns false.
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		adView = (AdView) findViewById(R.id.adView);
		backgroundGrid = (GridView) findViewById(R.id.gvBackground);
		Typeface typeface = FontUtils.loadTypeface(context);
		TextView titleText = (TextView) findViewById(R.id.txtActionBarTitle);
		titleText.setTypeface(typeface);
	}

	private void initGridListener() {
		backgroundGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The grid position is saved as the background index, so grid order must
						// match the loader indices 0 to 19 in the order they were added.
						SettingsPrefs.setBackground(context, position);
						startActivity(new Intent(context,
								SettingsActivity.class));
						finish();
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				startActivity(new Intent(context, SettingsActivity.class));
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			startActivity(new Intent(context, SettingsActivity.class));
			finish();
		}
	}

	public class BitmapAdapter extends BaseAdapter {

		ArrayList<Bitmap> bitmaps;
		Context context;
		private LayoutInflater inflater = null;

		public BitmapAdapter(Context context, ArrayList<Bitmap> bm) {
			bitmaps = bm;
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return bitmaps.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the bitmap.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView image;
			if (convertView == null) {
				// New cells get fixed sizing once; recycled views keep those settings and only get
				// a new image.
				image = new ImageView(getApplicationContext());
				image.setLayoutParams(new GridView.LayoutParams(
						GridView.LayoutParams.FILL_PARENT, screenHeight / 2));
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setPadding(2, 2, 2, 2);
			} else {
				image = (ImageView) convertView;
			}
			Bitmap bitmap = bitmaps.get(position);
			if (bitmap != null) {
				// Each bind makes a new copy at half the source size, so 1080x1920 becomes
				// 540x960; a null entry leaves the view's current image in place.
				image.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
						bitmap.getWidth() / 2, bitmap.getHeight() / 2, true));
			}
			return image;
		}
	}

	private class LoadTask extends AsyncTask<Object, Object, ArrayList<Bitmap>> {

		private ProgressDialog progressDialog;

		@Override
		protected ArrayList<Bitmap> doInBackground(Object... params) {
			return loadBitmaps(params);
		}

		@Override
		protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
			onBitmapsLoaded(bitmaps);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(BackgroundSelectionActivity.this);
			progressDialog.setMessage("Please wait a moment...");
			progressDialog.show();
			// Not cancelable, so the dialog stays up until onBitmapsLoaded dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		protected ArrayList<Bitmap> loadBitmaps(Object... params) {
			// Fills the shared list from the worker thread with indices 0 to 19. Any exception
			// clears the list, so a later visit retries from empty, and returns null to signal
			// failure.
			for (int i = 0; i < 20; i++) {
				try {
					AppConfig.backgroundBitmaps.add(bitmapLoader.getBackground(i));
				} catch (Exception e) {
					e.printStackTrace();
					AppConfig.backgroundBitmaps.clear();
					return null;
				}
			}
			return AppConfig.backgroundBitmaps;
		}

		protected void onBitmapsLoaded(ArrayList<Bitmap> bitmaps) {
			// A null result means loading failed, so a toast replaces the adapter; the dialog is
			// dismissed in both cases.
			if (bitmaps != null) {
				BitmapAdapter adapter = new BitmapAdapter(getApplicationContext(), bitmaps);
				backgroundGrid.setAdapter(adapter);
			} else {
				Toast.makeText(BackgroundSelectionActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
}
