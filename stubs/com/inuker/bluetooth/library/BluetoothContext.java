/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): holds the
 * application context that the library's other classes use.
 */
package com.inuker.bluetooth.library;

import android.content.Context;

public class BluetoothContext {
    private static Context context;

    public static void set(Context ctx) {
        context = ctx;
    }

    public static Context get() {
        return context;
    }
}
