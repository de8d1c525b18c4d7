/*
 * Handles a tap on the first exit dialog's button by dismissing that dialog and building a second,
 * untitled full-screen dialog in code. The second dialog has a title, a question and a row of
 * confirm and cancel buttons. Confirm passes control to the game's XMExitCallback.onExit. Cancel
 * closes the dialog and asks the XMActivityStubImpl singleton to show the UC float button again.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.uc.gamesdk.UCCallbackListenerNullException;

class ExitConfirmListener implements OnClickListener {
	
	private final Dialog dialog;
	private final Activity context;
	private final XMExitCallback callback;
	final XMExiterImplCallback outer;
	
	ExitConfirmListener(XMExiterImplCallback outer, Dialog dialog, Activity activity, XMExitCallback callback) {
		this.outer = outer;
		this.dialog = dialog;
		this.context = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		Log.i("XM", "doExit--->>onExit");
		// The first dialog is closed before the second is built, so the two never show together.
		dialog.dismiss();
		
		
		// 弹出渠道提示窗
		final Dialog channel = new Dialog(context);
		channel.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 渠道退出界面的标题和提示文字
		LinearLayout base = new LinearLayout(context);
		base.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(context);
		title.setText("渠道退出界面");
		TextView message = new TextView(context);
		message.setText("确认退出游戏么？");
		base.addView(title);
		base.addView(message);
		
		LinearLayout root = new LinearLayout(context);
		// These params go to the button row when it is added to base below, giving it a 15 dp
		// margin on every side.
		LayoutParams rootParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rootParams.setMargins(
				XMUtils.dip2px(context, 15), 
				XMUtils.dip2px(context, 15),
				XMUtils.dip2px(context, 15),
				XMUtils.dip2px(context, 15));
		root.setOrientation(LinearLayout.HORIZONTAL);
		
		Button channelConfirm = new Button(context);
		channelConfirm.setText("确认");
		// Both buttons use width 0 with weight 1, so the row's width is split equally between
		// them.
		LayoutParams channelConfirmParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		channelConfirm.setLayoutParams(channelConfirmParams);
		
		Button channelcancle = new Button(context);
		channelcancle.setText("取消");
		LayoutParams channelcancleParams = new LayoutParams(0,LayoutParams.WRAP_CONTENT, 1);
		// Only cancel gets a left margin, which makes the 15 dp gap between the buttons. Its
		// params take effect because they are passed to addView.
		channelcancleParams.setMargins(XMUtils.dip2px(context, 15), 0, 0, 0);
		
		root.addView(channelConfirm);
		root.addView(channelcancle, channelcancleParams);
		
		base.addView(root, rootParams);
		
		Window win = channel.getWindow();
		// The full-screen flag is set on the dialog's window before its content view.
		win.setFlags(
			      WindowManager.LayoutParams.FLAG_FULLSCREEN,
			      WindowManager.LayoutParams.FLAG_FULLSCREEN);
		win.setContentView(base);
		
		channelConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onExit();
			}
		});
		channelcancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ucSdkShowFloatButton posts to the UI thread and shows nothing until UC init has
				// succeeded.
				channel.dismiss();
				
				// 重新显示uc悬浮按钮
				try {
					// At the floatLocation position, as XMActivityStubImpl shows it.
					XMActivityStubImpl.getInstance().ucSdkShowFloatButton(context);
				} catch (UCCallbackListenerNullException e) {
					// The exception is only printed; the dialog is already dismissed either way.
					e.printStackTrace();
				}
			}
		});
		
		channel.show();
	}

}
