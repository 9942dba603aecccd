package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.ConverterFT037;
import com.ibm.eNetwork.HOD.common.ConverterInterface;
import com.ibm.eNetwork.HOD.common.Credentials;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.ButtonBar;
import com.ibm.eNetwork.beans.HOD.DataPanelFT;
import com.ibm.eNetwork.beans.HOD.DataPanelXferLogon;
import com.ibm.eNetwork.beans.HOD.FTWorkIntf;
import com.ibm.eNetwork.beans.HOD.FileIOProvider;
import com.ibm.eNetwork.beans.HOD.FileTransfer;
import com.ibm.eNetwork.beans.HOD.IOProvider;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * <code>FileTransferWork</code> does most of the work for the
 * <code>FileTransfer</code> bean.  It is responsible for handling the
 * toolbar buttons and for launching and managing the send and receive
 * <code>FileTransfer</code> Windows.
 * 
 * @see FileTransfer
 * @see IOProvider
 * @see DataPanelFT
 * @see DataPanelXferLogon
 * 
 */

public class FileTransferWork implements CommListener, ActionListener, KeyListener, WindowListener, MacroRuntimeListener, FTWorkIntf, FocusListener
{
	protected boolean beanEnvironment = true;

	protected Object host = null;
	protected boolean bLogonSuccessful = false;
	protected boolean bLogonErrorHappened = false;


	/** Table of default PC code pages */
	private static final String defaultPCCodePages[] = (new ConverterFT037()).listPCCodePage();

	private Vector helpListeners;
	private ActionListener actionListener;
	private SessionInterface session;

	private FileIOProvider defaultIOProvider;
	private IOProvider ioProvider;
	private HButton okButton;
	private Macro macro;
	private boolean macroAttached;
	private FileTransferListEditor sendEditor = null;
	private FileTransferListEditor receiveEditor = null;
	private HDialog defaultsDialog;
	private DataPanelFT defaultsPanel;
	private HButton defaultsOkButton;
	private HButton defaultsCancelButton;
	private HButton helpButton;
	private HDialog logonDialog;
	private HPanel logonPanel;
	private DataPanelXferLogon logonData;
	private HButton logonOkButton;
	private HButton logonCancelButton;
	private Xfer5250MgrIntf xferMgr = null;

	private HFrame currentWindow;
	private boolean sending;

	private Frame parentFrame;
	private Environment environment;

	private ImageButton sendButton;
	private ImageButton receiveButton;
	private ImageButton defaultsButton;

	private String separatorName = "/";
	private char separatorChar = '/';
	private String xferDstAddr = null;
	private HODDialog macroErrorDialog;
	private HODDialog logonErrorDialog;
	private HButton macroErrorOkButton;
	private HButton logonErrorOkButton;

	// Security
	private boolean showLogon = true;
	private boolean blockCredentials = false;

	/** No transfers */
	public final static int XFER_DIRECTION_NONE      = 0;
	/** Send transfers only */
	public final static int XFER_DIRECTION_SEND_ONLY = 1;
	/** Receive transfers only */
	public final static int XFER_DIRECTION_RECV_ONLY = 2;
	/** Both send and receive transfers */
	public final static int XFER_DIRECTION_SENDANDRECV = 3;

	private int helpContext;
	private String proxyServer = null;
	private int proxyPort;




	private Properties sessionProperties;

	/**
	 * <code>FileTransferWork</code> overloaded constructor.
	 * Instantiates, initializes and sets <code>fileTransfer</code> if
	 * <code>sessionProperties</code> have been set.
	 * <p>
	 * @param fileTransfer A bean containing all the session properties
	 * @param sessionProperties A set of properties used for initialization
	 */
	public FileTransferWork(FileTransfer fileTransfer, Properties sessionProperties)
    {
		this.fileTransfer = fileTransfer;
		this.sessionProperties = sessionProperties;
	    init();
    }


	/**
	 * Frees up resources used by the FileTransferWork
	 */
	public synchronized void dispose()
	{
		ioProvider = null;
		defaultIOProvider = null;
		parentFrame = null;
		currentWindow = null;

		if (macro != null) {
			macro.dispose();
		}
		if (sendEditor != null) {
			sendEditor.dispose();
		}
		if (receiveEditor != null) {
			receiveEditor.dispose();
		}
		if (defaultsDialog != null) {
			defaultsDialog.dispose();
		}
		fileTransfer.removeAll();
	}




	private FileTransfer fileTransfer;






	/*---------------------------------------------------------
	 *
	 * Initialization
	 *
	 ---------------------------------------------------------*/

	/**
	 * <code>init</code> sets up the <code>FileTransferWork</code> objects
	 */
	protected void init()
	{

		environment = Environment.createEnvironment();

		try {
			// If this constructor fails, defaultIOProvider and ioProvider stay null, and
			// setParentFrame will later throw a NullPointerException.
			defaultIOProvider = new FileIOProvider("ftl");
			ioProvider = (IOProvider) defaultIOProvider;
		} catch(Exception e) {
			fileTransfer.logException("FT_02::init FileIOProvider constructor failed", e);
		}
		helpListeners = new Vector();

		okButton = new HButton(environment.getMessage("hod", "KEY_OK"));
		okButton.addActionListener(this);

		defaultsOkButton = new HButton(environment.getMessage("hod", "KEY_OK"));
		defaultsOkButton.setAccessDesc(environment.getMessage("hod", "KEY_OK_DESC"));
		defaultsOkButton.addActionListener(this);
		defaultsOkButton.addKeyListener(this);

		defaultsCancelButton = new HButton(environment.getMessage("hod", "KEY_CANCEL"));
		defaultsCancelButton.setAccessDesc(environment.getMessage("hod", "KEY_CANCEL_DESC"));
		defaultsCancelButton.addActionListener(this);
		defaultsCancelButton.addKeyListener(this);

		helpButton = new HButton(environment.getMessage("hod", "KEY_HELP"));
		helpButton.setAccessDesc(environment.getMessage("hod", "KEY_HOD_HELP_DESC"));
		helpButton.addActionListener(this);
		helpButton.addKeyListener(this);
		helpButton.setVisible(false);

		buttonPanel = new HPanel();
		buttonPanel.add(defaultsOkButton);
		buttonPanel.add(defaultsCancelButton);

		if (PkgCapability.hasSupport(105)){
			buttonPanel.add(helpButton);
		}

		// The secure connection flag is read from the "secureconnect" session property; a missing
		// property gives false.
		logonData = new DataPanelXferLogon(environment, Boolean.valueOf((String)sessionProperties.get("secureconnect")));
		logonData.addKeyListener(this);

		logonOkButton = new HButton(environment.getMessage("hod", "KEY_OK"));
		logonOkButton.addActionListener(this);
		logonOkButton.addKeyListener(this);
		logonCancelButton = new HButton(environment.getMessage("hod", "KEY_CANCEL"));
		logonCancelButton.addActionListener(this);
		logonCancelButton.addKeyListener(this);
		HPanel xxPanel = new HPanel();
		xxPanel.add(logonOkButton);
		xxPanel.add(logonCancelButton);
		logonPanel = new HPanel(new BorderLayout());
		logonPanel.add("Center", logonData);
		logonPanel.add("South", xxPanel);

		Image defaultsIcon = environment.getImage("ftpDefault16.gif");
		Image sendIcon = environment.getImage("ftpSend16.gif");
		Image receiveIcon = environment.getImage("ftpRecv16.gif");

		sendButton = new ImageButton(sendIcon, environment.getMessage("filex", "KEY_ICONTEXT_SEND"), null, environment.getMessage("filex", "KEY_SEND"), null, 0);
		// These action commands match the ids given to the button bar, and actionPerformed also
		// accepts them as aliases for the HOD_SHOW_* commands.
		sendButton.setActionCommand("775");
		sendButton.addActionListener(this);

        receiveButton = new ImageButton(receiveIcon, environment.getMessage("filex", "KEY_ICONTEXT_RECV"), null, environment.getMessage("filex", "KEY_RECEIVE"), null, 0);
		receiveButton.setActionCommand("776");
		receiveButton.addActionListener(this);

        defaultsButton = new ImageButton(defaultsIcon, environment.getMessage("filex", "KEY_DEFAULTS"), null, environment.getMessage("filex", "KEY_DEFAULTS"), null, 0);
		defaultsButton.setActionCommand("777");
		defaultsButton.addActionListener(this);

		// Transfer buttons stay disabled until CommEvent reports a ready session.
		setActionsEnabled(false);

		buttonBar = new ButtonBar(environment);
		buttonBar.setStripes(false);
		buttonBar.setPackSmall(false);
		buttonBar.addComponent(sendButton, 775);
		buttonBar.addComponent(receiveButton, 776);
		buttonBar.addComponent(defaultsButton, 777);
		// The text visibility default comes from the fileTransfer bean.
		buttonBar.showText(fileTransfer.isButtonTextVisible()); // Find out default from the fileTransfer bean

	    fileTransfer.setLayout(new BorderLayout());
		fileTransfer.setBackground(HSystemColor.control);
		fileTransfer.add("Center", buttonBar);
		fileTransfer.addFocusListener(this);

		// Text options are aligned with the host code page before the OS/400 manager is created.
		updateTextsForCodePage();
		if (fileTransfer.getHostType().equals("OS/400")) {
			initXferMgr();
		}
    }


