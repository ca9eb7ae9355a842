/*
 * Finds which fields changed between an old and a new copy of a business data object and collects
 * them for a modify log. getEntityModifyInfo takes every field definition of the new object's
 * entity type and keeps those whose key the caller listed. It passes each one to fieldCompare,
 * which picks a comparer from the field's metadata class. Each comparer reads the same key from
 * both objects. It returns a FieldModifyInfo holding the old value, new value, localized caption
 * and field key when they differ, and null when they are equal or both empty. Only the non-null
 * results are added to the returned EntityModifyInfo, keyed by field key.
 */
package kd.hdtc.hrdbs.common.util;

import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.businessfield.BasedataField;
import kd.bos.metadata.entity.businessfield.MulBasedataField;
import kd.bos.metadata.entity.commonfield.BigIntField;
import kd.bos.metadata.entity.commonfield.CheckBoxField;
import kd.bos.metadata.entity.commonfield.ComboField;
import kd.bos.metadata.entity.commonfield.DateField;
import kd.bos.metadata.entity.commonfield.DateTimeField;
import kd.bos.metadata.entity.commonfield.DecimalField;
import kd.bos.metadata.entity.commonfield.IntegerField;
import kd.bos.metadata.entity.commonfield.LargeTextField;
import kd.bos.metadata.entity.commonfield.MulComboField;
import kd.bos.metadata.entity.commonfield.MuliLangTextField;
import kd.bos.metadata.entity.commonfield.RadioField;
import kd.bos.metadata.entity.commonfield.RadioGroupField;
import kd.bos.metadata.entity.commonfield.TextAreaField;
import kd.bos.metadata.entity.commonfield.TextField;
import kd.bos.metadata.entity.commonfield.TimeField;
import kd.hdtc.hrdbs.common.util.platform.DynamicObjectUtils;
import kd.hdtc.hrdbs.common.util.platform.MetadataUtils;
import kd.hr.hbp.business.log.EntityModifyInfo;
import kd.hr.hbp.business.log.FieldModifyInfo;

/**
 * <p>
 *DynamicObject类对象比较工具类
 */
public class DynamicObjectCompareUtils {

    /**
     * 获取实体字段修改信息
     *
     * @param newBizObj      修改后的数据
     * @param oldBizObj      修改前的数据
     * @param fieldNumberList  字段number列表
     * @return EntityModifyInfo
     */
    public static EntityModifyInfo getEntityModifyInfo(DynamicObject newBizObj, DynamicObject oldBizObj,List<String> fieldNumberList) {
        // Field definitions come only from the new object's entity type; the old object is read
        // with the same keys.
        List<EntityItem<?>> allEntityItems = MetadataUtils.getAllEntityItems(newBizObj.getDataEntityType().getName());
        EntityModifyInfo entityModifyInfo = new EntityModifyInfo();
        allEntityItems.forEach(entityItem -> {
            FieldModifyInfo fieldModifyInfo = null;
            String fieldName = entityItem.getKey();
            // Keys missing from fieldNumberList keep a null result and are skipped, so an empty
            // list gives an EntityModifyInfo with no fields.
            if(fieldNumberList.contains(entityItem.getKey())){
                fieldModifyInfo = fieldCompare(entityItem, oldBizObj, newBizObj);
            }
            // Null covers both an unchanged field and a field type that fieldCompare does not
            // handle.
            if (fieldModifyInfo != null) {
                entityModifyInfo.addField(fieldName, fieldModifyInfo);
            }
        });
        return entityModifyInfo;
    }

