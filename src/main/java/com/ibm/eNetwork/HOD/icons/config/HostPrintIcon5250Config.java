/*
 * Handles host print icons for 5250 sessions, reusing HostPrintIconConfig while adding checks
 * specific to 5250 printing. configDialogOpen moves the Icon properties into the HostPrintTerminal
 * stanza and builds a DataPanelHPrintSession for the stored sessionType. It then keeps the panel's
 * Data objects for host, SLP name and scope, workstation ID, message queue and library, and
 * customizing object and library. validateData reads those fields, so configDialogOpen must run
 * first. Each failed check replaces the result, so the message returned is from the last check
 * that failed.
 */
package com.ibm.eNetwork.HOD.icons.config;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.IconInterfaceValidate;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataPanelHPrintSession;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.Frame;
import java.util.Properties;

public class HostPrintIcon5250Config extends HostPrintIconConfig
{
  public HostPrintIcon5250Config()
  {
    super();
    // Overrides the inherited host-needed message key with the SLP variant.
    this.needHostMessageKey = "KEY_HOST_SLP_NEEDED";
  }

  public Object configDialogOpen(ConfigDialogIntf dialog, Config defaults, Environment env)
  {


    // Move Icon properties to the appropriately named hostPrint properties stanza.
    TerminalIconConfig.moveIconToPropStanza(defaults, "HostPrintTerminal");

    // The constructor is found by its parameter types; sessionType comes from the stanza just
    // filled by moveIconToPropStanza.
    dataPanelHPrintSession = (DataPanel) BeanUtil.createInstance("com.ibm.eNetwork.beans.HOD.DataPanelHPrintSession",
							   new Object[]   { 
							      dialog.getDialog().getTitle(), 
							      defaults.getProperty("HostPrintTerminal", "sessionType"),
							      	env, 
							      	defaults, 
							      new Boolean(false)
							    },
							   new Class[]  { 
									String.class,
									String.class,
							   		Environment.class,
							   		Config.class,
									Boolean.TYPE
			}); 

   host = dataPanelHPrintSession.getDataObject("host");
    
    if (dialog != null)
      dialog.getDialog().add("Center", dataPanelHPrintSession);

    // Set properties in the dialog
    dataPanelHPrintSession.setProperties(defaults.get("HostPrintTerminal"));
    
    if(BaseEnvironment.isMac()){
      ((DataPanelHPrintSession)dataPanelHPrintSession).getHPrintPanel().setMacDefaults();
    }

    // The SLP fields are fetched only under capability 23; validateData reads them under the same
    // check, so they are never used unset.
    if (PkgCapability.hasSupport(23)) {
      as400Name = dataPanelHPrintSession.getDataObject("SLPAS400Name");
      scope = dataPanelHPrintSession.getDataObject("SLPScope");
    }
    workstationID = dataPanelHPrintSession.getDataObject("workstationID");
    msgQueue = dataPanelHPrintSession.getDataObject("messageQueue");
    msgLib = dataPanelHPrintSession.getDataObject("messageLibrary");
    custObj = dataPanelHPrintSession.getDataObject("customizingObject");
    custLib = dataPanelHPrintSession.getDataObject("customizingLibrary");

    // Perform any final initializations required by the DataPanels.
    ((DataPanelHPrintSession)dataPanelHPrintSession).done();

    return dataPanelHPrintSession;
  }
  
