// Stand-in for the platform's entity change record: the changed fields by name.
package kd.hr.hbp.business.log;

import java.util.LinkedHashMap;
import java.util.Map;

public class EntityModifyInfo {

    private final Map<String, FieldModifyInfo> fieldModifyInfos = new LinkedHashMap<>();

    public void addField(String fieldName, FieldModifyInfo fieldModifyInfo) {
        fieldModifyInfos.put(fieldName, fieldModifyInfo);
    }

    public Map<String, FieldModifyInfo> getFieldModifyInfos() {
        return fieldModifyInfos;
    }
}
