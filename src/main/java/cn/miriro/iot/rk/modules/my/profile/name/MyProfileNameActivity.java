/*
 * Lets the user edit their real name. The field is prefilled from the cached user on each resume,
 * and submit validates the text before asking MyProfileNamePresenter.changeName to send it. A
 * reply carrying a user replaces the cached user and closes the screen; progress and errors come
 * back through the view callbacks.
 */
package cn.miriro.iot.rk.modules.my.profile.name;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.util.ValidateUtils;

import com.blankj.utilcode.util.ToastUtils;

public class MyProfileNameActivity extends BaseActivity<MyProfileNameView,MyProfileNamePresenter> implements MyProfileNameView {

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.btn_submit)
    Button btnSubmit;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_profile_name;
    }

    @Override
    public void init() {

    }

    @Override
    protected MyProfileNamePresenter createPresenter() {
        return new MyProfileNamePresenter();
    }

    @Override
    public void initView() {
        setTitle("修改姓名");
        btnSubmit.setOnClickListener(view -> {
            // An invalid name stops here with a hint and sends no request; the hint states 2 to 20
            // characters as the expected length.
            if (!ValidateUtils.validateName(name.getText().toString())) {
                showToast("请输入正确的姓名,长度为2-20个字符");
                return;
            }
            mPresenter.changeName(name.getText().toString());
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling on every resume replaces any unsaved edit with the cached name, for example
        // after returning from another app.
        updateUserView();
    }

    public void updateUserView(){
        User user = SharedPreference.getUser();
        if(user != null){
            name.setText(user.realname);
        }
    }

    @Override
    public void processData(MyProfileNameCollect data) {
        // A null wrapper or user keeps the screen open and the cache unchanged, so the user can
        // retry.
        if(data == null) {
            ToastUtils.showShort("服务器返回数据错误");
            return;
        }
        User user = data.userInfo;
        if (user == null) {
            ToastUtils.showShort("服务器返回数据错误");
            return;
        }
        // The user is stored before finish so MyProfileActivity, whose updateData reads the cached
        // user on resume, shows the new name.
        SharedPreference.setUser(user);
        ToastUtils.showShort("修改成功");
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
