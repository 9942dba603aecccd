/*
 * Provides a minimal terminal emulator launcher panel: a BasicTerminalCustomizer for editing
 * connection settings, with Open and Help buttons below it. The constructor loads applet
 * parameters into a Terminal bean that the customizer edits, plus a guiEmulation icon setting.
 * Pressing Open, or any key in the customizer, runs connect. connect pushes the customizer's edits
 * and builds a Config with Terminal and Icon sections, then either warns that a host is needed or
 * opens a SessionFrame with two functions disabled. The panel listens to the dialogs it shows so
 * it can dispose them, and to each session frame so that close releases it and returns its ID to
 * SessionManager.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * This class implements a TE class without the overhead of the features provided by the
 * terminal emulator session UI classes.  Its goal is to allow a user to create a TE
 * session with minimal effort using minimal system resources.
 * <br>
 * This panel is lightweight so that it can be used as the applet panel.
 *
 */
public class HODSimpleGUI extends BorderPanel
                          implements ActionListener,
                                     KeyListener,
                                     WindowListener,
                                     RunnableListener
{
    private HButton helpButton;
    private HButton openButton;

    private Terminal terminal;
                
    private BasicTerminalCustomizer customizer;
                    
    private Config config;
    private Environment environment;

    /**
     * Set in addNotify, so it stays null until the panel is added to a window hierarchy; connect
     * uses it for the cursor and for the maximum-sessions dialog.
     */
    private Frame parentFrame;
    private Properties iconProperties;
    private Properties appletProperties;
    private boolean autoConnect;

    /**
     * Names of the applet parameters copied into appletProperties and, from there, into the
     * Terminal bean.
     */
    protected String [] appletParams = {"host", "port", "sessionType","screenSize","autoConnect","SSL", "SSLServerAuthentication", "TNEnhanced"};
    protected String [] iconParams = {"guiEmulation"};

    /**
     * HODSimpleGUI
     * <br>
     * @param environment HODEnvironment object
     */
    HODSimpleGUI(Environment environment)
    {
        super(0);
                         
        this.environment = environment;            
                                                            
        // disable autoupdate feature of Data panels
        Environment.setDataPanelAutoUpdate(false);   
        customizer = new BasicTerminalCustomizer();

        // read the applet parameters
        appletProperties = new Properties();
        environment.getParameters(appletParams,appletProperties);

        // Boolean parsing ignores case, so "TRUE" gives true, while a missing parameter or any
        // other text gives false.
        autoConnect = new Boolean(appletProperties.getProperty("autoConnect","false")).booleanValue();

        try
        {
            terminal = new Terminal();
            terminal.setAutoConnect(true);
            terminal.setProperties(appletProperties);
        }
        catch (PropertyVetoException pve)
        {
            // On a vetoed property, the stack trace is printed and a localized message framed by
            // carriage returns goes to standard output.
            char CR = 0x0d;
            pve.printStackTrace();
            System.out.println(CR + environment.getMessage("hod", "KEY_APPLET_PARAM_ERR") + CR);
        }
        
        customizer.setObject(terminal);
        
        // Every key press in the customizer reaches keyPressed, which takes the same path as the
        // Open button.
        customizer.addKeyListener(this);                      
                        
        iconProperties = new Properties();
                                
        // default values
        iconProperties.put("guiEmulation", "false");
                                                                                                            
        environment.getParameters(iconParams,iconProperties);
                                                                                                                                                             
        // Add the Properties
        customizer.setIconProperties(iconProperties);             
                        
        openButton = new HButton(environment.nls("KEY_OPEN"));
        helpButton = new HButton(environment.nls("KEY_HELP"));

        openButton.addActionListener(this);
        helpButton.addActionListener(this);

        HPanel buttonPanel = new HPanel();
        // Each button is added only when PkgCapability reports support for the given capability;
        // otherwise the button is created and given a listener but never shown.
        if (PkgCapability.hasSupport(76))
            buttonPanel.add(openButton);

        if (PkgCapability.hasSupport(105))
            buttonPanel.add(helpButton);

        setLayout(new BorderLayout(0, 0));
        setBackground(HSystemColor.control);
        add(BorderLayout.CENTER, customizer);
        add(BorderLayout.SOUTH, buttonPanel);
    }

    public void addNotify()
    {
      	super.addNotify();
        parentFrame = AWTUtil.findParentFrame(this);
    }

    public void actionPerformed(ActionEvent event)
    {
      	if (event.getSource() == openButton)
      	{
      		connect();
      	}
        else if (event.getSource() == helpButton)
        {
            HelpEvent he = new HelpEvent(this, 0);
   	        environment.helpRequest(he);
        }
    }

    protected void connect()
    {
      	// The ready cursor at the end is restored after either catch handles an exception, since
      	// neither one rethrows.
      	AWTUtil.setWaitCursor(parentFrame);

      	try
      	{
            try
            {
                // A veto here is only logged, so the config below is built from whatever the
                // customizer holds at this point.
                customizer.setData();
            }
            catch (PropertyVetoException pve)
            {
                pve.printStackTrace();
            }

            config = createConfig();
                                                          
            String connectHost = config.getProperty("Terminal", "host");

            // An empty or missing host stops the connection with a notice; the panel is the
            // dialog's window listener, so closing the dialog disposes it.
            if (connectHost == null || connectHost.equals(""))
            {
                HODDialog	dialog = new HODDialog(environment.nls("KEY_HOST_NEEDED"), AWTUtil.findParentFrame(this));
                dialog.addWindowListener(this);
                dialog.addButton(new HButton(environment.nls("KEY_OK")));
                dialog.setTitle(environment.nls("KEY_HOD"));
                dialog.pack();
                AWTUtil.center(dialog, AWTUtil.findParentFrame(this));
                dialog.show();
            }
            else
            {                  
                SessionFrame sessionFrame = new SessionFrame(config, environment);
                                 
                // create the session and disable file transfer
                SessionPanel privTerm = (SessionPanel)sessionFrame.getRunnablePanel();
                FunctionMgr functionManager = privTerm.getFunctionMgr();
                functionManager.enableFunction((short) 1, false);
                functionManager.enableFunction((short) 2, false);
                                                                
                // Registering this panel means the frame's close request comes back to close,
                // which frees the session.
                sessionFrame.addRunnableListener(this);
                sessionFrame.pack();
                AWTUtil.center(sessionFrame);
                sessionFrame.show();  
            }
      	}
      	catch (MaximumSessionsException e)
      	{
            // A MaximumSessionsException raised anywhere in the try block gets its own notice,
            // centered on the cached parent frame.
            HODDialog dialog = new HODDialog(environment.nls("KEY_MAX_SESSIONS_REACHED"), parentFrame);
            dialog.addWindowListener(this);
            dialog.addButton(new HButton(environment.nls("KEY_OK")));
            dialog.setTitle(environment.nls("KEY_HOD"));
            dialog.pack();
            AWTUtil.center(dialog, parentFrame);
            dialog.show();
      	}
        catch (Exception e)
        {
      	    e.printStackTrace();
        }
      	AWTUtil.setReadyCursor(parentFrame);
    }

    /**
     * Builds a fresh Config on each call. The Terminal section is the customizer's current
     * properties. The Icon section keeps the user's guiEmulation choice (false if unset) and fixes
     * the other display flags: a visible button bar and status bar, with button text, text OIA,
     * keypad and macro manager hidden.
     */
    protected Config createConfig()
    {
        Config cfg = new Config();
                         
        Properties iconProp = new Properties();
        iconProp.put("guiEmulation", customizer.getIconProperties().getProperty("guiEmulation", "false"));
        iconProp.put("guiAdministrator", String.valueOf(false));
        iconProp.put("buttonBarVisible", "true");
        iconProp.put("buttonTextVisible", "false");
        iconProp.put("textOIAVisible", "false");
        iconProp.put("keypadVisible", "false");
        iconProp.put("macroManagerVisible", "false");
        iconProp.put("statusBarVisible", "true");
      
        cfg.put("Terminal", customizer.getProperties());
        cfg.put("Icon", iconProp);
        return cfg;
    }

    public void keyTyped (KeyEvent e)
    {
    }

    public void keyPressed (KeyEvent e)
    {
        // Any key, not only Enter, becomes a synthetic Open action, so every key that goes down in
        // the customizer starts a connection attempt.
        actionPerformed(new ActionEvent(openButton, ActionEvent.ACTION_PERFORMED, ""));
    }

    public void keyReleased (KeyEvent e)
    {
    }

    public void windowOpened(WindowEvent event)
    {
    }

    /**
     * Only the dialogs created in connect register this listener, so closing one disposes that
     * dialog.
     */
    public void windowClosing(WindowEvent event)
    {
        ((Window)event.getSource()).dispose();
    }

    public void windowClosed(WindowEvent event)
    {
    }

    public void windowIconified(WindowEvent event)
    {
    }

    public void windowDeiconified(WindowEvent event)
    {
    }

    public void windowActivated(WindowEvent event)
    {
    }

    public void windowDeactivated(WindowEvent event)
    {
    }

    /**
     * Called when a session frame closes. It detaches this listener first so no further callbacks
     * arrive, disposes the frame, then returns its ID to SessionManager.
     */
    public void close(RunnableInterface runnable)
    {
        runnable.removeRunnableListener(this);
        runnable.dispose();
        SessionManager.returnID(runnable);
    }

    /**
     * Requests to jump to the next session or to run the same one again are ignored by this panel.
     */
    public void jumpToNext(RunnableInterface runnable)
    {
    }

    public void runTheSame(RunnableInterface runnable)
    {
    }
}
