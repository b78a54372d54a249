/*
 * Shows one help entry. It inflates the help_detail layout and puts the node's Tips text into the
 * layout's text view.
 */
package com.dalnolio.music.ui;

import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;

final class HelpDetailPart extends DynamicPart {
	private InfoPart owner; 
	
	public HelpDetailPart(InfoPart part1,Part part, DataNode data1) {
		super(part, R.layout.help_detail);
		owner = part1;
		// The found view is written into the owner's titleView field, replacing whatever that
		// field held.
		owner.titleView = (TextView) this.findViewByIdCompat(R.id.help_detail);
		owner.titleView.setText(data1.getString("Tips"));
		
		

	}

}
