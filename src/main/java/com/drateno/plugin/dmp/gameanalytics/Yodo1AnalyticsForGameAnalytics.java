/*
 * Relays game analytics calls to the GameAnalytics SDK. onCreate stores the activity. init then
 * reads the game and secret keys from the basic config and sets the build to the app version code.
 * It also registers any custom dimension, currency and item type lists that Yodo1AnalyticsBuilder
 * supplies, and finally initializes the SDK with the stored activity. Purchase, reward and use
 * calls become resource events, charges become business events, missions become progression
 * events, and generic events become design events.
 */
package com.drateno.plugin.dmp.gameanalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.gameanalytics.sdk.GAPlatform;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;
import com.drateno.android.dmp.AdapterAnalyzeBase;
import com.drateno.android.dmp.Yodo1AnalyticsBuilder;
import com.drateno.android.dmp.Yodo1DMPAccount;
import com.drateno.android.dmp.Yodo1DMPPay;
import com.drateno.sdk.kit.SysUtils;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter that forwards the Drateno analytics callbacks to GameAnalytics. Resume, pause and stop are
 * passed on to GAPlatform; the other lifecycle callbacks do nothing here.
 */
public class Yodo1AnalyticsForGameAnalytics extends AdapterAnalyzeBase{
	
    /**
     * These config keys are looked up in init, and the values found are stored in the static
     * gamekey and secretkey below.
     */
    public static final String GAME_KEY = "dmp_gameanalytics_gamekey"; 
    public static final String SECRET_KEY = "dmp_gameanalytics_secretkey"; 
    /**
     * These fields are static, so every instance shares the keys read last; each init call
     * overwrites them.
     */
    public static String gamekey="";
    public static String secretkey="";
	/**
	 * Only onCreate sets this field and init reads it, so onCreate has to run before init or the
	 * SDK is given a null activity.
	 */
	private Activity activity;
	
	@Override
	public void init(Context context) {
		gamekey=Yodo1PropertiesUtils.getInstance().getBasicConfigValue(GAME_KEY);
		secretkey=Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SECRET_KEY);
		