	/**
	 * <code>setBeanEnvironment</code> establishes that the
	 * <code>FileTransfer</code> bean is running in the bean version of
	 * HOD.
	 * <p>
	 * @param beanEnvironment A <code>Boolean</code> value; <code>true</code>
	 * if running in bean environment
	 */
	public void setBeanEnvironment(boolean beanEnvironment)
	{
		this.beanEnvironment = beanEnvironment;
	}


	/**
	 * <code>getTraceLevel</code> returns the current trace level for the
	 * <code>FileTransfer</code> bean.
	 */
	public int getTraceLevel()
	{
		return fileTransfer.getTraceLevel();
	}


	/**
     * <code>getHostType</code> returns  the current host type for the
	 * <code>FileTransferWork</code>.
	 */
	public String getHostType()
	{
		return fileTransfer.getHostType();
	}

	/**
	 * <code>getPCFileOrientation</code> returns the current PC file orientation
     * for the <code>FileTransferWork</code>.
	 * <p>
	 * @see FileTransfer#getPCFileOrientation
	 */
	public String getPCFileOrientation()
	{
		return fileTransfer.getPCFileOrientation();
	}

	/**
	 * <code>getPCFileType</code> returns the current PC file type for the
	 * <code>FileTransferWork</code>.
	 * <p>
	 * @see FileTransfer#getPCFileType
	 */
	public String getPCFileType()
	{
		return fileTransfer.getPCFileType();
	}

	/**
	 * <code>getPCCodePage</code> returns the current PC code page for
	 * <code>FileTransferWork</code>.
	 * <p>
	 * @see FileTransfer#getPCCodePage
	 */
	public String getPCCodePage()
	{
		return fileTransfer.getPCCodePage();
	}

	/**
	 * <code>getLam_AlefExpansion</code> returns the current Lam_AlefExpansion
	 * value for <code>FileTransferWork</code>.
	 * <p>
	 * @see FileTransfer#getLam_AlefExpansion
	 */
	public String getLam_AlefExpansion()
	{
		return fileTransfer.getLam_AlefExpansion();
	}

	/**
	 * <code>getLam_AlefCompression</code> returns the current Lam_AlefCompression
	 * value for <code>FileTransferWork</code>.
	 * <p>
	 * @see FileTransfer#getLam_AlefCompression
	 */
	public String getLam_AlefCompression()
	{
		return fileTransfer.getLam_AlefCompression();
	}

	/**
	 * <code>getSym_Swap</code> returns the current Sym_Swap
	 * value for <code>FileTransferWork</code>.
	 * <p>
	 * @see FileTransfer#getSym_Swap
	 */
	public String getSym_Swap()
	{
		return fileTransfer.getSym_Swap();
	}

	/**
	 * <code>getNumerals</code> returns the current Numerals
	 * value for <code>FileTransferWork</code>.
	 * <p>
	 * @see FileTransfer#getNumerals
	 */
	public String getNumerals()
	{
		return fileTransfer.getNumerals();
	}

	/**
	 * <code>getRound_Trip</code> returns the current Round_Trip
	 * value for <code>FileTransferWork</code>.
	 * <p>
	 * @see FileTransfer#getRound_Trip
	 */
	public String getRound_Trip()
	{
		return fileTransfer.getRound_Trip();
	}


	/**
	 * <code>getDefaultMode</code> returns the current transfer
	 * mode for a given <code>HostType</code>.
	 * <p>
	 * @return value for this <code>hostType</code> or returns
	 * <code>null</code> for unsupported host types
	 * @param hostType Values must be one of the following:<br>
	 * <ul><li><code>MVS/TSO</code>
	 * <li><code>VM/CMS</code>
	 * <li><code>CICS</code>
	 * <li><code>OS/400</code>
	 * </ul>
	 * @see FileTransfer
	 */
	public String getDefaultMode(String hostType)
	{
		if (hostType.equals("MVS/TSO")) {
			return(fileTransfer.getMVSDefaultMode());
		}
		if (hostType.equals("VM/CMS")) {
			return(fileTransfer.getVMDefaultMode());
		}
		if (hostType.equals("CICS")) {
			return(fileTransfer.getCICSDefaultMode());
		}
		if (hostType.equals("OS/400")) {
			return(fileTransfer.getOS400DefaultMode());
		}
		return(null);
	}

	/**
	 * <code>getClearValue</code> returns the current CLEAR value for a given hosttype
	 * <p>
	 * @param hostType Host Type
	 * Values must be one of the following:<br>
	 *          MVS/TSO
	 *          VM/CMS
	 *          CICS
	 * @return returns <b>true</b> or <b>false</b> <code>hostType</code> or
	 * returns <b>false</b> for unsupported host types
	 * @see FileTransfer
	 */
	public boolean getClearValue(String hostType)
	{
		if (hostType.equals("MVS/TSO")) {
			return(fileTransfer.isMVSClear());
		}
		if (hostType.equals("VM/CMS")) {
			return(fileTransfer.isVMClear());
		}
		if (hostType.equals("CICS")) {
			return(fileTransfer.isCICSClear());
		}
		return(false);
	}

	/**
	 * <code>getOptions</code> returns the current transfer
	 * mode as options
	 * <p>
	 * @param hostType Values must be one of the following:<br>
	 * <ul><li><code>MVS/TSO</code>
	 * <li><code>VM/CMS</code>
	 * <li><code>CICS</code>
	 * <li><code>OS/400</code>
	 * </ul>
	 * @param mode Values must be one of the following:<br>
	 * <ul><li>text
	 * <li>binary
	 * </ul>
	 * @param direction <code>SEND</code> for sending, anything else for receiving
	 * @return the current transfer mode as options for this
	 * <code>hostType</code>, <code>mode</code>, and <code>direction</code> or
	 * returns <code>null</code> for unsupported host types
	 * @see FileTransfer
	 * @see #getDefaultMode
	 */
	public String getOptions(String hostType, String mode, String direction)
	{
		if (hostType.equals("MVS/TSO")) {
			if (mode.equals("text")) {
				if (direction.equals("SEND")) {
					return(fileTransfer.getMVSPutText());
				}
				else {
					return(fileTransfer.getMVSGetText());
				}
			}
			else {
				if (direction.equals("SEND")) {
					return(fileTransfer.getMVSPutBinary());
				}
				else {
					return(fileTransfer.getMVSGetBinary());
				}
			}
		}  // MVS/TSO

		if (hostType.equals("VM/CMS")) {
			if (mode.equals("text")) {
				if (direction.equals("SEND")) {
					return(fileTransfer.getVMPutText());
				}
				else {
					return(fileTransfer.getVMGetText());
				}
			}
			else {
				if (direction.equals("SEND")) {
					return(fileTransfer.getVMPutBinary());
				}
				else {
					return(fileTransfer.getVMGetBinary());
				}
			}
		}  // VM/CMS

		if (hostType.equals("CICS")) {
			if (mode.equals("text")) {
				if (direction.equals("SEND")) {
					return(fileTransfer.getCICSPutText());
				}
				else {
					return(fileTransfer.getCICSGetText());
				}
			}
			else {
				if (direction.equals("SEND")) {
					return(fileTransfer.getCICSPutBinary());
				}
				else {
					return(fileTransfer.getCICSGetBinary());
				}
			}
		}  // CICS

		if (hostType.equals("OS/400")) {
			if (mode.equals("text")) {
				if (direction.equals("SEND")) {
					return(fileTransfer.getOS400PutText());
				}
				else {
					return(fileTransfer.getOS400GetText());
				}
			}
			else {
				if (direction.equals("SEND")) {
					return(fileTransfer.getOS400PutBinary());
				}
				else {
					return(fileTransfer.getOS400GetBinary());
				}
			}
		}  // OS/400

		return(null);
	}


	/**
	 * <code>setParentFrame</code> sets the parent for all FT windows
	 *
	 * @param parent the parent <code>Frame</code>
	 */
	public void setParentFrame(Frame parent)
	{
		parentFrame = parent;
		defaultIOProvider.setParentFrame(parent);
	}


	/**
	 * <code>setIOProvider</code> establishes the
	 * <code>IOProvider</code>.  Use this method to set a custom
	 * <code>IOProvider</code>; a <code>null</code> provider is logged
	 * and ignored.
	 * <p>
	 * @param provider The <code>IOProvider</code> that interacts with
	 * the file system
	 * @see IOProvider
	 * @see FileIOProvider
	 * @see FileTransferListEditor
	 */

