/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): the answer to
 * BluetoothClient.connect (code Constants.REQUEST_SUCCESS or REQUEST_FAILED).
 */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
