/*
 * Lazily creates one BluetoothClient and hands the same instance to every caller.
 */
package com.torroro.nernjet.bluetooth;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.BluetoothContext;

/**
 * The app's one BluetoothClient, made on first use.
 */
public class ClientManager {
    private static BluetoothClient mClient;

    /**
     * synchronized, so two threads calling at once cannot each build a client.
     */
    public static synchronized BluetoothClient getClient() {
        if (mClient == null) {
            mClient = new BluetoothClient(BluetoothContext.get());
        }
        return mClient;
    }
}