	public void setIOProvider(IOProvider provider)
	{
		if (provider == null) {
			fileTransfer.logException("FT_03::setIOProvider(null)", new NullPointerException());
			return;
		}
		ioProvider = provider;
	}


	/**
	 * <code>getIOProvider</code> returns the current
	 * <code>IOProvider</code>.
	 */
	public IOProvider getIOProvider()
	{
		return(ioProvider);
	}


	/**
	 * <code>removeIOProvider</code> removes <code>IOProvider</code> if it
	 * has been set.  After this method is called, the default
	 * <code>IOProvider</code> provided with File Transfer will be
	 * used.
	 */
	public void removeIOProvider(IOProvider provider)
	{
		// The provider is reset only if the one passed is the current provider; otherwise the call
		// does nothing.
		if (ioProvider == provider) {
			ioProvider = defaultIOProvider;
		}
	}


	/**
	 * <code>buttonBarSetStipes</code> turns on the stripes for the
	 * <code>buttonBar</code> object
	 *
	 * @param tf <code>true</code> to show the stripes of the buttonBar
     */
	public void buttonBarSetStipes(boolean tf)
	{
		buttonBar.setStripes(tf);
	}




	private ButtonBar buttonBar;
	private HPanel buttonPanel;



	/*---------------------------------------------------------
	 *
	 * XFER
	 *
	 ---------------------------------------------------------*/


	/**
	 * <code>initXferMgr</code> get host specific <code>xferMgr</code> and
	 * set <code>separatorName</code> and <code>separatorChar</code> based on that.
	 */
	private void initXferMgr()
{
		try
      {
			// The OS/400 manager is loaded by name; if it cannot load, xferMgr stays null and the
			// separators stay "/".
			xferMgr = (Xfer5250MgrIntf)Class.forName("com.ibm.eNetwork.beans.HOD.ft.ft5250.XferMgr").newInstance();
			separatorName = xferMgr.getSeparator();
			separatorChar = xferMgr.getSeparatorChar();
		}
		catch (Exception e) {
			// not available; report it and continue without it
			System.out.println("FileTransferWork xfer5250 failed");
		}
    }




	/*---------------------------------------------------------
	 *
	 * set*
	 *
	 ---------------------------------------------------------*/
	/**
	 * <code>setHostType</code> creates the <code>XferMgr</code> when the
	 * host type is OS/400 and none exists yet.
	 *
	 * @param hostType the type of host that is supported
     */
	public void setHostType(String hostType)
	{
		// The manager is created only once and only when switching to OS/400; it is never cleared
		// when the host type moves away from OS/400.
		if ((xferMgr == null) && (hostType.equals("OS/400"))) {
			initXferMgr();
		}
	}


	/**
	 * <code>setCodePage</code> re-applies the PC code page and calls
	 * <code>updateTextsForCodePage()</code>.
	 *
	 * @param codePage the number of the code page
	 * @see #updateTextsForCodePage()
	 */
	public void setCodePage(String codePage)
	{
		try {
		   // re-apply the current PC code page
			fileTransfer.setPCCodePage(fileTransfer.getPCCodePage());
		}catch(PropertyVetoException e) {
			try {
				String defFT = (String)listPCCodePages().nextElement();
				fileTransfer.setPCCodePage(defFT);
			}catch(PropertyVetoException e1) {}
		}
		updateTextsForCodePage();
	}


	/**
	 * <code>updateTextsForCodePage</code> adjusts the text transfer options
	 * of all host types to the current host code page.
	 */
	private void updateTextsForCodePage()
{
		String  cpString = fileTransfer.getCodePage().trim();

		// Host code pages 930, 939, 1390 and 1399 switch text options from ASCII to JISCII, and
		// 1137 switches to UNICODE; all others switch JISCII back to ASCII.
		if (("930".equals(cpString)) || ("939".equals(cpString)) || ("1390".equals(cpString)) || ("1399".equals(cpString)))
		{
			// Japanese code pages use JISCII
			convertTextCodes("ASCII", "JISCII");
		}
		else if ("1137".equals(cpString))
		{
			// 1137 uses UNICODE
			convertTextCodes("ASCII", "UNICODE");
		}
		else
		{
			// all others use ASCII
			convertTextCodes("JISCII", "ASCII");
		}
	}


    /**
     * <code>convertTextCodes</code> replaces <code>fromString</code> with
     * <code>toString</code> in the text transfer options of all host types.
     */
	private void convertTextCodes(String fromString, String toString)
	{
        String workString = null;

        // MVS
        workString = replaceSubstring(fileTransfer.getMVSPutText(), fromString, toString);
        // A null result means fromString did not occur, so the option is left as it is; setter
        // failures are ignored.
        if (workString != null) {
            try{ fileTransfer.setMVSPutText(workString); } catch (Exception exc){};
        }

        workString = replaceSubstring(fileTransfer.getMVSGetText(), fromString, toString);
        if (workString != null) {
            try{ fileTransfer.setMVSGetText(workString); } catch (Exception exc){};
        }

        // VM
        workString = replaceSubstring(fileTransfer.getVMPutText(), fromString, toString);
        if (workString != null) {
            try{ fileTransfer.setVMPutText(workString); } catch (Exception exc){};
        }

        workString = replaceSubstring(fileTransfer.getVMGetText(), fromString, toString);
        if (workString != null) {
            try{ fileTransfer.setVMGetText(workString); } catch (Exception exc){};
        }

        // CICS
        workString = replaceSubstring(fileTransfer.getCICSPutText(), fromString, toString);
        if (workString != null) {
            try{ fileTransfer.setCICSPutText(workString); } catch (Exception exc){};
        }

        workString = replaceSubstring(fileTransfer.getCICSGetText(), fromString, toString);
        if (workString != null) {
            try{ fileTransfer.setCICSGetText(workString); } catch (Exception exc){};
        }

        // 400
        workString = replaceSubstring(fileTransfer.getOS400PutText(), fromString, toString);
        if (workString != null) {
            try{ fileTransfer.setOS400PutText(workString); } catch (Exception exc){};
        }

        workString = replaceSubstring(fileTransfer.getOS400GetText(), fromString, toString);
        if (workString != null) {
            try{ fileTransfer.setOS400GetText(workString); } catch (Exception exc){};
        }
    }


    /**
     * <code>replaceSubstring</code> helper method that replaces the first
     * occurrence of one string with another; returns <code>null</code>
     * if it does not occur.
     */
    private String replaceSubstring(String sourceString1, String sourceString2, String replacementString)
    {
        String returnString = null;

        // Only the first occurrence is replaced: for example, "ASCII CRLF" with ASCII replaced by
        // JISCII gives "JISCII CRLF". A null source string throws a NullPointerException.
        int index1 = sourceString1.indexOf(sourceString2);

        if (index1 != -1) {
            String workString1;
            if (index1 != 0) {
                workString1 = sourceString1.substring(0, index1);
            }
            else {
                workString1 = "";
            }

            workString1 += replacementString;
            returnString =  workString1 + sourceString1.substring(index1 + sourceString2.length(), sourceString1.length());
        }

        return returnString;
    }
/**
    * Returns an
    * <code>Enumeration</code> of the host code pages for the
    * current host type.
	 *
     * @return <code>Enumeration</code> of the host code pages,
     * either the
     * <code>OS/400</code> or the
     * <code>non-OS/400</code> code pages.
	 *
	 * @see Session#listCodePages
	 */

	public Enumeration listCodePages()
	{
		if (fileTransfer.getHostType().equals("OS/400")) {
			return(Session.listCodePages("2"));
		}
		return(Session.listCodePages("1"));
	}

/**
    * Returns an <code>Enumeration</code> of all the available PC code pages.
	 * This method calls the <b>overloaded</b> call of this method, using the
	 * currently set host code page.
	 *
     * @return <code>Enumeration</code> of the code pages
	 * @see #listCodePages
	 */

	public Enumeration listPCCodePages()
	{
		return(listPCCodePages(fileTransfer.getCodePage()));
	}

/**
    * Returns an <code>Enumeration</code> of all the available PC code pages
    * corresponding to the host code page.
	 *
     * @param hostCodePage the host code page
     * @return <code>Enumeration</code> of the code pages
	 * @see #listCodePages
	 * @see #listPCCodePages()
	 */
	public static Enumeration listPCCodePages(String hostCodePage)
	{
		Vector list = new Vector();
		ConverterInterface converter = null;
		String[] table = defaultPCCodePages;

		String cp = hostCodePage.trim();
		// Host code page 037 (or "37") uses the built-in table. Others load a ConverterFT class
		// named after the code page, in a subpackage when CodePage names one; if loading fails the
		// default table is kept.
		if (!cp.equals("037") && !cp.equals("37")) {
			try {
				String converterName = "com.ibm.eNetwork.HOD.converters.";
				String multiByteClass = CodePage.getCodepagePackage(cp);
		  		if (multiByteClass != null) {
					converterName += multiByteClass + ".";
				}
		  		converterName += "ConverterFT";
                Class tmp = CachedClassLoader.newForName(Environment.createEnvironment().getApplet(),
												  converterName+cp);
		  		converter = (ConverterInterface)tmp.newInstance();
				table = converter.listPCCodePage();
			} catch(Exception e) {}
		}
        for(int i = 0; i < table.length; ++i) {
        	list.addElement(table[i]);
        }
		return(list.elements());
	}

