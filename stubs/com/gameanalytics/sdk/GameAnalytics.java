// Stand-in for the GameAnalytics SDK (the analytics service is not rebuilt here): every call logs its
// name and arguments, so that a run can read what was sent.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class GameAnalytics {

	/**
	 * Unlike the real SDK, which sends events to the GameAnalytics service, this only logs, with
	 * the arguments in brackets after the call name: configureBuild("1.2") logs
	 * configureBuild[1.2], and an array passed as one Object prints nested, as
	 * configureAvailableResourceCurrencies[[gold, gems]].
	 */
	static void log(String call, Object... args) {
		Log.i("GameAnalytics", call + Arrays.deepToString(args));
	}

	public static void configureBuild(String build) {
		log("configureBuild", build);
	}

	public static void configureAvailableCustomDimensions01(String[] dimensions) {
		log("configureAvailableCustomDimensions01", (Object) dimensions);
	}

	public static void configureAvailableCustomDimensions02(String[] dimensions) {
		log("configureAvailableCustomDimensions02", (Object) dimensions);
	}

	public static void configureAvailableCustomDimensions03(String[] dimensions) {
		log("configureAvailableCustomDimensions03", (Object) dimensions);
	}

	public static void configureAvailableResourceCurrencies(String[] currencies) {
		log("configureAvailableResourceCurrencies", (Object) currencies);
	}

	public static void configureAvailableResourceItemTypes(String[] itemTypes) {
		log("configureAvailableResourceItemTypes", (Object) itemTypes);
	}

	public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
		log("initializeWithGameKey", activity, gameKey, secretKey);
	}

	public static void addDesignEventWithEventId(String eventId) {
		log("addDesignEventWithEventId", eventId);
	}

	public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId,
			String cartType, String receipt, String store, String signature) {
		log("addBusinessEventWithCurrency", currency, amount, itemType, itemId, cartType, receipt, store, signature);
	}

	public static void addResourceEventWithFlowType(GAResourceFlowType flowType, String currency, float amount,
			String itemType, String itemId) {
		log("addResourceEventWithFlowType", flowType, currency, amount, itemType, itemId);
	}

	public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01) {
		log("addProgressionEventWithProgressionStatus", status, progression01);
	}

	public static void setCustomDimension01(String dimension) {
		log("setCustomDimension01", dimension);
	}

	public static void setCustomDimension02(String dimension) {
		log("setCustomDimension02", dimension);
	}

	public static void setCustomDimension03(String dimension) {
		log("setCustomDimension03", dimension);
	}
}
