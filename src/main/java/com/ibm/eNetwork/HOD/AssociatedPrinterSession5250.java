/*
 * Ties a 5250 display session started from an icon to a 5250 host print session, so that the
 * display connects with the printer's workstation ID as its associated device name. The
 * constructor reads the icon's configuration. It then reuses an active printer session, starts a
 * new one, or falls back to a configured device name, and starts the display through
 * createTerminal or createAndRunTerminal. CommEvent callbacks drive the rest: a printer reaching
 * READY supplies the ID that creates or reconnects the display, and the display going inactive or
 * active stops or starts the printer. A timer thread running run() starts the display, or
 * reconnects it without a device name, once the connection timeout passes; pWorkstationID,
 * tSession, startTerminal and reconnectTerminal are shared by the constructor, the callbacks and
 * that thread.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon5250;
import com.ibm.eNetwork.HOD.icons.Icon5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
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
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class handles associating a 5250 printer session to a display session
 * started by an Icon.
 */

public class AssociatedPrinterSession5250
    implements ActionListener, CommListener,
    SessionLabelListener, FunctionListener, TraceProducer, PrintJobListener, Runnable {

  /**
   * State names used only to label the status value in trace output from prtTerminal.
   */
  private static final int INITIAL_STATE       = 0;
  private static final int TERMINAL_CONNECTED  = 1;
  private static final int ASSOCIATED          = 2;
  private static final int TERMINAL_DISCONNECTED = 3;
  /**
   * Holds the last comm status code taken from a CommEvent; prtTerminal maps codes 0 to 6 to names
   * such as INACTIVE, ACTIVE and READY.
   */
  private int status = INITIAL_STATE;
  private Icon terminalIcon;
  private Icon hostPrintIcon;
  private HODMainGUI hodMainGUI;
  private SessionLabel terminalLabel = null;
  private SessionInterface tSession = null;
  private SessionLabel hprintLabel = null;
  /**
   * Printer session started by this object; null when an already active printer session is reused
   * or the printer is started through Environment.isAcsPackage().
   */
  private SessionInterface p5250Session = null;
  private HButton  okay_button;
  private Environment env ;
  private boolean termPrinter = false;
  private HODMenu  terminalMenu = null;
  private ButtonBarMgr terminalButtonBarMgr = null;
  //  RAS
  protected int     traceLevel;
  private TraceListener     traceListener = null;

  /**
   * Never assigned here, so getDeviceName returns null.
   */
  private String deviceName = null;
  private boolean startPrint = false;
  private boolean autoReconnect = false;
  /**
   * Printer's workstation ID; it becomes the display's associated device name and is the key
   * getAssocPrintSessionLabel and isOtherDisplayAssociated use to match the printer to displays.
   */
  private String pWorkstationID = null;
  private String tWorkstationID = null;
 
  /**
   * Set once the display has been started or a reconnect is under way; createAndRunTerminal
   * returns early when it is set, so the constructor, a printer READY event and the timer cannot
   * each start a display.
   */
  private boolean startTerminal = false;
  private Thread timerThread = null;
  /**
   * Seconds to wait for the printer's workstation ID; 0 disables the timer thread.
   */
  private int  connectionTimeout;
  /**
   * When true, closing the display also closes its printer, unless another display still uses that
   * printer.
   */
  private boolean closePrinterWithLastDisp = false;
  /**
   * True while a display reconnect waits for its printer to restart; createTerminal and run() each
   * clear it once they reconnect the display.
   */
  private boolean reconnectTerminal = false;

    /**
     * Starts work at once: the timer thread and the printer or display sessions are launched from
     * here, and any exception is printed and swallowed, leaving the object partly set up.
     */
    public AssociatedPrinterSession5250(Icon pIcon, HODMainGUI hgui,
					Environment pEnv) {

    hodMainGUI =hgui;
    env =  pEnv;
    terminalIcon = pIcon;
    init_RAS();
    Config theConfig = pIcon.getConfig();
    // The timer is started only when association is enabled, and before any session is started, so
    // the timeout counts from creation.
    if ( theConfig.getProperty("Icon", "5250PrinterAssociation") != null &&
         theConfig.getProperty("Icon", "5250PrinterAssociation").equals("true") ) {

        // A non-numeric value makes parseInt throw NumberFormatException, which is outside the try
        // block and so reaches the caller.
        if (theConfig.getProperty("Icon", "5250AssocPrinterSessionConnectionTimeout") != null) {
          connectionTimeout = Integer.parseInt(theConfig.getProperty("Icon", "5250AssocPrinterSessionConnectionTimeout"));
        } else {
          connectionTimeout = Integer.parseInt("5");
        }
        startTheTimer();
    }
    try {
      // This repeats the association check; a missing property is treated as no association.
      if ( "true".equals(theConfig.getProperty("Icon", "5250PrinterAssociation")) ) {
        // Names the host print icon whose session should serve this display.
        String tmpSession = theConfig.getProperty("Icon", "5250PrinterSession");
        if (theConfig.getProperty("Icon", "close5250AssocPrinterWithLastSession") != null)
           closePrinterWithLastDisp = theConfig.getProperty("Icon", "close5250AssocPrinterWithLastSession").equals("true");
          
        // A blank printer session name shows the invalid-profile message; if the timer is running,
        // run() then starts the display when the timeout expires.
        if ( tmpSession != null && ! tmpSession.trim().equals("")) {
          String hostName = theConfig.getProperty("Terminal", "host");
          // See if there are any active sessions to this host, if not, start one
          Enumeration i = hgui.getActiveSessionsTable().elements();
          while (i.hasMoreElements()) {
            SessionLabel sLabel = (SessionLabel)i.nextElement();
            Icon s5250icon = (Icon)sLabel.getIcon();
            Config s5250config = s5250icon.getConfig();
            if (s5250config.getProperty("Icon", "interface").equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250") &&
                s5250config.getProperty("Icon", "name").equals(tmpSession) &&
                s5250config.getProperty("HostPrintTerminal", "host").equals(hostName)) {
              //   Find the session to associate to
              if (sLabel != null && sLabel.getRunnableInterface() != null &&
                   sLabel.getSessionInterface() != null) {
                 // Registering for comm events lets a later READY from this printer refresh the
                 // ID; when the label has no session interface, pWorkstationID stays null and
                 // createTerminal shows the no-printer message.
                 pWorkstationID = sLabel.getSessionInterface().getWorkstationID();
                 sLabel.getSessionInterface().addCommListener(this);
              }
              createTerminal();
              return;
            }
          }

          // No session active to this host, start one
          Icon hprintIcon = hgui.getIconPanel().getIcon(tmpSession);
          // Only a HostPrintIcon5250 icon is started as the printer; any other icon falls through
          // to the Environment.isAcsPackage() path or the invalid-profile message.
          if (hprintIcon != null && hprintIcon.getInterface().getClass().getName().equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250")) {
          // Find the icon to start the session with
            hostPrintIcon = (Icon)hprintIcon.clone();
            HostPrintIcon5250 hpIcon = (HostPrintIcon5250)hostPrintIcon.getInterface();
            hostPrintIcon.getConfig().putProperty("HostPrintTerminal", "host", hostName);

            hprintLabel = startAssociatedPrinterSession(hpIcon, hostPrintIcon, hgui);
            // A null label means the printer could not be started; the display icon's properties
            // are opened so the user can correct the profile, and no display is started here.
            if (hprintLabel == null) {
               hgui.propertiesEvent(pIcon);
              return;
            }

            // Add the session to this tab panel
            if ( Boolean.valueOf(hostPrintIcon.getConfig().getProperty("Icon", "Embedded", "false")).booleanValue() == true ) {
              hprintLabel.tabPanel = hgui.getTabPanel();
              String label = hprintLabel.getDisplayString();
              if ( hgui.getTabPanel().getTabCount() == 1 )
                hgui.getTabPanel().showTabs();
              hgui.getTabPanel().addCard( new Tab(label), hprintLabel.getRunnableInterface().getRunnablePanel() );
              hgui.getTabPanel().setSelectedTab(label);
            }

            // The display is not created here: it waits for this printer to report READY in
            // CommEvent, or for the timer to run out.
            p5250Session = hprintLabel.getSessionInterface();
            p5250Session.addCommListener(this);
            hprintLabel.addSessionLabelListener(this);


            // Registering the printer in the active sessions table lets other displays find and
            // reuse it.
            String key = hprintLabel.getDisplayString();
            hgui.getActiveSessionsTable().put(key, hprintLabel);

          } else {
            if (com.ibm.eNetwork.HOD.common.Environment.isAcsPackage()) {
              // A null terminal means the named profile could not be started; the display then
              // starts without an associated printer.
              HostPrintTerminal host5250Terminal = com.ibm.eNetwork.HOD.acs.SessionManager.startAssociatedPrinterSession(tmpSession);
              if (host5250Terminal == null) {
                // The timer thread is suspended while the message is shown and resumed afterwards,
                // so it does not start the display meanwhile.
                if (timerThread != null)
                    timerThread.suspend();
                popupMessage(env.getMessage("hod","KEY_5250_ASSOC_INVALID_PROFILE"));
                if (timerThread != null)
                    timerThread.resume();
                createAndRunTerminal();
                return;
              }
              // Converts the timeout into an absolute deadline in milliseconds, clamped to 5 to
              // 600 seconds; 0 means wait with no limit. For example 3 gives now+5000, 30 gives
              // now+30000 and 900 gives now+600000.
              long waitTimeOut = (connectionTimeout == 0) ? 0 :
                (connectionTimeout < 5) ? 5000 + System.currentTimeMillis() : connectionTimeout > 600 ?
                600000 + System.currentTimeMillis() :  connectionTimeout * 1000 + System.currentTimeMillis();

              // Just wait up to the time out to see if we have a workstation
              while ( !host5250Terminal.isWorkstationIDReady())
              {
                // Polls every 200 ms; once the deadline passes it only logs and breaks, so
                // pWorkstationID may still be null and createTerminal then shows the no-printer
                // message.
                if (waitTimeOut == 0 || System.currentTimeMillis() <= waitTimeOut) {
                  try {
                    Thread.sleep(200);
                  }
                  catch(Throwable e) {
                  }
                } else {
                  LogUtility.logInfo("Printer" + " association failed due to timeout (" +
                           connectionTimeout + " seconds)");
                  break;
                }
              }
              pWorkstationID = host5250Terminal.getWorkstationID();
              createTerminal();
              return;
            } else {
              if (timerThread != null)
                timerThread.suspend();
              popupMessage(env.getMessage("hod","KEY_5250_ASSOC_INVALID_PROFILE"));
              if (timerThread != null)
                timerThread.resume();
            }
          }
        } else {
          // Association is enabled but no printer session is named.
          if ( timerThread != null)
              timerThread.suspend();
          popupMessage(env.getMessage("hod","KEY_5250_ASSOC_INVALID_PROFILE"));
          if ( timerThread != null)
              timerThread.resume();
        }
      } else {
        // Without association, a configured device name is copied into the Terminal section so the
        // display connects with it directly.
        if (theConfig.getProperty("Icon", "5250AssocPrinterDeviceName") != null &&
            ! theConfig.getProperty("Icon", "5250AssocPrinterDeviceName").trim().equals("")) {
          theConfig.getProperty("Icon", "5250AssocPrinterDeviceName");
          theConfig.putProperty("Terminal", "associatedDeviceName",
                      theConfig.getProperty("Icon", "5250AssocPrinterDeviceName"));
        } else {
          if (timerThread != null)
              timerThread.suspend();
          popupMessage(env.getMessage("hod","KEY_5250_ASSOC_INVALID_DEVICE_NAME"));
          if ( timerThread != null)
              timerThread.resume();
        }
        // Runs whether or not a device name was found, so the display always starts on this path.
        createAndRunTerminal();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Null until the display has started, and again after it closes with closePrinterWithLastDisp
   * set.
   */
  public SessionLabel getDisplayLabel() {
    return terminalLabel;
  }

  /**
   * Uses pWorkstationID in one of two ways: with no display yet, it stores the ID as the icon's
   * associatedDeviceName and starts the display; with an existing display awaiting reconnect, it
   * sets the ID on the session and restarts communication.
   */
  private void createTerminal() {
    try {
      if (pWorkstationID != null) {
        // An existing display is reconnected only when reconnectTerminal is set; otherwise a
        // repeated printer READY returns without changing anything.
        if (tSession != null) {
          if (reconnectTerminal) {
            tSession.getECLSession().setAssociatedDeviceName(pWorkstationID);
            if (!tSession.isCommStarted()) {
              startTerminal = true;
              // Setting startTerminal here keeps the timer from creating a second display, and the
              // workstation ID is cleared so the reconnect uses a fresh one.
              tSession.getECLSession().SetWorkstationID("");
              tSession.startCommunication();
              reconnectTerminal = false;
            }
          }
          return;
        } else {
          // The device name has to be in the icon's configuration before createAndRunTerminal
          // starts the session from that icon.
          terminalIcon.getConfig().putProperty("Terminal", "associatedDeviceName", pWorkstationID);
          createAndRunTerminal();
        }
      }
      else
        popupMessage("KEY_NO_ASSOC_PRINTER");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  //
  //  This event will be thrown by the printer or the terminal when the connection state changes
  //

  public void CommEvent(CommEvent evt) {
    // The status is stored before dispatch, so prtTerminal reports the new code.
    status = evt.getCommStatus();
    if (DebugFlag.DEBUG) {
     prtTerminal(" Enter", evt);
    }
    // Any connection error carried by the event is forwarded to the trace listener.
    if (evt.getECLErr() != null && traceListener != null)
        traceListener.traceEvent(new TraceEvent(this, this, 11, "assoc",
                               evt.getECLErr().GetMsgText()));

    // Events from a HostPrintTerminal drive display creation; events from a Terminal or
    // CustomTerminal drive the printer's start and stop.
    if (!(evt.getSource() instanceof Terminal)  && !Tools.isInstanceOf(evt.getSource(),"com.ibm.hi.customizer.beans.CustomTerminal")) {
      if (evt.getSource() instanceof HostPrintTerminal) {
          switch (status) {

          case 5: {   // READY
            // The printer's workstation ID is read only once the session reports it ready, so
            // createTerminal never gets a partial ID.
            if (p5250Session != null && p5250Session.isWorkstationIDReady()) {
              pWorkstationID = p5250Session.getWorkstationID();
              if (pWorkstationID != null)
                 createTerminal();
            }
            break;
          }
          default:
            break;
        }

      } else {
        if(DebugFlag.DEBUG && traceListener != null)
           traceListener.traceEvent(new TraceEvent(this, this, 11, "assoc",
                                    "Not Terminal or HostPrintTerminal"));
      }
    } else {
      switch (status) {
        case 2: {   // INACTIVE
          // When the display goes inactive, its printer is stopped, unless another active display
          // on the same host still uses that printer's ID.
          if (terminalLabel != null && ! isOtherDisplayAssociated(terminalLabel)) {
            SessionLabel slabel = getAssocPrintSessionLabel(terminalLabel);
            if (slabel != null && slabel.getSessionInterface().isCommStarted())
               slabel.getSessionInterface().stopCommunication();
          }
          break;
        }
        case 4: {   // ACTIVE
          // When the display comes back, a stopped printer is restarted.
          SessionLabel slabel = getAssocPrintSessionLabel(terminalLabel);
          if (slabel != null && !slabel.getSessionInterface().isCommStarted())
            slabel.getSessionInterface().startCommunication();
          break;
        }

        default:
          break;
      }
    }
    if (DebugFlag.DEBUG) {
      prtTerminal(" Exit ", evt);
    }
  }
  /*
   * Processes a menu or function key event.
   */
  public void HODFunction(FunctionEvent evt) {
    // Only function 18 is handled; the display is reconnected either with a running printer's ID,
    // after restarting the printer, or with no associated device.
    switch (evt.getFunction()) {
        case 18: {
          SessionLabel slabel = getAssocPrintSessionLabel(terminalLabel);
          if (slabel != null) {
            // use the printer's workstation ID when reconnecting the display
            if (slabel.getSessionInterface().isCommStarted()) {
              pWorkstationID = slabel.getSessionInterface().getWorkstationID();
              terminalLabel.getSessionInterface().getSession().getECLSession().SetWorkstationID("");
              terminalLabel.getSessionInterface().startCommunication();
              reconnectTerminal = false;
            } else {
              // A stopped printer is restarted first; its READY event then calls createTerminal,
              // which sees reconnectTerminal and reconnects the display, or the timer reconnects
              // without a device name when the timeout passes.
              p5250Session = slabel.getSessionInterface().getSession();
              tSession = terminalLabel.getSessionInterface().getSession();
              reconnectTerminal = true;
              startTheTimer();
              slabel.getSessionInterface().startCommunication();
            }

          } else {
            // No associated printer found, reconnect without an associated device name
            terminalLabel.getSessionInterface().getSession().getECLSession().setAssociatedDeviceName("");
            // Clearing both fields makes the display connect as a standalone session.
            terminalLabel.getSessionInterface().getSession().getECLSession().SetWorkstationID("");
            terminalLabel.getSessionInterface().startCommunication();
            reconnectTerminal = false;
          }
          break;
      }
      default:
          break;
    }
  }

  /**
   * Keeps the display from timing out while a print job runs: a job start increments and a
   * completion decrements the ignore-timeout count on the display's ECL session. The return value
   * is always false.
   */
  public boolean PrintJobEvent(PrintJobEvent evt)
  {
    boolean        rc = false;
    int            event = evt.getEvent();

    // Bit 1 marks a started job and bit 2 a completed one; when both bits are set, only the start
    // is counted.
    if ((event & 1) != 0) {            // STARTED
      if ( tSession != null ) {

          tSession.getECLSession().incrIgnoreTimeout();

        }
     } else if ((event & 2) != 0) {    // COMPLETED
      if ( tSession != null )
          tSession.getECLSession().decrIgnoreTimeout();
    }
  // Job events are traced only at trace level 3.
  if (DebugFlag.DEBUG && getTraceLevel() == 3)
      traceMessage(this.getClass().getName() + "." +
                   "PrintJobEvent" + " " + displayType(event));
    return(rc);
  }

 /**
  * Shows a message, looked up through env.getMessage, in a dialog owned by the display's frame
  * when the display exists, or by the main GUI's frame otherwise.
  */
 private void popupMessage(String msg) {
    Frame frame = null;

    // The panel's own parent frame is used first; AWTUtil.findParentFrame is the fallback when
    // that is null.
    if (terminalLabel != null)
    {
      frame = terminalLabel.getRunnableInterface().getRunnablePanel().getParentFrame();
      if (frame == null)
        frame = AWTUtil.findParentFrame(terminalLabel.getRunnableInterface().getRunnablePanel());
    }
    else
      frame =  AWTUtil.findParentFrame(hodMainGUI);

    HODDialog dialog = new HODDialog(env.getMessage("hod",msg),frame);
    okay_button = new HButton(env.getMessage("hod","KEY_OK"));
    okay_button.addActionListener(this);
    dialog.addButton(okay_button);
    dialog.pack();
    AWTUtil.center(dialog);
    dialog.show();
  }

  /** Called back when a button is pushed. */
  public void actionPerformed(ActionEvent event) {
    Object        source = event.getSource();
    if ( source == okay_button) {
    }
  }

  /**
   * Handles label events for both sessions: events from the display are told apart from events
   * from the printer by comparing the label with terminalLabel or hprintLabel.
   */
  public void sessionLabelEvent(SessionLabel sObj, int sLabelID) {
    if (sObj == terminalLabel) {
      switch(sLabelID) {
      case 1:   // closing
        // Nothing is torn down on close unless closePrinterWithLastDisp is set.
        if (closePrinterWithLastDisp) {
          // Another display still uses the printer, so both the printer and this object's
          // references are kept.
          if (isOtherDisplayAssociated(sObj)) return;
          hprintLabel = getAssocPrintSessionLabel(sObj);
          if (hprintLabel != null) {
            saveWindowInformation();
            Icon hprintIcon = (Icon)hprintLabel.getIcon();
            closeAssociatedPrinterSession(hprintLabel);
            // Remove the session from this tab panel, if it was created on tabPanel
            if ( hprintLabel != null && hprintIcon != null && Boolean.valueOf(hprintIcon.getConfig().getProperty("Icon", "Embedded", "false")).booleanValue() == true ) {
                hodMainGUI.getTabPanel().removeCard(hprintLabel.getDisplayString());
                if ( hodMainGUI.getTabPanel().getTabCount() == 1 )
                    hodMainGUI.getTabPanel().hideTabs();
            }
          }
          // Dropping the references and function listeners separates this object from the closed
          // display; unregister_ras ends its tracing.
          terminalLabel = null;
          tSession = null;
          terminalMenu.removeFunctionListener(this);
          terminalButtonBarMgr.removeFunctionListener(this);
          terminalMenu = null;
          terminalButtonBarMgr = null;
          unregister_ras();
        }
        break;
      case 4:
        if ( termPrinter == true )
            startPrint = true;
        break;
      case 3: {
        if (( hprintLabel != null ) & ( termPrinter == true ))
          hprintLabel.getSessionInterface().stopCommunication();
        break;
      }
      default:
        break;
      }
    } else if (sObj == hprintLabel) {
      switch(sLabelID) {
      case 1:   // closing
      {
        saveWindowInformation();
        // Remove the session from this tab panel, if it was created on tabPanel
        if ( Boolean.valueOf(hostPrintIcon.getConfig().getProperty("Icon", "Embedded", "false")).booleanValue() == true ) {
            hodMainGUI.getTabPanel().removeCard(hprintLabel.getDisplayString());
            if ( hodMainGUI.getTabPanel().getTabCount() == 1 )
                hodMainGUI.getTabPanel().hideTabs();
        }
        // Removing the listener and clearing hprintLabel stops later events from this label from
        // matching.
        if ( hprintLabel != null )
          hprintLabel.removeSessionLabelListener(this);
        hprintLabel = null;
        break;
       }
       case 3: {
        if (hprintLabel != null)
            hprintLabel.getSessionInterface().stopCommunication();
        break;
       }
      default:
        break;
      }
    }
  }

  /**
   * Builds a trace line naming the event source, the comm status and the display's device name; it
   * is written only at trace level 3.
   */
  private void prtTerminal(String msg, CommEvent evt) {
    if (DebugFlag.DEBUG) {
      String source = "none";
      String eventTerm = "none";
      String eventPrinter = "none";

      String term1 = "none";
      String deviceName = "none";
      int eventNum = 0;

      if (evt.getSource() instanceof HostPrintTerminal) {
        source = "Printer";
      } else if (evt.getSource() instanceof Terminal) {
        source = "Display";
      } else if (Tools.isInstanceOf(evt.getSource(),"com.ibm.hi.customizer.beans.CustomTerminal")) {
        source = "SCDisplay";
      }

      // The device name is read only while the display is connected.
      if (tSession != null && tSession.isCommStarted())
        deviceName = tSession.getSession().getDeviceName();

      if (status == INITIAL_STATE)
        eventTerm = "INITIAL ";
      else if (status == TERMINAL_CONNECTED)
        eventTerm = "TERM_CON";
      else if (status == TERMINAL_DISCONNECTED)
        eventTerm = "TERM_DIS";
      else if (status == ASSOCIATED)
        eventTerm = "ASSOCIAT";

      eventNum = evt.getCommStatus();
      if (eventNum == 0)
        eventPrinter = "INIT     ";
      else if (eventNum == 1)
        eventPrinter = "PND_INACT";
      else if (eventNum == 2)
        eventPrinter = "INACTIVE ";
      else if (eventNum == 3)
        eventPrinter = "PND_ACT  ";
      else if (eventNum == 4)
        eventPrinter = "ACTIVE   ";
      else if (eventNum == 5)
        eventPrinter = "READY    ";
      else if (eventNum == 6)
        eventPrinter = "DEV_READY";

      if (getTraceLevel() == 3) {
        traceMessage(this.getClass().getName() + "." +
            "CommEvent" + " " + msg + " " + source + " " + eventPrinter + " " + eventTerm + " " + deviceName + " - "  + term1);
      }
    }
  }

  /**
   * Spells out each bit set in a print job event code, for example 3 gives " STARTED COMPLETED ";
   * returns null when debugging is off.
   */
  private String displayType(int evCode) {
   if (DebugFlag.DEBUG) {
     String rc =" ";
     if ((evCode & 1   ) != 0) rc += "STARTED ";
     if ((evCode & 2   ) != 0) rc += "COMPLETED ";
     if ((evCode & 4   ) != 0) rc += "ERROR ";
     if ((evCode & 8   ) != 0) rc += "PRINTER_READY ";
     if ((evCode & 0x10) != 0) rc += "PRINTER_BUSY ";
     if ((evCode & 0x20) != 0) rc += "PRINTER_INUSE ";
     if ((evCode & 0x40) != 0) rc += "PRINTER_CANCELING ";
     if ((evCode & 0x80) != 0) rc += "STATUS_UPDATE ";

     return(rc);
   } else return(null);
  }

  /*
   * Window information is not saved for associated printer sessions.
   */
  private void saveWindowInformation() {
  }

  /**
   * Initiate RAS functionality
   * ----------------------------------------------------------
   * This method initializes the TraceListener reference variable with the
   * first TraceListener object contained in the BeanTrace vector
   * of TraceListeners and sends it a register event.
   */
  protected void init_RAS() {
    // All RAS work happens only when DebugFlag.DEBUG is set.
    if( DebugFlag.DEBUG ) {
        int count = BeanTrace.getTraceListeners().size();
        if (count > 0)
            traceListener = (TraceListener) BeanTrace.getTraceListeners().elementAt(0);
        if (traceListener != null)
            traceListener.traceEvent(new TraceEvent(this, this, 0, "assoc"));
    }
  }
  /**
   * unregister RAS functionality
   * ------------------------------------------------------------
   * This method sends an unregister event to the
   * assigned TraceListener for this TraceProducer and sets
   * its traceListener variable to null.
   */
  protected void unregister_ras() {
    // Sends the unregister event and drops the listener, so later trace calls do nothing.
    if( DebugFlag.DEBUG ) {
        if (traceListener != null)
        	traceListener.traceEvent(new TraceEvent(this, this, 1, "assoc"));
  	    traceListener = null;
  	}
   }

  /**
   * Trace a message
   * ----------------
   * Sends a message event to the assigned TraceListener.
   * @param strMsg message to be traced.
   */
  protected void traceMessage(String strMsg) {
    // Messages are dropped when debugging is off or no listener is registered.
    if( DebugFlag.DEBUG && traceListener != null)
         traceListener.traceEvent(new TraceEvent(this, this, 4, "assoc", strMsg));
   }

    /**
     * setTraceLevel
     * --------------
     * Sets the trace level for this component
     * @param traceLevel enumerated value of trace level
     */
    public void setTraceLevel(int traceLevel) throws PropertyVetoException {
        if( DebugFlag.DEBUG )
        	this.traceLevel = traceLevel;
    }

    /**
     * getTraceLevel
     * --------------
     * Returns the previously set value for the trace level of this component
     * @return enumerated value of trace level
     */
    public int getTraceLevel() {
        // Reports 0 when debugging is off, whatever was set earlier.
        if( DebugFlag.DEBUG )
        	return(traceLevel);
        else return(0);
    }

    /**
     * getComponent
     * ------------
     * Returns the component name
     */
    public String getComponent() { return("AssociatedPrinter");}
    public String getFunction() { return("Host On-Demand");}


  /**
   * Synchronized with run(), so the timer and an event thread cannot both pass the startTerminal
   * check.
   */
  private synchronized void createAndRunTerminal() {
    // A second call after a start, or while a reconnect is under way, does nothing.
    if (startTerminal)
       return;
    startTerminal = true;
    try {
      // A null label opens the icon's properties and returns with startTerminal still set, so the
      // timer does not try again.
      terminalLabel = startDisplaySession(terminalIcon, hodMainGUI);
      if (terminalLabel != null) {
        // Display the terminal in the tab panel
        if ( Boolean.valueOf(terminalIcon.getConfig().getProperty("Icon", "Embedded", "false")).booleanValue() == true ) {
          terminalLabel.tabPanel = hodMainGUI.getTabPanel();
          String label = terminalLabel.getDisplayString();
          if ( hodMainGUI.getTabPanel().getTabCount() == 1 )
            hodMainGUI.getTabPanel().showTabs();
          hodMainGUI.getTabPanel().addCard( new Tab(label), terminalLabel.getRunnableInterface().getRunnablePanel() );
          hodMainGUI.getTabPanel().setSelectedTab(label);
        }
      } else {
        hodMainGUI.propertiesEvent(terminalIcon);
        return;
      }
      if (terminalLabel != null) {
        tSession = terminalLabel.getSessionInterface();
        tSession.addCommListener(this);
        terminalLabel.addSessionLabelListener(this);
        //
        //  Hook up the menu and button bar of the terminal
        //
        SessionFrame rframe = (SessionFrame)terminalLabel.getRunnableInterface().getRunnableFrame();
        SessionPanel rpanel = (SessionPanel)rframe.getRunnablePanel();
        terminalMenu = (HODMenu)rframe.getHMenuBar();
        terminalMenu.addFunctionListener(this);

        terminalButtonBarMgr = rpanel.getButtonBarMgr();
        terminalButtonBarMgr.addFunctionListener(this);
      }

      // The display is registered in the active sessions table, where isOtherDisplayAssociated and
      // getAssocPrintSessionLabel can find it.
      String key = terminalLabel.getDisplayString();
      hodMainGUI.getActiveSessionsTable().put(key, terminalLabel);

    } catch (Exception e) {
        System.out.println("AssociatedPriterSession5250.createAndRunAssociatedTerminal() " + e);
    }
  }

  /** Waits up to the connection timeout, then starts the display session if it has not been started yet */
  public void run() {
    // Waiting on this object releases its monitor, so createAndRunTerminal and the other
    // synchronized code can run during the timeout.
    synchronized(this) {
      try {
        // The wait is skipped when the display is already started and no reconnect is pending.
        if (!startTerminal || reconnectTerminal)
            this.wait(connectionTimeout * 1000);
      }
      catch (InterruptedException e) {
        System.out.println("Assoc 5250 connection timeout " + e);
      }
      // A reconnect still pending after the wait means the printer never became ready, so the
      // display is reconnected with no associated device.
      if (reconnectTerminal && tSession != null && !tSession.isCommStarted()) {
          // The printer did not become ready in time, reconnect without an associated device name
          tSession.getECLSession().setAssociatedDeviceName("");
          tSession.getECLSession().SetWorkstationID("");
          tSession.startCommunication();
          reconnectTerminal = false;
      } else if ( !startTerminal)
          createAndRunTerminal();
    }
  }

  /** Start a thread to wake up on the given time out interval */
  private void startTheTimer() {
    // A timeout of 0 or less starts no thread, so neither the fallback start nor the reconnect
    // fallback in run() happens.
    if (connectionTimeout > 0) {
      timerThread = new Thread(this);
      timerThread.start();
      try {
        timerThread.setName("5250 Assoc Printer Timer");
      }
      catch (Exception e) {
        System.out.println("5250 Assoc Printer Timer " + e);
      }
    }
  }

  /**
   * Returns true when some other active, association-enabled 5250 display on the same host uses
   * pWorkstationID as its associated device name; with a blank ID it returns false without
   * scanning.
   */
  private boolean isOtherDisplayAssociated(SessionLabel slabel) {

    SessionLabel sLabel = slabel;
    boolean assoc = false;
    Config config = ((Icon)sLabel.getIcon()).getConfig();

    String ti = null;
    String enable  = null;
    String host  = config.getProperty("Terminal", "host");
    String wsName = pWorkstationID;
    if ( wsName == null || wsName.trim().equals("")) {
      return false;
    }
    Enumeration i = hodMainGUI.getActiveSessionsTable().elements();
    while (i.hasMoreElements()) {
      SessionLabel nLabel = (SessionLabel)i.nextElement();
      Config sconfig = ((Icon)nLabel.getIcon()).getConfig();
      ti = sconfig.getProperty("Icon", "interface");
      if (ti.equals("com.ibm.eNetwork.HOD.icons.Icon5250")) {    // 5250 terminals only
        enable =  sconfig.getProperty("Icon", "enable5250PrinterAssociation");
        if ( enable != null && enable.equals("true")) {
          enable = sconfig.getProperty("Icon", "5250PrinterAssociation");
          if ( enable != null && enable.equals("true")) {
            // A display counts only if it is connected to the same host and is still
            // communicating.
            if (nLabel.getSessionInterface().getHost().equals(host)) {
              if (nLabel.getSessionInterface().isCommStarted()) {
                String deviceName = nLabel.getSessionInterface().getSession().getECLSession().getAssociatedDeviceName();
                if (deviceName.trim().equals(wsName)) {
                  // When the given label has no runnable or session interface, any matching
                  // display counts; otherwise the match must have a different session ID, so the
                  // given display never counts itself.
                  if (sLabel == null || sLabel.getRunnableInterface() == null ||
                      sLabel.getSessionInterface() == null) {
                    assoc = true;
                  } else {
                    if (!nLabel.getSessionInterface().getSessionID().equals(sLabel.getSessionInterface().getSessionID())
                        && nLabel.getSessionInterface().isCommStarted())
                      return true;
                  }
                }
              }
            }
          }
        }
      }
    }
    return assoc;
  }

  /**
   * Finds the printer session on the given display's host whose workstation ID equals
   * pWorkstationID; returns null if none is active, and with duplicates the one found first in the
   * table's enumeration order wins.
   */
  private SessionLabel getAssocPrintSessionLabel(SessionLabel slabel) {
    Hashtable sessions = hodMainGUI.getActiveSessionsTable();
    SessionLabel sLabel = null;
    String ti = null;
    SessionLabel sessLabel = slabel;
    Config config = ((Icon)sessLabel.getIcon()).getConfig();
    String workStationID = pWorkstationID;
    String host  = config.getProperty("Terminal", "host");
    Enumeration i = sessions.elements();
    while (i.hasMoreElements()) {
      sessLabel = (SessionLabel)i.nextElement();
      Config sconfig = ((Icon)sessLabel.getIcon()).getConfig();
      ti = sconfig.getProperty("Icon", "interface");
      if (ti.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250")) {    //  5250 printers only
        if (sessLabel.getSessionInterface().getHost().equals(host)) {
          // With pWorkstationID still null, no printer matches, because the label's ID is the
          // receiver of the equals call.
          if (sessLabel.getSessionInterface().getWorkstationID().equals(workStationID)) {
            sLabel = sessLabel;
            break;
          }
        }
      }
    }
    return (sLabel);
  }

  /**
   * Expects pIcon's interface to be an Icon5250 and starts it through start2; subclasses can
   * override how the display is started.
   */
  protected SessionLabel startDisplaySession(Icon pIcon, HODMainGUI hgui) throws Exception {
   Icon5250 iconImp = (Icon5250)pIcon.getInterface();
   return (SessionLabel)iconImp.start2(pIcon, hgui);
 }

  /**
   * Interface for printer session
   */

  protected SessionLabel startAssociatedPrinterSession(HostPrintIcon5250 hpIcon, Icon hIcon, HODMainGUI gui) throws Exception {
    // Subclasses can override how the printer session is started; a null result is handled by the
    // constructor.
    return (SessionLabel)hpIcon.start(hIcon, gui);
  }

  protected void closeAssociatedPrinterSession(SessionLabel hprintLabel) {
    // Closes the printer session through its label, passing its runnable interface and true.
    hprintLabel.close(hprintLabel.getRunnableInterface(), true);
  }

  /**
   * associated device name
   */
  protected String getDeviceName()
  {
    return this.deviceName;
  }
  /**
   * State for autostarting the session
   */
  protected boolean isPrintingStarted()
  {
    return this.startPrint;
  }
  /**
   * isAutoReconnect
   */
  protected boolean isAutoReconnect() {
    return autoReconnect;
  }
  /**
   * associated workstation ID
   */
  protected String getWorkstationID()
  {
    return this.tWorkstationID;
  }
}
