/*
 * Tests of the "My" tab and the screens it opens: the header's user name and avatar, the menu
 * rows, avatar upload through the image picker after the storage permission is granted, name and
 * password checks and saving, and the settings screen's update check, download and log out. Each
 * test logs in through TestServer; changes to the server's admin record are undone in finally
 * blocks. submit fills the three password fields, opened takes the next started activity's class
 * name, tap clicks the nearest clickable ancestor of a text, and until polls work done on other
 * threads.
 */
package cn.miriro.iot.rk.modules.my;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import cn.miriro.iot.rk.Screen;
import cn.miriro.iot.rk.MainActivity;
import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.TestServer;
import cn.miriro.iot.rk.api.AuthService;
import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.modules.auth.login.AuthLoginActivity;
import cn.miriro.iot.rk.modules.my.privacy.MyPrivacyActivity;
import cn.miriro.iot.rk.modules.my.profile.MyProfileActivity;
import cn.miriro.iot.rk.modules.my.profile.name.MyProfileNameActivity;
import cn.miriro.iot.rk.modules.my.profile.password.PersonProfilePasswordActivity;
import cn.miriro.iot.rk.modules.my.setting.MySettingActivity;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static cn.miriro.iot.rk.Screen.find;
import static cn.miriro.iot.rk.Screen.toast;

