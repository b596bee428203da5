/*
 * Shows the device groups as a single-column list with pull-to-refresh and opens a group's device
 * list when a row is tapped. initView builds the adapter that setData later fills, and initData
 * asks DataPresenter to fetch. The presenter calls back into setData and the show methods, which
 * show or hide the QMUIEmptyView over the list. A pull goes through onRefresh to refreshData,
 * which ends the indicator through finishRefresh.
 */
package cn.miriro.iot.rk.modules.data;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.DeviceGroupAdapter;
import cn.miriro.iot.rk.base.BaseController;
import cn.miriro.iot.rk.common.Page;
import cn.miriro.iot.rk.entity.DeviceGroup;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;
import cn.miriro.iot.rk.modules.data.list.DeviceListActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DataController extends BaseController<DataView, DataPresenter> implements DataView, OnRefreshListener {

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    BaseQuickAdapter baseQuickAdapter;
    public Page page;

    public DataController(Context context) {
        super(context);
    }

    @Override
    protected DataPresenter createPresenter() {
        return new DataPresenter();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays off because the group list comes from one request with no page number.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // A 10dp gap, converted to pixels and painted in the app background colour, separates the
        // cards.
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), GridLayoutManager.VERTICAL, ConvertUtils.dp2px(10), getResources().getColor(R.color.app_background));
        recyclerView.addItemDecoration(divider);
        baseQuickAdapter = new DeviceGroupAdapter(R.layout.list_device_group, new ArrayList<>());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check stops a tap on a position with no data from opening the list with
                // no group.
                DeviceGroup deviceGroup = (DeviceGroup) adapter.getItem(position);
                if (deviceGroup != null) {
                    Bundle bundle = new Bundle();
                    // DeviceListActivity.init reads this extra back under the same "group" key, so
                    // both keys must match.
                    bundle.putSerializable("group", deviceGroup);
                    startActivity(DeviceListActivity.class, bundle);
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void initData() {
        mPresenter.initData();
    }

    @Override
    public String getTitle() {
        return "项目体";
    }

    @Override
    public void setData(List<DeviceGroup> deviceGroupList) {
        // Null and empty results both show the empty state, and the adapter keeps whatever rows it
        // already had underneath.
        if (deviceGroupList == null || deviceGroupList.size() <= 0) {
            showEmpty();
        } else {
            // setNewData replaces the rows rather than appending, so each load shows the server's
            // full current list.
            baseQuickAdapter.setNewData(deviceGroupList);
            showContent();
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
        emptyView.show("没有找到设备分组", "");
    }

    @Override
    public void showError(String message) {
        // Retry reruns initData rather than refreshData, so it shows the loading view again and
        // leaves the refresh indicator alone.
        emptyView.show(false, "错误", message, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void finishRefresh(Boolean isSuccesse) {
        refreshLayout.finishRefresh(isSuccesse);
    }

    @Override
    public void init() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.controller_data;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // refreshData skips showLoading, so the list stays visible under the pull indicator while
        // it loads.
        mPresenter.refreshData();
    }
}
