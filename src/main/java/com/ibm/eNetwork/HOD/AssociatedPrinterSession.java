package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon;
import com.ibm.eNetwork.HOD.icons.Icon3270;
import com.ibm.eNetwork.HOD.icons.TerminalIcon;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.HostPrintSession;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.PrintJobEvent;
import com.ibm.eNetwork.beans.HOD.event.PrintJobListener;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

/**
 * Ties one terminal session to an associated host print session. It follows the comm events of
 * both sessions and starts, stops or restarts the printer as the terminal gains, changes or loses
 * its device name.
 */
public class AssociatedPrinterSession implements ActionListener, CommListener, SessionLabelListener, FunctionListener, TraceProducer, PrintJobListener
{
    /**
     * State of the pairing. INITIAL_STATE lasts until the terminal first reports a device name.
     * TERMINAL_CONNECTED means the terminal has a name but the printer is not yet ready.
     * ASSOCIATED means both have device names. TERMINAL_DISCONNECTED means the terminal lost its
     * name.
     */
    private static final int INITIAL_STATE = 0;
    private static final int TERMINAL_CONNECTED = 1;
    private static final int ASSOCIATED = 2;
    private static final int TERMINAL_DISCONNECTED = 3;

    private int    status = INITIAL_STATE;

    private Icon   terminalIcon;
    private Icon   hostPrintIcon;

    private HODMainGUI hodMainGUI;

    private SessionLabel  terminalLabel = null;
    private SessionInterface tSession = null;

    private SessionLabel  hprintLabel = null;
    private SessionInterface pSession = null;

    private HButton okay_button;
    private Environment env;
    private boolean termPrinter = false;
    private HODMenu terminalMenu = null;
    private ButtonBarMgr terminalButtonBarMgr = null;

    /*
     * RAS members
     */
    protected int        traceLevel;
    private TraceListener tl = null;

    private String deviceName = null;
    /**
     * Set when the printer should come back up with the terminal. startPrinter does nothing unless
     * this is true, and clears it before starting, so each setting allows one start.
     */
    private boolean startPrint = false;
    /**
     * Copied from the terminal session in createHostPrint when termPrinter is on. While it is
     * true, a terminal drop does not stop the printer.
     */
    private boolean autoReconnect = false;

    public AssociatedPrinterSession(Icon terminalIcon, Icon hostPrintIcon,
                                    HODMainGUI hodMainGUI, Environment env)
    {

      this.hodMainGUI = hodMainGUI;
      this.env = env;

      init_RAS();

      try
      {
         this.terminalIcon = terminalIcon;
         // The printer icon is cloned because createHostPrint writes device, host, port and window
         // properties into its config. Those writes then stay off the icon that was passed in.
         this.hostPrintIcon = (Icon)hostPrintIcon.clone();

         // get icon
         TerminalIcon mainIcon = (TerminalIcon) this.terminalIcon.getInterface();
         
         // Only 3270 terminal icons get an associated printer. For any other icon the object stays
         // inert, with terminalLabel and tSession left null.
         if (!(mainIcon instanceof Icon3270))
         	return;

         // Starts and selects either a new session or
         // an existing one depending on if only one type
         // of session is allowed.
         terminalLabel = (SessionLabel) ((Icon3270)mainIcon).start2(this.terminalIcon, hodMainGUI);
         // No session could be started, so the terminal's properties are shown instead. No
         // listeners are registered in this case.
         if (terminalLabel == null)
         {
             hodMainGUI.propertiesEvent(terminalIcon);
             return;
         }

         // When the printer icon is embedded and the environment is in admin mode, the user only
         // gets a notice and nothing is wired up.
         String backgroundFlag = this.hostPrintIcon.getConfig().getProperty("Icon", "Embedded");

         // if this is an embedded associated printer under background support a popup
         // window will be shown to the user indicating that this capability is not
         // available and they are to use the manual associated printer
         if (env.isHODAdmin() && backgroundFlag != null && backgroundFlag.equals("true"))
         {
            Frame parentFrame = AWTUtil.findParentFrame(terminalLabel.getRunnableInterface().getRunnableFrame());

            HODDialog embeddedNotSupported = new HODDialog(env.getMessage("hod","KEY_EMBEDDED_ASSOCPRINT_ERROR"),parentFrame);

            okay_button = new HButton(env.getMessage("hod","KEY_OK")); //$NON-NLS-1$
            okay_button.addActionListener(this);
            embeddedNotSupported.addButton(okay_button);

            embeddedNotSupported.pack();

            AWTUtil.center(embeddedNotSupported);

            embeddedNotSupported.show();

            return;
         }

         // check if hod parameter is set
         String param = env.getParameter("TermAssocPrinter");
         // The TermAssocPrinter parameter, when present, overrides the icon's
         // termAssociatedPrinter setting. Any value other than "true" turns the binding off.
         if (param != null)
         {
            if (param.equals("true"))
               termPrinter = true;
            else
               termPrinter = false;
         }
         else
            termPrinter = this.terminalIcon.getConfig().getProperty("Icon", "termAssociatedPrinter").equals("true");

         tSession = terminalLabel.getSessionInterface();
         tSession.addCommListener(this);
         // Only a bound printer listens to the terminal's label, menu and button bar. This lets it
         // stop on disconnect and restart on reconnect. The same listeners are removed when the
         // printer label is deleted.
         if (termPrinter)
         {
				// add this as a SessionLabelListener for the terminal.
            // so when the terminal disconnects we can do something about it too
            terminalLabel.addSessionLabelListener(this);

            // add this as a functionListener so when we get a reconnect
            // our printer reconnects too
            SessionFrame sFrame = (SessionFrame)terminalLabel.getRunnableInterface().getRunnableFrame();
            SessionPanel terminalPanel = (SessionPanel)sFrame.getRunnablePanel();
            terminalMenu = (HODMenu)sFrame.getHMenuBar();
            terminalMenu.addFunctionListener(this);
            terminalButtonBarMgr = terminalPanel.getButtonBarMgr();
            terminalButtonBarMgr.addFunctionListener(this);
         }
      }
      catch(Exception e) 
      { 
         e.printStackTrace(); 
      }
    }

