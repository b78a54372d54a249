/*
 * Builds the "Subrbt" command, which carries a single operation type under Body.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class SubrbtRequest extends BaseRequest {
    private String optType;

    public SubrbtRequest(Context context) {
        super(context);
        // Starts as null and is sent as null unless setOptType runs first.
        optType = null;
    }

    @Override
    public final String getCommandName() {
        return "Subrbt";
    }

    public final void setOptType(String s) {
        optType = s;
    }

    @Override
    public final DataNode buildRequest() {
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Optype", optType));
    }

    @Override
    public final DataNode getValues() {
        // The reply tree has only wrapped Header and Body nodes, and it replaces the inherited
        // response field on each call.
        response = DataMap.wrap((Object) "ALL").put2("Response", (new DataMap()).put2("Header", DataMap.wrap((Object) "Header")).put2("Body", DataMap.wrap((Object) "Body")));
        return response;
    }
}
