// Stand-in for the Downjoy channel SDK (sign-in and billing are not rebuilt here).
package com.downjoy;

public interface LogoutListener {
	void onLogoutSuccess();

	void onLogoutError(String msg);
}
