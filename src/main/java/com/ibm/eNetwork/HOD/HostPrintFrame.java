/*
 * Builds and runs a window for a host print session. The constructor copies the HostPrintTerminal
 * section of the config, adjusts it for the edition, and creates the terminal bean from it. It
 * then wraps the bean in a panel with an optional text OIA and a status bar, and installs the menu
 * bar and keyboard shortcuts. Menu selections and shortcut keys both arrive at HODFunction, which
 * checks most actions with FunctionDownloadMgr before calling the terminal. CommEvent keeps the
 * start and stop menu items in step with the connection state, and dispose writes printer settings
 * back into the config before tearing down listeners and finally stopping the terminal.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.acs.AcsHostPrintTerminal;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODVersion;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.HODTheme;
import com.ibm.eNetwork.beans.HOD.HostPrintSession;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This class is the bootstrap class that creates a Host Print Terminal
 * Session.
 */
public class HostPrintFrame extends RunnableSession implements FunctionListener
{
  /**
   * Help identifiers sent in a HelpEvent by the help functions 37, 41, 39 and 40 in HODFunction.
   */
  private static final short HID_INDEX    = 0;
  private static final short HID_SUPPORT  = 1;
  private static final short HID_CONTENTS = 2;
  private static final short HID_USING    = 3;
  /**
   * Minimum width, in pixels, that HostPrintPanel.getPreferredSize reports while a text OIA
   * exists.
   */
  private static final int TEXTOIA_DEFAULT_WIDTH = 560;

  /**
   * Set by setAssociatedPrinter. While true, CommEvent keeps menu items 18 and 19 disabled,
   * whatever the comm status is.
   */
  private boolean              termAssoc = false;

  private HostPrintTerminal    hostPrintTerminal;

  /**
   * The HOD theme. It will control the graphics in the frame.
   */
  private HODTheme 		   				theme;
  /**
   * Created on demand by getTextOIA. It stays null if the reflective creation fails, so callers
   * must check it.
   */
  private TextOIAIntf      textOIA;
  /**
   * Inner panel that holds the text OIA at NORTH and the status bar at SOUTH. HostPrintPanel
   * places it under the terminal bean.
   */
  private HPanel           hostPrintPanel2;
  private HODStatusBar     statusBar;
  private HODMenu          menuBar;
  private HostPrintPanel   hostPrintPanel;
  private EventAdapter     eventAdapter;
  /**
   * The terminal's cancel-job button. processFocusEvent gives it focus on JVMs whose major version
   * is below 14.
   */
  private HButton          Cbutton;
  /**
   * Maps key strings produced by Data.hashKey to prebuilt FunctionEvents. The constructor fills it
   * and EventAdapter reads it.
   */
  private Hashtable        shortcutTable;
  /**
   * Filled once in the constructor. A component added later does not get the shortcut key
   * listener.
   */
  private Vector           focusableComponents;
  /**
   * Unmodified clone of the config section, taken before the edition overrides are applied.
   * overwriteProperty compares against it.
   */
  private Properties       originalHostPrintProperties;

