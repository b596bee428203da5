/*
 * Lists the devices of the organisation unit passed in the intent and opens a detail screen for a
 * tapped device. The depart extra supplies the title and the orgCode used by both the first load
 * and pull to refresh. DevDeviceListPresenter fetches the list and calls back into setData, the
 * show methods and finishRefresh. A null or empty result switches to the empty state, an error
 * offers a retry, and a tap routes by device type to one of two detail activities.
 */
package cn.miriro.iot.rk.modules.device.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.DeviceAdapter;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.entity.Depart;
import cn.miriro.iot.rk.entity.Device;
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

public class DevDeviceListActivity extends BaseActivity<DevDeviceListView, DevDeviceListPresenter> implements DevDeviceListView, OnRefreshListener {
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    BaseQuickAdapter baseQuickAdapter;
    /* 当前的组织结构*/
    public Depart depart;
    /* 当前的设备列表*/
    public List<Device> devices;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected DevDeviceListPresenter createPresenter() {
        return new DevDeviceListPresenter();
    }

    @Override
    public void init() {
        // The intent must carry a depart extra, because the next line reads its name and both
        // initData and onRefresh read depart.orgCode.
        depart = (Depart) this.getIntent().getSerializableExtra("depart");
        setTitle("设备列表（" + depart.name + "）");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        // Only pull to refresh is used here, with no paging.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.VERTICAL, ConvertUtils.dp2px(10), this.getResources().getColor(R.color.app_background)));
        baseQuickAdapter = new DeviceAdapter(R.layout.list_home_device_type, new ArrayList<Device>());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Device device = (Device) adapter.getItem(position);
                // Only the types "160" and "161" have a detail screen. A null item, a null type or
                // any other value, such as "162", shows a toast and stops.
                if (device == null || device.type == null || (!device.type.equals("161") && !device.type.equals("160"))) {
                    ToastUtils.showShort("参数错误");
                    return;
                }
                // The whole device object is passed on under the key "device".
                Bundle bundle = new Bundle();
                bundle.putSerializable("device", device);
                // The two checks cannot both match, so at most one activity starts.
                if (device.type.equals("160")) {
                    startActivity(DeviceDetailSensorActivity.class, bundle);
                }
                if (device.type.equals("161")) {
                    startActivity(DeviceDetailRtuActivity.class, bundle);
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void initData() {
        mPresenter.initData(depart.orgCode);
    }

    @Override
    public void setData(DevDeviceListCollect devDeviceListCollect) {
        // For a null collection, a null list or a list of size zero, the empty view is shown and
        // the previous adapter data and devices field are left unchanged.
        if (devDeviceListCollect == null || devDeviceListCollect.list == null || devDeviceListCollect.list.size() == 0) {
            showEmpty();
            return;
        }
        // The devices field holds the list that was handed to the adapter.
        this.devices = devDeviceListCollect.list;
        baseQuickAdapter.setNewData(devices);
        showContent();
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
        emptyView.show(false, "错误", msg,
                getResources().getString(R.string.emptyView_mode_desc_retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry goes through initData, so the loading state is shown again before
                        // the new result arrives.
                        initData();
                    }
                });
    }

    @Override
    public void finishRefresh(Boolean isSuccess) {
        // Ends the pull-to-refresh animation and marks it as failed when isSuccess is false.
        refreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refreshData(depart.orgCode);
    }
}
