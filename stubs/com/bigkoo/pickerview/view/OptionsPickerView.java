/*
 * Stand-in for Android-PickerView 4.x's OptionsPickerView (com.bigkoo.pickerview, not served by any
 * registry): a dialog holding the app's own layout (setLayoutRes), inflated when the picker is
 * built and handed to the CustomListener so the app can wire its parts. The layout's
 * NumberPickers options1, options2 and options3 show the setNPicker lists (a missing or null
 * list hides its wheel); turning any wheel reports the three rows to the change listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Wheels are platform NumberPickers found by the resource names options1 to options3 in the app's
 * package, where the library uses its own WheelView views.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (OptionsPickerView.this.builder.changeListener != null) {
                    OptionsPickerView.this.builder.changeListener.onOptionsSelectChanged(
                            row(0), row(1), row(2));
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            // A layout lacking one of these ids leaves that wheel null; setNPicker then skips it
            // and row() reports it as 0.
            int id = context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName());
            wheels[i] = id != 0 ? layout.findViewById(id) : null;
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(changed);
            }
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(layout);
        }
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(builder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            List<?> items = lists[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            if (items == null || items.isEmpty()) {
                wheel.setMaxValue(0);
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] names = new String[items.size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = String.valueOf(items.get(j));
            }
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(0);
            wheel.setWrapSelectorWheel(builder.cyclic[i]);
            wheel.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private int row(int wheel) {
        return wheels[wheel] != null ? wheels[wheel].getValue() : 0;
    }
}
