/*
 * A statistics screen for one device, whose id is read from the stored "did" value. It shows
 * cumulative mileage, days, trip mileage, time, and average and top speed as text, plus a bar
 * chart of the mileage list. Each range button (today, seven days, month, custom) rewrites the
 * start and end labels and sends one shared request whose JSON "type" is 1, 2, 3 or 4; custom also
 * sends startDate and endDate. onNext handles every reply: it stores the parsed bean, fills the
 * text views, then clears and rebuilds the chart. The fields c, format and todey are shared by
 * onCreate and the click handlers.
 */
package com.torroro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.adapter.MyAxisValueFormatter;
import com.torroro.adapter.XAxisValueFormatter;
import com.torroro.api.GetDeviceByTypeApi;
import com.torroro.bean.DeviceByTypeBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the custom range: the start and end labels get this
 * listener in custom mode, and the other range buttons remove it.
 */
public class CyclingStatisticsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_leiji)
    TextView tvLeiji;
    @BindView(R.id.tv_tianshu)
    TextView tvTianshu;
    @BindView(R.id.iv_haodian)
    ImageView ivHaodian;
    @BindView(R.id.tv_licheng)
    TextView tvLicheng;
    @BindView(R.id.iv_chongdian)
    ImageView ivChongdian;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.iv_dianya)
    ImageView ivDianya;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_dianliu)
    ImageView ivDianliu;
    @BindView(R.id.tv_bestspeed)
    TextView tvBestspeed;
    @BindView(R.id.tv_todey)
    Button tvTodey;
    @BindView(R.id.tv_seven)
    Button tvSeven;
    @BindView(R.id.tv_month)
    Button tvMonth;
    @BindView(R.id.tv_zidingyi)
    Button tvZidingyi;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.text2)
    TextView text2;
    /**
     * Date-only pickers, built once in onCreate and shown again on each tap: pvTime edits the
     * start label and pvTime2 edits the end label.
     */
    private TimePickerView pvTime;
    private TimePickerView pvTime2;

    @BindView(R.id.chart1)
    BarChart mChart;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    private HttpManager manager;
    /**
     * Bar entries for the chart; onNext clears them before each rebuild, so one reply's bars never
     * pile onto the last.
     */
    private ArrayList<BarEntry> yVals1 = new ArrayList<>();

    private GetDeviceByTypeApi getDeviceByTypeApi;
    private DeviceByTypeBean deviceByTypeBean;
    private Gson gson;
    /**
     * A reused Calendar; every caller first resets it to now with setTime, because add changes it
     * in place and offsets would otherwise build up.
     */
    private Calendar c;
    /**
     * Today's date as yyyy-MM-dd, fixed in onCreate and reused as the end date by the today,
     * seven-day and month buttons.
     */
    private String todey;
    private SimpleDateFormat format;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_statistics);
        ButterKnife.bind(this);

        gson = new Gson();
        //创建请求管理类
        manager = new HttpManager(this, this);

        // The pickers are built before format is assigned; this works because format is read only
        // inside their selection callbacks, which run later.
        showData();
        showData2();

        format = new SimpleDateFormat("yyyy-MM-dd");
        c = Calendar.getInstance();
        getDeviceByTypeApi = new GetDeviceByTypeApi();

        c.setTime(new Date());
        Date time = c.getTime();
        todey = format.format(time);
        // c is reset to now so the month is subtracted from today rather than from the earlier
        // value.
        c.setTime(new Date());
        c.add(Calendar.MONTH, -1);
        Date d2 = c.getTime();
        String beginTime = format.format(d2);
        tvStart.setText(beginTime);
        tvEnd.setText(todey);


        // The first request uses type 3, the same as the month button, so it matches the start
        // label set just above (one month back to today).
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", SPUtils.get("did", ""));
        map.put("type", 3);
        getDeviceByTypeApi.setAll(gson.toJson(map));
        manager.doHttpDeal(getDeviceByTypeApi);
    }


    /**
     * Precondition: deviceByTypeBean holds a reply with a non-empty mileage list; the only caller,
     * onNext, checks this first.
     */
    private void initBarChart() {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);//设置按比例放缩柱状图
        mChart.setDrawGridBackground(false);
        // The x-axis labels come from the same mileage list that setBarChartData reads, so label
        // index i lines up with the bar at x = i.
        final XAxisValueFormatter xAxisValue = new XAxisValueFormatter(deviceByTypeBean.getData().getMileageList());

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawAxisLine(false);//设置不显示x轴
        xAxis.setGranularity(1f);//禁止放大后x轴标签重绘
        xAxis.setTextSize(6f);//x轴字体大小
        xAxis.setValueFormatter(xAxisValue);

        MyAxisValueFormatter custom = new MyAxisValueFormatter();
        // The names are swapped: leftAxis holds the chart's right axis and rightAxis its left one,
        // as the inline comments say. Only the right axis stays visible, with a zero floor, three
        // labels and the custom formatter.
        YAxis leftAxis = mChart.getAxisRight();
        YAxis rightAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);//设置y右轴的最小值
        rightAxis.setAxisMinimum(0f);//设置y左轴的最小值
        leftAxis.setValueFormatter(custom);//格式化y右轴的值
        leftAxis.setLabelCount(3);//设置y轴的标签个数
        leftAxis.setDrawGridLines(false);//设置y轴上是否显示每个值的线
        mChart.getAxisLeft().setEnabled(false);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//设置位置在左
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置水平方向
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // The bars are added last, once the axes and legend are set up.
        setBarChartData();
    }

    /**
     * 开始时间
     */
    private void showData() {

        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so (2013, 0, 23) is 23 January and (2029, 11, 28) below
        // is 28 December; these limit what the picker can select.
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 28);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the same yyyy-MM-dd text that format.parse reads back in the end picker.
                tvStart.setText(getTimes(date));

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setTitleText("请选择起始时间")
                .setDividerColor(Color.DKGRAY)
                .setDate(currentDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();



    }

    /**
     * 结束时间
     */
    private void showData2() {

        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029, 11, 28);

        // Picking an end date in custom mode is what sends the type-4 request; picking a start
        // date only changes the label.
        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The check matches the exact placeholder set by the custom button, so the two
                // strings must stay the same.
                if (tvStart.getText().toString().equals("请选择开始时间")) {
                    Utils.showToast(CyclingStatisticsActivity.this, "请先选择开始时间");
                    return;
                }

                try {
                    // Both dates are compared as milliseconds. Example: start 2020-05-10 parses to
                    // midnight, so any time on 2020-05-09 is smaller and is rejected.
                    Date parse = format.parse(tvStart.getText().toString());
                    if (date.getTime() < parse.getTime()) {
                        Utils.showToast(CyclingStatisticsActivity.this, "结束时间不可小于开始时间");
                        return;
                    }
                } catch (ParseException e) {
                    // If the start label cannot be parsed, the trace is printed and the code goes
                    // on to set the end date and send the request.
                    e.printStackTrace();
                }

                tvEnd.setText(getTimes(date));
                // Both dates are read back from the labels, so the request uses the text the user
                // sees.
                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", SPUtils.get("did", ""));
                map.put("type", 4);
                map.put("startDate", tvStart.getText().toString());
                map.put("endDate", tvEnd.getText().toString());
                getDeviceByTypeApi.setAll(gson.toJson(map));
                manager.doHttpDeal(getDeviceByTypeApi);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setTitleText("请选择结束时间")
                .setDividerColor(Color.DKGRAY)
                .setDate(currentDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();



    }


    private String getTimes(Date date) {
        // Builds a new formatter with the same pattern as the format field on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void setBarChartData() {

        // Example: a list of three mileages 1.5, 0, 4.2 gives entries (0, 1.5), (1, 0) and (2,
        // 4.2), one bar per index. With granularity 1, the x labels stay on whole indexes.
        for (int i = 0; i < deviceByTypeBean.getData().getMileageList().size(); i++) {
            yVals1.add(new BarEntry(i, (float) deviceByTypeBean.getData().getMileageList().get(i).getMileage()));
        }

        BarDataSet set1;
        // The update branch reuses the chart's first data set. After onNext calls mChart.clear(),
        // getData() is null, so a reply normally takes the else branch and builds a new set.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);//更新数据
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(yVals1, "");
            set1.setDrawIcons(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 0.9 on a one-unit x spacing leaves a 0.1 gap between bars.
            data.setBarWidth(.9f);//设置每条柱子的宽度
            mChart.setData(data);
            // With more than 21 entries, the chart scrolls instead of squeezing the bars together.
            mChart.setVisibleXRangeMaximum(21f);//设置一个屏幕最多显示21个条目
            mChart.notifyDataSetChanged();
            //刷新视图
            mChart.invalidate();
        }

    }

    /**
     * 获取骑行详情
     *
     * @param result
     * @param method
     */
    @Override
    public void onNext(String result, String method) {
        super.onNext(result, method);
        // Only replies to the shared range request are handled here; other methods go only to the
        // base class.
        if (method.equals(getDeviceByTypeApi.getMethod())) {
            deviceByTypeBean = gson.fromJson(result, DeviceByTypeBean.class);
            // A code of 0 means success; any other code shows the server's msg as a toast instead.
            if (deviceByTypeBean.getCode() == 0) {

                tvLeiji.setText(deviceByTypeBean.getData().getAllMileage() + "");
                tvTianshu.setText(deviceByTypeBean.getData().getBingingTime() + "");
                tvLicheng.setText(deviceByTypeBean.getData().getMileage() + "KM");
                tvShijian.setText(deviceByTypeBean.getData().getTime());
                tvSpeed.setText(deviceByTypeBean.getData().getAverageVelocity() + "km/h");
                tvBestspeed.setText(deviceByTypeBean.getData().getMaxVelocity() + "km/h");

                // Old bars are removed and the chart is cleared before any rebuild, so an empty
                // list still shows the no-data text rather than the previous range's bars.
                yVals1.clear();
                mChart.clear();
                mChart.invalidate();
                mChart.setNoDataText("暂无数据");
                // An empty mileage list stops here, leaving the chart empty with its no-data text.
                if (deviceByTypeBean.getData().getMileageList().size() == 0) {
                    return;
                }
                initBarChart();
            } else {
                Utils.showToast(this, deviceByTypeBean.getMsg().toString());
            }
        }
    }


    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_todey, R.id.tv_seven, R.id.tv_month, R.id.tv_zidingyi})
    public void onViewClicked(View view) {
        // Each range button sets its own style to the highlighted background with white text and
        // sets the other three to grey, so only one looks selected.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Posts a "guiji" event to the app's event bus before closing; whoever listens for
                // that tag decides what happens next.
                RxBus.getInstance().post(new RxBusEvent("guiji", ""));
                finish();
                break;
            case R.id.tv_todey:
                // Removing the label listeners means the pickers can be opened only in custom
                // mode.
                tvStart.setOnClickListener(null);
                tvEnd.setOnClickListener(null);

                tvStart.setText(todey);
                tvEnd.setText(todey);
                tvTodey.setBackgroundResource(R.drawable.border_corners_btnlan);
                tvTodey.setTextColor(getResources().getColor(R.color.white));

                tvSeven.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvSeven.setTextColor(Color.parseColor("#ff262626"));

                tvMonth.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvMonth.setTextColor(Color.parseColor("#ff262626"));

                tvZidingyi.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvZidingyi.setTextColor(Color.parseColor("#ff262626"));

                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", SPUtils.get("did", ""));
                map.put("type", 1);
                getDeviceByTypeApi.setAll(gson.toJson(map));
                manager.doHttpDeal(getDeviceByTypeApi);

                break;
            case R.id.tv_seven:

                tvStart.setOnClickListener(null);
                tvEnd.setOnClickListener(null);

                c.setTime(new Date());
                // Subtracts seven calendar days from now. The request sends only type 2, so these
                // labels are for display and the server picks the range.
                c.add(Calendar.DATE, -7);
                Date d1 = c.getTime();
                String beginTime7 = format.format(d1);
                tvStart.setText(beginTime7);
                tvEnd.setText(todey);
                tvSeven.setBackgroundResource(R.drawable.border_corners_btnlan);
                tvSeven.setTextColor(getResources().getColor(R.color.white));

                tvTodey.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvTodey.setTextColor(Color.parseColor("#ff262626"));

                tvMonth.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvMonth.setTextColor(Color.parseColor("#ff262626"));

                tvZidingyi.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvZidingyi.setTextColor(Color.parseColor("#ff262626"));

                Map<String, Object> map1 = new HashMap<>();
                map1.put("deviceId", SPUtils.get("did", ""));
                map1.put("type", 2);
                getDeviceByTypeApi.setAll(gson.toJson(map1));
                manager.doHttpDeal(getDeviceByTypeApi);
                break;
            case R.id.tv_month:
                tvStart.setOnClickListener(null);
                tvEnd.setOnClickListener(null);
                // Reset to now first, then go back one month; Calendar keeps the date valid if
                // that day does not exist in the earlier month.
                c.setTime(new Date());
                c.add(Calendar.MONTH, -1);
                Date d = c.getTime();
                String beginTime = format.format(d);
                tvStart.setText(beginTime);
                tvEnd.setText(todey);
                tvMonth.setBackgroundResource(R.drawable.border_corners_btnlan);
                tvMonth.setTextColor(getResources().getColor(R.color.white));

                tvTodey.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvTodey.setTextColor(Color.parseColor("#ff262626"));

                tvSeven.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvSeven.setTextColor(Color.parseColor("#ff262626"));

                tvZidingyi.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvZidingyi.setTextColor(Color.parseColor("#ff262626"));

                Map<String, Object> map2 = new HashMap<>();
                map2.put("deviceId", SPUtils.get("did", ""));
                map2.put("type", 3);
                getDeviceByTypeApi.setAll(gson.toJson(map2));
                manager.doHttpDeal(getDeviceByTypeApi);
                break;
            case R.id.tv_zidingyi:
                tvZidingyi.setBackgroundResource(R.drawable.border_corners_btnlan);
                tvZidingyi.setTextColor(getResources().getColor(R.color.white));

                tvTodey.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvTodey.setTextColor(Color.parseColor("#ff262626"));

                tvSeven.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvSeven.setTextColor(Color.parseColor("#ff262626"));

                tvMonth.setBackgroundResource(R.drawable.border_corners_btngrey);
                tvMonth.setTextColor(Color.parseColor("#ff262626"));

                // These placeholders leave the data unchanged; nothing is requested until an end
                // date is picked.
                tvStart.setText("请选择开始时间");
                tvEnd.setText("请选择结束时间");
                // Turns on onClick for the two labels so tapping them opens the pickers.
                tvStart.setOnClickListener(this);
                tvEnd.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Reached only for the start and end labels, and only after the custom button has set
        // their listeners.
        switch (view.getId()) {
            case R.id.tv_start:
                pvTime.show();
                break;
            case R.id.tv_end:
                pvTime2.show();
                break;
        }

    }
}
