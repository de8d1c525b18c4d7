/*
 * Receives the UC SDK exit status and, for -702 only, shows an untitled dialog holding one exit
 * button. The button's ExitConfirmListener carries the game's XMExitCallback. Any other status
 * does nothing here.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import cn.uc.gamesdk.UCCallbackListener;

// 退出
class XMExiterImplCallback
  implements UCCallbackListener<String>
{
	final XMExiterImpl exiter;
	final Activity activity;
	final XMExitCallback callback;
	
	XMExiterImplCallback(XMExiterImpl exiter, Activity activity, XMExitCallback callback) {
		this.exiter = exiter;
		this.activity = activity;
		this.callback = callback;
	}
	
	public void callback(int statuscode, String data) {
		
		// 仅在 SDK 返回 -702 时通知游戏退出
		if (-703 != statuscode && -702 == statuscode) {
			// 第一个退出窗：按钮打开渠道确认窗，游戏的 onExit 由它的确认按钮发出
			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Button exit = new Button(activity);
			exit.setText("退出游戏");
			// The listener gets this dialog so it can dismiss it before opening its own.
			exit.setOnClickListener(new ExitConfirmListener(this, dialog, activity, callback));
			dialog.setContentView(exit);
			dialog.show();
			return;
		}
	}
}