    public SessionLabel getDisplayLabel()
    {
      return terminalLabel;
    }

    private void createHostPrint()
    {
       try
       {
          // deviceName comes from the terminal's first device-name-ready event. Without it no
          // printer session is created and the user sees a popup instead.
          if (deviceName != null) //if there is no associated printer then there is no reason to start a LU1 printer session
          {
             // put the requested properties in the hostprint terminal icon
             Config config = hostPrintIcon.getConfig();
   
             // set associated device name
             config.putProperty("HostPrintTerminal", "associatedDeviceName", deviceName);
   
             // set the terminal host and port in the host print icon
             config.putProperty("HostPrintTerminal", "host", tSession.getECLSession().GetHost());
             // The printer reuses the terminal's host and port, so both sessions reach the same
             // host.
             config.putProperty("HostPrintTerminal", "port", String.valueOf(tSession.getECLSession().GetPort()));
   
             // Turn off SLP for the host print session
             config.putProperty("HostPrintTerminal", "SLPEnabled", "false");
   
             // if user wants to bind the printer to the terminal we must 
             // check if the terminal should be autoReconnect or autoConnect 
             // and turn on the printer if it is
             if (termPrinter)
             {
                // A bound printer copies the terminal's autoReconnect and autoConnect settings and
                // gets a timeout of 0.
                config.putProperty("HostPrintTerminal","autoReconnect",String.valueOf(tSession.getSession().isAutoReconnect()));    
                config.putProperty("HostPrintTerminal","autoConnect",String.valueOf(tSession.getSession().isAutoConnect()));    
                autoReconnect = tSession.getSession().isAutoReconnect();  
                config.putProperty("HostPrintTerminal","timeout", Integer.toString(0));	             
             }
              
             // pass the position information for the terminal into the printer 
             restoreWindowInformation();
   
             // start the hostprint terminal session
             // we use hodMainGUI from the terminal creation to tell whether the 
             // new session will be in background, if the terminal icon is and
             // we are not in creat mode, the printer must be in background.
             // In the ACS package the printer label comes from the ACS session manager. Otherwise
             // it comes from the HOD icon start.
             if (Environment.isAcsPackage())
                  hprintLabel = com.ibm.eNetwork.HOD.acs.SessionManager.startAssociatedPrinterSession(hostPrintIcon);
             else
                  hprintLabel = startAssociatedPrinterSession(hostPrintIcon, hodMainGUI, terminalLabel);
   
             if (termPrinter) 
                ((HostPrintFrame)hprintLabel.getRunnableInterface()).setAssociatedPrinter(termPrinter); // turn on custom functionality related to associating the printer
   
             // check if the new session should be embedded into the HOD desktop
             // it has a background flag
             if (Boolean.valueOf(hostPrintIcon.getConfig().getProperty("Icon", "Embedded", "false")).booleanValue())
             {
                // For an embedded printer, tabs are shown only when the tab panel had exactly one
                // tab. The printer card is added and selected either way.
                hprintLabel.tabPanel = hodMainGUI.getTabPanel();
                String displayStr = hprintLabel.getDisplayString();
                if (hodMainGUI.getTabPanel().getTabCount() == 1)
                   hodMainGUI.getTabPanel().showTabs();
                   hodMainGUI.getTabPanel().addCard(new Tab(displayStr), hprintLabel.getRunnableInterface().getRunnablePanel());
                   hodMainGUI.getTabPanel().setSelectedTab(displayStr);
             }
   
             // add this as a commListener so that when the terminal and printer
             // it connected the printer can be started
             pSession = hprintLabel.getSessionInterface();
             // Listening to the printer's comm events is what lets the TERMINAL_CONNECTED state
             // advance to ASSOCIATED.
             pSession.addCommListener(this);
             hprintLabel.addSessionLabelListener(this);
          }
          else
          {
             // we must have a deivceName to start the printer, put this popup up to the user to tell them that
    			 popupMessage("KEY_NO_ASSOC_PRINTER");
          }
       }
       catch (Exception e) 
       { 
          e.printStackTrace(); 
       }
    }

