/*
 * Plain holder for one promoted app: its name, package and icon address, each starting as an empty
 * string rather than null. A static list lets one screen publish its parsed items for other code,
 * and setItems stores the given list itself, not a copy.
 */
package comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdItem {
    public static ArrayList<AdItem> items = new ArrayList<AdItem>();
    String appName = "", packageName = "", iconUrl = "";

    public static ArrayList<AdItem> getItems() {
        return items;
    }

    public static void setItems(ArrayList<AdItem> items) {
        AdItem.items = items;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

}
