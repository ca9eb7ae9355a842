/*
 * Fills the sources MetadataUtils reads from and checks each lookup against them. These sources
 * are registered entity types, saved designer metadata, a saved form, rows in two metadata tables
 * of an H2 database, and the basedata-control and history-template registries. fill() runs once
 * before the tests, and they all share what it builds. Lookups on unknown names such as i10_none
 * check the empty answers: null, false, empty collections, "" or 0.
 */
package kd.hdtc.hrdbs.common.util.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.QueryEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.ItemClassProp;
import kd.bos.entity.property.LongProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.entity.property.TextProp;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.BaseEntity;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.commonfield.DateRangeField;
import kd.bos.metadata.entity.commonfield.TextField;
import kd.bos.metadata.entity.commonfield.TimeRangeField;
import kd.bos.metadata.form.ControlAp;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.hdtc.hrdbs.common.pojo.metadata.MetadataInfoParam;
import kd.hr.hbp.business.application.impl.newhismodel.HisModelController;
import kd.hr.hbp.common.constants.newhismodel.EnumEntityTpl;

class MetadataUtilsLookupTest {

    private static MainEntityType bill;

    private static MainEntityType dept;

    private static QueryEntityType query;

    private static FormMetadata form;

    @BeforeAll
    static void fill() throws Exception {
        // The sub-entry type holds one basedata (post) and one multi-basedata (skills), so lookups
        // can be checked one level below the entry.
        DynamicObjectType subEntry = new DynamicObjectType("i10_sub", new BasedataProp("post", "fpostid", "i10_post"),
            new MulBasedataProp("skills", "fskills", "i10_skill"));
        // org_id shares the column forgid with the org basedata, and multilanguagetext has no
        // column; parseMetadataInfo is expected to list neither.
        DynamicObjectType entry = new DynamicObjectType("i10_entry", new BasedataProp("org", "forgid", "i10_org"),
            new LongProp("org_id", "forgid"), new TextProp("remark", "fremark"),
            new TextProp("multilanguagetext", null), new SubEntryProp("subentry", subEntry));
        // dept_id shares dept's column, itemcls names itemtype as its type property, and tags has
        // an empty column name.
        bill = new MainEntityType("i10_bill", new LongProp("id", "fid"), new TextProp("number", "fnumber"),
            new TextProp("name", "fname"), new BasedataProp("dept", "fdeptid", "i10_dept"),
            new LongProp("dept_id", "fdeptid"), new TextProp("multilanguagetext", null),
            new ItemClassProp("itemcls", "fitemid", "i10_type", "itemtype"),
            new MulBasedataProp("tags", "", "i10_tag"), new EntryProp("entry", entry));
        // dept's id is a TextProp, so getPrimaryKeys keeps strings for i10_dept but parses them to
        // Long for i10_bill.
        dept = new MainEntityType("i10_dept", new TextProp("id", "fid"), new TextProp("number", "fnumber"));
        // The query covers bill then dept, and the lookups keep that order: getMainEntityTypes
        // gives both and getMainEntityType gives bill.
        query = new QueryEntityType("i10_query", bill, dept);
        // save appears twice, so getDataEntityOperateInfo is expected to return 3 entries while
        // getDataEntityOperate returns the set of 2 keys.
        EntityMetadataCache.register(bill, Arrays.asList(Collections.singletonMap("key", "save"),
            Collections.singletonMap("key", "submit"), Collections.singletonMap("key", "save")));
        EntityMetadataCache.register(dept, Collections.emptyList());
        EntityMetadataCache.register(query, Collections.emptyList());

        BaseEntity root = item(new BaseEntity(), "r", "i10_bill");
        // The number and name fields are named by item id (f1, f2), so the lookups must resolve
        // the ids to the keys number and name.
        root.setNumberFieldId("f1");
        root.setNameFieldId("f2");
        // The root plus four fields make the 5 items expected; period and shift are the two range
        // fields.
        saveEntity("i10_bill", root, item(new TextField(), "f1", "number"), item(new TextField(), "f2", "name"),
            item(new DateRangeField(), "f3", "period"), item(new TimeRangeField(), "f4", "shift"));
        // dept's metadata has only a number field, which is the single-key list the query test
        // expects for one of its two entities.
        saveEntity("i10_dept", item(new BaseEntity(), "d", "i10_dept"), item(new TextField(), "d1", "number"));

        form = new FormMetadata();
        // Expected order e, a, d, b, c: first the controls with no parent, e (1) before a (5),
        // then parent p1 with d (0) before b (2), then p2 with c.
        form.getItems().addAll(Arrays.asList(new ControlAp<>("c", "c", "p2", 1), new ControlAp<>("b", "b", "p1", 2),
            new ControlAp<>("a", "a", null, 5), new ControlAp<>("d", "d", "p1", 0), new ControlAp<>("e", "e", null, 1)));
        MetadataDao.save("i10_form", MetaCategory.Form, form);

        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after this connection closes, so
        // later connections to the same URL still see the rows.
        String url = System.getProperty("hrdbs.db.sys.meta", "jdbc:h2:mem:sys.meta;DB_CLOSE_DELAY=-1");
        try (Connection conn = DriverManager.getConnection(url); Statement st = conn.createStatement()) {
            st.execute("create table if not exists t_meta_entityinfo (FID varchar(64), ftablename varchar(64))");
            st.execute("create table if not exists T_META_FORMDESIGN (FID varchar(64), fversion int)");
            // Two entity numbers share t_i10_bill, so the same-table lookups return both.
            st.execute("insert into t_meta_entityinfo values ('i10_bill', 't_i10_bill'), ('i10_copy', 't_i10_bill'),"
                + " ('i10_dept', 't_i10_dept')");
            // The version row is keyed by the id MetadataDao gave i10_form, so this insert must
            // come after the form is saved.
            st.execute("insert into T_META_FORMDESIGN values ('"
                + MetadataDao.getIdByNumber("i10_form", MetaCategory.Form) + "', 7)");
        }
    }

