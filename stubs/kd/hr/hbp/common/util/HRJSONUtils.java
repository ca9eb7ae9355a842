// Stand-in for the platform's HR JSON helper: converts with Jackson, failing with IOException.
package kd.hr.hbp.common.util;

import java.io.IOException;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

public class HRJSONUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static <T> T cast(String json, Class<T> type) throws IOException {
        return cast(json, type, false);
    }

    /** Reads json as type; unknown properties fail only when failOnUnknown is true. */
    public static <T> T cast(String json, Class<T> type, boolean failOnUnknown) throws IOException {
        ObjectReader reader = MAPPER.readerFor(type);
        DeserializationFeature unknown = DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES;
        return (failOnUnknown ? reader.with(unknown) : reader.without(unknown)).readValue(json);
    }

    public static String toString(Object value) throws IOException {
        return MAPPER.writeValueAsString(value);
    }
}
