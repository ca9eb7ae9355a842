// Stand-in for the platform's form show parameter: form id, open style, title and right flags and
// the custom params handed to the form.
package kd.bos.form;

import com.google.common.collect.Maps;

import java.util.Map;

public class FormShowParameter {

    private final OpenStyle openStyle = new OpenStyle();

    private final Map<String, Object> customParams = Maps.newHashMap();

    private String formId;

    private boolean showTitle = true;

    private boolean hasRight;

    public OpenStyle getOpenStyle() {
        return openStyle;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isHasRight() {
        return hasRight;
    }

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    public Object getCustomParam(String key) {
        return customParams.get(key);
    }

    public void setCustomParam(String key, Object value) {
        customParams.put(key, value);
    }
}