    /**
     * Sets the id, which the number and name field ids refer to, and the key, which the lookups
     * return.
     */
    private static <T extends EntityItem<?>> T item(T item, String id, String key) {
        item.setId(id);
        item.setKey(key);
        return item;
    }

    private static void saveEntity(String number, EntityItem<?>... items) {
        EntityMetadata meta = new EntityMetadata();
        meta.getItems().addAll(Arrays.asList(items));
        MetadataDao.save(number, MetaCategory.Entity, meta);
    }

    private static List<String> keys(List<? extends EntityItem<?>> items) {
        return items.stream().map(EntityItem::getKey).collect(Collectors.toList());
    }

    @Test
    void entityItemsOfAFilledEntity() {
        // getFieldNumberList includes the root's key first, while getEntityFieldItems leaves the
        // root out.
        assertEquals(5, MetadataUtils.getAllEntityItems("i10_bill").size());
        assertEquals(Arrays.asList("i10_bill", "number", "name", "period", "shift"),
            MetadataUtils.getFieldNumberList("i10_bill"));
        assertEquals(Arrays.asList("number", "name", "period", "shift"),
            keys(MetadataUtils.getEntityFieldItems("i10_bill")));
        assertEquals(Arrays.asList("period", "shift"), keys(MetadataUtils.getRangeFieldItems("i10_bill")));
        // The map has one key per entity of the query, here bill and dept.
        Map<EntityMetadata, List<EntityItem<?>>> multi = MetadataUtils.getMultiEntityFieldItems("i10_query");
        assertEquals(2, multi.size());
        assertTrue(multi.values().stream().anyMatch(items -> keys(items).equals(Collections.singletonList("number"))));
        assertTrue(MetadataUtils.isExist("i10_bill"));
    }

