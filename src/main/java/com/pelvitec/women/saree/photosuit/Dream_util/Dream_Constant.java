/*
 * Holds static, mutable string settings: two data-fetch URLs, a privacy policy link, and ad unit
 * IDs.
 */
package com.pelvitec.women.saree.photosuit.Dream_util;

public class Dream_Constant {

    /**
     * Non-final, so any code may reassign these values at runtime.
     */
    public static String DATA_URL_First = "http://apps-server.example/Google_Play_API/smart_first.php";
    public static String DATA_URL_Exit = "http://apps-server.example/Google_Play_API/smart_first.php";

    public static String privacyPolicy = "https://policy-site.example/privacy-policy.html";

    public static String admob_interstitial = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String admob_native = "YOUR_ADMOB_NATIVE_ID";

    /**
     * Facebook also has a banner placement, which AdMob lacks here.
     */
    public  static String fb_interstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public  static String fb_banner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public  static String native_fb = "YOUR_FB_NATIVE_PLACEMENT_ID";

}
