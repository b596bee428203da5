/*
 * Updates the signed-in user's profile through avatar upload, name change and password change.
 * Each is a POST with the token header whose reply is converted to a screen-specific collect type
 * and delivered through an Observable.
 */
package cn.miriro.iot.rk.api;

import cn.miriro.iot.rk.helper.JsonConvert;
import cn.miriro.iot.rk.modules.my.profile.MyProfileCollect;
import cn.miriro.iot.rk.modules.my.profile.name.MyProfileNameCollect;
import cn.miriro.iot.rk.modules.my.profile.password.MyProfilePasswordCollect;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

import java.io.File;

public class MyService extends BaseService {

    /**
     * Passing a File to params makes this a multipart upload under the field file, named after the
     * file itself; file must not be null, since getName() is called while the request is built.
     */
    public static Observable<ResponseData<MyProfileCollect>> personProfileUploadAvatar(File file) {
        return OkGo.<ResponseData<MyProfileCollect>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/my/profile/avatar")
            .headers(tokenHeader())
            .params("file", file, file.getName())
            .converter(new JsonConvert<ResponseData<MyProfileCollect>>() {
            }).adapt(new ObservableBody<ResponseData<MyProfileCollect>>());
    }

    public static Observable<ResponseData<MyProfileNameCollect>> profileChangeName(String name) {
        return OkGo.<ResponseData<MyProfileNameCollect>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/my/profile/name")
            .headers(tokenHeader())
            .params("name", name)
            .converter(new JsonConvert<ResponseData<MyProfileNameCollect>>() {
            }).adapt(new ObservableBody<ResponseData<MyProfileNameCollect>>());
    }

    /**
     * Both the old and the new password are sent as plain form fields with no local checks.
     */
    public static Observable<ResponseData<MyProfilePasswordCollect>> profileChangePassword(String old, String password) {
        return OkGo.<ResponseData<MyProfilePasswordCollect>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/my/profile/password")
            .headers(tokenHeader())
            .params("old", old)
            .params("password", password)
            .converter(new JsonConvert<ResponseData<MyProfilePasswordCollect>>() {
            }).adapt(new ObservableBody<ResponseData<MyProfilePasswordCollect>>());
    }


}
