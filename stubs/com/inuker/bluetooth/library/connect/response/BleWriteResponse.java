/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): the answer to
 * BluetoothClient.write.
 */
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