  public IconInterfaceValidate validateData(Environment env)
  {
    IconInterfaceValidate retVal = new IconInterfaceValidate();
    boolean HostStringNeeded = true;
    
    // In the ACS package a host is always required; otherwise only when the host field's admin
    // value is "true".
    if(Environment.isAcsPackage()) {
      HostStringNeeded = true;
    }
    else {
      HostStringNeeded = host.getAdminValue().equalsIgnoreCase("true");
    }

    if (host != null)
    {
      if (HostStringNeeded && (( host.getValue() == null) || (host.getValue().equals(""))) )
      {
        if (PkgCapability.hasSupport(23)) {
          retVal = new IconInterfaceValidate(env.getMessage("hod","KEY_HOST_SLP_NEEDED"));
        }
        else {
          retVal = new IconInterfaceValidate(env.getMessage("hod","KEY_HOST_NEEDED"));
        }
      }
    }
    
    // In the ACS package with jpsUse true, the customizing and transform fields are overwritten
    // before the name checks, so QWPDEFAULT and *LIBL are what get validated.
    if (BaseEnvironment.isAcsPackage()) {
      Properties expProps = dataPanelHPrintSession.getProperties();
      boolean jpsUse = Boolean.valueOf(expProps.getProperty("jpsUse")).booleanValue();
      if (jpsUse) {          
        Data transform = ((DataPanelHPrintSession) dataPanelHPrintSession).getDataPanelOS400Options().getDataObject("hostPrintTransform");
        Data objEnabled = ((DataPanelHPrintSession) dataPanelHPrintSession).getDataPanelOS400Options().getDataObject("useCustomizingObject");
        Data usePDT = ((DataPanelHPrintSession) dataPanelHPrintSession).getHPrintPanel().getDataPanelHPrint().getDataObject("usePDT");
        custObj.setValue("QWPDEFAULT");
        custLib.setValue("*LIBL");
        transform.setValue(Boolean.TRUE.toString());
        objEnabled.setValue(Boolean.TRUE.toString());
        usePDT.setValue(Boolean.FALSE.toString());
      }
    }

    if (PkgCapability.hasSupport(23)) {
      // An invalid SLP server name is cleared after its message is built.
      if (as400Name.isEnabled() && !Session.isValidSLPAS400Name(as400Name.getValue()) ) 
      {
        String firstLine = AcsHod.getMessage("KEY_SLP_SERVER_NAME_INCORRECT", as400Name.getValue());
        retVal = new IconInterfaceValidate(firstLine);
        as400Name.setValue("");
      }
      if (scope.isEnabled() && !Session.isValidSLPScope(scope.getValue()) ) {
        retVal = new IconInterfaceValidate(env.getMessage("hod", "KEY_INVALID_VALUE", scope.getValue(), env.getMessage("hod", env.getMessage("hod", "KEY_SLP_SCOPE"))));
      }
    }
    // The remaining checks apply only to enabled fields, each replacing retVal on failure.
    if (workstationID.isEnabled() && !Session.isValidWorkstationID(workstationID.getValue())) {
      retVal = new IconInterfaceValidate(env.getMessage("hod", "KEY_INVALID_VALUE", workstationID.getValue(), env.getMessage("hod",env.getMessage("bean", "KEY_SS_WORKSTATION_ID"))));
    }
    if(msgQueue.isEnabled() && !isValueAllowed(msgQueue.getValue())) {
      retVal = new IconInterfaceValidate(env.getMessage("hod", "KEY_INVALID_VALUE", msgQueue.getValue(), env.getMessage("hpt","KEY_MESSAGE_QUEUE")));
    }
    if(msgLib.isEnabled() && !isValueAllowed(msgLib.getValue())) {
      retVal = new IconInterfaceValidate(env.getMessage("hod", "KEY_INVALID_VALUE", msgLib.getValue(), env.getMessage("hpt","KEY_MESSAGE_LIBRARY")));
    }
    if(custObj.isEnabled() && !isValueAllowed(custObj.getValue())) {
      retVal = new IconInterfaceValidate(env.getMessage("hod", "KEY_INVALID_VALUE", custObj.getValue(), env.getMessage("hpt","KEY_CUSTOMIZING_OBJECT")));
    }
    if(custLib.isEnabled() && !isValueAllowed(custLib.getValue())) {
      retVal = new IconInterfaceValidate(env.getMessage("hod", "KEY_INVALID_VALUE", custLib.getValue(), env.getMessage("hpt","KEY_CUSTOMIZING_LIBRARY")));
    }
    return retVal;
  }

  /**
   * Always accepts the PDT file name.
   */
  boolean isGoodPDTFileName(Frame frame, Icon icon, Environment env) {
    
    return true;
  }
  
  /**
   * Allows uppercase A-Z, #, $ and @ anywhere, '*' only first, and '.', '_' and digits only after
   * the first character; stops at the first bad character. Examples: "*LIBL" and "QWPDEFAULT"
   * pass, "1ABC" fails at its first character, "abc" fails on lowercase, and an empty string
   * passes.
   */
  private boolean isValueAllowed(String val) {
    boolean allowed = true;
    char curChar;
    
    for(int i = 0 ; i < val.length() ; i++) {
      curChar = val.charAt(i);
      
      allowed = ('A'<= curChar && curChar <= 'Z') || (curChar == '#' || curChar == '$' || curChar == '@');
      
      if(allowed == false && (i == 0)) {
        allowed = (curChar == '*');
      }
      
      if(allowed == false && (i > 0)) {  
        // for characters other than the first char
        allowed = (curChar == '.' || curChar == '_') ||
                  ('0' <= curChar && curChar <= '9');
      }
      
      
      if(allowed == false) { 
        break ; 
      }
    }
    return allowed;
  }

private Data as400Name;
private Data scope;
private Data workstationID;
private Data host;
private Data msgQueue;
private Data msgLib;
private Data custObj;
private Data custLib;

}
