/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): the codes
 * that the simulated battery in BluetoothClient answers with.
 */
package com.inuker.bluetooth.library;

public class Constants {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    /** Told to BleConnectStatusListener. */
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;
}
