// Stand-in for the Unity engine's activity, which is not rebuilt here: a plain Activity for the game
// activity to extend.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity {
}
