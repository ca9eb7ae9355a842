/*
 * Empty implementation of the marker interface ISvcOther, one package below SvcGreetImpl.
 */
package kd.hdtc.hrdbs.common.util.svcfix.impl.sub;

import kd.hdtc.hrdbs.common.util.svcfix.ISvcOther;

public class SvcOtherImpl implements ISvcOther {
}
