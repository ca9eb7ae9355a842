package kd.hdtc.hrdbs.common.hibernate.groups;

/**
 * description: NotNull中间表数据校验分组
 */
public interface MidGroup {
}
