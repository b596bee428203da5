package cn.miriro.iot.rk.modules.device.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

/**
 * Binds the tab segment and view pager into DeviceDetailSensorActivity on top of the base binding.
 * unbind clears the two fields and then hands off to the base binding to clear the rest.
 */
public class DeviceDetailSensorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceDetailSensorActivity target;

  @UiThread
  public DeviceDetailSensorActivity_ViewBinding(DeviceDetailSensorActivity target) {
    // Uses the decor view so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailSensorActivity_ViewBinding(DeviceDetailSensorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DeviceDetailSensorActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mViewPager = null;

    // The base binding is released last, after this class's own fields are set to null.
    super.unbind();
  }
}
