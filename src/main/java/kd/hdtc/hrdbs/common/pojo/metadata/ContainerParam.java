package kd.hdtc.hrdbs.common.pojo.metadata;

import kd.hdtc.hrdbs.common.pojo.NodeParam;

/**
 * 容器参数
 */
public class ContainerParam extends NodeParam {
}
