/*
 * Connects MyProfileNameActivity's name and btnSubmit fields to their views, and clears both on
 * unbind. The one-argument constructor searches the activity's decor view.
 */
package cn.miriro.iot.rk.modules.my.profile.name;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

public class MyProfileNameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyProfileNameActivity target;

    public MyProfileNameActivity_ViewBinding(MyProfileNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyProfileNameActivity_ViewBinding(MyProfileNameActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing or has the wrong view type, so initView can use
        // both fields without null checks.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        MyProfileNameActivity target = this.target;
        // target is set to null on the first unbind, making a repeated unbind fail instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        // Both fields are cleared before the superclass unbind so the activity no longer
        // references its views.
        target.btnSubmit = null;

        super.unbind();
    }
}