    /**
     * Branches are tested top to bottom and the first instanceof that matches wins, so a type
     * matching several checks always takes the earliest branch. Field types not listed return null
     * and never show up as modified. This method takes the old object first, but every comparer it
     * calls takes the new object first.
     */
    public static FieldModifyInfo fieldCompare(EntityItem entityItem,DynamicObject oldBizObj, DynamicObject newBizObj){
        FieldModifyInfo fieldModifyInfo = null;
        if (entityItem instanceof BigIntField) {
            fieldModifyInfo = simpleDataCompare(newBizObj,oldBizObj,entityItem);
        } else if (entityItem instanceof IntegerField) {
            fieldModifyInfo = simpleDataCompare(newBizObj,oldBizObj,entityItem);
        } else if (entityItem instanceof DecimalField) {
            fieldModifyInfo = simpleDataCompare(newBizObj,oldBizObj,entityItem);
        } else if (entityItem instanceof LargeTextField) {
            // Large text is read through DynamicObjectUtils.getBigText instead of a plain get.
            fieldModifyInfo = bigTextDataCompare(newBizObj,oldBizObj,entityItem);
        } else if (entityItem instanceof DateField) {
            // Date, time and date-time fields all share the comparer that compares to whole
            // seconds.
            fieldModifyInfo = dateDataCompare(newBizObj,oldBizObj,entityItem);
        } else if(entityItem instanceof MuliLangTextField){
            fieldModifyInfo = mulLanguageDataCompare(newBizObj,oldBizObj,entityItem);
        } else if(entityItem instanceof TimeField){
            fieldModifyInfo = dateDataCompare(newBizObj,oldBizObj,entityItem);
        } else if(entityItem instanceof CheckBoxField){
            fieldModifyInfo = simpleDataCompare(newBizObj,oldBizObj,entityItem);
        } else if(entityItem instanceof RadioGroupField){
            fieldModifyInfo = simpleDataCompare(newBizObj,oldBizObj,entityItem);
        } else if(entityItem instanceof MulComboField){
            fieldModifyInfo = simpleDataCompare(newBizObj,oldBizObj,entityItem);
        }else if(entityItem instanceof ComboField){
            // Combo values go through ObjectUtils.isEmpty, so an empty value counts the same as
            // null here, unlike in simpleDataCompare.
            fieldModifyInfo = comboFieldCompare(newBizObj,oldBizObj,entityItem);
        }else if(entityItem instanceof TextAreaField){
            fieldModifyInfo = simpleDataCompare(newBizObj,oldBizObj,entityItem);
        }else if(entityItem instanceof TextField){
            fieldModifyInfo = simpleDataCompare(newBizObj,oldBizObj,entityItem);
        }else if(entityItem instanceof DateTimeField){
            fieldModifyInfo = dateDataCompare(newBizObj,oldBizObj,entityItem);
        } else if(entityItem instanceof RadioField){
            fieldModifyInfo = simpleDataCompare(newBizObj,oldBizObj,entityItem);
        }else if (entityItem instanceof BasedataField) {
            // A single base data reference is judged by its id, not by the other properties it
            // loads.
            fieldModifyInfo = baseDataCompare(newBizObj,oldBizObj,entityItem);
        }else if (entityItem instanceof MulBasedataField) {
            fieldModifyInfo = mulBaseDataCompare(newBizObj,oldBizObj,entityItem);
        }
        return fieldModifyInfo;
    }

    private static FieldModifyInfo comboFieldCompare(DynamicObject newBizObj, DynamicObject oldBizObj, EntityItem<?> entityItem) {

        Object oldValue = oldBizObj.get(entityItem.getKey());
        Object newValue = newBizObj.get(entityItem.getKey());
        FieldModifyInfo fieldModifyInfo = null;
        String caption = entityItem.getName().getLocaleValue();
        String fieldName = entityItem.getKey();
        // Both empty, for example old "" and new null, counts as no change.
        if (ObjectUtils.isEmpty(oldValue) && ObjectUtils.isEmpty(newValue)) {
            return null;
        } else {
            // Exactly one side empty is always a change: old "" and new "1" records "" to "1".
            if (ObjectUtils.isEmpty(oldValue) || ObjectUtils.isEmpty(newValue)) {
                fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                fieldModifyInfo.setFieldName(fieldName);
                return fieldModifyInfo;
            } else {
                // Both sides are non-empty here, so calling equals on oldValue cannot throw.
                if (!oldValue.equals(newValue)) {
                    fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                    fieldModifyInfo.setFieldName(fieldName);
                    return fieldModifyInfo;
                } else {
                    return fieldModifyInfo;
                }
            }
        }
    }


