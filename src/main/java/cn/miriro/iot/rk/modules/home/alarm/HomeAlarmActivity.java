/*
 * Lists the alarm devices for one category picked on the overview screen. init reads that Section
 * from the intent, initView sets up the list and its click handling, and initData asks
 * HomeAlarmPresenter for page 1 of that category's devices. The presenter answers through setData,
 * which picks the list or the empty message, and pull-to-refresh reloads page 1 through
 * refreshData. Tapping a device opens a sensor or RTU detail screen chosen by its type code.
 */
package cn.miriro.iot.rk.modules.home.alarm;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.common.Page;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.entity.Section;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailRtuActivity;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailSensorActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAlarmActivity extends BaseActivity<HomeAlarmView, HomeAlarmPresenter> implements HomeAlarmView, OnRefreshListener {
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    BaseQuickAdapter baseQuickAdapter;
    public Page page;
    public Section type;

    @Override
    public void init() {
        // The Section arrives under the key "type"; its name goes into the title and its id
        // selects the devices in initData and onRefresh, so it must be set before those run.
        type = (Section) getIntent().getSerializableExtra("type");
        setTitle("告警设备列表（" + type.name + "）");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_alarm;
    }


    @Override
    protected HomeAlarmPresenter createPresenter() {
        return new HomeAlarmPresenter();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // A one-column grid acts as a vertical list; the divider adds a 10dp gap in the app
        // background colour between rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this,LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(10), getResources().getColor(R.color.app_background)));
        // The adapter starts with an empty list and gets its rows only through setData.
        baseQuickAdapter = new HomeAlarmAdapter(R.layout.list_home_device_alarm, new ArrayList<Device>());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Device device = (Device) adapter.getItem(position);
                // Only type codes "160" and "161" have a detail screen; a null device, a null type
                // or any other code shows a toast and opens nothing.
                if(device == null || device.type == null || (!device.type.equals("161") && !device.type.equals("160"))){
                    ToastUtils.showShort("参数错误");
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole Device goes to the detail screen under the key "device"; e.g. type
                // "160" opens DeviceDetailSensorActivity and "161" opens DeviceDetailRtuActivity.
                bundle.putSerializable("device", device);
                if(device.type.equals("160")){
                    startActivity(DeviceDetailSensorActivity.class, bundle);
                }
                if(device.type.equals("161")){
                    startActivity(DeviceDetailRtuActivity.class, bundle);
                }
            }
        });

        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void initData() {
        // Always requests page 1, matching the disabled load-more.
        mPresenter.initData(type.id,1);
    }

    @Override
    public void setData(List<Device> data) {
        // A null or empty list shows the no-devices message; otherwise setNewData replaces the
        // rows and the empty view is hidden.
        if(data != null && data.size() > 0){
            baseQuickAdapter.setNewData(data);
            showContent();
        }else{
            showEmpty();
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
        emptyView.show("没有找到设备", "");
    }

    @Override
    public void showError(String msg) {
        // Retry reruns initData, which shows the loading view again before the request.
        emptyView.show(false, "错误", msg, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void finishRefresh(Boolean bool) {
        refreshLayout.finishRefresh(bool);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads page 1 of the same category without the loading view.
        mPresenter.refreshData(type.id, 1);
    }
}
