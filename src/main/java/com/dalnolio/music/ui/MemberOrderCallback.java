/*
 * Handles the UserInfoRequest reply. Status 0 turns the "Member" field into a level text and shows
 * it, while any other status shows a network-failure text. onFailed does nothing.
 */
package com.dalnolio.music.ui;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.http.LoadListener;
import com.dalnolio.music.request.UserInfoRequest;

final class MemberOrderCallback implements LoadListener {
    private MembershipPart owner;

    MemberOrderCallback(MembershipPart part) {
        this.owner = part;
    }

    @Override
    public final void onFailed(String errorMessage) {
    }

    @Override
    public final void onResult(int statusCode, DataNode body, Object source) {
        if (statusCode == 0) {
            if (source instanceof UserInfoRequest) {
                String memberLevel = body.getString("Member");
                // "1" maps to ordinary member, "2" to advanced member and "3" to VIP member. Any
                // other value, including null, gives ordinary user, since "1".equals(null) is
                // false.
                MainActivity.dispatchText("1".equals(memberLevel) ? "普通会员" : 
                	("2".equals(memberLevel) ? "高级会员" : 
                		("3".equals(memberLevel) ? "VIP会员" : 
                			"普通用户")));
            }
        } else {
            MainActivity.dispatchText("联网失败!");
        }
    }
}