	/**
	 * <code>setButtonTextVisible</code> sets the visibility of the
	 * text label in the file transfer buttons.
	 */
	public void setButtonTextVisible(boolean visible)
	{
		buttonBar.showText(visible);
	}

	/**
	 * <code>getFTTraceLevel</code> returns the <code>FileTransfer</code>
	 * trace level
	 */
	public int getFTTraceLevel()
	{
		return(fileTransfer.getTraceLevel());
	}


	/**
	 * <code>traceMessageFT</code> displays a trace message for a
	 * <code>FileTransfer</code>.
	 * <p>
	 * @param s The trace message displayed
	 */
	public void traceMessageFT(String s)
	{
		fileTransfer.traceMessage(s);
	}


	/**
	 * <code>traceMessage</code> generates an internal
	 * <code>fileTransfer</code> trace message of the string
	 * <code>s</code>.
	 */

	public void traceMessage(String s)
	{
		fileTransfer.traceMessage(s);
	}





	/*---------------------------------------------------------
	 *
	 * CommListener
	 *
	 ---------------------------------------------------------*/

	/**
	 * <code>CommEvent</code> tracks the connection state of the session
	 * and enables the transfer buttons once it is connected.
	 *
	 * @param ce A communications event triggered by a change in the connection
     * status of a communications session.
	 *
	 * @see com.ibm.eNetwork.beans.HOD.event.CommEvent
	 * @see Session
	 * @see CommListener
	 * @see FileTransfer
	 */


	public void CommEvent(CommEvent ce)
	{
		session = (SessionInterface)ce.getSource();
		// A communication status of 5 or higher counts as ready. The block below runs once per
		// connection, on the first ready event after being disconnected.
		sessionReady = (ce.getCommStatus() >= 5);

		if (sessionReady && ! sessionConnected) {
			String type = session.getSessionType();

			if (fileTransfer.getHostType().equals("OS/400")) {
				// An empty OS/400 transfer destination defaults to the connected session host.
				String dstAddr = fileTransfer.getOS400XferDstAddr();
				if (dstAddr == null || "".equals(dstAddr))
				try{fileTransfer.setOS400XferDstAddr(session.getHost());} catch (PropertyVetoException pve){}
			}

			// Session type "2" forces host type OS/400, and type "1" moves away from OS/400 to
			// MVS/TSO, keeping the host type in step with the session actually connected.
			if (type.equals("2") && !getHostType().equals("OS/400")){
				try {
					fileTransfer.setHostType("OS/400");
				} catch (PropertyVetoException pve) {}

			}
			else if(type.equals("1") && fileTransfer.getHostType().equals("OS/400")){
				try {
					fileTransfer.setHostType("MVS/TSO");
				} catch (PropertyVetoException pve) {}

			}

			if (actionListener != null) {
				ActionEvent e = new ActionEvent(this,
												ActionEvent.ACTION_PERFORMED,
												"FileTransfer Ready");
				actionListener.actionPerformed(e);
			}

			setActionsEnabled(true);
			sessionConnected = true;
		}

		// Buttons are disabled again on disconnect only in the bean environment; otherwise they
		// stay enabled after the first connect.
		if (beanEnvironment && !sessionReady && sessionConnected) {
			setActionsEnabled(false);
			sessionConnected = false;
		}
	}


	/**
	 * <code>addActionListener</code> registers the <code>actionListener</code>.
	 *
	 * @param actionListener the listener notified of file transfer state changes
	 *
     * @see CommListener
	 * @see CommEvent
	 */
	public void addActionListener(ActionListener actionListener)
	{
		this.actionListener = actionListener;
	}


    /**
	 * <code>removeActionListener</code> unregisters the <code>actionListener</code>.
	 *
	 * @param actionListener the listener to remove
	 *
     * @see CommListener
	 * @see CommEvent
     */
	public void removeActionListener(ActionListener actionListener)
	{
		if (this.actionListener == actionListener) {
			this.actionListener = null;
		}
	}

	/**
	 * <code>actionPerformed</code> methods control the displays
	 * for the <code>FileTranser</code>.
	 * <p>
	 * The following commands show the send editor, the receive editor
	 * or the defaults panel:<br>
     *          <code>HOD_SHOW_SEND</code>
     *          <code>HOD_SHOW_RECV</code>
     *          <code>HOD_SHOW_DEFAULTS</code>
     * <br>
     * The buttons of the defaults and logon dialogs are handled here too.
     * <p>
     * @param e An action event.  For example, pressing the
     * <code>send</code> button, or changing a setting on the
     * defaults panel.
     *
     * @see ImageButton
	 */

