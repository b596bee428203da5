/*
 * Checks the server for a newer app build and, when one exists, downloads it and offers to install
 * it. checkUpdate sends the installed version code to MainService.checkVersion and passes the
 * result through RxSchedulersHelper and RxResultHelper. It then compares the returned code with
 * the installed one, and only a strictly larger code reaches doUpdate. doUpdate gives the
 * version's url, code, name and content to the app-update DownloadManager with a fixed
 * configuration, using the Activity stored at construction as its context.
 */
package cn.miriro.iot.rk.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;

import cn.miriro.iot.rk.R;
import cn.miriro.iot.rk.api.MainService;
import cn.miriro.iot.rk.entity.AppVersion;
import cn.miriro.iot.rk.helper.rxjavahelper.RxObserver;
import cn.miriro.iot.rk.helper.rxjavahelper.RxResultHelper;
import cn.miriro.iot.rk.helper.rxjavahelper.RxSchedulersHelper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * APP版本更新.
 *
 */

public class VersionUtils {

    private static final String TAG = "VersionUtils";

    private Activity context;


    /**
     * Each call builds a new instance bound to the given Activity, and no instance is cached.
     */
    public static VersionUtils getInstance(Activity context) {
        VersionUtils instance = new VersionUtils();
        instance.context = context;
        return instance;
    }

    /**
     * Silent variant: errors and up-to-date results show no toast.
     */
    public void checkUpdate() {
        checkUpdate(false);
    }

    public void checkUpdate(boolean showToast) {
        // Read once here and reused in _onNext for the comparison.
        int versionCode = AppUtils.getAppVersionCode();
        MainService.checkVersion(String.valueOf(versionCode))
                .compose(RxSchedulersHelper.<AppVersion>io_main())
                .compose(RxResultHelper.<AppVersion>handleResult())
                .subscribe(new RxObserver<AppVersion>() {
                    @Override
                    public void _onError(String msg) {
                        if (showToast) {
                            ToastUtils.showShort("获取更新信息出错");
                        }
                    }

                    @Override
                    public void _onNext(AppVersion version) {
                        // A null version or an empty code is treated like a request error.
                        if (version == null || version.code == null || version.code.isEmpty()) {
                            if (showToast) {
                                ToastUtils.showShort("获取更新信息出错");
                            }
                        } else if (Integer.valueOf(version.code) <= versionCode) {
                            if (showToast) {
                                ToastUtils.showShort("没有新版本");
                            }
                        } else {
                            doUpdate(version);
                        }
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onComplete() {

                    }
                });
    }

    public void doUpdate(AppVersion version) {
        // The update is not forced, interrupted downloads are not resumed, progress shows in the
        // notification, and the install page opens when the download finishes.
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳转安装页面
                .setJumpInstallPage(true)
                //对话框按钮字体颜色
                .setDialogButtonTextColor(Color.WHITE)
                //不使用断点下载
                .setBreakpointDownload(false)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(false)
                //设置是否强制更新
                .setForcedUpgrade(false);

        DownloadManager manager = DownloadManager.getInstance(context);
        // The APK is saved as appupdate.apk at the external storage root. The version code is
        // parsed from its string again here, so a non-numeric code throws NumberFormatException
        // when doUpdate is called directly.
        manager.setApkName("appupdate.apk")
                .setApkUrl(version.url)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setConfiguration(configuration)
                .setShowNewerToast(false)
                .setApkVersionCode(Integer.valueOf(version.code))
                .setApkVersionName(version.name)
                .setAuthorities(AppUtils.getAppPackageName())
                .setApkDescription(version.content)
                .download();
    }
}
