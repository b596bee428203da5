/*
 * Binds the controller's empty view and recycler view by id from a source view, and clears them
 * again on unbind, where a second call throws.
 */
package cn.miriro.iot.rk.modules.device.detail.swi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class SwiController_ViewBinding implements Unbinder {
  private SwiController target;

  public SwiController_ViewBinding(SwiController target) {
    // The controller itself is the view tree that is searched, so it must already contain the
    // inflated layout.
    this(target, target);
  }

  public SwiController_ViewBinding(SwiController target, View source) {
    this.target = target;

    // Throws if the id is not found or the view found has a different type.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwiController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
  }
}
