package comida.clock.wallpaper.butterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static comida.clock.wallpaper.butterfly.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;

import comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils.AdItem;
import comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils.AppController;
import comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import comida.clock.wallpaper.butterfly.MitUtils.LoadMakSekure;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import adsservice.AdsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsGridTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicInteger finished = new AtomicInteger();
    private int port;
    private AdsService service;
    private HttpServer garbage;

    @Before
    public void listenToTheQueue() {
        port = URI.create(new LoadMakSekure(app).MitAdsService()).getPort();
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                finished.incrementAndGet();
            }
        });
        AdItem.setItems(new ArrayList<AdItem>());
    }

    @After
    public void stopServers() {
        if (service != null) service.stop();
        if (garbage != null) garbage.stop(0);
    }

    private void serve(String[][] apps) throws Exception {
        service = new AdsService(port, apps);
    }

    private MainActivity launchMainAndSettle() throws InterruptedException {
        int before = finished.get();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> finished.get() >= before + 2);   // MainActivity builds its GridAdsLoader twice
        return activity;
    }

    @Test
    public void mainScreenShowsTheGridAndATapRecordsTheClickAndOpensTheStorePage() throws Exception {
        serve(AdsService.APPS);
        MainActivity activity = launchMainAndSettle();
        GridView grid = (GridView) activity.findViewById(R.id.ads_gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_adstext).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, AdItem.getItems().size());
        waitFor(() -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.appicon)).getDrawable() != null);
        assertEquals("Flower Clock", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_grid_appname)).getText().toString());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=comida.clock.wallpaper.neon", store.getDataString());
        waitFor(() -> service.clickCount("comida.clock.wallpaper.neon") == 1);
    }

    @Test
    public void noGridWhenTheServiceHasNoneIsUnreadableOrIsDown() throws Exception {
        serve(new String[][]{{"Butterfly Clock", "comida.clock.wallpaper.butterfly"}});   // {"success":0}
        assertEquals(View.GONE, launchMainAndSettle().findViewById(R.id.ads_gridview).getVisibility());
        service.stop();
        service = null;

        garbage = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        garbage.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        garbage.start();
        assertEquals(View.GONE, launchMainAndSettle().findViewById(R.id.ads_gridview).getVisibility());
        garbage.stop(0);
        garbage = null;

        assertEquals(View.GONE, launchMainAndSettle().findViewById(R.id.ads_gridview).getVisibility());
        assertTrue(AdItem.getItems().isEmpty());
    }

    @Test
    public void trendingAppsListsType4AdsCountsTheFirstLaunchOnceAndTheClick() throws Exception {
        serve(AdsService.APPS);
        TrendingAppActivity first = Robolectric.setupActivity(TrendingAppActivity.class);
        waitFor(() -> finished.get() >= 2);
        GridView grid = (GridView) first.findViewById(R.id.ads_gridview);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.GONE, first.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(1, service.downloadCount("comida.clock.wallpaper.butterfly"));

        grid.performItemClick(null, 2, 2);
        assertEquals("market://details?id=comida.clock.wallpaper.ocean", shadowOf(app).getNextStartedActivity().getDataString());
        waitFor(() -> service.clickCount("comida.clock.wallpaper.ocean") == 1);

        Robolectric.setupActivity(TrendingAppActivity.class);
        waitFor(() -> finished.get() >= 4);
        assertEquals(1, service.downloadCount("comida.clock.wallpaper.butterfly"));

        first.findViewById(R.id.btn_Adsback).performClick();
        assertTrue(first.isFinishing());
    }

    @Test
    public void trendingAppsOfflineShowsTheNoInternetViewAndFetchesNothing() throws Exception {
        serve(AdsService.APPS);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        TrendingAppActivity activity = Robolectric.setupActivity(TrendingAppActivity.class);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ads_gridview).getVisibility());
        assertEquals(0, finished.get());
        assertEquals(0, service.downloadCount("comida.clock.wallpaper.butterfly"));
    }

    @Test
    public void exitDialogShowsTheGridAndExitFinishesWhileCancelStays() throws Exception {
        serve(AdsService.APPS);
        MainActivity activity = launchMainAndSettle();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        GridView grid = (GridView) shadowOf(dialog).getView();
        assertEquals(3, grid.getAdapter().getCount());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        AdItem.setItems(new ArrayList<AdItem>());
        activity.findViewById(R.id.img_Exit).performClick();
        AlertDialog noAds = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNull(shadowOf(noAds).getView());
        noAds.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
