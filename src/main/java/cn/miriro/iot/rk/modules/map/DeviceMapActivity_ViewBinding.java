/*
 * Binds DeviceMapActivity's map view for ButterKnife. After the base binding has bound its own
 * views, the constructor looks up R.id.map under the given root, casts it to MapView and stores it
 * in mMapView. unbind clears that field and then the base bindings, and may run only once.
 */
package cn.miriro.iot.rk.modules.map;

import android.view.View;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

import com.amap.api.maps2d.MapView;

public class DeviceMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceMapActivity target;

  public DeviceMapActivity_ViewBinding(DeviceMapActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMapActivity_ViewBinding(DeviceMapActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    DeviceMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
