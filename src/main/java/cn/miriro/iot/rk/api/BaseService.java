/*
 * Builds the token header shared by every service request, reading the stored user each time it is
 * called.
 */
package cn.miriro.iot.rk.api;

import cn.miriro.iot.rk.common.SharedPreference;
import cn.miriro.iot.rk.entity.User;

import com.lzy.okgo.model.HttpHeaders;

class BaseService {

    private static String USER_TOKEN_VAR = "x-auth-token";

    /**
     * 设置TOKEN
     *
     * @return HttpHeaders
     */
    protected static HttpHeaders tokenHeader() {
        HttpHeaders headers = new HttpHeaders();
        User user = SharedPreference.getUser();
        // With no stored user the headers stay empty and the request goes out without a token;
        // otherwise the user's id itself is the token value.
        if (user != null)
            headers.put(USER_TOKEN_VAR, user.id);
        return headers;
    }


}
