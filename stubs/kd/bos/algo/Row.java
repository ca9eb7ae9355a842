// Stand-in for the platform's result row: one row's values by column name, in any case.
package kd.bos.algo;

import java.util.Locale;
import java.util.Map;

public class Row {

    private final Map<String, Object> values;

    Row(Map<String, Object> values) {
        this.values = values;
    }

    public String getString(String column) {
        Object value = get(column);
        return value == null ? null : value.toString();
    }

    public Long getLong(String column) {
        Object value = get(column);
        if (value == null || value instanceof Long) {
            return (Long) value;
        }
        return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
    }

    private Object get(String column) {
        String key = column.toLowerCase(Locale.ROOT);
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("No column " + column + " in row " + values.keySet());
        }
        return values.get(key);
    }
}
