/*
 * Binder returned by MPlayerService.onBind; it holds the service but adds no methods.
 */
package com.dalnolio.music.data.server;

import android.os.Binder;

public final class MPlayerBinder extends Binder {
	private MPlayerService service;
	public MPlayerBinder(MPlayerService service) {
		super();
		this.service = service;
	}
}
