/*
 * Declares a marker annotation with no members; without @Retention, Java keeps it in class files
 * but hides it from runtime reflection.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n")
public  @interface AcsDeadCode
{
}
