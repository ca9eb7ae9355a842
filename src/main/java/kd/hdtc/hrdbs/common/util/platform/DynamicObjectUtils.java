/*
 * Helpers for platform DynamicObject entities. They build comma-separated select field lists from
 * entity metadata, store long text split across a field and its "_tag" companion, stamp audit
 * fields from the request context, copy entities with their primary and entry keys, flatten an
 * entity into a map for external APIs and fill multi-basedata fields. setBigText and getBigText
 * share the same 255-character rule, so text written by one is read back whole by the other. The
 * two public setMulBasedataValue variants differ only in how they load the basedata objects handed
 * to the private one.
 */
package kd.hdtc.hrdbs.common.util.platform;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.LargeTextProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.TextProp;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.hdtc.hrdbs.common.constants.AppConstants;
import kd.hdtc.hrdbs.common.exception.HRDBSBizException;
import kd.hdtc.hrdbs.common.pojo.metadata.MetadataInfoParam;
import kd.hdtc.hrdbs.common.util.CollectionUtils;
import kd.hdtc.hrdbs.common.util.DateTimeUtils;
import kd.hdtc.hrdbs.common.util.StringUtils;
import kd.hr.hbp.common.util.HRDynamicObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 动态实体工具类
 */
public final class DynamicObjectUtils extends HRDynamicObjectUtils {

    private static final Log LOG = LogFactory.getLog(DynamicObjectUtils.class);

    /**
     * select 字段
     */
    public static String getFieldByPage(String page) {
        // Delegates with containsTag true, so each large-text field also contributes its "_tag"
        // companion to the list.
        return getFieldByPage(page, true);
    }

    /**
     * @param page
     *            元数据
     * @return 获取当前元数据的字段，获取当前元数据，不包含继承属性
     */
    public static String getCurrentPageField(String page) {
        List<EntityItem<?>> newItemList = MetadataUtils.getAllEntityItems(page);
        if (CollectionUtils.isEmpty(newItemList)) {
            return "";
        }
        // Only items whose isInherit is false are kept, in the order the metadata returns them; an
        // empty or null item list gives "".
        List<String> fieldList = Lists.newArrayListWithExpectedSize(newItemList.size());
        newItemList.forEach(item -> {
            if (!item.isInherit()) {
                fieldList.add(item.getKey());
            }
        });

        return String.join(",", fieldList);
    }

    /**
     * select 字段
     */
    public static String getFieldByPage(String page, boolean containsTag) {
        // 别名不为空的属性
        Map<String, IDataEntityProperty> fieldMap = getFieldMap(page);
        // Each LargeTextProp key k adds "k_tag" with a placeholder TextProp. The extra keys go
        // into a separate map and are merged after the loop, so fieldMap is not changed while it
        // is being iterated.
        if (containsTag) {
            Map<String, IDataEntityProperty> fieldMapTemp = new HashMap<>(AppConstants.MAP_SIZE);
            fieldMap.forEach((k, v) -> {
                if (v instanceof LargeTextProp) {
                    fieldMapTemp.put(k + "_tag", new TextProp());
                }
            });
            fieldMap.putAll(fieldMapTemp);
        }
        StringBuilder builder = new StringBuilder();

        // This check must come before the substring below, because with no keys builder.length() -
        // 1 would be -1 and substring would throw.
        if (fieldMap.isEmpty()) {
            return "";
        }
        for (String key : fieldMap.keySet()) {
            builder.append(key).append(',');
        }
        // Drops the trailing comma, so "a,b," becomes "a,b"; the order follows the map's key
        // iteration, not the metadata order.
        return builder.substring(0, builder.length() - 1);
    }

