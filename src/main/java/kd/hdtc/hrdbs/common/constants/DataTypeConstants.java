package kd.hdtc.hrdbs.common.constants;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * 数据类型
 *
 */
public interface DataTypeConstants {

    /**
     * BIGINT
     */
    String BIGINT = "BIGINT";

    /**
     * int
     */
    String INT = "INT";

    /**
     * CHAR
     */
    String CHAR = "CHAR";

    /**
     * FLOAT
     */
    String FLOAT = "FLOAT";

    /**
     * 需指定长度的类型
     */
    Set<String> DATATYPE_WITH_LENGTH_SET = ImmutableSet.of("CHAR", "VARCHAR", "NCHAR", "NVARCHAR", "DECIMAL");

    /**
     * 数值类型
     */
    Set<String> DATATYPE_NUMBER_SET = ImmutableSet.of("BIGINT", "INT", "INTEGER", "TINYINT", "DECIMAL");

    /**
     * 字符类型
     */
    Set<String> DATATYPE_CHAR_SET = ImmutableSet.of("CHAR", "VARCHAR", "NCHAR", "NVARCHAR");

    /**
     * 小数类型
     */
    Set<String> DECIAML_TYPE_SET = ImmutableSet.of("DECIMAL");
}
