/*
 * Tests DynamicObjectCompareUtils on pairs of fixture objects, checking which listed fields are
 * reported changed and with which old and new values. Each field type keeps its own rule: dates
 * compare to the second, base data by id, collection rows by their set of ids, multi-language text
 * per language, and large text in full; fieldCompare returns null for an unchanged field.
 */
package kd.hdtc.hrdbs.common.util;

import static kd.hdtc.hrdbs.common.util.platform.DynamicObjectFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.metadata.entity.commonfield.ComboField;
import kd.bos.metadata.entity.commonfield.MulComboField;
import kd.hdtc.hrdbs.common.util.platform.DynamicObjectUtils;
import kd.hr.hbp.business.log.FieldModifyInfo;

class DynamicObjectCompareUtilsTest {

    /**
     * Passing a shorter list limits the report to those fields.
     */
    private static final List<String> ALL = Arrays.asList("name", "remark", "birth", "sex", "title", "org", "tags");

    /**
     * org and each tag index pick from the fixture's ORGS array, and every tag becomes a new row
     * of the tags collection.
     */
    private static DynamicObject obj(String name, long millis, Object sex, LocaleString title, int org, int... tags) {
        DynamicObject obj = new DynamicObject(TYPE);
        obj.set("name", name);
        obj.set("birth", new Date(millis));
        obj.set("sex", sex);
        obj.set("title", title);
        obj.set("org", ORGS[org]);
        for (int tag : tags) {
            obj.getDynamicObjectCollection("tags").add(tagRow(ORGS[tag]));
        }
        return obj;
    }

    private static LocaleString lang(String zh, String en) {
        LocaleString text = new LocaleString(zh);
        text.put("en_US", en);
        return text;
    }

    private static Map<String, FieldModifyInfo> changes(DynamicObject newObj, DynamicObject oldObj, List<String> fields) {
        return DynamicObjectCompareUtils.getEntityModifyInfo(newObj, oldObj, fields).getFieldModifyInfos();
    }

    @Test
    void reportsListedChangedFields() {
        // Only name, sex and org differ between the two objects.
        DynamicObject oldObj = obj("a", 1_000_000L, "1", lang("x", "y"), 0, 0);
        DynamicObject newObj = obj("b", 1_000_000L, "2", lang("x", "y"), 1, 0);
        Map<String, FieldModifyInfo> changes = changes(newObj, oldObj, ALL);
        assertEquals(new HashSet<>(Arrays.asList("name", "sex", "org")), changes.keySet());
        FieldModifyInfo name = changes.get("name");
        // Old value, new value, the fixture's caption and the field name, in that order.
        assertEquals(Arrays.asList("a", "b", "cap_name", "name"),
            Arrays.asList(name.getOldValue(), name.getNewValue(), name.getCaption(), name.getFieldName()));
        // Base data values are reported as the very objects the fields hold.
        assertSame(ORGS[0], changes.get("org").getOldValue());
        assertSame(ORGS[1], changes.get("org").getNewValue());
        assertEquals(Collections.singleton("sex"), changes(newObj, oldObj, Collections.singletonList("sex")).keySet());
    }

    @Test
    void eachTypeFollowsItsRule() {
        // same second, same org id in another object, same tag ids in other order, both empty combo
        DynamicObject oldObj = obj("a", 1_000_100L, "", lang("x", "y"), 0, 0, 1);
        DynamicObject newObj = obj("a", 1_000_900L, null, lang("x", "y"), 0, 1, 0);
        DynamicObject sameOrg = new DynamicObject(ORG);
        sameOrg.set("id", 11L);
        newObj.set("org", sameOrg);
        assertTrue(changes(newObj, oldObj, ALL).isEmpty());
        // a whole second, tag set, combo to a value, other language, large text past 255
        DynamicObject changed = obj("a", 1_001_000L, "1", lang("x", "z"), 0, 0, 2);
        DynamicObjectUtils.setBigText(oldObj, "remark", "b".repeat(300));
        DynamicObjectUtils.setBigText(changed, "remark", "b".repeat(299) + "c");
        // remark counts as changed though both texts share their first 299 characters, so the text
        // is compared in full, not cut at 255.
        assertEquals(new HashSet<>(Arrays.asList("birth", "sex", "title", "tags", "remark")),
            changes(changed, oldObj, ALL).keySet());
        // one side missing counts as a change
        Map<String, FieldModifyInfo> gone = changes(new DynamicObject(TYPE), oldObj, ALL);
        // sex is absent because the old empty combo value and the unset new one count as equal.
        assertEquals(new HashSet<>(Arrays.asList("name", "birth", "org", "remark", "title", "tags")), gone.keySet());
        assertEquals("x", gone.get("title").getOldValue());
        // Multi-language text is reported by its default string, x here, and the unset side as
        // null.
        assertNull(gone.get("title").getNewValue());
    }

    @Test
    void subclassesTakeTheirOwnCompare() {
        DynamicObject oldObj = obj("a", 0L, "", null, 0);
        DynamicObject newObj = obj("a", 0L, null, null, 0);
        // ComboField treats empty and null as unchanged and returns null, while MulComboField
        // reports them as a change with the values as stored.
        assertNull(DynamicObjectCompareUtils.fieldCompare(item(new ComboField(), "sex", false), oldObj, newObj));
        FieldModifyInfo mulCombo = DynamicObjectCompareUtils.fieldCompare(item(new MulComboField(), "sex", false),
            oldObj, newObj);
        assertEquals("", mulCombo.getOldValue());
        assertNull(mulCombo.getNewValue());
    }
}
