package com.alteza.unity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A notification's tap or button: an icon name, a title and the params it hands to the game, read
 * from {"icon": ..., "title": ..., "params": [{"name": ..., "value": ...}]}.
 */
public class NotificationAction {

	public String icon;
	public String title;
	public List<Parameter> params;

	public NotificationAction(String _icon, String _title, List<Parameter> _params) {
		icon = _icon;
		title = _title;
		params = _params;
	}

	/**
	 * A missing icon or title gives "", missing params an empty list; bad params fail the parse
	 * with a RuntimeException.
	 */
	static public NotificationAction fromJson(JSONObject jsAction) {
		try {
			return new NotificationAction(jsAction.optString("icon"), jsAction.optString("title"),
					Parameter.fromJson(jsAction.optJSONArray("params")));
		}
		catch (Throwable t) {
			throw new RuntimeException("Can't parse action: " + jsAction, t);
		}
	}

	/**
	 * An entry that is not an action object fails the whole parse with a RuntimeException.
	 */
	static public List<NotificationAction> fromJson(JSONArray jsActions) {
		try {
			List<NotificationAction> actions = new ArrayList<NotificationAction>();
			for (int i = 0; i < jsActions.length(); i++) {
				actions.add(fromJson(jsActions.getJSONObject(i)));
			}
			return actions;
		}
		catch (Throwable t) {
			throw new RuntimeException("Can't parse actions: " + jsActions, t);
		}
	}
}
