/*
 * Marker interface with no methods, implemented by SvcOtherImpl in a subpackage.
 */
package kd.hdtc.hrdbs.common.util.svcfix;

public interface ISvcOther {
}