	public void actionPerformed(ActionEvent e)
	{
		// The defaults dialog is modal, so show() blocks; send and receive stay disabled until
		// windowClosing re-enables all actions.
		if (e.getActionCommand().equals("HOD_SHOW_DEFAULTS") || e.getActionCommand().equals("777")) {
			sendButton.setEnabled(false);
			receiveButton.setEnabled(false);
			defaultsDialog = new HDialog(parentFrame, environment.getMessage("filex", "KEY_FILE_TRANSFER")
				+ " - " + environment.getMessage("filex", "KEY_DEFAULTS"), true);
			defaultsDialog.setResizable(false);
			defaultsDialog.setBackground(HSystemColor.control);
			defaultsDialog.addWindowListener(this);

			if(fileTransfer.getHostType().equals("OS/400")){
			// Panel kind "2" is used for OS/400 hosts and "1" for all others, matching the session
			// type codes in CommEvent.
			defaultsPanel = new DataPanelFT("2", environment, false, false);
			}
			else{
			defaultsPanel = new DataPanelFT("1", environment, false, false);
			}
			defaultsPanel.addKeyListener(this);
			defaultsDialog.add("Center", defaultsPanel);
			defaultsPanel.setObject(fileTransfer);
			defaultsDialog.add("South", buttonPanel);
			defaultsDialog.pack();
			AWTUtil.center(defaultsDialog, parentFrame);
			AWTUtil.setReadyCursor(defaultsDialog);
			defaultsDialog.show();
			return;
		}


		if (e.getSource() == defaultsOkButton) {
			try{defaultsPanel.setData();}catch(PropertyVetoException propertyVetoException){propertyVetoException.printStackTrace();}
			windowClosing(new WindowEvent(defaultsDialog, WindowEvent.WINDOW_CLOSING));
			return;
		}
		if (e.getSource() == defaultsCancelButton) {
			windowClosing(new WindowEvent(defaultsDialog, WindowEvent.WINDOW_CLOSING));
			return;
		}
		if (e.getSource() == helpButton) {
			// Maps the defaults panel's selected tab to a help context; index 1 depends on host
			// type, and any index outside 0 to 3 falls back to context 1.
			switch(defaultsPanel.getHelpIndex()) {
				case(0): helpContext = 4; break;
				case(1):
					if (fileTransfer.getHostType().equals("OS/400")) {
						helpContext = 5;
					}else{
						helpContext = 6;
					}
				break;
				case(2): helpContext = 7; break;
				case(3): helpContext = 8; break;
				default: helpContext = 1;
			}
			fireHelpEvent();
			return;
		}
		if (e.getSource() == logonOkButton) {
			logonData.setupJSSE();
			String uid = logonData.getUser();
		        String pwd = logonData.getPassword();

			xferDstAddr = fileTransfer.getOS400XferDstAddr();
			proxyEnabled = fileTransfer.isOS400ProxyServerEnabled();
			if (proxyEnabled){
				proxyServer = fileTransfer.getOS400ProxyServerDstAddr();
				proxyPort = fileTransfer.getOS400ProxyServerDstPort();
				logonData.setStatusLine1(environment.getMessage("filex","KEY_XFER_STATUS1",xferDstAddr));
				logonData.setStatusLine2(environment.getMessage("filex","KEY_XFER_STATUS2",proxyServer,(new Integer(proxyPort)).toString()));
			}
			else{
				proxyServer = "";
				// Without a proxy the proxy fields are cleared and the port is fixed at 3470;
				// status line 1 is blanked so the single destination message appears on line 2.
				proxyPort = 3470;
				logonData.setStatusLine1("");
				logonData.setStatusLine2(environment.getMessage("filex","KEY_XFER_STATUS1",xferDstAddr));
			}
			logonData.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			logonOkButton.setEnabled(false);
			logonCancelButton.setEnabled(false);
			bLogonErrorHappened = false;
			try {
				// A null host means the login failed without an exception; the buttons are
				// re-enabled and the dialog stays open. An ECLErr instead shows an error dialog.
				host = xferMgr.initLogin(session.getECLSession(), xferDstAddr, uid, pwd, proxyServer, proxyPort);
				if (host != null) {
					if (sendEditor != null) {
						sendEditor.set5250Host(host);
					}
					if (receiveEditor != null) {
						receiveEditor.set5250Host(host);
					}

					try  {
              fileTransfer.setOS400XferUserID(uid);
					} catch (PropertyVetoException pve) {
					}

	        	        	bLogonSuccessful = true;

					// An empty destination address falls back to the session host so the cache key
					// matches the lookup in promptLogon.
					if ( ( xferDstAddr == null) || ("".equals(xferDstAddr)) )
						xferDstAddr = session.getHost();
					// Credentials are cached only when the session uses "ssoKeepCreds" and caching
					// is not blocked; the password is stored through PasswordCipher rather than as
					// typed.
					if ( !blockCredentials && "ssoKeepCreds".equals(sessionProperties.getProperty("ssoType"))) {
						Credentials credentials = new Credentials(xferDstAddr, uid, PasswordCipher.encrypt(pwd));
						if (credentials.areComplete()) {
							Credentials.addToCache(credentials);
						}
					}
	                // Closing is skipped when the logon came from cached credentials, since no
	                // dialog was shown in that case.
	                if (showLogon) {
		                windowClosing(new WindowEvent(logonDialog, WindowEvent.WINDOW_CLOSING));
	                }
				}
				else {
					logonOkButton.setEnabled(true);
					logonCancelButton.setEnabled(true);
					logonData.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			} catch(ECLErr eclErr) {
				logonData.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				logonErrorDialog = new HODDialog(eclErr.GetMsgText(), currentWindow);
				logonErrorOkButton = new HButton(environment.getMessage("hod", "KEY_OK"));
				logonErrorOkButton.addKeyListener(this);
				logonErrorDialog.addButton(logonErrorOkButton);
				logonErrorDialog.addWindowListener(this);
				logonErrorDialog.setResizable(false);
				logonErrorDialog.pack();
				AWTUtil.center(logonErrorDialog, currentWindow);

				// keeps windowClosing from closing the logon dialog while the error is shown
				bLogonErrorHappened = true;
				logonErrorDialog.show();
				// show() on the modal error dialog blocks until it is closed, so the flag is
				// cleared and the logon buttons re-enabled only after the user dismisses the
				// error.
				bLogonErrorHappened = false;
				logonData.setStatusLine1("");
				logonData.setStatusLine2("");
				logonOkButton.setEnabled(true);
			        logonCancelButton.setEnabled(true);
			}
			return;
		}
		if (e.getSource() == logonCancelButton) {
			windowClosing(new WindowEvent(logonDialog, WindowEvent.WINDOW_CLOSING));
			return;
		}

		if (e.getActionCommand().equals("HOD_SHOW_SEND") || e.getActionCommand().equals("775")) {
			sending = true;
			receiveButton.setEnabled(false);
			defaultsButton.setEnabled(false);

			// The editor is rebuilt when the code page's BIDI type (0, 1 or 2) has changed since
			// it was created, because it is built for one BIDI type only.
			if ( (sendEditor == null) || !(sendEditor.getBIDIType() == bidiCodePageType())){
				if(sendEditor != null ){
					sendEditor.removeWindowListener(this);
					sendEditor.dispose();
					sendEditor = null;
				}
				sendEditor = createListEditor(sending);

				sendEditor.addWindowListener(this);
				if (fileTransfer.getHostType().equals("OS/400") && bLogonSuccessful && host != null) {
					sendEditor.set5250Host(host);
				}

				if (!helpListeners.isEmpty()) {
					sendEditor.setHelpVisible(true);
				}
			}
			currentWindow = sendEditor;

			// Panels are reset only when the editor is hidden, so reopening a visible editor keeps
			// the user's current entries.
			if(!sendEditor.isVisible()) {
				Properties mt = new Properties();
				sendEditor.initPanels(mt);
			}
			if ( fileTransfer.getHostType().equals("OS/400") ) {
				sendEditor.set5250Separator(separatorName, separatorChar);
			}

			sendEditor.show();
			sendEditor.getFocus();

			return;
		}

		if (e.getActionCommand().equals("HOD_SHOW_RECV") || e.getActionCommand().equals("776")) {
			sending = false;
			sendButton.setEnabled(false);
			defaultsButton.setEnabled(false);

			// Rebuilt on a BIDI type change for the same reason as the send editor.
			if ( (receiveEditor == null) || !(receiveEditor.getBIDIType() == bidiCodePageType())){
				if (receiveEditor != null) {
					receiveEditor.removeWindowListener(this);
					receiveEditor.dispose();
					receiveEditor = null;
				}
				receiveEditor = createListEditor(sending);

				receiveEditor.addWindowListener(this);
				if(fileTransfer.getHostType().equals("OS/400")){
					receiveEditor.set5250Separator(separatorName, separatorChar);
					if (bLogonSuccessful && host != null) {
						receiveEditor.set5250Host(host);
					}
				}
				if (!helpListeners.isEmpty()) {
					receiveEditor.setHelpVisible(true);
				}
			}
			currentWindow = receiveEditor;

			if(!receiveEditor.isVisible()){
				Properties mrt = new Properties();
				receiveEditor.initPanels(mrt);
			}
			if(fileTransfer.getHostType().equals("OS/400"))
				receiveEditor.set5250Separator(separatorName, separatorChar);
			receiveEditor.show();
			receiveEditor.getFocus();
			return;
		}
	}


	/**
	 * <code>promptLogon</code> method displays the logon panel for
	 * logging on to the OS/400 XFER host.
	 */
	protected void promptLogon() {

		String userID = fileTransfer.getOS400XferUserID();

		// With kept SSO credentials, log on from the cache without showing the dialog
		if ( !blockCredentials && "ssoKeepCreds".equals(sessionProperties.getProperty("ssoType"))) {
			String lookupSystem = fileTransfer.getOS400XferDstAddr();
			if ( (lookupSystem == null) || ("".equals(lookupSystem)) )
				lookupSystem = session.getHost();

			if ( (lookupSystem != null) && (!"".equals(lookupSystem)) ) {
				Credentials credentials = Credentials.getFromCache(lookupSystem,
															userID);
				if ( (credentials != null) && ( !"".equals(credentials.getUserID())) && (!"".equals(credentials.getPassword())) ) {
					logonData.setUser(credentials.getUserID());
		                        logonData.setPassword(PasswordCipher.decrypt(credentials.getPassword()));
					// Must be set before the simulated OK press, because the success branch checks
					// showLogon to decide whether to close logonDialog.
					showLogon = false;
					// Cached credentials are submitted through the same path as the OK button;
					// showLogon is false here so that path does not try to close a logon dialog
					// that was never created.
					actionPerformed(new ActionEvent(logonOkButton,
													ActionEvent.ACTION_PERFORMED,
													""));
					return;
				}
			}
		}
		showLogon = true;

		logonDialog = new HDialog(currentWindow, environment.getMessage("filex", "KEY_FILE_TRANSFER")
			+ " - " + environment.getMessage("filex", "KEY_LOGON"), true);
		logonDialog.setBackground(HSystemColor.control);
		logonDialog.addWindowListener(this);
		if (userID != null) {
			logonData.setUser(userID);
		}
		logonData.setStatusLine1("");
		logonData.setStatusLine2("");
		logonDialog.add("Center", logonPanel);
		logonDialog.add("East", new HLabel());
		logonDialog.add("West", new HLabel());
		logonDialog.pack();
		AWTUtil.center(logonDialog, currentWindow);
		AWTUtil.adjustSizeToTitle(logonDialog);
		logonDialog.show();
	}





	/*---------------------------------------------------------
	 *
	 * Add/load listeners
	 *
	 ---------------------------------------------------------*/
	 public void addTraceListener(TraceListener l)
	 {
	 }

	 public void removeTraceListener(TraceListener l)
	 {
	 }

	 /**
	  * <code>addHelpListener</code> registers a listener for help
	  * requests and shows the help buttons.
	  * <p>
	  * @param l An instance of a listener
      * @see HelpListener
	  */
	public void addHelpListener(HelpListener l)
	{
		// Help buttons are shown only when the first listener is added and hidden when the last
		// one is removed.
		if (helpListeners.isEmpty()) {
			helpButton.setVisible(true);
			if (sendEditor != null) {
				sendEditor.setHelpVisible(true);
			}
			if (receiveEditor != null) {
				receiveEditor.setHelpVisible(true);
			}
		}
		helpListeners.addElement(l);
	}

	/**
	  * <code>removeHelpListener</code> method removes the specified
      * listener; the help buttons are hidden when none is left.
	  * <p>
      * @param l the listener to remove
      * @see HelpListener
      */

	public void removeHelpListener(HelpListener l)
	{
		helpListeners.removeElement(l);
		if (helpListeners.isEmpty()) {
			helpButton.setVisible(false);
			if (sendEditor != null) {
				sendEditor.setHelpVisible(false);
			}
			if (receiveEditor != null) {
				receiveEditor.setHelpVisible(false);
			}
		}
	}



	/**
	 * Fire a Help Request
	 */

	public void fireHelpEvent()
	{
		Vector tmp;

		// The loop runs over a copy, so listeners may add or remove themselves while being
		// notified.
		tmp = (Vector)helpListeners.clone();

		int ii = tmp.size();
		for(int i = 0; i < ii; ) {
			HelpListener l = (HelpListener)tmp.elementAt(i++);
			// tell the listener that help was requested
		    l.helpRequest(new HelpEvent(this,  getHelpContext()));
		}
	}


	/**
	 * <code>getHelpContext</code> returns the current help context for
	 * <code>HelpEvent</code> objects.
	 */
	public int getHelpContext()
	{
		return(helpContext);
	}


	/**
	 * <code>displayHelp</code> method asks to display the specified Help
	 * content to the help system.
	 *
	 * @param helpContext The help content to be used.
	 */

	protected void displayHelp(int helpContext)
	{
		this.helpContext = helpContext;
		fireHelpEvent();
	}




	/*---------------------------------------------------------
	 *
	 *
	 * Private methods/listeners
	 *
	 *
	 ---------------------------------------------------------*/
	 private void setEditorsDisabled(boolean yn)
	 {
		 // Only visible editors change; re-enabling also brings them to the front.
		 if ((sendEditor != null) && sendEditor.isVisible()) {
			 sendEditor.disableGUI(yn);
			 if (!yn) {
				sendEditor.toFront();
			 }
		 }
		 if ((receiveEditor != null) && receiveEditor.isVisible()) {
			 receiveEditor.disableGUI(yn);
			 if (!yn) {
				receiveEditor.toFront();
			 }
		 }
	 }


	 /**
	  * Enables or disables the send, receive and defaults buttons.
	  */
	 private void setActionsEnabled(boolean enabled)
	 {
		 sendButton.setEnabled(enabled);
		 receiveButton.setEnabled(enabled);
		 defaultsButton.setEnabled(enabled);
	 }


   private boolean sessionConnected = false;
	private boolean sessionReady;


	private boolean proxyEnabled;


	/**
	 * Insert a transfer into the Macro we are creating.
	 */
	private void insertTransfer(Macro m, Properties map)
	{

		// A null map or macro is skipped silently, so that entry adds no transfer.
		if (map == null || m == null) return;

         String         SetClear                = map.getProperty("SetClear");
	 String         timeoutValue            = map.getProperty("timeoutValue");
         String         mtusize                 = map.getProperty("MTUSize");
	 String         PCCodePage                = map.getProperty("PCCodePage");
	 String         HostFileOrientation       = map.getProperty("hostFileOrientation");
         String         PCFileOrientation       = map.getProperty("PCFileOrientation");
         String         PCFileType              = map.getProperty("PCFileType");
         String         LAE                     = map.getProperty("Lam_AlefExpansion");
         String         LAC                     = map.getProperty("Lam_AlefCompression");
         String         SymSwap                 = map.getProperty("Sym_Swap");
         String         Numerals                = map.getProperty("Numerals");
         String         Round_Trip              = map.getProperty("Round_Trip");

	 String directionStr = map.getProperty("direction");

	 String hostFileName =  map.getProperty("hostFileName");
	 String PCFileName = map.getProperty("PCfileName");
	 String options = map.getProperty("options");



		int direction = XFER_DIRECTION_SEND_ONLY;
		// Any direction other than "RECEIVE" is treated as a send; a missing direction property
		// throws a NullPointerException here.
		if ( directionStr.equals("RECEIVE")) {
			direction = XFER_DIRECTION_RECV_ONLY;
		}
	boolean clearFile = false;
	// Values other than "true" or "false", in any case, leave clearFile false.
	if (SetClear != null &&
		(SetClear.equalsIgnoreCase("true") ||
		SetClear.equalsIgnoreCase("false"))  ) {
		clearFile = new Boolean(SetClear);
	}

		// Fall back to the bean's timeout when the property is missing or not a number
	int	 timeoutValueInt = fileTransfer.getTimeoutValue();
	// A non-numeric value such as "abc" keeps the bean's timeout; "30" gives 30.
	if(timeoutValue != null){
		try {
		timeoutValueInt = Integer.valueOf(timeoutValue);
		} catch(NumberFormatException e){
			// keep the default
		}
	}

		// Fall back to the bean's MTU size when the property is missing or not a number
	int	 mtusizeInt = fileTransfer.getMTUSize();
	// A non-numeric MTU value keeps the bean's MTU size.
	if(mtusize != null){
		try {
		mtusizeInt = Integer.valueOf(mtusize);
		} catch(NumberFormatException e){
			// keep the default
		}
	}

        try {
		fileTransfer.insertXfer(m , direction,  hostFileName, PCFileName,
			options, clearFile, timeoutValueInt, PCCodePage,  HostFileOrientation, PCFileOrientation,
			PCFileType,  LAE, LAC, SymSwap, Numerals, Round_Trip, mtusizeInt);

	}
	catch(MacroException e) {
				fileTransfer.logException("FT_14::writeToMacro m.insertXfer ", e);
	}
	}




	/**
	 * Insert all the Properties (file transfers) into the Macro that we are creating.
	 */
	private void insertTransfers(Macro m, Vector transfers)
	{

		// Pauses are inserted only between transfers, never after the last one; for example, 3
		// transfers get 2 pauses.
		if (transfers.isEmpty()) return;
		Properties transferProperties;

		int ii = transfers.size();
		for(int i = 0; i < ii; ++i) {
			transferProperties = (Properties)transfers.elementAt(i);
			insertTransfer(m, transferProperties);
			if (i < ii-1) {
				m.insertPause(fileTransfer.getPause());
			}
		}
	}


	/**
	 * Extracts the specified direction of the Vector. Used for processing
	 * the "sender" and "receiver" buttons.
	 * @param v Vector of properties
	 * @param dir Direction to extract (XFER_DIRECTION_SEND_ONLY or XFER_DIRECTION_RECV_ONLY)
	 * @return Vector of properties in specified direction
	 */
	public Vector extractOneDirection(Vector v, int dir)
	{
		Vector selected = new Vector();
		for(int i=0; i < v.size(); i++) {
			Properties p = (Properties)v.elementAt(i);
			// Each matching entry is cloned, so edits to the result do not change the source
			// vector. A missing direction property throws a NullPointerException.
			if (dir == XFER_DIRECTION_SEND_ONLY && p.getProperty("direction").equals("SEND")) {
				selected.addElement(p.clone());
			}
			else if (dir == XFER_DIRECTION_RECV_ONLY && p.getProperty("direction").equals("RECEIVE")) {
				selected.addElement(p.clone());
			}
		}

		return selected;
	}


	public void focusLost(FocusEvent e)
    {
	}

	public void focusGained(FocusEvent e)
    {
		if (currentWindow != null) {
			currentWindow.requestFocus();
		}
	}


	/**
	 * <code>bidiCodePageType</code> checks the host code page type to see if it
	 * is bidirectional.  This is used to determine whether
	 * a new editor should be created in cases where
	 * one is not currently running or one would not be displayed
	 * properly as a result of a change in device.
	 * <p>
	 * @return codePageType code page type based on the following criteria 1, 2 or 0:
	 * <ul>
	 * <li> 1 - is bidi code page
	 * <li> 2 - is arabic code page
	 * <li> 0 - isn't a bidi code page
	 * </ul>
	 */
	private int bidiCodePageType() {

	    int codePageType;

	    // Arabic is a subset of BIDI: a BIDI Arabic code page gives 2, any other BIDI code page
	    // gives 1, and all others give 0.
	    boolean isBIDICodePage = CodePage.isBIDICodePage(fileTransfer.getCodePage());
	    boolean isARABICCodePage = CodePage.isARABICCodePage(fileTransfer.getCodePage());

	    if (isBIDICodePage) {
		if (isARABICCodePage) {
		    codePageType = 2;
		}
		else {
		    codePageType = 1;
		}
	    }
	    else {
		codePageType = 0;
	    }

	    return codePageType;
	}


	/**
	 * <code>createListEditor</code> creates and returns an editor
	 * based on the bidirectional status of the code page and on
	 * the sending/receiving status.
	 * @param sending if true, send, else receive
	 */
	private FileTransferListEditor createListEditor(boolean sending)
	{
		FileTransferListEditor editor;

	    editor = new FileTransferListEditor(parentFrame, this,  bidiCodePageType(), environment, sending, this);
	    editor.setResizable(false);
	    editor.setBackground(HSystemColor.control);

	    if (!helpListeners.isEmpty()) {
		editor.setHelpVisible(true);
	    }
	    else {
				editor.setHelpVisible(false);
	    }

	    editor.pack();
	    // The separator is set here for every host type; it stays "/" unless the OS/400 manager
	    // supplied another.
	    editor.set5250Separator(separatorName, separatorChar);

	    AWTUtil.center(editor, parentFrame);

		return(editor);
	}




	/**
	 * <code>createTransferList</code> records the transfers of
	 * <code>v</code> into a macro and returns its code.
	 * <p>
	 * @param v the vector of transfer items or list
	 * @return a <code>Properties</code> object holding the macro under
	 * <code>code</code>, or <code>null</code> if the macro session could
	 * not be set
     */

	public Properties createTransferList(Vector v)
	{

		macro = new Macro();
		// The macro session is set both before recording and after stop, before getMacro; a
		// failure at either point returns null.
		try {
		      fileTransfer.setMacroSession(macro, session);
		}
		catch(Exception e) {
			fileTransfer.logException("FT_15::createTransferList setSession(bean) ", e);
			return(null);
		}
		// Recording brackets insertTransfers so the inserted transfers and pauses become the
		// macro's code.
		macro.record();
		insertTransfers(macro, v);
		macro.stop();

		Properties macroProps = new Properties();

		try {
			fileTransfer.setMacroSession(macro, session);
		}
		catch(MacroException e) {
			fileTransfer.logException("FT_16::createTransferList macro.setSession(bean) ", e);
			return(null);
		}
		macroProps.put("code", macro.getMacro());

		return(macroProps);
	}



    /*---------------------------------------------------------
	 *
	 * Transfer stuff
	 *
	 ---------------------------------------------------------*/
	/**
	 * <code>transferAList</code> method prompts for host logon if required,
	 * builds a <code>Macro</code> from the transfers and runs it.
	 * <p>
	 * @param v The <code>Vector</code> of transfers
     *
	 * @see com.ibm.eNetwork.beans.HOD.Macro
	 * @see com.ibm.eNetwork.beans.HOD.FTWorkIntf
	 * @see java.util.Vector
	 */
	protected void transferAList(Vector v)
	{
		// OS/400 transfers need an XFER logon first. promptLogon may finish synchronously from the
		// cache or through its modal dialog, so host is checked again immediately after and the
		// transfer is abandoned if it is still null.
		if (fileTransfer.getHostType().equals("OS/400") && !bLogonSuccessful) {
			promptLogon();
		}
		if (fileTransfer.getHostType().equals("OS/400") && host == null) {
			return;
		}

		try {
			 macro = new Macro();
	 		 fileTransfer.setMacroSession(macro, session);
			// Recording here uses the record(false) variant, unlike createTransferList.
			macro.record(false);
			insertTransfers(macro, v);
			macro.stop();
			runMacroWithPrivileges();
		}
		catch(Exception e) {
			fileTransfer.logException("FT_20::transferAList Macro error", e);
		}
	}


	/**
	 * <code>getHostFileOrientation</code> returns the host file orientation
	 */
	public String getHostFileOrientation()
{
		return (fileTransfer.getHostFileOrientation());
	}


	/**
	 * <code>getPCFileFileOrientation</code> returns the PC file orientation
	 */
	public String getPCFileFileOrientation()
	{
		return (fileTransfer.getPCFileOrientation());
	}


	/**
	 * <code>getFtBean</code> returns the <code>FileTransfer</code> bean.
	 */
	public Object getFtBean()
	{
		return fileTransfer;
	}


	/**
	 * <code>setBlockCredentials</code> controls whether the credentials
	 * cache may be used for the logon.
	 */
	public void setBlockCredentials(boolean blockCredentials)
	{
		this.blockCredentials = blockCredentials;
	}


	/**
	 * <code>runMacroWithPrivileges</code> sets <code>Security Manager</code> privileges,
	 * depending on browser type, and runs the macro.
	 */
	private void runMacroWithPrivileges()
	{
		try {
			// "IE" asserts file I/O through PolicyEngine and "NS" enables the
			// "UniversalFileAccess" privilege by reflection, so no compile-time link is needed.
			// Any other value runs the macro directly. Exceptions are swallowed, so a failure here
			// is silent.
			if (Environment.getUseSecurityManager().equals("IE")) {
				runMacroWithPolicy();
			}
			else if (Environment.getUseSecurityManager().equals("NS")) {
				Class pc = Class.forName("netscape.security.PrivilegeManager");
				Class paramTypes[] = new Class[1];
				paramTypes[0] = ("").getClass();
				Method enabler = pc.getMethod("enablePrivilege", paramTypes);
				Object m_args[] = new Object[1];
				m_args[0] = "UniversalFileAccess";
				enabler.invoke(pc,m_args);
				runMacro();
			}
			else {
				runMacro();
			}
		}
		catch(Exception e) {}
	}


	/**
	 * <code>runMacroWithPolicy</code> sets the <code>Security Manager</code> privileges
	 * for systems using the PolicyEngine.
	 */
	private void runMacroWithPolicy()
	{
		try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			runMacro();
		}
		catch(Exception e) {}
	}


