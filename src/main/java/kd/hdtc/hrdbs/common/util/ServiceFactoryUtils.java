/*
 * Scans the classpath to map service interface simple names to implementation class names, and
 * wraps service objects in cglib proxies that route calls through ExceptionInterceptor.
 * getServiceInfo resolves each implementation package through getImplPackage. It loads both
 * packages via findPackageContainsClassNameList, which lists file roots with scanDir and jar roots
 * with scanJar, parseFileInJar and judgeClassName. It then pairs each implementation with the
 * interfaces it declares.
 */
package kd.hdtc.hrdbs.common.util;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.constants.AppConstants;
import kd.hdtc.hrdbs.common.interceptor.ExceptionInterceptor;
import kd.hr.hbp.common.util.HRStringUtils;

import net.sf.cglib.proxy.Enhancer;

/**
 * 服务工具类
 */
public final class ServiceFactoryUtils {

    private static final Log LOG = LogFactory.getLog(ServiceFactoryUtils.class);

    private static final String CLASS_SUFFIX = ".class";

    private static final boolean USE_PROXY;

    static {
        // Fixed at true, so createProxyService always wraps.
        USE_PROXY = true;
    }

    /**
     * Merges the results in iteration order; a later package overwrites an earlier mapping with
     * the same interface simple name.
     */
    public static Map<String, String> getServiceInfo(final Map<String, String> packageMap) {
        Map<String, String> serviceMap = Maps.newLinkedHashMapWithExpectedSize(AppConstants.MAP_SIZE);
        packageMap.entrySet().stream().forEach(entry -> serviceMap.putAll(getServiceInfo(entry.getKey(), getImplPackage(entry))));
        return serviceMap;
    }

    public static Map<String, String> getServiceInfo(String interfacePackageName, String implPackageName) {
        Map<String, String> serviceMap = new HashMap<>(AppConstants.MAP_SIZE);
        // 功能描述：
        // 读取接口包下的类
        // 读取实现类包名，判断类的接口是否在接口包下，如果在下面，则加入到serviceMap中
        try {
            Map<String, Class> interfaceMap = findPackageContainsClassNameList(interfacePackageName);
            Map<String, Class> classMap = findPackageContainsClassNameList(implPackageName);
            LOG.info("find {} interface and {} impl in package summary {}",
                    interfaceMap.size(), classMap.size(), getPackageSummary(interfacePackageName));
            // Only interfaces declared directly by the implementation class count, not those
            // inherited from a superclass. When two classes implement the same interface, the one
            // iterated last wins. Any exception is logged and the map gathered so far is returned.
            for (Map.Entry<String, Class> entry : classMap.entrySet()) {
                for (Class interfaceClass : entry.getValue().getInterfaces()) {
                    if (interfaceMap.containsKey(interfaceClass.getName())) {
                        serviceMap.put(interfaceClass.getSimpleName(), entry.getValue().getName());
                    }
                }
            }
        } catch (Exception ex) {
            //printStackTrace，统一打印到日志
            LOG.error(ex);
        }
        return serviceMap;
    }

    /**
     * 获取实现类包路径
     *
     * @param entry map
     * @return String
     */
    private static String getImplPackage(Map.Entry<String, String> entry) {
        String interfacePackage = entry.getKey();
        String implPackage = entry.getValue();
        if (HRStringUtils.isNotEmpty(implPackage)) {
            return implPackage;
        } else {
            // Example: key "a.b.service" with an empty value gives "a.b.service.impl".
            return String.format(Locale.ROOT, "%s.impl", interfacePackage);
        }
    }

    /**
     * 获取包名summary，便于识别
     *
     * @param interfacePackageName 接口包名
     * @return String
     */
    private static String getPackageSummary(String interfacePackageName) {
        // Keeps the first letter of each non-empty segment, so "kd.hdtc.hrdbs" gives "k.h.h";
        // filtering empty segments keeps substring from failing.
        List<String> summaryList = Splitter.on(".").splitToList(interfacePackageName).stream()
                .filter(HRStringUtils::isNotEmpty)
                .map(it -> it.substring(0, 1))
                .collect(Collectors.toList());
        return Joiner.on(".").join(summaryList);
    }

