/*
 * Builds the "Help" command for a class name and a subclass name. The setters store the names,
 * buildRequest sends them under Body as "Class" and "Subclass", and getValues prepares a reply
 * with only a Header and a Body.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class HelpRequest extends BaseRequest {
    private String className;
    private String subclassName;

    public HelpRequest(Context context) {
        super(context);
        // Both names start as null and are sent as null unless their setters run.
        className = null;
        subclassName = null;
    }

    @Override
    public final String getCommandName() {
        return "Help";
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    @Override
    public final DataNode buildRequest() {
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Class", className).put2("Subclass", subclassName));
    }

    public final void setSubclassName(String subclassName) {
        this.subclassName = subclassName;
    }

    @Override
    public final DataNode getValues() {
        // Each call replaces the inherited response field with a new tree.
        response = DataMap.wrap("ALL").put2("Response", (new DataMap()).put2("Header", DataMap.wrap("Header")).put2("Body", DataMap.wrap("Body")));
        return response;
    }
}
