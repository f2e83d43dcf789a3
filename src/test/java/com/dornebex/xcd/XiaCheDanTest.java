/*
 * Checks XiaCheDan under Robolectric against the stubs: the launch wait dialog and init toast, the
 * analytics call order, and what a purchase sends the game, read back from the stubs' log lines
 * through ShadowLog, with each test on a freshly set-up activity.
 */
package com.dornebex.xcd;

import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiaCheDanTest {

	/** Answers paid (1001) with the pay code that reply makes of the one ordered; null: no map. */
	static class Paid extends SMSPurchase {
		/**
		 * The default reply pads the code with spaces, so pay code 7 comes back as " 7 ".
		 */
		UnaryOperator<String> reply = p -> " " + p + " ";

		@Override
		public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
			String answer = reply.apply(paycode);
			// Map.of gives an immutable Map that is not a HashMap, so it is copied into one to fit
			// the listener's parameter.
			listener.onBillingFinish(1001, answer == null ? null : new HashMap<>(Map.of("Paycode", answer)));
		}
	}

	ActivityController<XiaCheDan> controller;

	@Before
	public void launch() {
		// purchase is static and outlives each test, so a Paid set by an earlier test would
		// otherwise carry into this launch.
		XiaCheDan.purchase = null;
		controller = Robolectric.buildActivity(XiaCheDan.class).setup();
	}

	List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void launchWaitsUntilInitResult() {
		// the host runs the main looper during launch: the wait dialog was shown, then IAPHandler ended it
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("初始化结果：init done", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void analyticsToldOfResumeAndPause() {
		// setup has already resumed the activity, so pausing adds the third call.
		controller.pause();
		assertEquals(List.of("updateOnlineConfig", "onResume", "onPause"), log("MobclickAgent"));
	}

	@Test
	public void unpaidOrderHandsNothingAndEndsWait() {
		// Launch already dismissed the dialog, so it is shown again to let this order's closing of
		// it be seen.
		ShadowDialog.getLatestDialog().show();
		controller.get().UnityIAPInterface(3);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(List.of(), log("UnityPlayer"));
	}

	@Test
	public void paidOrderHandsTheGameOnlyAKnownPayCode() {
		Paid paid = new Paid();
		XiaCheDan.purchase = paid;
		controller.get().UnityIAPInterface(7);
		paid.reply = p -> p + "9";
		controller.get().UnityIAPInterface(7);
		paid.reply = p -> null;
		controller.get().UnityIAPInterface(7);
		// Three paid answers for code 7 (" 7 ", "79", and no map) must leave exactly one message
		// to the game.
		assertEquals(List.of("AndroidSDKInterface.recMessageFromAndroid(7,true)"), log("UnityPlayer"));
	}
}
