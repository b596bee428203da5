/*
 * Binds the list activity's empty view, recycler view and refresh layout from its window's decor
 * view, on top of the base activity bindings, and releases them on unbind. Each lookup throws if
 * the id is missing or the view has a different type, and unbind throws if the bindings were
 * already cleared.
 */
package cn.miriro.iot.rk.modules.device.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DevDeviceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DevDeviceListActivity target;

  public DevDeviceListActivity_ViewBinding(DevDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevDeviceListActivity_ViewBinding(DevDeviceListActivity target, View source) {
    // The base bindings are made first, and unbind reverses this order by clearing these fields
    // before it calls super.unbind().
    super(target, source);

    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    DevDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
