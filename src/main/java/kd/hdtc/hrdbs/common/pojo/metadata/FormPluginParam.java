package kd.hdtc.hrdbs.common.pojo.metadata;

import kd.hdtc.hrdbs.common.pojo.NodeParam;

/**
 * 表单插件参数
 */
public class FormPluginParam extends NodeParam {
}
