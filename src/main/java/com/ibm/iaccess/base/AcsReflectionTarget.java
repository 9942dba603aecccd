package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

/**
 * Marks methods that are called through AcsReflectionUtil, so they are not removed or renamed as
 * apparently unused.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public @interface AcsReflectionTarget
{
   /** Description as to why the annotated method is targeted by reflective invocation. */
   String value();
}
