// Stand-in for the SMS billing SDK: init succeeds, every order answers unpaid.
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {

	private static final int INIT_OK = 100;
	private static final int UNPAID = 1002;

	private static SMSPurchase instance;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public static String getReason(int code) {
		return code == INIT_OK ? "init done" : code == UNPAID ? "not paid (billing stand-in)" : "code " + code;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		HashMap<String, String> answer = new HashMap<>();
		answer.put("Paycode", paycode);
		listener.onBillingFinish(UNPAID, answer);
	}
}