	/**
	 * <code>runMacro</code> method attaches and plays the macro.
	 */

	private void runMacro()
	{
		try {
			// macroAttached marks that the runtime listener must be removed when the state 1 (end)
			// event arrives.
			macro.addMacroRuntimeListener(this);
			(session).addCommListener(macro);
			macroAttached = true;
			// Play starts only after the macro is registered for comm events and this listener is
			// attached, so early state events are not missed.
			macro.play(true);
		} catch(Exception e) {
		}
	}




	/*---------------------------------------------------------
	 *
	 * Macro listener, used to determine when the macro has completed
	 *
	 ---------------------------------------------------------*/

	public synchronized void macroStateEvent(MacroStateEvent e)
	{
		try {
		if (e.getState() == 1) {
			setEditorsDisabled(false);
			if (macroAttached) {
				macroAttached = false;
				macro.removeMacroRuntimeListener(this);
			}
			return;
		}

		// State 1 ends the run: editors are re-enabled and the runtime listener is detached once.
		// State 8 reports an error, except message 148, which is not shown.
		if (e.getState() == 8) {

			ECLErr eclErr = null;

			boolean printMessage = true;
			try {
				eclErr = e.getECLErr();
				if (eclErr != null) {
				 int error_number = eclErr.GetMsgNumber();
				  //Don't print message 148: No pending transfer
				  if (error_number == 148)
				    printMessage = false;
				}
			}catch(NumberFormatException nfe) {}

			if (printMessage) {
				// The ECL error text, when present, takes priority over the macro line text.
				String gerp = e.getLine();
				if (eclErr != null) {
					gerp = eclErr.GetMsgText();
				}
				macroErrorDialog = new HODDialog(gerp, currentWindow);
				macroErrorOkButton = new HButton(environment.getMessage("hod", "KEY_OK"));
				macroErrorOkButton.addKeyListener(this);
				macroErrorDialog.addButton(macroErrorOkButton);
				macroErrorDialog.addWindowListener(this);
				macroErrorDialog.pack();
				macroErrorDialog.setResizable(false);
				AWTUtil.center(macroErrorDialog, currentWindow);
				macroErrorDialog.show();
			}
			return;
		}
		}catch(Exception ee) {
			ee.printStackTrace();
		}
	}

