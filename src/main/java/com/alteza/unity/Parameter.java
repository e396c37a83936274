/*
 * Holds one string name/value pair, mapped to and from a JSON object with "name" and "value" keys.
 * fromJson turns an array of such objects into a list, and toJson writes a single pair back.
 * SpaceApeActivity fills these pairs from intent extras.
 */
package com.alteza.unity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parameter {

	public String name;
	public String value;

	public Parameter() {

	}
	
	public Parameter(String _name, String _value) {
		name = _name;
		value = _value;
	}
	
	/**
	 * A null array gives an empty list. A non-object element or a missing "name" or "value" key
	 * aborts the whole parse with a RuntimeException carrying the array text.
	 */
	static public List<Parameter> fromJson(JSONArray jsParams) {
		
		try {
			List<Parameter> parameters = new ArrayList<Parameter>();
						
			if (jsParams != null) {
				for (int j = 0; j < jsParams.length(); j++) {
					
					JSONObject jsParam = jsParams.getJSONObject(j);
					
					String name = jsParam.getString("name");
					String value = jsParam.getString("value");
									
					parameters.add(new Parameter(name, value));
				}
			}
			
			return parameters;
		}
		catch (Throwable t) {
			throw new RuntimeException("Can't parse params: " + jsParams.toString(), t);
		}
	}
	
	/**
	 * Any JSON error is rethrown unchecked, so callers need no checked-exception handling.
	 */
	public JSONObject toJson() {
		try {
			
			JSONObject jsParam = new JSONObject();
			jsParam.put("name", this.name);
			jsParam.put("value", this.value);
		
			return jsParam;
		
		}
		catch (Throwable t) {
			throw new RuntimeException("Can't generate Parameter", t);
		}
	}
	
}
