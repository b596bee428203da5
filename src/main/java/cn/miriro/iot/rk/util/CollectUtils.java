package cn.miriro.iot.rk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into a head part followed by equal-size groups, returning subList views of the
 * input.
 */
public class CollectUtils {

    /**
     * 集合分割工具类
     *
     * @param list      需要分割的集合
     * @param splitPos  从哪个位置开始截取，前面部分放入其中一个集合
     * @param splitSize 分割的集合转化为list集合，存放在最外层list中,多少个一组
     *                  shorter lists give one group
     */
    public static List<List> splitList(List list, int splitPos, int splitSize) {
        // The head, the first min(splitPos, size) items, is always element 0 and may be empty. For
        // example, 10 items with splitPos 3 and splitSize 3 give groups of 3, 3, 3 and 1.
        List<List> result = new ArrayList<List>();
        final int length = list.size();
        int head = Math.min(splitPos, length);
        result.add(list.subList(0, head));
        List theList = list.subList(head, length);
        int listSize = theList.size();
        if (listSize <= 0) {
            return result;
        }
        // Ceiling division. A splitSize of 0 throws ArithmeticException when items remain after
        // the head.
        int num = (listSize + splitSize - 1) / splitSize;
        //循环分组
        for (int i = 0; i < num;
             i++) {
            final int fromIndex = splitSize * i;
            int toIndex = fromIndex + splitSize;
            if (toIndex >= listSize) toIndex = listSize;
            result.add(theList.subList(fromIndex, toIndex));
        }
        return result;
    }

}
