package com.drateno.sdk.kit;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the basic config, the properties file BASIC_CONFIG that ships with the main code.
 */
public class Yodo1PropertiesUtils {

	public static final String BASIC_CONFIG = "/basic_config.properties";

	private static Yodo1PropertiesUtils instance;

	private final Properties basicConfig = new Properties();

	private Yodo1PropertiesUtils() {
		try (InputStream in = Yodo1PropertiesUtils.class.getResourceAsStream(BASIC_CONFIG)) {
			basicConfig.load(in);
		} catch (Exception e) {
			YLog.e("can't read " + BASIC_CONFIG + ", " + e.getMessage());
		}
	}

	public static synchronized Yodo1PropertiesUtils getInstance() {
		if (instance == null) {
			instance = new Yodo1PropertiesUtils();
		}
		return instance;
	}

	/**
	 * The value of key, or "" when the config doesn't hold it.
	 */
	public String getBasicConfigValue(String key) {
		return basicConfig.getProperty(key, "");
	}
}
