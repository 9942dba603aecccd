/*
 * Builds the option panel for one host tab. The tab name picks the MVS, VM, CICS or OS400 prefix
 * for every property key. The panel then adds four text fields for text and binary put and get,
 * and a text or binary default mode choice. Every tab but OS/400 also gets a clear-before-transfer
 * flag.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

// DataPanel for the MVS/TSO, VM/CMS, CICS and OS/400 tabs on the File Transfer
// Options dialog


public class DataPanelFTOptions extends DataPanel
{
   /**
    * All stay null when the tab name matches none of the four tab names, and keyClear also stays
    * null for OS/400.
    */
   private       String            keyPutText;
   private       String            keyGetText;
   private       String            keyPutBinary;
   private       String            keyGetBinary;
   private       String            keyDefaultMode;
   private       String            keyClear;

   public DataPanelFTOptions(String tab, Environment environment)
   {
      super(environment);

      // Tab names are matched exactly and case-sensitively.
      if (tab.equals("MVS/TSO"))
      {
         keyPutText = "MVSPutText";
         keyGetText = "MVSGetText";
         keyPutBinary = "MVSPutBinary";
         keyGetBinary = "MVSGetBinary";
         keyDefaultMode = "MVSDefaultMode";
         keyClear = "MVSClear";
      }

      if (tab.equals("VM/CMS"))
      {
         keyPutText = "VMPutText";
         keyGetText = "VMGetText";
         keyPutBinary = "VMPutBinary";
         keyGetBinary = "VMGetBinary";
         keyDefaultMode = "VMDefaultMode";
         keyClear = "VMClear";
      }

      if (tab.equals("CICS"))
      {
         keyPutText = "CICSPutText";
         keyGetText = "CICSGetText";
         keyPutBinary = "CICSPutBinary";
         keyGetBinary = "CICSGetBinary";
         keyDefaultMode = "CICSDefaultMode";
         keyClear = "CICSClear";
      }

      if (tab.equals("OS/400"))
      {
         keyPutText = "OS400PutText";
         keyGetText = "OS400GetText";
         keyPutBinary = "OS400PutBinary";
         keyGetBinary = "OS400GetBinary";
         keyDefaultMode = "OS400DefaultMode";
      }

      addData(new DataText("KEY_TEXT_PUT", keyPutText,
                                   environment, "filex"), environment.getMessage("filex", "KEY_TEXT_PUT_DESC"));


      addData(new DataText("KEY_TEXT_GET", keyGetText,
                                   environment, "filex"), environment.getMessage("filex", "KEY_TEXT_GET_DESC"));

      addData(new DataText("KEY_BINARY_PUT", keyPutBinary,
                                   environment, "filex"), environment.getMessage("filex", "KEY_BIN_PUT_DESC"));

      addData(new DataText("KEY_BINARY_GET", keyGetBinary,
                                   environment, "filex"), environment.getMessage("filex", "KEY_BIN_GET_DESC"));

      // Maps each label key to the stored value: "text" or "binary".
      Properties props = new Properties();
      props.put("KEY_TEXT", "text");
      props.put("KEY_BINARY", "binary");

      addData(new DataChoice("KEY_TRANSFER_MODE", keyDefaultMode, props,
                                     true, false, true, environment, "filex"), environment.getMessage("filex", "KEY_XFER_MODE_DESC"));

      // OS/400 gets no clear-before-transfer field, which is why its branch sets no keyClear.
      if (!tab.equals("OS/400"))
         addData(new DataBoolean("KEY_CLEAR_BEFORE_TRANSFER", keyClear,
                                       "KEY_YES", "KEY_NO", environment, "filex", environment.getMessage("filex", "KEY_CLEAR_Y_DESC"), environment.getMessage("filex", "KEY_CLEAR_N_DESC")));
   }
}
