/*
 * Links HomeTypeActivity's three view fields to the views with the same ids and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType looks up each id and casts it to the field's type.
 */
package cn.miriro.iot.rk.modules.home.type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeTypeActivity target;

  public HomeTypeActivity_ViewBinding(HomeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeTypeActivity_ViewBinding(HomeTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeTypeActivity target = this.target;
    // A second unbind throws, because the first one has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The activity's fields are cleared before the base binding releases its own views.
    super.unbind();
  }
}
