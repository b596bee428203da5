/*
 * Finds the three views DevController marks with BindView by their layout ids and writes them into
 * its fields, then clears them again on unbind. The controller's own view tree is the source.
 */
package cn.miriro.iot.rk.modules.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DevController_ViewBinding implements Unbinder {
  private DevController target;

  @UiThread
  public DevController_ViewBinding(DevController target) {
    // The controller itself is used as the root for the lookups, so the ids must exist inside its
    // own inflated layout.
    this(target, target);
  }

  @UiThread
  public DevController_ViewBinding(DevController target, View source) {
    this.target = target;

    // Each required lookup fails immediately if the id is missing or the view has the wrong type.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevController target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
