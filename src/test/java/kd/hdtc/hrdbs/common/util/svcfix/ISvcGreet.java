/*
 * One-method service interface whose greet may throw; SvcGreetImpl implements it.
 */
package kd.hdtc.hrdbs.common.util.svcfix;

public interface ISvcGreet {
    String greet(Object arg) throws Exception;
}