    @Test
    void unknownEntityGivesNullEmptyOrFalse() {
        assertNull(MetadataUtils.getEntityFieldItems("i10_none"));
        assertNull(MetadataUtils.getRangeFieldItems("i10_none"));
        assertNull(MetadataUtils.getMultiEntityFieldItems("i10_none"));
        assertFalse(MetadataUtils.isExist("i10_none"));
        assertTrue(MetadataUtils.getMainEntityTypes("i10_none").isEmpty());
        assertNull(MetadataUtils.getEntityNumberFieldName("i10_none"));
        assertNull(MetadataUtils.getEntityNameFieldName("i10_none"));
        assertNull(MetadataUtils.getFormMetadata("i10_none"));
        assertTrue(MetadataUtils.getDataEntityOperate("i10_none").isEmpty());
        assertTrue(MetadataUtils.getAllRefF7EntityProperty("").isEmpty());
        // Both an empty string and null give empty maps rather than null.
        assertTrue(MetadataUtils.getEntityRefF7ProMap(null).isEmpty());
    }

    @Test
    void mainEntityTypesOfQueryAndPlainEntity() {
        assertEquals(Arrays.asList(bill, dept), MetadataUtils.getMainEntityTypes("i10_query"));
        assertEquals(Collections.singletonList(bill), MetadataUtils.getMainEntityTypes("i10_bill"));
        assertSame(bill, MetadataUtils.getMainEntityType("i10_bill"));
        // For a query, the first of its main entity types is returned.
        assertSame(bill, MetadataUtils.getMainEntityType("i10_query"));
    }

    @Test
    void numberAndNameFieldsOfRootEntity() {
        assertEquals("number", MetadataUtils.getEntityNumberFieldName("i10_bill"));
        assertEquals("name", MetadataUtils.getEntityNameFieldName("i10_bill"));
    }

    @Test
    void formControlsSortedRootsFirstThenParentThenIndex() {
        // The same saved object is returned, not a copy.
        assertSame(form, MetadataUtils.getFormMetadataByNumber("i10_form"));
        assertEquals(Arrays.asList("e", "a", "d", "b", "c"),
            MetadataUtils.getFormMetadata("i10_form").stream().map(ControlAp::getKey).collect(Collectors.toList()));
    }

    @Test
    void operationsOfEntity() {
        assertEquals(3, MetadataUtils.getDataEntityOperateInfo("i10_bill").size());
        assertEquals(Set.of("save", "submit"), MetadataUtils.getDataEntityOperate("i10_bill"));
    }

    @Test
    void metaTablesBySql() {
        // The inserted version 7 is returned as a long; with no row the lookup gives 0.
        assertEquals(7L, MetadataUtils.getMetaVersion("i10_form", MetaCategory.Form));
        assertEquals("t_i10_bill", MetadataUtils.getMetaTableName("i10_bill"));
        assertEquals(Arrays.asList("i10_bill", "i10_copy"), MetadataUtils.getEntityNumberListByTableName("t_i10_bill"));
        // The lookup starts from i10_copy, finds its table t_i10_bill, then returns every entity
        // on that table, itself included.
        assertEquals(Set.of("i10_bill", "i10_copy"), MetadataUtils.getEntityNumberBySameTableName("i10_copy"));
    }

    @Test
    void metaTablesWithNoRows() {
        assertEquals(0L, MetadataUtils.getMetaVersion("i10_none", MetaCategory.Form));
        assertEquals("", MetadataUtils.getMetaTableName("i10_none"));
        assertTrue(MetadataUtils.getEntityNumberListByTableName("t_i10_none").isEmpty());
        assertTrue(MetadataUtils.getEntityNumberBySameTableName("i10_none").isEmpty());
    }

