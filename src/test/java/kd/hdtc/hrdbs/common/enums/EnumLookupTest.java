package kd.hdtc.hrdbs.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import kd.hdtc.hrdbs.common.exception.HRDBSBizException;

class EnumLookupTest {

    @Test
    void matchWayByCodeAndUnknownCodeThrows() {
        assertEquals(MatchWayEnum.CONTAINS, MatchWayEnum.getMathWay("contains"));
        assertThrows(HRDBSBizException.class, () -> MatchWayEnum.getMathWay("nope"));
    }
}
