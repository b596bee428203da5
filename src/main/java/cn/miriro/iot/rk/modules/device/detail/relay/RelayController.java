/*
 * Shows a device's relays as grouped sections and sends commands for them. The constructor asks
 * the presenter to load the device's relay resources. setData then splits them with
 * CollectUtils.splitList, keeps the groups in lists, and fills the adapter with one header per
 * group followed by that group's items. Toggling a switch posts that one resource's new state. A
 * header's send button, after a confirmation dialog, posts the current values of the whole group.
 * The presenter reports back through the RelayView methods, which drive the empty view and the
 * toasts.
 */
package cn.miriro.iot.rk.modules.device.detail.relay;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseController;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.entity.DeviceResource;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;
import cn.miriro.iot.rk.util.CollectUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class RelayController extends BaseController<RelayView, RelayPresenter> implements RelayView {

    /**
     * Holds the groups from the last non-empty setData. The header button's tag is an index into
     * this list, so it must stay in step with the adapter's sections.
     */
    List<List> lists = new ArrayList<>();
    BaseQuickAdapter baseQuickAdapter;
    public Device device;

    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public RelayController(Context context, Device device) {
        super(context);
        this.device = device;
        // Loading starts as soon as the controller is built. A failure shows a retry action that
        // repeats this call.
        mPresenter.initData(device.id);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.controller_device_relay;
    }

    @Override
    protected RelayPresenter createPresenter() {
        return new RelayPresenter();
    }

    @Override
    public String getTitle() {
        return "继电器";
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.list_divider)));

        // convert sets this listener and then calls setChecked on every rebind, so state changes
        // made by code also arrive here. The isPressed check keeps those from posting requests.
        // The tag is the resource id that the adapter stored on the switch.
        CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 只处理用户点击触发的切换
                if (buttonView.isPressed())
                    mPresenter.postSwitchData(device.id, (String) buttonView.getTag(), isChecked);
            }
        };
        baseQuickAdapter = new RelayAdapter(R.layout.list_relay_item, R.layout.list_relay_head, new ArrayList<>(), switchListener);
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.button){
                    new QMUIDialog.MessageDialogBuilder(getContext())
                            .setTitle("发送指令")
                            .setMessage("确定要发送指令吗？")
                            .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "发送", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // The tag is the header's group index from
                                    // RelaySection.getIndex. setData numbers the groups from 0 in
                                    // the order of lists.
                                    int group = (int) view.getTag();
                                    List<DeviceResource> list = lists.get(group);
                                    String devId = device.id;
                                    // The group is sent 0-based, while its header title counts
                                    // from 1.
                                    String index1 = String.valueOf(group);
                                    // For example, curValues "1.0", "0.0", "1.0" give "1,0,1,",
                                    // with a trailing comma. An empty group sends an empty string.
                                    // A curValue that Float.parseFloat cannot read throws inside
                                    // the loop.
                                    String values = "";
                                    if(list!=null&&list.size()>0){
                                        for (DeviceResource item:list) {
                                            // 组内各路当前值取整后以逗号拼接
                                            values += Math.round(Float.parseFloat(item.curValue))+",";
                                        }
                                    }
                                    // The group request is addressed by device id, unlike the
                                    // switch request, which uses a resource id.
                                    mPresenter.postSwitchSetting(devId, index1, values);
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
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
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showEmpty() {
        emptyView.show(getResources().getString(R.string.emptyView_mode_desc_double), getResources().getString(R.string.emptyView_mode_desc_detail_double));
    }

    @Override
    public void showError(String message) {
        // The retry action reloads through initData, so the loading state shows again.
        emptyView.show(false, "错误", message, getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.initData(device.id);
            }
        });
    }

    @Override
    public void setData(List<DeviceResource> data) {
        // Null or empty data leaves the previous groups and sections in place.
        if(data!=null&&data.size()>0){
            lists = CollectUtils.splitList(data, 4, 16);
            List<RelaySection> list = new ArrayList<>();
            int group = 0;
            for (List groupResources : lists) {
                // The first group is titled 组1 and carries index 0. The index lets the send button
                // find the group in lists.
                list.add(new RelaySection(true, "组"+(group+1), true, group));
                for (Object resource:groupResources) {
                    list.add(new RelaySection((DeviceResource) resource));
                }
                group++;
            }
            // setNewData replaces all sections, so each load rebuilds every header and item.
            baseQuickAdapter.setNewData(list);
        }
    }
}