    private static Map<String, IDataEntityProperty> getFieldMap(String page) {
        // The page name is trimmed before the lookup. Only fields with a non-empty alias pass, and
        // on a duplicate key the first entry wins.
        MainEntityType entityType = MetadataServiceHelper.getDataEntityType(page.trim());
        // 别名不为空的属性
        return entityType.getAllFields().entrySet().stream().filter(v -> HRStringUtils.isNotEmpty(v.getValue().getAlias()))
            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (o1, o2) -> o1));
    }

    /**
     * 设置大文本
     *
     * @param dyn
     *            实体
     * @param field
     *            字段
     * @param txt
     *            值
     */
    public static void setBigText(DynamicObject dyn, String field, String txt) {
        // Text longer than 255 characters is split. For example, a 300-character text puts its
        // first 255 characters in the field and all 300 in field_tag.
        if (HRStringUtils.isNotEmpty(txt) && txt.length() > 255) {
            dyn.set(field, txt.substring(0, 255));
            dyn.set(field + "_tag", txt);
        } else {
            dyn.set(field, txt);
            // Clearing the tag keeps an earlier long text from being read back by getBigText after
            // a short value is written.
            dyn.set(field + "_tag", null);
        }
    }

    public static void clearBigText(DynamicObject dyn, String field) {
        // An empty string takes the short branch, so the field becomes "" and its tag becomes
        // null.
        setBigText(dyn, field, "");
    }

    /**
     * 添加创建人和修改人信息
     *
     * @param dyn
     *            实体
     */
    public static void addAuditInfo(DynamicObject dyn) {
        // Creator and modifier are both the current request user, and one Date instance is shared
        // so createtime equals modifytime.
        dyn.set("creator_id",RequestContext.get().getCurrUserId());
        dyn.set("modifier_id", RequestContext.get().getCurrUserId());
        Date nowDate = new Date();
        dyn.set("createtime", nowDate);
        dyn.set("modifytime", nowDate);
    }

    /**
     * 添加修改人信息
     *
     * @param dyn
     *            实体
     */
    public static void addModifyAuditInfo(DynamicObject dyn) {
        // Only the modify pair is touched; the creator and createtime fields are left as they
        // were.
        dyn.set("modifier_id", RequestContext.get().getCurrUserId());
        dyn.set("modifytime", new Date());
    }

    public static String getBigText(DynamicObject dyn, String field) {
        // The tag wins only when it holds more than 255 characters, which matches what setBigText
        // writes. A 300-character tag is returned whole; otherwise the plain field value is
        // returned.
        String tagTxt = dyn.getString(field + "_tag");
        return !StringUtils.isEmpty(tagTxt) && tagTxt.length() > 255 ? tagTxt : dyn.getString(field);
    }

    /**
     * 复制实体，包括主键和分录主键
     *
     * @param fromObj
     *            fromObj
     * @param toObj
     *            toObj
     */
    public static void copy(DynamicObject fromObj, DynamicObject toObj) {
        // Nothing happens if either object is null. After the generic field copy, the header id is
        // copied. Then, for each entry property of the source entity's main type from the metadata
        // cache, target row i gets the id of source row i, and this happens only when both
        // collections are non-empty.
        if (fromObj != null && toObj != null) {
            HRDynamicObjectUtils.copy(fromObj, toObj);
            toObj.set("id", fromObj.get("id"));
            String number = fromObj.getDataEntityType().getName();
            MainEntityType mainType = EntityMetadataCache.getDataEntityType(number);
            mainType.getProperties().forEach(property -> {
                if (property instanceof EntryProp) {
                    DynamicObjectCollection dynamicObjectCollection = fromObj.getDynamicObjectCollection(property.getName());
                    DynamicObjectCollection dynamicObjectCollectionFromDb = toObj.getDynamicObjectCollection(property.getName());
                    if (!CollectionUtils.isEmpty(dynamicObjectCollection) && !CollectionUtils.isEmpty(dynamicObjectCollectionFromDb)) {
                        for (int i = 0; i < dynamicObjectCollection.size(); i++) {
                            dynamicObjectCollectionFromDb.get(i).set("id", dynamicObjectCollection.get(i).get("id"));
                        }
                    }
                }
            });
        }
    }

    /**
     * 复制实体
     *
     * @param fromObj
     *            fromObj
     * @param toObj
     *            toObj
     * @param isCopyPkId
     *            是否复制主键
     */
    public static void copy(DynamicObject fromObj, DynamicObject toObj, boolean isCopyPkId) {
        if (fromObj != null && toObj != null) {
            HRDynamicObjectUtils.copy(fromObj, toObj);
            // With isCopyPkId true, the two-argument copy is called to carry over the header id
            // and the entry ids.
            if (isCopyPkId) {
                copy(fromObj, toObj);
            }
        }
    }

    /**
     * 将动态属性转为 外部Api模型 map
     *
     * @param dy
     *            源对象
     * @param uniqueFieldKey
     *            用于基础资料的 唯一键
     * @return 结果
     */
    public static Map<String, Object> convertDynamicObjectToSimpleValueMap(DynamicObject dy, String uniqueFieldKey) {
        // A null entity yields an empty mutable HashMap. Otherwise the field names and types come
        // from MetadataUtils.parseMetadataInfo for this entity's name and the given unique key.
        if (dy != null) {
            MetadataInfoParam metadataInfoParam = MetadataUtils.parseMetadataInfo(uniqueFieldKey, dy.getDataEntityType().getName());
            Map<String, IDataEntityProperty> fieldNameAndTypeMap = metadataInfoParam.getFieldNameAndTypeMap();
            Map<String, Object> externalApiMap = Maps.newHashMapWithExpectedSize(fieldNameAndTypeMap.size());
            fieldNameAndTypeMap.forEach((fieldName, type) -> {
                // 基础资料集合字段
                if (type instanceof MulBasedataProp) {
                    // Multi-basedata values become the list of each referenced object's unique-key
                    // value, in row order.
                    List<String> valueList = handleMulBaseData(dy, fieldName, uniqueFieldKey);
                    externalApiMap.put(fieldName, valueList);
                    // 基础资料字段
                } else if (type instanceof BasedataProp) {
                    // Top-level basedata is read through the mapped real field name when the
                    // metadata gives one, and otherwise through the field name itself.
                    String queryFieldName = metadataInfoParam.getBaseDataFieldNameAndRealFieldNameMap().getOrDefault(fieldName, fieldName);
                    externalApiMap.put(fieldName, dy.get(queryFieldName));
                } else if (type instanceof DateTimeProp) {
                    // Null dates are left out of the map, unlike the other field types, which are
                    // put even when their value is null.
                    Date dateTimeValue = dy.getDate(fieldName);
                    if (dateTimeValue != null) {
                        externalApiMap.put(fieldName, DateTimeUtils.format(dateTimeValue, "yyyy-MM-dd HH:mm:ss"));
                    }
                    // 分录字段
                } else if (type instanceof EntryProp) {
                    // Each entry row becomes its own map using the entry field types recorded
                    // under the entry's name; a missing entry in that map would fail at the size
                    // call below.
                    Map<String, IDataEntityProperty> entryFieldNameAndTypeMap =
                        metadataInfoParam.getBillEntryFieldMap().get(type.getName());
                    DynamicObjectCollection dynamicObjectCollection = dy.getDynamicObjectCollection(type.getName());
                    List<Map<String, Object>> entryList = Lists.newArrayListWithExpectedSize(dynamicObjectCollection.size());

                    dynamicObjectCollection.forEach(entry -> {
                        Map<String, Object> entryValueMap = Maps.newHashMapWithExpectedSize(entryFieldNameAndTypeMap.size());

                        entryFieldNameAndTypeMap.forEach((entryFieldName, entryType) -> {
                            // 基础资料集合字段
                            if (entryType instanceof MulBasedataProp) {
                                List<String> entryValueList = handleMulBaseData(entry, entryFieldName, uniqueFieldKey);
                                entryValueMap.put(entryFieldName, entryValueList);
                                // 基础资料字段
                            } else if (entryType instanceof BasedataProp) {
                                // Basedata inside entries is read by the path "field.uniqueKey",
                                // for example "org.number" when uniqueFieldKey is "number", and
                                // does not use the header's name mapping.
                                entryValueMap.put(entryFieldName, entry.get(entryFieldName + "." + uniqueFieldKey));

                            } else if (entryType instanceof DateTimeProp) {
                                Date entryDateTimeValue = entry.getDate(entryFieldName);
                                if (entryDateTimeValue != null) {
                                    entryValueMap.put(entryFieldName, DateTimeUtils.format(entryDateTimeValue, "yyyy-MM-dd HH:mm:ss"));
                                }
                            } else {
                                entryValueMap.put(entryFieldName, entry.get(entryFieldName));
                            }
                        });
                        entryList.add(entryValueMap);
                    });

                    externalApiMap.put(fieldName, entryList);
                } else {
                    externalApiMap.put(fieldName, dy.get(fieldName));
                }
            });
            // The id is put last, so it replaces any "id" value written by the loop.
            externalApiMap.put("id", dy.get("id"));
            return externalApiMap;

        }
        return new HashMap<>();
    }

    /**
     * 处理多基础资料
     *
     * @param dy
     *            实体
     * @param fieldName
     *            属性名
     * @param uniqueFieldKey
     *            唯一键
     * @return 多个属性
     */
    private static List<String> handleMulBaseData(DynamicObject dy, String fieldName, String uniqueFieldKey) {
        // Each row's referenced object is read through "fbasedataid.<uniqueFieldKey>" and taken as
        // a string.
        DynamicObjectCollection dynamicObjectCollection = dy.getDynamicObjectCollection(fieldName);
        List<String> valueList = Lists.newArrayListWithCapacity(dynamicObjectCollection.size());
        dynamicObjectCollection.forEach(row -> valueList.add(row.getString("fbasedataid." + uniqueFieldKey)));
        return valueList;
    }

    /**
     * 为多基础资料设置值
     *
     * @param dy
     *            实体
     * @param fieldName
     *            属性名
     * @param ids
     *            id
     */
    public static void setMulBasedataValue(DynamicObject dy, String fieldName, Object... ids) {
        // Loads the basedata objects by primary key into the field's base entity type.
        setMulBasedataValue(dy, fieldName, type -> BusinessDataServiceHelper.load(ids, type));
    }

    /**
     * 为多基础资料设置值
     *
     * @param dy
     *            实体
     * @param fieldName
     *            属性名
     * @param numbers
     *            编码
     */
    public static void setMulBasedataValueByNumber(DynamicObject dy, String fieldName, Object... numbers) {
        // Loads the basedata objects whose number is among the given numbers, reading only id,
        // number, name and pkid.
        setMulBasedataValue(dy, fieldName,
            type -> BusinessDataServiceHelper.load(type.getName(), "id,number,name,pkid", new QFilter("number", "in", numbers).toArray()));
    }

    /**
     * 为多基础资料设置值
     *
     * @param dy
     *            实体
     * @param fieldName
     *            属性名
     * @param function
     *            回调
     */
    private static void setMulBasedataValue(DynamicObject dy, String fieldName,
        Function<DynamicObjectType, DynamicObject[]> function) {
        // A null object type or an unknown field throws "field ... is not exists"; the next check
        // throws if the field is not multi-basedata.
        DynamicProperty dynamicProperty =
            Optional.ofNullable(dy.getDynamicObjectType()).map(it -> it.getProperty(fieldName)).orElseThrow(() -> new HRDBSBizException(
                "field " + fieldName + " is not exists"));
        if (!(dynamicProperty instanceof MulBasedataProp)) {
            throw new HRDBSBizException("field " + fieldName + " is not MulBasedataProp");
        }
        MulBasedataProp mulBasedataProp = (MulBasedataProp)dynamicProperty;
        // The base entity id picks the metadata type handed to the loader, so loaded objects match
        // the field's referenced entity.
        String baseEntityId = mulBasedataProp.getBaseEntityId();
        // A new collection replaces the existing values rather than adding to them; each row holds
        // one basedata object under fbasedataid and its id under fbasedataid_id.
        DynamicObjectCollection dynamicObjectCollection = new DynamicObjectCollection();
        for (DynamicObject basedata : function.apply(EntityMetadataCache.getDataEntityType(baseEntityId))) {
            DynamicObject row = new DynamicObject(mulBasedataProp.getDynamicCollectionItemPropertyType());
            row.set(AppConstants.FBASEDATAID, basedata);
            row.set(AppConstants.FBASEDATAID_ID, basedata.getPkValue());
            dynamicObjectCollection.add(row);
        }
        // Assigning the new collection discards the previous rows, and a loader that returns no
        // objects leaves the field empty.
        dy.set(fieldName, dynamicObjectCollection);
    }

}
