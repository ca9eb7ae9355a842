/*
 * Checks DynamicObjectUtils against the fixture's person type. It covers the field names listed
 * for the page and the split of large text between a field and its _tag companion. It covers audit
 * stamps taken from the hrdbs.userId system property, copying with and without primary keys,
 * flattening to a map of simple values, and replacing multi-basedata rows. source() builds one
 * filled person with two tags and two entry rows, and several tests start from it. The static
 * import of the fixture triggers its registration on first use.
 */
package kd.hdtc.hrdbs.common.util.platform;

import static kd.hdtc.hrdbs.common.util.platform.DynamicObjectFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hdtc.hrdbs.common.exception.HRDBSBizException;
import kd.hdtc.hrdbs.common.util.DateTimeUtils;

class DynamicObjectUtilsFieldTest {

    /**
     * A set makes the comparison ignore the order in which fields are listed.
     */
    private static Set<String> split(String fields) {
        return new HashSet<>(Arrays.asList(fields.split(",")));
    }

    @Test
    void selectFieldsOfPage() {
        // The expected set holds the stored main and entry fields, but not the page number or
        // calc.
        Set<String> plain = split("id,name,remark,birth,sex,title,org,tags,etext,eorg,edate");
        // Passing false leaves out remark_tag; the one-argument call below is expected to add it
        // and to tolerate the leading space.
        assertEquals(plain, split(DynamicObjectUtils.getFieldByPage(PAGE, false)));
        plain.add("remark_tag");
        assertEquals(plain, split(DynamicObjectUtils.getFieldByPage(" " + PAGE)));
        // This is an exact string comparison, so designer order is checked too: page key first,
        // then the main fields, with no entry fields and no calc.
        assertEquals(PAGE + ",name,remark,birth,sex,title,org,tags", DynamicObjectUtils.getCurrentPageField(PAGE));
    }

    @Test
    void bigTextKeeps255InFieldAndAllInTag() {
        DynamicObject obj = new DynamicObject(TYPE);
        // The text has 300 characters, 299 a's and a final z, so the z shows whether the full text
        // survived.
        String txt = "a".repeat(299) + "z";
        DynamicObjectUtils.setBigText(obj, "remark", txt);
        // The field keeps the first 255 characters, all a's, while the tag holds all 300.
        assertEquals(txt.substring(0, 255), obj.get("remark"));
        assertEquals(txt, obj.get("remark_tag"));
        assertEquals(txt, DynamicObjectUtils.getBigText(obj, "remark"));
        DynamicObjectUtils.clearBigText(obj, "remark");
        // Clearing leaves an empty string in the field but null in the tag.
        assertEquals("", obj.get("remark"));
        assertNull(obj.get("remark_tag"));
        assertEquals("", DynamicObjectUtils.getBigText(obj, "remark"));
        // exactly 255 characters stay in the field alone; a stale short tag is not read
        DynamicObjectUtils.setBigText(obj, "remark", txt.substring(0, 255));
        assertNull(obj.get("remark_tag"));
        obj.set("remark_tag", "old");
        assertEquals(txt.substring(0, 255), DynamicObjectUtils.getBigText(obj, "remark"));
    }

    @Test
    void auditStampsUseContextUserAndOneTime() {
        // The user id is read from this property, so it is set before the calls and cleared in
        // finally to keep other tests unaffected.
        System.setProperty("hrdbs.userId", "4242");
        try {
            DynamicObject obj = new DynamicObject(TYPE);
            DynamicObjectUtils.addAuditInfo(obj);
            assertEquals(4242L, obj.get("creator_id"));
            assertEquals(4242L, obj.get("modifier_id"));
            assertNotNull(obj.get("createtime"));
            // assertSame shows both stamps are one Date object, so creation and modification times
            // are identical.
            assertSame(obj.get("createtime"), obj.get("modifytime"));
            DynamicObject mod = new DynamicObject(TYPE);
            DynamicObjectUtils.addModifyAuditInfo(mod);
            assertEquals(4242L, mod.get("modifier_id"));
            assertNotNull(mod.get("modifytime"));
            // Only the modifier fields are stamped; the creator stays unset.
            assertNull(mod.get("creator_id"));
        } finally {
            System.clearProperty("hrdbs.userId");
        }
    }

    private static DynamicObject source() {
        DynamicObject from = new DynamicObject(TYPE);
        from.set("id", 7L);
        from.set("name", "n");
        from.set("org", ORGS[0]);
        // The value is 10000 days after the epoch plus 1234 ms; the map is expected to hold it
        // formatted to whole seconds.
        from.set("birth", new Date(86_400_000L * 10000 + 1234));
        from.getDynamicObjectCollection("tags").add(tagRow(ORGS[0]));
        from.getDynamicObjectCollection("tags").add(tagRow(ORGS[1]));
        from.getDynamicObjectCollection("entry").add(entryRow(71L, "e1"));
        from.getDynamicObjectCollection("entry").add(entryRow(72L, "e2"));
        return from;
    }

