/*
 * Defines a contract for functions that supply a user-interface label and a separate confirmation
 * message; implementers must return both strings.
 */
package com.ibm.iaccess.sts;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Example Corp\n" + "5733-XJ1\n" + "(C) Copyright Example Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public abstract interface VCPFunction
{
  public abstract String getUIText();

  public abstract String getUIConfirmationText();
}
