/*
 * Binds the controller's empty view and list view by id, and releases them again. The one-argument
 * constructor uses the controller itself as the view to search, so both ids must exist in its
 * layout or the lookup fails. unbind clears both fields and throws IllegalStateException on a
 * second call.
 */
package cn.miriro.iot.rk.modules.device.detail.analog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class AnalogController_ViewBinding implements Unbinder {
  private AnalogController target;

  public AnalogController_ViewBinding(AnalogController target) {
    this(target, target);
  }

  public AnalogController_ViewBinding(AnalogController target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnalogController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
  }
}