    /**
     * 普通属性比较
     */
    private static FieldModifyInfo simpleDataCompare(DynamicObject newBizObj, DynamicObject oldBizObj, EntityItem<?> entityItem) {

        // Equality is Object.equals, so values of different classes never match even when they
        // look the same.
        Object oldValue = oldBizObj.get(entityItem.getKey());
        Object newValue = newBizObj.get(entityItem.getKey());
        FieldModifyInfo fieldModifyInfo = null;
        String caption = entityItem.getName().getLocaleValue();
        String fieldName = entityItem.getKey();
        // Only real nulls count as empty here: old null and new "" is recorded as a change.
        if (oldValue == null && newValue == null) {
            return null;
        } else {
            if (oldValue == null || newValue == null) {
                fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                fieldModifyInfo.setFieldName(fieldName);
                return fieldModifyInfo;
            } else {
                if(!oldValue.equals(newValue)){
                    fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                    fieldModifyInfo.setFieldName(fieldName);
                    return fieldModifyInfo;
                }else{
                    return fieldModifyInfo;
                }

            }
        }
    }


    /**
     * 多行文本属性比较
     */
    private static FieldModifyInfo bigTextDataCompare(DynamicObject newBizObj, DynamicObject oldBizObj, EntityItem<?> entityItem) {

        // Both sides are read through the big-text helper, so the same null and equals rules apply
        // to the resulting strings.
        String oldValue = DynamicObjectUtils.getBigText(oldBizObj, entityItem.getKey());
        String newValue = DynamicObjectUtils.getBigText(newBizObj, entityItem.getKey());
        FieldModifyInfo fieldModifyInfo = null;
        String caption = entityItem.getName().getLocaleValue();
        String fieldName = entityItem.getKey();
        if (oldValue == null && newValue == null) {
            return null;
        } else {
            if (oldValue == null || newValue == null) {
                fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                fieldModifyInfo.setFieldName(fieldName);
                return fieldModifyInfo;
            } else {
                if(!oldValue.equals(newValue)){
                    fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                    fieldModifyInfo.setFieldName(fieldName);
                    return fieldModifyInfo;
                }else{
                    return fieldModifyInfo;
                }

            }
        }
    }

    /**
     * 日期比较比较
     */
    private static FieldModifyInfo dateDataCompare(DynamicObject newBizObj, DynamicObject oldBizObj, EntityItem<?> entityItem) {

        Date oldValue = oldBizObj.getDate(entityItem.getKey());
        Date newValue = newBizObj.getDate(entityItem.getKey());
        FieldModifyInfo fieldModifyInfo = null;
        String caption = entityItem.getName().getLocaleValue();
        String fieldName = entityItem.getKey();
        if (oldValue == null && newValue == null) {
            return null;
        } else {
            if (oldValue == null || newValue == null) {
                fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                fieldModifyInfo.setFieldName(fieldName);
                return fieldModifyInfo;
            } else {
                // Both dates are formatted with the same pattern down to seconds, so milliseconds
                // are ignored: 10:00:00.100 and 10:00:00.900 compare equal.
                String oldValueStr = DateTimeUtils.format(oldValue, "yyyy-MM-dd HH:mm:ss");
                String newValueStr = DateTimeUtils.format(newValue,"yyyy-MM-dd HH:mm:ss");
                if(!oldValueStr.equals(newValueStr)){
                    // The record keeps the original Date objects, not the formatted strings.
                    fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                    fieldModifyInfo.setFieldName(fieldName);
                    return fieldModifyInfo;
                }else{
                    return fieldModifyInfo;
                }

            }
        }
    }


