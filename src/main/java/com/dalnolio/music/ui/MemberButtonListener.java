/*
 * Routes the two member buttons to OrdinaryMemberPart.requestMemberAction. The logout button sends
 * action code "2", and the ordinary-member-on button sends "1"; other views are ignored.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.R;

final class MemberButtonListener implements View.OnClickListener {
	private OrdinaryMemberPart owner;

	MemberButtonListener(OrdinaryMemberPart oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_logout_member:
			owner.requestMemberAction("2");
			break;
		case R.id.btn_ordinary_member_on:
			owner.requestMemberAction("1");
			break;
		}
	}
}
