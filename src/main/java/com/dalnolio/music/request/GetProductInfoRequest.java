/*
 * Builds the "GetProductInfo" command from a product id and a filter. getValues prepares a reply
 * tree whose Body holds a ProductList with a list of Product entries.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class GetProductInfoRequest extends BaseRequest {
    private String filter;
    private String productId;

    public GetProductInfoRequest(Context context) {
        super(context);
        productId = "";
        // The filter starts at "0", so buildRequest sends "Filter" as "0" unless setFilter changes
        // it.
        filter = "0";
    }

    @Override
    public final String getCommandName() {
        return "GetProductInfo";
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public final DataNode buildRequest() {
        // Both values are written as strings under Body, beside an empty Header map.
        return (new DataMap()).put2("Header", new DataMap()).put2("Body", (new DataMap()).put2("Productid", productId).put2("Filter", filter));
    }

    @Override
    public final DataNode getValues() {
        // The Product entry is a DataList made from one wrapped Product node. Each call replaces
        // the tree held in the inherited response field.
        response = DataMap.wrap((Object) "ALL").put2("Response", (new DataMap()).put2("Header", DataMap.wrap((Object) "Header")).put2("Body", DataMap.wrap((Object) "Body").put2("ProductList", DataMap.wrap((Object) "ProductList").put2("Product", DataList.of(DataMap.wrap((Object) "Product"))))));
        return response;
    }
}
