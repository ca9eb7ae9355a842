/*
 * Tests two parts of ServiceFactoryUtils. getServiceInfo maps interface simple names in a package
 * to implementing class names found in an impl package, scanning both class folders and jar files.
 * createProxyService wraps an implementation and converts its exceptions. The svcfix fixture
 * package supplies the interfaces and implementations. The jar test rebuilds that package as a jar
 * and loads a second copy of ServiceFactoryUtils through a loader that sees the fixtures only
 * there.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import com.google.common.collect.Lists;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;
import kd.hdtc.hrdbs.common.exception.HDTCSysException;
import kd.hdtc.hrdbs.common.util.svcfix.ISvcGreet;
import kd.hdtc.hrdbs.common.util.svcfix.impl.SvcGreetImpl;

class ServiceFactoryUtilsTest {

    /**
     * Fixture package holding ISvcGreet, ISvcOther and their impl packages.
     */
    private static final String FIX = "kd.hdtc.hrdbs.common.util.svcfix";

    /**
     * Expected result for the default impl package: ISvcGreet mapped to the fully qualified
     * SvcGreetImpl name.
     */
    private static final Map<String, String> GREET = Map.of("ISvcGreet", SvcGreetImpl.class.getName());

    @Test
    void discoversServicesOfClassFolders() {
        // empty impl package means <interface>.impl; sub-packages and foreign interfaces are not taken
        assertEquals(GREET, ServiceFactoryUtils.getServiceInfo(Map.of(FIX, "")));
        // Naming the sub-package as the impl package picks up only the implementation found there.
        assertEquals(Map.of("ISvcOther", FIX + ".impl.sub.SvcOtherImpl"),
                ServiceFactoryUtils.getServiceInfo(Map.of(FIX, FIX + ".impl.sub")));
    }

    @Test
    void skipsAClassFileThatCannotBeLoaded() throws Exception {
        // Folder of the compiled impl classes on disk.
        Path impl = Paths.get(SvcGreetImpl.class.getResource("SvcGreetImpl.class").toURI()).getParent();
        // A file ending in .bak cannot be loaded as a class, so discovery must skip it and still
        // return GREET. It is deleted in finally so other tests scan an unchanged folder.
        Path stray = Files.createFile(impl.resolve("SvcGreetImpl.class.bak"));
        try {
            assertEquals(GREET, ServiceFactoryUtils.getServiceInfo(FIX, FIX + ".impl"));
        } finally {
            Files.delete(stray);
        }
    }

    @Test
    void discoversServicesInsideAJar(@TempDir Path tmp) throws Exception {
        // Class-path root that holds the compiled fixtures.
        Path root = Paths.get(ISvcGreet.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path jar = tmp.resolve("svc.jar");
        // Copies every file and folder of the fixture package into the jar using '/' separators;
        // folder entries end with '/'.
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar));
                Stream<Path> files = Files.walk(root.resolve(FIX.replace('.', '/')))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = root.relativize(p).toString().replace(File.separatorChar, '/');
                boolean dir = Files.isDirectory(p);
                out.putNextEntry(new JarEntry(dir ? name + "/" : name));
                if (!dir) {
                    Files.copy(p, out);
                }
            }
        }
        // the fixtures are reachable only through the jar: test classes stay off this loader
        List<URL> urls = Lists.newArrayList(jar.toUri().toURL());
        // Every other class-path entry is kept so ServiceFactoryUtils and its dependencies still
        // load.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!Paths.get(entry).equals(root)) {
                urls.add(Paths.get(entry).toUri().toURL());
            }
        }
        // Using the platform loader as parent keeps application classes from being delegated. This
        // loader therefore defines its own ServiceFactoryUtils and reads the fixtures from the
        // jar.
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]),
                ClassLoader.getPlatformClassLoader())) {
            // getServiceInfo is static, hence the null target for the reflective call.
            Object found = loader.loadClass(ServiceFactoryUtils.class.getName())
                    .getMethod("getServiceInfo", String.class, String.class).invoke(null, FIX, FIX + ".impl");
            // The map holds only strings, so it equals GREET across class loaders.
            assertEquals(GREET, found);
        }
    }

    @Test
    void proxyReturnsTheTargetsResult() throws Exception {
        ISvcGreet svc = ServiceFactoryUtils.createProxyService(new SvcGreetImpl(), ISvcGreet.class);
        assertEquals("hi bob", svc.greet("bob"));
    }

    @Test
    void proxyPassesKdExceptionsAndReplacesOthers() {
        ISvcGreet svc = ServiceFactoryUtils.createProxyService(new SvcGreetImpl(), ISvcGreet.class);
        HDTCBizException biz = new HDTCBizException("bad input");
        KDException withCause = new KDBizException(new IOException("disk"), new ErrorCode("c", "no file"));
        // A KDException thrown by the target, whether an HDTCBizException or one carrying a cause,
        // reaches the caller as the same instance.
        assertSame(biz, assertThrows(HDTCBizException.class, () -> svc.greet(biz)));
        assertSame(withCause, assertThrows(KDException.class, () -> svc.greet(withCause)));
        // Other exceptions are replaced by an HDTCSysException whose message asks the user to
        // contact an administrator.
        HDTCSysException sys = assertThrows(HDTCSysException.class,
                () -> svc.greet(new IllegalStateException("boom")));
        assertTrue(sys.getMessage().contains("请联系管理员"));
    }
}
