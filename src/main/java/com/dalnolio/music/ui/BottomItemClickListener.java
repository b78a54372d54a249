/*
 * Routes taps on MembershipPart's bottom menu by position. Positions 0 and 1 swap in member pages,
 * 2 and 3 start async requests whose callbacks show a text, and 4 opens a web page through the
 * system viewer. Any other position does nothing.
 */
package com.dalnolio.music.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.request.SubmcRequest;
import com.dalnolio.music.request.UserInfoRequest;

final class BottomItemClickListener implements AdapterView.OnItemClickListener {
    private MembershipPart owner;

    BottomItemClickListener(MembershipPart part) {
        this.owner = part;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 0: {
                DataNode dataNode = new DataMap();
                dataNode.put2("Title", "普通会员");
                // The page gets a DataNode holding only a "Title" and replaces the owner's
                // content.
                this.owner.setContentView((View) new OrdinaryMemberPage(this.owner, dataNode));
                break;
            }
            case 1: {
                DataNode dataNode = new DataMap();
                dataNode.put2("Title", "高级会员");
                this.owner.setContentView((View) new AdvancedMemberPage(this.owner, dataNode));
                break;
            }
            case 2: {
                MembershipPart part = this.owner;
                UserInfoRequest request = new UserInfoRequest(part.getContext());
                // MemberOrderCallback turns the reply's "Member" field into a level text.
                request.attachPart(new MemberOrderCallback(part));
                request.executeAsync();
                break;
            }
            case 3: {
                MembershipPart part = this.owner;
                SubmcRequest request = new SubmcRequest(part.getContext());
                // The request is sent with op type "2" and an empty level. ServiceCallback shows
                // the reply's "Info".
                request.setOptType("2");
                request.setLevel("");
                request.attachPart(new ServiceCallback(part));
                request.executeAsync();
                break;
            }
            case 4: {
                MembershipPart part = this.owner;
                Uri uri = Uri.parse("http://mobile.example/");
                // ACTION_VIEW with a URI lets the system choose the app. startActivity throws
                // ActivityNotFoundException if no app can handle it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                part.getContext().startActivity(intent);
                break;
            }
        }
    }
}
