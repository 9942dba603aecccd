/*
 * Builds the panel of file transfer defaults, with a field set that depends on the session type.
 * Type "2" gets host code page map "2" plus OS/400 user ID, destination address, credential and
 * proxy fields. Any other type gets a host type choice without OS/400 and code page map "1". Every
 * bidirectional field is a slave of the host code page choice: it is enabled or shown for the BIDI
 * code pages, and disabled or hidden otherwise. Through propertyChange the panel also removes
 * fields that don't fit the chosen page and reloads the PC code page list. getProperties clamps
 * the timeout and MTU size.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.util.Properties;
import java.util.Vector;

// DataPanel for the MVS/TSO, VM/CMS and OS/400 tabs on the File Transfer TN3270
// Options dialog and for the File Transfer VT5250 Defaults dialog.

public class DataPanelFTDefaults extends DataPanel
{
   /**
    * Latched to true by propertyChange once a BIDI or Arabic host code page is seen; setProperties
    * and propertyChange read them to decide which bidirectional fields to remove.
    */
   private             boolean           isArabic = false;
   private             boolean           isBidi   = false;
   
   /**
    * Only created when the session type is not "2", so it stays null for type "2" panels.
    */
   private       DataChoice        hostType;           // KEY_HOST_TYPE
   private       DataChoice        codePage;           // KEY_HOST_CODE_PAGE
   /**
    * Starts with the single entry "437" and is reloaded by propertyChange from the list that
    * matches the chosen host code page.
    */
   private       DataChoice        pcCodePage;         // KEY_PC_CODE_PAGE
   /**
    * These OS/400 fields are only created for session type "2" and stay null for any other type.
    */
   private       DataText          xferDstAddr;        // OS400XferDstAddr
   private       DataText          xferUserID;         // OS400XferUserID
   private       DataText          xferProxyServerDstAddr;     // OS400ProxyServerDstAddr
          private DataText          xferProxyServerDstPort;     // OS400ProxyServerDstPort
   private       DataChoice        xferCredChoice;             // ssoType
   private       DataBoolean       xferProxyServerEnabled;     // OS400ProxyServerEnabled

   /**
    * Bidirectional fields built for every session type; each is later registered as a slave of
    * codePage so the host code page decides whether it is usable.
    */
   private       DataBoolean       hostOrientation;
   private       DataBoolean       pcOrientation;
   private       DataBoolean       pcFileType;
   private       DataBoolean       lam_AlefExpansion;
   private       DataBoolean       lam_AlefCompression;
   private       DataBoolean       sym_Swap;
   private       DataBoolean       round_Trip;
   private       DataChoice        numerals;
   private       String            sessionType;

   /**
    * codePageVisible decides whether the host code page field is added, and whether non-BIDI pages
    * disable or hide the slaved fields; pauseVisible decides whether the pause field is added.
    */
   public DataPanelFTDefaults(String sessionType, Environment environment,
      boolean codePageVisible, boolean pauseVisible)
   {
      super(environment);

      this.sessionType = sessionType;

      // Construct things used by both TN3270 and VT5250

      if (!sessionType.equals("2"))
      {
         // Takes the host type map and removes the KEY_OS400 entry, so OS/400 can't be picked as
         // host type on these sessions.
         Properties props = FileTransfer.hostTypesMap();
         props.remove("KEY_OS400");
         hostType = new DataChoice("KEY_HOST_TYPE", "hostType", props,
                                   false, false, true, environment, "filex");

         addData(hostType, environment.getMessage("filex", "KEY_HOSTTYPE_DESC"));
      }

      addData(new DataText("KEY_TIME_OUT_VALUE", "timeoutValue",
                                        false, true, environment, "filex"), environment.getMessage("filex", "KEY_TIMEOUT_DESC"));


      // Session type picks which code page map fills the host code page choice: "2" uses map "2",
      // anything else map "1".
      if (sessionType.equals("2"))
      {
         codePage = new DataChoice("KEY_HOST_CODE_PAGE", "codePage",
             CodePage.codePagesMap("2"),
             true, true, environment);
      }
      else
         codePage = new DataChoice("KEY_HOST_CODE_PAGE", "codePage",
             CodePage.codePagesMap("1"),
             true, true, environment);

      // The panel listens to its own code page choice so propertyChange can drop unsuited
      // bidirectional fields and reload the PC code page list.
      codePage.addPropertyChangeListener(this);
      // Even when not added, codePage still exists, still receives setProperties and still drives
      // its slaves.
      if (codePageVisible)
         addData(codePage, environment.getMessage("hod", "KEY_CODE_PAGE_DESC"));

      // The PC code page list starts out with only "437"
      Vector v = new Vector();
      v.addElement("437");
      // The single "437" entry is only a start; the real list comes from
      // FileTransfer.listPCCodePages when the host code page changes.
      pcCodePage = new DataChoice("KEY_PC_CODE_PAGE", "PCCodePage",v.elements(), false, environment);
      addData(pcCodePage, environment.getMessage("hod", "KEY_PC_CODEPAGE_DESC"));

      // MTU field takes at most 6 characters, defaults to 2500 and is bounded 256 to 32767;
      // getProperties enforces the same bounds.
      DataText mtusize= new DataText("KEY_MTU_SIZE", "MTUSize", true, true,environment);
      mtusize.setMaxLength(6);
      mtusize.setDefaultValue("2500");
      mtusize.setMax("32767");
      mtusize.setMin("256");
      addData(mtusize,environment.getMessage("hod", "KEY_MTU_SIZE"));
	  
      if (pauseVisible)
         addData(new DataText("KEY_PAUSE", "pause",
                               true, true, environment, "filex"), environment.getMessage("filex", "KEY_PAUSE_DESC"));


      // OS/400 is TN5250 only...
      if (sessionType.equals("2"))
      {
         xferUserID = new DataText("KEY_XFER_USERID", "OS400XferUserID", false, true,
                                   environment, "filex");
         addData(xferUserID, environment.getMessage("filex", "KEY_XFER_UID_DESC"));

         xferDstAddr = new DataText("KEY_XFER_DSTADDR", "OS400XferDstAddr", false, true,
                                    environment, "filex");
         addData(xferDstAddr, environment.getMessage("filex", "KEY_XFER_DSTADDR_DESC"));

         // Credential types

         Properties credProps = DataChoiceExpressLogon.getExpressLogonChoices(18, null, false);

         // Credential choice built from the express logon options.
         xferCredChoice =
            new DataChoiceExpressLogon("KEY_EXPRESS_LOGON", "ssoType",
                         credProps, false, false,
                         environment);


         addData(xferCredChoice, environment.getMessage("hod", "KEY_SSO_CHOICE_DESC"));



         // Proxy stuff...

         xferProxyServerEnabled =
            new DataBoolean("KEY_XFER_ENABLE_PROXY_SERVER", "OS400ProxyServerEnabled",
            "KEY_YES", "KEY_NO", environment, "filex", environment.getMessage("filex", "KEY_EN_PROXY_Y_DESC"), environment.getMessage("filex", "KEY_EN_PROXY_N_DESC"));
          addData (xferProxyServerEnabled);

         xferProxyServerDstAddr = new DataText("KEY_XFER_PROXY_SERVER_DSTADDR", "OS400ProxyServerDstAddr",
            false, true, environment, "filex");
         addData(xferProxyServerDstAddr, environment.getMessage("filex", "KEY_PROXY_DSTADDR_DESC"));
         xferProxyServerDstPort = new DataText("KEY_XFER_PROXY_SERVER_DSTPORT", "OS400ProxyServerDstPort",
            false, true, environment, "filex");
         addData(xferProxyServerDstPort, environment.getMessage("filex", "KEY_PROXY_DSTPORT_DESC"));

         // Proxy address and port are enabled only while the proxy flag's value is "true"; "false"
         // or any other value falls to the "disable" default.
         Properties props = new Properties();
         props.put(String.valueOf(true), "enable");
         props.put(String.valueOf(false), "disable");
         xferProxyServerEnabled.addSlave(xferProxyServerDstAddr, props, "disable");
         xferProxyServerEnabled.addSlave(xferProxyServerDstPort, props, "disable");

      }

      // Construct things for the mixed support

      // hostOrientation is used by both TN3270 and TN5250
      hostOrientation =
         new DataBoolean("KEY_HOST_FILE_ORIENTATION", "hostFileOrientation",
                         "KEY_LEFT_TO_RIGHT", "LEFTTORIGHT", "KEY_RIGHT_TO_LEFT", "RIGHTTOLEFT",
                         true, environment, "filex", environment.getMessage("filex", "KEY_HOST_LTR_DESC"), environment.getMessage("filex", "KEY_HOST_RTL_DESC"));

      pcOrientation =
      new DataBoolean("KEY_PC_FILE_ORIENTATION", "PCFileOrientation",
                             "KEY_LEFT_TO_RIGHT", "LEFTTORIGHT", "KEY_RIGHT_TO_LEFT", "RIGHTTOLEFT",
                            true, environment, "filex", environment.getMessage("filex", "KEY_PC_LTR_DESC"), environment.getMessage("filex", "KEY_PC_RTL_DESC"));

      pcFileType =
      new DataBoolean("KEY_PC_FILE_TYPE", "PCFileType",
                             "KEY_VISUAL", "VISUAL", "KEY_IMPLICIT", "IMPLICIT",
                             true, environment, "filex", environment.getMessage("filex", "KEY_PC_VISUAL_DESC"), environment.getMessage("filex", "KEY_PC_IMPLICIT_DESC"));

      // lam_AlefExpansion is used by both TN3270 and TN5250
      lam_AlefExpansion =
         new DataBoolean("KEY_LAM_ALEF_EXPANSION", "Lam_AlefExpansion",
                                "KEY_LAM_ALEF_EXPANSION_ON", "Lam_AlefExpansionOn",
                                "KEY_LAM_ALEF_EXPANSION_OFF", "Lam_AlefExpansionOff",
                                true, environment, "filex", environment.getMessage("filex", "KEY_LAMALEF_EXP_ON_DESC"), environment.getMessage("filex", "KEY_LAMALEF_EXP_OFF_DESC"));

      // lam_AlefCompression is used by both TN3270 and TN5250
      lam_AlefCompression =
         new DataBoolean("KEY_LAM_ALEF_COMPRESSION", "Lam_AlefCompression",
                                "KEY_LAM_ALEF_COMPRESSION_ON", "Lam_AlefCompressionOn",
                                "KEY_LAM_ALEF_COMPRESSION_OFF", "Lam_AlefCompressionOff",
                                true, environment, "filex", environment.getMessage("filex", "KEY_LAMALEF_COMP_ON_DESC"), environment.getMessage("filex", "KEY_LAMALEF_COMP_OFF_DESC"));

      // sym_Swap is used by both TN3270 and TN5250
      sym_Swap =
         new DataBoolean("KEY_SYM_SWAP", "Sym_Swap",
                                "KEY_SYM_SWAP_ON", "Sym_SwapOn",
                                "KEY_SYM_SWAP_OFF", "Sym_SwapOff",
                                true, environment, "filex", environment.getMessage("filex", "KEY_SWAP_ON_DESC"), environment.getMessage("filex", "KEY_SWAP_OFF_DESC"));

      // round_Trip is used by both TN3270 and TN5250
      round_Trip =
         new DataBoolean("KEY_ROUND_TRIP", "Round_Trip",
                                "KEY_ROUND_TRIP_ON", "Round_TripOn",
                                "KEY_ROUND_TRIP_OFF", "Round_TripOff",
                                true, environment, "filex", environment.getMessage("filex", "KEY_RT_ON_DESC"), environment.getMessage("filex", "KEY_RT_OFF_DESC"));

      // numerals is used by both TN3270 and TN5250
      numerals =
         new DataChoice("KEY_NUMERALS", "Numerals", FileTransfer.NumeralsMap(),
                                false, false, true, environment, "filex");

      // Add 'em up

      // hostOrientation is used by both TN3270 and TN5250
      addData(hostOrientation);

      // PC orientation and file type are left out in PCComm mode
      String isPCommMode = environment.getParameter("PCommMode");
      // The PC fields are added only when PCommMode is absent or exactly "false"; "true", or even
      // "FALSE", leaves them out.
      if(isPCommMode == null || isPCommMode.equals("false"))
      {
         addData(pcOrientation);
         addData(pcFileType);
      }

      // lam_AlefExpansion is used by both TN3270 and TN5250
      addData(lam_AlefExpansion);

      // lam_AlefCompression is used by both TN3270 and TN5250
      addData(lam_AlefCompression);

      // sym_Swap is used by both TN3270 and TN5250
      addData(sym_Swap);

      // round_Trip is used by both TN3270 and TN5250
      addData(round_Trip);

      // numerals is used by both TN3270 and TN5250
      addData(numerals, environment.getMessage("filex", "KEY_NUMERALS_DESC"));

      // Enable/disable or show/hide the BIDI portions of the dialog

      String enable, disable;

      // With the code page field visible, a non-BIDI page greys the slaved fields out; with it
      // hidden, the slaved fields are hidden instead.
      if (codePageVisible)
      {
         enable = "enable";
         disable = "disable";
      }
      else
      {
         enable = "show";
         disable = "hide";
      }

      // Maps each BIDI code page number to the enable action; any code page not in the map gets
      // the disable action passed to addSlave.
      Properties props = new Properties();
      for (int i = 0; i < CodePage.BIDICodePages.length; i++)
         props.put(String.valueOf(CodePage.BIDICodePages[i]), enable);

      codePage.addSlave(hostOrientation, props, disable);
      // Same PCommMode test as when the fields were added, so the slaves registered match the
      // fields actually on the panel.
      if(isPCommMode == null || isPCommMode.equals("false"))
      {
         codePage.addSlave(pcOrientation, props, disable);
         codePage.addSlave(pcFileType, props, disable);
      }

      codePage.addSlave(lam_AlefExpansion, props, disable);
      codePage.addSlave(lam_AlefCompression, props, disable);
      codePage.addSlave(sym_Swap, props, disable);
      codePage.addSlave(round_Trip, props, disable);
      codePage.addSlave(numerals, props, disable);
   }


   /**
    * The host code page is applied on its own first, then removed so the base class doesn't apply
    * it again, then put back. properties must contain codePage: putting a null value back into a
    * Properties throws NullPointerException.
    */
   public void setProperties(Properties properties)
   {
      // Need to send NonBidi users the hostCode page before calling
      // DataPanel.setProperties()

      codePage.setProperties(properties);

      String hostCodePage = (String)properties.remove("codePage");

      // When a BIDI page was seen but host orientation is no longer visible, the bidirectional
      // fields are removed before the base class fills them; the Arabic-only ones go only if an
      // Arabic page was seen.
      if (isBidi)
      {
         if (!hostOrientation.isVisible())
         {
            removeData(hostOrientation);
            String isPCommMode = env.getParameter("PCommMode");
            if(isPCommMode == null || isPCommMode.equals("false"))
            {
               removeData(pcOrientation);
               removeData(pcFileType);
            }
            removeData(sym_Swap);
            removeData(round_Trip);

            if (isArabic)
            {
               removeData(lam_AlefExpansion);
               removeData(lam_AlefCompression);
               removeData(numerals);
            }
         }
      }

      // The base class now applies the remaining values to whatever fields are still on the panel.
      super.setProperties(properties);

      // Need to replace the codePage value for later propertyChange events
      properties.put("codePage", hostCodePage);
   }

   /**
    * The timeout is clamped, and "0" is kept as is. Non-zero values below 20, negatives included,
    * become 20, and values above 65535 become 65535. A blank value becomes 0 and any other
    * unparsable text becomes 65535. Examples: "7" gives "20", "70000" gives "65535", "   " gives
    * "0". " 5" fails to parse and so gives "65535".
    */
   public Properties getProperties()
   {
      Properties properties = super.getProperties();

      try
      {
         int timeoutValue = (new Integer(properties.getProperty("timeoutValue"))).intValue();
         if (timeoutValue != 0)
            if (timeoutValue < 20)
               properties.put("timeoutValue", String.valueOf(20));
         if (timeoutValue > 65535)
            properties.put("timeoutValue", String.valueOf(65535));
      }
      catch (NumberFormatException e)
      {
         if (properties.getProperty("timeoutValue").trim().equals(""))
            properties.put("timeoutValue", String.valueOf(0));
         else
            properties.put("timeoutValue", String.valueOf(65535));
      }

      try
      {
         // MTU size below 256 becomes "256", above 32767 becomes "32767", and unparsable text
         // falls back to the "2500" default, e.g. "100" gives "256" and "abc" gives "2500".
         int MTUSizePropValue = (new Integer(properties.getProperty("MTUSize"))).intValue();
         if (MTUSizePropValue < Integer.parseInt("256"))
         {
            properties.put("MTUSize", String.valueOf("256"));
         }
         if (MTUSizePropValue > Integer.parseInt("32767"))
            properties.put("MTUSize", String.valueOf("32767"));
      }
      catch (NumberFormatException e)
      {
            properties.put("MTUSize", String.valueOf("2500"));
      }


      return properties;
   }

   /**
    * Only events from the host code page choice are handled after the base class has seen the
    * event.
    */
   public void propertyChange(PropertyChangeEvent event)
   {
      super.propertyChange(event);
      if (event.getSource() == codePage)
      {
         String newValue = (String)event.getNewValue();

         if (CodePage.isBIDICodePage(newValue))
            isBidi = true;
         if (CodePage.isARABICCodePage(newValue))
            isArabic = true;
         // A non-BIDI page removes every bidirectional field, but only while host orientation is
         // still visible, so a second non-BIDI change does nothing more.
         if (!isBidi)
            if (hostOrientation.isVisible())
            {
               removeData(hostOrientation);
               String isPCommMode = env.getParameter("PCommMode");
               if(isPCommMode == null || isPCommMode.equals("false"))
               {
                  removeData(pcOrientation);
                  removeData(pcFileType);
               }
               removeData(lam_AlefExpansion);
               removeData(lam_AlefCompression);
               removeData(sym_Swap);
               removeData(round_Trip);
               removeData(numerals);
            }

         // A BIDI page that is not Arabic keeps orientation, swap and round trip, but drops
         // Lam-Alef and numerals.
         if (isBidi)
            if (!isArabic)
            {
               removeData(lam_AlefExpansion);
               removeData(lam_AlefCompression);
               removeData(numerals);
            }

         // For a Hindi host page the PC code page field and its label are disabled and the list is
         // left as it is.
         if(CodePage.isHindiCodePage(newValue))
         {
         	pcCodePage.setDataFieldEnabled(false);
				pcCodePage.getLabelField().setEnabled(false);
         }
         else
         {
				pcCodePage.setDataFieldEnabled(true);
				pcCodePage.getLabelField().setEnabled(true);
				// The current selection is saved before the list is reloaded for the new host
				// page, then set back.
				String stringValue = pcCodePage.getValue();
				pcCodePage.loadList(FileTransfer.listPCCodePages((String)event.getNewValue()));
				pcCodePage.setValue(stringValue);
         }
      }
   }
}
