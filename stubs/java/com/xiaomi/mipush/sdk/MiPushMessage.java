// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushMessage): a pushed message (the app only logs it).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
