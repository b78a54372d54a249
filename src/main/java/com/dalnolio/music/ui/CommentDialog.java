package com.dalnolio.music.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalnolio.music.R;
import com.dalnolio.music.ui.components.TopStatusBar;

/**
 * Text input dialog for comments (mode 1) and playlist names (mode 2). The left button cancels and
 * the right button confirms; both go through InputConfirmClickListener, which stores the typed text
 * in title.
 */
final class CommentDialog extends Dialog {
	/** The typed text, read when a button is pressed. */
	String title = null;
	/** The prefilled text; confirming it unchanged only closes the dialog. */
	String text = null;
	/** Message shown when the input grows past maxLength characters. */
	String overLimitMessage = null;
	/** Message shown when the input is empty. */
	String emptyMessage = null;
	int maxLength = 0;
	EditText commentText = null;
	TopStatusBar statusBar = null;
	View.OnClickListener confirmClickListener = null;
	View.OnClickListener rightClickListener = null;

	CommentDialog(Context context, String heading, String confirmText, int mode) {
		super(context, R.style.dialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.statusBar = new TopStatusBar(context, null);
		View.OnClickListener listener = new InputConfirmClickListener(this);
		this.statusBar.setLeftButton("取消", listener);
		this.statusBar.setCenterText(heading);
		this.statusBar.setRightButton(confirmText, listener);
		this.commentText = new EditText(context);
		// A playlist name takes one line, a comment several.
		if (mode == 2) {
			this.commentText.setSingleLine();
		} else {
			this.commentText.setMinLines(4);
		}
		this.commentText.addTextChangedListener(new CommentLengthLimitWatcher(this));
		layout.addView(this.statusBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(this.commentText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}

	final void setHint(String hint) {
		this.commentText.setHint(hint);
	}

	final void setLengthLimit(String overLimitMessage, String emptyMessage, int limit) {
		this.overLimitMessage = overLimitMessage;
		this.emptyMessage = emptyMessage;
		this.maxLength = limit;
	}

	final void setText(String prefill) {
		this.text = prefill;
		this.commentText.setText(prefill);
	}

	final void setConfirmClickListener(View.OnClickListener listener) {
		this.confirmClickListener = listener;
	}
}
