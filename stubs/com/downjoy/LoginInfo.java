// Stand-in for the Downjoy channel SDK (sign-in and billing are not rebuilt here): one login's answer.
package com.downjoy;

public class LoginInfo {
	private final String umid;
	private final String token;
	private final String checkTokenUrl;

	LoginInfo(String umid, String token, String checkTokenUrl) {
		this.umid = umid;
		this.token = token;
		this.checkTokenUrl = checkTokenUrl;
	}

	public String getUmid() {
		return umid;
	}

	public String getToken() {
		return token;
	}

	public String getCheckTokenUrl() {
		return checkTokenUrl;
	}
}
