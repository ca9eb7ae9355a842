package kd.hdtc.hrdbs.common.constants;

import kd.bos.orm.query.QFilter;

/**
 * 常用过滤条件
 *
 */
public interface QFilterConstants {

    /**
     * 启用
     */
    QFilter Q_ENABLE = new QFilter("enable", "=", "1");

    /**
     * 禁用
     */
    QFilter Q_DISABLE = new QFilter("enable", "=", "0");

    /**
     * 预置
     */
    QFilter Q_PRESET = new QFilter("issyspreset", "=", "1");

    /**
     * 当前版本
     */
    QFilter Q_CURRENTVERSION = new QFilter("iscurrentversion", "=", "1");

    /**
     * 数据状态
     */
    QFilter Q_HISDATASTATUS = new QFilter("datastatus", "=", "1");

    /**
     * 初始化状态
     */
    QFilter Q_INITSTATUS = new QFilter("initstatus", "=", "2");
}
