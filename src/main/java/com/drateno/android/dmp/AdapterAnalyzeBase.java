/*
 * Declares what each analytics adapter must implement: hooks mirroring the application and
 * activity lifecycle, account and player-level setters, charge, item and reward events, mission
 * progress, and three custom dimensions. The class holds no state or code, so each subclass
 * decides what every call records. The start example creates one, passes it the activity's
 * onCreate, then init, then events.
 */
package com.drateno.android.dmp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * An analytics adapter: the lifecycle, account, pay and event calls that the game makes.
 */
public abstract class AdapterAnalyzeBase {

	public abstract void init(Context context);

	public abstract String getAnalyzeCode();

	public abstract void onCreateApplication(Application application);

	public abstract void onCreate(Activity act);

	public abstract void onStart(Activity act);

	public abstract void onResume(Activity act);

	public abstract void onPause(Activity act);

	public abstract void onRestart(Activity act);

	public abstract void onStop(Activity act);

	public abstract void onDestroy(Activity act);

	public abstract void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);

	public abstract void onNewIntent(Activity act, Intent intent);

	/**
	 * eventtag may be null; the start example passes null for an event without tags.
	 */
	public abstract void onEvent(Context context, String eventid, HashMap<String, Object> eventtag);

	public abstract void setAccount(Yodo1DMPAccount user);

	public abstract void setPlayerLevel(int level);

	/**
	 * onChargeRequest and onChargeSuccess both take the same charge holder, which carries channel,
	 * currency, price and product name.
	 */
	public abstract void onChargeRequest(Yodo1DMPPay chargerequest);

	public abstract void onChargeSuccess(Yodo1DMPPay chargesuccess);

	public abstract void onPurchanse(String item, int number, double price);

	public abstract void onReward(double coin, int platform, String reward_reason);

	public abstract void onUse(String item, int number, double price);

	public abstract void missionBegin(String missionId);

	public abstract void missionCompleted(String missionId);

	public abstract void missionFailed(String missionId, String cause);

	/**
	 * Each of the three dimension setters takes a single value, while the analytics builder keeps
	 * a list for each of the three slots.
	 */
	public abstract void setCustomDimension01(String dimension1);

	public abstract void setCustomDimension02(String dimension2);

	public abstract void setCustomDimension03(String dimension3);
}