    private static List<Object> rowIds(DynamicObject obj) {
        return obj.getDynamicObjectCollection("entry").stream().map(r -> r.get("id")).collect(Collectors.toList());
    }

    @Test
    void copyCopiesValuesPkAndEntryIds() {
        DynamicObject from = source();
        DynamicObject to = new DynamicObject(TYPE);
        // The two-argument copy carries the primary key and the entry row ids, as copy with true
        // does.
        DynamicObjectUtils.copy(from, to);
        assertEquals(7L, to.get("id"));
        assertEquals("n", to.get("name"));
        assertEquals(Arrays.asList(71L, 72L), rowIds(to));
        assertEquals("e2", to.getDynamicObjectCollection("entry").get(1).get("etext"));
    }

    @Test
    void copyWithoutPkLeavesIds() {
        DynamicObject to = new DynamicObject(TYPE);
        DynamicObjectUtils.copy(source(), to, false);
        assertNull(to.get("id"));
        assertEquals("n", to.get("name"));
        // The rows are still copied, but each has a null id.
        assertEquals(Arrays.asList(null, null), rowIds(to));
        DynamicObjectUtils.copy(source(), to, true);
        assertEquals(7L, to.get("id"));
        // Two ids rather than four show that the second copy replaced the entry rows instead of
        // appending to them.
        assertEquals(Arrays.asList(71L, 72L), rowIds(to));
    }

    @Test
    void simpleValueMapByNumber() {
        DynamicObject from = source();
        // Only the first entry row gets edate.
        from.getDynamicObjectCollection("entry").get(0).set("edate", new Date(86_400_000L * 10000));
        Map<String, Object> map = DynamicObjectUtils.convertDynamicObjectToSimpleValueMap(from, "number");
        String birth = DateTimeUtils.format((Date)from.get("birth"), "yyyy-MM-dd HH:mm:ss");
        String edate = DateTimeUtils.format(new Date(86_400_000L * 10000), "yyyy-MM-dd HH:mm:ss");
        assertEquals(7L, map.get("id"));
        assertEquals("n", map.get("name"));
        // Basedata values are flattened to the named property, so ORGS[0] becomes "O1" and the
        // tags become their numbers in row order.
        assertEquals("O1", map.get("org"));
        assertEquals(Arrays.asList("O1", "O2"), map.get("tags"));
        assertEquals(birth, map.get("birth"));
        assertFalse(map.containsKey("edate"));
        Map<String, Object> row1 = new HashMap<>(Map.of("id", 71L, "etext", "e1", "eorg", "O3", "edate", edate));
        // row2 has no edate key, so an unset value is expected to be left out of the row map, not
        // mapped to null.
        Map<String, Object> row2 = new HashMap<>(Map.of("id", 72L, "etext", "e2", "eorg", "O3"));
        assertEquals(Arrays.asList(row1, row2), map.get("entry"));
        // A null object gives an empty map, not null.
        assertTrue(DynamicObjectUtils.convertDynamicObjectToSimpleValueMap(null, "number").isEmpty());
    }

    private static Object tagNumbers(DynamicObject obj) {
        return DynamicObjectUtils.convertDynamicObjectToSimpleValueMap(obj, "number").get("tags");
    }

    @Test
    void mulBasedataByIdsAndNumbers() {
        DynamicObject obj = source();
        DynamicObjectUtils.setMulBasedataValue(obj, "tags", 11L, 13L);
        assertEquals(Arrays.asList("O1", "O3"), tagNumbers(obj));
        // The id column of the rebuilt row is filled, so the second row holds 13.
        assertEquals(13L, obj.getDynamicObjectCollection("tags").get(1).get("fbasedataid_id"));
        DynamicObjectUtils.setMulBasedataValueByNumber(obj, "tags", "O2", "O3");
        assertEquals(Arrays.asList("O2", "O3"), tagNumbers(obj));
        DynamicObjectCollection before = obj.getDynamicObjectCollection("tags");
        assertThrows(HRDBSBizException.class, () -> DynamicObjectUtils.setMulBasedataValue(obj, "nope", 11L));
        assertThrows(HRDBSBizException.class, () -> DynamicObjectUtils.setMulBasedataValueByNumber(obj, "org", "O1"));
        // Neither failing call, on an unknown field or on a single-basedata field, replaced the
        // collection held before.
        assertSame(before, obj.getDynamicObjectCollection("tags"));
    }
}
