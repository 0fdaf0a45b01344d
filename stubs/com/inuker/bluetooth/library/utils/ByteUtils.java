/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): bytes to and
 * from hex text, two uppercase digits a byte (e.g. "A5030D0000000000").
 */
package com.inuker.bluetooth.library.utils;

public class ByteUtils {
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] stringToBytes(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
