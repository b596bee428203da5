/*
 * Login screen. The button handler requires the privacy checkbox, a valid mobile number and a
 * valid password, in that order, before AuthLoginPresenter.login is called. The presenter answers
 * through the AuthLoginView methods. processData stores the returned user and opens MainActivity
 * as a fresh task, while showError and the progress methods map to the base activity's toast and
 * loading helpers. Separate links open the privacy policy and the forgot-password flow.
 */
package cn.miriro.iot.rk.modules.auth.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.modules.auth.forgot.AuthForgotActivity;
import cn.miriro.iot.rk.modules.my.privacy.MyPrivacyActivity;
import cn.miriro.iot.rk.util.ValidateUtils;

import com.blankj.utilcode.util.ToastUtils;

public class AuthLoginActivity extends BaseActivity<AuthLoginView, AuthLoginPresenter> implements AuthLoginView {

    @BindView(R.id.keyword)
    EditText mobile;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.btn_forgot)
    TextView btnForgot;

    @BindView(R.id.privacy)
    TextView btnPrivacy;

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @Override
    protected AuthLoginPresenter createPresenter() {
        return new AuthLoginPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_auth_login;
    }

    @Override
    public void init() {
        setTitle("会员登陆");
    }

    @Override
    public void initView() {
        hideBackButton();

        btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthLoginActivity.this, MyPrivacyActivity.class);
                startActivity(intent);
            }
        });

        btnLogin.setOnClickListener(v -> {
            // The consent check comes first, so with the box unticked no field is validated, even
            // if both are wrong.
            if (!checkBox.isChecked()) {
                ToastUtils.showShort("请阅读并勾选同意隐私政策");
                return;
            }

            if (!ValidateUtils.validateMobile(mobile.getText().toString())) {
                ToastUtils.showShort("请输入正确的用户名");
                return;
            }
            if (!ValidateUtils.validatePassword(password.getText().toString())) {
                ToastUtils.showShort("请输入正确的密码");
                return;
            }
            mPresenter.login(mobile.getText().toString(), password.getText().toString());
        });
        // Opens AuthForgotActivity through the base class's class-taking startActivity overload.
        btnForgot.setOnClickListener(v -> startActivity(AuthForgotActivity.class));
    }

    @Override
    public void processData(AuthLoginCollect result) {
        // A null wrapper and a wrapper with a null userInfo get the same message. In both cases
        // nothing is saved and the screen stays open.
        if (result == null) {
            showError("服务器返回数据错误");
            return;
        }
        User user = result.userInfo;
        if (user == null) {
            showError("服务器返回数据错误");
            return;
        }
        // 本地保存用户信息
        SharedPreference.setUser(user);

        // 跳转到首页
        Intent intent = new Intent(this, MainActivity.class);
        // addFlags ORs into the existing flags, so these two calls equal one call with both flags;
        // CLEAR_TASK only takes effect together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); // 关闭所有未关闭的页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 在新的Task中启动
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        // Uses the base class loading dialog. hideProgress may be called more than once per
        // request, because the presenter calls it from both _onNext and _onComplete.
        showLoading("登陆中");
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
