/*
 * Connects DataController's emptyView, recyclerView and refreshLayout fields to the views with
 * those ids under a source view, and nulls them on unbind. The one-argument constructor passes the
 * controller itself as the source view.
 */
package cn.miriro.iot.rk.modules.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DataController_ViewBinding implements Unbinder {
  private DataController target;

  public DataController_ViewBinding(DataController target) {
    this(target, target);
  }

  public DataController_ViewBinding(DataController target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    DataController target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
