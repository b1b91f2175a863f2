/*
 * Holds the ad placement and unit identifiers as public static mutable strings; ShareActivity
 * reads the native and interstitial ones, and SplashScreen reads the interstitial unit.
 */
package garuda.photoeditor.scooty.Activity;

public class AdUnitIds {
    public static String facebookInterstitialId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String facebookNativeId = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String facebookAltId = "YOUR_FB_PLACEMENT_ID";

    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String admobBannerId = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String admobNativeId = "YOUR_ADMOB_NATIVE_UNIT_ID";



}
