/*
 * Gives static access to the shared QSYS root library element; its single method takes no input.
 */
package com.ibm.iaccess.base.qsys;

import com.ibm.iaccess.Copyright;

@Copyright
public final class AcsHostQsysUtils {
    private AcsHostQsysUtils() {}

    public static AcsHostQsysElement parseElement() {
        return AcsHostQsysLibrary.QSYS_LIB;
    }
}
