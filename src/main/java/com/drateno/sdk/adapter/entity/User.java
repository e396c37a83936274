/*
 * Holds one player's game and channel account data and converts it to and from JSON. toJson writes
 * every field under its own name, and getEntry reads that shape back. getEntry parses numeric
 * fields from text and treats a boolean as true only for the text "true". The third-party channel
 * is normally set from a JSON string carrying a "channel" number, but getEntry copies it directly.
 */
package com.drateno.sdk.adapter.entity;

import android.text.TextUtils;

import org.json.JSONObject;

public class User {
	/**
	 * These are the channel values held in thirdpartyChannel; 3 has no constant here.
	 */
	public static final int CONST_CHANNEL_UNKNOWN = 0;
	public static final int CONST_CHANNEL_WECHAT = 1;
	public static final int CONST_CHANNEL_QQ = 2;
	public static final int CONST_CHANNEL_QQ_HALL = 4;
	public static final int CONST_CHANNEL_SINA_WEIBO = 5;
	
	/**
	 * 男性
	 */
	public static final int CONST_GENDER_MALE = 1;
	/**
	 * 女性
	 */
	public static final int CONST_GENDER_FEMALE = 2;
	/* -----游戏内的用户信息----- */
	// 玩家角色ID
	private String playerId;
	/**
	 * 渠道服的用户标识
	 */
	private String opsUid;
	/**
	 * 渠道服的用户登录口令
	 */
	private String opsToken;

	/**
	 * 第三方渠道的标识
	 */
	private int thirdpartyChannel;

	/**
	 * 用户信息来源
	 */
	private String from;
	/**
	 * 游戏内昵称
	 */

	private String nickName;

	/**
	 * 角色等级
	 */
	private int level;

	private int partyid;

	private String partyname;

	private int partyroleid;

	private String partyrolename;
	private int power;

	/**
	 * 角色创建时间
	 */

	private String roleCTime;

	/**
	 * 用户类型
	 */

	private String type;

	/**
	 * 年龄
	 */
	private int age;

	/**
	 * 性别
	 */
	private int gender;

	/**
	 * 游戏内的服务器Id
	 */
	private String gameServerId;

	/**
	 * 是否是新用户，老用户:false
	 */
	private boolean isNewUser;

	/**
	 * 是否已经登录
	 */
	private boolean isLogin;

	public int getPartyid() {
		return partyid;
	}

	public void setPartyid(int partyid) {
		this.partyid = partyid;
	}

	public String getPartyname() {
		return partyname;
	}

	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}

	public int getPartyroleid() {
		return partyroleid;
	}

	public void setPartyroleid(int partyroleid) {
		this.partyroleid = partyroleid;
	}

	public String getPartyrolename() {
		return partyrolename;
	}

	public void setPartyrolename(String partyrolename) {
		this.partyrolename = partyrolename;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRoleCTime() {
		return roleCTime;
	}

	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
	}

	public boolean isNewUser() {
		return isNewUser;
	}

	public void setIsNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getOpsUid() {
		return opsUid;
	}

	public void setOpsUid(String opsUid) {
		this.opsUid = opsUid;
	}

	public String getOpsToken() {
		return opsToken;
	}

	public void setOpsToken(String opsToken) {
		this.opsToken = opsToken;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getGameServerId() {
		return gameServerId;
	}

	public void setGameServerId(String gameServerId) {
		this.gameServerId = gameServerId;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}
	
	public int getThirdpartyChannel() {
		return thirdpartyChannel;
	}

	/**
	 * Takes JSON text rather than a number: {"channel":2} sets 2, which is CONST_CHANNEL_QQ. Empty
	 * or null text, text ending in "newonline" and text that fails to parse all leave the value
	 * unchanged; valid JSON without a "channel" key sets 0.
	 */
	public void setThirdpartyChannel(String thirdpartyChannel) {
		if(!TextUtils.isEmpty(thirdpartyChannel) && !thirdpartyChannel.endsWith("newonline")) {
			try {
				this.thirdpartyChannel = new JSONObject(thirdpartyChannel).optInt("channel");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null when building fails. Null string fields are left out, because JSONObject.put
	 * with a null value removes the key, so getEntry reads them back as empty strings.
	 */
	public String toJson() {
		String json = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("playerId", this.playerId);
			obj.put("opsUid", this.opsUid);
			obj.put("opsToken", this.opsToken);
			obj.put("thirdpartyChannel", this.thirdpartyChannel);
			obj.put("from", this.from);
			obj.put("nickName", this.nickName);
			obj.put("level", this.level);
			obj.put("age", this.age);
			obj.put("gender", this.gender);
			obj.put("gameServerId", this.gameServerId);
			obj.put("isLogin", this.isLogin);
			obj.put("isNewUser", this.isNewUser);
			obj.put("partyid", this.partyid);
			obj.put("partyname", this.partyname);
			obj.put("partyroleid", this.partyroleid);
			obj.put("partyrolename", this.partyrolename);
			obj.put("power", this.power);
			obj.put("type", this.type);
			obj.put("roleCTime", this.roleCTime);

			json = obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	public static User getEntry(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			// 玩家的Id
			String playerId = obj.optString("playerId");

			String opsUid = obj.optString("opsUid");
			String opsToken = obj.optString("opsToken");
			// optInt also converts a text value such as "2" to 2; a missing key gives 0.
			int thirdpartyChannel = obj.optInt("thirdpartyChannel");

			String from = obj.optString("from");
			String nickName = obj.optString("nickName");
			// Numeric fields are read as text and parsed below; optString turns the number 7 into
			// "7".
			String level = obj.optString("level");
			String age = obj.optString("age");
			String gender = obj.optString("gender");
			String gameServerId = obj.optString("gameServerId");
			String isLogin = obj.optString("isLogin");
			String isNewUser = obj.optString("isNewUser");

			String partyid = obj.optString("partyid");
			String partyname = obj.optString("partyname");
			String partyroleid = obj.optString("partyroleid");
			String partyrolename = obj.optString("partyrolename");
			String power = obj.optString("power");
			String type = obj.optString("type");
			String roleCTime = obj.optString("roleCTime");

			User user = new User();
			user.setPlayerId(playerId);
			user.setOpsUid(opsUid);
			user.setOpsToken(opsToken);
			// The field is set directly because the setter expects JSON text, not a plain int.
			user.thirdpartyChannel = thirdpartyChannel;
			user.setFrom(from);
			user.setNickName(nickName);
			user.setPartyname(partyname);
			user.setPartyrolename(partyrolename);
			user.setType(type);
			user.setRoleCTime(roleCTime);
			// Each number is parsed on its own. A missing value (optString gives "") or a
			// non-numeric one throws; the error is logged, that field stays at 0 and the other
			// fields still load.
			try {
				user.setPower(Integer.parseInt(power));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				user.setPartyid(Integer.parseInt(partyid));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				user.setPartyroleid(Integer.parseInt(partyroleid));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				user.setLevel(Integer.parseInt(level));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				user.setAge(Integer.parseInt(age));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				user.setGender(Integer.parseInt(gender));
			} catch (Exception e) {
				e.printStackTrace();
			}
			user.setGameServerId(gameServerId);
			// optString on the boolean true gives "true"; any other value, including a missing
			// key, gives false.
			if ("true".equals(isLogin)) {
				user.setIsLogin(true);
			} else {
				user.setIsLogin(false);
			}
			if ("true".equals(isNewUser)) {
				user.setIsNewUser(true);
			} else {
				user.setIsNewUser(false);
			}
			return user;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
