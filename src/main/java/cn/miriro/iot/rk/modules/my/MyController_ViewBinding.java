/*
 * Binds MyController's funcs RecyclerView into funcView for ButterKnife and clears it again on
 * unbind, which throws if called a second time.
 */
package cn.miriro.iot.rk.modules.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;

public class MyController_ViewBinding implements Unbinder {
  private MyController target;

  public MyController_ViewBinding(MyController target) {
    // The controller is itself the view that is searched, so R.id.funcs must be inside its own
    // layout.
    this(target, target);
  }

  public MyController_ViewBinding(MyController target, View source) {
    this.target = target;

    target.funcView = Utils.findRequiredViewAsType(source, R.id.funcs, "field 'funcView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Unlike the activity binding, there is no base binding to release after this.
    target.funcView = null;
  }
}
