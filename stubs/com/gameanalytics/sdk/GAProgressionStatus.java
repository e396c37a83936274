// Stand-in for the GameAnalytics SDK (the analytics service is not rebuilt here).
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
	Start, Complete, Fail
}