    /**
     * Drives the state machine. Terminal events, from Terminal or the customizer CustomTerminal,
     * and printer events are handled separately by the current status. NullPointerExceptions from
     * sessions that have gone away are swallowed, printed only in debug builds. When that happens
     * the status may be left as it was.
     */
    public void CommEvent(CommEvent ce)
    {
		if(DebugFlag.DEBUG)
		   prtTerminal(" Enter", ce);

		// if this is an error then flowed it out when tracing
		if(ce.getECLErr() != null && tl != null)
 	   	tl.traceEvent(new TraceEvent(this, this, 11,
		                             "assoc",
		                             ce.getECLErr().GetMsgText()));

		// CommEvent Processing
		if ((ce.getSource() instanceof Terminal) ||
		    Tools.isInstanceOf(ce.getSource(),
		                       "com.ibm.hi.customizer.beans.CustomTerminal"))
		{
		   switch(status)
		   {
		      // The first device name from the terminal creates the printer session once. Later
		      // passes through this state never reach INITIAL_STATE again.
		      case INITIAL_STATE:        
				   try
				   {
                  if (tSession.isDeviceNameReady())
                  {
                     deviceName = tSession.getDeviceName();
                     status = TERMINAL_CONNECTED;
                     createHostPrint();
                     // add this as a print job listener to the new print session
                     if (pSession != null)
                        ((HostPrintSession)pSession.getSession()).addPrintJobListener(this);
                  }
               }
               catch (NullPointerException npe)
               {
                  if (DebugFlag.DEBUG)
                     npe.printStackTrace();
               }
               break;
	   
		      case TERMINAL_CONNECTED:    
                 try 
                 {   
                    if((tSession != null) && 
 			            tSession.isDeviceNameReady())
			        {       
                       // The terminal's device name changed. A running printer is stopped, and
                       // startPrint may be set so it restarts under the new name. An idle printer
                       // is started.
                       if((deviceName == null) ||
				          !deviceName.equals(tSession.getDeviceName()))
				       {
                          deviceName = tSession.getDeviceName();
                          if(pSession != null)
                          {
                             if(pSession.isCommStarted())
                             {
                                stopPrinter();
                             }
                             else
                             {
                                startPrinter();
                             }
                          }
                       }
                       else
                       {
                          // If it hasn't been started, or it's ready to receive data
                          if(pSession != null)
                          {
                             if(pSession.isCommStarted() &&
							    pSession.isDeviceNameReady())
							 {
                                status = ASSOCIATED;
                             }
                             else if(!pSession.isCommStarted())
                             {
                                startPrinter();
                             }
                          }
                       }
			       }
			       else
			       {
                      // The terminal lost its device name. A bound printer without autoReconnect
                      // is stopped with it.
                      status = TERMINAL_DISCONNECTED;
                      if(termPrinter && pSession != null && !autoReconnect)
                      {
 						 pSession.stopCommunication();  // stop the associated printer session
                      }
			       }           
                 } 
                 catch (NullPointerException npe)
                 {
                    if (DebugFlag.DEBUG)
						npe.printStackTrace();
                 }
                 break;

		      case ASSOCIATED:
                 try
                 {
                    if((tSession != null) &&
 			            tSession.isDeviceNameReady())
	                {
	                   // deviceName is set before ASSOCIATED is ever entered, so equals here has a
	                   // non-null receiver.
	                   if(deviceName.equals(tSession.getDeviceName()))
	                   {
	                   // This is the common case
	                   }
	                   else
	                   {
	                      status = TERMINAL_CONNECTED;
	                      deviceName = tSession.getDeviceName();
			                if(pSession != null)
			                {
			                   if(pSession.isCommStarted())
 			                   {
 			                      stopPrinter();
 			                   }
			                   else
			                   {
			                      startPrinter();
			                   }
			                } // end if(pSession..
	                } // end if (deviceName...
                    }
                    else
                    {
                       status = TERMINAL_DISCONNECTED;
                       if(termPrinter && pSession != null)
                       {
                         if(!autoReconnect)
                         {
						    pSession.stopCommunication();  // stop the associated printer session
                         }
			             // would like it to take care of itself but for some reason the timeout can happen and our diconnect will still display
			             else if((tSession != null) && (tSession.getECLSession().isTimedOut()))
			             {
						    pSession.stopCommunication();  
			             }
                       }
                    } // end if tSession.isDevrice...                    
                 } // end try
                 catch (NullPointerException npe)
                 { 
                    if (DebugFlag.DEBUG)
                       npe.printStackTrace();
                 } 
                 break;
		      
		      case TERMINAL_DISCONNECTED:   
		         try
		         {
		            // If the terminal connects, start associated printer session
                    if(tSession.isDeviceNameReady())
                    {                 
                       status = TERMINAL_CONNECTED;
                       // Same device name as before, so the printer is started again only if it is
                       // not running. If it is already running and ready, the pair goes straight
                       // to ASSOCIATED.
                       if(deviceName.equals(tSession.getDeviceName()))
                       {
  				          // move on to the next block to see if we actually want to start the printer
				          if(pSession != null)
				          {
                             if(pSession.isCommStarted() &&
						        pSession.isDeviceNameReady())
							 {
                                status = ASSOCIATED;
							 }
                             else if(!pSession.isCommStarted())
                             {
			                    startPrinter();
                             }
                         }
	                  } // end if deviceName.equals
		              else
		              {
		                 deviceName = tSession.getDeviceName();
  				         if(pSession != null)
				         {
                            if(pSession.isCommStarted())
                            {
                               stopPrinter();
                            }
                            else
                            {
                               startPrinter();
                            }
				         } // end if pSession != null
			          } // end else
                    }  // end if isDeviceNameReady

                 } // end try
                 catch (NullPointerException npe)
                 {
                    if (DebugFlag.DEBUG)
						npe.printStackTrace();
                 }
                 
                 break;
             default:
                  break;
		   }
		} 
		else if (ce.getSource() instanceof HostPrintTerminal)
		{
		   switch (status)
		   {
		      case TERMINAL_CONNECTED:
		         // Associated Printer session is starting
			     try
			     {
                    // Printer event: both sessions are ready, so they are now associated.
                    // Otherwise another start is attempted, which only happens if startPrint is
                    // set.
                    if ((pSession != null) &&
                        pSession.isDeviceNameReady())
                    {
                       status = ASSOCIATED;
                    }
                    else
                    {
                       startPrinter();
                    }
                 }
                 catch (NullPointerException npe)
                 {
                    if (DebugFlag.DEBUG)
                       npe.printStackTrace();
                 }
                 break;
			    
		      case ASSOCIATED:
                 // Associated Printer session is stopping
	             try
	             {
	                // The printer lost its device name. When bound with autoReconnect, it is
	                // marked to restart. Status falls back according to whether the terminal still
	                // has a name.
	                if(!((pSession != null) && pSession.isDeviceNameReady()))
	                {
	                   // it stopped printing so if autoReconnect is set then start it up
	                   // if the printer disconnects and autoReconnect is on when the terminal drops I want to bring the printer back up when it gets its device name back
	                   if((termPrinter && ( autoReconnect)))
	                    	startPrint = true; 
	                   // if the terminal is still connected, let it say
                       if(tSession.isDeviceNameReady())
                       {
						  status = TERMINAL_CONNECTED;
                       }
                       else
                       {
                          status = TERMINAL_DISCONNECTED;
                       }
	                }
			        }
                 catch (NullPointerException npe)
                 {
                    if (DebugFlag.DEBUG)
					npe.printStackTrace();

                 }
                 break;

              case TERMINAL_DISCONNECTED:
                 try
                 {
                    // The printer came up while the terminal is down. A bound printer without
                    // autoReconnect is stopped so it can start with the terminal instead.
                    if((pSession != null) && pSession.isDeviceNameReady())
                    {
                        // If termPrinter is on and autoReconnect is not on
                        // we need to stop the printer.  It will be started
                        // by the terminal when it reconnects
					    if(termPrinter && !autoReconnect)
					    {
 						   pSession.stopCommunication();  // stop the associated printer session
					    }
                    }
                 }
                 catch (NullPointerException npe)
                 {
                    if (DebugFlag.DEBUG)
					npe.printStackTrace();
                 }
                 break;
		     default:
                  break;	    
		   }
		}
		else
		{
		   if(DebugFlag.DEBUG && tl != null)
		      tl.traceEvent(new TraceEvent(this, this, 11,
		                                   "assoc",
		                                   "Not Terminal or HostPrintTerminal"));
		}
		  
		if(DebugFlag.DEBUG)
		   prtTerminal(" Exit ", ce);

    }

