/*
 * Lets the user change their password. The submit click checks the new password and its
 * confirmation locally, then passes the old and new passwords to the presenter. The presenter
 * calls back into the view methods here: on success the screen toasts and closes, and on failure
 * it toasts the presenter's message.
 */
package cn.miriro.iot.rk.modules.my.profile.password;

import android.widget.EditText;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.util.ValidateUtils;

import com.blankj.utilcode.util.ToastUtils;

public class PersonProfilePasswordActivity extends BaseActivity<PersonProfilePasswordView, PersonProfilePasswordPresenter> implements PersonProfilePasswordView {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_person_profile_password;
    }

    @Override
    protected PersonProfilePasswordPresenter createPresenter() {
        return new PersonProfilePasswordPresenter();
    }

    @Override
    public void initView() {
        setTitle("修改密码");
        EditText oldPassword = (EditText) findViewById(R.id.old_password);
        EditText password = (EditText) findViewById(R.id.password);
        EditText confirm = (EditText) findViewById(R.id.confirm);
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            String newPassword = password.getText().toString();
            // The validity check runs before the match check, so an invalid password shows the
            // length message even when the confirmation differs. The old password is sent without
            // any local check.
            if (!ValidateUtils.validatePassword(newPassword)) {
                showToast("请输入正确的密码,密码长度为6-32个字符");
                return;
            }
            if (!newPassword.equals(confirm.getText().toString())) {
                showToast("确认密码必须和密码一致");
                return;
            }
            // mPresenter comes from createPresenter and is typed by BaseActivity's generic
            // parameters.
            mPresenter.changePassword(oldPassword.getText().toString(), newPassword);
        });
    }

    @Override
    public void processData(MyProfilePasswordCollect data) {
        ToastUtils.showShort("修改成功");
        // The presenter calls hideProgress after processData, so the loading dialog is hidden on
        // an activity that is already finishing.
        finish();
    }

    @Override
    public void showProgress() {
        showLoading("处理中");
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(error);
    }
}
