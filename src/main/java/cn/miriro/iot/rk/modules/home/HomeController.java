/*
 * Shows the overview screen: three totals at the top and up to three grouped lists of device
 * counts, each row opening a detail screen. initData asks HomePresenter for a HomeCollect, and the
 * presenter answers through setData, showLoading, showContent or showError. Pull-to-refresh goes
 * through onRefresh to the presenter's refreshData, which ends with finishRefresh. Every setData
 * call clears and rebuilds the list, so repeated loads replace the sections rather than add to
 * them.
 */
package cn.miriro.iot.rk.modules.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseController;
import cn.miriro.iot.rk.common.Page;
import cn.miriro.iot.rk.entity.Section;
import cn.miriro.iot.rk.modules.home.alarm.HomeAlarmActivity;
import cn.miriro.iot.rk.modules.home.offline.HomeOfflineActivity;
import cn.miriro.iot.rk.modules.home.type.HomeTypeActivity;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeController extends BaseController<HomeView, HomePresenter> implements HomeView, OnRefreshListener {

    @BindView(R.id.groupListView)
    QMUIGroupListView mGroupListView;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    public Page page;

    public HomeController(Context context) {
        super(context);
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void init() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.controller_home;
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        // The layout is limited to pull-down refresh; each refresh reloads the whole HomeCollect
        // rather than another page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        mPresenter.initData();
    }

    @Override
    public void setData(HomeCollect data) {
        // Clearing first keeps a refresh from stacking a second copy of each section. When data is
        // null the list stays empty while the three totals keep whatever text they showed before.
        mGroupListView.removeAllViews();
        if (data != null){

            // The total views are looked up by id on each call rather than held in bound fields
            // like the list and empty view.
            TextView deviceTotal = (TextView)findViewById(R.id.device_total);
            TextView onlineDeviceTotal = (TextView)findViewById(R.id.online_device_total);
            TextView alarmTotal = (TextView)findViewById(R.id.alarm_total);
            deviceTotal.setText(String.valueOf(data.deviceTotal));
            onlineDeviceTotal.setText(String.valueOf(data.onlineDeviceTotal));
            alarmTotal.setText(String.valueOf(data.alarmTotal));

            // A null list skips its section entirely. Sections are added in the order types,
            // offline, alarms, which is also their order on screen.
            if (data.types != null){
                QMUIGroupListView.Section section = QMUIGroupListView.newSection(getContext())
                        .setTitle("设备类型统计")
                        .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 10), 30);
                // The loop variable is final so each row's click listener captures its own
                // Section.
                for (final Section type: data.types){
                    QMUICommonListItemView itemWithChevron = mGroupListView.createItemView(type.name);
                    itemWithChevron.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    // The total becomes the detail text, e.g. a total of 12 shows "12 台".
                    itemWithChevron.setDetailText( type.total + " 台" );
                    section.addItemView(itemWithChevron, new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // All three sections pass the clicked Section under the same key
                            // "type", which HomeAlarmActivity reads back in its init.
                            bundle.putSerializable("type", type);
                            startActivity(HomeTypeActivity.class, bundle);
                        }
                    });
                }
                section.addTo(mGroupListView);
            }

            if (data.offlines != null){
                QMUIGroupListView.Section section = QMUIGroupListView.newSection(getContext())
                        .setTitle("离线设备统计")
                        .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 10), 30);
                for (final Section offline: data.offlines){
                    QMUICommonListItemView itemWithChevron = mGroupListView.createItemView(offline.name);
                    itemWithChevron.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    itemWithChevron.setDetailText( offline.total + " 台" );
                    section.addItemView(itemWithChevron, new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", offline);
                            startActivity(HomeOfflineActivity.class, bundle);
                        }
                    });
                }
                section.addTo(mGroupListView);
            }
            if (data.alarms != null){
                QMUIGroupListView.Section section = QMUIGroupListView.newSection(getContext())
                        .setTitle("告警设备统计")
                        .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(getContext(), 10), 30);
                for (final Section alarm: data.alarms){
                    QMUICommonListItemView itemWithChevron = mGroupListView.createItemView(alarm.name);
                    itemWithChevron.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    itemWithChevron.setDetailText( alarm.total + " 台" );
                    section.addItemView(itemWithChevron, new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", alarm);
                            // Unlike the other two sections, alarm rows start their screen through
                            // the three-argument startActivity with 1 as the extra argument.
                            startActivity(HomeAlarmActivity.class, bundle, 1);
                        }
                    });
                }
                section.addTo(mGroupListView);
            }

        }
    }

    @Override
    public void showLoading() {
        // show(true) puts the empty view into its loading state over the content until showContent
        // hides it.
        emptyView.show(true);
    }

    @Override
    public void showContent() {
        emptyView.hide();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String msg) {
        // The retry button reruns initData, so a retry goes back through showLoading rather than
        // the pull-to-refresh path.
        emptyView.show(false, msg, null, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void finishRefresh(Boolean bool) {
        // true closes the refresh header as succeeded and false as failed; only
        // HomePresenter.refreshData calls this.
        refreshLayout.finishRefresh(bool);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down calls refreshData, which shows no loading view; the header stays until the
        // presenter calls finishRefresh.
        mPresenter.refreshData();
    }

    @Override
    public String getTitle() {
        return "总览";
    }
}
