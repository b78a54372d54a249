/*
 * Task that, when executed, makes the given DownloadListPart reload its data through loadData.
 */
package com.dalnolio.music.ui.components;

import com.dalnolio.music.ui.Task;

//ServiceBindingHelper中使用
final class ReloadDataTask implements Task {
	private DownloadListPart owner;
	
	ReloadDataTask(DownloadListPart owner) {
		this.owner = owner;
	}
	
	@Override
	public final void execute() {
		owner.loadData();
	}
}
