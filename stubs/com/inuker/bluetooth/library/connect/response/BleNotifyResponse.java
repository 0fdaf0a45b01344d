/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): the answer to
 * BluetoothClient.notify, and then every notification of the characteristic.
 */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
