/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): the device of
 * a MAC address, from Android's Bluetooth adapter.
 */
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BluetoothUtils {
    public static BluetoothDevice getRemoteDevice(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }
}
