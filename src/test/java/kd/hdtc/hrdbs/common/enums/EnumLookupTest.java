/*
 * Checks the code lookups of four enums: a matching code returns its constant, while an unknown
 * code or null throws HRDBSBizException.
 */
package kd.hdtc.hrdbs.common.enums;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import kd.hdtc.hrdbs.common.enums.query.KsqlQueryWay;
import kd.hdtc.hrdbs.common.enums.query.QuerySchema;
import kd.hdtc.hrdbs.common.exception.HRDBSBizException;

class EnumLookupTest {

    @Test
    void lookupsByCode() {
        // Lookups go by the code string, which can differ from the constant name, as
        // SIZE_MORE_THAN is found by size_more_than and SQL_QUERY by SQLQUERY.
        assertEquals(MatchWayEnum.SIZE_MORE_THAN, MatchWayEnum.getMathWay("size_more_than"));
        assertEquals(NodeHandleTypeEnum.DELETE, NodeHandleTypeEnum.getNodeHandleType("delete"));
        assertEquals(KsqlQueryWay.SQL_QUERY, KsqlQueryWay.getMathWay("SQLQUERY"));
        assertEquals(QuerySchema.ES, QuerySchema.getMathWay("ES"));
    }

    @Test
    void unknownNameOrNullCodeThrows() {
        Executable[] misses = {
            () -> MatchWayEnum.getMathWay("EQUAL"),
            () -> NodeHandleTypeEnum.getNodeHandleType("ADD"),
            () -> NodeHandleTypeEnum.getNodeHandleType(null),
            () -> KsqlQueryWay.getMathWay("ID_QUERY"),
            () -> QuerySchema.getMathWay("es"),
        };
        for (Executable miss : misses) {
            assertThrows(HRDBSBizException.class, miss);
        }
        // The failure message names the code that was looked up.
        assertEquals("can not match , code = EQUAL",
                assertThrows(HRDBSBizException.class, misses[0]).getMessage());
    }
}
