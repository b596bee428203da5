/*
 * Shows one device received as the "device" extra: its name, online state, serial number and
 * place. An alarm button opens AlarmListActivity for that device. There are three tabs bound to a
 * ViewPager whose pages are Analog, Swi and Relay controllers, all built from the same device.
 * init must read the device before initView, which uses it. The tabs are added by hand before the
 * pager is bound, so tab index and page index line up by position.
 */
package cn.miriro.iot.rk.modules.device.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.miriro.iot.rk.App;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.base.BaseController;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.modules.alarm.list.AlarmListActivity;
import cn.miriro.iot.rk.modules.device.detail.analog.AnalogController;
import cn.miriro.iot.rk.modules.device.detail.relay.RelayController;
import cn.miriro.iot.rk.modules.device.detail.swi.SwiController;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailRtuActivity extends BaseActivity {

    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Null until init reads it from the intent.
     */
    public Device device;
    /**
     * The order of these pages must match the order of the tabs added in initTabs, because the two
     * are paired only by index.
     */
    private List<BaseController> mPages = new ArrayList<>();
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        // Stays 0 until notifyDataSetChanged runs. While it is 0, getItemPosition reports
        // POSITION_NONE, which makes the pager recreate every page. Otherwise it falls back to the
        // default, POSITION_UNCHANGED.
        private int mChildCount = 0;

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the view and its key object are the
            // same instance.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same controller instance is reused each time; destroyItem only detaches it from
            // the container while mPages keeps it.
            BaseController page = mPages.get(position);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return mChildCount == 0 ? POSITION_NONE : super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen only shows data it was handed.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_device_detail_rtu;
    }

    @Override
    public void init() {
        setTitle("设备信息");
        // initView reads device, so it must be set here before initView runs.
        device = (Device) getIntent().getSerializableExtra("device");
    }

    @Override
    public void initView() {
        initTabs();
        initPagers();

        // 设置详情
        ((TextView) findViewById(R.id.name)).setText(device.name);
        ((TextView) findViewById(R.id.status)).setText("1".equals(device.onlineStatus) ? "在线" : "离线");
        ((TextView) findViewById(R.id.sn)).setText(device.sn);
        ((TextView) findViewById(R.id.place)).setText((device.place != null && !device.place.isEmpty()) ? device.place : "无");

        ((QMUITopBar) findViewById(R.id.topbar)).addRightTextButton("告警", R.id.topbar_alarm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("device", device);
                        startActivity(AlarmListActivity.class, bundle);
                    }
                });
    }

    private void initTabs() {
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        // The same size is used for normal and selected text, so the label does not change size
        // when a tab is selected.
        builder.setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.sp2px(getBaseContext(), 15), QMUIDisplayHelper.sp2px(getBaseContext(), 15))
                .setDynamicChangeIconColor(false);

        // The builder is reused: setText changes only the label, and the size and colour settings
        // carry over to each tab.
        QMUITab tab1 = builder.setText("运行参数").build(App.getContext());
        mTabSegment.addTab(tab1);

        QMUITab tab2 = builder.setText("运行状态").build(App.getContext());
        mTabSegment.addTab(tab2);

        QMUITab tab3 = builder.setText("运行控制").build(App.getContext());
        mTabSegment.addTab(tab3);

        // All four handlers are empty, so tab selection is driven only by the pager binding.
        mTabSegment.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    private void initPagers() {
        // Each page gets this activity as its context and the same Device instance.
        AnalogController page1 = new AnalogController(DeviceDetailRtuActivity.this, device);
        mPages.add(page1);

        SwiController page2 = new SwiController(DeviceDetailRtuActivity.this, device);
        mPages.add(page2);

        RelayController page3 = new RelayController(DeviceDetailRtuActivity.this, device);
        mPages.add(page3);

        mViewPager.setAdapter(mPagerAdapter);
        // Passing false keeps the three tabs added in initTabs instead of rebuilding them from
        // adapter titles.
        mTabSegment.setupWithViewPager(mViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
    }
}
