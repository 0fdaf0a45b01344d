/*
 * Bottom-anchored dialog that scans for BLE devices and lists only those named iBattery; tapping a
 * row hands its MAC to the registered OnConnectDevice and closes the dialog. onCreate wires the
 * adapter and pull-to-refresh, then starts a first scan. Every scan, whether from onCreate or a
 * pull, reports to the one shared mSearchResponse, which clears and refills mDevices and switches
 * the title between the refreshing and devices strings. setOnConnectDevice has to be called before
 * a row can be tapped, since the click handler calls connectDevice directly.
 */
package com.torroro.nernjet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.torroro.R;
import com.torroro.nernjet.Adapter.DeviceListAdapter;
import com.torroro.nernjet.Utils.AppConstants;
import com.torroro.nernjet.bluetooth.ClientManager;

import java.util.ArrayList;
import java.util.List;

public class BluetoothlistDialogView extends Dialog {

    private View view;
    private Context context;
    private boolean iscancelable;
    private boolean isBackCancelable;
    private List<SearchResult> mDevices;
    private PullRefreshListView mListView;
    private TextView mTvTitle; //标题
    private PullToRefreshFrameLayout mRefreshLayout;
    private DeviceListAdapter mAdapter;
    private List<SearchResult> mDevices2;
    /**
     * iscancelable governs back-button cancelling and isBackCancelable governs touch-outside
     * cancelling, as onCreate applies them.
     */
    public BluetoothlistDialogView(Context context , boolean iscancelable , boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bluetoothlist);
        setCancelable(iscancelable);
        // Created before the first scan starts, so the search callbacks have a list to clear and
        // fill.
        mDevices = new ArrayList<>();
        setCanceledOnTouchOutside(isBackCancelable);
        mRefreshLayout = findViewById(R.id.pulllayout);
        mTvTitle = findViewById(R.id.tv_title);
        mListView = mRefreshLayout.getPullToRefreshListView();
        mAdapter = new DeviceListAdapter(context);
        mAdapter.setOnAdapterClickListener(new DeviceListAdapter.OnAdapterClickListener() {
            @Override
            public void onClick(String mac) {
                // Forwards the chosen MAC before dismissing; a scan still running is not stopped
                // here.
                connectDevice.getMac(mac);
                dismiss();
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchDevice();
            }
        });
        searchDevice();

        // Window settings come after the content is set: full width, height wrapped to the
        // content, pinned to the bottom of the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }
    /**
     * The start, stop and cancel callbacks each end the pull indicator and show the list state, so
     * the spinner closes however a scan ends.
     */
    private final SearchResponse mSearchResponse = new SearchResponse() {

        @Override
        public void onSearchStarted() {
            BluetoothLog.w("MainActivity.onSearchStarted");
            mListView.onRefreshComplete(true);
            mRefreshLayout.showState(AppConstants.LIST);
            mTvTitle.setText(R.string.string_refreshing);
            // Each scan starts from an empty list, so a refresh drops devices that are no longer
            // advertising; the adapter is only handed the list again when a matching device turns
            // up.
            mDevices.clear();
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
                // Keeps a device only if its advertised name is exactly iBattery; contains depends
                // on SearchResult equality to skip repeats reported across the two scan rounds.
                if (!mDevices.contains(device)&&"iBattery".equals(device.getName())) {
                    mDevices.add(device);
                    mAdapter.setDataList(mDevices);
                }
            if (mDevices.size() > 0)
                mRefreshLayout.showState(AppConstants.LIST);
        }

        @Override
        public void onSearchStopped() {
            BluetoothLog.w("MainActivity.onSearchStopped");
            mListView.onRefreshComplete(true);
            mRefreshLayout.showState(AppConstants.LIST);
            mTvTitle.setText(R.string.devices);
        }

        @Override
        public void onSearchCanceled() {
            BluetoothLog.w("MainActivity.onSearchCanceled");
            mListView.onRefreshComplete(true);
            mRefreshLayout.showState(AppConstants.LIST);
            mTvTitle.setText(R.string.devices);
        }
    };

    private void searchDevice() {
        // Two rounds of 2000 ms each, so one scan or refresh runs about 4 s before onSearchStopped
        // fires.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(2000, 2)   // 先扫BLE设备2次，每次2s
                .build();

        ClientManager.getClient().search(request, mSearchResponse);
    }
    public interface OnConnectDevice {

        void getMac(String mac);
    }

    /**
     * Receives the selected MAC; being public, it can also be assigned directly instead of through
     * setOnConnectDevice.
     */
    public OnConnectDevice connectDevice;

    public void setOnConnectDevice(OnConnectDevice onConnectDevice) {
        this.connectDevice = onConnectDevice;
    }
}
