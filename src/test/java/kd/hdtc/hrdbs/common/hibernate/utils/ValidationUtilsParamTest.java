/*
 * Checks ValidationUtils.validate on several parameter beans by comparing the set of failing
 * property names, or property-plus-message strings, with the expected set. A null group checks the
 * default constraints only; MidGroup or NormalGroup add that group's constraints, and the default
 * ones are still checked.
 */
package kd.hdtc.hrdbs.common.hibernate.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import kd.hdtc.hrdbs.common.enums.MetadataGenTypeEnum;
import kd.hdtc.hrdbs.common.hibernate.groups.MidGroup;
import kd.hdtc.hrdbs.common.hibernate.groups.NormalGroup;
import kd.hdtc.hrdbs.common.pojo.metadata.BaseParam;
import kd.hdtc.hrdbs.common.pojo.metadata.FieldParam;
import kd.hdtc.hrdbs.common.pojo.query.QueryField;
import kd.hdtc.hrdbs.common.pojo.query.QueryGenParam;
import kd.hdtc.hrdbs.common.pojo.query.QueryList;
import kd.hdtc.hrdbs.common.pojo.query.RelationCondition;

class ValidationUtilsParamTest {

    /**
     * A TreeSet makes the order of faults irrelevant and collapses duplicates; withMsg decides
     * whether each entry carries its message after a colon.
     */
    private static Set<String> check(Object obj, Class<?> group, boolean withMsg) {
        Set<String> set = new TreeSet<>();
        ValidationUtils.validate(obj, group)
                .forEach(r -> set.add(r.getProperty() + (withMsg ? ": " + r.getMsg() : "")));
        return set;
    }

    /**
     * Fills every field the default group checks, so each test can spoil one field at a time; the
     * empty bizUnitId still passes.
     */
    private static BaseParam base(String number) {
        BaseParam p = new BaseParam();
        p.setParentId("0");
        p.setType(MetadataGenTypeEnum.NORMAL_METADATA);
        p.setMetadataNumber(number);
        p.setMetadataName("人员");
        p.setBizUnitId("");
        p.setModelType("BaseFormModel");
        return p;
    }

    @Test
    void validateReportsEachFaultWithMessageAndProperty() {
        assertEquals(Set.of(), check(base("hr_person1"), null, true));
        assertEquals(Set.of("metadataNumber: BaseParam prop metadataNumber cannot be empty"),
                check(base(null), null, true));
    }

    @Test
    void metadataNumberAndBlankRules() {
        // The length limit is 25: 26 characters fail and 25 pass.
        assertEquals(Set.of("metadataNumber: The metadata identifier exceeds the maximum length 25,Please check"),
                check(base("a".repeat(26)), null, true));
        assertEquals(Set.of(), check(base("a".repeat(25)), null, true));
        assertEquals(Set.of("metadataNumber: The encoding can only be lowercase letters, digits, and underline"
                + " '_',Please check"), check(base("Hr_person"), null, true));
        BaseParam blanks = base("hr_person");
        blanks.setParentId(" ");
        blanks.setMetadataName("");
        // A single space counts as blank for parentId, as the empty string does for metadataName.
        assertEquals(Set.of("metadataName", "parentId"), check(blanks, null, false));
    }

    @Test
    void groupsReachTheirConstraintsAndDefaultIsAlwaysChecked() {
        BaseParam p = base("hr_person");
        // MidGroup adds the refEntityNumber check, while NormalGroup adds nothing this filled
        // BaseParam fails.
        assertEquals(Set.of("refEntityNumber: BaseParam prop refEntityNumber cannot be empty"),
                check(p, MidGroup.class, true));
        assertEquals(Set.of(), check(p, NormalGroup.class, false));

        FieldParam f = new FieldParam();
        // name fails under every group, containerNumber and oldNumber only under MidGroup, type
        // only under NormalGroup.
        assertEquals(Set.of("containerNumber", "name", "oldNumber"), check(f, MidGroup.class, false));
        assertEquals(Set.of("name", "type"), check(f, NormalGroup.class, false));
        assertEquals(Set.of("name"), check(f, null, false));
        f.setName("部门");
        f.setType("");
        f.setContainerNumber("");
        f.setOldNumber("");
        // Empty strings satisfy the MidGroup checks on containerNumber and oldNumber.
        assertEquals(Set.of(), check(f, MidGroup.class, false));
    }

    @Test
    void queryParamsValidate() {
        QueryGenParam q = new QueryGenParam();
        q.setNumber("q".repeat(37));
        // number is also held to a 36-character limit, which 37 characters break.
        assertEquals(Set.of("appId", "mainEntity", "name", "number", "queryFieldList", "subQueryEntityList", "unit"),
                check(q, null, false));
        assertTrue(check(q, null, true).contains("number: The number exceeds the maximum length 36,Please check"));

        QueryList list = new QueryList();
        assertEquals(Set.of("listName", "listNumber", "relQueryListNumber"), check(list, null, false));
        list.setListNumber("l".repeat(26));
        // pluginList is reported only once it is set to null, so a new QueryList passes that
        // check.
        list.setPluginList(null);
        Set<String> msgs = check(list, null, true);
        assertTrue(msgs.contains("listNumber: The listNumber exceeds the maximum length 25,Please check"));
        assertTrue(msgs.contains("pluginList: QueryList prop pluginList cannot be empty"));

        assertEquals(Set.of("fieldName", "fieldNumber", "queryEntity"), check(new QueryField(), null, false));
        // RelationCondition's four property checks are reached under MidGroup.
        assertEquals(Set.of("mainEntityProp", "mainEntityPropName", "subEntityProp", "subEntityPropName"),
                check(new RelationCondition(), MidGroup.class, false));
    }
}