    //
    // start associated printer session
    //
    private void startPrinter()
    {
       // Starts only when startPrint was set by a reconnect or by stopPrinter. The printer is
       // handed the current deviceName first.
       if(startPrint)
       {
          if(pSession != null)
          {
             startPrint = false;
             ((ECLHostPrintSession)pSession.getECLSession()).setAssociatedDeviceName(deviceName);
             // Start the printer session
             pSession.startCommunication();
          }
       }
    }

    //
    // stop associated printer session
    //
    private void stopPrinter()
    {
       // Acts only on a bound, running printer. With autoReconnect, startPrint is set first so the
       // next terminal device-name event brings the printer back.
       if(termPrinter && pSession != null && pSession.isCommStarted())
       {
          // remember that the printer disconnected because it reconnects with the terminal
          if(autoReconnect)
             startPrint = true;   
             
          // disconnect from the host			    
          pSession.stopCommunication();
			    
       }
    }
  
    /**
     * Mirrors the terminal's menu and button-bar functions. Function 18 arms a printer restart and
     * function 19 stops the printer, both only when bound.
     */
    public void HODFunction(FunctionEvent fe) 
	{      		
       switch(fe.getFunction())
	   {
	      case 18: // reconnect
    			if(termPrinter)
    			   startPrint = true;
    	        break;
    	        
    	  case 19: // disconnect
		        if((hprintLabel != null) && termPrinter)
                hprintLabel.getSessionInterface().stopCommunication();  // stop the associated printer session
		        break;
    	   default:
    	       break;
       }
    }

