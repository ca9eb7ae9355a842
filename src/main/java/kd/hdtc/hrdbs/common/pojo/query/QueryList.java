/*
 * Describes the query list to create for a query: the existing list it relates to, its number and
 * name, and its plugin class names. It also holds its own fields plus flags for clearing filters,
 * generating a sequence and copying fields from the related list. Bean Validation constraints run
 * only when a validator is invoked. listNumber must be non-blank and at most 25 characters.
 * pluginList starts as an empty list and fails NotNull only if it is set to null.
 */
package kd.hdtc.hrdbs.common.pojo.query;

import com.google.common.collect.Lists;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * @description: 查询列表
 */
public class QueryList {

    // 要关联的查询列表标识
    @NotBlank(message = "QueryList prop relQueryListNumber cannot be empty")
    private String relQueryListNumber;

    /**
     * Starts true and can only be switched off through cancelClearFilter; no method sets it back
     * to true.
     */
    private boolean clearFilter = true;

    // 查询列表的标识
    @NotBlank(message = "QueryList prop listNumber cannot be empty")
    @Length(max = 25, message = "The listNumber exceeds the maximum length 25,Please check")
    private String listNumber;

    // 查询列表的名称
    @NotBlank(message = "QueryList prop listName cannot be empty")
    private String listName;

    /**
     * Off unless setGenerateSeq(true) is called.
     */
    private boolean generateSeq = false;

    // 插件全称列表
    @NotNull(message = "QueryList prop pluginList cannot be empty")
    private List<String> pluginList = Lists.newArrayList();

    // 跟关联的查询列表字段保持一致
    private boolean fieldSameAsConfig = true;

    /**
     * Starts empty and carries no constraint; when fieldSameAsConfig stays true, fields follow the
     * related list instead.
     */
    private List<QueryField> queryFieldList = Lists.newArrayList();

    public String getRelQueryListNumber() {
        return relQueryListNumber;
    }

    public void setRelQueryListNumber(String relQueryListNumber) {
        this.relQueryListNumber = relQueryListNumber;
    }

    public String getListNumber() {
        return listNumber;
    }

    public void setListNumber(String listNumber) {
        this.listNumber = listNumber;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public List<String> getPluginList() {
        return pluginList;
    }

    /**
     * Passing null here makes the NotNull check fail on validation, while an empty list passes.
     */
    public void setPluginList(List<String> pluginList) {
        this.pluginList = pluginList;
    }

    public boolean isGenerateSeq() {
        return generateSeq;
    }

    public void setGenerateSeq(boolean generateSeq) {
        this.generateSeq = generateSeq;
    }

    public boolean isClearFilter() {
        return clearFilter;
    }

    /**
     * One-way switch: after this call, isClearFilter returns false for the rest of the object's
     * life.
     */
    public void cancelClearFilter() {
        this.clearFilter = false;
    }

    public boolean isFieldSameAsConfig() {
        return fieldSameAsConfig;
    }

    public void setFieldSameAsConfig(boolean fieldSameAsConfig) {
        this.fieldSameAsConfig = fieldSameAsConfig;
    }

    public List<QueryField> getQueryFieldList() {
        return queryFieldList;
    }

    public void setQueryFieldList(List<QueryField> queryFieldList) {
        this.queryFieldList = queryFieldList;
    }

    /**
     * Prints only the numbers, name, generateSeq and plugins, so the flags and queryFieldList need
     * their own getters when debugging.
     */
    @Override
    public String toString() {
        return "QueryList{" +
                "relQueryListNumber='" + relQueryListNumber + '\'' +
                ", listNumber='" + listNumber + '\'' +
                ", listName='" + listName + '\'' +
                ", generateSeq=" + generateSeq +
                ", pluginList=" + pluginList +
                '}';
    }
}