    @Test
    void propertyLookups() {
        // At the top level the name match ignores case, so "NUMBER" finds number; inside entries
        // it does not, as "Org" shows.
        assertSame(bill.getProperty("number"), MetadataUtils.getItemFromProps(bill, "NUMBER"));
        // remark exists only in the entry, so this lookup reaches into entries.
        assertEquals("remark", MetadataUtils.getFieldEntityPropertyByFieldNum(bill, "remark").getName());
        assertEquals("itemtype", MetadataUtils.getItemClassTypeProName(bill, "itemcls"));
        assertTrue(MetadataUtils.isF7ItemClass("i10_bill", "itemcls"));
        // The keys span the main, entry and sub-entry levels; the main-level multi-basedata tags
        // is expected to be absent, while skills in the sub-entry is present.
        assertEquals(Set.of("dept", "itemcls", "org", "post", "skills"),
            MetadataUtils.getAllRefF7EntityProperty("i10_bill").keySet());
        assertEquals(Map.of("dept", "i10_dept", "itemcls", "i10_type", "org", "i10_org", "post", "i10_post",
            "skills", "i10_skill"), MetadataUtils.getEntityRefF7ProMap("i10_bill"));
    }

    @Test
    void itemFromPropsMatchRules() {
        // entries and sub-entries match basedata only, by exact name; multi-basedata only in entries
        assertEquals("org", MetadataUtils.getItemFromProps(bill, "org").getName());
        assertEquals("post", MetadataUtils.getItemFromProps(bill, "post").getName());
        assertNull(MetadataUtils.getItemFromProps(bill, "Org"));
        assertNull(MetadataUtils.getItemFromProps(bill, "remark"));
        assertNull(MetadataUtils.getItemFromProps(bill, "skills"));
        // dept is plain basedata, not an item class, so there is no type property to name.
        assertEquals("", MetadataUtils.getItemClassTypeProName(bill, "dept"));
        assertFalse(MetadataUtils.isF7ItemClass("i10_bill", "i10_nofield"));
    }

    @Test
    void parseMetadataInfoShapesNames() {
        // With "number", basedata and item-class fields are queried as field.number and entry
        // fields as entry.field; the sub-entry stays one name, and the shared-column and
        // column-less properties drop out.
        MetadataInfoParam info = MetadataUtils.parseMetadataInfo("number", "i10_bill");
        assertEquals(Set.of("id", "number", "name", "dept.number", "itemcls.number", "tags", "entry.org",
            "entry.remark", "entry.subentry"), Set.copyOf(info.getQueryFileNameList()));
        // A size of 9 matching the 9-element set shows the list has no duplicates.
        assertEquals(9, info.getQueryFileNameList().size());
        // Only single basedata and item class map to a real field name; the multi-basedata tags
        // does not.
        assertEquals(Map.of("dept", "dept.number", "itemcls", "itemcls.number"),
            info.getBaseDataFieldNameAndRealFieldNameMap());
        assertEquals(Set.of("org", "remark", "subentry"), info.getBillEntryFieldMap().get("entry").keySet());
        assertEquals(Set.of("id", "number", "name", "dept", "itemcls", "tags", "entry"),
            info.getFieldNameAndTypeMap().keySet());
        assertSame(bill, info.getMainEntityType());
    }

    @Test
    void primaryKeysByKeyType() {
        // Order is kept, so "2","1" become 2L,1L.
        assertEquals(Arrays.asList(2L, 1L), MetadataUtils.getPrimaryKeys(Arrays.asList("2", "1"), "i10_bill"));
        assertEquals(Arrays.asList("x", "1"), MetadataUtils.getPrimaryKeys(Arrays.asList("x", "1"), "i10_dept"));
        assertThrows(NumberFormatException.class, () -> MetadataUtils.getPrimaryKeys(List.of("x"), "i10_bill"));
    }

    @Test
    void entityFlagsFromFilledRegistries() {
        BaseDataServiceHelper.addBaseDataCtrl("i10_bill");
        HisModelController.getInstance().setEntityTpl("i10_bill", EnumEntityTpl.COMMON_TPL.getNumber());
        // bill gets the common template and is expected not to be a history entity; dept, with
        // another template, is expected to be one.
        HisModelController.getInstance().setEntityTpl("i10_dept", "i10_histpl");
        assertTrue(MetadataUtils.checkBaseDataCtrl("i10_bill"));
        assertFalse(MetadataUtils.hisEntity("i10_bill"));
        assertTrue(MetadataUtils.hisEntity("i10_dept"));
    }
}