    /**
     * Keeps the terminal's ECL timeout ignore counter in step with print jobs. Bit 1 (started)
     * increments it. Bit 2 (completed) decrements it only when bit 1 is clear, so an event value
     * of 3 counts as a start. The method always returns false.
     */
    public boolean PrintJobEvent(PrintJobEvent pe) 
	{		
		int event = pe.getEvent();

		/*
		 *  Ignore certain print flow timeouts based on when 
		 *  the printer starts and stops
		 */		 			   				
		if ((event & 1) != 0) // print job started
		{								
			// increase ignore timeout counter
			if (tSession != null)
				// only set the ignore counter in the ECL session.  Should be able to 
				// do it in the session because there is ultimately an ecl session there
				// so by setting it once in the session we should be doing both at one
				// time.  However, if, when we are done testing, we see that we are always
				// just setting the ecl layer ignore flag. so move this to the ecl layer
				tSession.getECLSession().incrIgnoreTimeout();
		}		
		else if ((event & 2) != 0) // print job completed
		{			
			// decrease ignore timeout counter
			if (tSession != null)			  
				tSession.getECLSession().decrIgnoreTimeout();
		}

 	   	// getTraceLevel is 0 outside debug builds, so this trace appears only in debug builds at
 	   	// level 3.
 	   	if(DebugFlag.DEBUG && getTraceLevel() == 3)
			traceMessage(getClass().getName() + "." +
		              	    "PrintJobEvent " +
							displayType(event));

        return false; //PrintJobListener
	}                                                           

