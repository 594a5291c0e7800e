/*
 * Loads the MakSekure native library when the class initializes. MitAdsService supplies the ad
 * server base address used by TrendingAppActivity.
 */
package comida.clock.wallpaper.butterfly.MitUtils;

import android.content.Context;

public class LoadMakSekure {

    Context context;
    static {
        System.loadLibrary("MakSekure");
    }
    public LoadMakSekure(Context context){
        this.context=context;
    }
    public native String MitAdsService();
    public native String xsdjzfrop();
}
