/*
 * Implements ISvcGreet: an Exception argument is rethrown as is; anything else returns "hi " plus
 * the argument, so null gives "hi null".
 */
package kd.hdtc.hrdbs.common.util.svcfix.impl;

import kd.hdtc.hrdbs.common.util.svcfix.ISvcGreet;

public class SvcGreetImpl implements ISvcGreet, java.io.Serializable {
    @Override
    public String greet(Object arg) throws Exception {
        if (arg instanceof Exception) {
            throw (Exception) arg;
        }
        return "hi " + arg;
    }
}
