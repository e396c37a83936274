/*
 * Holds, in one process-wide instance, the string lists that the game sets before analytics start:
 * custom dimension values, resource currencies and resource item types. getInstance creates the
 * instance lazily under the class lock, so the first caller builds it and every later caller
 * shares it. The setters store the given list itself, so later changes the caller makes to that
 * list show through the getters.
 */
package com.drateno.android.dmp;

import java.util.ArrayList;

/**
 * The lists that the game sets for the analytics adapters to configure; each is null until set.
 */
public class Yodo1AnalyticsBuilder {

	/**
	 * Static, so setters and readers anywhere see the same lists; it is created on the first
	 * getInstance call.
	 */
	private static Yodo1AnalyticsBuilder instance;

	/**
	 * One list per custom dimension slot. The start example puts two values in the first slot
	 * before it creates an adapter.
	 */
	private ArrayList<String> gaCustomDimensions01;
	private ArrayList<String> gaCustomDimensions02;
	private ArrayList<String> gaCustomDimensions03;
	private ArrayList<String> gaResourceCurrencies;
	private ArrayList<String> gaResourceItemTypes;

	public static synchronized Yodo1AnalyticsBuilder getInstance() {
		if (instance == null) {
			instance = new Yodo1AnalyticsBuilder();
		}
		return instance;
	}

	public ArrayList<String> getGaCustomDimensions01() {
		return gaCustomDimensions01;
	}

	public void setGaCustomDimensions01(ArrayList<String> gaCustomDimensions01) {
		this.gaCustomDimensions01 = gaCustomDimensions01;
	}

	public ArrayList<String> getGaCustomDimensions02() {
		return gaCustomDimensions02;
	}

	public void setGaCustomDimensions02(ArrayList<String> gaCustomDimensions02) {
		this.gaCustomDimensions02 = gaCustomDimensions02;
	}

	public ArrayList<String> getGaCustomDimensions03() {
		return gaCustomDimensions03;
	}

	public void setGaCustomDimensions03(ArrayList<String> gaCustomDimensions03) {
		this.gaCustomDimensions03 = gaCustomDimensions03;
	}

	public ArrayList<String> getGaResourceCurrencies() {
		return gaResourceCurrencies;
	}

	public void setGaResourceCurrencies(ArrayList<String> gaResourceCurrencies) {
		this.gaResourceCurrencies = gaResourceCurrencies;
	}

	public ArrayList<String> getGaResourceItemTypes() {
		return gaResourceItemTypes;
	}

	public void setGaResourceItemTypes(ArrayList<String> gaResourceItemTypes) {
		this.gaResourceItemTypes = gaResourceItemTypes;
	}
}
