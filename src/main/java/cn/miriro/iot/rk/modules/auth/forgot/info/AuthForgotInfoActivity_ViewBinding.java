/*
 * Connects AuthForgotInfoActivity's three annotated fields to their layout views and clears them
 * again on unbind. It uses the window's decor view as the lookup root unless another root is
 * given.
 */
package cn.miriro.iot.rk.modules.auth.forgot.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity_ViewBinding;

public class AuthForgotInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthForgotInfoActivity target;

  public AuthForgotInfoActivity_ViewBinding(AuthForgotInfoActivity target) {
    // The decor view only holds these ids after setContentView, so this constructor must run after
    // the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  public AuthForgotInfoActivity_ViewBinding(AuthForgotInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source, so a layout missing any of
    // these views fails at bind time rather than later.
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", EditText.class);
    target.confirmView = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmView'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AuthForgotInfoActivity target = this.target;
    // target is nulled first, so a second unbind call fails here instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;
    target.confirmView = null;
    target.btnSubmit = null;

    // Subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
