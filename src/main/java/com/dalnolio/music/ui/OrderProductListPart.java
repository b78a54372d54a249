/*
 * Product list page: the top bar shows the data's "Title" and has a back button, while a
 * DynamicPart body loads products with a GetProductInfoRequest set to filter "0". The body shows a
 * progress part while it loads and reports events to this part through DynamicListener. A
 * successful product response stores its body and sends message 1, and onMessage then shows a
 * centred "no record" prompt if the "Product" list is missing or empty.
 */
package com.dalnolio.music.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataList;
import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.DynamicListener;
import com.welderen.softclient.engine.util.view.DynamicPart;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.GetProductInfoRequest;
import com.dalnolio.music.ui.components.ProgressPart;
import com.dalnolio.music.ui.components.TopStatusBar;

public final class OrderProductListPart extends Part implements DynamicListener {

	private boolean initialized = false;
	private TopStatusBar statusBar = null;
	private DynamicPart bodyPart = null;
	private final int tabIndex = 1;
	private DataNode bodyData = null;

	public OrderProductListPart(Part part, DataNode data) {
		super(part, R.layout.default_listview);
		// The skin is applied before any views are looked up.
		MainActivity.applySkin(this);
		initialized = true;
		statusBar = (TopStatusBar) findViewByIdCompat(R.id.top_status_bar);
		if (!initialized) {
			statusBar.getLeftButton().setVisibility(View.GONE);
		}
		statusBar.setCenterText(data.getString("Title"));
		statusBar.getLeftButton().setOnClickListener(new ProductListBackClickListener(this));
		bodyPart = (DynamicPart) findViewByIdCompat(R.id.body);
		// The body is set up in a fixed order before startLoading: parent part, request
		// controller, progress placeholder, then this part as listener.
		bodyPart.setParentPart(this);
		GetProductInfoRequest productInfoRequest = new GetProductInfoRequest(getContext());
		productInfoRequest.setFilter("0");
		bodyPart.setController(productInfoRequest);
		bodyPart.setContentPart(new ProgressPart(getContext(), (byte) 0));
		bodyPart.setListener(this);
		bodyPart.startLoading();
	}

	@Override
	public final void onDynamicEvent(final Handler handler, final int eventType, final DataNode response, final Object request) {
		// Only event type 0 is handled; the body map is stored for any request, but message 1 is
		// sent only for a GetProductInfoRequest.
		if (eventType == 0) {
			bodyData = response.getMap("Body");
			if(request instanceof GetProductInfoRequest){
				handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public final void onMessage(final Message msg) {
		if (msg.what == 1) {
			// This reads the body stored by onDynamicEvent, so it must come after that event; a
			// non-empty list gets no further handling in this method.
			DataList list = bodyData.getList("Product");
			if(list == null || list.size() <= 0){
				final Context context = getContext();
				final Part noRecordPart = bodyPart;
				final TextView messageText = new TextView(context);
				messageText.setText(R.string.no_record_of_prompt);
				messageText.setGravity(Gravity.NO_GRAVITY);
				// Only this gravity takes effect, because it replaces the one set before it.
				messageText.setGravity(Gravity.CENTER_HORIZONTAL);
				messageText.setTextSize(16);
				noRecordPart.replaceContent(messageText);
			}
		}
	}
}
