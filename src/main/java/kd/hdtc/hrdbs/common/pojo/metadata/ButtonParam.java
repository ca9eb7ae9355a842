package kd.hdtc.hrdbs.common.pojo.metadata;

import kd.hdtc.hrdbs.common.pojo.NodeParam;

/**
 * 按钮参数
 */
public class ButtonParam extends NodeParam {
}
