package cn.miriro.iot.rk.util;

/**
 * Formats a count of seconds as days, hours, minutes and seconds in Chinese units.
 */
public class DateUtils {

    /**
     * 计算大数所表示的时间跨度
     *
     * @param second 大数
     * @return 时间跨度
     */
    public static String dateDiff(long second) {
        // For example, 90061 gives 1天1小时1分钟1秒, and days are not capped.
        long day = second / (24 * 60 * 60);
        long hour = (second % (24 * 60 * 60) / 3600);
        long minute = (second % 3600) / 60;
        long second1 = (second % 60) / 1;

        StringBuilder sb = new StringBuilder();
        sb.append(day).append("天").append(hour).append("小时");
        sb.append(minute).append("分钟").append(second1).append("秒");
        return sb.toString();
    }
}
