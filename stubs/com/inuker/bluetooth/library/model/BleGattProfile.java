/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): the services
 * of a connected device; the app only prints it.
 */
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattProfile {
    private final UUID service;
    private final UUID character;

    public BleGattProfile(UUID service, UUID character) {
        this.service = service;
        this.character = character;
    }

    @Override
    public String toString() {
        return "Service: " + service + "\n    Character: " + character;
    }
}
