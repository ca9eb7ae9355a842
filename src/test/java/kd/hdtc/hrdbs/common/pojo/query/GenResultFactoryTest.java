/*
 * Checks the factory methods of MetadataGenResult and QueryGenResult, where only success() reports
 * success, and how QueryGenResult picks its real app id and keeps extra results in a map.
 */
package kd.hdtc.hrdbs.common.pojo.query;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.hdtc.hrdbs.common.pojo.metadata.MetadataGenResult;

class GenResultFactoryTest {

    @Test
    void resultsReportSuccessAppIdAndOtherResults() {
        assertTrue(MetadataGenResult.success().isSuccess());
        assertFalse(MetadataGenResult.error().isSuccess());
        assertFalse(MetadataGenResult.empty().isSuccess());
        assertTrue(QueryGenResult.success().isSuccess());
        assertFalse(QueryGenResult.error().isSuccess());
        assertFalse(QueryGenResult.empty().isSuccess());

        QueryGenResult result = QueryGenResult.success();
        result.setAppId("app");
        result.setExtAppId("extapp");
        result.addOtherResult("queryId", "q1");
        // getRealAppId prefers the extension app id when one is set.
        assertEquals("extapp", result.getRealAppId());
        assertEquals(Map.of("queryId", "q1"), result.getOtherResultMap());
    }

    @Test
    void realAppIdFallsBackToAppId() {
        QueryGenResult result = QueryGenResult.error();
        result.setAppId("app");
        result.setExtAppId("");
        // An empty extension app id falls back to the plain app id, whatever the result's success
        // state.
        assertEquals("app", result.getRealAppId());
    }
}