	public void macroPromptEvent(MacroPromptEvent e)
    {
	}

	public void macroExtractEvent(MacroExtractEvent e)
    {
	}

	public void macroMessageEvent(MacroMessageEvent e)
    {
	}

	public void macroTraceEvent(MacroTraceEvent e)
    {
	}

	public void macroErrorEvent(MacroErrorEvent e)
    {
	}

	public void macroExtractCoordEvent(MacroExtractCoordEvent e)
    {
	}

	public void macroLoopEvent(MacroLoopEvent e)
    {
	}

	public void macroTickTockEvent(MacroTickTockEvent e)
    {
	}


	/*---------------------------------------------------------
	 *
	 * KeyListener
	 *
	 ---------------------------------------------------------*/

	public void keyTyped(KeyEvent e)
    {
	}

	/**
	 * <code>keyPressed</code> lets the Enter key press the focused
	 * dialog button.
	 */
	public void keyPressed(KeyEvent e)
    {
		// Any key on the defaults panel, not only Enter, acts as its OK button.
		if (e.getSource() == defaultsPanel) {
			actionPerformed(new ActionEvent(defaultsOkButton, ActionEvent.ACTION_PERFORMED, ""));
		}
		else if (e.getKeyCode() == KeyEvent.VK_ENTER){
			if (e.getSource() == logonData || e.getSource() == logonOkButton) {
				actionPerformed(new ActionEvent(logonOkButton, ActionEvent.ACTION_PERFORMED, ""));
			}
			if (e.getSource() == logonCancelButton) {
				actionPerformed(new ActionEvent(logonCancelButton, ActionEvent.ACTION_PERFORMED, ""));
			}
			if (e.getSource() == defaultsOkButton) {
				actionPerformed(new ActionEvent(defaultsOkButton, ActionEvent.ACTION_PERFORMED, ""));
			}
			if (e.getSource() == defaultsCancelButton) {
				actionPerformed(new ActionEvent(defaultsCancelButton, ActionEvent.ACTION_PERFORMED, ""));
			}
			if (e.getSource() == helpButton) {
				actionPerformed(new ActionEvent(helpButton, ActionEvent.ACTION_PERFORMED, ""));
			}
			if (e.getSource() == macroErrorOkButton) {
				windowClosing(new WindowEvent(macroErrorDialog, WindowEvent.WINDOW_CLOSING));
			}
			if (e.getSource() == logonErrorOkButton) {
				windowClosing(new WindowEvent(logonErrorDialog, WindowEvent.WINDOW_CLOSING));
			}
		}
	}

