/*
 * Declares two parser operations over int element numbers: parsing element elem between a start
 * and end line, and testing whether an element is SQL.
 */
package com.ibm.etools.iseries.edit.sql;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public interface ISQLParser
{
  void parseElements(int elem, int startLine, int endLine);
  boolean isSQLElement(int element);
}
