/*
 * Builds and fills in parameter objects used to generate entity metadata fields. getDefaultParam
 * gives a MetadataGenParam whose base parameters carry a fixed rule map for ordinary fields.
 * handleBaseDataPropParam links each base-data-property field to the field parameter whose number
 * matches that field's baseDataNumber rule. It does this first for the top-level fields and then,
 * through handleBaseDataPropEntry, inside each entry's own field list.
 */
package kd.hdtc.hrdbs.common.util;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.hdtc.hrdbs.common.pojo.NodeParam;
import kd.hdtc.hrdbs.common.pojo.metadata.BaseParam;
import kd.hdtc.hrdbs.common.pojo.metadata.EntryParam;
import kd.hdtc.hrdbs.common.pojo.metadata.FieldParam;
import kd.hdtc.hrdbs.common.pojo.metadata.MetadataGenParam;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 元数据生成字段工具类
 */
public class MetadataGenParamUtils {

    /**
     * 普通字段规则参数构建
     */
    private static final Map<String, Object> NORMAL_RULE = ImmutableMap.<String, Object>builder()
            .put("MustInput", Boolean.FALSE)
            .put("Hidden", Boolean.FALSE)
            .put("EmptyText", "")
            .put("LockedEmptyTip", "")
            .put("Suffix", "")
            .put("Importable", Boolean.TRUE)
            .put("Features", Maps.newHashMap())
            .build();

    /**
     * 获取默认简单字段规则构建参数
     *
     * @return 返回值
     */
    public static MetadataGenParam getDefaultParam() {
        // Only the base parameters are set; field and entry lists are left as the MetadataGenParam
        // constructor makes them.
        MetadataGenParam metadataGenParam = new MetadataGenParam();
        metadataGenParam.setBaseParam(buildDefault());
        return metadataGenParam;
    }

    /**
     * 基础资料的属性字段处理
     *
     * @param metadataGenParam 元数据生产参数
     */
    public static void handleBaseDataPropParam(MetadataGenParam metadataGenParam) {
        if (metadataGenParam == null) {
            return;
        }
        List<FieldParam> fieldParamList = metadataGenParam.getFieldParamList();
        if (CollectionUtils.isNotEmpty(fieldParamList)) {
            // Numbers map to field parameters, and on a duplicate number the later one wins.
            Map<String, FieldParam> fieldParamMap = fieldParamList.stream()
                    .collect(Collectors.toMap(NodeParam::getNumber, fieldParam -> fieldParam, (a, b) -> b));
            for (FieldParam fieldParam : metadataGenParam.getFieldParamList()) {
                // At top level the type must equal BasedataPropField exactly, while entries also
                // accept any type that starts with it.
                if ("BasedataPropField".equals(fieldParam.getType())) {
                    String baseDataNumber = (String) fieldParam.getFieldRuleMap().get("baseDataNumber");
                    // An unknown but non-empty baseDataNumber gets a placeholder FieldParam with
                    // only its number set. For example, baseDataNumber "X" with no field "X" links
                    // to a new FieldParam numbered "X".
                    if (HRStringUtils.isNotEmpty(baseDataNumber) && fieldParamMap.get(baseDataNumber) == null) {
                        FieldParam templateBaseDataFieldParam = new FieldParam();
                        templateBaseDataFieldParam.setNumber(baseDataNumber);
                        fieldParam.setBaseDataFieldParam(templateBaseDataFieldParam);
                    } else {
                        // A known number links to that field, for example fields A and B with B's
                        // baseDataNumber "A" makes B point to A. An empty number sets null.
                        fieldParam.setBaseDataFieldParam(fieldParamMap.get(baseDataNumber));
                    }
                }
            }
        }
        List<EntryParam> entryParamList = metadataGenParam.getEntryParamList();
        if (CollectionUtils.isNotEmpty(entryParamList)) {
            for (EntryParam entryParam : entryParamList) {
                // Each entry is matched only against its own field list, not against the top-level
                // fields.
                handleBaseDataPropEntry(entryParam.getFieldParamList());
            }
        }

    }

    /**
     * 子实体的属性字段处理
     *
     * @param fieldParamList 基础字段参数
     */
    private static void handleBaseDataPropEntry(List<FieldParam> fieldParamList) {
        if (CollectionUtils.isEmpty(fieldParamList)) {
            return;
        }
        Map<String, FieldParam> fieldParamMap = fieldParamList.stream()
                .collect(Collectors.toMap(NodeParam::getNumber, fieldParam -> fieldParam, (a, b) -> b));
        for (FieldParam fieldParam : fieldParamList) {
            if (fieldParam.getType().startsWith("BasedataPropField")) {
                String baseDataNumber = (String) fieldParam.getFieldRuleMap().get("baseDataNumber");
                // Inside an entry no placeholder is made, so an unknown baseDataNumber sets null.
                fieldParam.setBaseDataFieldParam(fieldParamMap.get(baseDataNumber));
            }
        }
    }

    /**
     * 构建一个参数
     *
     * @return {@link BaseParam}
     */
    private static BaseParam buildDefault() {
        BaseParam baseParam = new BaseParam();
        // Every default BaseParam shares the same immutable NORMAL_RULE map, so putting into it
        // throws UnsupportedOperationException.
        baseParam.setNormalFieldRuleMap(NORMAL_RULE);
        return baseParam;
    }
}
