/*
 * Lets a user choose a new password for the account identified by the mobile number and token
 * passed in the launching Intent. The submit button checks the two password fields locally and
 * only then hands all three values to AuthForgotInfoPresenter.reset. The presenter answers through
 * the AuthForgotInfoView methods. A successful result saves the returned User and restarts the app
 * at MainActivity.
 */
package cn.miriro.iot.rk.modules.auth.forgot.info;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.util.ValidateUtils;

import com.blankj.utilcode.util.ToastUtils;

public class AuthForgotInfoActivity extends BaseActivity<AuthForgotInfoView, AuthForgotInfoPresenter> implements AuthForgotInfoView {

    @BindView(R.id.password)
    EditText passwordView;

    @BindView(R.id.confirm)
    EditText confirmView;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Both values come from Intent extras in init. getStringExtra yields null when an extra is
     * missing, and that null is passed unchanged to the reset request.
     */
    private String mobile;
    private String token;

    @Override
    protected AuthForgotInfoPresenter createPresenter() {
        return new AuthForgotInfoPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_auth_forgot_info;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        this.token = intent.getStringExtra("token");
        this.mobile = intent.getStringExtra("mobile");
    }

    @Override
    public void initView() {
        setTitle("重置密码");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Format is checked before the match, so a too short or too long password gets the
                // length message even when both fields agree.
                if (!ValidateUtils.validatePassword(passwordView.getText().toString())) {
                    ToastUtils.showShort("请输入正确的密码,密码长度为6-32个字符");
                    return;
                }
                // This is an exact string comparison, so "abc123" and "abc123 " count as
                // different.
                if (!passwordView.getText().toString().equals(confirmView.getText().toString())) {
                    ToastUtils.showShort("确认密码必须和密码一致");
                    return;
                }
                mPresenter.reset(mobile, token, passwordView.getText().toString());
            }
        });
    }

    /**
     * Left empty, so the presenter's progress calls show nothing on this screen.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void processData(User user) {
        ToastUtils.showShort("密码重置成功");
        // 本地保存用户信息
        SharedPreference.setUser(user);
        // 跳转到首页
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TASK and NEW_TASK, MainActivity starts alone in a fresh task, so the login and
        // reset screens are finished and Back does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String message) {
        // Errors go straight to a short toast; the screen stays open so the user can retry.
        ToastUtils.showShort(message);
    }
}
