/*
 * Covers two helpers. PredicateContainer does any/all matching over appended predicates.
 * QFilterBuilder collects filters from single, array and collection appends.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.orm.query.QFilter;
import kd.hdtc.hrdbs.common.constants.QFilterConstants;

class PredicateQFilterBuilderTest {

    @Test
    void predicatesAndFiltersCombine() {
        PredicateContainer<String> container = PredicateContainer.<String>getInstance()
                .append(s -> s.startsWith("hr"))
                .append(s -> s.length() > 3);
        // hr passes the prefix test but is not longer than three characters, so any is true and
        // all is false.
        assertTrue(container.anyMatch("hr"));
        assertFalse(container.allMatch("hr"));
        assertTrue(container.allMatch("hr_person"));
        assertFalse(container.anyMatch("sys"));

        QFilter enable = QFilterConstants.Q_ENABLE;
        QFilter number = new QFilter("number", "=", "p1");
        QFilter id = new QFilter("id", "in", List.of(1L, 2L));
        QFilter[] filters = new QFilterBuilder(enable).append(number).append(new QFilter[] {id})
                .append(List.of(enable)).build();
        // build keeps append order and duplicates, so enable appears twice.
        assertArrayEquals(new QFilter[] {enable, number, id, enable}, filters);
        // Q_ENABLE filters on enable = 1.
        assertEquals("enable=1", enable.getProperty() + enable.getCP() + enable.getValue());
    }

    @Test
    void emptyContainersAndNullAppends() {
        // An empty container matches nothing for any but everything for all.
        assertFalse(PredicateContainer.getInstance().anyMatch("x"));
        assertTrue(PredicateContainer.getInstance().allMatch("x"));
        // Null array and null collection appends are skipped, leaving an empty result.
        assertEquals(0, new QFilterBuilder().append((QFilter[]) null).append((Collection<QFilter>) null)
                .build().length);
    }
}
