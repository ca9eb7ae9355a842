package kd.hdtc.hrdbs.common.util.network;

/**
 * 网络检查
 *
 */
public interface CheckNetwork {

    /**
     * 网络检测
     *
     * @param checkBean
     *            bean
     * @return 检测结果
     */
    CheckResult check(CheckBean checkBean);
}
