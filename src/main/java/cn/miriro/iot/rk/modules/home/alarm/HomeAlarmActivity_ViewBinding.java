/*
 * Binds the alarm list screen's three views by id after the base activity's bindings, and clears
 * them again on unbind.
 */
package cn.miriro.iot.rk.modules.home.alarm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeAlarmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeAlarmActivity target;

  public HomeAlarmActivity_ViewBinding(HomeAlarmActivity target) {
    // With only the activity given, the views are searched in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeAlarmActivity_ViewBinding(HomeAlarmActivity target, View source) {
    // The base bindings are made first, before this screen's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, so the layout must
    // contain all three ids.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice; the base
    // bindings are released last, after this class's fields.
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