  //////////////////////////////////////////////////////////////////////////////
  //                                Constructor                               //
  //////////////////////////////////////////////////////////////////////////////
  /**
   * Constructor.
   * @param config a Config from which the properties of the session will be
   *               obtained.
   * @param env an Environment from which the environment of the session will be
   *            obtained.
   */
  public HostPrintFrame(Config config, Environment env) throws Exception
  {
    super(config, env);

    // The session ID is written into the config before getHostPrintProperties clones the section,
    // so both the bean and the saved snapshot see it.
    config.get("HostPrintTerminal").put("sessionID", getIDToUse());
    Properties hostPrintProperties = null;
    try
    {
      hostPrintProperties = getHostPrintProperties();
      // The ACS package gets its own terminal subclass. Both are built from the same adjusted
      // properties.
      if (BaseEnvironment.isAcsPackage())
        hostPrintTerminal = new AcsHostPrintTerminal(hostPrintProperties);
      else
        hostPrintTerminal = new HostPrintTerminal(hostPrintProperties);
    }
    catch (java.beans.PropertyVetoException pve)
    {
        // A veto is printed and rethrown, so construction fails before any panel or menu is built.
        pve.printStackTrace();
        throw pve;
    }
    Cbutton = hostPrintTerminal.getCancelJobBtn();


    hostPrintPanel2 = new HPanel();
    hostPrintPanel2.setLayout(new BorderLayout());

    // hostPrintPanel2 must exist before getTextOIA and getStatusBar run, because both add their
    // component into it.
    hostPrintPanel  = new HostPrintPanel(hostPrintTerminal, hostPrintPanel2);

    // The menu bar has to be created here, before the OIA and status bar, because both of them
    // call menuBar.checkMenuItem.
    setMenuBar(getHODMenuBar());

    if (PkgCapability.hasSupport(155))
    {
	  // The text OIA is only created up front when the config marks it visible. Otherwise function
	  // 170 creates it on first use.
	  if (Boolean.valueOf(config.getProperty("Icon", "textOIAVisible")).booleanValue())
	  {
        getTextOIA();
	  }
    }

    // The status bar is always created, even when the config hides it, because it is also a comm
    // and OIA listener.
    getStatusBar();
    add(BorderLayout.CENTER, hostPrintPanel);

    // Listen for shortcut keys on every focusable component
    eventAdapter = new EventAdapter();
    focusableComponents = new Vector();
    // This runs after every component has been added, so that the whole tree is covered. The
    // search includes the frame's own children recursively.
    findFocusableComponents(this);
    for (int i = 0; i < focusableComponents.size(); i++)
    {
      ((Component)focusableComponents.elementAt(i)).addKeyListener(getEventAdapter());
    }

    // Prepare the Shortcut table for later use
    shortcutTable = new Hashtable();
    // Shortcuts are registered only for functions the edition supports. MENU_JUMP and MENU_JUMP_B
    // both map to function 1.
    if (PkgCapability.hasSupport(58))
    {
    	if (PkgCapability.hasSupport(50))
    	{
    		// Keys are localized message strings matched against Data.hashKey output. If two
    		// messages give the same string, the later put replaces the earlier one.
    		shortcutTable.put(env.getMessage("menushortcuts","MENU_JUMP"),
				   		  new FunctionEvent(this, FunctionEvent.MENU_ACTION, "", 1, true));
			shortcutTable.put(env.getMessage("menushortcuts","MENU_JUMP_B"),
				   		  new FunctionEvent(this, FunctionEvent.MENU_ACTION, "", 1, true));
    	}
		if (PkgCapability.hasSupport(77))
		{
			shortcutTable.put(env.getMessage("menushortcuts","MENU_EXIT"),
				   		  new FunctionEvent(this, FunctionEvent.MENU_ACTION, "", 3, true));
		}
		if (PkgCapability.hasSupport(74))
		{
			shortcutTable.put(env.getMessage("menushortcuts","MENU_HELP"),
				   		  new FunctionEvent(this, FunctionEvent.MENU_ACTION, "", 37, true));
		}
    }
    
    // A DisableSupport parameter of "true", in any case, disables menu item 41. In HODFunction
    // that item opens the support page or help.
    String scriptRegistration = env.getParameter("DisableSupport");
    if ((scriptRegistration != null) && scriptRegistration.equalsIgnoreCase("true"))
    {
      getHODMenuBar().enableMenuItem((short) 41, false);
    }

    // Focus events must be enabled for processFocusEvent to receive FOCUS_GAINED.
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * Find all the components that can receive focus in the container
   * @param container the container to be looked for focusable components
   */
  private void findFocusableComponents(Container container)
  {
    // Containers are recursed into and are also tested themselves. A focusable container and its
    // focusable children are therefore all collected.
    Component components[] = container.getComponents();

    for (int i = 0; i < components.length; i++)
    {
      if (components[i] instanceof Container)
        findFocusableComponents((Container)components[i]);
      if (components[i].isFocusTraversable())
         focusableComponents.addElement(components[i]);
    }
  }

  /**
   * Return the properties for the HostPrintTerminal. If Edition doesn't have
   * SSL support then set the SSL property to false.
   */
  private Properties getHostPrintProperties()
  {
    // The section is cloned so that the overrides below reach only the bean, not the config that
    // is saved later.
    Properties hostPrintProperties = (Properties) config.get("HostPrintTerminal").clone();
    
    // keep the original values to compare against in dispose()
    originalHostPrintProperties = (Properties) config.get("HostPrintTerminal").clone();

    // SSL and SLP are forced off when the edition lacks support, whatever the config says.
    if (!PkgCapability.hasSupport(7))
        hostPrintProperties.put("SSL", "false");

    if (!PkgCapability.hasSupport(23))
        hostPrintProperties.put("SLPEnabled", "false");

    // HostPrintTerminal Beans will not automatically connect.
    hostPrintProperties.put("autoConnect", "false");

    // The bean starts with certificate prompting off. HostPrintPanel.addNotify re-applies the
    // config's own SSLCertificatePrompted and autoConnect values once the panel is added.
    if (Boolean.valueOf(hostPrintProperties.getProperty("SSL")).booleanValue())
    {
      // certificate Prompted property should default to false
      hostPrintProperties.put("SSLCertificatePrompted", "false");
    }

    return hostPrintProperties;
  }

  /**
   * Return the TextOIA.
   * This will create the TextOIA if it is not already created.
   * @return a TextOIA.
   */
  public TextOIAIntf getTextOIA()
  {
    // Built once. If creation throws, the exception is swallowed and null is returned, which is
    // why case 170 checks the result.
    if (textOIA == null)
    {
      Object [] args = null;
      Class  [] types = null;

      args = new Object[2];
      types = new Class[2];

      types[0] = Environment.class;
      args[0] = (Environment) env;

      types[1] = String.class;
      args[1] = hostPrintTerminal.getSessionType();

      try
      {
        // Loaded by class name with an (Environment, String session type) constructor. The object
        // it returns is used both as an OIAListener and as an HPanel.
        textOIA = (TextOIAIntf) BeanUtil.createInstance("com.ibm.eNetwork.HOD.awt.textOIA.TextOIA", args, types);

        // If the session is already communicating, the ECL session is attached immediately.
        if ((hostPrintTerminal.getSession() != null) &&
            (hostPrintTerminal.getSession().isCommStarted()))
          textOIA.setECLSession(hostPrintTerminal.getSession().getECLSession(), true);

        // Add a listener so the textOIA will be displayed on the HostPrintFrame
        hostPrintTerminal.addOIAListener((OIAListener) textOIA.getTextOIA());
        // Add the TextOIA to the host print panel
        hostPrintPanel2.add(BorderLayout.NORTH, (HPanel) textOIA.getTextOIA());
        // Make the TextOIA visible based on configuration file
        textOIA.setVisible(Boolean.valueOf(config.getProperty("Icon", "textOIAVisible")));

        // Menu item 170's check mark mirrors the OIA's visibility. Function 170 toggles both.
        menuBar.checkMenuItem((short) 170, textOIA.isVisible());
      }
      catch (Exception e)
      {
      }
    }
    return textOIA;
  }

  /**
   * Only the terminal's listener is removed. The OIA panel is left inside hostPrintPanel2.
   */
  private void disposeTextOIA()
  {
    // Remove the TextOIA listener from the terminal
    if (textOIA != null)
      hostPrintTerminal.removeOIAListener((OIAListener)textOIA.getTextOIA());
    textOIA = null;
  }

  /**
   * Return the status bar.
   * This will create the status bar if it is not already created.
   * @return a HODStatusBar.
   */
  public HODStatusBar getStatusBar()
  {
    // Built once. It is added to hostPrintPanel2 and registered for comm and OIA events, and
    // disposeStatusBar undoes both registrations.
    if (statusBar == null)
    {
      statusBar = new HODStatusBar((Environment) env);
      hostPrintPanel2.add(BorderLayout.SOUTH, statusBar);

      // Make the status bar visible based on configuration file
      statusBar.setVisible(Boolean.valueOf(config.getProperty("Icon", "statusBarVisible")));
      // Menu item 60's check mark starts out matching the configured visibility.
      menuBar.checkMenuItem((short) 60, statusBar.isVisible());

      hostPrintTerminal.addCommListener(statusBar);
      hostPrintTerminal.addOIAListener(statusBar);
    }
    return statusBar;
  }

  public void disposeStatusBar()
  {
    if(statusBar!= null)
    {
      // stop listening to events:
      hostPrintTerminal.removeCommListener(statusBar);
      hostPrintTerminal.removeOIAListener(statusBar);
      statusBar = null;
    }
  }
  /**
   * Return the HOD menu bar. This will create the menu bar if it is not already
   * created.
   * @return the HODMenuBar.
   */
  public HODMenu getHODMenuBar()
  {
    // Built once. It also installs itself as the frame's menu bar and registers this frame, so
    // menu selections reach HODFunction.
    if (menuBar == null)
    {
      menuBar = new HODMenu(getTheme(), hostPrintTerminal.getSessionType(), (Environment) env);
      setMenuBar(menuBar);
     //Set menu item states
      menuBar.checkMenuItem((short) 43, hostPrintTerminal.isGraphicsVisible());
      menuBar.checkMenuItem((short) 136, Boolean.valueOf(config.getProperty("Icon","exitWarningOn")));
	
	  menuBar.addFunctionListener(this);
    }
    return menuBar;
  }

  public void disposeHODMenuBar()
  {
    // This assumes the menu bar was created. dispose calls it once, after the OIA and status bar
    // no longer need it.
    setMenuBar((HMenuBar) null);
    menuBar.removeFunctionListener(this);
    menuBar = null;
  }

  /**
   * Return the the HODTheme
   */
  public HODTheme getTheme()
  {
    if (theme == null)
    {
      // The theme is derived from the terminal's session type and code page, so it must be created
      // while hostPrintTerminal is still set.
      theme = HODTheme.createInstance((Environment) env, hostPrintTerminal.getSessionType(),
				     hostPrintTerminal.getCodePage(), "false", config.getProperty("Volatile", "Embedded"));
    }
    return theme;
  }

  public void disposeTheme()
  {
    theme = null;
  }

  /**
   * Get the Host Print Terminal.
   * @return the HostPrintTerminal.
   */
  public HostPrintTerminal getHostPrintTerminal()
  {
    return hostPrintTerminal;
  }

  public void disposeHostPrintTerminal()
  {
    // stop communication with host before disposing supports
    hostPrintTerminal.stopCommunication();
    hostPrintTerminal.dispose();
    // After this, getTitleString returns an empty string and getHostPrintTerminal returns null.
    hostPrintTerminal = null;
  }
  /**
   * Get the session interface for HostPrintTerminal.
   */
  public SessionInterface getSessionInterface()
  {
    return hostPrintTerminal;
  }

  /**
   * Get the RunnablePanel for HostPrintTerminal.
   */
  public RunnablePanel getRunnablePanel()
  {
    return hostPrintPanel;
  }

  protected String getTitleString()
  {
    // The superclass title is computed first. A device name is appended only when it is ready and
    // not blank: a title T with device name N becomes "T - N".
    String titleString = super.getTitleString(), deviceString;
    
    // An empty title is returned once the terminal has been disposed.
    if (hostPrintTerminal == null) return "";
    
    deviceString = ((HostPrintSession)hostPrintTerminal.getSession()).getAssociatedDeviceName();
    
    if (hostPrintTerminal.isDeviceNameReady() && (deviceString != null) && !deviceString.trim().equals(""))
      titleString += (" - " + deviceString);
    
    return(titleString);
  }
  //////////////////////////////////////////////////////////////////////////////
  //                                Properties                                //
  //////////////////////////////////////////////////////////////////////////////
  public void setAssociatedPrinter(boolean value) 
  {
  	// Passing false does not re-enable items 18 and 19. The next CommEvent sets them from the comm
  	// status.
  	termAssoc = value;
  	if (termAssoc)
  	{
      menuBar.enableMenuItem((short) 18, false);
      menuBar.enableMenuItem((short) 19, false);
  	} 
  }
  public boolean getAssociatedPrinter() 
  {
  	return termAssoc;
  }

  /**
   * Copies a bean property into the saved config section. It writes when the value is present and
   * is not the identical String object stored in the snapshot; a missing value leaves the config
   * untouched.
   */
  private void overwriteProperty( Properties properties, String key )
  {
    String sValue = properties.getProperty( key, null );
    if ( ( sValue != null ) && ( sValue != originalHostPrintProperties.getProperty( key, null ) ) )
    {
      // property has changed, overwrite original value
      config.putProperty( "HostPrintTerminal", key, sValue );
    }
  }

  public EventAdapter getEventAdapter()
  {
    return eventAdapter;
  }

  //////////////////////////////////////////////////////////////////////////////
  //                               Cleanup                                    //
  //////////////////////////////////////////////////////////////////////////////
  public void dispose()
  {
    // Guarded by the inherited isDisposed flag, so a repeated call while it is still false repeats
    // the whole sequence.
    if (isDisposed == false)
    {
    

      // The current bean properties must be read before disposeHostPrintTerminal nulls the
      // terminal.
      Properties hostPrintProperties = hostPrintTerminal.getProperties();

      // By putting the properties into the config, they will be written
      // out when configuration file is saved.
      overwriteProperty( hostPrintProperties, "maxLinesPerPage" );
      overwriteProperty( hostPrintProperties, "maxCharsPerLine" );
      overwriteProperty( hostPrintProperties, "charsPerInch" );
      overwriteProperty( hostPrintProperties, "linesPerInch" );
      overwriteProperty( hostPrintProperties, "drawFieldAttr" );
      overwriteProperty( hostPrintProperties, "printerFontCodePage" );
      overwriteProperty( hostPrintProperties, "intervTime" );
      overwriteProperty( hostPrintProperties, "concatTime" );
      overwriteProperty( hostPrintProperties, "termTime" );
      overwriteProperty( hostPrintProperties, "useWindowsPrinter" );
      overwriteProperty( hostPrintProperties, "useWindowsDefaultPrinter" );
      overwriteProperty( hostPrintProperties, "usePDT" );
      overwriteProperty( hostPrintProperties, "printDestination" );
      overwriteProperty( hostPrintProperties, "separateFiles" );
      overwriteProperty( hostPrintProperties, "suppressNullLines" );
      overwriteProperty( hostPrintProperties, "printNullsAsSpaces" );
      overwriteProperty( hostPrintProperties, "suppressAutoNewlineCR" );
      overwriteProperty( hostPrintProperties, "suppressAutoNewlineNL" );
      overwriteProperty( hostPrintProperties, "ignoreFFFirstPos" );
      overwriteProperty( hostPrintProperties, "FFTakesPrintPos" );
      overwriteProperty( hostPrintProperties, "formFeedPosition" );
      overwriteProperty( hostPrintProperties, "bestFit" );
      overwriteProperty( hostPrintProperties, "ignoreAttr" );
      overwriteProperty( hostPrintProperties, "SCSSense" );
      overwriteProperty( hostPrintProperties, "inheritParms" );
      overwriteProperty( hostPrintProperties, "tractor" );
      overwriteProperty( hostPrintProperties, "windowsPrinterName" );
      overwriteProperty( hostPrintProperties, "PDTFile" );
      overwriteProperty( hostPrintProperties, "printerName" );
      overwriteProperty( hostPrintProperties, "printFileName" );
      overwriteProperty( hostPrintProperties, "faceName" );
      overwriteProperty( hostPrintProperties, "useAdobePDF" );
      overwriteProperty( hostPrintProperties, "viewJobInBrowser" );
      overwriteProperty( hostPrintProperties, "pdfPaperSize" );
      overwriteProperty( hostPrintProperties, "pdfPaperOrientation" );
      overwriteProperty( hostPrintProperties, "pdfFont" );
      overwriteProperty( hostPrintProperties, "RTLFile" );
      overwriteProperty( hostPrintProperties, "NumericSwap" );
      overwriteProperty( hostPrintProperties, "SymmetricSwap" );

      // The OIA and status bar listeners are removed from the terminal before the terminal itself
      // is disposed. super.dispose runs before communication is stopped.
      disposeTextOIA();
      disposeStatusBar();
      disposeHODMenuBar();
      disposeTheme();
      super.dispose();
      disposeHostPrintTerminal();

      eventAdapter = null;
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  //                     Debugging Methods                                  //
  ////////////////////////////////////////////////////////////////////////////
  private void logSystemProperties()
  {
    // Uses the panel's parent frame, so it needs hostPrintPanel to be in a frame.
    FunctionMgr.logSystemProperties( env, hostPrintPanel.getParentFrame() );
  }

  /**
   * Get the HDialog showing the security information of the connection.
   */
  public HDialog getSecurityInfo()
  {
     Object [] args = null;
     Class  [] types = null;
     HDialog  ssl = null;
     HODSSLIntf      dataIn = null;
     Boolean TerminalStarted = Boolean.FALSE;
     // If there is no ECL session, the dialog gets a null HODSSLIntf and TerminalStarted stays
     // FALSE.
     ECLSession eclSession = hostPrintTerminal.getSession().getECLSession();

     if (eclSession != null)
     {
       dataIn = eclSession.getTransport().getHODSSLIntf();
       if (eclSession.IsCommStarted())
    	   TerminalStarted = Boolean.TRUE;
     }

    args = new Object[4];
    types = new Class[4];

    types[0] = Frame.class;
    args[0] = hostPrintPanel.getParentFrame();

    types[1] = HODSSLIntf.class;
	args[1] = dataIn;

	types[2] = Environment.class;
	args[2] = (Environment) env;
    
	types[3] = Boolean.class;
	args[3] = TerminalStarted;

    try
    {
      // The dialog is loaded by name. If loading or construction fails, an empty HDialog on the
      // same frame is returned instead, so the result is never null.
      ssl = (HDialog) BeanUtil.createInstance("com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplSI", args, types);
    }
    catch (Exception e)
    {
      ssl = new HDialog(hostPrintPanel.getParentFrame());
    }
    return ssl;
  }
  //////////////////////////////////////////////////////////////////////////////
  //                             Menu Handling                                //
  //////////////////////////////////////////////////////////////////////////////
  public void HODFunction(FunctionEvent hfe)
  {

    // Each case except 136, 31, 32, 64, 60 and 207 first asks FunctionDownloadMgr whether its
    // capability number may run. The shared instance decides whether the action happens at all.
    FunctionDownloadMgr FDM = FunctionDownloadMgr.createFunctionDownloadMgr();

    switch (hfe.getFunction ())
    {
      case 18:

		// Starting disables item 18. It enables item 19 unless a printer is associated, shows a
		// connecting message, and then starts communication. CommEvent later corrects both items.
		if (FDM.canRunFunction(26, true, this))
		{
		    menuBar.enableMenuItem((short) 18, false);
		    if(!termAssoc)
               menuBar.enableMenuItem((short) 19, true);
		    statusBar.displayText(env.getMessage("hod", "KEY_CONNECTING"));
		    hostPrintTerminal.startCommunication();
		}
	break;
      case 19:

		// Only the message and the stop call happen here. The menu items are updated when the
		// resulting CommEvent arrives.
		if (FDM.canRunFunction(27, true, this))
		{
		    statusBar.displayText(env.getMessage("hod", "KEY_DISCONNECTING"));
		    hostPrintTerminal.stopCommunication();
		}
	break;
	  case 3:
	    if (FDM.canRunFunction(77, true, this))
		{
	      close(this);
		}
	break;

	case 1:

	if (FDM.canRunFunction(50, true, this))
	{
	  jumpToNext(this);
	}
	break;
      case 43:

		// The check state is read after the menu has toggled it. If the capability is refused,
		// graphics are forced off and false is saved in the config.
		if (FDM.canRunFunction(111, true, this))
		{
		    // Apply the graphics setting from the menu
			boolean state = menuBar.getCheckState((short) 43);
		    try{
				hostPrintTerminal.setGraphicsVisible(state);
			} catch (PropertyVetoException pve) {}
			// Saved in the config so that the setting persists. A veto from the bean is ignored,
			// but the value is still saved.
			config.putProperty("HostPrintTerminal", "graphicsVisible", String.valueOf(state));
		}
		else
		{
           menuBar.checkMenuItem((short) 43, false);
           try{
				hostPrintTerminal.setGraphicsVisible(false);
			} catch (PropertyVetoException pve) {}
			config.putProperty("HostPrintTerminal", "graphicsVisible", String.valueOf(false));
		}
      break;

      case 132:

		if (FDM.canRunFunction(134, true, this))
		{
		  hostPrintTerminal.printerSetup();
		}
      break;

      case 44:

		if (FDM.canRunFunction(108, true, this))
		{
      hostPrintTerminal.printTestPage();
		}
	 break;

      case 45:

		if (FDM.canRunFunction(109, true, this))
		{
         hostPrintTerminal.ejectPage();
		}
      break;

      case 61:

		if (FDM.canRunFunction(110, true, this))
		{
         hostPrintTerminal.setPageProperties();
		}
      break;

      case 159:
        try
        {
		if (FDM.canRunFunction(151, true, this))
		{
         // Re-applies the bean's current RTL and swap flags. Any exception is printed and the
         // action ends.
         hostPrintTerminal.setLanguageProperties(hostPrintTerminal.isRTLFile(),
								                     hostPrintTerminal.isNumericSwap(),
                                             hostPrintTerminal.isSymmetricSwap());
		}
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      break;

      case 59:

		if (FDM.canRunFunction(103, true, this))
		{
          // getSecurityInfo never returns null, so the dialog can be shown directly.
          HDialog ssldialog = getSecurityInfo();
          ssldialog.show();
		}
      break;

      case 136:

	    // Flips the stored string: "true" becomes "false", and anything else, including a missing
	    // value, becomes "true". The check mark is then set from the stored value.
	    config.putProperty("Icon", "exitWarningOn", String.valueOf(!Boolean.valueOf(config.getProperty("Icon", "exitWarningOn")).booleanValue()));
		menuBar.checkMenuItem((short) 136, Boolean.valueOf(config.getProperty("Icon", "exitWarningOn")));
	break;

      case 31:

	    // Functions 31, 32 and 64 only act in debug builds and are not checked with
	    // FunctionDownloadMgr.
	    if (DebugFlag.DEBUG)
	    {
		  FunctionMgr.doRASFunc(31);
		}
      break;

      case 32:

	    if (DebugFlag.DEBUG)
	    {
		  FunctionMgr.doRASFunc(32);
		}
      break;

      case 64:

	    if (DebugFlag.DEBUG)
	    {
		  logSystemProperties();
		}
      break;

      case 170:

		// getTextOIA creates the OIA if needed. Only the component whose visibility changed is
		// revalidated: the OIA itself when it is shown, or the whole panel when it is hidden.
		if (FDM.canRunFunction(155, true, this))
		{
		  TextOIAIntf tmpTextOIA = getTextOIA();

		  // getTextOIA creates the bean if needed; null means it could not be created.
		  if (tmpTextOIA != null)
		  {
		    tmpTextOIA.setVisible(!tmpTextOIA.isVisible());
		    if (tmpTextOIA.isVisible() == true)
		      AWTUtil.validateComponent((HPanel) tmpTextOIA.getTextOIA());
		    else
		      AWTUtil.validateComponent(hostPrintPanel);
			// Remember the textOIA visibility in the configuration
			config.putProperty("Icon", "textOIAVisible", String.valueOf(tmpTextOIA.isVisible()));

		    // textOIA is the same object that tmpTextOIA refers to here, because getTextOIA stored
		    // it.
		    menuBar.checkMenuItem((short) 170, textOIA.isVisible());
		  }
	    }
      break;

      case 60:
	  {
	    // The status bar toggle is not checked with FunctionDownloadMgr. The new visibility is
	    // saved under Icon/statusBarVisible.
	    HODStatusBar tmp = getStatusBar();
	    // Show the status bar
		tmp.setVisible(!tmp.isVisible());
		if (tmp.isVisible() == true)
		  AWTUtil.validateComponent(tmp);
		else
		  AWTUtil.validateComponent(hostPrintPanel);
		// Remember the status bar visibility in the configuration
		config.putProperty("Icon", "statusBarVisible", String.valueOf(tmp.isVisible()));
		break;
	  }
	case 207:
	  {
		  // Toggles the main window found from the environment's main panel. Nothing happens if
		  // there is no parent frame.
		  Frame mainFrame = AWTUtil.findParentFrame(env.getMainPanel());
		  if (mainFrame != null)
		  {
				if (mainFrame.isShowing())
				  mainFrame.hide();
				else
				  mainFrame.show();
		  }
		break;
	  }

      case 42:

		if (FDM.canRunFunction(105, true, this))
		{
			HODVersion.showAboutDialog((Environment) env);
		}
      break;

      case 41:

		if (FDM.canRunFunction(105, true, this))
		{
          // When SupportHTML is set, that URL opens in a new browser window. A malformed URL or an
          // open failure is only printed, and the help fallback is used only when the parameter is
          // absent.
          if (env.getParameter("SupportHTML") != null)
 	      {
            try
            {
              env.showDocument(new URL(env.getParameter("SupportHTML")), "_blank");
            }
            catch (Exception e)
            {
              System.out.println(e);
            }
          }
          else
            env.helpRequest(new HelpEvent(this, HID_SUPPORT));
		}
      break;

      case 40:

		// All help actions share capability 105 and differ only in the help identifier they send.
		if (FDM.canRunFunction(105, true, this))
		{
			env.helpRequest(new HelpEvent(this, HID_USING));
		}
      break;

      case 39:

		if (FDM.canRunFunction(105, true, this))
		{
			env.helpRequest(new HelpEvent(this, HID_CONTENTS));
		}
      break;

      case 37:

		if (FDM.canRunFunction(105, true, this))
		{
			env.helpRequest(new HelpEvent(this, HID_INDEX));
		}
      break;
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  //                       Communication Listeners                          //
  ////////////////////////////////////////////////////////////////////////////
  public void CommEvent(CommEvent event)
  {
    // The superclass handles the event first. Everything below, including the dynamically loaded
    // handlers, runs inside a catch that swallows NullPointerException, for example once menuBar
    // is null after dispose.
    super.CommEvent(event);

    try{
	    switch(event.getCommStatus())
	    {
	      // Statuses 11 to 36, except 15, are treated as failures. They enable start, disable
	      // stop, have the terminal show the error and stop, and then return without the checks
	      // below.
	      case 11:
	      case 12:
	      case 13:
	      case 14:
	      case 16:
	      case 17:
	      case 18:
	      case 19:
	      case 20:
	      case 21:
	      case 22:
	      case 23:
	      case 24:
	      case 25:
	      case 26:
	      case 27:
	      case 28:
	      case 29:
	      case 30:
	      case 31:
	      case 32:
	      case 33:
	      case 34:
	      case 35:
	      case 36:
                menuBar.enableMenuItem((short) 18, true);
	        menuBar.enableMenuItem((short) 19, false);
	    	hostPrintTerminal.popUpErrorAndStopCommuniction( event.getCommStatus());
		return;
	      default:
	    }

	    if (termAssoc) {
	      menuBar.enableMenuItem((short) 18, false);
	      menuBar.enableMenuItem((short) 19, false);
	    } else {
	        // Any status other than 0 or 2 counts as pending or connected. For example, status 0
	        // enables item 18 and disables item 19, while status 1 does the reverse.
	        boolean conPendingOrConnected = ((event.getCommStatus() != 0) &&
	                              (event.getCommStatus() != 2));

	        menuBar.enableMenuItem((short) 18, !conPendingOrConnected);
	        menuBar.enableMenuItem((short) 19, conPendingOrConnected);
	    }
	    // The same event can also carry an ECL error. Authentication errors are routed to handlers
	    // loaded by class name, and any loading or handling failure is silently ignored.
	    ECLErr eclErr = event.getECLErr();

	    if(eclErr != null)
	    {
	    	if( Transport.isClientAuthErr( eclErr.GetMsgNumber() ))
	    	{
	    		try 
	    		{
	    			// The SSL client-authentication handler gets the terminal bean as its source,
	    			// whereas the proxy handler below gets the event's source.
	    			HODSSLCESourceIntf intf = (HODSSLCESourceIntf) Class.forName( "com.ibm.eNetwork.HOD.ssl.HODSSLCESourceImplHPTerminal" ).newInstance();
	    			intf.setSource(hostPrintTerminal );
	    	  		HODSSLCommEventIntf cEvent = (HODSSLCommEventIntf) Class.forName( "com.ibm.eNetwork.HOD.ssl.HODSSLCommEventImpl" ).newInstance();
	    	  		cEvent.handleCommEvent(eclErr, (Environment) env, hostPrintPanel.getParentFrame(), intf );
	    		} 
	    		catch( Exception e )
	    		{
	    		}	    
	    	} 
	    	else
	    		if( (Transport.isSocksV5AuthErr( eclErr.GetMsgNumber() )) || (Transport.isHTTPProxyAuthErr( eclErr.GetMsgNumber() )) )
	    		{
		    		try 
		    		{
		    			HODProxyCESourceIntf intf = (HODProxyCESourceIntf) Class.forName( "com.ibm.eNetwork.HOD.proxy.HODProxyCESourceImplHPTerminal" ).newInstance();
		    			intf.setSource(event.getSource() );
		    	  		HODProxyCommEventIntf cEvent = (HODProxyCommEventIntf) Class.forName( "com.ibm.eNetwork.HOD.proxy.HODProxyCommEventImpl" ).newInstance();
		    	  		cEvent.handleCommEvent(event.getECLErr(), (Environment) env, hostPrintPanel.getParentFrame(), intf );
		    		} 
		    		catch( Exception e )
		    		{
		    		}    			
	    		}	    		
	    }
	} catch(NullPointerException npe) {}
  }

  //////////////////////////////////////////////////////////////////////////////
  //                            RunnablePanel class                           //
  //////////////////////////////////////////////////////////////////////////////
  ///
  /// The main HostPrintTerminal panel in the screen.
  ///
  /// This class contains Runnable interface. It implements the "run"
  /// method, which will be invoked when the application/applet set up
  /// is finished. Here, it requests a connection of the host print session.
  ///
  private class HostPrintPanel extends RunnablePanel implements Runnable
  {
    /**
     * The terminal bean fills the centre and the OIA/status panel sits below it.
     */
    public HostPrintPanel(HostPrintTerminal hostPrintTerminal, HPanel hostPrintPanel2)
    {
      setLayout(new BorderLayout());
      // Add the HostPrintTerminal Bean
      add(hostPrintTerminal, BorderLayout.CENTER);
      add(hostPrintPanel2, BorderLayout.SOUTH);
    }

    public void addNotify()
    {
      // Applies the two config values that getHostPrintProperties kept off in the bean:
      // certificate prompting, when the bean does not already have it, and auto-connect. A veto is
      // printed and not rethrown.
      super.addNotify();

      try{
            // If the property to automatically show certificate dialog
            // when connecting to host is true then show dialog
            if (Boolean.valueOf(config.getProperty("HostPrintTerminal", "SSLCertificatePrompted")).booleanValue() &&
                (hostPrintTerminal.isSSLCertificatePrompted() == false))
            {
                hostPrintTerminal.setSSLCertificatePrompted(true);
            }

        if (Boolean.valueOf(config.getProperty("HostPrintTerminal", "autoConnect")).booleanValue())
	    {
	      hostPrintTerminal.setAutoConnect(true);
	    }
      }
      catch (java.beans.PropertyVetoException pve)
      {
        pve.printStackTrace();
      }
    }

    public Dimension getPreferredSize()
    {
      // While a text OIA exists, the width is raised to at least 560: a width of 400 becomes 560,
      // and 700 stays 700. The height is never changed.
      Dimension dim = super.getPreferredSize();
      /* Keep the panel at least wide enough for the text OIA. */
      if(textOIA != null)
      {
          if(dim.width < HostPrintFrame.TEXTOIA_DEFAULT_WIDTH )
          { 
     	      dim.width =  HostPrintFrame.TEXTOIA_DEFAULT_WIDTH;
          } 
      }
      return dim;
    }

    public void run()
    {
      // Starting the session goes through HODFunction case 18, so the same capability check and
      // menu updates apply.
      HODFunction(new FunctionEvent(this, FunctionEvent.MENU_ACTION, "", 18, true));
    }
  }

  /**
   * Only FOCUS_GAINED is handled here, and for it the superclass is not called. All other focus
   * events go to super.processFocusEvent.
   */
  protected void processFocusEvent( FocusEvent fe )
  {
    if( fe.getID() == FocusEvent.FOCUS_GAINED )
    {
	    // getOppositeComponent is called by reflection on JVM major version 14 and above. Older
	    // JVMs send focus to the cancel button instead.
	    if ( HODJVMProperties.getMajorVersion() >= 14 )
	    {  
	      try
	      {
	        Method getOppositeComponent = null;
	        Class parameters[] = new Class[0];
	        getOppositeComponent = fe.getClass().getMethod("getOppositeComponent",parameters);
	        if(getOppositeComponent != null)
	        {
		        // If focus came from an HButton, it moves on to the status bar; otherwise it goes
		        // to the terminal's first icon-words button, when there is one. A reflection
		        // failure is printed.
		        if((getOppositeComponent.invoke(fe)) instanceof HButton)
		        {
	                if(getStatusBar() != null)
		              getStatusBar().requestFocus();
		        }
		        else 
		        {
		          if( hostPrintTerminal != null && hostPrintTerminal.getFirstIconWordsBtn() != null )
   		            hostPrintTerminal.getFirstIconWordsBtn().requestFocus();
		        }
	        }
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	    }	    	
	    else if( Cbutton != null )
	       Cbutton.requestFocus();
    }
    else
       super.processFocusEvent( fe );
  }


  ////////////////////////////////////////////////////////////////////////////
  //                           Keyboard Navigation                          //
  ////////////////////////////////////////////////////////////////////////////
  public class EventAdapter extends KeyAdapter
  {
    /**
     * The pressed key is turned into a hash string and looked up. Unmatched keys are ignored. A
     * match reuses the same FunctionEvent instance from the table on every press.
     */
    public void keyPressed( KeyEvent e )
    {
      FunctionEvent hfe;
      String key;

      key = Data.hashKey(e);
      hfe = (FunctionEvent)shortcutTable.get(key);
      if(hfe != null)
      {
	    HODFunction(hfe);
      }      
    }    
  }
}
