package kd.hdtc.hrdbs.common.hibernate.groups;

/**
 * description: NotNull元数据校验分组
 */
public interface NormalGroup {
}
