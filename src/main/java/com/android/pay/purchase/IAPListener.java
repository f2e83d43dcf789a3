/*
 * Receives callbacks from the SMS purchase SDK and relays their outcome. The init callback posts
 * its status text to the UI handler as a message. The billing callback, on status 1001, matches
 * the returned paycode against XiaCheDan.strPurchaseCodes and sends the matching index to the
 * Unity object through UnitySendMessage. Either way, it then closes the activity's progress
 * dialog.
 */
package com.android.pay.purchase;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dornebex.xcd.XiaCheDan;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener{


	private final String TAG ="IAPListener";

	private IAPHandler iapHandler;
	private XiaCheDan context;

	/**
	 * 
	 * @param context
	 *            context
	 * @param handler
	 *            uihandler
	 */
	public IAPListener(Context context, IAPHandler handler) {
		// The cast requires the given context to be the XiaCheDan activity, because
		// dismissProgressDialog is later called on it.
		this.context = (XiaCheDan)context;
		this.iapHandler = handler;
	}

	/**
	 * 初始化回调
	 */
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + SMSPurchase.getReason(code);

		Message message = iapHandler.obtainMessage(10000);
		message.obj = result;
		message.sendToTarget();

	}


	/**
	 * 交易完结回调，具体状态码请参考文档
	 */
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);

		if (code == 1001) {

			if (arg1 != null) {

				String paycode=(String) arg1.get("Paycode");
				if(paycode!=null)
				{
					paycode=paycode.trim();
					// Linear search, so the index sent to Unity is the same index
					// UnityIAPInterface ordered with; for example, the paycode at position 3 sends
					// "3,true". An unknown paycode sends nothing but still shows the toast.
					for(int i=0;i<XiaCheDan.strPurchaseCodes.length;i++)
						if(paycode.equals(XiaCheDan.strPurchaseCodes[i]))
						{
							UnityPlayer.UnitySendMessage("AndroidSDKInterface","recMessageFromAndroid", i+","+true);
							result+="订购成功，游戏愉快！";
							break;
						}
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
				}
			}
		}
		else
		{
			result = "订购结果：" + SMSPurchase.getReason(code);
		}
		context.dismissProgressDialog();
		System.out.println(result);

	}
}
