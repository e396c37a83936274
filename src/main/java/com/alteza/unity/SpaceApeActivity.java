/*
 * Unity activity whose public methods serve as plugin calls. It captures a launch deep link and
 * later intent extras as start parameters, and reports the SIM or locale country. It registers for
 * GCM push, caching the registration ID in shared preferences tied to the app version code. Local
 * notifications are delegated to LocalNotificationManager. It keeps immersive mode applied through
 * focus changes, checks and requests runtime permissions, and posts results to Unity's
 * "PluginListener" object. The static inBackground flag, flipped in onResume and onStop, is read
 * by NotificationService.
 */
package com.alteza.unity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SpaceApeActivity extends UnityPlayerNativeActivity 
implements ActivityCompat.OnRequestPermissionsResultCallback
{

	/**
	 * Preference key holding the versionCode the stored registration ID was obtained under;
	 * getRegistrationId treats a mismatch as no ID.
	 */
	private static final String PROPERTY_REGISTERD_TO_VERSION = "registeredToVersion";
	private static final String PROPERTY_REG_ID = "registration_id";
	private static String TAG = "spaceape";	
	
	private Context context;
	private String regid;

	/**
	 * Filled by onNewIntent and handed over once by syncStartParams.
	 */
	private List<Parameter> startParams = new ArrayList<Parameter>();
	private NotificationHelper notificationHelper;
	/**
	 * Starts true, so pushes are shown before the activity first resumes; onResume clears it and
	 * onStop sets it again.
	 */
	public static Boolean inBackground = true;
	private LocalNotificationManager localNotificationManager;	
	/**
	 * Empty string means no pending link; it is filled only from the launch intent's data URI in
	 * onCreate.
	 */
	private String deepLink = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
				
		context = getApplicationContext();
		
		localNotificationManager = new LocalNotificationManager(context);

		Intent intent = getIntent();
		deepLink = "";
		if (intent != null && intent.getData() != null) {
			deepLink = intent.getData().toString();
		}		
		
		Log.d(TAG, "onCreate():finished");
	}

	/**
	 * A new intent with extras replaces all pending start params; one without extras leaves the
	 * previous ones in place. Bundle.getString yields null for non-String extras, so such keys are
	 * stored with a null value.
	 */
	protected void onNewIntent( Intent intent ) 
	{
		try {
	        Bundle b = intent.getExtras();		
	        if (b != null) {
				startParams.clear();
		
		        Set<String> keys = b.keySet();
		        Log.d(TAG, "got keys " + keys.size());
		        for (String key : keys) {
		        	String value = b.getString(key);
		        	Log.d(TAG, "key " + key + " value " + value);
		        	startParams.add(new Parameter(key, value));
		        }
	        }
	        else {
	        	Log.d(TAG, "got no extras");
	        }
		}
		catch (Throwable t) {
			Log.e(TAG, "error handling extras", t);
		}
		Log.d(TAG, "onNewIntent():finished");
	}
	
	@Override 
	public void onResume() {
		super.onResume();	 
		inBackground = false;
		
	    // Re-applies the immersive flags directly whenever the decor view gains focus, in addition
	    // to the delayed path in onWindowFocusChanged.
	    getWindow().getDecorView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        @Override
	        public void onFocusChange(View v, boolean hasFocus){
	            Log.w(TAG, "OnFocusChangeListener - hasFocus = "+hasFocus);
	            if(hasFocus){
	                enableImmersiveModeImplementation();
	            }
	        }
	    });

	}	
	
	@Override 
	public void onStop() {
		super.onStop();
		inBackground = true;
		
	}
	
	public String getDeepLink() {
		return deepLink;
	}
	public void clearDeepLink() {
		deepLink = "";
	}
	
	/**
	 * The configured locale's country is the default, and a non-empty SIM country overrides it.
	 * For example, locale "GB" with SIM "us" gives "us". The result can be null if both lookups
	 * fail.
	 */
	public String getCountryCode() {
		
		String countryIso = null;
		
		try {
			countryIso = getResources().getConfiguration().locale.getCountry();
			Log.v(TAG, "Default isocode " + countryIso);
		}
		catch (Throwable t) {
			Log.w(TAG, "Error getting country iso", t);
		}

		try {
			TelephonyManager manager = (TelephonyManager)this.getSystemService( Context.TELEPHONY_SERVICE );
			String simIso = manager.getSimCountryIso();
			
			Log.v("Unity", "Sim isocode " + simIso);

			if (simIso != null && !"".equals(simIso)) {
				countryIso = simIso;
			}		
		}
		catch (Throwable t) {
			Log.w("Unity", "Error getting country iso", t);
		}
		
		return countryIso;
	}
	
	/**
	 * A cached ID valid for the current versionCode is sent to Unity at once; otherwise a fresh
	 * registration runs on a background thread and sends its own result.
	 */
	public void registerForPush() {
		Log.d(TAG, "Register for push");
		
        if (checkPlayServices()) {
            regid = getRegistrationId();
            if (regid.isEmpty()) {
                registerInBackground();
            }
            else {
            	sendRegistrationId();
            }
        }
	}
	
	/**
	 * Also called from the AsyncTask's worker thread after registration; an empty ID is never
	 * forwarded.
	 */
	private void sendRegistrationId() {
        Log.d(TAG, "Push registered " + regid);
		if (!regid.isEmpty()) {
        	UnityPlayer.UnitySendMessage("PluginListener", "PushRegistered", regid);
		}		
	}
	
	
	/**
	 * Swaps in a new empty list, so each batch of start params is returned exactly once and later
	 * calls get an empty list.
	 */
	public List<Parameter> syncStartParams() {
		List<Parameter> params = this.startParams;
		this.startParams = new ArrayList<Parameter>();
		return params;
	}

	
    public void debug(String text) {
    	Log.d(TAG, text);
    }
	
	/**
	 * Posts a notification with fixed content, using the given big image and big icon. If the
	 * class named in Class.forName cannot be loaded, the stack trace is printed and nothing is
	 * shown.
	 */
	public void showNotification(String bigImage, String bigIcon) {
		try {
	        Intent intent = new Intent(context, Class.forName("com.drateno.android.sdk.view.Yodo1SplashActivity"));
	        
	        intent.putExtra("deepLinkTarget", "showReplay");
	        intent.putExtra("deepLinkArg", "1");
			
			NotificationAction defaultAction = 
					new NotificationAction("ic_play", "REPLAY", new ArrayList<Parameter>());

			NotificationAction[] actions = new NotificationAction[3];
			actions[0] = new NotificationAction("ic_play", "REPLAY", new ArrayList<Parameter>());
			actions[1] = new NotificationAction("ic_reply", "CHAT", new ArrayList<Parameter>());
			actions[2] = new NotificationAction("ic_attack", "REVENGE!", new ArrayList<Parameter>());

			NotificationHelper notificationHelper = new NotificationHelper(this);
			notificationHelper.showNotification(0, "ic_chat", "Title Appears Top in White", "Text in grey underneath", "Ticker flashes along the top of the screen when the message is received!!!!!!!!!!",
											    "This is a big text title y'all", bigIcon, bigImage, defaultAction, actions);
			} 
			catch (ClassNotFoundException e) {
	        	e.printStackTrace();
	        }		
		
	}
	
	/**
	 * All strings are passed through unchanged; the JSON parsing of defaultAction and actions is
	 * left to LocalNotificationManager.
	 */
	public void scheduleLocalNotification(long timestamp
			, String title
			, String subtitle
			, String icon
			, String ticker
			, String bigTitle
			, String bigLargeIcon
			, String bigImage
			, String defaultAction
			, String actions) {
		
		localNotificationManager.schedule(timestamp, title, subtitle, icon, ticker, bigTitle, bigLargeIcon, bigImage, defaultAction, actions);
	}
	
	public void cancelAllLocalNotifications() {
		localNotificationManager.cancelAll();
	}	

	/**
	 * System UI visibility must be changed on the UI thread, so the flags are posted there; Unity
	 * and mHideHandler both reach the flags through this method.
	 */
	public void enableImmersiveMode() {
		
		runOnUiThread(new Runnable() {
		    public void run() {
		    	SpaceApeActivity.this.enableImmersiveModeImplementation();
		    }
		});  		
		
		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    
	    if(hasFocus){
	        // Re-enter immersive mode shortly after regaining focus.
	    	delayedHide(300);
	    }
	    else {
	    	// Losing focus cancels any pending re-hide, so the flags are not forced while a dialog
	    	// or the system UI is in front.
	    	mHideHandler.removeMessages( 0 );
	    }
	}    
	
	/**
	 * Created as a field, so it binds to the looper of the thread constructing the activity. Any
	 * message it receives re-applies immersive mode; only what = 0 is ever sent.
	 */
	private final Handler mHideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	SpaceApeActivity.this.enableImmersiveMode();
        }
    };	
	
	/**
	 * Clearing first collapses repeated focus gains into a single re-hide, delayMillis after the
	 * last one.
	 */
	private void delayedHide(int delayMillis) {
        mHideHandler.removeMessages(0);
        mHideHandler.sendEmptyMessageDelayed( 0, delayMillis);
    }	
	
	/**
	 * The sticky immersive flag exists only from KitKat (API 19), so older devices just log and
	 * keep the normal system bars.
	 */
	private void enableImmersiveModeImplementation() {
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
			    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 
			    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
			    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 
			    View.SYSTEM_UI_FLAG_FULLSCREEN | 
			    View.SYSTEM_UI_FLAG_LOW_PROFILE | 
			    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			);
	        Log.w(TAG, "Set immersive mode.");
	    }
	    else {
	        //SDK not supported
	        Log.w(TAG, "SDK Not suported.");
	    }
	}	
	
    /**
     * If a gcm.id is configured in the manifest, stores the current registration ID
     * and the app versionCode in the application's shared preferences and reports
     * the registration ID to Unity, asynchronously.
     */
    private void registerInBackground() {
       	
    	final String gcmId = getMetaData("gcm.id");
    	Log.d(TAG, "gcmID" + gcmId);
    	
        // GoogleCloudMessaging.register blocks on the network, so it runs in doInBackground. A
        // missing gcm.id or any exception is only logged, and then nothing is stored or sent to
        // Unity.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                	if (gcmId.isEmpty()) {
                		Log.e(TAG, "gcm.id not found - check application manifest");
                	}
                	else {
                		// regid is written from this worker thread, while registerForPush reads it
                		// on the calling thread.
                		regid = GoogleCloudMessaging.getInstance(context).register(gcmId);
                		msg = "Device registered, registration ID=" + regid;
                		storeRegistrationId(context, regid);
                		sendRegistrationId();
                	}
                } catch (Exception ex) {
                    msg = "Error :" + ex.getMessage();
                }
                Log.d(TAG, "registration : "+msg);
                return msg;
            }
        }.execute(null, null, null);
    }	
	
    /**
     * Always reports Google Play Services as available.
     */
    private boolean checkPlayServices() {
    	return true;
    }    	
	
    /**
     * Stores the ID together with the current versionCode; commit writes synchronously, which is
     * acceptable here because this runs off the UI thread.
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_REGISTERD_TO_VERSION, appVersion);
        editor.commit();
    }    
    
    /**
     * The preferences file is named after the class's simple name, "SpaceApeActivity", in private
     * mode.
     */
    private SharedPreferences getGCMPreferences(Context context) {
        return getSharedPreferences(SpaceApeActivity.class.getSimpleName(),
                Context.MODE_PRIVATE);	
    }
    
    private String getRegistrationId()
    {
    	SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new app version.
        int registeredVersion = prefs.getInt(PROPERTY_REGISTERD_TO_VERSION, Integer.MIN_VALUE);
        // A stored ID with no recorded version reads as Integer.MIN_VALUE, which no real
        // versionCode matches, so it counts as stale.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }
        
        return registrationId;
    }    
    
    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }    
  
    /**
     * Reads a value from this activity's manifest meta-data. A missing key, a null metaData bundle
     * or a lookup failure all give "", which registerInBackground reports as a missing gcm.id.
     */
    private String getMetaData(String key){
         String value = "";
         try {
             ActivityInfo ai = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
             Bundle bundle = ai.metaData;
             String found = bundle.getString(key);
             value = found != null ? found : "";
         }
         catch (Exception ex) {
             Log.e(TAG, "Failed to load meta-data, " + key + " NameNotFound: " + ex.getMessage());
         }
         return value;
    }    
    
	/**
	 * Keeps the input order and returns only the granted entries; an empty input gives an empty
	 * array.
	 */
	public String[] getGrantedPermissions(String[] permissionsToCheck) {
		
		LinkedList<String> grantedStrings = new LinkedList<String>();
		
		for (int i = 0; i < permissionsToCheck.length; i++) {
			if (PermissionChecker.checkSelfPermission(context, permissionsToCheck[i]) == PermissionChecker.PERMISSION_GRANTED) {
				grantedStrings.add(permissionsToCheck[i]);
			}
		}
						
		return grantedStrings.toArray(new String[grantedStrings.size()]);
	}	
	
	/**
	 * With no permissions, the result callback runs synchronously with empty arrays, so Unity
	 * still receives a reply, for example "5,0,0" for code 5.
	 */
	public void requestAppPermissions(String[] permissions, int code) {
		if (permissions != null && permissions.length != 0) {
			Log.w(TAG, "Requesting " + permissions.length + " permissions");
			ActivityCompat.requestPermissions(this, permissions, code);
		}
		else {
			Log.w(TAG, "No permissions given so just succeeding");
			
			this.onRequestPermissionsResult(code, new String[0], new int[0]);
		}
		
	}
	
    /**
     * Flattens the result into comma-separated text: the code, the permission count and names,
     * then the result count and values. Granting CAMERA for code 7 gives
     * "7,1,android.permission.CAMERA,1,0", where 0 is PERMISSION_GRANTED and -1 means denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    	
    	StringBuilder result = new StringBuilder();
    	
    	result.append(requestCode + ",");
	    
    	result.append(permissions.length);
    	if (permissions.length > 0) {
		    for (int i = 0; i < permissions.length; i++) {
		    	result.append(",");
		    	result.append(permissions[i]);
		    }
    	}
    	
    	result.append(",");
    	result.append(grantResults.length);
	    if (grantResults.length > 0) {
	    	for (int i = 0; i < grantResults.length; i++) {
	    		result.append(",");
	    		result.append(grantResults[i]);
	    	}
	    }

	    Log.w(TAG, "onRequestPermissionsResult " + result.toString());

	    UnityPlayer.UnitySendMessage("PluginListener", "OnRequestPermissionResult", result.toString());
        
    }    
    	
}
