/*
 * Runs on the handler's looper and turns LoginActivity messages into UI changes: a status text
 * update, or one of three dialogs whose buttons pass control back through listeners built with
 * this handler.
 */
package com.dalnolio.music.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Message codes of LoginActivity: 30 status text (bundle "data"), 31 optional update, 32 forced
 * update, -1 network failure. Other codes are ignored.
 */
final class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Each branch returns once it matches, so only the first matching code acts, and a later
		// branch can never run for a code equal to an earlier one.
		if (msg.what == this.activity.msgStatusText) {
			this.activity.statusText.setText(msg.getData().getString("data"));
			return;
		}
		if (msg.what == this.activity.msgOptionalUpdate) {
			// Both update dialogs build their text from versionPrefix and remoteVersion, which
			// must already be set when codes 31 or 32 arrive.
			new AlertDialog.Builder(this.activity).setTitle("版本更新")
					.setMessage("发现新版本 " + this.activity.versionPrefix + this.activity.remoteVersion + ",是否更新?")
					.setPositiveButton("更新", new DialogRetryClickListener(this))
					.setNegativeButton("以后再说", new DialogLoginOffClickListener(this)).create().show();
			return;
		}
		if (msg.what == this.activity.msgForceUpdate) {
			new AlertDialog.Builder(this.activity).setTitle("版本更新")
					.setMessage("发现新版本 " + this.activity.versionPrefix + this.activity.remoteVersion + ",必须更新后才能使用!")
					.setPositiveButton("更新", new DialogReloadClickListener(this))
					.setNegativeButton("退出", new DialogFinishClickListener(this)).create().show();
			return;
		}
		if (msg.what == -1) {
			new AlertDialog.Builder(this.activity).setTitle("提示")
					.setMessage("网络连接失败,是否离线登录?")
					.setPositiveButton("离线登录", new DialogLoginOnClickListener(this))
					.setNegativeButton("退出", new DialogExitClickListener(this)).create().show();
		}
	}
}
