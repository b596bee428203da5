/*
 * Shows the switch resources of one device as a single-column list inside a detail screen. The
 * constructor keeps the device and asks SwitchPresenter to load by the device id. The presenter
 * then drives the view through the SwitchView callbacks, moving the QMUI empty view between
 * loading, content and error, and handing the loaded list to the adapter. The error state offers a
 * retry that repeats the same load for the same device.
 */
package cn.miriro.iot.rk.modules.device.detail.swi;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.DeviceSwitchAdapter;
import cn.miriro.iot.rk.base.BaseController;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

public class SwiController extends BaseController<SwitchView, SwitchPresenter> implements SwitchView {
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BaseQuickAdapter baseQuickAdapter;
    /* 当前的设备*/
    public Device device;

    public SwiController(Context context, Device device) {
        super(context);
        // Stored before the load starts because the retry button in showError reads device.id
        // again later.
        this.device = device;
        // Loading begins as soon as the controller is built; results come back later through
        // setData and the show methods.
        mPresenter.initData(device.id);
    }

    @Override
    public String getTitle() {
        return "开关量";
    }

    @Override
    public void init() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.controller_device_switch;
    }

    @Override
    protected SwitchPresenter createPresenter() {
        return new SwitchPresenter();
    }

    @Override
    public void initView() {
        // A grid with a single span lays the items out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
        // A 1dp divider in the app background colour is drawn between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(this.getContext(), GridLayoutManager.VERTICAL, ConvertUtils.dp2px(1), this.getResources().getColor(R.color.app_background)));
        // The adapter starts with an empty list, and each loaded result replaces it through
        // setData.
        baseQuickAdapter = new DeviceSwitchAdapter(R.layout.list_device_switch, new ArrayList<DeviceResource>());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void setData(List<DeviceResource> data) {
        baseQuickAdapter.setNewData(data);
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
        emptyView.show(getResources().getString(R.string.emptyView_mode_desc_double),
                getResources().getString(R.string.emptyView_mode_desc_detail_double));
    }

    @Override
    public void showError(String msg) {
        // The error state keeps the message passed in by the presenter and adds a retry button
        // that reloads the same device.
        emptyView.show(false, "错误", msg,
                getResources().getString(R.string.emptyView_mode_desc_retry),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.initData(device.id);
                    }
                });
    }
}
