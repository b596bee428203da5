/*
 * First step of password recovery: the user asks for an SMS code, then submits phone number and
 * code for checking. The send button goes to AuthForgotPresenter.sendCode; on success
 * processSendData keeps the returned token and starts a 60-second resend lockout. The next button
 * goes to validate with that token, and on success processNextData opens AuthForgotInfoActivity
 * carrying the number and token. Both buttons check the number locally with ValidateUtils before
 * any request.
 */
package cn.miriro.iot.rk.modules.auth.forgot;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.entity.SmsLog;
import cn.miriro.iot.rk.modules.auth.forgot.info.AuthForgotInfoActivity;
import cn.miriro.iot.rk.util.ValidateUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 找回密码--第一步：手机验证
 */
public class AuthForgotActivity extends BaseActivity<AuthForgotView,AuthForgotPresenter> implements AuthForgotView {

    /**
     * Assigned by AuthForgotActivity_ViewBinding; they stay package-visible so that class can set
     * and clear them. The keyword view holds the phone number.
     */
    @BindView(R.id.keyword) EditText mobile;
    @BindView(R.id.code) EditText code;

    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.btn_send) Button btnSend;

    /**
     * Token from the last successful code send; validate receives it, so a check made before any
     * send passes this initial value.
     */
    protected String codeToken="";

    @Override
    protected AuthForgotPresenter createPresenter() {
        return new AuthForgotPresenter();
    }

    @Override
    public void init() {
    }

    @Override
    public void initView() {

        this.setTitle("找回密码");

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The number is checked first, then the code; the first failure shows its own
                // toast and no request is made.
                if(!ValidateUtils.validateMobile(mobile.getText().toString())) {
                    Toast.makeText(getBaseContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;

                }else if(!ValidateUtils.validateCode(code.getText().toString())) {
                    Toast.makeText(getBaseContext(), "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.validate(mobile.getText().toString(),code.getText().toString(),codeToken);
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!ValidateUtils.validateMobile(mobile.getText().toString())) {
                    Toast.makeText(getBaseContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.sendCode(mobile.getText().toString());
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_auth_forgot;
    }

    @Override
    public void processNextData(String mobile,String token) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("mobile", mobile);
        bundle.putSerializable("token", token);
        startActivity(AuthForgotInfoActivity.class,bundle);
    }

    @Override
    public void processSendData(SmsLog sms) {
        codeToken = sms.token;

        countTimer();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void countTimer(){
        // Counts down 60 000 ms in 1000 ms ticks; each tick disables the send button and shows
        // whole seconds left, e.g. 59 400 ms remaining shows 59秒 through integer division.
        // onFinish re-enables it, labeled 重新发送 (resend).
        CountDownTimer timer=new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSend.setEnabled(false);
                btnSend.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {

                btnSend.setEnabled(true);
                btnSend.setText("重新发送");

            }
        };
        timer.start();
    }
}
