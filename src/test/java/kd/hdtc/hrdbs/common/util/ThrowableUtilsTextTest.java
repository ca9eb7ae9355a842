/*
 * Checks ThrowableUtils.toString. It gives the cause chain's messages, a blank line, the thread
 * name and the stack trace, joined with CRLF. The tests cover null input, messages repeated from a
 * cause, wrappers without a message, NUL characters and causal cycles.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;

class ThrowableUtilsTextTest {

    /**
     * Returns the message part: everything before the first blank CRLF line.
     */
    private static String head(String text) {
        return text.substring(0, text.indexOf("\r\n\r\n"));
    }

    @Test
    void textHoldsCascadedMessagesThreadAndTrace() {
        Exception e = new IllegalStateException("sync failed",
                new IllegalArgumentException("bad dept", new NullPointerException("no org")));
        String text = ThrowableUtils.toString(e);
        // Messages are concatenated from the outer to the inner cause with no separator.
        assertEquals("sync failedbad deptno org", head(text));
        assertTrue(text.contains("\r\n\r\n" + Thread.currentThread().getName() + "\r\n"
                + "java.lang.IllegalStateException: " + System.lineSeparator()), text);
        assertTrue(text.contains("\tat " + getClass().getName()), text);
    }

    @Test
    void repeatedWrappedAndCyclicMessagesAppearOnce() {
        assertNull(ThrowableUtils.toString(null));
        Exception wrapped = new RuntimeException(new IllegalStateException("bad dept"));
        // Only the wrapper's message appears; the cause's message, already contained in it, is not
        // added again.
        assertEquals("java.lang.IllegalStateException: bad dept", head(ThrowableUtils.toString(wrapped)));

        Exception proxy = new InvocationTargetException(new IllegalStateException("bad\0dept"));
        // The reflection wrapper has no message, and the NUL in the cause's message becomes a
        // space.
        assertEquals("bad dept", head(ThrowableUtils.toString(proxy)));

        Exception outer = new IllegalStateException("outer");
        Exception inner = new IllegalArgumentException("inner");
        outer.initCause(inner);
        inner.initCause(outer);
        // The cycle ends once each throwable has been visited, so each message appears once.
        assertEquals("outerinner", head(ThrowableUtils.toString(outer)));

        // Without any message, the class name is used instead.
        assertEquals("java.lang.IllegalStateException", head(ThrowableUtils.toString(new IllegalStateException())));
    }
}