		// The numeric version code, turned to text, becomes the build string; for example, version
		// code 17 configures build "17".
		int appVersion=SysUtils.getVersionCode(context);
		GameAnalytics.configureBuild(String.valueOf(appVersion));
		ArrayList<String> dimensions1=Yodo1AnalyticsBuilder.getInstance().getGaCustomDimensions01();
		ArrayList<String> dimensions2=Yodo1AnalyticsBuilder.getInstance().getGaCustomDimensions02();
		ArrayList<String> dimensions3=Yodo1AnalyticsBuilder.getInstance().getGaCustomDimensions03();
		ArrayList<String> resourceCurrencies=Yodo1AnalyticsBuilder.getInstance().getGaResourceCurrencies();
		ArrayList<String> resourceItemTypes=Yodo1AnalyticsBuilder.getInstance().getGaResourceItemTypes();
		// Any list the builder leaves null is skipped, so nothing is configured for it; gameArray
		// is reused for each conversion.
		String[] gameArray = null;
		if(dimensions1!=null){
			gameArray=getArray(dimensions1);
			GameAnalytics.configureAvailableCustomDimensions01(gameArray);
		}
		if(dimensions2!=null){
			gameArray=getArray(dimensions2);
			GameAnalytics.configureAvailableCustomDimensions02(gameArray);
		}
		if(dimensions3!=null){
			gameArray=getArray(dimensions3);
			GameAnalytics.configureAvailableCustomDimensions03(gameArray);
			}
		if(resourceCurrencies!=null){
			gameArray=getArray(resourceCurrencies);
			GameAnalytics.configureAvailableResourceCurrencies(gameArray);
			}
		if(resourceItemTypes!=null){
			gameArray=getArray(resourceItemTypes);
				GameAnalytics.configureAvailableResourceItemTypes(gameArray);
		}
		// Every configure call above runs before this initialization.
		GameAnalytics.initializeWithGameKey(activity, gamekey, secretkey);
		YLog.i("gamekey=="+gamekey);
	}
	
	/**
	 * Copies the list into an array of the same size and order, so an empty list gives an empty
	 * array; a null list would throw, which is why init checks each list for null before calling
	 * this.
	 */
	private String[] getArray(ArrayList<String> dimensions){
		String gameArray[] = new String[dimensions.size()];
		for(int i = 0;i < dimensions.size();i++){
			gameArray[i] = dimensions.get(i);
		}
		YLog.d("gameArray=="+gameArray.toString());
		return gameArray;
	}
	
	@Override
	public String getAnalyzeCode() {

		return "GameAnalytics";
	}
	
	@Override
	public void onCreateApplication(Application application) {

		
	}
	@Override
	public void onCreate(Activity act) {

		activity= act;
	}
	
	@Override
	public void onStart(Activity act) {

		
	}
	@Override
	public void onResume(Activity act) {
		GAPlatform.onActivityResumed(act);
	}
	@Override
	public void onPause(Activity act) {
		GAPlatform.onActivityPaused(act);
	}
	@Override
	public void onRestart(Activity act) {
	}
	@Override
	public void onStop(Activity act) {
		GAPlatform.onActivityStopped(act);
	}

	@Override
	public void onDestroy(Activity act) {


	}
	@Override
	public void onActivityResult(Activity act, int requestCode, int resultCode,
			Intent data) {

		
	}
	@Override
	public void onNewIntent(Activity act, Intent intent) {
	}
	
	@Override
	public void onEvent(Context context, String eventid,
			HashMap<String, Object> eventtag) {
		// Only the event id is sent; the eventtag map is dropped.
		GameAnalytics.addDesignEventWithEventId(eventid);
	}
	
	@Override
	public void setAccount(Yodo1DMPAccount user) {
	}

	@Override
	public void setPlayerLevel(int level) {
	}
	
	@Override
	public void onChargeRequest(Yodo1DMPPay chargerequest) {
	
	}

	@Override
	public void onChargeSuccess(Yodo1DMPPay chargesuccess) {
		// The business event below sends the price times 100, rounded to the nearest int. For
		// example, 1.5 becomes 150 and 0.29 becomes 29. The product name fills both the item type
		// and the item id.
		String paychannel=null;
		// Pay channel codes 1, 2 and 4 each get their own label, and any other code, for instance
		// 3, gets the default label; the label is sent as the fifth argument of the business
		// event.
		switch (chargesuccess.getPayChannel()) {
		case 1:
			paychannel="微信";
			break;
		case 2:
			paychannel="支付宝";
			break;
		case 4:
			paychannel="运营商";
			break;

		default:
			paychannel="渠道";
			break;
		}
		// price is reported in cents
		GameAnalytics.addBusinessEventWithCurrency(chargesuccess.getCurrencyType(), (int) Math.round(chargesuccess.getProductPrice() * 100.0), 
				chargesuccess.getProductName(), chargesuccess.getProductName(), paychannel, null, "google_play", null);
	}

	@Override
	public void onPurchanse(String item,int number, double price) {
		// A purchase spends coins and gains the item. For item "sword", number 3 and price 50, the
		// first event sinks 50.0 "Coins" and the second sources 3 of the currency "sword" with
		// item type "Coins".
		GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Sink, "Coins",(float)price, item, item);
		GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Source, item, number, "Coins", item);
	}
	@Override
	public void onReward(double coin, int platform, String reward_reason) {
		// Only the coin amount is sent; platform and reward_reason are not used.
		GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Source, "Coins", (float)coin, "reward", "Coins");
	}
	@Override
	public void onUse(String item, int number, double price) {
		// The price is not sent; number is the amount sunk, with "Gameplay" as the item type.
		GameAnalytics.addResourceEventWithFlowType(GAResourceFlowType.Sink, item, number, "Gameplay", item);
	}

	@Override
	public void missionBegin(String missionId) {
		// missionId is the only progression level given, so the start, complete and fail events
		// for one mission share that key; the cause in missionFailed is not sent.
		GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Start, missionId);
	}

	@Override
	public void missionCompleted(String missionId) {
		GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Complete, missionId);
	}

	@Override
	public void missionFailed(String missionId, String cause) {
		GameAnalytics.addProgressionEventWithProgressionStatus(GAProgressionStatus.Fail, missionId);
	}
	
	@Override
	public void setCustomDimension01(String dimension1) {
		YLog.i("dimensions1=="+dimension1);
		// The value is logged and forwarded without being checked against the lists configured in
		// init.
		GameAnalytics.setCustomDimension01(dimension1);
	}

	@Override
	public void setCustomDimension02(String dimension2) {
		YLog.i("dimensions2=="+dimension2);
		GameAnalytics.setCustomDimension02(dimension2);
	}

	@Override
	public void setCustomDimension03(String dimension3) {
		YLog.i("dimensions3=="+dimension3);
		GameAnalytics.setCustomDimension03(dimension3);
	}
}
