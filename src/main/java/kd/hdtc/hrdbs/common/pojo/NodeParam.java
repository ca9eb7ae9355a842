/*
 * Shared base for metadata node parameters, holding a node number, an ignore flag and a handling
 * type that starts as ADD. The isAdd, isUpdate and isDelete checks compare that type by identity,
 * so none of them holds if it is set to null.
 */
package kd.hdtc.hrdbs.common.pojo;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.enums.NodeHandleTypeEnum;

/**
 * 元数据节点父类
 *
 */
public class NodeParam {

    private static final Log LOG = LogFactory.getLog(NodeParam.class);

    /**
     * 当前节点编码 - 节点在当前元数据的唯一标记
     */
    private String number;
    /**
     * 是否忽略当前节点
     */
    private boolean ignore = false;
    /**
     * 节点的处理类型
     */
    private NodeHandleTypeEnum nodeHandleTypeEnum = NodeHandleTypeEnum.ADD;

    public boolean isDelete() {
        return NodeHandleTypeEnum.DELETE == nodeHandleTypeEnum;
    }

    public boolean isUpdate() {
        return NodeHandleTypeEnum.UPDATE == nodeHandleTypeEnum;
    }

    public boolean isAdd() {
        return NodeHandleTypeEnum.ADD == nodeHandleTypeEnum;
    }

    public void setNodeHandleTypeEnum(NodeHandleTypeEnum nodeHandleTypeEnum) {
        this.nodeHandleTypeEnum = nodeHandleTypeEnum;
    }

    public NodeHandleTypeEnum getNodeHandleTypeEnum() {
        return nodeHandleTypeEnum;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    /**
     * Same effect as setNodeHandleTypeEnum(DELETE); there is no matching shorthand for ADD or
     * UPDATE, so going back to either needs the setter.
     */
    public void delete() {
        this.nodeHandleTypeEnum = NodeHandleTypeEnum.DELETE;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
