/*
 * Static helpers that read platform metadata for entities and forms. Most methods turn an entity
 * or form number into a metadata id with MetadataDao, load that metadata, and filter its items:
 * plain fields, range fields, the number and name fields, or form controls in sorted order. Others
 * query the sys.meta tables directly for versions and table names, or walk the property tree of a
 * MainEntityType to find fields, base-data references and entry fields. getMainEntityType turns a
 * QueryEntityType into its main entity type and is shared by most of the later methods;
 * parseMetadataInfo combines several of these steps into one MetadataInfoParam.
 */
package kd.hdtc.hrdbs.common.util.platform;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.db.DBRoute;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.QueryEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.IBasedataField;
import kd.bos.entity.property.ItemClassProp;
import kd.bos.entity.property.LongProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.BaseEntity;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.commonfield.DateRangeField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.entity.commonfield.TimeRangeField;
import kd.bos.metadata.form.ControlAp;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.hdtc.hrdbs.common.constants.AppConstants;
import kd.hdtc.hrdbs.common.pojo.metadata.MetadataInfoParam;
import kd.hdtc.hrdbs.common.util.CollectionUtils;
import kd.hdtc.hrdbs.common.util.StringUtils;
import kd.hr.hbp.business.application.impl.newhismodel.HisModelController;
import kd.hr.hbp.common.constants.newhismodel.EnumEntityTpl;
import kd.hr.hbp.common.util.HRDBUtil;

public final class MetadataUtils {
    private static final Log LOG = LogFactory.getLog(MetadataUtils.class);

