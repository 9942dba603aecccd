/*
 * Checked exception that carries only a message, which it hands to Exception.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Examplesoft\n5733-XJ1\n(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
           "All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n")
class ObfuscationException extends Exception
{
   /**
    * A fixed serialization ID, so the serialized form does not depend on a computed default.
    */
   static final long serialVersionUID = 1965133102208615352L;
   public ObfuscationException(String message)
   {
      super(message);
   }
}
