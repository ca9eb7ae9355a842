/*
 * Calls several library helpers from a main method and prints each result in turn: placeholder
 * replacement, a match-way lookup by code, bean validation of a metadata parameter, page-field
 * listing and large-text storage on an entity type, and the text form of a failed operation
 * result. The entity type is registered under its number before getFieldByPage is called with that
 * number and before a DynamicObject of that type is built.
 */
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.LargeTextProp;
import kd.bos.entity.property.LongProp;
import kd.bos.entity.property.TextProp;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ValidateResult;
import kd.bos.entity.validate.ValidateResultCollection;
import kd.hdtc.hrdbs.common.enums.MatchWayEnum;
import kd.hdtc.hrdbs.common.hibernate.utils.ValidationUtils;
import kd.hdtc.hrdbs.common.pojo.metadata.BaseParam;
import kd.hdtc.hrdbs.common.util.OperationResultUtils;
import kd.hdtc.hrdbs.common.util.StringUtils;
import kd.hdtc.hrdbs.common.util.platform.DynamicObjectUtils;

/**
 * 示例：像插件一样调用公共库的几项功能，平台部分由 stubs/ 中的替身完成。
 */
public class Example {

    public static void main(String[] args) {
        // Each {key} in the template is filled from the map, so {name} takes the value HR.
        System.out.println("replaceHold: " + StringUtils.replaceHold("你好，{name}", Collections.singletonMap("name", "HR")));
        System.out.println("getMathWay(\"contains\"): " + MatchWayEnum.getMathWay("contains"));

        BaseParam param = new BaseParam();
        // The uppercase letter breaks the rule of lowercase letters, digits and underscore only,
        // so metadataNumber is among the faults the loop prints.
        param.setMetadataNumber("Bad_Number");
        ValidationUtils.validate(param, null)
            .forEach(r -> System.out.println("validate: " + r.getProperty() + " -> " + r.getMsg()));

        MainEntityType type = new MainEntityType("hrdbs_demo", new LongProp("id", "fid"),
            new TextProp("number", "fnumber"), new LargeTextProp("remark", "fremark"));
        EntityMetadataCache.register(type, Collections.emptyList());
        System.out.println("getFieldByPage: " + DynamicObjectUtils.getFieldByPage("hrdbs_demo"));
        DynamicObject obj = new DynamicObject(type);
        // Three hundred characters go in through setBigText; the printed pair sets the length
        // getString returns against the length getBigText reads back.
        DynamicObjectUtils.setBigText(obj, "remark", "备注".repeat(150));
        System.out.println("big text kept: " + obj.getString("remark").length() + " / "
            + DynamicObjectUtils.getBigText(obj, "remark").length());

        OperationResult result = new OperationResult();
        result.setSuccess(false);
        // Two succeeded ids plus one failed id with its message give parseResultToString both a
        // success part and an error part for the save operation.
        result.getSuccessPkIds().addAll(Arrays.asList(1L, 2L));
        ValidateResult validateResult = new ValidateResult();
        OperateErrorInfo errorInfo = new OperateErrorInfo();
        errorInfo.setPkValue(3L);
        errorInfo.setMessage("编码重复");
        validateResult.addErrorInfo(errorInfo);
        ValidateResultCollection collection = new ValidateResultCollection();
        collection.addValidateError(validateResult);
        result.setValidateResult(collection);
        System.out.println("parseResultToString: " + OperationResultUtils.parseResultToString(result, "save"));
    }
}
