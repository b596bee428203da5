/*
 * Binds the four AuthForgotActivity widgets by id, looking each up in the given view, or in the
 * window's decor view when none is passed, and unbind clears them again. ButterKnife's
 * findRequiredViewAsType throws if an id is missing or of the wrong type.
 */
package cn.miriro.iot.rk.modules.auth.forgot;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

public class AuthForgotActivity_ViewBinding extends BaseActivity_ViewBinding{

    private AuthForgotActivity target;

    public AuthForgotActivity_ViewBinding(AuthForgotActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AuthForgotActivity_ViewBinding(AuthForgotActivity target, View source) {
        super(target,source);

        this.target = target;

        target.mobile = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mobile'", EditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);

        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    }

    @Override
    public void unbind() {

        AuthForgotActivity target = this.target;
        // A second unbind throws, since target is nulled below before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mobile = null;
        target.code = null;

        target.btnNext = null;
        target.btnSend = null;


        super.unbind();

    }
}
