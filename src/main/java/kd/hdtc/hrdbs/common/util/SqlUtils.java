/*
 * Builds "?" placeholders for SQL parameter lists.
 */
package kd.hdtc.hrdbs.common.util;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * sql工具类
 */
public final class SqlUtils {

    private static final Log LOG = LogFactory.getLog(SqlUtils.class);

    /**
     * Example: size 3 gives ["?", "?", "?"], ready for a caller to join into an IN clause; size 0
     * gives an empty list.
     */
    public static List<String> getQuestionList(int size) {
        List<String> questionList = Lists.newArrayListWithExpectedSize(size);
        for (int i = 0; i < size; i++) {
            questionList.add("?");
        }
        return questionList;
    }

}
