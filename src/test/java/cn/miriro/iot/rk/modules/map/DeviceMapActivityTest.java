/*
 * Tests of the device map screen built on the AMap 2D library. One test checks that each device
 * gets one marker, with a title holding its serial number, a snippet and an icon that depends on
 * its state, and that tapping a marker opens its info window while tapping elsewhere closes it.
 * The other checks that the camera survives recreating the activity from saved state. mapView
 * finds the library's touch-taking view, tap sends it a down and up pair, and icon compares marker
 * bitmaps with resources.
 */
package cn.miriro.iot.rk.modules.map;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.entity.Device;

import com.amap.api.interfaces.IAMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceMapActivityTest {

    /** The map library's own view inside the MapView; it takes the touches. */
    private static View mapView(View view) {
        // The search goes depth-first into ViewGroups that are not themselves IAMap views and
        // returns the first IAMap found, or null if there is none.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof IAMap) && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = mapView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof IAMap ? view : null;
    }

    private static void tap(View view, Point p) {
        long t = SystemClock.uptimeMillis();
        // Both events share the same down time, and the up follows 50 ms later, as a short tap
        // would.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        // A single tap counts once the double-tap wait is over.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean icon(Marker marker, View view, int res) {
        // sameAs compares the marker's first icon bitmap with the decoded resource pixel by pixel.
        return marker.getIcons().get(0).getBitmap().sameAs(BitmapFactory.decodeResource(view.getResources(), res));
    }

    @Test
    public void showsOneMarkerPerDeviceAndItsInfoWindowOnTap() {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idle();
        // The map button on the main screen starts the map activity, and its intent is reused to
        // build that activity.
        main.findViewById(R.id.topbar_map).performClick();
        DeviceMapActivity map = Robolectric.buildActivity(DeviceMapActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.idle();
        View view = mapView(map.mMapView);
        // 11 is the library's "map loaded" message (tiles cannot load here): it runs the activity's camera update.
        ((IAMap) view).getMainHandler().sendEmptyMessage(11);
        TestServer.idle();

        // Markers are keyed by title, which is "设备编号：" plus the serial number. The size check
        // fails if two markers share a title or if there are more or fewer markers than devices.
        Map<String, Marker> bySn = new HashMap<>();
        for (Marker marker : map.aMap.getMapScreenMarkers()) {
            bySn.put(marker.getTitle(), marker);
        }
        assertEquals(map.devices.size(), bySn.size());
        for (Device d : map.devices) {
            LatLng at = bySn.get("设备编号：" + d.sn).getPosition();
            // The marker's position, printed with six decimals, must equal the device's lat and
            // lng strings.
            assertEquals(d.lat + "," + d.lng, String.format("%.6f,%.6f", at.latitude, at.longitude));
        }
        Marker s01 = bySn.get("设备编号：SN160001");
        // An online device in alarm gets four lines in its snippet; offline s05 gets only its
        // status and place.
        assertEquals("设备状态：上限告警\n当  前  值：65.25℃\n测量时间：2024-05-20 10:01:00\n安装位置：1号车间", s01.getSnippet());
        assertEquals("设备状态：离线\n安装位置：5号车间", bySn.get("设备编号：SN160005").getSnippet());
        // Each state has its own icon: red for s01's alarm, yellow for s02, green for s03 and the
        // ic_device_cray icon for offline s05.
        assertTrue(icon(s01, view, R.mipmap.ic_device_red));
        assertTrue(icon(bySn.get("设备编号：SN160002"), view, R.mipmap.ic_device_yellow));
        assertTrue(icon(bySn.get("设备编号：SN160003"), view, R.mipmap.ic_device_green));
        assertTrue(icon(bySn.get("设备编号：SN160005"), view, R.mipmap.ic_device_cray));

        Marker s04 = bySn.get("设备编号：SN160004");
        // The projection turns s04's position into screen pixels, and the tap lands 5 px above
        // that point.
        Point p = map.aMap.getProjection().toScreenLocation(s04.getPosition());
        tap(view, new Point(p.x, p.y - 5));
        assertTrue(s04.isInfoWindowShown());
        // A tap near the top-left corner, away from any marker, must close s04's info window.
        tap(view, new Point(5, 5));
        assertFalse(s04.isInfoWindowShown());
    }

    /** The MapView gets the saved state, so a recreated map keeps its camera. */
    @Test
    public void recreatedMapKeepsItsCamera() {
        TestServer.login();
        // The first activity's camera is moved to (30.5, 120.5) at zoom 8 before its state is
        // saved.
        ActivityController<DeviceMapActivity> first = Robolectric.buildActivity(DeviceMapActivity.class).setup();
        first.get().aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.5, 120.5), 8));
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        // The second activity is set up from the saved bundle, and its camera target must match
        // within 1e-4.
        LatLng target = Robolectric.buildActivity(DeviceMapActivity.class).setup(saved).get().aMap.getCameraPosition().target;
        assertEquals(30.5, target.latitude, 1e-4);
        assertEquals(120.5, target.longitude, 1e-4);
    }
}
