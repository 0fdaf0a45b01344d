/*
 * Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library, not served by any
 * registry). No battery is at hand, so this client simulates BLE batteries. Every callback comes
 * on the main thread through a Handler on the main Looper (under Robolectric its paused looper
 * drives them).
 *
 * Bluetooth on/off is Android's BluetoothAdapter (a test can switch it with Robolectric's
 * ShadowBluetoothAdapter); openBluetooth() switches it on and tells the BluetoothStateListeners.
 *
 * Settings: system properties, read when used.
 *   ble.batteries              how many batteries a search finds (default 1; 0 = none). Battery n
 *                              (1..count) is named "iBattery", its MAC is C0:00:00:00:00:nn (n in hex).
 *   ble.<n>.<key>, ble.<key>   a value of battery n, else of every battery; keys (default):
 *     percent      battery %, 0-100 (80)
 *     temperature  °C, whole degrees (25)
 *     voltage      V (54.6)
 *     current      mA (1200)
 *     uses         use count (12)
 *     mcuid        24 hex digits (0A1B2C3D4E5F6A7B8C9D00nn)
 *     serial       serial number, 12 digits (2024000000nn, n in decimal)
 *     batch        batch number, 6 digits (240601)
 *   Battery 1's defaults are the battery that seed user 13800000000 owns in stubs/server/seed.json;
 *   there batch 240601 is model TR-4820 and 240602 is TR-6024.
 *
 * A connect succeeds for a battery's MAC while Bluetooth is on. Each request written to service
 * 0000ffe0-... / characteristic 0000ffe1-..., the 8 bytes A5 03 XX 00 00 00 00 00, gets write
 * response 0 and then its reply, notified on that characteristic in pieces of at most 20 bytes:
 *   A5 03 XX <data> <sum>   data big-endian from byte 3; sum = low byte of the sum of all bytes before it
 *   XX=0D, 25 bytes: mcuid 12 bytes, serial 6 bytes, batch 3 bytes (their hex text is the value)
 *   XX=10, 27 bytes: battery % 1 byte, then 22 bytes 00
 *   XX=04,  6 bytes: temperature, signed, 2 bytes, °C
 *   XX=0E,  6 bytes: voltage, 2 bytes, 0.01 V
 *   XX=02,  7 bytes: current, signed, 3 bytes, mA
 *   XX=03,  7 bytes: use count, 3 bytes
 * The app reads them with com.torroro.nernjet.Utils.Utils (getMcuid, getDL, ...).
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.inuker.bluetooth.library.utils.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTER = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /** How long the battery takes to answer, in ms. */
    private static final int DELAY = 50;

    // Touched on the main thread only.
    private final Set<String> connected = new HashSet<>();
    private final Map<String, BleNotifyResponse> notifies = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private Object search;
    private SearchResponse searchResponse;

    public BluetoothClient(Context context) {
    }

    public boolean isBluetoothOpened() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public void openBluetooth() {
        if (!isBluetoothOpened()) {
            BluetoothAdapter.getDefaultAdapter().enable();
            for (final BluetoothStateListener listener : new ArrayList<>(stateListeners)) {
                post(0, () -> listener.onBluetoothStateChanged(true));
            }
        }
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.add(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Finds the batteries once, early in the first scan, and stops after all scans. */
    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        if (!isBluetoothOpened()) {
            post(0, response::onSearchCanceled);
            return;
        }
        final Object current = new Object();
        search = current;
        searchResponse = response;
        final int count = Integer.parseInt(System.getProperty("ble.batteries", "1"));
        post(0, () -> {
            if (search == current) response.onSearchStarted();
        });
        post(Math.min(500, request.getTotalDuration() / 2), () -> {
            for (int n = 1; n <= count && search == current; n++) {
                response.onDeviceFounded(new SearchResult(BluetoothUtils.getRemoteDevice(mac(n)), "iBattery"));
            }
        });
        post(request.getTotalDuration(), () -> {
            if (search == current) {
                search = null;
                response.onSearchStopped();
            }
        });
    }

    public void stopSearch() {
        if (search != null) {
            search = null;
            post(0, searchResponse::onSearchCanceled);
        }
    }

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        post(DELAY, () -> {
            if (!isBluetoothOpened() || battery(mac) == 0) {
                response.onResponse(Constants.REQUEST_FAILED, null);
                return;
            }
            if (connected.add(mac)) {
                tell(mac, Constants.STATUS_CONNECTED);
            }
            response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(SERVICE, CHARACTER));
        });
    }

    public void disconnect(final String mac) {
        notifies.remove(mac);
        if (connected.remove(mac)) {
            post(0, () -> tell(mac, Constants.STATUS_DISCONNECTED));
        }
    }

    /** 1 while connected (the app reads 1 as connected), else 0. */
    public int getConnectStatus(String mac) {
        return connected.contains(mac) ? 1 : 0;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (!statusListeners.containsKey(mac)) {
            statusListeners.put(mac, new ArrayList<BleConnectStatusListener>());
        }
        statusListeners.get(mac).add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        if (statusListeners.containsKey(mac)) {
            statusListeners.get(mac).remove(listener);
        }
    }

    public void notify(final String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        post(DELAY, () -> {
            if (connected.contains(mac) && SERVICE.equals(service) && CHARACTER.equals(character)) {
                notifies.put(mac, response);
                response.onResponse(Constants.REQUEST_SUCCESS);
            } else {
                response.onResponse(Constants.REQUEST_FAILED);
            }
        });
    }

    /** Also called from timer threads; the battery answers on the main thread. */
    public void write(final String mac, final UUID service, final UUID character, final byte[] value, final BleWriteResponse response) {
        post(DELAY, () -> {
            if (!connected.contains(mac) || !SERVICE.equals(service) || !CHARACTER.equals(character)) {
                response.onResponse(Constants.REQUEST_FAILED);
                return;
            }
            response.onResponse(Constants.REQUEST_SUCCESS);
            final BleNotifyResponse notify = notifies.get(mac);
            byte[] reply = reply(battery(mac), value);
            if (notify == null || reply == null) {
                return;
            }
            for (int i = 0; i < reply.length; i += 20) {
                final byte[] piece = Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20));
                post(DELAY, () -> {
                    if (connected.contains(mac) && notifies.get(mac) == notify) {
                        notify.onNotify(SERVICE, CHARACTER, piece);
                    }
                });
            }
        });
    }

    /** The battery answers each request as it comes, so no request waits to be cleared. */
    public void clearRequest(String mac, int clearType) {
    }

    private void tell(String mac, int status) {
        if (statusListeners.containsKey(mac)) {
            for (BleConnectStatusListener listener : new ArrayList<>(statusListeners.get(mac))) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    private static void post(int delay, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    private static String mac(int n) {
        return String.format("C0:00:00:00:00:%02X", n);
    }

    /** The battery number of a MAC, 0 for none. */
    private static int battery(String mac) {
        int count = Integer.parseInt(System.getProperty("ble.batteries", "1"));
        for (int n = 1; n <= count; n++) {
            if (mac(n).equals(mac)) {
                return n;
            }
        }
        return 0;
    }

    private static String setting(int n, String key, String def) {
        return System.getProperty("ble." + n + "." + key, System.getProperty("ble." + key, def));
    }

    /** A number times scale, as bytes big-endian (two's complement) in hex text. */
    private static String number(String value, double scale, int bytes) {
        long v = Math.round(Double.parseDouble(value) * scale);
        return String.format("%0" + (2 * bytes) + "X", v & ((1L << (8 * bytes)) - 1));
    }

    /** Hex text padded with 0s on the left, or cut, to chars. */
    private static String fit(String hex, int chars) {
        String padded = String.format("%0" + chars + "d", 0) + hex;
        return padded.substring(padded.length() - chars);
    }

    private static byte[] reply(int n, byte[] request) {
        if (request.length != 8 || request[0] != (byte) 0xA5 || request[1] != 3) {
            return null;
        }
        String data;
        switch (request[2]) {
            case 0x0D:
                data = fit(setting(n, "mcuid", String.format("0A1B2C3D4E5F6A7B8C9D00%02X", n)), 24)
                        + fit(setting(n, "serial", String.format("%012d", 202400000000L + n)), 12)
                        + fit(setting(n, "batch", "240601"), 6);
                break;
            case 0x10:
                data = number(setting(n, "percent", "80"), 1, 1) + fit("", 44);
                break;
            case 0x04:
                data = number(setting(n, "temperature", "25"), 1, 2);
                break;
            case 0x0E:
                data = number(setting(n, "voltage", "54.6"), 100, 2);
                break;
            case 0x02:
                data = number(setting(n, "current", "1200"), 1, 3);
                break;
            case 0x03:
                data = number(setting(n, "uses", "12"), 1, 3);
                break;
            default:
                return null;
        }
        byte[] frame = ByteUtils.stringToBytes(String.format("A503%02X", request[2]) + data + "00");
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }
}
