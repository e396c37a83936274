/*
 * Connects the account layer to the Downjoy SDK. login opens the SDK's dialog and reports the
 * outcome through the channel login callback, and logout hands off to the SDK. submitUser sends
 * role data, filling empty fields with defaults.
 */
package com.drateno.sdk.account;

import android.app.Activity;
import android.text.TextUtils;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;
import com.downjoy.ResultListener;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.kit.YLog;

public class AccountAdapterDownjoy extends AccountAdapterBase {

	@Override
	public boolean login(Activity act, boolean isFirstLogin, String gameServerID, final ChannelSDKLoginCallback callback) {
		Downjoy downjoy = Downjoy.getInstance();
		downjoy.openLoginDialog(act, new CallbackListener<LoginInfo>() {
			
			@Override
			public void callback(int status, LoginInfo data) {
				// 2000: login succeeded, 2002: login cancelled
				if (status == 2000 && data != null) {
					
					final String umid = data.getUmid();
					final String token = data.getToken();
					final String checkTokenUrl = data.getCheckTokenUrl();
					YLog.d("downjoy login success, umid = " + umid + ", token = " + token);
					
					if (callback != null) {
						callback.onLogin(umid, token, checkTokenUrl);
					}
				} else if (status == 2002) {
					if (callback != null) {
						callback.onFailed(1, status+"");
					}
				} else {					
					YLog.d("downjoy login error, status = " + status);
					if (callback != null) {
						callback.onFailed(0, status+"");
					}
				}
			}
		});
		return false;
	}

	@Override
	public boolean logout(Activity act, ChannelSDKCallback callback) {
		Downjoy downjoy = Downjoy.getInstance();
		// The callback is never called here.
		downjoy.logout(act);
		return false;
	}

	@Override
	public boolean hasSupport() {
		return true;
	}
	
	@Override
	public void submitUser(Activity act,User user) {

		// Zone ID and zone name both come from the game server ID.
		String zoneID = user.getGameServerId();//游戏区服ID
		String zoneName = user.getGameServerId();//游戏区服名称
		String roleID = user.getPlayerId();//角色ID
		String roleName = user.getNickName();//角色名称
		// Role creation time is taken from the user, or the submit time in milliseconds when the
		// user has none; level-up time is the submit time.
		long submitTime = System.currentTimeMillis();
		String roleCTime = TextUtils.isEmpty(user.getRoleCTime()) ? "" + submitTime : user.getRoleCTime();
		String roleLevelMTime = "" + submitTime;//等级提升时间（从1970年1月1日到当前的毫秒数）
		String roleLevel = "" + user.getLevel();//角色等级
		
		// Each empty field gets a fixed default. For example, a user with no server ID, player ID
		// "42" and an empty nickname sends zone "1", zone name "001", role "42" and role name
		// "001".
		if(TextUtils.isEmpty(zoneID))
			zoneID = "1";
		if(TextUtils.isEmpty(zoneName))
			zoneName = "001";
		if(TextUtils.isEmpty(roleID))
			roleID = "1";
		if(TextUtils.isEmpty(roleName))
			roleName = "001";
		Downjoy.getInstance().submitGameRoleData(zoneID, zoneName, roleID,
				roleName, roleCTime, roleLevelMTime, roleLevel,
				new ResultListener() {
					
					@Override
					public void onResult(Object result) {
						// The result is only logged and is not reported back to the caller.
						YLog.d("downjoy, submitUser = " + result);
					}
				});
	}
}