    /**
     * 查找包下所有类返回class对象
     *
     * @param interfacePackageName 接口包名
     * @return 类class对象
     * @throws IOException | ClassNotFoundException
     */
    private static Map<String, Class> findPackageContainsClassNameList(String interfacePackageName)
            throws IOException, ClassNotFoundException {
        // The class loader returns every classpath root that contains this path, so one package
        // split across several directories or jars is gathered from all of them.
        String packagePath = interfacePackageName.replace('.', '/');

        Enumeration<URL> packageUrls = Class.forName(ServiceFactoryUtils.class.getName())
                .getClassLoader().getResources(packagePath);
        List<String> classList = Lists.newArrayList();
        while (packageUrls.hasMoreElements()) {
            URL url = packageUrls.nextElement();
            if (url != null) {
                String protocol = url.getProtocol();

                if ("file".equals(protocol)) {
                    classList.addAll(scanDir(URLDecoder.decode(url.getPath(), "UTF-8")));
                } else if ("jar".equals(protocol)) {
                    classList.addAll(scanJar(url, packagePath));
                } else {
                    LOG.warn("the protocol {} is not support", protocol);
                }
            }
        }

        // 返回类class对象
        return classList.stream().map(className -> {
                    try {
                        // Only simple names are collected, so the full name is rebuilt from the
                        // package; Class.forName with one argument also initialises the class.
                        return Class.forName(interfacePackageName + "." + className);
                    } catch (ClassNotFoundException e) {
                        LOG.error(e);
                        return null;
                    }
                }).filter(Objects::nonNull)
                // A class that cannot be loaded is left out; the same class found in more than one
                // root is kept once.
                .collect(Collectors.toMap(Class::getName, clazz -> clazz, (o1, o2) -> o1));
    }

    /**
     * A connection that is not a JarURLConnection yields an empty list.
     */
    private static List<String> scanJar(URL url, String basePackage) throws IOException {
        List<String> classNameList = Lists.newArrayList();
        URLConnection urlConn = url.openConnection();
        if (urlConn instanceof JarURLConnection) {
            JarURLConnection jarUrlConn = (JarURLConnection) urlConn;
            classNameList.addAll(parseFileInJar(basePackage, jarUrlConn));
        }
        return classNameList;
    }

    private static List<String> parseFileInJar(String basePackage, JarURLConnection jarUrlConn) throws IOException {
        List<String> simpleClassNameList = Lists.newArrayListWithCapacity(10);
        // Walks every entry of the jar, leaving the filtering to judgeClassName;
        // try-with-resources closes the JarFile.
        try (JarFile jarFile = jarUrlConn.getJarFile()) {
            jarFile.stream().forEach(jarEntry -> {
                        String className = jarEntry.getName();
                        String judgeSimpleClassName = judgeClassName(className, basePackage);
                        if (HRStringUtils.isNotEmpty(judgeSimpleClassName)) {
                            simpleClassNameList.add(judgeSimpleClassName);
                        }
                    }
            );
        }
        return simpleClassNameList;
    }

    /**
     * 1.以.class结尾
     * 2.在目标包中
     * 3.直接位于目标包下，不含子包
     *
     * @param className  类名
     * @param basePackage 包路径
     * @return String
     */
    private static String judgeClassName(String className, String basePackage) {
        // Example with basePackage "a/b": "a/b/C.class" gives "C", while "a/b/sub/D.class" and
        // "a/bc/E.class" pass the prefix test but fail the equality check and give null.
        if (className.endsWith(CLASS_SUFFIX) && className.startsWith(basePackage)) {
            String simpleClassName = getSimpleClassName(className);
            if (className.equals(basePackage + "/" + simpleClassName + CLASS_SUFFIX)) {
                return simpleClassName;
            }
        }
        return null;
    }

    private static String getSimpleClassName(String className) {
        // For example, "a/b/C.class" becomes "a.b.C" and then "C".
        String simpleClassName = className.substring(0, className.length() - CLASS_SUFFIX.length())
                .replace('/', '.');
        if (simpleClassName.contains(".")) {
            simpleClassName = simpleClassName.substring(simpleClassName.lastIndexOf(".") + 1);
        }
        return simpleClassName;
    }

    /**
     * Lists only the files directly in the directory, without descending into subdirectories. A
     * name containing ".class" anywhere is kept and cut at its last dot, so "A$B.class" gives
     * "A$B".
     */
    private static List<String> scanDir(String dirPath) {
        List<String> classNames = Lists.newArrayList();
        File dir = new File(dirPath);
        // 如果不存在或者 当前dirPath 不是一个文件夹 则 return
        if (!dir.isDirectory()) {
            return classNames;
        }
        // 如果存在文件
        for (File file : dir.listFiles()) {
            String fileName = file.getName();
            if (fileName.lastIndexOf(CLASS_SUFFIX) > -1) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
                classNames.add(fileName);
            }
        }
        return classNames;
    }

    /**
     * cglib subclasses clazz and sends each call through an ExceptionInterceptor holding obj, so
     * clazz must be a type cglib can extend. A new proxy is built on every call.
     */
    public static <T> T createProxyService(Object obj, Class<T> clazz) {
        if (!USE_PROXY) {
            return (T) obj;
        }
        // 每次创建新的代理对象，不做缓存
        Enhancer enhancer = new Enhancer();
        enhancer.setSuperclass(clazz);
        enhancer.setCallback(new ExceptionInterceptor(obj));
        return (T) enhancer.create();
    }

}
