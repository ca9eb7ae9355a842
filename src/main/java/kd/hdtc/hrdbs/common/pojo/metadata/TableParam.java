/*
 * Describes a table as its name and a list of index definitions; the list is null until set, and
 * both values are stored and returned as given.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import java.util.List;

public class TableParam {

    /**
     * 表名
     */
    private String name;

    /**
     * 索引信息
     */
    private List<IndexParam> indexParamList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<IndexParam> getIndexParamList() {
        return indexParamList;
    }

    public void setIndexParamList(List<IndexParam> indexParamList) {
        this.indexParamList = indexParamList;
    }
}
