/*
 * Drives the local-music scan on the part's handler thread through three messages. Message 0 marks
 * scanning and starts the scan, 1 shows a progress dialog with an animated image, and 2 clears
 * scanning and tears down the animation, timer, dialog and receiver. ScanClickListener checks the
 * scanning flag set here to avoid starting a second scan.
 */
package com.dalnolio.music.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnolio.music.R;

import java.util.Timer;

final class ScanMessageHandler extends Handler {

	final LocalMusicPart part;

	ScanMessageHandler(LocalMusicPart oWner) {
		this.part = oWner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			part.scanning = true;
			LocalMusicPart.startScan(part);
			break;
		case 1: {
			part.scanDialog = new Dialog(part.getContext(), R.style.dialog);

			LinearLayout content = new LinearLayout(part.getContext());
			content.setOrientation(LinearLayout.VERTICAL);
			content.setGravity(Gravity.CENTER);
			content.setBackgroundResource(R.drawable.dialog_bg);

			TextView str = new TextView(part.getContext());
			str.setText("正在扫描存储卡...");
			str.setGravity(Gravity.CENTER);
			str.setTextColor(Color.WHITE);

			ImageView image = new ImageView(part.getContext());
			image.setBackgroundResource(R.anim.refresh_anim);
			// The animation is kept on the part so that message 2 can stop it.
			part.scanAnimation = (AnimationDrawable) image.getBackground();

			part.scanTimer = new Timer();
			// Delayed by 100 ms so it runs after the dialog below is shown.
			part.scanTimer.schedule(new AnimationStartTask(this), 100);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = 15;
			content.addView(str, params);
			content.addView(image, params);

			part.scanDialog.setContentView(content);
			part.scanDialog.show();

		}
			break;
		case 2:
			part.scanning = false;

			// Each resource is null-checked and then nulled, so message 2 does no harm without a
			// prior message 1 or when it is repeated.
			if (part.scanAnimation != null) {
				part.scanAnimation.stop();
				part.scanAnimation = null;
			}

			if (part.scanTimer != null) {
				part.scanTimer.cancel();
				part.scanTimer = null;
			}

			if (part.scanDialog != null) {
				part.scanDialog.cancel();
				part.scanDialog = null;
			}

			// The receiver is unregistered from the context before its reference is cleared.
			if (part.scanReceiver != null) {
				part.getContext().unregisterReceiver(part.scanReceiver);
				LocalMusicPart.clearScanReceiver(part);
			}
			break;
		}
	}
}
