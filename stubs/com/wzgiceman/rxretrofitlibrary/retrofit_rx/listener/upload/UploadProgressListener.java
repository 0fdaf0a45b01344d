/*
 * Stand-in for the Retrofit wrapper library: told how much of an upload's body has been written.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.upload;

public interface UploadProgressListener {
    void onProgress(long currentBytesCount, long totalBytesCount);
}