    public void actionPerformed(ActionEvent e)
    {
       if(e.getSource() == okay_button)
       {
          // the popup shows user we dont support this capability and to use
          // manual associated printer when in embedded mode, so destory the printer
          // dont currently know how to destory printer session
       }
    }

    /**
     * Terminal label events: 3 stops a bound printer, 4 arms a restart, and 1 closes a bound
     * printer and drops the terminal references. Printer label events: 1 releases the printer and
     * its listeners, and 3 stops it.
     */
    public void sessionLabelEvent(SessionLabel sl,int event)
    {
       if (sl == terminalLabel)
       {
          switch(event)
          {
             case 3: // disconnect
                // disconnect the associated printer
                if((hprintLabel != null) && termPrinter)
                   hprintLabel.getSessionInterface().stopCommunication();
                break;

             case 4: // reconnect
                if(termPrinter)
                   startPrint = true;
                break;

             case 1: // deleted
                // Saving happens before closing, so the printer window geometry is stored in the
                // terminal icon. This single & evaluates both operands, and the result matches &&.
                if(hprintLabel != null & termPrinter)
                {
                   saveWindowInformation();
                   // destroy the associated printer when the terminal is deleted
                   // if this is a privately started session                   
                   closeAssociatedPrinterSession(hprintLabel, terminalLabel);
                }
                // After the terminal is deleted, tSession is null. Later terminal events are then
                // absorbed by the NullPointerException handlers or the null checks.
                terminalLabel = null;
                tSession = null;
                // unregister ras with listener
                unregister_ras();
                break;   
         }
      }
      else if (sl == hprintLabel)
      {
         switch(event)
         {
            case 1: // deleted
               // destory the session
               // set the "I" relationship on the terminal showing
               // that the two sessions are not associated
               saveWindowInformation();
               // if the printer is in background, remove the session
            if (Boolean.valueOf(hostPrintIcon.getConfig().getProperty("Icon", "Embedded", "false")).booleanValue())
               {
                  hodMainGUI.getTabPanel().removeCard(hprintLabel.getDisplayString());
                  // One remaining tab means only the terminal is left, so the tab strip is hidden
                  // again.
                  if (hodMainGUI.getTabPanel().getTabCount() == 1)
                    hodMainGUI.getTabPanel().hideTabs();
               }

            // These three listeners were registered in the constructor only when termPrinter is
            // on, so they are removed under the same condition.
            if(termPrinter)
            {
               terminalLabel.removeSessionLabelListener(this);
               terminalMenu.removeFunctionListener(this);
               terminalButtonBarMgr.removeFunctionListener(this);
               terminalMenu = null;
               terminalButtonBarMgr = null;
            }

            pSession = null;
            hprintLabel = null;
            break;                                 

            case 3: // disconnect
               // if the printer is stopping, need to deselect it occasionally it stays around.
               if(hprintLabel != null)
                  hprintLabel.getSessionInterface().stopCommunication();
               break;
         } 
      } 
   } 

