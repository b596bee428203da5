/*
 * Fills HomeController's three view fields by looking each one up by id, and empties them again on
 * unbind.
 */
package cn.miriro.iot.rk.modules.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeController_ViewBinding implements Unbinder {
  private HomeController target;

  public HomeController_ViewBinding(HomeController target) {
    // The controller itself is the view searched, so it is passed as both target and source.
    this(target, target);
  }

  public HomeController_ViewBinding(HomeController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or of another type, so the layout must
    // hold all three.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", QMUIGroupListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw the IllegalStateException above.
    this.target = null;

    target.emptyView = null;
    target.mGroupListView = null;
    target.refreshLayout = null;
  }
}
