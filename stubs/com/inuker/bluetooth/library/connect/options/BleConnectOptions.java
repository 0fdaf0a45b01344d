/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): connection
 * options. The simulated battery answers at once, so retries and timeouts are taken and not used.
 */
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {

    public static class Builder {
        public Builder setConnectRetry(int retry) {
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions();
        }
    }
}
