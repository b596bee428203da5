// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push.callback.ICallBackResultService): results of push calls.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onError(int errorCode, String message);
}
