/*
 * Each run posts message 1 to LocalCatalogPart's handler at once and message 0 after 10 ms.
 */
package com.dalnolio.music.ui;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    private LocalCatalogPart owner;

    ProgressTimerTask(LocalCatalogPart part) {
        this.owner = part;
    }

    @Override
    public final void run() {
        this.owner.handler.sendEmptyMessage(1);
        this.owner.handler.sendEmptyMessageDelayed(0, 10);
    }
}