    /**
     * 多选基础资料属性比较
     */
    private static FieldModifyInfo mulBaseDataCompare(DynamicObject newBizObj, DynamicObject oldBizObj, EntityItem<?> entityItem) {

        // Multi-select values are collections of rows; the null checks below cover a missing
        // collection, not an empty one.
        DynamicObjectCollection oldValue = oldBizObj.getDynamicObjectCollection(entityItem.getKey());
        DynamicObjectCollection newValue = newBizObj.getDynamicObjectCollection(entityItem.getKey());
        FieldModifyInfo fieldModifyInfo = null;
        String caption = entityItem.getName().getLocaleValue();
        String fieldName = entityItem.getKey();
        if (oldValue == null && newValue == null) {
            return null;
        } else {
            if (oldValue == null || newValue == null) {
                fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                fieldModifyInfo.setFieldName(fieldName);
                return fieldModifyInfo;
            } else {
                List<String> oldBaseDataIdList = Lists.newArrayListWithCapacity(oldValue.size());
                List<String> newBaseDataIdList = Lists.newArrayListWithCapacity(newValue.size());
                // Each row's fbasedataid_id is turned into a string, so the ids are compared as
                // text.
                oldValue.forEach(item -> oldBaseDataIdList.add(item.get("fbasedataid_id").toString()));
                newValue.forEach(item -> newBaseDataIdList.add(item.get("fbasedataid_id").toString()));
                // The sizes must match and every new id must be among the old ids. Order is
                // ignored: old [1,2] and new [2,1] is unchanged, while [1,2] and [1,3] is
                // recorded.
                if (oldBaseDataIdList.size() != newBaseDataIdList.size() || !oldBaseDataIdList.containsAll(newBaseDataIdList)) {
                    // The record holds the whole collections, not the id lists.
                    fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                    fieldModifyInfo.setFieldName(fieldName);
                    return fieldModifyInfo;
                } else {
                    return fieldModifyInfo;
                }
            }
        }
    }


    /**
     * 基础资料属性比较
     */
    private static FieldModifyInfo baseDataCompare(DynamicObject newBizObj, DynamicObject oldBizObj, EntityItem<?> entityItem) {
        // Both references are loaded as DynamicObjects; when both are present only their id values
        // decide the result.
        DynamicObject oldValue = oldBizObj.getDynamicObject(entityItem.getKey());
        DynamicObject newValue = newBizObj.getDynamicObject(entityItem.getKey());
        FieldModifyInfo fieldModifyInfo = null;
        String caption = entityItem.getName().getLocaleValue();
        String fieldName = entityItem.getKey();
        if (oldValue == null && newValue == null) {
            return null;
        } else {
            if (oldValue == null || newValue == null) {
                fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                fieldModifyInfo.setFieldName(fieldName);
                return fieldModifyInfo;
            } else {
                Object oldValueId = oldValue.get("id");
                Object newValueId = newValue.get("id");
                // Ids are compared with equals, so ids of different boxed types never match.
                if (!oldValueId.equals(newValueId)) {
                    fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                    fieldModifyInfo.setFieldName(fieldName);
                    return fieldModifyInfo;
                } else {
                    return fieldModifyInfo;
                }
            }
        }
    }

    /**
     * 多语言属性比较
     */
    private static FieldModifyInfo mulLanguageDataCompare(DynamicObject newBizObj, DynamicObject oldBizObj,
                                                          EntityItem<?> entityItem) {
        // The first null check uses only the current-locale text of each side.
        String oldLocaleStringValue = oldBizObj.getLocaleString(entityItem.getKey()).getLocaleValue();
        String newLocaleStringValue = newBizObj.getLocaleString(entityItem.getKey()).getLocaleValue();
        FieldModifyInfo fieldModifyInfo = null;
        String caption = entityItem.getName().getLocaleValue();
        String fieldName = entityItem.getKey();
        if (oldLocaleStringValue == null && newLocaleStringValue == null) {
            return null;
        } else {
            if (oldLocaleStringValue == null || newLocaleStringValue == null) {
                // When one side is null the record holds plain strings, but the branch below
                // records LocaleString objects, so readers of FieldModifyInfo can see either type
                // for this field.
                fieldModifyInfo = new FieldModifyInfo(oldLocaleStringValue, newLocaleStringValue, caption);
                fieldModifyInfo.setFieldName(fieldName);
                return fieldModifyInfo;
            } else {
                // When both sides have current-locale text, the final check compares LocaleString
                // objects built from the whole locale map of each side, not just the
                // current-locale strings.
                LocaleString oldValue = LocaleString.fromMap(oldBizObj.getLocaleString(entityItem.getKey()));
                LocaleString newValue = LocaleString.fromMap(newBizObj.getLocaleString(entityItem.getKey()));
                if(!oldValue.equals(newValue)){
                    fieldModifyInfo = new FieldModifyInfo(oldValue, newValue, caption);
                    fieldModifyInfo.setFieldName(fieldName);
                    return fieldModifyInfo;
                }else{
                    return fieldModifyInfo;
                }

            }
        }
    }

}