    /**
     * Resolves the form number to its metadata id first, because readRuntimeMeta takes an id and a
     * category, then casts the result to FormMetadata.
     */
    public static FormMetadata getFormMetadataByNumber(String number) {
        return (FormMetadata) MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(number, MetaCategory.Form),
            MetaCategory.Form);
    }

    /**
     * 获取单据操作
     *
     * @param entityNumber 实体编码
     * @return {@link Set<String>}
     */
    public static Set<String> getDataEntityOperate(String entityNumber) {
        // Operation keys are copied into a set, so a key that appears twice in the operation list
        // ends up in the result only once.
        List<Map<String, Object>> dataEntityOperateList = getDataEntityOperateInfo(entityNumber);
        Set<String> opSet = Sets.newHashSetWithExpectedSize(dataEntityOperateList.size());
        dataEntityOperateList.forEach(opMap -> opSet.add((String) opMap.get("key")));
        return opSet;
    }

    /**
     * 获取单据对应的操作及权限id信息
     *
     * @param entityNumber 实体编码
     * @return {@link List<Map<String, Object>>}
     */
    public static List<Map<String, Object>> getDataEntityOperateInfo(String entityNumber) {
        return EntityMetadataCache.getDataEntityOperate(entityNumber);
    }

    public static List<EntityItem<?>> getAllEntityItems(String number) {
        // The runtime entity metadata is read under the name of the cached type rather than under
        // the number passed in.
        MainEntityType mainType = EntityMetadataCache.getDataEntityType(number);
        EntityMetadata entityMetadata =
            (EntityMetadata) MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(mainType.getName(), MetaCategory.Entity),
                MetaCategory.Entity);
        return entityMetadata.getItems();
    }

    /**
     * 获取实体所有字段
     *
     * @param number 实体编号
     * @return {@link List<String>}
     */
    public static List<String> getFieldNumberList(String number) {
        // Returns the key of every item, entries and other non-field items included;
        // getEntityFieldItems is the variant that keeps only Field items.
        List<EntityItem<?>> allEntityItems = getAllEntityItems(number);
        return allEntityItems.stream().map(item -> item.getKey()).collect(Collectors.toList());
    }

    /**
     * 根据视图编码查询当前实体在该视图下是否存在
     *
     * @param number 实体编码
     * @return boolean
     */
    public static boolean isExist(String number) {
        // An entity counts as existing when the Entity-category id lookup gives back a non-empty
        // id.
        String id = MetadataDao.getIdByNumber(number, MetaCategory.Entity);
        return StringUtils.isNotEmpty(id);
    }

    /**
     * 获取某个实体的主表与子表
     * 
     * @param entityNumber 实体编码
     * @return {@link List <MainEntityType>}
     */
    public static List<MainEntityType> getMainEntityTypes(String entityNumber) {
        MainEntityType mainType = EntityMetadataCache.getDataEntityType(entityNumber);
        if (mainType == null) {
            // An unknown number gives an empty list, not null, so callers can loop over the result
            // without a null check.
            return new ArrayList<>(0);
        }
        List<MainEntityType> entityTypeList = new ArrayList<>();
        // For a query entity the result lists the main entity type first, followed by all of its
        // joined entity types; any other type is returned alone as a one-element list.
        if (mainType instanceof QueryEntityType) {
            QueryEntityType queryType = (QueryEntityType)mainType;
            entityTypeList.add(queryType.getMainEntityType());
            entityTypeList.addAll(queryType.getAllJoinEntityType());
        } else {
            entityTypeList.add(mainType);
        }
        return entityTypeList;
    }

    /**
     * 获取某个实体的主表
     * 
     * @param entityNumber 实体编码
     * @return {@link MainEntityType}
     */
    public static MainEntityType getMainEntityType(String entityNumber) {
        MainEntityType mainType = EntityMetadataCache.getDataEntityType(entityNumber);
        // Unlike getMainEntityTypes, this returns null for an unknown number, and callers that
        // dereference the result need to allow for that.
        if (mainType instanceof QueryEntityType) {
            QueryEntityType queryType = (QueryEntityType)mainType;
            return queryType.getMainEntityType();
        }
        return mainType;
    }

    public static Map<EntityMetadata, List<EntityItem<?>>> getMultiEntityFieldItems(String entityNumber) {
        List<MainEntityType> entityTypeList = getMainEntityTypes(entityNumber);
        // The list is empty only when the entity type was not found, and in that case the method
        // returns null instead of an empty map.
        if (CollectionUtils.isNotEmpty(entityTypeList)) {
            Map<EntityMetadata, List<EntityItem<?>>> entityItemsMap = new HashMap<>(entityTypeList.size());
            for (MainEntityType mainEntityType : entityTypeList) {
                // Each entity in the list is reloaded by its own name, so a query entity gives one
                // map entry for its main entity and one for each joined entity.
                EntityMetadata entityMetadata = (EntityMetadata) MetadataDao.readRuntimeMeta(
                    MetadataDao.getIdByNumber(mainEntityType.getName(), MetaCategory.Entity), MetaCategory.Entity);
                // Only items that are Field instances are kept, which drops entries and other
                // non-field items.
                List<EntityItem<?>> fieldItems = entityMetadata.getItems().stream()
                    .filter(item -> item instanceof Field).collect(Collectors.toList());
                entityItemsMap.put(entityMetadata, fieldItems);
            }
            return entityItemsMap;
        }
        return null;
    }

    /**
     * 获取当前实体的字段
     * 
     * @param entityNumber
     * @return List<EntityItem<?>>
     */
    public static List<EntityItem<?>> getEntityFieldItems(String entityNumber) {
        // Returns null when no runtime metadata exists for the number; otherwise it returns only
        // the Field items, as getMultiEntityFieldItems does for each entity.
        EntityMetadata entityMetadata =
            (EntityMetadata) MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(entityNumber, MetaCategory.Entity), MetaCategory.Entity);
        if (entityMetadata == null) {
            return null;
        }
        List<EntityItem<?>> entityItems = entityMetadata.getItems();
        return entityItems.stream().filter(item -> item instanceof Field).collect(Collectors.toList());
    }

    /**
     * 获取实体编码字段
     * 
     * @param entityNumber
     * @return String
     */
    public static String getEntityNumberFieldName(String entityNumber) {
        EntityMetadata entityMetadata =
            (EntityMetadata) MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(entityNumber, MetaCategory.Entity), MetaCategory.Entity);
        if (entityMetadata == null) {
            return null;
        }
        // The root entity is cast to BaseEntity to read the id of its number field, and that id is
        // then resolved back to the item whose key is returned.
        return entityMetadata.getItemById(((BaseEntity) entityMetadata.getRootEntity()).getNumberFieldId()).getKey();
    }

    /**
     * 获取实体名称字段
     * 
     * @param entityNumber
     * @return String
     */
    public static String getEntityNameFieldName(String entityNumber) {
        EntityMetadata entityMetadata =
            (EntityMetadata) MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(entityNumber, MetaCategory.Entity), MetaCategory.Entity);
        if (entityMetadata == null) {
            return null;
        }
        // Works the same way as getEntityNumberFieldName, but follows the root entity's name field
        // id.
        return entityMetadata.getItemById(((BaseEntity) entityMetadata.getRootEntity()).getNameFieldId()).getKey();
    }

    /**
     * 获取当前表单的字段
     * 
     * @param formId
     * @return List<ControlAp>
     */
    public static List<ControlAp<?>> getFormMetadata(String formId) {
        // Reads through readMeta, not the readRuntimeMeta used elsewhere in this class, and
        // returns null when the form is not found.
        FormMetadata formMetadata =
            (FormMetadata) MetadataDao.readMeta(MetadataDao.getIdByNumber(formId, MetaCategory.Form), MetaCategory.Form);
        if (formMetadata == null) {
            return null;
        }
        List<ControlAp<?>> apList = formMetadata.getItems();
        // The item list returned by getItems is sorted in place and then returned. Controls with a
        // null parent id come first, the rest are ordered by parent id with compareTo, and ties
        // are broken by index. Example: (parent null, index 2), (parent B, index 0), (parent A,
        // index 5) sorts to null, A, B.
        Collections.sort(apList, new Comparator<ControlAp<?>>() {
            @Override
            public int compare(ControlAp<?> o1, ControlAp<?> o2) {
                int compareValue;
                if (o1.getParentId() == null && o2.getParentId() == null) {
                    compareValue = 0;
                } else if (o1.getParentId() == null && o2.getParentId() != null) {
                    compareValue = -1;
                } else if (o1.getParentId() != null && o2.getParentId() == null) {
                    compareValue = 1;
                } else {
                    compareValue = o1.getParentId().compareTo(o2.getParentId());
                }

                if (compareValue != 0) {
                    return compareValue;
                }

                return Integer.compare(o1.getIndex(), o2.getIndex());
            }
        });
        return apList;
    }

    /**
     * 查询元数据版本号
     *
     * @param number
     * @param metaCategory
     * @return Long
     */
    public static Long getMetaVersion(String number, MetaCategory metaCategory) {
        // The number is resolved to an id in the given category, and that id is matched against
        // the FID column of the form design table.
        String id = MetadataDao.getIdByNumber(number, metaCategory);
        String sql = "select fversion from T_META_FORMDESIGN where FID = ?";
        Object[] params = new Object[] {id};
        // Starts at 0, so a number with no row gives a version of 0; if several rows match, the
        // value of the last row read wins.
        Long version = 0L;
        try (DataSet rs = HRDBUtil.queryDataSet("getMetaVersion", new DBRoute("sys.meta"), sql, params);) {
            while (rs.hasNext()) {
                Row data = rs.next();
                version = data.getLong("fversion");
            }
        }
        return version;
    }

    /**
     * 获取区间类型字段
     * 
     * @param entityNumber
     * @return List<EntityItem<?>>
     */
    public static List<EntityItem<?>> getRangeFieldItems(String entityNumber) {
        EntityMetadata entityMetadata =
            (EntityMetadata) MetadataDao.readRuntimeMeta(MetadataDao.getIdByNumber(entityNumber, MetaCategory.Entity), MetaCategory.Entity);
        if (entityMetadata == null) {
            return null;
        }
        List<EntityItem<?>> entityItemList = entityMetadata.getItems();
        List<EntityItem<?>> rangeFieldItemList = new ArrayList<>(entityItemList.size());
        for (EntityItem<?> item : entityItemList) {
            // Only date-range and time-range fields are collected; every other item type is
            // skipped.
            if (item instanceof DateRangeField || item instanceof TimeRangeField) {
                rangeFieldItemList.add(item);
            }
        }
        return rangeFieldItemList;
    }

    /**
     * 查询实体对应的数据表名
     *
     * @param number
     * @return String
     */
    public static String getMetaTableName(String number) {
        String sql = "select ftablename from t_meta_entityinfo where FID = ?";
        // The number passed in is bound directly as the FID value, with no id lookup first.
        Object[] params = new Object[] {number};
        // Returns an empty string when no row matches, and the last row read when several do.
        String tableName = "";
        try (DataSet rs = HRDBUtil.queryDataSet("getMetaTableName", new DBRoute("sys.meta"), sql, params);) {
            while (rs.hasNext()) {
                Row data = rs.next();
                tableName = data.getString("ftablename");
            }
        }
        return tableName;
    }

    /**
     * 根据数据表名查询实体编码列表
     *
     * @param tableName
     * @return List
     */
    public static List<String> getEntityNumberListByTableName(String tableName) {
        // Lists the FID of every entity row whose table name equals the argument, so entities that
        // share one table all appear in the result.
        String sql = "select FID from t_meta_entityinfo where ftablename = ?";
        Object[] params = new Object[] {tableName};
        List<String> entityNumberList = new ArrayList<>();
        try (DataSet rs = HRDBUtil.queryDataSet("getMetaTableName", new DBRoute("sys.meta"), sql, params);) {
            while (rs.hasNext()) {
                Row data = rs.next();
                String entityNumber = data.getString("FID");
                entityNumberList.add(entityNumber);
            }
        }
        return entityNumberList;
    }

    /**
     * 获取相同数据表的编码FID列表
     * 
     * @param entityNumber
     * @return Set
     */
    public static Set<String> getEntityNumberBySameTableName(String entityNumber) {
        // The table self-join yields every entity that shares the given entity's table, the entity
        // itself included when it has a row. Because it is a left join, an entity row with a null
        // table name gives one row with a null b.fid, which adds null to the set.
        String sql =
            "select b.fid,b.ftablename from t_meta_entityinfo a\n" + "left join t_meta_entityinfo b on a.ftablename = b.ftablename\n"
                + "where a.fid=?";
        Object[] params = new Object[] {entityNumber};
        Set<String> entityNumberList = new HashSet<>(AppConstants.MAP_SIZE);
        try (DataSet rs = HRDBUtil.queryDataSet("getMetaTableName", new DBRoute("sys.meta"), sql, params);) {
            while (rs.hasNext()) {
                Row data = rs.next();
                String dbEntityNumber = data.getString("FID");
                entityNumberList.add(dbEntityNumber);
            }
        }
        return entityNumberList;
    }

    /**
     * @Description 从字段属性集合中查找与编码相等的字段
     *              1、字段编码相等
     *              2、都是基础资料字段
     *              3、都是基础资料子字段
     * @param sourceDataEntityType
     * @param sourceFieldNumber
     * @return kd.bos.dataentity.metadata.IDataEntityProperty
     */
    public static IDataEntityProperty getItemFromProps(IDataEntityType sourceDataEntityType, String sourceFieldNumber) {
        // The first property in collection order wins. Top-level names are compared without regard
        // to case and are checked before descending into an entry, so an entry whose own name
        // matches is returned itself. Returns null when nothing matches.
        DataEntityPropertyCollection props = sourceDataEntityType.getProperties();
        for (IDataEntityProperty prop : props) {
            if (sourceFieldNumber.equalsIgnoreCase(prop.getName())) {
                return prop;
            }
            if (prop instanceof EntryProp) {
                IDataEntityProperty iDataEntityProperty = getEntryOrSubProperty(sourceFieldNumber, (EntryProp)prop);
                if (iDataEntityProperty != null) {
                    return iDataEntityProperty;
                }
            }
        }
        return null;
    }

    /**
     * @Description 获取单据体或子单据体中和sourceFieldNumber相等的字段
     * @param sourceFieldNumber
     * @param prop
     * @return kd.bos.dataentity.metadata.IDataEntityProperty
     */
    private static IDataEntityProperty getEntryOrSubProperty(String sourceFieldNumber, EntryProp prop) {
        // Inside an entry, only BasedataProp and MulBasedataProp properties with an exact,
        // case-sensitive name match are returned. Other field types never match here.
        DataEntityPropertyCollection entryItemTypeCol = prop.getItemType().getProperties();
        for (IDataEntityProperty iDataEntityProperty : entryItemTypeCol) {
            if (iDataEntityProperty instanceof BasedataProp && sourceFieldNumber.equals(iDataEntityProperty.getName())) {
                return iDataEntityProperty;
            }
            if (iDataEntityProperty instanceof MulBasedataProp && sourceFieldNumber.equals(iDataEntityProperty.getName())) {
                return iDataEntityProperty;
            }
            if (iDataEntityProperty instanceof SubEntryProp) {
                // Descends exactly one level into sub-entries, and only BasedataProp matches
                // there, not MulBasedataProp.
                DataEntityPropertyCollection subProCol = ((SubEntryProp)iDataEntityProperty).getItemType().getProperties();
                for (IDataEntityProperty subPro : subProCol) {
                    if (subPro instanceof BasedataProp && sourceFieldNumber.equals(subPro.getName())) {
                        return subPro;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据字段number获取字段的IDataEntityProperty
     * 
     * @param mainEntityType
     * @param fieldNumber
     * @return kd.bos.dataentity.metadata.IDataEntityProperty
     */
    public static IDataEntityProperty getFieldEntityPropertyByFieldNum(MainEntityType mainEntityType, String fieldNumber) {
        // 获取所有字段的IDataEntityProperty
        Map<String, IDataEntityProperty> allFieldPropertyMap = mainEntityType.getAllFields();
        // getAllFields is keyed by field name, so an unknown field number gives null.
        return allFieldPropertyMap.get(fieldNumber);
    }

    /**
     * 获取ItemClassProp类型分录对应的字段名
     * 
     * @param mainEntityType
     * @param fieldNumber
     * @return java.lang.String
     */
    public static String getItemClassTypeProName(MainEntityType mainEntityType, String fieldNumber) {
        IDataEntityProperty property = getFieldEntityPropertyByFieldNum(mainEntityType, fieldNumber);
        // A missing field or one that is not an ItemClassProp gives an empty string, which is what
        // isF7ItemClass tests for.
        if (property instanceof ItemClassProp) {
            ItemClassProp itemClassProp = (ItemClassProp)property;
            return itemClassProp.getTypePropName();
        }
        return "";
    }

    /**
     * 校验实体是否支持数据范围
     * @param entityNumber 实体编码
     * @return boolean
     */
    public static boolean checkBaseDataCtrl(final String entityNumber) {
        return BaseDataServiceHelper.checkBaseDataCtrl(entityNumber);
    }


    /**
     * 查询实体是否为历史数据表
     *
     * @param entityNumber 实体编码
     * @return boolean
     */
    public static boolean hisEntity(String entityNumber) {
        String entityTpl = HisModelController.getInstance().entityInhRelation(entityNumber);
        // Any template other than the common template counts as a history entity, including a null
        // result from the relation lookup.
        return !EnumEntityTpl.COMMON_TPL.getNumber().equals(entityTpl);
    }

    /**
     * 解析元数据实体对象
     *
     * @param uniqueFieldKey 唯一编码字段
     * @param entityNumber   实体编码
     * @return {@link MetadataInfoParam}
     */
    public static MetadataInfoParam parseMetadataInfo(String uniqueFieldKey, String entityNumber) {
        // 当前实体的最大查询类型
        MainEntityType mainEntityType = getMainEntityType(entityNumber);
        // 数据实体属性的名称
        List<String> queryFileNameList = Lists.newArrayListWithExpectedSize(mainEntityType.getProperties().size());
        // The three maps are sized from the top-level property count, and billEntryFieldMap
        // collects one field map per entry, keyed by entry name.
        Map<String, IDataEntityProperty> fieldNameAndTypeMap = Maps.newHashMapWithExpectedSize(mainEntityType.getProperties().size());
        Map<String, String> baseDataFieldNameAndRealFieldNameMap = Maps.newHashMapWithExpectedSize(mainEntityType.getProperties().size());
        Map<String, Map<String, IDataEntityProperty>> billEntryFieldMap = new HashMap<>(AppConstants.MAP_SIZE);
        mainEntityType.getProperties().forEach(property -> {
            // Base-data fields are queried through the sub-field named by uniqueFieldKey. Example:
            // field org with key number gives the query name org.number, and the mapping from org
            // to org.number is recorded.
            if (property instanceof BasedataProp) {
                String queryFieldName = property.getName() + "." + uniqueFieldKey;
                queryFileNameList.add(queryFieldName);
                baseDataFieldNameAndRealFieldNameMap.put(property.getName(), queryFieldName);
            } else if (property instanceof EntryProp) {
                // For an entry, every property of its row type is gathered by name, and the name
                // of the companion "_id" property is noted for each base-data field.
                HashMap<String, IDataEntityProperty> entryPropFieldMap = new HashMap<>(AppConstants.MAP_SIZE);
                List<String> baseFieldIdNumberList = new ArrayList<>();
                // 拿到分录实体
                ((EntryProp)property).getDynamicCollectionItemPropertyType()
                        .getProperties().forEach(pro -> {
                            entryPropFieldMap.put(pro.getName(), pro);
                            if (pro instanceof BasedataProp) {
                                baseFieldIdNumberList.add(pro.getName() + "_id");
                            }
                        });
                // 下面是清洗与ORM映射的基础资料id字段与乱码数据
                baseFieldIdNumberList.forEach(entryPropFieldMap::remove);
                entryPropFieldMap.remove("multilanguagetext");
                billEntryFieldMap.put(property.getName(), entryPropFieldMap);
            } else {
                queryFileNameList.add(property.getName());
            }
            // Every top-level property, base data and entries included, is recorded in
            // fieldNameAndTypeMap under its plain name.
            fieldNameAndTypeMap.put(property.getName(), property);
        });
        // 添加单据体字段
        if (CollectionUtils.isNotEmpty(billEntryFieldMap)) {
            // Entry fields are appended as entry.field after all top-level fields. Their order
            // follows HashMap iteration, not declaration order, and entry base-data fields are
            // added by bare name without uniqueFieldKey.
            billEntryFieldMap.forEach((entryKey, entryFieldMap) -> entryFieldMap.forEach((entryFieldName, entryFieldType) ->
                    queryFileNameList.add(entryKey + "." + entryFieldName)));
        }
        // The top-level "_id" companion of each base-data field was added as a plain query name in
        // the loop above and is removed here. Example: org leaves org.number in the list and drops
        // org_id. List.remove drops only the first occurrence.
        baseDataFieldNameAndRealFieldNameMap.forEach((fieldName, queryFieldName) -> {
            // 清洗基础资料与ORM映射的基础资料id字段
            String targetFieldName = fieldName + "_id";
            fieldNameAndTypeMap.remove(targetFieldName);
            queryFileNameList.remove(targetFieldName);
        });
        // 移除与ORM存在映射的乱码字段
        fieldNameAndTypeMap.remove("multilanguagetext");
        // 移除与ORM存在映射的乱码字段
        queryFileNameList.remove("multilanguagetext");
        // The result carries every collection built above together with the resolved main entity
        // type and the unique key.
        MetadataInfoParam metadataInfoParam = new MetadataInfoParam();
        metadataInfoParam.setEntityNumber(entityNumber);
        metadataInfoParam.setBaseDataFieldNameAndRealFieldNameMap(baseDataFieldNameAndRealFieldNameMap);
        metadataInfoParam.setBillEntryFieldMap(billEntryFieldMap);
        metadataInfoParam.setFieldNameAndTypeMap(fieldNameAndTypeMap);
        metadataInfoParam.setQueryFileNameList(queryFileNameList);
        metadataInfoParam.setMainEntityType(mainEntityType);
        metadataInfoParam.setUniqueFieldKey(uniqueFieldKey);
        return metadataInfoParam;
    }

    /**
     * 根据实体类型以及主键,获取主键与类型主键一致的值
     *
     * @param businessKeys 主键
     * @param entityNumber 实体编码
     * @return {@link List<Object> }
     */
    public static List<Object> getPrimaryKeys(List<String> businessKeys, String entityNumber) {
        MainEntityType mainEntityType = getMainEntityType(entityNumber);
        List<Object> idList = Lists.newArrayListWithExpectedSize(businessKeys.size());
        // When the primary key is a LongProp, each key is parsed with Long.parseLong, so "1001"
        // becomes 1001L and a non-numeric key throws NumberFormatException. Other key types keep
        // the strings unchanged.
        if (mainEntityType.getPrimaryKey() instanceof LongProp) {
            for (String businessKey: businessKeys) {
                idList.add(Long.parseLong(businessKey));
            }
        } else {
            idList.addAll(businessKeys);
        }
        return idList;
    }

    /**
     * 获取实体所有2值引用F7列信息
     * @param entityNumber 实体编码
     * @return {@link Map <String, IDataEntityProperty>}
     */
    public static Map<String, IDataEntityProperty> getAllRefF7EntityProperty(String entityNumber) {
        // An empty number returns an empty map before any metadata lookup.
        if (StringUtils.isEmpty(entityNumber)) {
            return new HashMap<>(0);
        }
        // 当前实体所有表字段
        Map<String, IDataEntityProperty> allFieldPropertyMap = getMainEntityType(entityNumber).getAllFields();
        // 所有F7的IDataEntityProperty
        Map<String, IDataEntityProperty> allRefF7EntityTypeMap = new HashMap<>(AppConstants.MAP_SIZE);
        // 遍历拿到F7字段
        for (Map.Entry<String, IDataEntityProperty> propertyEntry : allFieldPropertyMap.entrySet()) {
            String proName = propertyEntry.getKey();
            IDataEntityProperty proDataEntityProperty = propertyEntry.getValue();
            // F7字段存在别名
            if (StringUtils.isNotEmpty(proDataEntityProperty.getAlias()) && proDataEntityProperty instanceof IBasedataField) {
                allRefF7EntityTypeMap.put(proName,proDataEntityProperty);
            }
        }
        return allRefF7EntityTypeMap;
    }

    /**
     * 获取实体的所有F7字段、对应F7属性
     * @param entityNumber 实体编码
     * @return {@link Map <String, String>}
     */
    public static Map<String, String> getEntityRefF7ProMap(String entityNumber) {
        if (StringUtils.isEmpty(entityNumber)) {
            return new HashMap<>(0);
        }
        // 所有F7字段、对应F7的FID
        Map<String, String> allF7EntityProMap = new HashMap<>(AppConstants.MAP_SIZE);
        // 当前实体所有F7字段
        Map<String, IDataEntityProperty> allRefF7EntityProperty = getAllRefF7EntityProperty(entityNumber);
        for (Map.Entry<String, IDataEntityProperty> propertyEntry : allRefF7EntityProperty.entrySet()) {
            // 拿到F7对应的表实体
            String baseEntityId = ((IBasedataField)propertyEntry.getValue()).getBaseEntityId();
            allF7EntityProMap.put(propertyEntry.getKey(), baseEntityId);
        }
        return allF7EntityProMap;
    }

    /**
     * 校验这个字段是否支持基础资料分类
     *
     * @param entityNumber
     * @param proName
     * @return boolean
     */
    public static boolean isF7ItemClass(String entityNumber, String proName) {
        // 寻找这个分类字段对应的typePropName
        // 兼容处理后的mainEntityType
        String itemClassTypeProName = getItemClassTypeProName(getMainEntityType(entityNumber), proName);
        // Returns true only when the field is an ItemClassProp with a non-empty type property
        // name.
        return StringUtils.isNotEmpty(itemClassTypeProName);
    }
}
