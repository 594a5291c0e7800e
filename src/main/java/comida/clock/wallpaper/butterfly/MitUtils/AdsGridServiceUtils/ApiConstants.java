/*
 * Form field names and values for POST requests to the ad server, plus the body content type those
 * requests declare. TrendingAppActivity sends ad type 4 and the package-name fields when it
 * fetches ads and reports clicks.
 */
package comida.clock.wallpaper.butterfly.MitUtils.AdsGridServiceUtils;

public class ApiConstants {

	public static final String ADS_PATH = "getad.php";
	public static final String PARAM_PACKAGE_NAME = "packagename";
	public static final String PARAM_AD_TYPE = "adtype";
	public static final String AD_TYPE_1 = "1";
	public static final String AD_TYPE_3 = "3";
	public static final String AD_TYPE_4 = "4";
	public static final String AD_TYPE_5 = "5";
	public static final String AD_TYPE_6 = "6";
	public static final String PARAM_FROM_PACKAGE = "frompackagename";
	public static final String PARAM_CLICKED_PACKAGE = "clickedpackagename";
	public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8";

}
