package kd.hdtc.hrdbs.common.interceptor;

import java.lang.reflect.Method;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.exception.HDTCSysException;

import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

/**
 * 异常拦截器 - 负责将所有异常转化为标准异常
 *
 */
public class ExceptionInterceptor implements MethodInterceptor {

    /**
     * Logs the root cause of any exception that is not a KDException before it is replaced.
     */
    private static final Log LOG = LogFactory.getLog(ExceptionInterceptor.class);

    private Object sourceObj;

    public ExceptionInterceptor(Object obj) {
        this.sourceObj = obj;
    }

    @Override
    public Object intercept(Object obj, Method method, Object[] objects, MethodProxy proxy) throws Throwable {

        try {
            // Invokes on the wrapped sourceObj, not on the proxy obj. Calling the method on obj
            // would re-enter this interceptor. Reflection wraps anything the target throws in
            // InvocationTargetException, which is why the cause is unwrapped below.
            return method.invoke(sourceObj, objects);
        } catch (Exception ex) {

            // Unwraps causes down to the first KDException (or the innermost cause), so a
            // KDException nested under reflection wrappers is rethrown as itself.
            Throwable targetEx = getTargetEx(ex);
            // 如果是 KDException 或者其子类异常, 直接抛出
            if (targetEx instanceof KDException) {
                throw targetEx;
            }

            // 其它异常替换为 HDTCSysException, 并且打印错误日志
            LOG.error(targetEx);
            throw new HDTCSysException(ResManager.loadKDString("当前操作出现错误，请联系管理员或稍后重试。",ExceptionInterceptor.class.getSimpleName() + "_0", "hdtc-hrdbs-common"));
        }
    }

    /**
     * 若异常有多层包裹, 逐层去除
     */
    public Throwable getTargetEx(Throwable e) {
        // An exception with no cause, or a KDException (whatever its cause), is returned as is.
        if (e.getCause() == null || e instanceof KDException) {
            return e;
        }

        return getTargetEx(e.getCause());
    }
}
