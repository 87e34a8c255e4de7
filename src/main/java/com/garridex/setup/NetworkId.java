/*
 * Static ad-network keys; StartInterstitialActivity passes appnext to the Appnext SDK as its app
 * ID.
 */
package com.garridex.setup;

public class NetworkId
{
	public static String startapp_developer = "";
	public static String startapp_app = "";
	
	public static String appnext = "YOUR_APPNEXT_APP_ID";
	public static String mobilecore = "YOUR_MOBILECORE_DEV_HASH";
	public static String adbuddiz = "YOUR_ADBUDDIZ_PUBLISHER_KEY";
}
