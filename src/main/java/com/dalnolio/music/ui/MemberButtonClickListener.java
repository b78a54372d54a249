package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.R;

final class MemberButtonClickListener implements View.OnClickListener {
	private AdvancedMemberPart owner;

	MemberButtonClickListener(AdvancedMemberPart oWner) {
		this.owner = oWner;
	}

	@Override
	public final void onClick(View v) {
		// Logout sends status "2" and joining advanced membership sends "1". Any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.btn_logout_member:
			AdvancedMemberPart.sendMemberRequest(owner, "2");
			break;
		case R.id.btn_advanced_member_on:
			AdvancedMemberPart.sendMemberRequest(owner, "1");
			break;
		}
	}
}
