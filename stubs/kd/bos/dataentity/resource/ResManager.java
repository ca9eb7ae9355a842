// Stand-in for the platform's resource manager: no resource bundles here, so the given text comes back.
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, Object... args) {
        return text;
    }

    public static String LoadKDString(String text, String key, Object... args) {
        return text;
    }

    public static void setSubSystemTpe(String subSystem) {
        // 只有一种资源来源，无需记录子系统
    }
}
