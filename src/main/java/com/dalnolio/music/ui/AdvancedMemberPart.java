/*
 * Shows the membership screen: the constructor inflates the advanced member layout, fills the name
 * and info texts from the member data, and routes both buttons to one shared click listener.
 * sendMemberRequest builds a SubmcRequest from the part's context and runs it asynchronously, with
 * LoginResultCallback getting the result for this part.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.SubmcRequest;

final class AdvancedMemberPart extends Part {

	private DataNode memberInfo = null;
	private TextView infoText = null;
	private TextView descText = null;
	private Button onButton = null;
	private Button logoutButton = null;
	private AdvancedMemberPage host;
	private View.OnClickListener clickListener = new MemberButtonClickListener(this);

	/**
	 * The host page and the member data are kept so the click listener and the request callback
	 * can reach them through this part.
	 */
	public AdvancedMemberPart(final AdvancedMemberPage host, final Part parent,
			final DataNode memberinfo) {
		super(parent, R.layout.advanced_member);
		this.host = host;
		this.memberInfo = memberinfo;
		this.infoText = (TextView) findViewByIdCompat(R.id.txtAdvancedMemberInfo);
		this.descText = (TextView) findViewByIdCompat(R.id.txtAdvancedMemberDesc);
		this.onButton = (Button) findViewByIdCompat(R.id.btn_advanced_member_on);
		this.logoutButton = (Button) findViewByIdCompat(R.id.btn_logout_member);
		// One listener instance serves both buttons, so it has to tell them apart by the clicked
		// view.
		this.onButton.setOnClickListener(clickListener);
		this.logoutButton.setOnClickListener(clickListener);

		// With null member data the two text views keep whatever text the layout gives them.
		if (memberInfo != null) {
			infoText.setText(memberInfo.getString("Name"));
			descText.setText(memberInfo.getString("Info"));
		}
	}

	// Sends the member request; any type other than "2" also carries "2" as sub type.
	static void sendMemberRequest(final AdvancedMemberPart memberPart, final String type) {
		// The request uses the part's own context, so the part must already be attached to one.
		SubmcRequest request = new SubmcRequest(memberPart.getContext());
		request.setOptType(type);
		if (!"2".equals(type)) {
			request.setLevel("2");
		}
		// The listener gets this part and must be set before executeAsync() is called.
		request.attachPart(new LoginResultCallback(memberPart));
		request.executeAsync();
	}
}
