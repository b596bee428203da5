/*
 * Carries the login and password-recovery requests, each a POST with form fields whose typed reply
 * arrives through an Observable. The three recovery calls all identify the account by the value
 * sent as mobile, and both verify and save send the caller's verification value as the token
 * field.
 */
package cn.miriro.iot.rk.api;

import cn.miriro.iot.rk.entity.SmsLog;
import cn.miriro.iot.rk.entity.User;
import cn.miriro.iot.rk.helper.JsonConvert;
import cn.miriro.iot.rk.modules.auth.login.AuthLoginCollect;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;

public class AuthService extends BaseService {

    /**
     * Credentials travel as form fields, but the token header is still attached, so a user already
     * stored locally is sent along with a fresh login.
     */
    public static Observable<ResponseData<AuthLoginCollect>> login(String userName, String password) {
        return OkGo.<ResponseData<AuthLoginCollect>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/auth/login")
            .headers(tokenHeader())
            .params("username", userName)
            .params("password", password)
            .converter(new JsonConvert<ResponseData<AuthLoginCollect>>() {
            }).adapt(new ObservableBody<ResponseData<AuthLoginCollect>>());
    }

    /**
     * Despite its parameter name, userName is sent as the mobile field, and verification is sent
     * as token.
     */
    public static Observable<ResponseData<String>> forgotValidate(String userName, String code, String verification) {
        return OkGo.<ResponseData<String>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/auth/forgot/verify")
            .headers(tokenHeader())
            .params("mobile", userName)
            .params("code", code)
            .params("token", verification)
            .converter(new JsonConvert<ResponseData<String>>() {
            }).adapt(new ObservableBody<ResponseData<String>>());
    }

    public static Observable<ResponseData<SmsLog>> forgotSendCode(String userName) {
        return OkGo.<ResponseData<SmsLog>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/auth/forgot/sendcode")
            .headers(tokenHeader())
            .params("mobile", userName)
            .converter(new JsonConvert<ResponseData<SmsLog>>() {
            }).adapt(new ObservableBody<ResponseData<SmsLog>>());
    }

    /**
     * Password is the third argument but is added before token; the server sees named fields, so
     * only the names matter, not their order.
     */
    public static Observable<ResponseData<User>> forgotReset(String userName, String verification, String password) {
        return OkGo.<ResponseData<User>>post("http://203.0.113.10:8080/jeecg-boot/api/v1/auth/forgot/save")
            .headers(tokenHeader())
            .params("mobile", userName)
            .params("password", password)
            .params("token", verification)
            .converter(new JsonConvert<ResponseData<User>>() {
            }).adapt(new ObservableBody<ResponseData<User>>());
    }


}
