/*
 * Binds the login activity's six annotated fields to their views in source (the window's decor
 * view by default) and releases them on unbind, so the activity's view references do not outlive
 * the binding.
 */
package cn.miriro.iot.rk.modules.auth.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

public class AuthLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthLoginActivity target;

  public AuthLoginActivity_ViewBinding(AuthLoginActivity target) {
    // Lookups go through the decor view, which holds these ids only once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthLoginActivity_ViewBinding(AuthLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // The EditText with id keyword becomes the mobile field. findRequiredViewAsType throws if any
    // listed id is missing or is not of the given type.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mobile'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnForgot = Utils.findRequiredViewAsType(source, R.id.btn_forgot, "field 'btnForgot'", TextView.class);
    target.btnPrivacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'btnPrivacy'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AuthLoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile = null;
    target.password = null;
    target.btnLogin = null;
    target.btnForgot = null;
    target.btnPrivacy = null;
    target.checkBox = null;

    // Base bindings are released only after this class's own fields.
    super.unbind();
  }
}
