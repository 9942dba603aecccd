/*
 * Poppad context settings that reuse CurrentContextInfo's saving with the poppad key set and, when
 * an administrator saves a context with an empty file name, also store its properties in config as
 * the poppad admin default.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;

import java.util.Properties;

/**
 * Current file context for the poppad.
 */
public class PoppadCurrentFile extends CurrentContextInfo {

   private static final CurrentContextKeys currentContextKeys = new CurrentContextPoppadKeys();

   /**
    * Constructor.
    *
    * @param c         Owner config.
    */
   public PoppadCurrentFile(Config c) {
      super(c, currentContextKeys);
   }


   /**
    * Saves config information.
    *
    * @param s        Context name.
    * @param props    Context properties.
    */
   @Override
   public void saveContext(String s, Properties props) throws GenericHODException
   {
      super.saveContext(s, props);

      Environment environment = Environment.createEnvironment();
      // Both conditions must hold; a named context or a non-admin environment saves only through
      // the superclass.
      if ((environment.isHODAdmin()) && (("").equals(currentContext.getFileName()))) {
         config.put("POPPADAdminDefault", currentContext.getProperties());
      }
   }
}
