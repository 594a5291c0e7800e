package comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import comida.clock.wallpaper.butterfly.MitUtils.LoadMakSekure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridAdsLoader {

    public interface AdsListener {
        void onAdsLoaded(ArrayList<AdItem> ads);
    }

    private Activity activity;
    private String baseUrl;

    public GridAdsLoader(Activity activity) {
        this.activity = activity;
        baseUrl = new LoadMakSekure(activity).MitAdsService();
        if (ConnectivityReceiver.isConnected()) {
            fetchAds();
        }
    }

    private void fetchAds() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ApiConstants.PARAM_PACKAGE_NAME, activity.getPackageName());
        params.put(ApiConstants.PARAM_AD_TYPE, ApiConstants.AD_TYPE_1);
        post(ApiConstants.ADS_PATH, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((AdsListener) activity).onAdsLoaded(parseAds(response));
            }
        });
    }

    private ArrayList<AdItem> parseAds(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            if (jObj.getInt("success") != 1) {
                return null;
            }
            ArrayList<AdItem> ads = new ArrayList<AdItem>();
            JSONArray jArray = jObj.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                AdItem item = new AdItem();
                item.setAppName(json_data.getString("app_name"));
                item.setPackageName(json_data.getString("package_name"));
                item.setIconUrl(json_data.getString("app_icon"));
                ads.add(item);
            }
            AdItem.setItems(ads);
            return ads.size() > 0 ? ads : null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void recordClick(String packageName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ApiConstants.PARAM_FROM_PACKAGE, activity.getPackageName());
        params.put(ApiConstants.PARAM_CLICKED_PACKAGE, packageName);
        post("updatecount.php", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        });
    }

    private void post(String path, final Map<String, String> params, Response.Listener<String> listener) {
        StringRequest request = new StringRequest(Request.Method.POST, baseUrl + path, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error Grid Ads", "==>" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public String getBodyContentType() {
                return ApiConstants.CONTENT_TYPE_FORM;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
