/*
 * Handles the delete button in a ContentListPart item dialog by closing that dialog and asking for
 * confirmation in an AlertDialog; nothing is deleted here, only in DeleteYesClickListener.
 */
package com.dalnolio.music.ui.components;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.R;

final class DeleteConfirmClickListener implements View.OnClickListener {
	final ContentListPart owner;
	private final ButtonDialog dialog;
	private final DataNode node;

	DeleteConfirmClickListener(final ContentListPart owner, final ButtonDialog dialog, final DataNode node) {
		this.owner = owner;
		this.dialog = dialog;
		this.node = node;
	}

	public final void onClick(final View view) {
		// The item dialog goes away before the confirmation opens, so answering No leaves no
		// dialog on screen.
		this.dialog.cancel();
		// Both dialog listeners receive this object rather than the owner part.
		DialogInterface.OnClickListener noListener = new NoOpClickListener(this);
		//点击确定触发的监听   
		DialogInterface.OnClickListener yesListener = new DeleteYesClickListener(this, node);
		// Yes sits on the neutral button and runs DeleteYesClickListener with this node; No runs
		// NoOpClickListener.
		new AlertDialog.Builder(owner.getContext()).setTitle("删除音乐").setMessage("是否确认删除音乐？")     //设置标题和内容  
		   .setNegativeButton(R.string.no, noListener).setNeutralButton(R.string.yes, yesListener).create()//设置确定上触发的监听  
		   .show(); //显示对话框  
	}
}
