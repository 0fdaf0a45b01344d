/*
 * Shows a fixed list of interval labels in a dialog at the bottom of the screen. A tap hands the
 * chosen label string to the callback, if one is set, and closes the dialog.
 */
package com.torroro.nernjet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Picks the battery's reconnect interval: "1分钟" to "60分钟", handed to the callback.
 */
public class TimesDialog extends Dialog {
    private static final String[] VALUES = {"1分钟", "5分钟", "10分钟", "20分钟", "30分钟", "60分钟"};
    /**
     * Read when a row is tapped, so setCallBack may be called before or after show.
     */
    private OnClickListener callBack;

    public interface OnClickListener {
        void onclick(String value);
    }

    public TimesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCallBack(OnClickListener callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs when the dialog is first created or shown.
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, VALUES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack != null) {
                    // The adapter has no header, so position indexes VALUES directly: the third
                    // row gives "10分钟".
                    callBack.onclick(VALUES[position]);
                }
                dismiss();
            }
        });
        setContentView(listView);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
