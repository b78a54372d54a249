package com.dalnolio.music.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welderen.softclient.engine.util.data.DataNode;
import com.welderen.softclient.engine.util.view.Part;
import com.dalnolio.music.R;
import com.dalnolio.music.request.SubrbtRequest;

/**
 * Panel with on and off buttons for the CRBT service. Its layout parent is part2, while owner
 * keeps the CrbtServicePage.
 */
final class CrbtServicePart extends Part {
    private CrbtServicePage owner;
    private DataNode item = null;
    TextView descText = null;
    private Button onButton = null;
    private Button offButton = null;
    /**
     * One listener instance is shared by both buttons.
     */
    private View.OnClickListener buttonClickListener = new ServiceToggleClickListener(this);

    public CrbtServicePart(CrbtServicePage part, Part part2, DataNode item) {
        super(part2, R.layout.crbt_service);
        this.owner = part;
        this.item = item;
        this.descText = (TextView) this.findViewByIdCompat(R.id.txtCrbtDesc);
        this.onButton = (Button) this.findViewByIdCompat(R.id.btn_service_on);
        this.offButton = (Button) this.findViewByIdCompat(R.id.btn_service_off);
        this.onButton.setOnClickListener(this.buttonClickListener);
        this.offButton.setOnClickListener(this.buttonClickListener);
        descText.setText("您可以申请开通或关闭炫铃服务");
    }

    /**
     * Sends a SubrbtRequest with the caller's optType. The result is handled by
     * ServiceStatusCallback.
     */
    static void requestService(CrbtServicePart part, String optType) {
        SubrbtRequest request = new SubrbtRequest(part.getContext());
        request.setOptType(optType);
        request.attachPart(new ServiceStatusCallback(part));
        request.executeAsync();
    }
}
