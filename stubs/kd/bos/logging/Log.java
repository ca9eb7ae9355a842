// Stand-in for the platform's logger interface: the calls the library makes, handed on to slf4j.
package kd.bos.logging;

public interface Log {

    boolean isInfoEnabled();

    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void error(String msg, Object... args);

    void error(Throwable e);
}
