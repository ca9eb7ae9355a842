/*
 * Builds one shared test model in static state. It has an org basedata type with three rows and a
 * person type whose fields cover text, large text, date, basedata, multi-basedata, a calculated
 * text with no column and an entry. It also has designer metadata listing the person's fields. The
 * static block runs once, when the class is first used, so any test touching a constant finds the
 * types registered, the orgs saved and the metadata stored. The helper methods build rows in the
 * shapes the tests hand to DynamicObjectUtils.
 */
package kd.hdtc.hrdbs.common.util.platform;

import java.util.Collections;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.*;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.BaseEntity;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.businessfield.BasedataField;
import kd.bos.metadata.entity.businessfield.MulBasedataField;
import kd.bos.metadata.entity.commonfield.*;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/** Test entity hrdbs_i9person (and basedata hrdbs_i9org) registered in the stand-ins. */
public final class DynamicObjectFixture {

    public static final String PAGE = "hrdbs_i9person";

    public static final MainEntityType ORG = new MainEntityType("hrdbs_i9org", new LongProp("id", "fid"),
        new TextProp("number", "fnumber"));

    /**
     * ROW reads ORG.getName(), so ORG must be declared above it; in the other order ORG would
     * still be null here.
     */
    public static final DynamicObjectType ROW = new DynamicObjectType("entry", new LongProp("id", "fentryid"),
        new TextProp("etext", "fetext"), new BasedataProp("eorg", "feorgid", ORG.getName()),
        new DateTimeProp("edate", "fedate"));

    /**
     * calc is given no column, and its designer item is the only one marked inherited; the field
     * tests expect it in no field list.
     */
    public static final MainEntityType TYPE = new MainEntityType(PAGE, new LongProp("id", "fid"),
        new TextProp("name", "fname"), new LargeTextProp("remark", "fremark"), new DateTimeProp("birth", "fbirth"),
        new TextProp("sex", "fsex"), new TextProp("title", "ftitle"), new BasedataProp("org", "forgid", ORG.getName()),
        new MulBasedataProp("tags", "ftags", ORG.getName()), new TextProp("calc", null), new EntryProp("entry", ROW));

    /**
     * Declared after ORG because org() builds each row from that type; the ids run 11 to 13 and
     * the numbers O1 to O3.
     */
    public static final DynamicObject[] ORGS = {org(11L, "O1"), org(12L, "O2"), org(13L, "O3")};

    static {
        // The second argument lists the type's operations, none here.
        EntityMetadataCache.register(ORG, Collections.emptyList());
        EntityMetadataCache.register(TYPE, Collections.emptyList());
        // The orgs are saved so that the tests' lookups by ids 11 to 13 or numbers O1 to O3 have
        // rows to find.
        BusinessDataServiceHelper.save(ORGS);
        EntityMetadata meta = new EntityMetadata();
        // The root item's key is the page number, which getCurrentPageField is expected to put
        // first.
        meta.getItems().add(item(new BaseEntity(), PAGE, false));
        meta.getItems().add(item(new TextField(), "name", false));
        meta.getItems().add(item(new LargeTextField(), "remark", false));
        meta.getItems().add(item(new DateTimeField(), "birth", false));
        meta.getItems().add(item(new ComboField(), "sex", false));
        meta.getItems().add(item(new MuliLangTextField(), "title", false));
        meta.getItems().add(item(new BasedataField(), "org", false));
        meta.getItems().add(item(new MulBasedataField(), "tags", false));
        meta.getItems().add(item(new TextField(), "calc", true));
        MetadataDao.save(PAGE, MetaCategory.Entity, meta);
    }

    private DynamicObjectFixture() {
    }

    /**
     * Sets the key, a caption of "cap_" plus the key (for example "cap_name") and the inherit
     * flag, then returns the same item typed as T so it can be added in one expression.
     */
    public static <T extends EntityItem<?>> T item(T item, String key, boolean inherit) {
        item.setKey(key);
        item.setName(new LocaleString("cap_" + key));
        item.setInherit(inherit);
        return item;
    }

    private static DynamicObject org(long id, String number) {
        DynamicObject org = new DynamicObject(ORG);
        org.set("id", id);
        org.set("number", number);
        return org;
    }

    /** 多基础资料行：fbasedataid 与 fbasedataid_id */
    public static DynamicObject tagRow(DynamicObject org) {
        // The row has a null type, so it carries only the two values set here; for ORGS[0] the
        // copied id is 11.
        DynamicObject row = new DynamicObject(null);
        row.set("fbasedataid", org);
        row.set("fbasedataid_id", org.get("id"));
        return row;
    }

    public static DynamicObject entryRow(long id, String text) {
        DynamicObject row = new DynamicObject(ROW);
        row.set("id", id);
        row.set("etext", text);
        // Every entry row points to ORGS[2], number O3, which is why the map test expects eorg
        // "O3" in both rows.
        row.set("eorg", ORGS[2]);
        return row;
    }
}
