/*
 * File name suffixes that ClockBitmaps appends when it builds asset names.
 */
package comida.clock.wallpaper.butterfly.MitUtils.encryptedAssets;

public class ImageExtensions {

    public static String pngExtension = ".png";
    public static String jpgExtension = ".jpg";
}
