/*
 * Receives messages on the XiaCheDan activity's main looper; a message with what 10000 ends its
 * progress dialog and toasts msg.obj, and other codes are ignored.
 */
package com.android.pay.purchase;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dornebex.xcd.XiaCheDan;

public class IAPHandler extends Handler {

	private XiaCheDan context;

	public IAPHandler(XiaCheDan context) {
		super(context.getMainLooper());
		this.context = context;
	}

	/**
	 * 初始化结果：结束等待并提示
	 */
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000) {
			context.dismissProgressDialog();
			// msg.obj must be a String or the cast throws.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
