/*
 * Node parameter for an entry that adds its own list of field parameters; the list starts empty
 * with room for ten, and the setter replaces it outright, null included.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import com.google.common.collect.Lists;

import java.util.List;

import kd.hdtc.hrdbs.common.pojo.NodeParam;

/**
 * 分录参数
 */
public class EntryParam extends NodeParam {

    /**
     * 分录字段集合
     */
    private List<FieldParam> fieldParamList = Lists.newArrayListWithExpectedSize(10);

    public List<FieldParam> getFieldParamList() {
        return fieldParamList;
    }

    public void setFieldParamList(List<FieldParam> fieldParamList) {
        this.fieldParamList = fieldParamList;
    }
}
