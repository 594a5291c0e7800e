/*
 * Screen that lists promoted apps fetched from an ad server and reports installs and clicks back
 * to it. On creation it takes the server base address from the native loader. Only when a
 * connection exists does it mark the first launch, post a download count that first time, and then
 * request ads. The JSON reply is parsed into AdItem entries and shown in a grid through
 * AdsGridAdapter, and tapping a cell posts a click count before opening that app's page. All
 * requests go through the shared AppController queue, whose Volley callbacks run on the main
 * thread, so parsing can update views directly.
 */
package comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import comida.clock.wallpaper.butterfly.MitUtils.AppLauncher;
import comida.clock.wallpaper.butterfly.MitUtils.LoadMakSekure;
import comida.clock.wallpaper.butterfly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingAppActivity extends AppCompatActivity {

    private Activity activity;
    private GridView adsGrid;
    private ArrayList<AdItem> ads;
    /**
     * Holds the last parsed success value. It stays 0 until a reply's success key has been read.
     */
    private int successFlag = 0;
    private String responseBody = "";
    /**
     * Server base address from the native loader. Each endpoint name is appended to it directly,
     * so it has to end with a path separator.
     */
    private String clickedPackage = "", baseUrl = "";
    private LoadMakSekure loader;
    /**
     * Preference key of the first-launch flag, stored in the preferences file named after the
     * package.
     */
    private static String installPrefName = "install_pref";
    LinearLayout adsTextLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendind_app);
        activity = this;
        loader=new LoadMakSekure(activity);
        // This must run before any request is built, because every endpoint is formed by appending
        // to baseUrl.
        baseUrl = loader.MitAdsService();
        ImageView backBtn = (ImageView) findViewById(R.id.btn_Adsback);
        RelativeLayout layoutNointernet = (RelativeLayout) findViewById(R.id.no_internet_layout);
        adsTextLayout = (LinearLayout) findViewById(R.id.layout_adstext);
        adsGrid = (GridView) findViewById(R.id.ads_gridview);
        ads = new ArrayList<AdItem>();
        // Without a connection no request is made and only the no-internet layout is shown.
        if (ConnectivityReceiver.isConnected()) {
            layoutNointernet.setVisibility(View.GONE);
            loadAds();
        } else {
            layoutNointernet.setVisibility(View.VISIBLE);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadAds() {
        // wasLaunchedBefore also sets the flag, so the download count is posted only on the first
        // connected visit. Ads are fetched on every connected visit.
        if (!wasLaunchedBefore()) {
            sendDownloadCount();
        }
        fetchAds();
    }

    /**
     * Returns the stored flag and, when it is false, writes true asynchronously with apply. The
     * first call therefore returns false and later calls return true, for as long as the
     * preferences are kept.
     */
    private boolean wasLaunchedBefore() {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), MODE_PRIVATE);
        boolean launchedBefore = prefs.getBoolean(installPrefName, false);
        if (!launchedBefore) {
            prefs.edit().putBoolean(installPrefName, true).apply();
        }
        return launchedBefore;
    }

    private void fetchAds() {
        try {
            String url = baseUrl + ApiConstants.ADS_PATH;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parseAds(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the error is only logged and showAds is never reached, so nothing
                    // is displayed.
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(ApiConstants.PARAM_PACKAGE_NAME, activity.getPackageName());
                    params.put(ApiConstants.PARAM_AD_TYPE, ApiConstants.AD_TYPE_4);
                    return params;
                }


                @Override
                public String getBodyContentType() {
                    return ApiConstants.CONTENT_TYPE_FORM;
                }
            };

            AppController.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with an integer success and, when success is 1, a data array whose
     * elements each hold app_name, package_name and app_icon strings. Malformed JSON or a missing
     * key throws JSONException, which is caught here. Items added before the failure stay in the
     * list, and showAds still runs. Entries are appended to ads without clearing it, so a second
     * reply would add to the first.
     */
    private void parseAds(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            successFlag = jObj.getInt("success");

            if (successFlag == 1) {

                JSONArray jArray = jObj.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);
                    String appName = json_data.getString("app_name");
                    String pkgName = json_data.getString("package_name");
                    String iconUrl = json_data.getString("app_icon");

                    AdItem item = new AdItem();
                    item.setAppName(appName);
                    item.setPackageName(pkgName);
                    item.setIconUrl(iconUrl);
                    ads.add(item);
                    // Publishes the same list through AdItem's static field, so other code sees
                    // each item as soon as it is added.
                    AdItem.setItems(ads);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after every parse outcome; showAds uses successFlag and the list size to decide
        // whether anything appears.
        showAds();
    }

    private void showAds() {
        // The grid is shown only for a success reply with at least one item; otherwise the views
        // keep their current visibility.
        if (successFlag == 1 && ads.size() > 0 && adsGrid != null) {
            adsGrid.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            // The adapter receives the ads list itself, so grid positions match indices into ads
            // in the click handler below.
            AdsGridAdapter gridAdapter = new AdsGridAdapter(activity, R.layout.ads_griditem, ads);
            adsGrid.setAdapter(gridAdapter);
            adsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String pkg = ads.get(position).getPackageName();
                    // The click is reported before the app page opens. The report does not wait
                    // for a reply.
                    sendClickCount(pkg);
                    AppLauncher.openAppPage(activity, pkg);
                }
            });
        }
    }

    /**
     * Posts this app's package name to updatedownloadcount.php. The reply is only stored in
     * responseBody, and errors are ignored.
     */
    private void sendDownloadCount() {
        try {
            String url = baseUrl + "updatedownloadcount.php";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    responseBody = response;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(ApiConstants.PARAM_PACKAGE_NAME, activity.getPackageName());
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return ApiConstants.CONTENT_TYPE_FORM;
                }
            };

            AppController.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the tapped package and posts it, together with this app's package name, to
     * updatecount.php. As with the download count, errors are dropped and the reply only lands in
     * responseBody.
     */
    public void sendClickCount(String pkg) {
        clickedPackage = pkg;

        try {
            String url = baseUrl + "updatecount.php";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    responseBody = response;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(ApiConstants.PARAM_FROM_PACKAGE, activity.getPackageName());
                    params.put(ApiConstants.PARAM_CLICKED_PACKAGE, pkg);
                    return params;
                }


                @Override
                public String getBodyContentType() {
                    return ApiConstants.CONTENT_TYPE_FORM;
                }
            };

            AppController.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
