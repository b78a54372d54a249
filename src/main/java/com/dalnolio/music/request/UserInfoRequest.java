/*
 * Builds the "UserInfo" command with fixed version, platform and client type values. getValues
 * prepares a reply whose Body holds an Update node and a Hotwords node with a list of Hot entries.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class UserInfoRequest extends BaseRequest {
    /**
     * Field initializers run before the constructor body, which then sets all three to their final
     * values.
     */
    private String clientType=null;
    private String plat=null;
    private String version ="1.0";

    public UserInfoRequest(Context context) {
        super(context);
        // No setters exist, so every request sends exactly these three strings.
        version = "1.0";
        plat = "5";
        clientType = "100101";
    }

    @Override
    public final String getCommandName() {
        return "UserInfo";
    }

    @Override
    public final DataNode buildRequest() {
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Version", version).put2("Plat", plat).put2("ClientType", clientType));
    }

    @Override
    public final DataNode getValues() {
        // Hot is a DataList made from one wrapped Hot node. The tree overwrites the inherited
        // response field.
        response = DataMap.wrap("ALL").put2("Response", (new DataMap()).put2("Header", DataMap.wrap("Header")).put2("Body", DataMap.wrap("Body").put2("Update", DataMap.wrap("Update")).put2("Hotwords", DataMap.wrap("Hotwords").put2("Hot", DataList.of(DataMap.wrap("Hot"))))));
        return response;
    }
}