	public void keyReleased(KeyEvent e)
    {
	}





	/*---------------------------------------------------------
	 *
	 * WindowListener
	 *
	 ---------------------------------------------------------*/

	 public void windowOpened(WindowEvent e)
	{
	  }

	/**
	 * <code>windowClosing</code> hides the file transfer editor
	 * windows and disposes of the other windows used.
	 * <p>
	 * @param e A window event
	 */

	public void windowClosing(WindowEvent e)
	{
		// Editors are only hidden, not disposed, so they and their entries are reused on the next
		// show.
		if ((sendEditor != null && e.getWindow() == sendEditor) ||
		    (receiveEditor != null && e.getWindow() == receiveEditor))
		{
			((Window)e.getSource()).setVisible(false);
			if (actionListener != null) {
				actionListener.actionPerformed(new ActionEvent(fileTransfer,
															   ActionEvent.ACTION_PERFORMED,
															   "Editor Window Being Hidden"));
			}
			setActionsEnabled(true);
			if (parentFrame != null) {
       		    parentFrame.requestFocus();
       	    }
		}
		else if (e.getSource() == defaultsDialog)
		{
			// The shared panel is removed before dispose, and the buttonPanel is reused by the
			// next defaults dialog.
			if (defaultsPanel != null) {
				defaultsDialog.remove(defaultsPanel);
				defaultsPanel = null;
			}
			((Window)e.getSource()).dispose();
			defaultsDialog = null;
			if (actionListener != null) {
				actionListener.actionPerformed( new ActionEvent(this,
																ActionEvent.ACTION_PERFORMED,
																"Closed defaults window"));
			}
			setActionsEnabled(true);
			if (parentFrame != null) {
          parentFrame.requestFocus();
       }
		}
		else if (e.getSource() == logonDialog)
		{
			// Close requests during a logon error are ignored. After a failed or cancelled logon,
			// the editors are re-enabled.
			if (bLogonErrorHappened) {
				return;
			}
			// logonPanel is detached before dispose so the next logon dialog can add it again.
			logonDialog.remove(logonPanel);
			logonDialog.removeWindowListener(this);
			((Window)e.getSource()).dispose();
			logonDialog = null;
			if (!bLogonSuccessful) {
				setEditorsDisabled(false);
			}
		}
		else {
			((Window)e.getSource()).dispose();
		}
	}

	 public void windowClosed(WindowEvent e)
	{
	  }


	 public void windowIconified(WindowEvent e)
	{
	  }


	 public void windowDeiconified(WindowEvent e)
	{
	  }


	 public void windowActivated(WindowEvent e)
	{
	  }


	 public void windowDeactivated(WindowEvent e)
	{
	  }






	/*---------------------------------------------------------
	 *
	 * Macro import/export stuff
	 *
	 ---------------------------------------------------------*/

	/**
	 * <code>extractList</code> extracts the file transfer "send" and
	 * "receive" parameter information from the macro file.
	 */

	public int extractList(Properties macroMap, Vector v)
	{

		// v is always cleared first, so the caller's vector holds only the transfers found in this
		// macro, or nothing on a missing "code" property or a parse failure.
		v.removeAllElements();
		boolean sendTransferExists = false;
		boolean receiveTransferExists = false;
		String hostMacro = macroMap.getProperty("code");
		if (hostMacro == null) {
			v.removeAllElements();
			return 0;
		}

		Properties transferProps = new Properties();
		Macro mm;
		mm = new Macro();
                try {
		    mm.setMacro(hostMacro);
		}
		catch( Exception e) {
			fileTransfer.logException("FT_08::extractList setMacro(code) ", e);
			v.removeAllElements();
			return 0;
                }

		MacroScreens screens = mm.getParsedMacro();
		for (int i=0; i<screens.size(); i++){
			MacroActions acts = screens.get(i).getActions();
			for (int y = 0; y < acts.size(); y++){
				MacroAction ma = acts.get(y);
				if (ma instanceof MacroActionXfer) {

					if (((MacroActionXfer)ma).getPCFile() != null) {
						transferProps.put("PCfileName", ((MacroActionXfer)ma).getPCFile());
					}
                                        else {
                                                transferProps.remove("PCfileName");

					}
					if (((MacroActionXfer)ma).getHostFile() != null) {
						transferProps.put("hostFileName", ((MacroActionXfer)ma).getHostFile());
					}
					if (((MacroActionXfer)ma).getOptions() != null) {
						transferProps.put("options", ((MacroActionXfer)ma).getOptions());

					       // Options containing "SCII" (matching both ASCII and JISCII) or
					       // "UNICODE" are classed as text mode; any other options string is
					       // classed as binary.
					       if ( ((MacroActionXfer)ma).getOptions().indexOf("SCII") != -1 || ((MacroActionXfer)ma).getOptions().indexOf("UNICODE") != -1 ) {
								transferProps.put("mode", "text");
						}
                                                else {
							   transferProps.put("mode", "binary");
						}



					}


					if ( ((MacroActionXfer)ma).getClear() ) {
					     transferProps.put("SetClear", "true");
					} else {
					    transferProps.put("SetClear", "false");
					}

					transferProps.put("timeoutValue", Integer.toString(((MacroActionXfer)ma).getTimeout()));
					transferProps.put("MTUSize", Integer.toString(((MacroActionXfer)ma).getMTUSize()));

					if (((MacroActionXfer)ma).getPCCodePage() != null) {
						transferProps.put("PCCodePage", ((MacroActionXfer)ma).getPCCodePage());
					}

					if (((MacroActionXfer)ma).getHostOrientation() != null) {
						transferProps.put("hostFileOrientation", ((MacroActionXfer)ma).getHostOrientation());
					}

					if (((MacroActionXfer)ma).getPCOrientation() != null) {
						transferProps.put("PCFileOrientation", ((MacroActionXfer)ma).getPCOrientation());
					}

					if (((MacroActionXfer)ma).getPCFileType() != null) {
						transferProps.put("PCFileType", ((MacroActionXfer)ma).getPCFileType());
					}

		                        if (((MacroActionXfer)ma).getLam_AlefExpansion() != null) {
						transferProps.put("Lam_AlefExpansion", ((MacroActionXfer)ma).getLam_AlefExpansion());

					}
		                        if (((MacroActionXfer)ma).getLam_AlefCompression() != null) {
						transferProps.put("Lam_AlefCompression", ((MacroActionXfer)ma).getLam_AlefCompression());

					}
		                        if (((MacroActionXfer)ma).getSym_Swap() != null) {
						transferProps.put("Sym_Swap", ((MacroActionXfer)ma).getSym_Swap());

					}
		                        if (((MacroActionXfer)ma).getNumerals() != null) {
						transferProps.put("Numerals", ((MacroActionXfer)ma).getNumerals());
					}
		                        if (((MacroActionXfer)ma).getRound_Trip() != null) {
						transferProps.put("Round_Trip", ((MacroActionXfer)ma).getRound_Trip());

					}

					// Direction value 1 is treated as a send; every other value, including
					// unexpected ones, is recorded as a receive.
					if (((MacroActionXfer)ma).getDirection() == 1) {
						 transferProps.put("direction", "SEND" );
						 sendTransferExists = true;
					} else {
						transferProps.put("direction", "RECEIVE" );
					        receiveTransferExists = true;

					}
					v.addElement(transferProps);
					// The same Properties object is cloned after each add, so settings not
					// overwritten by the next action (PC file, host file, options, code page,
					// orientations, BIDI values) carry forward from the previous transfer into the
					// next one; only PCfileName is explicitly removed when absent.
					transferProps = (Properties)transferProps.clone();




				}
			}
		}
		// The return value combines both flags: both present gives SENDANDRECV, one gives
		// SEND_ONLY or RECV_ONLY, and a macro with no transfer actions empties v and returns NONE.
		if (sendTransferExists && receiveTransferExists){
			return XFER_DIRECTION_SENDANDRECV;
		}
		else {
			if (sendTransferExists) {
				return XFER_DIRECTION_SEND_ONLY;
			} else {
			    if (receiveTransferExists) {
				return XFER_DIRECTION_RECV_ONLY;
			    }
			}
		}
		v.removeAllElements();
		return XFER_DIRECTION_NONE;
	}

}