@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {

    @Before
    public void startPicasso() {
        // Robolectric creates no manifest provider by itself; a device starts this one with the app.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void myTabShowsUserAndOpensMenu() throws Exception {
        TestServer.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // Robolectric leaves the window GONE; a device makes it visible, which refreshes the header.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        TestServer.idle();
        // The view showing the logged-in user's real name is found first, and its parent row holds
        // the avatar.
        View name = find(main.getWindow().getDecorView(), SharedPreference.getUser().realname);
        ImageView avatar = ((View) name.getParent()).findViewById(R.id.avatar);
        // Picasso sets the avatar from another thread, so the test waits until a bitmap is in
        // place.
        until(() -> avatar.getDrawable() instanceof BitmapDrawable);
        // A user without an avatar gets the ic_avatar mipmap.
        assertEquals(R.mipmap.ic_avatar, shadowOf(((BitmapDrawable) avatar.getDrawable()).getBitmap()).getCreatedFromResId());
        tap(main, "个人信息");
        assertEquals(MyProfileActivity.class.getName(), opened(main));
        tap(main, "隐私协议");
        assertEquals(MyPrivacyActivity.class.getName(), opened(main));
        tap(main, "系统设置");
        assertEquals(MySettingActivity.class.getName(), opened(main));
    }

    @Test
    public void avatarPickedIsUploadedAndShown() throws Exception {
        TestServer.login();
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        ListView rows = profile.findViewById(R.id.listview);
        shadowOf(rows).performItemClick(0);
        // Without the permission, tapping the avatar row requests it, which Robolectric records as
        // a started activity with the REQUEST_PERMISSIONS action; nothing else is started.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(profile).getNextStartedActivity().getAction());
        assertNull(shadowOf(profile).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the same tap opens the image picker.
        shadowOf(rows).performItemClick(0);
        // peek leaves the intent queued for opened, and the picker intent is kept to deliver the
        // result back.
        Intent picker = shadowOf(profile).peekNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), opened(profile));
        ImageItem item = new ImageItem();
        item.path = File.createTempFile("pick", ".jpg").getPath();
        // A real 40x30 JPEG gives the upload and the later image load a file they can decode; its
        // width of 40 later proves that this picture is shown.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(item.path));
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        JsonObject admin = TestServer.get().user("admin");
        try {
            // The result is delivered as if the picker returned this single item.
            shadowOf(profile).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
            TestServer.idle();
            // The server stores the avatar as /avatar/<user id>.jpg, and the stored user must
            // carry the same path.
            assertEquals("/avatar/" + admin.get("id").getAsString() + ".jpg", admin.get("avatar").getAsString());
            assertEquals(admin.get("avatar").getAsString(), SharedPreference.getUser().avatar);
            assertEquals("修改头像成功", toast());
            ImageView shown = rows.getChildAt(0).findViewById(R.id.avatar);
            until(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 40);
        } finally {
            // Removing the avatar leaves admin with the default icon, which
            // myTabShowsUserAndOpensMenu expects.
            admin.remove("avatar");
        }
    }

    @Test
    public void nameIsValidatedAndSaved() {
        TestServer.login();
        String old = SharedPreference.getUser().realname;
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        shadowOf((ListView) profile.findViewById(R.id.listview)).performItemClick(1);
        MyProfileNameActivity screen = Robolectric.buildActivity(MyProfileNameActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        EditText name = screen.findViewById(R.id.name);
        assertEquals(old, name.getText().toString());
        // "张 三" is refused even though its length, 3, lies within 2-20.
        name.setText("张 三");
        screen.findViewById(R.id.btn_submit).performClick();
        // Screen.dialog returns the message of the dialog that the failed check opened.
        assertEquals("请输入正确的姓名,长度为2-20个字符", Screen.dialog());
        try {
            name.setText("测试员");
            screen.findViewById(R.id.btn_submit).performClick();
            // Idling lets the save request reach the server before the server's record and the
            // stored user are checked.
            TestServer.idle();
            assertEquals("测试员", TestServer.get().user("admin").get("realname").getAsString());
            assertEquals("测试员", SharedPreference.getUser().realname);
            assertEquals("修改成功", toast());
            assertTrue(screen.isFinishing());
        } finally {
            // The old name is put back on the server whether or not the assertions pass.
            TestServer.get().user("admin").addProperty("realname", old);
        }
    }

    @Test
    public void passwordIsCheckedAndChanged() {
        TestServer.login();
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        shadowOf((ListView) profile.findViewById(R.id.listview)).performItemClick(2);
        Activity screen = Robolectric.buildActivity(PersonProfilePasswordActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        try {
            // A five-character new password is below the minimum of six.
            submit(screen, "123456", "12345", "12345");
            assertEquals("请输入正确的密码,密码长度为6-32个字符", Screen.dialog());
            // New and confirm passwords differ in their last digit, so the screen reports the
            // mismatch.
            submit(screen, "123456", "654321", "654320");
            assertEquals("确认密码必须和密码一致", Screen.dialog());
            // A wrong old password is rejected by the server with a toast, and the screen stays
            // open.
            submit(screen, "000000", "654321", "654321");
            assertEquals("原密码错误", toast());
            assertFalse(screen.isFinishing());
            submit(screen, "123456", "654321", "654321");
            assertEquals("修改成功", toast());
            assertTrue(screen.isFinishing());
            // Logging in with the new password proves that the server really changed it.
            assertTrue(AuthService.login("admin", "654321").blockingFirst().success);
        } finally {
            // The password is reset to 123456 so that later logins still work.
            TestServer.get().user("admin").addProperty("password", "123456");
        }
    }

    @Test
    public void settingsCheckUpdateAndLogOut() throws Exception {
        TestServer.login();
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        File apk = new File(Environment.getExternalStorageDirectory(), "appupdate.apk");
        // Deleting any earlier download means the length check below can only pass for a new file.
        apk.delete();
        tap(settings, "检查更新");
        TestServer.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's title is the server's version name, and its message carries the release
        // notes.
        assertEquals("1.1", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("优化告警列表"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download runs on another thread, so the test waits until the file reaches 2048
        // bytes.
        until(() -> apk.length() == 2048);

        // The app at the server's newest version code.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionCode = 2;
        tap(settings, "检查更新");
        TestServer.idle();
        // At the server's newest version code, checking again reports 没有新版本 instead of offering an
        // update.
        assertEquals("没有新版本", toast());

        tap(settings, "退出登录");
        // Logging out clears the stored user and starts the login screen in a new, cleared task.
        assertNull(SharedPreference.getUser());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(settings).peekNextStartedActivity().getFlags());
        assertEquals(AuthLoginActivity.class.getName(), opened(settings));
    }

    private static void submit(Activity screen, String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm)).setText(confirm);
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.idle();
    }

    private static String opened(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each call returns the next
        // one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // find returns the text view itself, so the loop climbs through its parents to the row
        // that carries the click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits for work on other threads (Picasso, the apk download), letting the main looper's clock run. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms real sleep plus 100 ms of looper time, about 5 s real and 10 s
        // looper time in all, before the final check fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
