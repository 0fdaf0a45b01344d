/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): the device of
 * a MAC address, from Android's Bluetooth adapter; null for a text that is no address (the callers
 * check their device for null).
 */
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BluetoothUtils {
    public static BluetoothDevice getRemoteDevice(String mac) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }
}
