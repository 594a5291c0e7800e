package comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import comida.clock.wallpaper.butterfly.R;

public class GridAdsDialog {

    private Activity activity;

    public GridAdsDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("Cancel", null);
        if (AdItem.getItems().size() > 0) {
            GridView adsGrid = new GridView(activity);
            adsGrid.setNumColumns(3);
            adsGrid.setAdapter(new AdsGridAdapter(activity, R.layout.ads_griditem, AdItem.getItems()));
            builder.setView(adsGrid);
        }
        builder.show();
    }
}
