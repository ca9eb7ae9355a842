/*
 * Tests MetadataGenParamUtils in two areas. One is merging a field's own rule map over the default
 * normal-field rules. The other is linking base-data property fields to the base-data field that
 * their baseDataNumber names. Top-level fields and entry fields are resolved separately, and a
 * lookup stays inside the list that holds the property field.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.hdtc.hrdbs.common.pojo.metadata.EntryParam;
import kd.hdtc.hrdbs.common.pojo.metadata.FieldParam;
import kd.hdtc.hrdbs.common.pojo.metadata.MetadataGenParam;

class MetadataGenParamUtilsTest {

    /**
     * Default normal-field rules, built once and shared by all tests;
     * mergeWithoutOwnOrDefaultRules checks that merging leaves them unchanged.
     */
    private static final Map<String, Object> DEFAULTS =
            MetadataGenParamUtils.getDefaultParam().getBaseParam().getNormalFieldRuleMap();

    /**
     * Builds a field whose rule map holds only baseDataNumber, which is null for plain base-data
     * fields.
     */
    private static FieldParam field(String number, String type, String baseDataNumber) {
        FieldParam f = new FieldParam();
        f.setNumber(number);
        f.setType(type);
        f.setFieldRuleMap(Maps.newHashMap());
        f.getFieldRuleMap().put("baseDataNumber", baseDataNumber);
        return f;
    }

    @Test
    void defaultRulesMergeUnderOwnRules() {
        FieldParam f = new FieldParam();
        f.setFieldRuleMap(Maps.newHashMap(Map.of("Hidden", true, "Width", 80)));
        // Own values win: Hidden and Width come from the field, and every other key comes from the
        // defaults.
        Map<String, Object> merged = f.getFieldRuleMargeDefault(DEFAULTS);
        Map<String, Object> expected = Maps.newHashMap(DEFAULTS);
        expected.put("Hidden", true);
        expected.put("Width", 80);
        assertEquals(expected, merged);
    }

    @Test
    void mergeWithoutOwnOrDefaultRules() {
        // With no own rules, the result equals the defaults but is a separate map, as the put
        // below shows.
        Map<String, Object> merged = new FieldParam().getFieldRuleMargeDefault(DEFAULTS);
        assertEquals(DEFAULTS, merged);
        merged.put("Hidden", true);
        assertEquals(false, DEFAULTS.get("Hidden"));
        // Null or empty defaults give null rather than an empty map.
        assertNull(new FieldParam().getFieldRuleMargeDefault(null));
        assertNull(new FieldParam().getFieldRuleMargeDefault(Maps.newHashMap()));
    }

    @Test
    void baseDataPropFieldsResolveTheirReference() {
        MetadataGenParam param = new MetadataGenParam();
        FieldParam dept = field("dept", "BasedataField", null);
        FieldParam deptName = field("deptname", "BasedataPropField", "dept");
        FieldParam orgName = field("orgname", "BasedataPropField", "org");
        param.setFieldParamList(Lists.newArrayList(dept, deptName, orgName));
        // deptname links to the very dept object in the list. orgname names no field in the list,
        // yet it still gets a base-data param numbered org.
        MetadataGenParamUtils.handleBaseDataPropParam(param);
        assertSame(dept, deptName.getBaseDataFieldParam());
        assertEquals("org", orgName.getBaseDataFieldParam().getNumber());
    }

    @Test
    void entryFieldsResolveOnlyWithinTheirEntry() {
        MetadataGenParam param = new MetadataGenParam();
        param.getFieldParamList().add(field("dept", "BasedataField", null));
        EntryParam entry = new EntryParam();
        FieldParam job = field("job", "BasedataField", null);
        FieldParam jobName = field("jobname", "BasedataPropFieldName", "job");
        // References the top-level dept, which a field inside an entry cannot see.
        FieldParam entryDeptName = field("edeptname", "BasedataPropField", "dept");
        entry.setFieldParamList(Lists.newArrayList(job, jobName, entryDeptName));
        EntryParam other = new EntryParam();
        // Names job, which lives only in the first entry.
        FieldParam otherJobName = field("ojobname", "BasedataPropField", "job");
        other.getFieldParamList().add(otherJobName);
        param.setEntryParamList(Lists.newArrayList(entry, other));
        MetadataGenParamUtils.handleBaseDataPropParam(param);
        // BasedataPropFieldName fields are linked too. Inside entries, a reference that names no
        // field of the same entry stays null, unlike the top-level case, which builds a param for
        // org.
        assertSame(job, jobName.getBaseDataFieldParam());
        assertNull(entryDeptName.getBaseDataFieldParam());
        assertNull(otherJobName.getBaseDataFieldParam());
        // A null param returns without throwing.
        MetadataGenParamUtils.handleBaseDataPropParam(null);
    }
}
