/*
 * Maps the service on and off buttons to CrbtServicePart.requestService with codes "1" and "2";
 * clicks from any other view id do nothing.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.R;

final class ServiceToggleClickListener implements View.OnClickListener {
	private CrbtServicePart owner;

	ServiceToggleClickListener(CrbtServicePart owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_service_on:
			CrbtServicePart.requestService(this.owner, "1");
			break;
		case R.id.btn_service_off:
			CrbtServicePart.requestService(this.owner, "2");
			break;
		}
	}
}
