/*
 * Binds AdItem entries to grid cells, where each cell shows the item's icon, fetched through the
 * shared Volley image loader, and its app name. Cells are reused through a holder kept in the row
 * tag, so views are looked up only when a row is first inflated.
 */
package comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import comida.clock.wallpaper.butterfly.R;

import java.util.ArrayList;

public class AdsGridAdapter extends ArrayAdapter<AdItem> {
	Context context;

	ArrayList<AdItem> items = new ArrayList<AdItem>();
	private int layoutResId;

	public AdsGridAdapter(Context context, int layoutResourceId,
						  ArrayList<AdItem> items) {
		super(context, layoutResourceId, items);
		this.layoutResId = layoutResourceId;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;

		if (row == null) {
			// The constructor's context must be an Activity, because the inflater comes from a
			// cast; any other Context throws ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResId, parent, false);
			holder = new ViewHolder();

			holder.icon = (NetworkImageView) row.findViewById(R.id.appicon);
			holder.appNameView = (TextView) row
					.findViewById(R.id.txt_grid_appname);
			// Selecting the name view lets it scroll when the layout gives it marquee ellipsizing.
			holder.appNameView.setSelected(true);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		AdItem item = items.get(position);
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		holder.icon.setImageUrl(item.getIconUrl(), imageLoader);
		holder.appNameView.setText(item.getAppName());
		return row;
	}

	private class ViewHolder {
		NetworkImageView icon;
		TextView appNameView;
	}

}
