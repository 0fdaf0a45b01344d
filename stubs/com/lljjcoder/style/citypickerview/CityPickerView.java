/*
 * Stand-in for citypickerview's CityPickerView (com.lljjcoder, not served by any registry): a
 * dialog with three lists (province, city, district) filled from the small place table in the
 * app's assets (citypicker_data.json). Choosing a province or city refills the lists to its
 * right; the confirm text reports the chosen row of each list, the cancel text (or backing out)
 * reports a cancel.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain scrolling lists in a dialog take the place of the library's wheels, so a row counts as
 * chosen only once it is tapped, and each list starts on its first row.
 */
public class CityPickerView {
    /**
     * In src/main/assets: an array of {name, city: [{name, area: [district names]}]}.
     */
    private static final String DATA_FILE = "citypicker_data.json";

    private Context context;
    private JSONArray provinces;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /** Keeps the context the dialog opens on and reads the place table. */
    public void init(Context context) {
        this.context = context;
        // The table is read from the app's own assets, unlike the library, which bundles its place
        // data. A missing file or bad JSON throws IllegalStateException.
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            provinces = new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The city picker can't read assets/" + DATA_FILE, e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        float density = context.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = text(config.getCancelText(), config.getCancelTextColor(), config.getCancelTextSize());
        TextView title = text(config.getTitle(), config.getTitleTextColor(), config.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextColor(), config.getConfirmTextSize());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        final Column provinceColumn = new Column();
        final Column cityColumn = new Column();
        final Column districtColumn = new Column();
        LinearLayout lists = new LinearLayout(context);
        // Each list is as tall as visibleItems rows of 44dp, for example 5 rows at density 2 give
        // 440px. The library instead sets how many wheel items show.
        int height = (int) (config.getVisibleItems() * 44 * density);
        ListView provinceList = list(provinceColumn);
        lists.addView(provinceList, new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(list(cityColumn), new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(list(districtColumn), new LinearLayout.LayoutParams(0, height, 1));

        List<String> provinceNames = new ArrayList<>();
        for (int i = 0; i < provinces.length(); i++) {
            String name = provinces.optJSONObject(i).optString("name");
            provinceNames.add(name);
            // Only the province has a default here. The library's config also takes a default city
            // and district, which this stub lacks, so city and district start at row 0.
            if (name.equals(config.getDefaultProvinceName())) {
                provinceColumn.selected = i;
            }
        }
        provinceColumn.addAll(provinceNames);
        fillCities(provinceColumn, cityColumn, districtColumn);

        provinceColumn.onClick = new Runnable() {
            @Override
            public void run() {
                cityColumn.selected = 0;
                fillCities(provinceColumn, cityColumn, districtColumn);
            }
        };
        cityColumn.onClick = new Runnable() {
            @Override
            public void run() {
                fillDistricts(provinceColumn, cityColumn, districtColumn);
            }
        };
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(provinceColumn.chosen()),
                            new CityBean(cityColumn.chosen()), new DistrictBean(districtColumn.chosen()));
                }
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(lists);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(config.isShowBackground() ? 0.5f : 0f);
        dialog.show();
        provinceList.setSelection(provinceColumn.selected);
    }

    private void fillCities(Column provinceColumn, Column cityColumn, Column districtColumn) {
        JSONArray cities = provinces.optJSONObject(provinceColumn.selected).optJSONArray("city");
        cityColumn.clear();
        for (int i = 0; i < cities.length(); i++) {
            cityColumn.add(cities.optJSONObject(i).optString("name"));
        }
        fillDistricts(provinceColumn, cityColumn, districtColumn);
    }

    private void fillDistricts(Column provinceColumn, Column cityColumn, Column districtColumn) {
        JSONArray areas = provinces.optJSONObject(provinceColumn.selected).optJSONArray("city")
                .optJSONObject(cityColumn.selected).optJSONArray("area");
        districtColumn.selected = 0;
        districtColumn.clear();
        for (int i = 0; i < areas.length(); i++) {
            districtColumn.add(areas.optString(i));
        }
    }

    private TextView text(String text, String color, int sizeSp) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sizeSp);
        return view;
    }

    private ListView list(final Column column) {
        ListView list = new ListView(context);
        list.setAdapter(column);
        list.setDivider(new ColorDrawable(Color.parseColor(config.getLineColor())));
        list.setDividerHeight(config.getLineHeigh());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                column.selected = position;
                column.notifyDataSetChanged();
                if (column.onClick != null) {
                    column.onClick.run();
                }
            }
        });
        return list;
    }

    /** One list's rows, in the configured row layout, with its chosen row tinted. */
    private class Column extends ArrayAdapter<String> {
        int selected;
        Runnable onClick;

        Column() {
            super(context, config.getCustomItemLayout() != 0 ? config.getCustomItemLayout() : android.R.layout.simple_list_item_1,
                    config.getCustomItemLayout() != 0 ? config.getCustomItemTextViewId() : android.R.id.text1,
                    new ArrayList<String>());
        }

        String chosen() {
            return selected < getCount() ? getItem(selected) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            int tint = (Color.parseColor(config.getLineColor()) & 0x00FFFFFF) | 0x33000000;
            row.setBackgroundColor(position == selected ? tint : Color.TRANSPARENT);
            return row;
        }
    }
}
