/*
 * Shows a search screen that sends the typed keyword to the device search request and lists the
 * matching devices in a single column. onCreate binds the views, wires the back and search
 * buttons, and sets up the adapter over the devices field. search then replaces that field and the
 * adapter's data with each result. Tapping a device opens a detail screen chosen by its type code.
 * Each search subscription is kept in a CompositeDisposable so onDestroy can cancel requests still
 * running after the screen closes.
 */
package cn.miriro.iot.rk.modules.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.adapter.DeviceAdapter;
import cn.miriro.iot.rk.api.MainService;
import cn.miriro.iot.rk.entity.Device;
import cn.miriro.iot.rk.helper.decoration.RecycleViewDivider;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailRtuActivity;
import cn.miriro.iot.rk.modules.device.detail.DeviceDetailSensorActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends QMUIActivity {
    @BindView(R.id.topbar)
    protected QMUITopBar mTopBar;
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    QMUIEmptyView emptyView;
    /**
     * The adapter shows this list; search swaps in a new list object and passes it to setNewData,
     * so the field and the adapter's data stay the same list.
     */
    public List<Device> devices = new ArrayList<>();
    BaseQuickAdapter baseQuickAdapter;
    // Running searches, disposed when the screen is destroyed.
    CompositeDisposable searches = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_search);
        // Must follow setContentView, since ButterKnife looks the annotated views up in the layout
        // just set and every listener below uses those fields.
        ButterKnife.bind(this);

        setTitle("搜索");

        //监听文本框
        keyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit replaces the empty view's text set by the last search, such as the
                // not-found message, so it does not stay beside a changed keyword.
                emptyView.show("", "");
            }

        });


        //返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });
        //查询
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the keyword untrimmed at tap time and starts a new request on every tap.
                String k = keyword.getText().toString();
                search(k);
            }
        });


        // A grid with span count 1 lays items out as one column; the divider puts a 10dp gap in
        // the app background colour between rows.
        recyclerView.setLayoutManager(new GridLayoutManager(SearchActivity.this, 1));
        recyclerView.addItemDecoration(new RecycleViewDivider(SearchActivity.this, GridLayoutManager.VERTICAL, ConvertUtils.dp2px(10), getResources().getColor(R.color.app_background)));
        baseQuickAdapter = new DeviceAdapter(R.layout.list_search_device, devices);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, which the null check
                // below catches.
                Device d = (Device) adapter.getItem(position);
                // Only type codes 160 and 161 have a detail screen; a device with type "162" or no
                // type gets the error toast and no navigation.
                if (d == null || d.type == null || !(d.type.equals("161") || d.type.equals("160"))) {
                    ToastUtils.showShort("参数错误");
                    return;
                }
                // The whole Device goes in as a Serializable extra under the key "device"; 160
                // opens the sensor detail and 161 the RTU detail, and the two checks never both
                // match.
                Bundle bundle = new Bundle();
                bundle.putSerializable("device", d);
                if (d.type.equals("160")) {
                    Intent intent = new Intent();
                    intent.setClass(SearchActivity.this, DeviceDetailSensorActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (d.type.equals("161")) {
                    Intent intent = new Intent();
                    intent.setClass(SearchActivity.this, DeviceDetailRtuActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * 搜索
     */
    public void search(String k) {
        // Requests devices matching the keyword and passes the reply, after the scheduler and
        // result helpers, to the observer below, which updates the views.
        MainService.getSearchDeviceList(k)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxObserver<List<Device>>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroy cancel this request; the empty
                        // view shows its loading state until a result or error arrives.
                        searches.add(d);
                        emptyView.show(true);
                    }

                    @Override
                    public void _onNext(List<Device> devices) {
                        // An empty or null result clears the previous list and shows the not-found
                        // text.
                        if (devices == null || devices.size() == 0) {
                            SearchActivity.this.devices = new ArrayList<>();
                            baseQuickAdapter.setNewData(SearchActivity.this.devices);
                            emptyView.show("没有找到设备", "");
                            return;
                        }
                        // The parameter shadows the field, so the field is reached through
                        // SearchActivity.this; for example, a result of 3 devices becomes the
                        // adapter's data as 3 rows and the empty view is hidden.
                        SearchActivity.this.devices = devices;
                        baseQuickAdapter.setNewData(SearchActivity.this.devices);
                        emptyView.hide();
                    }

                    @Override
                    public void _onError(String e) {
                        // Errors end the loading state and show a toast with the message passed in.
                        emptyView.hide();
                        ToastUtils.showShort(e);
                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels all registered searches, so no callback touches the views after the screen is
        // gone.
        searches.dispose();
    }
}
