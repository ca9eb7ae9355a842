/*
 * Holds one table index as a name plus the list of field names it covers; both are stored and
 * returned as given, with no checks.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import java.util.List;

public class IndexParam {

    /**
     * 索引名
     */
    private String name;

    /**
     * 索引字段
     */
    private List<String> fieldList;

    public String getName() {
        return name;
    }

    public List<String> getFieldList() {
        return fieldList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFieldList(List<String> fieldList) {
        this.fieldList = fieldList;
    }
}
