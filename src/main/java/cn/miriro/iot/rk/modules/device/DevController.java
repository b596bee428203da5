/*
 * Lists the organisation's departments so the user can pick one and open its device list.
 * DevPresenter fetches a department tree and passes it to setData, which flattens it into a single
 * list of Depart rows tagged with their depth. DepartAdapter then displays those rows.
 * Pull-to-refresh goes through onRefresh to DevPresenter.refreshData, and the QMUIEmptyView covers
 * the list while it is loading, empty or failed. The adapter is created in initView, so initView
 * has to run before any setData call.
 */
package cn.miriro.iot.rk.modules.device;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.DepartAdapter;
import cn.miriro.iot.rk.base.BaseController;
import cn.miriro.iot.rk.entity.Depart;
import cn.miriro.iot.rk.entity.DepartTree;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;
import cn.miriro.iot.rk.modules.device.list.DevDeviceListActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DevController extends BaseController<DevView, DevPresenter> implements DevView, OnRefreshListener {

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Created in initView with an empty list. Every later update replaces its whole contents
     * through setNewData.
     */
    BaseQuickAdapter baseQuickAdapter;

    public DevController(Context context) {
        super(context);
    }

    @Override
    protected DevPresenter createPresenter() {
        return new DevPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.controller_dev;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, because the whole tree arrives in one response and
        // there is nothing to page.
        refreshLayout.setEnableLoadMore(false);

        // A span count of 1 turns the grid into a plain single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Adds a 5 dp gap between rows, painted in the app background colour so the rows look
        // separated.
        RecycleViewDivider dividerItemDecoration = new RecycleViewDivider(getContext(), GridLayoutManager.VERTICAL, ConvertUtils.dp2px(5), getResources().getColor(R.color.app_background));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Starts with no rows; the first rows arrive when setData is called.
        baseQuickAdapter = new DepartAdapter(R.layout.list_depart, new ArrayList<>());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check means a click that yields no Depart does nothing.
                Depart depart = (Depart) adapter.getItem(position);
                if (depart != null) {
                    Bundle bundle = new Bundle();
                    // The chosen row travels to DevDeviceListActivity under the key "depart".
                    bundle.putSerializable("depart", depart);

                    startActivity(DevDeviceListActivity.class, bundle);
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void initData() {
        // Starts the first load, which drives the loading, content, empty and error states. The
        // retry button in showError also calls this.
        mPresenter.initData();
    }

    /**
     * 加载网络请求的数据返回
     *
     * @param resultList 部门树，展开为最多四级的列表
     */
    @Override
    public void setData(List<DepartTree> resultList) {
        // Walks the tree depth-first, emitting each parent before its children, and goes down at
        // most four levels; anything below level 4 is dropped. For example, root A with child B
        // (which has child C) and a second child D gives the rows A(1), B(2), C(3), D(2). A null
        // or empty input leaves the list empty, which clears the adapter.
        List<Depart> list = new ArrayList<>();
        if (resultList != null && resultList.size() > 0) {
            for (DepartTree e : resultList) {

                Depart depart = new Depart();
                depart.id = e.id;
                depart.name = e.departName;
                depart.level = 1;
                depart.total = e.devTotal;
                depart.orgCode = e.orgCode;
                list.add(depart);

                // 子
                if (e.children != null && e.children.size() > 0) {
                    for (DepartTree s : e.children) {

                        Depart depart2 = new Depart();
                        depart2.id = s.id;
                        depart2.name = s.departName;
                        depart2.level = 2;
                        depart2.total = s.devTotal;
                        depart2.orgCode = s.orgCode;
                        list.add(depart2);

                        // 子
                        if (s.children != null && s.children.size() > 0) {
                            for (DepartTree s2 : s.children) {

                                Depart depart3 = new Depart();
                                depart3.id = s2.id;
                                depart3.name = s2.departName;
                                depart3.level = 3;
                                depart3.total = s2.devTotal;
                                depart3.orgCode = s2.orgCode;
                                list.add(depart3);

                                // 子
                                if (s2.children != null && s2.children.size() > 0) {
                                    for (DepartTree s3 : s2.children) {

                                        Depart depart4 = new Depart();
                                        depart4.id = s3.id;
                                        depart4.name = s3.departName;
                                        depart4.level = 4;
                                        depart4.total = s3.devTotal;
                                        depart4.orgCode = s3.orgCode;
                                        list.add(depart4);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Replaces every existing row, so a refresh never leaves stale departments behind.
        baseQuickAdapter.setNewData(list);
    }

    @Override
    public void showLoading() {
        // Covers the list with the loading indicator.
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
    public void showError(String msg) {
        // Retry runs the full initData flow again, so the loading indicator comes back before the
        // new result.
        emptyView.show(false, msg, null, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void finishRefresh(Boolean isSuccess) {
        // Stops the pull-to-refresh header and passes on whether the refresh succeeded.
        refreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh path never shows the loading cover; the refresh header is the only progress
        // indicator.
        mPresenter.refreshData();

    }

    @Override
    public String getTitle() {
        return "设备";
    }

}
