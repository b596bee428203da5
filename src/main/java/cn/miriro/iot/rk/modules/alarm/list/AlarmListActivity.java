/*
 * Shows a device's alarms as a paged list with pull-to-refresh and load-more. The device comes
 * from the "device" intent extra, and initData asks AlarmListPresenter for page 1. The presenter
 * answers through AlarmListView: setData replaces the list, appendData adds a page, and the finish
 * callbacks reset the refresh layout. The page field remembers the last page received and drives
 * onLoadMore. Tapping an alarm opens its detail screen, and returning from it reloads page 1.
 */
package cn.miriro.iot.rk.modules.alarm.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.AlarmAdapter;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.common.Page;
import cn.miriro.iot.rk.entity.Alarm;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;
import cn.miriro.iot.rk.modules.alarm.detail.AlarmDetailActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class AlarmListActivity extends BaseActivity<AlarmListView, AlarmListPresenter> implements AlarmListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Device from the intent; its id is sent with every request and its name goes in the title.
     */
    public Device device;
    /**
     * Last page received by setData or appendData; while it is null, load-more reports that there
     * is no more data.
     */
    public Page page;

    @Override
    protected AlarmListPresenter createPresenter() {
        return new AlarmListPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void init() {
        device=(Device)getIntent().getSerializableExtra("device");
        setTitle("告警列表（"+device.name+"）");
    }

    @Override
    public void initView() {
        // 刷新
        refreshLayout.setOnRefreshListener(this);
        // Load-more stays on, but not while the list is shorter than the screen, so a short first
        // page does not trigger it.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // 列表
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Items are separated by 10 dp gaps drawn in the app background color.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(10), getResources().getColor(R.color.app_background)));
        baseQuickAdapter = new AlarmAdapter(R.layout.list_alarm, new ArrayList<Alarm>());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Alarm alarm = (Alarm) adapter.getItem(position);
                // A null item shows a 参数错误 toast and opens nothing.
                if (alarm == null) {
                    ToastUtils.showShort("参数错误");
                    return;
                }
                Bundle bundle = new Bundle();
                // Only the alarm id is passed, under the "alarm" key that AlarmDetailActivity
                // reads as a String; request code 1 makes onActivityResult reload.
                bundle.putSerializable("alarm", alarm.id);
                startActivityForResult(AlarmDetailActivity.class,bundle,1);
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void initData() {
        mPresenter.initData(device.id,1);
    }

    @Override
    public void setData(AlarmListCollect data) {
        // A null reply or a missing page keeps the current rows, but the loading view is still
        // hidden.
        if (data != null) {
            page = data.page;
            if (page != null) {
                baseQuickAdapter.setNewData(page.records);
            }
        }
        showContent();
    }

    @Override
    public void appendData(AlarmListCollect data) {
        if (data.page != null) {
            page = data.page;
            // Empty or null records add nothing, yet page still moves forward, so the last-page
            // check in onLoadMore uses the latest reply.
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
        emptyView.show(getResources().getString(R.string.emptyView_mode_desc_double), getResources().getString(R.string.emptyView_mode_desc_detail_double));
    }

    @Override
    public void showError(String message) {
        emptyView.show(false, message, null, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through initData, so it reloads page 1 with the loading view shown.
                initData();
            }
        });
    }

    @Override
    public void finishRefresh(Boolean success) {
        refreshLayout.finishRefresh(success);
    }

    @Override
    public void finishLoadMore(Boolean success) {
        refreshLayout.finishLoadMore(success);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull always reloads page 1 and replaces the rows through setData.
        mPresenter.refreshData(device.id,1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // On the last page, or with no page known, no request is made; otherwise the next page is
        // asked for, e.g. current 2 of 3 requests 3.
        if (page == null || page.current == page.pages) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPresenter.moreData(device.id,page.current + 1);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, which is used when opening a detail, reloads page 1; this drops any
        // pages appended so far.
        if(requestCode==1){
            mPresenter.refreshData(device.id,1);
        }
    }
}
