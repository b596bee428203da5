/*
 * Hosts the signed-in home screen. init redirects to login when no user is stored, and initView
 * and initData both return early while the activity is finishing, so that case builds and requests
 * nothing. Otherwise initView fills mPages with the four controllers, adds one tab per page and
 * binds the tabs to a ViewPager. The pager adapter hands out the controllers themselves as page
 * views. initData then reports the push token, checks for an update, and opens an alarm's detail
 * when the launch intent names one.
 */
package cn.miriro.iot.rk;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.base.BaseController;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.modules.alarm.detail.AlarmDetailActivity;
import cn.miriro.iot.rk.modules.auth.login.AuthLoginActivity;
import cn.miriro.iot.rk.modules.data.DataController;
import cn.miriro.iot.rk.modules.device.DevController;
import cn.miriro.iot.rk.modules.home.HomeController;
import cn.miriro.iot.rk.modules.map.DeviceMapActivity;
import cn.miriro.iot.rk.modules.my.MyController;
import cn.miriro.iot.rk.modules.search.SearchActivity;
import cn.miriro.iot.rk.push.ReportService;
import cn.miriro.iot.rk.util.VersionUtils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: four pages (overview, groups, devices, my) under a tab bar. Without a stored
 * user it opens the login screen and finishes, building nothing.
 */
public class MainActivity extends BaseActivity {

    /**
     * The order of this list fixes both the tab order and the pager position. getCount reads it
     * live, and the list is filled in initView before the adapter is attached.
     */
    private final List<BaseController> mPages = new ArrayList<>();

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the controller, which is itself the added view, so an
            // identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseController page = mPages.get(position);
            // The same controller objects stay in mPages. destroyItem only detaches them, so a
            // page keeps its view and state when it scrolls out and is added again.
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        if (SharedPreference.getUser() == null) {
            startActivity(AuthLoginActivity.class);
            finish();
        }
    }

    @Override
    public void initView() {
        // init may already have started login and called finish. In that case no views or pages
        // are built.
        if (isFinishing()) {
            return;
        }
        hideBackButton();

        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.topbar);
        topBar.addRightTextButton("搜索", R.id.topbar_search)
                .setOnClickListener(v -> startActivity(SearchActivity.class));
        topBar.addRightTextButton("地图", R.id.topbar_map)
                .setOnClickListener(v -> startActivity(DeviceMapActivity.class));

        // Each controller loads its data in its constructor.
        mPages.add(new HomeController(this));
        mPages.add(new DataController(this));
        mPages.add(new DevController(this));
        mPages.add(new MyController(this));

        QMUITabSegment tabSegment = (QMUITabSegment) findViewById(R.id.tabSegment);
        QMUITabBuilder builder = tabSegment.tabBuilder();
        for (BaseController page : mPages) {
            String title = page.getTitle();
            // MyController has no title of its own.
            tabSegment.addTab(builder.setText(title.isEmpty() ? "我的" : title).build(App.getContext()));
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(mPagerAdapter);
        // false keeps the tabs added above.
        tabSegment.setupWithViewPager(viewPager, false);
        // MODE_FIXED shares the bar's width among the four tabs.
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
    }

    @Override
    public void initData() {
        if (isFinishing()) {
            return;
        }
        // Both calls run each time the home screen is created.
        ReportService.refreshedTokenToServer();
        VersionUtils.getInstance(this).checkUpdate();

        // Set by PushActivity when a notification for an alarm was tapped.
        String alarmId = getIntent().getStringExtra("alarm");
        if (alarmId != null) {
            Bundle bundle = new Bundle();
            // The id is passed under the same "alarm" key as a Serializable String, which
            // AlarmDetailActivity reads.
            bundle.putSerializable("alarm", alarmId);
            startActivity(AlarmDetailActivity.class, bundle);
        }
    }
}
