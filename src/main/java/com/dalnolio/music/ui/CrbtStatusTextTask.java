/*
 * When executed, sets descText on the CrbtServicePart behind its ServiceStatusCallback to a fixed
 * status line.
 */
package com.dalnolio.music.ui;

final class CrbtStatusTextTask implements Task {
    private ServiceStatusCallback owner;

    CrbtStatusTextTask(ServiceStatusCallback serviceStatusCallback) {
        this.owner = serviceStatusCallback;
    }

    @Override
    public final void execute() {
        this.owner.owner.descText.setText("炫铃状态：尚未开通，您可以申请开通炫铃服务");
    }
}
