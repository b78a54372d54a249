/*
 * When the order dialog is confirmed, builds an OrderRequest and sends it asynchronously with an
 * OrderCallback attached. The content id and type come from owner.owner.detailParams. The
 * sub-content, source, sale and product fields come from the chosen product node. The sale type
 * and source type become the callback's type and subtype.
 */
package com.dalnolio.music.ui;

import android.content.DialogInterface;

import com.welderen.softclient.engine.util.data.DataNode;
import com.dalnolio.music.request.OrderRequest;

final class OrderConfirmListener implements DialogInterface.OnClickListener {
	OrderConfirmListener(MusicDetailPart owner, DataNode tempMap) {
		this.owner = owner;
		this.content = tempMap;
	}

	private MusicDetailPart owner;
	private final DataNode content;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MusicDetailPart part = owner;
		DataNode product = content;
		String contentId = part.owner.detailParams.getString("Contentid");
		String contentType = part.owner.detailParams.getString("Contenttype");
		String subContentId = product.getString("Subcontentid");
		String srcType = product.getString("Srctype");
		String saleType = product.getString("Saletype");
		String productId = product.getString("Productid");
		// 发起订购请求
		OrderRequest request = new OrderRequest(part.getContext());
		request.setContentId(contentId);
		request.setContentType(contentType);
		request.setSubContentId(subContentId);
		request.setSrcType(srcType);
		request.setSaleType(saleType);
		request.setProductId(productId);
		// Saletype picks the code group in OrderCallback; for example, Saletype "4" leads to code
		// 3, 2 or 7 when Srctype is "1", "2" or "4".
		request.attachPart(new OrderCallback(part, saleType, srcType));
		// Cleared again by OrderCallback on failure or by PlayDownloadHandler after it handles a
		// code, so it is set before the request can answer.
		owner.owner.clickGuard = true;
		request.executeAsync();
	}
}
