// Stand-in for the Unity engine's player activity: a bare Activity, no engine.
package com.unity3d.player;

public class UnityPlayerActivity extends android.app.Activity {
}
