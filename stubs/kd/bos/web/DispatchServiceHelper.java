// Stand-in for the platform's service dispatcher: a BOS service method answers the system property
// "hrdbs.<service>.<method>" (e.g. hrdbs.IAttachmentService.isEncrptyPath=true), null when unset.
package kd.bos.web;

public class DispatchServiceHelper {

    public static Object invokeBOSService(String serviceName, String methodName) {
        return System.getProperty("hrdbs." + serviceName + "." + methodName);
    }
}
