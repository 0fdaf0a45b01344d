/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): a device found
 * by a search; two results are equal when their addresses are.
 */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;
    private final String name;

    public SearchResult(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && getAddress().equals(((SearchResult) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
