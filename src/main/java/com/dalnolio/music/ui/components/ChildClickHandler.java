/*
 * Turns a posted view id back into a view and passes it to the part's onClick. msg.obj must hold
 * an Integer id; children are searched from the last, and if none matches, onClick receives null.
 */
package com.dalnolio.music.ui.components;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//ButtonCollectionPart中使用
final class ChildClickHandler extends Handler {

	private ButtonCollectionPart part;
	ChildClickHandler(ButtonCollectionPart part) {
		this.part = part;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		View v = null;
		int viewId = (Integer) msg.obj;
		for (int i = part.getChildCount()-1; i >= 0; i--) {
			View currView = part.getChildAt(i);
			if (currView.getId() == viewId) {
				v = currView;
				break;
			}
		}
		part.onClick(v);
	}
}
