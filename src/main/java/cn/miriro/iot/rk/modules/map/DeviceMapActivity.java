/*
 * Shows the devices returned by DeviceMapPresenter as markers on a 2D AMap map and fits the camera
 * around them. initView gets the map from the bound MapView and sets up the marker and map click
 * handlers. initData asks the presenter to load; the result arrives in setData, which stores the
 * list and calls showContent to build one marker per device that has coordinates. The marker
 * clicked last is kept in currentMarker so that a tap on empty map can hide its info window. The
 * activity's lifecycle calls are passed on to the MapView, which needs them to run.
 */
package cn.miriro.iot.rk.modules.map;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.entity.Device;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class DeviceMapActivity extends BaseActivity<DeviceMapView, DeviceMapPresenter> implements DeviceMapView {

    /**
     * Holds the last non-empty device list received in setData. showContent reads it, and it keeps
     * its old value when a later result is empty.
     */
    public List<Device> devices;
    @BindView(R.id.map)
    MapView mMapView;

    /**
     * Set in initView. showContent and both click listeners use it, so they need initView to have
     * run first.
     */
    AMap aMap;
    /**
     * Kept because initView takes no arguments and has to hand the creation bundle to
     * mMapView.onCreate.
     */
    Bundle savedInstanceState;

    /**
     * Null until the first marker click. After that it is the last marker clicked, even once its
     * window is hidden.
     */
    Marker currentMarker;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_device_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set for anything the base class's
        // onCreate goes on to run.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected DeviceMapPresenter createPresenter() {
        return new DeviceMapPresenter();
    }

    @Override
    public void init() {
        setTitle("设备地图");
    }

    @Override
    public void initData() {
        mPresenter.initData();
    }

    @Override
    public void setData(DeviceMapCollect result) {
        // A null result, a null list and an empty list all return here, leaving devices and any
        // markers already on the map as they were.
        if(result==null || result.list==null || result.list.size()<=0) {
            return;
        }
        devices = result.list;
        showContent();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

        List<MarkerOptions> markers = new ArrayList<>();

        if(devices!=null) {
            for(Device device: devices) {

                // Devices missing either coordinate are left off the map. The rest need lat and
                // lng as decimal strings, since Double.parseDouble throws NumberFormatException on
                // anything else.
                if(device.lat==null || device.lng==null) {
                    continue;
                }

                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(new LatLng(
                        Double.parseDouble(device.lat), Double.parseDouble(device.lng)));

                // When both name and sn are set, the title shows the serial number, not the name.
                // With only name set, it shows the name. With name null there is no title, even if
                // sn is present.
                if(device.name != null && device.sn!=null) {
                    markerOption.title("设备编号："+device.sn);
                } else if(device.name != null) {
                    markerOption.title(device.name);
                }

                // Grey is the default icon. Each later icon call below replaces it, so offline
                // devices stay grey.
                markerOption.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_device_cray)));

                String alarmStr;
                // Only onlineStatus "1" counts as online; null or any other value is offline.
                // Online devices turn green, then red for alarmStatus "2" or yellow for "1". For
                // example, an online device with alarm "1" ends yellow with the lower-limit label.
                if(device.onlineStatus != null && device.onlineStatus.equals("1")) {
                    markerOption.icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_device_green)));
                    if(device.alarmStatus != null && device.alarmStatus.equals("2")) {
                        markerOption.icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.ic_device_red)));
                        alarmStr = "上限告警";
                    } else if(device.alarmStatus != null && device.alarmStatus.equals("1")) {
                        markerOption.icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.ic_device_yellow)));
                        alarmStr = "下限告警";
                    } else {
                        alarmStr = "在线";
                    }
                } else {
                    alarmStr = "离线";
                }

                String funcStr = "设备状态：" + alarmStr + "\n";

                // The current value (with its unit when present) and the measurement time are
                // added only for online devices. The installation place is added whatever the
                // status, and that last line has no trailing newline.
                if(device.onlineStatus != null && device.onlineStatus.equals("1")) {
                    if(device.curValue!=null) {
                        funcStr += "当  前  值：" + device.curValue + (device.unit==null?"":device.unit)+"\n";
                    }
                }
                if(device.onlineStatus != null && device.onlineStatus.equals("1")) {
                    if(device.meterTime!=null) {
                        funcStr += "测量时间：" + device.meterTime + "\n";
                    }
                }
                if(device.place!=null) {
                    funcStr += "安装位置：" + device.place;
                }

                markerOption.snippet(funcStr);

                // The options go both to the map and to the local list, whose positions later
                // define the camera bounds.
                aMap.addMarker(markerOption);
                markers.add(markerOption);
            }
        }

        // With no marker there are no bounds to build, so the camera stays where it is.
        if (markers.isEmpty()) {
            return;
        }
        // The bounds grow to include every marker position. For example, markers at (30.0, 120.0)
        // and (31.0, 121.0) give a box with those corners, which newLatLngBounds fits to the view
        // with 15 pixels of padding.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < markers.size(); i++) {
            builder.include(markers.get(i).getPosition());
        }
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
    }

    @Override
    public void finishRefresh(Boolean isSuccess) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void initView() {
        mMapView.onCreate(savedInstanceState);//在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        aMap = mMapView.getMap();

        // Returning true marks the click as handled, so only this listener's behaviour runs: it
        // remembers the marker and opens its info window.
        aMap.setOnMarkerClickListener(marker -> {
            currentMarker = marker;
            currentMarker.showInfoWindow();
            return true;
        });

        // A tap on the map itself closes the window of the last clicked marker, if there is one.
        aMap.setOnMapClickListener(ll -> {
            if(currentMarker != null) {
                currentMarker.hideInfoWindow();
            }
        });
    }

    /**
     * MapView has no lifecycle of its own, so resume, pause, state saving and destroy are passed
     * on to it from the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
