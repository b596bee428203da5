/*
 * Connects AlarmDetailActivity's emptyView and mGroupListView fields to views in its layout by id,
 * and clears those fields again on unbind.
 */
package cn.miriro.iot.rk.modules.alarm.detail;

import android.view.View;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class AlarmDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlarmDetailActivity target;

  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
    // When no root is given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", QMUIGroupListView.class);
  }

  @Override
  public void unbind() {
    AlarmDetailActivity target = this.target;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.mGroupListView = null;

    super.unbind();
  }
}
