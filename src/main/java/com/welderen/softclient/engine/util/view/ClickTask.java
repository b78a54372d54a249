package com.welderen.softclient.engine.util.view;

import java.util.TimerTask;

final class ClickTask extends TimerTask {
    private ButtonCollectionPart buttons;
    private final int buttonId;

    ClickTask(ButtonCollectionPart buttons, int buttonId) {
        this.buttons = buttons;
        this.buttonId = buttonId;
    }

    @Override
    public final void run() {
        // Runs on the Timer thread and posts the boxed id with code 0, so the click happens on the
        // handler's thread.
        this.buttons.handler.sendMessage(this.buttons.handler.obtainMessage(0, buttonId));
    }
}
