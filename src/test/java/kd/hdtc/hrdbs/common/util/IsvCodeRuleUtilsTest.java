/*
 * Checks that IsvUtils answers from the hrdbs.isv system property, falling back to a default ISV
 * when the property is unset. Also checks that CodeRuleUtils reports a code rule only for the
 * entity one was added to. Property changes go through withIsv, so each test leaves the property
 * as it found it.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.LongProp;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;

class IsvCodeRuleUtilsTest {

    /**
     * Sets or clears hrdbs.isv while check runs, then restores the earlier value in finally, even
     * when an assertion fails. Nested calls each restore their own saved value.
     */
    private static void withIsv(String isv, Runnable check) {
        String old = System.getProperty("hrdbs.isv");
        if (isv == null) {
            System.clearProperty("hrdbs.isv");
        } else {
            System.setProperty("hrdbs.isv", isv);
        }
        try {
            check.run();
        } finally {
            if (old == null) {
                System.clearProperty("hrdbs.isv");
            } else {
                System.setProperty("hrdbs.isv", old);
            }
        }
    }

    @Test
    void isvCallsAnswerFromSetting() {
        withIsv("i10isv", () -> {
            assertEquals("i10isv", IsvUtils.getCurrentISV());
            assertEquals("i10isv", IsvUtils.getISVInfo().getId());
            assertTrue(IsvUtils.isCurrentIsv("i10isv"));
            assertTrue(IsvUtils.isNotCurrentIsv("other"));
            assertFalse(IsvUtils.isKingdeeISV());
        });
    }

    @Test
    void defaultIsvMatchesIgnoringCaseOnlyForItsOwnCheck() {
        withIsv(null, () -> {
            String defaultIsv = IsvUtils.getCurrentISV();
            assertTrue(IsvUtils.isKingdeeISV());
            // Upper-casing the default still passes the default-ISV check, which ignores case,
            // while isCurrentIsv compares exactly and fails.
            withIsv(defaultIsv.toUpperCase(Locale.ROOT), () -> {
                assertTrue(IsvUtils.isKingdeeISV());
                assertFalse(IsvUtils.isCurrentIsv(defaultIsv));
            });
            // A null ISV never counts as current.
            assertFalse(IsvUtils.isCurrentIsv(null));
            assertTrue(IsvUtils.isNotCurrentIsv(null));
        });
    }

    @Test
    void codeRuleExistsOnlyForEntityWithRule() {
        // Both entities are registered with the same single id field, so the only difference
        // between them is the code rule added below.
        EntityMetadataCache.register(new MainEntityType("i10_coded", new LongProp("id", "fid")), Collections.emptyList());
        EntityMetadataCache.register(new MainEntityType("i10_uncoded", new LongProp("id", "fid")),
            Collections.emptyList());
        CodeRuleServiceHelper.addCodeRule("i10_coded");
        assertTrue(CodeRuleUtils.isExist("i10_coded"));
        assertFalse(CodeRuleUtils.isExist("i10_uncoded"));
    }
}
