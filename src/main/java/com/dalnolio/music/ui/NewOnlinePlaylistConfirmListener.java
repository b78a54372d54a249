/*
 * Confirms the new online playlist dialog. It takes the name held in OnlinePlaylistPart's
 * firstDialog.title and sends a CreatePlayListRequest with it asynchronously.
 * NetworkResponseListener then handles the reply for that part.
 */
package com.dalnolio.music.ui;

import android.view.View;

import com.dalnolio.music.request.CreatePlayListRequest;

final class NewOnlinePlaylistConfirmListener implements View.OnClickListener {
    private CreateListClickListener outer;

    NewOnlinePlaylistConfirmListener(CreateListClickListener createListClickListener) {
        this.outer = createListClickListener;
    }

    @Override
    public final void onClick(View view) {
        // The value typed into the first dialog becomes the playlist name.
        String date = this.outer.owner.owner.firstDialog.title;
        OnlinePlaylistPart part = this.outer.owner.owner;
        CreatePlayListRequest req = new CreatePlayListRequest(part.getContext());
        req.setName(date);
        req.attachPart(new NetworkResponseListener(part));
        req.executeAsync();
    }
}
