/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry): the callbacks
 * of a search, on the main thread.
 */
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
