/*
 * A settings screen with one grouped list of two chevron rows. The update row runs an update check
 * with true, and the logout row clears the stored user and restarts the login screen as a fresh
 * task.
 */
package cn.miriro.iot.rk.modules.my.setting;

import android.content.Intent;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.base.BaseActivity;
import cn.miriro.iot.rk.base.BasePresenter;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.modules.auth.login.AuthLoginActivity;
import cn.miriro.iot.rk.util.VersionUtils;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * Settings: check for an update, or sign out and return to the login screen.
 */
public class MySettingActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setTitle("系统设置");

        QMUIGroupListView groupListView = (QMUIGroupListView) findViewById(R.id.groupListView);
        QMUICommonListItemView updateItem = groupListView.createItemView("检查更新");
        updateItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUICommonListItemView logoutItem = groupListView.createItemView("退出登录");
        logoutItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        QMUIGroupListView.newSection(this)
                .addItemView(updateItem, v -> VersionUtils.getInstance(this).checkUpdate(true))
                .addItemView(logoutItem, v -> {
                    // The user is cleared before login starts, so any later start of MainActivity
                    // finds no user and redirects to login.
                    SharedPreference.clearUser();
                    Intent intent = new Intent(this, AuthLoginActivity.class);
                    // CLEAR_TASK with NEW_TASK removes every activity in the task, this one
                    // included, so Back from login cannot return to signed-in screens and no
                    // finish call is needed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                })
                .addTo(groupListView);
    }
}
