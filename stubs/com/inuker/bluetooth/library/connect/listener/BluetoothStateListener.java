/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): told when
 * BluetoothClient switches Bluetooth on.
 */
package com.inuker.bluetooth.library.connect.listener;

public interface BluetoothStateListener {
    void onBluetoothStateChanged(boolean openOrClosed);
}
