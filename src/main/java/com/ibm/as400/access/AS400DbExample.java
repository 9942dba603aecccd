/*
 * Declares a class with no fields and no behaviour beyond a public no-argument constructor, so its
 * instances carry no state.
 */
package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDeadCode;

@AcsDeadCode

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AS400DbExample {

    /**
     * Only calls Object's constructor, so creating an instance has no side effects.
     */
    public AS400DbExample() {
        super();
    }
}