    /**
     * Debug-only trace of one comm event. It writes the source type, comm status, pairing state
     * and both device names. Comm status values 0 to 6 map to fixed-width labels.
     */
    private void prtTerminal(String phase, CommEvent ce)
    {
       if(DebugFlag.DEBUG)
       {
          String termType = "none";
          String termStatus = "none";
          String commStatus = "none";
          String tName = "none";
          String pName = "none";
       
          if(ce.getSource() instanceof HostPrintTerminal)
             termType = "Printer";
          else if(ce.getSource() instanceof Terminal)
             termType = "Display";
          else if(Tools.isInstanceOf(ce.getSource(), "com.ibm.hi.customizer.beans.CustomTerminal"))
             termType = "SCDisplay";

	      if(tSession != null && tSession.isCommStarted())
             tName = tSession.getSession().getDeviceName();
	   
          if(pSession != null && pSession.isCommStarted())
             pName = pSession.getSession().getDeviceName();
	   
          if(status == INITIAL_STATE)
             termStatus = "INITIAL ";
          else if(status == TERMINAL_CONNECTED)
             termStatus = "TERM_CON";
          else if(status == TERMINAL_DISCONNECTED)
             termStatus = "TERM_DIS";
          else if(status == ASSOCIATED)
             termStatus = "ASSOCIAT";
	   
          int x = ce.getCommStatus();

          if(x == 0)
             commStatus = "INIT     ";
          else if (x == 1)
             commStatus = "PND_INACT";
          else if (x == 2)
             commStatus = "INACTIVE ";
          else if (x == 3)
             commStatus = "PND_ACT  ";
          else if (x == 4)
             commStatus = "ACTIVE   ";
          else if (x == 5)
             commStatus = "READY    ";
          else if (x == 6)
             commStatus = "DEV_READY";  

     	   // trace
		   if (getTraceLevel() == 3)
			  traceMessage(getClass().getName() + "." +
			               "CommEvent " + phase + " " +
                           termType + " " +
                           commStatus + " " +
			               termStatus + " " +
			               tName + " - " + pName);
        }
     }

     /**
      * Lists the set print-job bits in ascending order. For example, 0x41 gives " STARTED
      * PRINTER_CANCELING ". Returns null outside debug builds.
      */
     private String displayType(int type)
     {
        if(DebugFlag.DEBUG)
        {
           String str = " ";

           if((type & 1) != 0)
              str = str + "STARTED ";
      
           if((type & 2) != 0)
              str = str + "COMPLETED ";

           if((type & 4) != 0)
              str = str + "ERROR ";

           if((type & 8) != 0)
              str = str + "PRINTER_READY ";

           if((type & 0x10) != 0)
              str = str + "PRINTER_BUSY ";     

           if((type & 0x20) != 0)
              str = str + "PRINTER_INUSE ";     

           if((type & 0x40) != 0)
              str = str + "PRINTER_CANCELING ";     

           if((type & 0x80) != 0)
              str = str + "STATUS_UPDATE ";
           return str;
        }
        else
           return null;
     }

     // We should really save the terminal
     // size before we disconnect the terminal.
     // However while quitting, the terminal disconnects
     // the printer, and then the terminal saves the
     // referred position and the position of the
     // nested printer session. To get around this
     // problem we copy the saved terminal info to
     // the printer and then use that as the new values.
     private void restoreWindowInformation()
     {
        // get the config information
        Config pConfig = hostPrintIcon.getConfig();

        // if this isnt background restore the terminals position in the printer window
        if (!Boolean.valueOf(pConfig.getProperty("Icon", "Embedded")).booleanValue())
           copyWindowInformation(terminalIcon.getConfig(), pConfig, "Icon.HostPrintTerminal", "Icon");
     }

     // we will save the printers frame information in the terminal
     // so that after this printer is closed, when it is restarted
     // the information can go into the associated printer and
     // the saved position will correspond to it
     private void saveWindowInformation()
     {
        // get the config information
        Config pConfig = hostPrintIcon.getConfig();

        // if this isnt background put the printer position information in the terminal
        if (!Boolean.valueOf(pConfig.getProperty("Icon", "Embedded")).booleanValue())
           copyWindowInformation(pConfig, terminalIcon.getConfig(), "Icon", "Icon.HostPrintTerminal");
     }

     // need to copy the window information over to the printer session information
     private void copyWindowInformation(Config fromConfig, Config toConfig, String from, String to)
     {
        // this is the XY location
        String fromX = fromConfig.getProperty(from, "frameXpos");
        String fromY = fromConfig.getProperty(from, "frameYpos");
        // Position and size are each copied only as a pair. If one half is missing, the target
        // keeps its old values.
        if (fromX != null && fromY != null)
        {
           toConfig.putProperty(to, "frameXpos", fromX);
           toConfig.putProperty(to, "frameYpos", fromY);
        }

        // this is the width and height
        String width = fromConfig.getProperty(from, "frameWidth");
        String height = fromConfig.getProperty(from, "frameHeight");
        if (width != null && height != null)
        {
           toConfig.putProperty(to, "frameWidth", width);
           toConfig.putProperty(to, "frameHeight", height);
        }

        // whether is iconized
        String isIconified = fromConfig.getProperty(from, "isIconified");
        if (isIconified != null)
           toConfig.putProperty(to, "isIconified", isIconified);
     }

