/*
 * Builds the "Order" command. The setters fill the content id and type, the sub-content id, the
 * source type, the sale type and the product id. buildRequest writes all eight fields under Body,
 * beside an empty Header. getValues prepares a reply that has only a Header and a Body.
 */
package com.dalnolio.music.request;

import android.content.Context;
import com.welderen.softclient.engine.util.data.DataMap;
import com.welderen.softclient.engine.util.data.DataNode;

public final class OrderRequest extends BaseRequest {
    /**
     * The eight fields map to Body keys in lower-cased form: saleType becomes "Saletype", srcType
     * becomes "Srctype" and subContentId becomes "Subcontentid".
     */
    private String saleType;
    private String sender;
    private String contentId;
    private String contentType;
    private String productId;
    private String receiver;
    private String srcType;
    private String subContentId;

    public OrderRequest(Context context) {
        super(context);
        // Every field starts as null, so any value whose setter has not run is sent as null under
        // its key.
        contentId = null;
        contentType = null;
        subContentId = null;
        srcType = null;
        saleType = null;
        productId = null;
        receiver = null;
        sender = null;
    }

    @Override
    public final String getCommandName() {
        return "Order";
    }

    public final void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public final DataNode buildRequest() {
        // Reads the fields at call time, so setters called after one build only affect the next
        // call to buildRequest.
        return (new DataMap())
                .put2("Header", new DataMap())
                .put2(
                        "Body",
                        (new DataMap())
                                .put2("Contentid", contentId)
                                .put2("Contenttype", contentType)
                                .put2("Subcontentid", subContentId)
                                .put2("Srctype", srcType)
                                .put2("Saletype", saleType)
                                .put2("Productid", productId)
                                .put2("Receiver", receiver)
                                .put2("Sender", sender));
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public final DataNode getValues() {
        // Each call replaces the inherited response field with a new tree made of wrapped Header
        // and Body nodes.
        response = DataMap
                .wrap((Object) "ALL")
                .put2(
                        "Response",
                        (new DataMap()).put2("Header",
                                DataMap.wrap((Object) "Header")).put2("Body",
                                DataMap.wrap((Object) "Body")));

        return response;
    }

    public final void setSubContentId(String subContentId) {
        this.subContentId = subContentId;
    }

    public final void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public final void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }
}
