// Stand-in for the platform's serialization helper: an object as a JSON string, through the HR
// JSON helper (Jackson).
package kd.bos.dataentity.serialization;

import java.io.IOException;
import java.io.UncheckedIOException;

import kd.hr.hbp.common.util.HRJSONUtils;

public class SerializationUtils {

    public static String toJsonString(Object obj) {
        try {
            return HRJSONUtils.toString(obj);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