     private void popupMessage(String key)
     {
        // this is the popup window having the user see brief message
        // to tell them whats going on with their session
        Frame parentFrame = terminalLabel.getRunnableInterface().getRunnablePanel().getParentFrame();
        // Falls back to searching the component tree when the panel has no parent frame recorded.
        if (parentFrame == null)
           parentFrame = AWTUtil.findParentFrame(terminalLabel.getRunnableInterface().getRunnablePanel());

        HODDialog noAssocPopup = new HODDialog(env.getMessage("hod",key),parentFrame);
        okay_button = new HButton(env.getMessage("hod","KEY_OK"));
        okay_button.addActionListener(this);
        noAssocPopup.addButton(okay_button);
        noAssocPopup.pack();
        AWTUtil.center(noAssocPopup);
        noAssocPopup.show();
     }

     /*
      * RAS methods
      */

     /**
      * Initialize our Tracing.
      */
     protected void init_RAS()
     {
        if(DebugFlag.DEBUG)
        {
           // The first registered trace listener receives all tracing from this object. Without
           // one, tracing is a no-op.
           if ((BeanTrace.getTraceListeners().size()) > 0)
              tl = (TraceListener)BeanTrace.getTraceListeners().elementAt(0);

           if (tl != null)
              tl.traceEvent(new TraceEvent(this, this, 0,
                                           "assoc"));
        }
     }
                                                                                
     /**
      * Last call at RAS time.
      */
     protected void unregister_ras()
     {
        if(DebugFlag.DEBUG)
        {
           if (tl != null)
             tl.traceEvent(new TraceEvent(this, this, 1,
                                          "assoc"));

           // Cleared after the final event, so later trace calls do nothing.
           tl = null;
        }
     }

     /**
      * Send a message to be traced.
      */
     protected void traceMessage(String message)
     {
        if(DebugFlag.DEBUG)
        {
           if (tl != null)
              tl.traceEvent(new TraceEvent(this, this, 4,
                                           "assoc",
                                           message));
        }
     }

    /**
      * Set the level of detail that will be traced.
      *
      * @param   tl The new level of detail for tracing.
      */
     public void setTraceLevel(int tl) throws PropertyVetoException
     {
        if(DebugFlag.DEBUG)
           traceLevel = tl;
     }

     /**
      * Get the current level of detail that is being traced.
      *
      * @return  The current trace level.
      */
     public int getTraceLevel()
     {
        if(DebugFlag.DEBUG)
           return traceLevel;
        else
           return 0;
     }

     /**
      * Returns the component name, a string containing the name of the
      *  component that is generating the trace.
      *
      * @see  com.ibm.eNetwork.beans.HOD.trace.TraceProducer
      *
      * @return the component name
      */
     public String getComponent()
     {
        return "AssociatedPrinter";
     }

     /**
      * Returns the function name, a string containing the name of the
      *  function that is generating the trace.
      *
      * @see  com.ibm.eNetwork.beans.HOD.trace.TraceProducer
      *
      * @return the function name
      */
     public String getFunction()
     {
        return "Host On-Demand";
     }

     /**
      * Starts the printer through its HostPrintIcon, using the terminal's panel as the reference.
      * The label that comes back may be a new session or an existing one.
      */
     protected SessionLabel startAssociatedPrinterSession(Icon hostPrintIcon, HODMainGUI hodMainGUI, SessionLabel terminalLabel) throws Exception
     {
        HostPrintIcon hostPrint = (HostPrintIcon)hostPrintIcon.getInterface();
        // Starts and selects either a new session or
        // an existing one depending on if only one type
        // of session is allowed.
        return (SessionLabel) hostPrint.start(hostPrintIcon, hodMainGUI, terminalLabel.getRunnableInterface().getRunnablePanel());
     }

     protected void closeAssociatedPrinterSession(SessionLabel printerLabel, SessionLabel terminalLabel)
     {
        printerLabel.close(terminalLabel.getRunnableInterface(), true);
     }
}
