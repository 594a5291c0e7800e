/*
 * Loads the Typeface from the ebrima.ttf file at the root of the app assets on every call.
 */
package comida.clock.wallpaper.butterfly.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    public static Typeface loadTypeface(Context context){
        return Typeface.createFromAsset(context.getAssets(), "ebrima.ttf");
    }
}
