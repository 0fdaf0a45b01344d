/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): told when a
 * device connects (Constants.STATUS_CONNECTED) or disconnects (STATUS_DISCONNECTED).
 */
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
