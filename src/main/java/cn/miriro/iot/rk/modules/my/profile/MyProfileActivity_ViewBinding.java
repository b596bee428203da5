/*
 * Connects MyProfileActivity's listView field to the view with id listview, and releases it on
 * unbind. The one-argument constructor uses the activity window's decor view as the search root.
 */
package cn.miriro.iot.rk.modules.my.profile;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

public class MyProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyProfileActivity target;

    public MyProfileActivity_ViewBinding(MyProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws if the layout lacks this id or the view is not a ListView, so initView
        // can assume listView is set.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        MyProfileActivity target = this.target;
        // A repeated unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
