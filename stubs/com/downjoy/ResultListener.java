// Stand-in for the Downjoy channel SDK (sign-in and billing are not rebuilt here).
package com.downjoy;

public interface ResultListener {
	void onResult(Object result);
}
