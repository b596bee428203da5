/*
 * Binds the activity's empty view and list view by id, on top of the bindings its base class sets
 * up. The one-argument constructor searches the window's decor view, and the base constructor runs
 * first. unbind clears this class's fields before handing off to the base unbind, and throws
 * IllegalStateException if called twice.
 */
package cn.miriro.iot.rk.modules.device.detail.analog.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class AnalogListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnalogListActivity target;

  public AnalogListActivity_ViewBinding(AnalogListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnalogListActivity_ViewBinding(AnalogListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnalogListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;

    super.unbind();
  }
}
