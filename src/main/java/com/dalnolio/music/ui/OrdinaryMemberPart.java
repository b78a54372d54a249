/*
 * Shows an ordinary member's name and info from memberInfo and wires the subscribe and logout
 * buttons to one shared MemberButtonListener. requestMemberAction sends a SubmcRequest with the
 * given operation type.
 */
package com.dalnolio.music.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.SubmcRequest;

final class OrdinaryMemberPart extends Part {
	private DataNode memberInfo = null;
	private OrdinaryMemberPage owner = null;
	private TextView infoText = null;
	private TextView descText = null;
	private Button onButton = null;
	private Button logoutButton = null;
	/**
	 * Shared by both buttons, so a click on either one reaches this same listener.
	 */
	private View.OnClickListener buttonClickListener = new MemberButtonListener(this);
	/**
	 * My member
	 * @param owner
	 * @param parent
	 * @param memberInfo
	 */
	public OrdinaryMemberPart(OrdinaryMemberPage owner,Part parent,DataNode memberInfo) {
		super(parent, R.layout.ordinary_member);
		this.owner = owner;
		this.memberInfo = memberInfo;
		infoText = (TextView) findViewByIdCompat(R.id.txtOrdinaryMemberInfo);
		descText = (TextView) findViewByIdCompat(R.id.txtOrdinaryMemberDesc);
		onButton = (Button) findViewByIdCompat(R.id.btn_ordinary_member_on);
		logoutButton = (Button) findViewByIdCompat(R.id.btn_logout_member);
		onButton.setOnClickListener(this.buttonClickListener);
		logoutButton.setOnClickListener(this.buttonClickListener);
		// A null memberInfo leaves both text views with their layout defaults.
		if (this.memberInfo != null) {
			infoText.setText(this.memberInfo.getString("Name"));
			descText.setText(this.memberInfo.getString("Info"));
		}
	}

	/**
	 * Sends a member request of the given type; the result is handled by a LoginResultCallback
	 * bound to this part.
	 */
	void requestMemberAction(String type) {
		SubmcRequest request = new SubmcRequest(getContext());
		request.setOptType(type);
		// every type except "2" also sends the level "1"
		if (!"2".equals(type)) {
			request.setLevel("1");
		}
		// The callback is attached before executeAsync so that it is registered when the request
		// starts.
		request.attachPart(new LoginResultCallback(this));
		request.executeAsync();
	}
}
