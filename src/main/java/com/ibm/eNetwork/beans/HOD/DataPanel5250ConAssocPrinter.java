/*
 * Builds the part of the 5250 connection panel that links the display session to a host printer.
 * The constructor first collects the names of the configured 5250 printers. It then creates the
 * enable switch, the session-or-device choice, the printer list, the close-with-last-session
 * switch, the connection timeout and the device name. It binds each of them to the config's "Icon"
 * properties and registers itself as their listener. After any change, propertyChange works out
 * again which fields are enabled and keeps the timeout in range. setProperties turns association
 * off when there is no printer list.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

public class DataPanel5250ConAssocPrinter extends DataPanel implements PropertyChangeListener  {

    private DataBoolean    enablePrinterAssociation ;
    private DataBoolean    association;
    private DataChoice     printerSession;
    private DataBoolean    closePrinterWithLastSession; 
    private DataText       printerSessionConnectionTimeout;
    private DataText     printerDeviceName;
    /**
     * Enable states read once in the constructor; propertyChange computes its own local values
     * instead of updating these.
     */
    boolean enableAssoc;
    boolean assocPrtSession;

    public DataPanel5250ConAssocPrinter(Environment e, Config c, DataPanel d) {
        super(e);

        // Without this capability no field is created and the panel stays empty.
        if (PkgCapability.hasSupport(19) )
        {
           Vector v = new Vector();

       // Get a list of the configured printers.
           if (BaseEnvironment.isAcsPackage())
           {
           
               // In the ACS package the names come from the printer icons that SessionManager
               // returns; otherwise only configurations whose Icon interface is the 5250 host
               // print icon are counted, and configurations with no interface are skipped.
               Vector iconVec = SessionManager.getAllPrinters(true);

               for (int i=0; i<iconVec.size(); i++)
               {
                   Icon icon = (Icon)iconVec.elementAt(i);
                   v.addElement(icon.getConfig().getProperty("Icon", "name"));
               }
           }
           else
           {
               Vector vc = e.getConfigurations();
               for(int i=0; i<vc.size(); i++)
               {
                   Config config = (Config) vc.elementAt(i);
                   String iconInterface = config.getProperty("Icon", "interface");
                   if (iconInterface != null)
                   {
                       if (iconInterface.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250"))
                       {
                           v.addElement(config.getProperty("Icon", "name"));
                       }
                   }
               }
           }

       // Add the field that allow the connection dialog to open a 
       // associated with a printer 
       
           enablePrinterAssociation = new DataBoolean("KEY_5250_PRINT_ASSOC_ENABLE",
		"enable5250PrinterAssociation",
		"KEY_YES",
		"KEY_NO",
		e, 
		e.getMessage("hod", "KEY_ASSOC_PRT_Y_DESC"), 
		e.getMessage("hod", "KEY_ASSOC_PRT_N_DESC"));
	   addData(enablePrinterAssociation);

       // The default value of assocPrintToEnable will need to come from a property.
	   enablePrinterAssociation.setValue("false");
           // The "false" default is set first and the stored Icon settings are applied after it,
           // so enableAssoc reflects the saved value when one exists.
           enablePrinterAssociation.setProperties(c.get("Icon"));
	   enablePrinterAssociation.addPropertyChangeListener(this);
           enableAssoc = enablePrinterAssociation.getValue().equals("true") ? true : false;

       // Auto Assoc to printer
           association = new DataBoolean("KEY_5250_ASSOCIATION",
		"5250PrinterAssociation",
		"KEY_5250_ASSOC_PRINTER_SESSION",
		"KEY_5250_ASSOC_DEVICE",
		e, 
		e.getMessage("hod", "KEY_ASSOC_PRT_Y_DESC"), 
		e.getMessage("hod", "KEY_ASSOC_PRT_N_DESC"));
	   addData(association);
	   association.setValue("true");
           association.setEnabled(enableAssoc);
           association.setProperties(c.get("Icon"));
	   association.addPropertyChangeListener(this);

           // Association to a printer session is forced off and locked when it is not selected or
           // no printer name was found; for example, an empty list leaves assocPrtSession false
           // even if the saved value is "true".
           if (!association.getValue().equals("true") || v.size() <= 0)
           {
               assocPrtSession = false;
	       association.setValue("false");
               association.setEnabled(false);
           }
           else
           {
               assocPrtSession = true ;
           }
       
        
       // add choice with printer sessions
       // The setting of property value for printerSession will need to come from a property.
           if(v.size() >0)
           {
	       printerSession = new DataChoice("KEY_5250_ASSOC_PRINTER_SESSION",
		     "5250PrinterSession",
		     v.elements(),
		     false,
		     e );
	       addData(printerSession, e.getMessage("hod", "KEY_ASSOC_PRT_DESC")); 
               printerSession.setValue("");
	       printerSession.setEnabled(enableAssoc & !assocPrtSession);
               printerSession.setProperties(c.get("Icon"));
	       printerSession.addPropertyChangeListener(this);
           }
     
       // add a selector for closing the printer with the last session
           closePrinterWithLastSession = new DataBoolean("KEY_5250_ASSOC_CLOSE_PRINTER", 
		"close5250AssocPrinterWithLastSession",
		"KEY_YES",
		"KEY_NO",
		e, 
		e.getMessage("hod", "KEY_ASSOC_PRT_Y_DESC"), 
		e.getMessage("hod", "KEY_ASSOC_PRT_N_DESC"));
	   addData(closePrinterWithLastSession);
	   closePrinterWithLastSession.setValue("false");
	   closePrinterWithLastSession.setEnabled(enableAssoc&assocPrtSession);
           closePrinterWithLastSession.setProperties(c.get("Icon"));
           closePrinterWithLastSession.addPropertyChangeListener(this);
    
       // add the connection timer for the associated printer
       printerSessionConnectionTimeout = new DataText("KEY_5250_ASSOC_TIMEOUT",
		 "5250AssocPrinterSessionConnectionTimeout",
		 true,
		 e);
	   addData(printerSessionConnectionTimeout);
           // Three characters cap typed values at 999; propertyChange clamps them further to 600.
           printerSessionConnectionTimeout.setMaxLength(3);
	   printerSessionConnectionTimeout.setEnabled(enableAssoc & assocPrtSession);
           // A missing timeout is written into the shared Icon properties as 5 before binding, so
           // the field and the stored config both start with that value.
           if(c.get("Icon").getProperty("5250AssocPrinterSessionConnectionTimeout") == null)
           {
               c.get("Icon").put("5250AssocPrinterSessionConnectionTimeout", "5");
           }
           printerSessionConnectionTimeout.setProperties(c.get("Icon"));
           printerSessionConnectionTimeout.addPropertyChangeListener(this);

           printerDeviceName = new DataText("KEY_5250_ASSOC_DEVICE_NAME",
                             "5250AssocPrinterDeviceName",
                             e);
           addData(printerDeviceName);
           printerDeviceName.setEnabled(enableAssoc & !assocPrtSession);
           printerDeviceName.setProperties(c.get("Icon"));
           printerDeviceName.addPropertyChangeListener(this);


           // Final enablement: with no printer list every session-related field is disabled;
           // otherwise the list, the close switch and the timeout follow enableAssoc and
           // assocPrtSession together, replacing the states set while each field was added.
           if(printerSession == null)
           {
	      association.setEnabled(false);
	      closePrinterWithLastSession.setEnabled(false); 
              printerSessionConnectionTimeout.setEnabled(false);
           }
           else
           {
              association.setEnabled(enableAssoc);
              printerSession.setEnabled(enableAssoc &assocPrtSession);
	      closePrinterWithLastSession.setEnabled(enableAssoc&assocPrtSession);
              printerSessionConnectionTimeout.setEnabled(enableAssoc & assocPrtSession);
           }
        }
    }


    @Override
    public void propertyChange(PropertyChangeEvent e) {

 	// Values are read again from the fields on every event, whichever field fired, so the enable
 	// states match the current choices; assoc2prt is false whenever printerSession is null.
 	boolean enableAssoc = enablePrinterAssociation.getValue().equals("true") ? true : false;
 	boolean assoc2prt = association.getValue().equals("true") && printerSession != null ? true : false;

        if(printerSession == null)
        {
           association.setEnabled(false);
           closePrinterWithLastSession.setEnabled(false); 
           printerSessionConnectionTimeout.setEnabled(false);
        }
        else
        {
           association.setEnabled(enableAssoc);
           printerSession.setEnabled(enableAssoc & assoc2prt);
           closePrinterWithLastSession.setEnabled(enableAssoc&assoc2prt);
           printerSessionConnectionTimeout.setEnabled(enableAssoc&assoc2prt);
        }
        // Timeout values are clamped: negative or 1 to 4 becomes 5, above 600 becomes 600, 0 and 5
        // to 600 are kept, and text that does not parse, including null, becomes 5; for example
        // "700" gives 600.
        if (e.getPropertyName() == "5250AssocPrinterSessionConnectionTimeout")	 {
						try {
							int numValue = Integer.parseInt((String)e.getNewValue());
			     				if (numValue < 0) printerSessionConnectionTimeout.setValue("5");
						    	else if (numValue>0 && numValue<5) printerSessionConnectionTimeout.setValue("5");
								else if (numValue>600) printerSessionConnectionTimeout.setValue("600");

							} catch (NumberFormatException nfe) {
								printerSessionConnectionTimeout.setValue("5");
							}
		}
       		// An enabled but blank timeout is reset to 5, so an active field is never left empty.
       		if (printerSessionConnectionTimeout.isEnabled()) if (printerSessionConnectionTimeout.getValue().trim().equals("")) printerSessionConnectionTimeout.setValue("5");

        // The device name is editable only when association is on and the printer-session option
        // is not in effect.
        printerDeviceName.setEnabled(enableAssoc &!assoc2prt );

    }


    @Override
    public void setProperties(Properties c) {

    // Override source panel settings based on printer availability:
	if(printerSession == null)
			c.put("5250PrinterAssociation","false");

		super.setProperties(c);


    }

}
