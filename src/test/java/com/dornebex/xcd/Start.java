/*
 * Launches XiaCheDan under Robolectric, then calls UnityIAPInterface once per tag, printing after
 * each step the latest toast and whether the wait dialog shows.
 */
package com.dornebex.xcd;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start: Android launches XiaCheDan, then the game buys each tag in -Dtags. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		XiaCheDan game = Robolectric.buildActivity(XiaCheDan.class).setup().get();
		show();
		for (String tag : System.getProperty("tags", "").split(",")) {
			// Blank entries, as from an unset property or a trailing comma, are skipped; a tag
			// that is not an integer makes parseInt throw and fails the run.
			if (!tag.isBlank()) {
				game.UnityIAPInterface(Integer.parseInt(tag.trim()));
				show();
			}
		}
	}

	private static void show() {
		// Runs posted messages first so the printed state includes their effect.
		ShadowLooper.idleMainLooper();
		Dialog wait = ShadowDialog.getLatestDialog();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast()
				+ "; wait dialog showing: " + (wait != null && wait.isShowing()));
	}
}
