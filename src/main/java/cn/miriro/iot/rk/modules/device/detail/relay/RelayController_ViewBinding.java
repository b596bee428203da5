/*
 * Connects RelayController's emptyView and recyclerView fields to their views by ID, and clears
 * them again on unbind. unbind may be called only once.
 */
package cn.miriro.iot.rk.modules.device.detail.relay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class RelayController_ViewBinding implements Unbinder {
    private RelayController target;

    public RelayController_ViewBinding(RelayController target) {
        // Uses the controller itself as the view hierarchy to search.
        this(target, target);
    }

    public RelayController_ViewBinding(RelayController target, View source) {
        this.target = target;

        // The field description string names the field in the error raised when the ID is missing
        // or the view has another type.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RelayController target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
    }
}
