/*
 * Lists the devices of one group, taken from the serializable "group" extra, with pull-to-refresh
 * and page-by-page load-more. init reads the group, initView sets up the list and the click
 * routing, and initData asks DeviceListPresenter for page 1. The presenter calls back into setData
 * for a first page and into appendData for later pages. The page field keeps the last page
 * received, and onLoadMore uses it to choose the next page number. A tapped device opens a detail
 * screen chosen by its type code.
 */
package cn.miriro.iot.rk.modules.data.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.DeviceAdapter;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.common.Page;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.entity.DeviceGroup;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailRtuActivity;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailSensorActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DeviceListActivity extends BaseActivity<DeviceListView, DeviceListPresenter> implements DeviceListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Set in init and read for its id by initData, onRefresh and onLoadMore, so init must run
     * before them.
     */
    public DeviceGroup group;
    /**
     * Metadata of the last page received, replaced by setData and appendData, whose current and
     * pages drive onLoadMore.
     */
    public Page page;

    @Override
    protected DeviceListPresenter createPresenter() {
        return new DeviceListPresenter();
    }


    @Override
    public void init() {
        setTitle("设备列表");
        group = (DeviceGroup) getIntent().getSerializableExtra("group");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more fires only when the rows fill the screen, so a short first page never triggers
        // it.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        RecycleViewDivider divider = new RecycleViewDivider(this, GridLayoutManager.VERTICAL, ConvertUtils.dp2px(10), getResources().getColor(R.color.app_background));
        recyclerView.addItemDecoration(divider);
        baseQuickAdapter = new DeviceAdapter(R.layout.list_home_device_type, new ArrayList<>());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Device device = (Device) adapter.getItem(position);

                // Only types "160" and "161" have a detail screen: "160" opens
                // DeviceDetailSensorActivity and "161" opens DeviceDetailRtuActivity. A null
                // device, a null type or any other code shows a short toast instead.
                if(device!=null&&device.type!=null&&(device.type.equals("161")||device.type.equals("160"))){
                    Bundle bundle = new Bundle();
                    // Both detail screens receive the device under the "device" key.
                    bundle.putSerializable("device", device);
                    if(device.type.equals("160"))
                        startActivity(DeviceDetailSensorActivity.class, bundle);
                    if(device.type.equals("161"))
                        startActivity(DeviceDetailRtuActivity.class, bundle);
                }else{
                    ToastUtils.showShort("参数错误");
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void initData() {
        // The first load always asks for page 1.
        mPresenter.initData(group.id, 1);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void setData(DeviceListCollect collect) {
        // In the empty case page is left unchanged and the empty view covers the list.
        if (collect == null || collect.page == null || collect.page.records == null || collect.page.records.size() == 0) {
            showEmpty();
        } else {
            // The page is stored before its rows are shown, so the next load-more asks for current
            // + 1; for example, page 1 of 3 leads to a request for page 2.
            page = collect.page;
            // setNewData replaces every row, so a refresh drops pages added earlier by load-more.
            baseQuickAdapter.setNewData(page.records);
            showContent();
        }
    }

    @Override
    public void appendData(DeviceListCollect collect) {
        if (collect != null && collect.page != null) {
            // page advances even when the returned records are empty, while rows are added only
            // when there are some.
            page = collect.page;
            if (page.records != null && page.records.size() > 0) {
                baseQuickAdapter.addData(page.records);
            }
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
    public void showError(String message) {
        // Retry reruns initData, which reloads from page 1 with the loading view.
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
    public void finishLoadMore(Boolean isSuccesse) {
        refreshLayout.finishLoadMore(isSuccesse);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads page 1, and setData then replaces the whole list.
        mPresenter.refreshData(group.id, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Stops at the last page. For example, current 2 of pages 3 requests page 3, after which
        // the presenter marks no more data; a request made on the last page ends the footer too.
        if (page.current == page.pages) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        mPresenter.moreData(group.id, page.current + 1);
    }
}
