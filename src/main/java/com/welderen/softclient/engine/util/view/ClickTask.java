/*
 * A one-shot TimerTask that, on the Timer's thread, posts the button id to the part's handler and
 * then cancels its own Timer.
 */
package com.welderen.softclient.engine.util.view;

import java.util.Timer;
import java.util.TimerTask;

final class ClickTask extends TimerTask {
    private ButtonCollectionPart buttons;
    private final int buttonId;
    private final Timer timer;

    ClickTask(ButtonCollectionPart buttons, int buttonId, Timer timer) {
        this.buttons = buttons;
        this.buttonId = buttonId;
        this.timer = timer;
    }

    @Override
    public final void run() {
        // The what is 0 and the id is boxed into obj, which ClickHandler casts back to Integer.
        this.buttons.handler.sendMessage(this.buttons.handler.obtainMessage(0, buttonId));
        // The timer ran only this task, so its thread is ended here.
        this.timer.cancel();
    }
}
