/*
 * Shows the stored history of one analog resource both as a scrollable list and as a line chart in
 * the list's header. init reads the resource from the intent extra, and initView builds the list,
 * header and chart. initData then asks AnalogListPresenter for page 1 of that resource's history.
 * The presenter calls back with states and data, and setData fills the adapter and rebuilds the
 * chart from the same list. Each record's list index is its x value, so the axis labels can look
 * the record up again.
 */
package cn.miriro.iot.rk.modules.device.detail.analog.list;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.DeviceAnalogHistoryAdapter;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.common.Page;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.entity.DeviceResourceHistory;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnalogListActivity extends BaseActivity<AnalogListView,AnalogListPresenter> implements AnalogListView {
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public DeviceResource resource;
    public Page page;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Lives in the list header. It is set in initView and read by setChartData, so data can only
     * be shown after initView has run.
     */
    private LineChart chart;

    @Override
    protected AnalogListPresenter createPresenter() {
        return new AnalogListPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_analog_list;
    }

    @Override
    public void init() {
        resource = (DeviceResource) getIntent().getSerializableExtra("resource");
        // The activity must be started with a DeviceResource under "resource", as AnalogController
        // does. Without it, reading name here throws.
        setTitle("历史数据（"+resource.name+"）");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(1), getResources().getColor(R.color.app_background)));

        baseQuickAdapter = new DeviceAnalogHistoryAdapter(R.layout.list_device_analog_history,new ArrayList<>());
        // The header holds the line chart, so the chart scrolls with the list as its first row
        // instead of staying fixed.
        View view = getLayoutInflater().inflate(R.layout.view_analog_list_head,null);
        // Inflating with a null parent gives no layout params, so full width and wrap-content
        // height are set by hand.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        baseQuickAdapter.addHeaderView(view);

        chart = (LineChart)view.findViewById(R.id.line_chart);
        chart.getDescription().setEnabled(false);//设置禁用描述
        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        // set an alternative background color
        chart.setBackgroundColor(Color.WHITE);
        //设置图例标
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);      // 设置图例
        l.setTextSize(11f);
        l.setTextColor(Color.RED);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        //获取左侧纵坐标 坐标左侧的Y轴 竖线
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(true);    //在图表上绘制网格
        // With granularity off, the left axis may place its labels at fractional steps.
        leftAxis.setGranularityEnabled(false);
        //获得Y轴右侧的轴线并隐藏
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);    //不设置右侧纵坐标

        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * 设置折线图数据的性质和外观。
     */
    private void setChartData(List<DeviceResourceHistory> result){
        //Y轴数值的集合
        ArrayList<Entry> yList = new ArrayList<>();
        float step = Math.round(result.size() / 100);
        for (int i = 0; i < result.size(); i++) {
            // x is the list index i, so skipped entries leave gaps and x values stay usable as
            // indexes into result. Null records and records without a time are skipped.
            if (result.get(i) == null || result.get(i).createTime == null) continue;
            // value must parse as a float. This call sits outside the try, so a non-numeric value
            // throws NumberFormatException rather than being skipped.
            float val = Float.parseFloat(result.get(i).value);

            Date date = null;
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // A time that does not match the yyyy-MM-dd HH:mm:ss pattern is logged and its
                // point dropped, but later points keep their own index. For example, if records 0
                // and 2 are valid and record 1 fails to parse, the entries are (0, v0) and (2,
                // v2).
                date = simpleDateFormat.parse(result.get(i).createTime);
                if(date != null){
                    yList.add(new Entry(i, val));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
        xAxis.setLabelRotationAngle(90f);//设置x轴的刻度的倾斜角度，避免刻度过多时显示不全
        xAxis.setTextSize(11f); //设置字体大小
        xAxis.setTextColor(Color.GRAY); //设置颜色
        xAxis.setDrawGridLines(false);// 不显示格网线
        xAxis.setDrawAxisLine(false);// 不绘制轴线
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is cast straight back to a list index. This holds because every
                // entry's x came from i in the loop above.
                String time = result.get((int) value) != null ? result.get((int) value).createTime : null;
                String dateFormat = "";
                // A null record, a missing or empty time, or one that fails to parse, gives an
                // empty label; otherwise it shows day, hour and minute.
                if (time != null && !time.equals("")) {
                    Date date1 = null;
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        date1 = df.parse(time);
                        // The label keeps only day, hour and minute, in the dd日HH时mm分 pattern.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd日HH时mm分", Locale.CHINA);
                        dateFormat = simpleDateFormat.format(date1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                return dateFormat;
            }
        });

        //设置数据集和基本属性
        LineDataSet set1 = new LineDataSet(yList, "最近7天数据");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);      //设置这个数据集应该绑定左侧还是右侧轴
        set1.setColor(ColorTemplate.getHoloBlue());        //设置颜色
        set1.setCircleColor(ColorTemplate.getHoloBlue());       //设置圆形的颜色
        set1.setLineWidth(2f);          //设置线宽
        set1.setCircleRadius(2f);       //设置焦点圆心的大小
        set1.setFillAlpha(65);          //设置显示范围阴影部分的透明度
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);      //不显示圆心

        //给图表设置数据
        // create a data object with the datasets
        LineData lineData = new LineData(set1);
        lineData.setValueTextColor(Color.GRAY);      //设置数值的颜色
        lineData.setValueTextSize(9f);      //设置数值的字体大小
        chart.setData(lineData);
        // Limits the visible span to 30 x units, which here means 30 record indexes. With 100
        // records, the user drags or zooms to reach the rest.
        chart.setVisibleXRangeMaximum(30);  //设置横坐标上的最大显示范围
    }

    @Override
    public void initData() {
        // Always requests page 1. The retry button also calls this method, so a retry reloads the
        // first page.
        mPresenter.initData(resource.id,1);
    }

    @Override
    public void setData(List<DeviceResourceHistory> histories) {
        // A null or empty list changes nothing here. The presenter routes those cases to showEmpty
        // instead.
        if(histories != null && histories.size() > 0){
            baseQuickAdapter.setNewData(histories);
            setChartData(histories);
        }
    }

    @Override
    public void showLoading() {
        emptyView.show(true);
    }

    @Override
    public void showContent() {
        emptyView.hide();
    }

    @Override
    public void showEmpty() {
        // Used when the presenter gets no records. Unlike the device list screen, it passes
        // literal text rather than string resources.
        emptyView.show("没有找到数据","");
    }

    @Override
    public void showError(String errorMsg) {
        emptyView.show(false, "错误", errorMsg,
                getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
    }
}
