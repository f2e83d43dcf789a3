/*
 * Unity activity that sets up the SMS purchase SDK once and places orders that Unity requests by
 * index. onCreate builds the progress dialog, IAPHandler and IAPListener on the UI thread, then
 * registers the app info, calls smsInit and shows the dialog. UnityIAPInterface turns a tag into a
 * paycode and calls order, and the SDK reports the result to IAPListener, which dismisses the
 * dialog. The static purchase field is shared across instances and marks that setup has already
 * run.
 */
package com.dornebex.xcd;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.android.pay.purchase.IAPHandler;
import com.android.pay.purchase.IAPListener;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayerActivity;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class XiaCheDan extends UnityPlayerActivity {

	// 订购代码
	public static final String strPurchaseCodes[] = {
		"30000836857201",
		"30000836857202",
		"30000836857203",
		"30000836857204",
		"30000836857205",
		"30000846476601",
		"30000846476602",
		"30000846476603",
		"30000846476604",
		"30000846476605",
		"30000836857211",
		"30000836857212",
		"30000846476606",
		"30000846476607",
		"30000846476608",
		"30000846476609",
		"30000836857217",
		"30000836857218",
		"30000836857219",
		"30000846476610",
	};
	
	/**
	 * Static, so it outlives this activity instance; when it is non-null, onCreate skips the whole
	 * setup block.
	 */
	public static SMSPurchase purchase = null;
	private ProgressDialog mProgressDialog;

	private IAPListener mListener;
	int myTag;
	private String mAPPID = "YOUR_APP_ID";
	private String mAPPKEY = "YOUR_APP_KEY";
	Context mContext = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		if (purchase == null) {
			// 初始化
			System.out.println("onCreate2");
			super.onCreate(savedInstanceState);
			mContext = this;
			MobclickAgent.updateOnlineConfig( this );
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mProgressDialog = new ProgressDialog(mContext);
					mProgressDialog.setIndeterminate(true);
					mProgressDialog.setMessage("请稍候...");
					
					IAPHandler iapHandler = new IAPHandler(XiaCheDan.this);
					mListener = new IAPListener(XiaCheDan.this, iapHandler);
					// The listener is built before smsInit, so the init status can reach it
					// through onInitFinish.
					purchase = SMSPurchase.getInstance();
					try {
						purchase.setAppInfo(mAPPID, mAPPKEY);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					try {
						purchase.smsInit(mContext, mListener);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The dialog stays up until IAPListener.onBillingFinish calls
					// dismissProgressDialog.
					showProgressDialog();
				}
			});
		}
	}
	
	/**
	 * The tag indexes strPurchaseCodes; for example, tag 2 orders the third code. A tag outside
	 * 0..19 throws ArrayIndexOutOfBoundsException inside the UI-thread Runnable.
	 */
	public void UnityIAPInterface(int tag) {
		myTag = tag;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				order(XiaCheDan.this, mListener, strPurchaseCodes[myTag]);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume");
		MobclickAgent.onResume(mContext);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("onPause");
		MobclickAgent.onPause(mContext);
	}
	
	// 购买物品
	public void order(final Context context, final OnSMSPurchaseListener listener, final String mPaycode) {
		// Exceptions from smsOrder are only printed, so in that case Unity receives no callback.
		try {
			purchase.smsOrder(context, mPaycode, listener);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressDialog() {
		// The null check covers calls made before the Runnable in onCreate has built the dialog.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
