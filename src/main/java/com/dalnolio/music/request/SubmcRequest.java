/*
 * Builds the "Submc" command from an operation type and a level. Both start as null, buildRequest
 * sends them under Body as "Optype" and "Level", and getValues prepares a reply with only a Header
 * and a Body.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class SubmcRequest extends BaseRequest {
    /**
     * The field initializers set null, so an unset value is sent as null.
     */
    private String level = null;
    private String optType = null;

    public SubmcRequest(Context context) {
        super(context);
    }

    @Override
    public final String getCommandName() {
        return "Submc";
    }

    public final void setOptType(String optType) {
        this.optType = optType;
    }

    @Override
    public final DataNode buildRequest() {
        // Reads both fields at call time, so later setter calls change the next request that is
        // built.
        return (new DataMap())
                .put2("Header", new DataMap())
                .put2(
                        "Body",
                        (new DataMap())
                                .put2("Optype", optType)
                                .put2("Level", level));
    }

    public final void setLevel(String level) {
        this.level = level;
    }

    @Override
    public final DataNode getValues() {
        // Overwrites the inherited response field on each call.
        response = DataMap
                .wrap((Object) "ALL")
                .put2(
                        "Response",
                        (new DataMap())
                                .put2("Header", DataMap.wrap((Object) "Header"))
                                .put2("Body", DataMap.wrap((Object) "Body")));
        return response;
    }
}
