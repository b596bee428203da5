package cn.miriro.iot.rk.push.oppo;

/**
 * OPPO push settings; the red badge is off unless set.
 */
public class OppoConfigManager {

    private static OppoConfigManager instance;

    private boolean redBadge;

    public static synchronized OppoConfigManager getInstant() {
        if (instance == null) {
            instance = new OppoConfigManager();
        }
        return instance;
    }

    public boolean isRedBadge() {
        return redBadge;
    }
}
