// Stand-in for the platform's query filter: a property, a compare ("=" or "in") and a value,
// tested against a dynamic object by the data stand-in.
package kd.bos.orm.query;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public String getCP() {
        return cp;
    }

    public Object getValue() {
        return value;
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }

    /** 判断对象是否满足条件，值按字符串比较 */
    public boolean test(DynamicObject obj) {
        String actual = obj.getString(property);
        if ("in".equalsIgnoreCase(cp)) {
            Collection<?> values = value instanceof Collection ? (Collection<?>)value : Arrays.asList((Object[])value);
            return values.stream().anyMatch(v -> Objects.equals(String.valueOf(v), actual));
        }
        return Objects.equals(String.valueOf(value), actual);
    }
}
