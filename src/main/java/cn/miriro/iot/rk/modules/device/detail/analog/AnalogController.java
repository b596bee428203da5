/*
 * Shows a device's analog resources as a one-column list inside a titled controller, and opens a
 * history screen for a tapped item. The constructor asks AnalogPresenter to load the list by
 * device id. The presenter then drives the AnalogView callbacks, which feed the adapter and switch
 * the QMUIEmptyView between loading, content and error states. The retry button on the error state
 * repeats the same load for the stored device.
 */
package cn.miriro.iot.rk.modules.device.detail.analog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.DeviceAnalogAdapter;
import cn.miriro.iot.rk.base.BaseController;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;
import cn.miriro.iot.rk.modules.device.detail.analog.list.AnalogListActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import java.util.ArrayList;
import java.util.List;

public class AnalogController extends BaseController<AnalogView,AnalogPresenter> implements AnalogView{
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView. setData writes into it, so initView has to run before the first result
     * arrives.
     */
    BaseQuickAdapter baseQuickAdapter;
    public Device device;

    public AnalogController(Context context,Device device) {
        super(context);
        this.device = device;
        // mPresenter is used right after super(context) returns, so it must already be set by
        // then. The load starts as soon as the controller is built.
        mPresenter.initData(device.id);
    }

    @Override
    protected AnalogPresenter createPresenter() {
        return new AnalogPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.controller_device_analog;
    }

    @Override
    public void initView() {
        // A grid with a single span lays items out as one column. The divider is 1 dp high and
        // uses the app background color.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(),1));
        recyclerView.addItemDecoration(new RecycleViewDivider(this.getContext(),
                LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(1), getResources().getColor(R.color.app_background)));

        baseQuickAdapter = new DeviceAnalogAdapter(R.layout.list_device_analog,new ArrayList<>());
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceResource resource = (DeviceResource)adapter.getItem(position);
                // A position with no item yields null, so the tap shows a short error toast and
                // opens nothing.
                if(resource == null){
                    ToastUtils.showShort("参数错误");
                    return;
                }
                Bundle bundle = new Bundle();
                // The key "resource" must match the extra that AnalogListActivity.init reads back.
                bundle.putSerializable("resource",resource);
                startActivity(AnalogListActivity.class,bundle);
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    @Override
    public void init() {
    }

    @Override
    public String getTitle() {
        return "模拟量";
    }

    @Override
    public void setData(List<DeviceResource> resources) {
        // Replaces the whole list. An empty list leaves no rows, while the presenter still
        // switches to the content state.
        baseQuickAdapter.setNewData(resources);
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
    public void showError(String errorMsg) {
        emptyView.show(false, "错误", errorMsg,
                getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries with the same device id, which shows the loading state again
                        // before the new result.
                        mPresenter.initData(device.id);
                    }
                });
    }
}
