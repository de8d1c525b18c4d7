package com.torberio.game.proxy;

import cn.uc.gamesdk.UCCallbackListener;

// 退出
class XMExiterImplCallback
  implements UCCallbackListener<String>
{
	final XMExiterImpl exiter;
	final XMExitCallback callback;
	
	XMExiterImplCallback(XMExiterImpl exiter, XMExitCallback callback) {
		this.exiter = exiter;
		this.callback = callback;
	}
	
	public void callback(int statuscode, String data) {
		
		// 仅在 SDK 返回 -702 时通知游戏退出
		if (-703 != statuscode && -702 == statuscode) {
			callback.onExit();
			return;
		}
	}
}
