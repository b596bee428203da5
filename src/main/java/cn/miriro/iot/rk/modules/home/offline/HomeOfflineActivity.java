/*
 * Shows the devices that HomeService returns as the offline list for one section, in a
 * single-column list with pull-to-refresh. init reads the Section from the "type" extra and puts
 * its name in the title. Its id is sent to HomeOfflinePresenter with page 1, both on the first
 * load and on each pull. The presenter reports back through the HomeOfflineView methods, and these
 * switch the QMUIEmptyView between loading, content, empty and error states. Tapping a row opens a
 * detail screen chosen by the device's type code.
 */
package cn.miriro.iot.rk.modules.home.offline;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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

public class HomeOfflineActivity extends BaseActivity<HomeOfflineView, HomeOfflinePresenter> implements HomeOfflineView, OnRefreshListener{
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BaseQuickAdapter baseQuickAdapter;
    public Section type;
    public Page page;

    @Override
    protected HomeOfflinePresenter createPresenter() {
        return new HomeOfflinePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_home_offline;
    }

    @Override
    public void init() {
        // Callers must put a Section under "type", because its name here and its id in initData
        // and onRefresh are read with no null check.
        type = (Section) getIntent().getSerializableExtra("type");
        setTitle("离线设备列表（" + type.name + "）");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        // Load-more is turned off because only page 1 is ever requested.
        refreshLayout.setEnableLoadMore(false);

        // A span count of 1 makes the grid a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Each row gets a 10dp divider drawn in the app background colour.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.VERTICAL, ConvertUtils.dp2px(10), getResources().getColor(R.color.app_background)));
        // The adapter starts with an empty list, and setData replaces it once the presenter
        // delivers devices.
        baseQuickAdapter = new HomeOfflineAdapter(R.layout.list_home_device_offline, new ArrayList<>());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Device device = (Device) adapter.getItem(position);
                // Only type codes "160" and "161" have a detail screen. A missing row, a null type
                // or any other code shows a short toast and opens nothing.
                if (device == null || device.type == null || !(device.type.equals("161") || device.type.equals("160"))) {
                    ToastUtils.showShort("参数错误");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("device", device);
                // The guard above ensures exactly one of the two branches runs. "160" opens
                // DeviceDetailSensorActivity and "161" opens DeviceDetailRtuActivity, and each
                // gets the device under "device".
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
        // Always asks for page 1, and the presenter shows the loading state itself when the
        // request is subscribed.
        mPresenter.initData(type.id, 1);
    }

    @Override
    public void setData(List<Device> list) {
        // A null or empty list leaves the adapter's rows as they were and only switches the empty
        // view to its empty message.
        if (list != null && list.size() > 0) {
            baseQuickAdapter.setNewData(list);
            showContent();
        } else {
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
        // The retry action reruns initData, so the loading state appears again before the new
        // request finishes.
        emptyView.show(false, "错误", msg, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void finishRefresh(Boolean flag) {
        // true closes the refresh header as a success and false as a failure. The presenter calls
        // this after setData or showError.
        refreshLayout.finishRefresh(flag);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unlike initData, this does not show the loading state, so the refresh header is the only
        // sign of progress until finishRefresh.
        mPresenter.refreshData(type.id, 1);
    }
}
