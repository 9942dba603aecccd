/*
 * Empty interface with no members, annotated with AcsDeadCode.
 */
package com.ibm.iaccess.base.ini;

import com.ibm.iaccess.base.AcsDeadCode;

@AcsDeadCode
public interface AcsIniFileKey {
}
