/*
 * Hosts the macro editor's four tabbed panels (macro header, screens, links and variables) inside
 * the macro dialog, and routes the dialog's button, tab and window events through actionPerformed
 * and windowClosing. The panels all edit one MacroScreens object, which setMacro pushes to each of
 * them. Ok, Save, Save As, Export and Edit Code turn that object back into macro text through a
 * scratch Macro held in tempMac. Import reads a .mac file, decodes it by the encoding named inside
 * it and hands it to tempMac, whose parse callbacks load the result into the panels. Save As opens
 * a modal location list, and when needed a modal overwrite prompt, then writes through the IO
 * provider for the chosen location.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroLibraryIOProvider;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroPropertyParser;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Registers itself as listener on the dialog window, its buttons and tabs, and on tempMac during
 * import, so control enters through the interface methods below.
 */
public class MacroEditorPanel extends HPanel implements ActionListener, MacroParseListener, WindowListener, HelpSource {
	/**
	 * Message loader for all user-visible text, looked up by key.
	 */
	private NCoDMsgLoader							nls;
	/**
	 * Shared status bar; every panel built in initMEMP receives this same instance.
	 */
	protected MacroStatusBar						pSB;
	private MacroScreensGUI							pnlScreens;
	private MacroLinks								pnlLinks;
	private MacroVarsGUI							pnlVars;
	private MacroHeader								pnlMacroHdr;
	private TabPanel								pnlEditorTabPanel;
	/**
	 * Tabs in fixed order: index 0 macro header, 1 screens, 2 links, 3 variables. The help, tab
	 * and screen-event code compares against these indexes.
	 */
	private Tab[]									tabEditorTabs;
	/**
	 * Must match the length of tabEditorTabs, since the tab loop in actionPerformed runs over
	 * indexes 0 to NUM_TABS-1.
	 */
	private static final int        				NUM_TABS = 4;
	private MacroDialog								macDlg;
	private Frame									frm;
	/**
	 * The screens data the panels currently edit; replaced by setMacro and read by the save,
	 * export and code editor paths.
	 */
	private MacroScreens							macScrns = null;
	protected Macro									mac;
	protected MacroManager							macroMgr;
	/**
	 * Scratch macro that import, export, Save As and Edit Code each rebuild. The parse callbacks
	 * read it, and Ok or Save read it again after an import, so each path overwrites what the
	 * previous one left.
	 */
	private Macro									tempMac;
	protected ECLSession 							sess;

	protected HButton	btnOk, btnCancel, btnHelp;
	protected HButton	btnEditCode = null;
	protected HButton	btnImport = null;
	protected HButton	btnExport = null;
	protected HButton	btnSaveAs = null;
	protected HButton	btnSaveOnly = null;

	private boolean		helpBtnVis;
	/**
	 * Set by the Help button from the selected tab just before fireHelpEvent, and read back
	 * through getHelpContext.
	 */
	private int			helpContext = 0;
	private Vector  	helpListeners;
	public static final int HID_MACRO_TAB				= 1;
	public static final int HID_SCREENS_TAB				= 2;
	public static final int HID_LINKS_TAB				= 3;
	public static final int HID_GENERAL_TAB				= 4;
	public static final int HID_DESCRIPTION_TAB			= 5;
	public static final int HID_ACTIONS_TAB				= 6;
	public static final int HID_VARIABLES_TAB			= 7;
	public static final int HID_SAVE_AS_MACRO			= 8;

	/**
	 * Set once a parse callback has run for an imported file and reported by isNewMacro; nothing
	 * in this class sets it back to false after that.
	 */
	private boolean				bImportedMacro;
	/**
	 * Provider for the current macro; null when built with the shorter constructor until
	 * setMacroIOProvider supplies one.
	 */
	private MacroIOProvider 	macroIO;
	/**
	 * Directory the file dialogs use when no local macro path is set; filled lazily from user.dir,
	 * then replaced by the last directory chosen in the import or export dialog.
	 */
	private String				systemDirectory;
	private MacroEditCodeDlg	dlgEditCode;
	/**
	 * When true, the next Edit Code press rebuilds the code dialog's text from macScrns instead of
	 * reusing it.
	 */
	private boolean				resetEditorCode;

	/**
	 * Providers per location index as fetched in initSCO: 0 for the session provider, 1 for the
	 * local library, 2 for the server library. The last two stay null when the manager reports no
	 * support.
	 */
	private MacroIOProvider					macroIOSess;
	private MacroLibraryIOProvider			macroIOLoc;
	private MacroLibraryIOProvider			macroIOServ;
	private MacroListPanel					pnlListMacro;
	private HDialog							dlgMacroList;
	private boolean							localSupport = false;
	private boolean							serverSupport = false;
	private	String							macLocalPath = "";
	/**
	 * Location index used for the title after import and set from the Save As choice; 0 is the
	 * location served by macroIOSess.
	 */
	private int								macLocation = 0;
	/**
	 * Set after an import so the next Ok or Save takes its text from tempMac and moves the macro
	 * to location 0; cleared there.
	 */
	private boolean							bImported = false;
	private HDialog							dlgOverWrite = null;
	private HButton							btnOverWriteYes = null;
	private HButton							btnOverWriteNo = null;
	/**
	 * Answer of the overwrite prompt; saveAsOverwrite presets it to true, and the Yes and No
	 * buttons set it before the prompt closes.
	 */
	private boolean							bOverWrite = false;

	/**
	 * Builds an editor without Save As or Save buttons and without an IO provider, so the screens
	 * panel is created without one; also creates the shared Environment once the panels exist.
	 */
	public MacroEditorPanel(Frame frm, MacroDialog macDlg, MacroManager macroMgr, Macro mac, MacroScreens macScrns, ECLSession sess, NCoDMsgLoader nls, MacroStatusBar pSB, HButton btnOk, HButton btnCancel, HButton btnHelp, HButton btnEditCode, HButton btnImport, HButton btnExport) {
		this.frm          = frm;
		this.macDlg       = macDlg;
		// Listening on the dialog lets windowClosing ask about unsaved changes when the window is
		// closed.
		this.macDlg.addWindowListener(this);
		this.mac          = mac;
		this.macroMgr     = macroMgr;
		this.macScrns     = macScrns;
		this.sess		  = sess;
		this.nls          = nls;
		this.pSB          = pSB;
		this.btnOk        = btnOk;
		this.btnCancel    = btnCancel;
		this.btnHelp      = btnHelp;
		this.btnEditCode  = btnEditCode;
		this.btnImport    = btnImport;
		this.btnExport    = btnExport;
		helpListeners     = new Vector(0);
		bImportedMacro = false;
		initSCO();
		initMEMP();

		Environment.createEnvironment();
	}

	/**
	 * Full form with Save As and Save buttons; macroIO is assigned before initMEMP so the screens
	 * panel is built with that provider.
	 */
	public MacroEditorPanel(Frame frm, MacroDialog macDlg, MacroManager macroMgr, Macro mac, MacroScreens macScrns, ECLSession sess, NCoDMsgLoader nls, MacroStatusBar pSB, HButton btnOk, HButton btnCancel, HButton btnHelp, HButton btnEditCode, HButton btnImport, HButton btnExport, HButton btnSaveAs, HButton btnSaveOnly, MacroIOProvider macroIO) {
		this.frm          = frm;
		this.macDlg       = macDlg;
		this.macDlg.addWindowListener(this);
		this.mac          = mac;
		this.macroMgr     = macroMgr;
		this.macScrns     = macScrns;
		this.sess         = sess;
		this.nls          = nls;
		this.pSB          = pSB;
		this.btnOk        = btnOk;
		this.btnCancel    = btnCancel;
		this.btnHelp      = btnHelp;
		this.btnEditCode  = btnEditCode;
		this.btnImport    = btnImport;
		this.btnExport    = btnExport;
		this.btnSaveAs    = btnSaveAs;
		this.btnSaveOnly  = btnSaveOnly;
		this.macroIO = macroIO;
		helpListeners     = new Vector(0);
		bImportedMacro = false;
		initSCO();
		initMEMP();
	}

	/**
	 * Looks up the macro IO providers for the supported macro locations.
	 */
	private void initSCO() {
		// The local and server providers are fetched only when the manager reports support for
		// that location, so otherwise they stay null.
		localSupport = macroMgr.getMacroLocalSupport();
		serverSupport = macroMgr.getMacroServerSupport();
		macroIOSess = macroMgr.getMacroIOProvider(0);
		if (localSupport) {
			macLocalPath = macroMgr.getMacroLocalPath();
			macroIOLoc = macroMgr.getMacroLibraryIOProvider(1);
		}
		if (serverSupport) {
			// The server provider is cast to the library type because Save As also calls library
			// methods on it, such as isWebLib and saveToFile.
			macroIOServ = (MacroLibraryIOProvider)macroMgr.getMacroIOProvider(2);
		}
	}

	/**
	 * Creates the four tabs and their panels, and cross-links the screens, header and variables
	 * panels so each holds references to the others. It then subscribes this object to the tab
	 * panel and to every button that is present. Card order must match the tabEditorTabs indexes.
	 */
	private void initMEMP() {
		pnlEditorTabPanel = new TabPanel();
		tabEditorTabs     = new Tab[4];
		tabEditorTabs[0]  = new Tab(nls.get("KEY_MACGUI_MACRO_TAB"));
		tabEditorTabs[1]  = new Tab(nls.get("KEY_MACGUI_SCREENS_TAB"));
		tabEditorTabs[2]  = new Tab(nls.get("KEY_MACGUI_LINKS_TAB"));
		tabEditorTabs[3]  = new Tab(nls.get("KEY_MACGUI_VARIABLES_TAB"));

		pnlMacroHdr = new MacroHeader(pSB, nls);
		pnlEditorTabPanel.addCard(tabEditorTabs[0], pnlMacroHdr);

		// With no provider the screens panel is built without one; setMacroIOProvider can supply
		// it later.
		if (macroIO == null) {
			pnlScreens = new MacroScreensGUI(frm, sess, pSB, nls);
		} else {
			pnlScreens = new MacroScreensGUI(frm, sess, pSB, nls, macroIO);
		}
		pnlEditorTabPanel.addCard(tabEditorTabs[1], pnlScreens);

		pnlLinks = new MacroLinks(pSB, nls);
		pnlEditorTabPanel.addCard(tabEditorTabs[2], pnlLinks);

		// The variables panel is built last because it takes the screens, links and header panels
		// as arguments.
		pnlVars = new MacroVarsGUI(pSB, nls, pnlScreens, pnlLinks, pnlMacroHdr);
		pnlScreens.setVarsGui(pnlVars);
		pnlScreens.setHeaderGui(pnlMacroHdr);
		pnlMacroHdr.setScreensGui(pnlScreens);
		pnlEditorTabPanel.addCard(tabEditorTabs[3], pnlVars);

		pnlEditorTabPanel.addActionListener(this);
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		btnHelp.addActionListener(this);
		// Optional buttons are null in dialogs that do not offer them, so each one is subscribed
		// only if present.
		if(btnEditCode != null) btnEditCode.addActionListener(this);
		if(btnImport != null) btnImport.addActionListener(this);
		if(btnExport != null) btnExport.addActionListener(this);
		if(btnSaveAs != null) btnSaveAs.addActionListener(this);
		if(btnSaveOnly != null) btnSaveOnly.addActionListener(this);
		add(pnlEditorTabPanel);     // add card panel to screen
	}

	/**
	 * Loads a new screens object into all four panels and resets the status bar text. Setting
	 * resetEditorCode makes the next Edit Code press rebuild its text, since an existing code
	 * dialog still holds the old macro.
	 */
	public void setMacro(MacroScreens macroScreens) {
			macScrns = macroScreens;
			pnlMacroHdr.setMacro(macScrns);
			pnlScreens.setMacro(macScrns);
			pnlLinks.setMacro(macScrns);
			pnlVars.setMacro(macScrns);
			pSB.setSBMsg( nls.get("KEY_MACGUI_SB_GENERAL") );
			resetEditorCode = true;
	}

	/**
	 * Returns the screens panel's current object rather than the macScrns field.
	 */
	public MacroScreens getMacroScreens() {
			return pnlScreens.getMacroScreens();
	}

	/**
	 * Passes the provider to the screens panel as well, so both use the same one.
	 */
	protected void setMacroIOProvider(MacroIOProvider macIO) {
			macroIO = macIO;
			pnlScreens.setMacroIOProvider(macroIO);
	}

	/**
	 * Returns null when no macro is attached.
	 */
	protected Hashtable getChainedMacros() {
			if (mac != null) {
				return mac.getChainedMacros();
			}
			return null;
	}

	/**
	 * Requires mac to be non-null, unlike getChainedMacros.
	 */
	public void setChainedMacros(Hashtable cm) {
		mac.setChainedMacros(cm);
	}

	/**
	 * True after an imported file has reached either parse callback, whether parsing passed or
	 * failed.
	 */
	public boolean isNewMacro() {
		return bImportedMacro;
	}

	/**
	 * Chooses the permission check by the security manager name; both paths continue in
	 * importMacro_tail only when their check passes.
	 */
	private void importMacro() {
		if (Environment.getUseSecurityManager().equals("IE")) {
			importMacro_IE();
		} else {
			importMacro_other();
		}
	}

	/*  To import a macro file to the editor
		1. The user enters the import action
		2. Provide a fileDialog to show file system info
		3. When user OK selecting a macro file, read its content
		4. Parse the content into the editor
	*/
	private void importMacro_IE() {
		// Asserts file IO permission and requires the working directory to be readable; any
		// failure, including the assert itself, shows the read-permission error and abandons the
		// import.
		try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			File f = new File("." + File.separator);
			if (!(f.canRead())) {
				throw new Exception("");
			}
		} catch (Exception e) {
			MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_IMPEXP_BROWSER_PERM_READ"), frm, true);
			requestFocus();
			return;
		}
		importMacro_tail();
	}

	/**
	 * The privilege call goes through reflection, so this class does not need the browser
	 * privilege manager at compile time. When the relative working directory is not readable, its
	 * absolute form is tried before failing.
	 */
	private void importMacro_other() {
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class privClass = Class.forName("netscape.security.PrivilegeManager");

				Class [] classes = new Class[1];
				classes[0] = "".getClass();
				Method enableP = privClass.getMethod("enablePrivilege", classes);

				Object[] methodArgs = new Object[1];
				methodArgs[0] = "UniversalFileAccess";

				enableP.invoke(privClass, methodArgs);
			}
			File f = new File("." + File.separator);
			if (!(f.canRead())) {
				f = new File(f.getAbsolutePath());
				if (!(f.canRead())) {
					throw new Exception("");
				}
			}
		} catch (Exception e) {
			MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_IMPEXP_BROWSER_PERM_READ"), frm, true);
			requestFocus();
			return;
		}
		importMacro_tail();
	}

	/**
	 * When the manager holds any macros, a confirm result of 1 commits the current edits first,
	 * and an empty name aborts the import. Any other result skips the commit but still opens the
	 * file dialog. The chosen .mac file is then read whole, decoded and parsed into tempMac;
	 * cancelling the file dialog returns with nothing changed.
	 */
	private void importMacro_tail() {
		String encoding = "";
		if (macroMgr != null && macroMgr.getMacroList().size() > 0) {
			int res = MacroScreensGUI.confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_IMPORT"), frm, true);
			requestFocus();
			if (res == 1) {
				if(pnlMacroHdr.isNameEmpty()) {
					String errmsg = new String(nls.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", nls.get("KEY_MACGUI_LBL_MACRONAME")));
					MacroScreensGUI.error( nls.get("KEY_ERROR"), errmsg, frm, true);
					requestFocus();
					if(pnlEditorTabPanel.getSelectedTab() != tabEditorTabs[0]) {
						pnlEditorTabPanel.setTabFocus(tabEditorTabs[0]);
					}
					pnlMacroHdr.txtName.requestFocus();
					return;
				} else {
					if (pnlMacroHdr.hasNameChanged()) {
						macroMgr.macroNameChange(pnlMacroHdr.getMacroName());
					}
				}

				try {
					// A MacroException here is ignored, and commitMacro still runs.
					mac.setParsedMacro(macScrns);
				} catch (MacroException me) {
				}
				macroMgr.commitMacro();
			}
		}
		try {
			String file = null;
			String directory = null;

			HFileDialog fileDlg = new HFileDialog(frm, nls.get("KEY_MACGUI_DLG_IMPORT"), FileDialog.LOAD);

			// The dialog opens in the configured local macro path if there is one, otherwise in
			// directory(), which is computed once and then cached.
			if(macLocalPath != null && !macLocalPath.equals("") )
				fileDlg.setDirectory(macLocalPath);
			else
				fileDlg.setDirectory(directory());
			fileDlg.setFile("*.mac");
			fileDlg.pack();
			AWTUtil.adjustSizeToTitle(fileDlg);
			if (frm != null)
				AWTUtil.center(fileDlg, frm);
			else
				AWTUtil.center(fileDlg);

			fileDlg.show();
			macDlg.requestFocus();
			// show blocks until the user closes the dialog, so file and directory hold the choice
			// afterwards; either one is null on cancel.
			file = fileDlg.getFile();         // fileDlg is blocking
			directory = fileDlg.getDirectory();

			if(file == null || directory == null)
				return;

			// Remembered so the next file dialog without a local path opens where the user last
			// browsed.
			systemDirectory = addSeparator(directory);

			// Example: directory "/data/macros" and file "a.mac" give "/data/macros/a.mac"; a
			// directory that already ends in the separator gets none added.
			String fileName = new String(directory);
			if (!fileName.endsWith(File.separator))
				fileName += File.separator;

			fileName += file;

			// Now we have a correct complete file name.  Let's try to open.
			FileInputStream istream = null;
			try {
				istream = new FileInputStream(fileName);
			}
			catch (IOException e) {
				MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_IMPEXP_BROWSER_PERM_READ"), frm, true);
				requestFocus();
				return;
			}

			// Now read in the entire file.
			byte [] fileBuffer = new byte[istream.available()];
			istream.read(fileBuffer);
			istream.close();

			// First decoded with the platform default charset, which is enough to search for the
			// encoding attribute below.
			String fileStr = new String(fileBuffer);

			int begin = file.lastIndexOf(File.separator);
			if (begin == -1) begin = 0;
			int end = file.indexOf(".");
			if (end == -1) end = file.length();

			file.substring(begin, end);

			// reset current session first
			tempMac = new Macro();
			tempMac.setMacroIOProvider(macroIOSess);
			try {
				tempMac.addMacroParseListener(this);
			}
			catch (MacroException me) {}

			// Decode the file content with the encoding named in the macro, if any.
			int encodingIndex = 0;
			// Takes the text between the first two double quotes after the first occurrence of
			// "encoding"; for example, encoding="UTF-8" yields UTF-8. The original bytes are then
			// decoded again with that charset.
			if ((encodingIndex = fileStr.indexOf("encoding")) != -1) {

				int firstQIndex = fileStr.indexOf("\"", encodingIndex);
				int secondQIndex = fileStr.indexOf("\"", firstQIndex + 1);
				encoding = fileStr.substring(firstQIndex + 1, secondQIndex).trim();
			    try {
			      // An unknown charset name throws UnsupportedEncodingException, which skips the
			      // re-decode and bidi steps and keeps the default-decoded text. Any other
			      // exception in this block is also dropped.
			      new String(new String("abc").getBytes(), encoding); // test the encoding
			      // redo the fileStr with the new encoding
			      fileStr = new String (fileBuffer, encoding);

			     if (encoding.equals("UTF-8") || encoding.equals("UTF8")) { //if it reach here then the encoding is ok
				    if (fileStr.charAt(0) == 0xfeff) { // drop the byte order mark
			            fileStr = fileStr.substring(1);
			        }
			  	  }

				  // The decoded text goes through the bidi helpers: lam-alef ligatures are
				  // expanded and FExx presentation forms converted before the digit mapping below.
				  char [] inbuf = new char[fileStr.length()];
				  fileStr.getChars( 0 , fileStr.length() , inbuf , 0 );
				  // Create an instance of HODbidiShape and HODbidiOrder for using ExpandLamAlef().
				  HODbidiShape shape= new HODbidiShape();
				  HODbidiOrder order= new HODbidiOrder();
				  char [] outbuf = shape.ExpandLamAlef(inbuf,inbuf.length);
				  // Convert the FExx presentation forms to 06xx
			      order.ConvertFEto06(outbuf);
			      // Subtracting 0x0630 maps U+0660..U+0669 onto U+0030..U+0039; for example,
			      // 0x0663 becomes 0x0033, the digit 3.
			      for (int ii = 0; ii < outbuf.length; ii++) {
			          // Arabic-Indic digits to ASCII digits
				      if (outbuf[ii] >= 0x0660 && outbuf[ii] <= 0x0669) outbuf[ii] -= 0x0630;
			      }
			      // Cast it back to a string
			      fileStr = new String(outbuf);
			    }//end inner try-catch
			    catch (UnsupportedEncodingException use) {
			        // Invalid encoding, use default
			    } catch (Exception e) {
			  }
			}

			// Adopt macro parse procedure to transit macro data to screens data
			tempMac.setMacro(fileStr);
			// Marks the editor as holding imported text at location 0, so Ok or Save writes
			// tempMac's text, and retitles the dialog for that location.
			bImported = true;
			macLocation = 0;
			macDlg.setTitle(macroMgr.generateMacroEditorTitle(pnlMacroHdr.getMacroName(), macLocation));
		}
		catch (Exception e) {
			// Reached for any exception after the confirm step, including I/O errors while reading
			// the file.
			MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_IMPEXP_GENERAL_SYNTAX_ERROR"), frm, true);
			requestFocus();
			return;
		}
	}

	/**
	 * Same security-manager dispatch as importMacro, but checking write access instead of read
	 * access.
	 */
	private void exportMacro() {
		if (Environment.getUseSecurityManager().equals("IE")) {
			exportMacro_IE();
		} else {
			exportMacro_other();
		}
	}

	/**
	 * Asserts file IO permission and requires a writable working directory; any failure shows the
	 * write-permission error.
	 */
	private void exportMacro_IE() {
		try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			File f = new File("." + File.separator);
			if (!(f.canWrite())) {
				throw new Exception("");
			}
		} catch (Exception e) {
			MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_IMPEXP_BROWSER_PERM_WRITE"), frm, true);
			requestFocus();
			return;
		}
		exportMacro_work();
	}

	/**
	 * Enables the privilege through reflection as on import, then checks write access on the
	 * relative working directory and, failing that, on its absolute path.
	 */
	private void exportMacro_other() {
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class privClass = Class.forName("netscape.security.PrivilegeManager");

				Class [] classes = new Class[1];
				classes[0] = "".getClass();
				Method enableP = privClass.getMethod("enablePrivilege", classes);

				Object[] methodArgs = new Object[1];
				methodArgs[0] = "UniversalFileAccess";

				enableP.invoke(privClass, methodArgs);
			}
			File f = new File("." + File.separator);
			if (!(f.canWrite())) {
				f = new File(f.getAbsolutePath());
				if (!(f.canWrite())) {
					throw new Exception("");
				}
			}
		} catch (Exception e) {
			MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_IMPEXP_BROWSER_PERM_WRITE"), frm, true);
			requestFocus();
			return;
		}
		exportMacro_work();
	}

	/*  To write a macro file to a writeable target system
		1. The user enters the export action
		2. Provide a fileDialog to show the system
		3. When user OK sets target at the first two steps
		4. Provide an output stream for the macro to write to
	*/
	private void exportMacro_work() {
		// Serializes the edited screens into a file the user names in a save dialog; the file is
		// created before serialization starts.
		FileOutputStream newstream;
		try {
			String file = null;
			String directory = null;

			HFileDialog fileDlg = new HFileDialog(frm, nls.get("KEY_MACGUI_DLG_EXPORT"), FileDialog.SAVE);

			if(macLocalPath != null && !macLocalPath.equals("") )
				fileDlg.setDirectory(macLocalPath);
			else
				fileDlg.setDirectory(directory());
			fileDlg.setFile("*.mac");
			fileDlg.pack();
			AWTUtil.adjustSizeToTitle(fileDlg);
			if (frm != null)
				AWTUtil.center(fileDlg, frm);
			else
				AWTUtil.center(fileDlg);
			fileDlg.show();
			macDlg.requestFocus();
			file = fileDlg.getFile();         // fileDlg is blocking
			directory = fileDlg.getDirectory();

			if(file == null || directory == null)
				return;

			// Remembered as the starting directory for the next file dialog without a local path.
			systemDirectory = addSeparator(directory);

			String fileName = new String(directory);
			if (!fileName.endsWith(File.separator))
				fileName += File.separator;

			fileName += file;

			// Now we have a correct complete file name.  Let's try to open.
			newstream = new FileOutputStream(fileName);

			try {
				tempMac = new Macro();
				tempMac.setMacroIOProvider(macroIO);
				// macro should retain the convertedForVariables field and
				// therefore variables data and the current macro data
				// should reflect any changes to values
				mac.getParsedMacro().setConvertedForVariables(macScrns.isConvertedForVariables());
				try {
					tempMac.setParsedMacro(macScrns);
				} catch (MacroException me) {
				}

				// The state is switched to 1 only for the write and restored afterwards. A
				// MacroException skips the write, but the stream is still closed.
				int newState = tempMac.getState();
				tempMac.setState(1);
				tempMac.getMacro(newstream);
				tempMac.setState(newState);
			}
			catch (MacroException me) {}
			newstream.close();
		}
		catch (Exception e) {
			// Any other exception, including a failure to open the file, shows an internal error.
			MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_MACGUI_ERR_INTERNAL"), frm, true);
			requestFocus();
		}
	}

	/*
	 * Call up a list panel for users to indicate a
	 * file name and location for Save As action
	 */
	private void saveAsMacro() {
		// Builds tempMac from the screens, then shows a modal list dialog for picking a name and
		// location. show blocks until Ok or Cancel disposes the dialog, and pnlListMacro is
		// dropped afterwards. The actual save runs in the Ok branch of actionPerformed while this
		// dialog is open.
		macLocation = macroMgr.getMacroLocation();
		tempMac = new Macro();
		tempMac.setMacroIOProvider(macroIO);
		// macro should retain the convertedForVariables field and
		// therefore variables data and the current macro data
		// should reflect any changes to values
		mac.getParsedMacro().setConvertedForVariables(macScrns.isConvertedForVariables());
		try {
			tempMac.setParsedMacro(macScrns);
		} catch (MacroException me) {
			;
		}
		int newState = tempMac.getState();
		tempMac.setState(newState);
		pnlListMacro = new MacroListPanel(macDlg, frm, nls,
										  MacroListPanel.SAVE_AS_MODE, macroMgr);
		// At location 2 with a web library, Ok and Save are disabled; saveAsMacroBtnOK enables
		// them again after a successful Save As.
		if ((macLocation == 2) &&
				(macroIOServ.isWebLib())) {
			btnOk.setEnabled(false);
			btnSaveOnly.setEnabled(false);
		}
		dlgMacroList = new HDialog(macDlg, nls.get("KEY_SAVE_AS_FILE_ACTION"), true);
		pnlListMacro.setSelectedMacroLocation(macLocation);
		pnlListMacro.populateNpreselect(macroMgr.getCurrentMacroName());
		dlgMacroList.add(BorderLayout.CENTER, pnlListMacro);
		dlgMacroList.pack();
		AWTUtil.adjustSizeToTitle(dlgMacroList);
		dlgMacroList.setResizable(false);
		// The list's buttons are subscribed only for the dialog's lifetime and unsubscribed right
		// after show returns.
		pnlListMacro.btnOk.addActionListener(this);
		pnlListMacro.btnCancel.addActionListener(this);
		// center the dialog and size it according to the list panel
		Dimension dim = pnlListMacro.getPreferredSize();
		// Example: a preferred size of 400 by 300 gives a 460 by 340 dialog.
		dlgMacroList.setSize(dim.width+60 ,dim.height+40);
		AWTUtil.center(dlgMacroList, frm);
		dlgMacroList.addWindowListener(this);
		dlgMacroList.show();
		pnlListMacro.btnOk.removeActionListener(this);
		pnlListMacro.btnCancel.removeActionListener(this);
		pnlListMacro = null;
	}

	/*	In Save As Macro Action, the user presses OK
		1. Confirm overwriting an existing macro at the selected location
		2. Save the macro based on the location
		3. Set the macro IO provider of the current macro
		4. Set the macroMgr with new Macro Selected Location and Text
	*/
	private void saveAsMacroBtnOK(){
		// Returns without saving when the user declines to overwrite; the list dialog stays open,
		// so another name or location can be picked.
		if (!saveAsOverwrite()) {
			return;
		}

		macLocation = pnlListMacro.getSelectedMacroLocation();
		// Location 0 stores through the session provider: tempMac's text is parsed into
		// properties, its macroName becomes the selected entry, and the properties are added to
		// the manager's info list and stored with putMacro.
		if (macLocation == 0)
		{
			// write the current session's macro to the macro manager
			// make it the current macro, rename it and update the info list
			tempMac = new Macro();
			macroIO = macroIOSess;
			tempMac.setMacroIOProvider(macroIO);
			try {
				tempMac.setParsedMacro(macScrns);
			} catch (MacroException me) {}
			int newState = tempMac.getState();
			tempMac.setState(1);
			// Serialized under state 1; the previous state is restored once mac has taken the
			// text.
			String macData = tempMac.getMacro();

			MacroPropertyParser parser = new MacroPropertyParser(macData);
			Properties props = parser.getMacroProperties();
			// make this the current macro
			try {
				mac.setMacro(macData);
				mac.setMacroIOProvider(macroIO);
				macroMgr.setMacroLocation(0);
				macroMgr.setSelectedMacroText((String)props.get("macroName"));
				macroMgr.addToMacroInfo(props);
			}
			catch (MacroException me) {
				MacroScreensGUI.error(nls.get("KEY_M_INTERAL_ERR"), nls.get("KEY_MP_GENERAL_INT_ERROR"), frm, true);
				return;
			}
			tempMac.setState(newState);
			macroIO.putMacro(props);
		}
		else
		{
			// write the stream to the selected file
			MacroIOProvider macParseIO = null;
			MacroLibraryIOProvider macLibIO = null;
			tempMac = new Macro();
			if (macLocation == 1) {
				macParseIO = macroIOLoc;
				macLibIO = macroIOLoc;
			}
			else if (macLocation == 3) {
				macParseIO = macroMgr.getCurrentMacroIOProvider();
				macLibIO = macroMgr.getMacroLibraryIOProvider(3);
			}
			else if (macLocation == 2) {
				macParseIO = macroIOServ;
				macLibIO = macroIOServ;
			}
			tempMac.setMacroIOProvider(macParseIO);
			try {
				tempMac.setParsedMacro(macScrns);
			} catch (MacroException me) {}
			int newState = tempMac.getState();
			tempMac.setState(1);
			String macData = tempMac.getMacro();

			// The file is written only when a provider exists for the location. A save error
			// reported by getErrorNReset shows the message for key ECL0147 and keeps the list
			// dialog open.
			if (macParseIO != null) {
				macLibIO.saveToFile(pnlMacroHdr.getMacroName() + ".mac", macData);
				if (macLibIO.getErrorNReset()) {
					MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("ECL0147"), frm, true);
					return;
				}
			}
			// make this the current macro
			try {
				mac.setMacro(macData);
				mac.setMacroIOProvider(macParseIO);
				macroMgr.setMacroLocation(macLocation);
				macroMgr.setSelectedMacroText(pnlMacroHdr.getMacroName() + ".mac");
			} catch (MacroException me) {
				MacroScreensGUI.error(nls.get("KEY_M_INTERAL_ERR"), nls.get("KEY_MP_GENERAL_INT_ERROR"), frm, true);
				return;
			}
			tempMac.setState(newState);
		}
		// Reached only after a successful save: stores the user locations, enables the buttons
		// disabled in saveAsMacro, closes the list dialog and clears every panel's changed flag,
		// so closing no longer asks about unsaved edits.
		pnlListMacro.saveUserLocs();
		btnOk.setEnabled(true);
		btnSaveOnly.setEnabled(true);
		dlgMacroList.dispose();
		pnlScreens.changed = false;
		pnlLinks.changed = false;
		pnlMacroHdr.changed = false;
		pnlVars.changed = false;
	}

	/**
	 * Asks the user to confirm when the macro name already exists at the
	 * selected location; returns false if the user declines.
	 */
	private boolean saveAsOverwrite()
	{
		// Presetting true lets locations without a check, and names with no match, go ahead
		// without a prompt. The prompt is modal, so bOverWrite already holds the answer when
		// showOverwriteDialog returns.
		bOverWrite = true;
		// Location 0 compares the session macro names exactly and stops at the first match.
		if (pnlListMacro.getSelectedMacroLocation() == 0)
		{
			Vector macList = macroIOSess.listMacros();
			if (macList != null && !macList.isEmpty()) {
				for (int i=0; i < macList.size(); i++) {
					if(((String)((Properties)macList.elementAt(i)).get("macroName")).equals(pnlMacroHdr.getMacroName())) {
						// warn the user of the overwrite risks and allow
						// them to cancel the dialog and stay in the macro
						// editor
						showOverwriteDialog();
						break;

					}
				}
			}
		}
		else if (pnlListMacro.getSelectedMacroLocation() == 1)
		{
			// local macro names keep the .mac extension, so compare
			// with the extension added
			Vector macList = macroIOLoc.listMacros();
			if (macList != null && !macList.isEmpty()) {
				for (int i=0; i<macList.size(); i++) {
					// On Windows the comparison ignores case; elsewhere it is exact. Example: an
					// existing "Logon.mac" matches the header name "logon" only on Windows.
					if (((String)((Properties)macList.elementAt(i)).get("macroName")).equalsIgnoreCase(pnlMacroHdr.getMacroName() + ".mac")
							&& BaseEnvironment.isWindows()) {
						showOverwriteDialog();
						return bOverWrite;
					}
					else if (((String)((Properties)macList.elementAt(i)).get("macroName")).equals(pnlMacroHdr.getMacroName() + ".mac")
							&& !BaseEnvironment.isWindows()) {
						showOverwriteDialog();
						return bOverWrite;
					}
				}
			}
			else {
				// With an empty or missing listing, the panel's fileExists check decides instead.
				if(pnlListMacro.fileExists(pnlMacroHdr.getMacroName() + ".mac")) {
					showOverwriteDialog();
				}
			}
		}
		return bOverWrite;
	}

	/**
	 * Builds a modal Yes/No prompt owned by the list dialog. show blocks until a button or a
	 * window close disposes it, and the Yes and No handlers in actionPerformed set bOverWrite.
	 * Exceptions while building or showing the prompt are ignored, leaving bOverWrite as it was.
	 */
	private void showOverwriteDialog() {
		try {

			HPanel pnlRedDlg = new HPanel();
			pnlRedDlg.setLayout(new BorderLayout());
			pnlRedDlg.add(new HLabel(nls.get("KEY_MACRO_CONFIRM_RENAME")), BorderLayout.CENTER);

			HPanel pnlBtn = new HPanel();
			pnlBtn.setLayout(new FlowLayout());
			btnOverWriteYes = new HButton(nls.get("KEY_YES"));
			btnOverWriteYes.addActionListener(this);
			pnlBtn.add(btnOverWriteYes);
			btnOverWriteNo = new HButton(nls.get("KEY_NO"));
			btnOverWriteNo.setActionCommand("msgOverWriteYes");
			btnOverWriteNo.addActionListener(this);
			pnlBtn.add(btnOverWriteNo);
			pnlRedDlg.add(BorderLayout.SOUTH, pnlBtn);

			dlgOverWrite = new HDialog(dlgMacroList,
					nls.get("KEY_WARNING"), true);
			dlgOverWrite.addWindowListener(this);

			// A single grid cell filled in both directions, with insets of 5 at top and bottom and
			// 8 at left and right.
			dlgOverWrite.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 100;
			gbc.weighty = 100;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(5,8,5,8);
			dlgOverWrite.add(pnlRedDlg, gbc);
			dlgOverWrite.pack();
			AWTUtil.adjustSizeToTitle(dlgOverWrite);
			dlgOverWrite.setResizable(false);
			AWTUtil.center(dlgOverWrite, frm);
			dlgOverWrite.show();
		}
		catch (Exception e) {}
	}

	/**
	 * Centers the component on the screen that holds frm, using the larger of its current and
	 * preferred widths. Example: screen bounds of 1280 by 1024 at 0,0 and a 600 by 400 dialog give
	 * a top-left of 340,312. Exceptions leave the bounds unchanged.
	 */
	private void centerDlgOnScreen(Component dlg) {
		try {
			Rectangle rect = HUtilities.getScreenBounds(frm);
			Dimension screenDim = rect.getSize();
			Dimension dlgPref = dlg.getPreferredSize();
			if (dlg.getSize().width > dlgPref.width)
				dlgPref.width = dlg.getSize().width;
			Point dlgTopLeft = new Point(rect.x + (screenDim.width / 2) - (dlgPref.width / 2),
											rect.y +(screenDim.height / 2) - (dlgPref.height / 2));

			dlg.setBounds(dlgTopLeft.x, dlgTopLeft.y, dlgPref.width, dlgPref.height);
		}
		catch (Exception e) {}
	}

	/**
	 * Parse callback for an imported file: stops listening, loads the parsed screens into every
	 * panel and marks all panels changed, so closing asks before discarding the import.
	 */
	public void parsePassed() {
		try {
			tempMac.removeMacroParseListener(this);
		}
		catch (MacroException e) {}
		setMacro(tempMac.getParsedMacro());
		bImportedMacro = true;
		pnlScreens.changed = true;
		pnlLinks.changed = true;
		pnlMacroHdr.changed = true;
		pnlVars.changed = true;
	}

	/**
	 * On a failed parse the panels keep their previous content; tempMac is serialized under state
	 * 1 and then given back its earlier state.
	 */
	public void parseFailed(MacroParseEvent e) {
		try {
			tempMac.removeMacroParseListener(this);
		}
		catch (MacroException me) {}
		int newState = tempMac.getState();
		tempMac.setState(1);
		tempMac.getMacro();
		tempMac.setState(newState);
		bImportedMacro = true;
	}

	/**
	 * The first listener enables the Help button; each listener is also registered with the
	 * header, screens and variables panels.
	 */
	public void addHelpListener(HelpListener hl) {
		helpListeners.addElement(hl);
		if (!helpBtnVis) {
			helpBtnVis = true;
			btnHelp.setEnabled(helpBtnVis);
		}
		pnlMacroHdr.addHelpListener(hl);
		pnlScreens.addHelpListener(hl);
		pnlVars.addHelpListener(hl);
	}

	/**
	 * Removing the last listener disables the Help button again.
	 */
	public void removeHelpListener(HelpListener hl) {
		helpListeners.removeElement(hl);
		if (helpListeners.size() == 0) {
			helpBtnVis = false;
			btnHelp.setEnabled(helpBtnVis);
		}
		pnlMacroHdr.removeHelpListener(hl);
		pnlScreens.removeHelpListener(hl);
		pnlVars.removeHelpListener(hl);
	}

    /**
     * Notifies a copy of the list in reverse order, so a listener can remove itself while being
     * notified. An exception is printed and stops the remaining notifications.
     */
    public void fireHelpEvent() {
		try {
	    	Vector list;

			list = (Vector)helpListeners.clone();

			HelpEvent e = new HelpEvent(this, getHelpContext());
	    	for (int i = (list.size()-1); i >= 0; i--) {
				((HelpListener)list.elementAt(i)).helpRequest(e);
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getHelpContext() {
		return helpContext;
	}

	/**
	 * Screen selections go to the screens panel only while its tab is showing.
	 */
	public void boxSelected(ScreenEvent event) {
		if (pnlEditorTabPanel.getSelectedTab() == tabEditorTabs[1]) {
			pnlScreens.boxSelected(event);
		}
	}

	/**
	 * Mouse events are forwarded on the same condition as boxSelected.
	 */
	public void mouseEvent(ScreenMouseEvent event) {
		if (pnlEditorTabPanel.getSelectedTab() == tabEditorTabs[1]) {
			pnlScreens.mouseEvent(event);
		}
	}

	/*
	 * events from the editor, save as and overwrite dialogs
	 */
	public void windowClosing(WindowEvent e) {
		// Close events from three windows arrive here: the Save As list, the overwrite prompt and
		// the editor dialog. The first two are only disposed. The editor asks for confirmation
		// when any panel has changes, and a result of 2 keeps it open.
		Object obj = e.getSource();
		if (dlgMacroList != null && (HDialog)obj == dlgMacroList) {
			dlgMacroList.removeWindowListener(this);
			dlgMacroList.dispose();
			return;
		}
		if (dlgOverWrite != null && (HDialog)obj == dlgOverWrite) {
			btnOverWriteYes.removeActionListener(this);
			btnOverWriteNo.removeActionListener(this);
			dlgOverWrite.removeWindowListener(this);
			dlgOverWrite.dispose();
			return;
		}

		int res;
		// With no changes res is 1, so the dialog closes without asking.
		if (pnlScreens.changed || pnlLinks.changed || pnlMacroHdr.changed || pnlVars.changed)
		{
			res = MacroScreensGUI.confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_CANCEL"), frm, true);
		}
		else
			res = 1;

		requestFocus();
        if (res == 2) {
			return;
		} else {
			// Detaching before dispose means no further window events from this dialog reach this
			// handler.
			macDlg.removeWindowListener(this);
			pnlScreens.cancelButtonHit();
		}
		macDlg.dispose();
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
	}

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
	}

    public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * Tab events arrive either as a Tab or as the TabPanel, whose selected tab is used. Buttons
	 * are matched by identity against the editor's own buttons and those of the Save As and
	 * overwrite dialogs; any other source is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		Tab t = null;
		HButton btn = null;

		// Tab panel items generate Tabs instead of Buttons
		// therefore we cannot straight cast.
		if (obj instanceof Tab) {
			t = (Tab)e.getSource();
		} else if (obj instanceof TabPanel) {
			t = ((TabPanel)e.getSource()).getSelectedTab();
		} else if (obj instanceof HButton) {
			btn = (HButton)e.getSource();
		} else {
			// Nothing to deal with.
			return;
		}

		if (btn != null) {
			// Ok and Save both require a name and refuse a web server library location. For
			// locations other than 0 they also refuse names that
			// MacroLibraryIOProvider.isInvalidFileName rejects.
			if (btn == btnOk || btn == btnSaveOnly) {
				int macroLocation = macroMgr.getMacroLocation();

				if(pnlMacroHdr.isNameEmpty()) {
					String errmsg = new String(nls.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", nls.get("KEY_MACGUI_LBL_MACRONAME")));
					MacroScreensGUI.error( nls.get("KEY_ERROR"), errmsg, frm, true);
					requestFocus();
					if(pnlEditorTabPanel.getSelectedTab() != tabEditorTabs[0]) {
						pnlEditorTabPanel.setTabFocus(tabEditorTabs[0]);
					}
					pnlMacroHdr.txtName.requestFocus();
					return;
				}
				if (macroMgr.isWebServLib(macroLocation)) {
					MacroScreensGUI.error(nls.get("KEY_ERROR"), nls.get("KEY_MACRO_WRITE_WEB_ERR"), frm, true);
					return;
				} else if (macroLocation != 0 &&
							MacroLibraryIOProvider.isInvalidFileName(pnlMacroHdr.getMacroName())) {
					// Prevent .mac filename saves with forbidden characters
					MacroScreensGUI.error( nls.get("KEY_ERROR"), nls.get("ECL0147"), frm, true);
					return;
				}
				// After an import the text comes from tempMac and the macro moves to the session
				// location; otherwise macScrns is formatted into text.
				String srceMac = null;
				// a macro imported from the file system is saved from its imported text
				if (bImported) {
					macroMgr.setMacroLocation(0);
					bImported = false;
					mac.setMacroIOProvider(macroIOSess);
					pnlScreens.setMacroIOProvider(macroIOSess);
					srceMac = tempMac.getMacro();
				} else
					srceMac = macScrns.format(0, true);
				// Ok loads the text into the current macro and closes the dialog; a MacroException
				// keeps the dialog open and shows an error.
				if (btn == btnOk) {
					try {
						mac.setMacro(srceMac);
						macDlg.dispose();
					} catch (MacroException ex) {
						MacroScreensGUI.error(nls.get("KEY_M_INTERAL_ERR"), nls.get("KEY_MP_GENERAL_INT_ERROR"), frm, true);
						return;
					}
				} // end of btnOk push
				else {
					// Save first parses the text into a throwaway Macro, so bad text shows an
					// error before saveMacroChanges runs; the dialog stays open either way.
					try {
						new Macro().setMacro(srceMac);
					} catch (MacroException ex) {
						MacroScreensGUI.error(nls.get("KEY_M_INTERAL_ERR"), nls.get("KEY_MP_GENERAL_INT_ERROR"), frm, true);
						return;
					}
					macroMgr.saveMacroChanges();
				} // end of btnSaveOnly push
			} else if (btn == btnCancel) {
				// Cancel asks only when some panel has changes; a result of 2 keeps the editor
				// open.
				if (pnlScreens.changed || pnlLinks.changed || pnlMacroHdr.changed || pnlVars.changed) {
					int res = MacroScreensGUI.confirm(nls.get("KEY_WARNING"), nls.get("KEY_MACGUI_STR_CONFIRM_CANCEL"), frm, true);
					if (res == 2) {
						return;
					}
				}
				pnlScreens.cancelButtonHit();
				macDlg.dispose();
			} // Cancel btn push
			else if (btn == btnHelp) {
				// Example: on the screens tab, a screens sub-tab value of 2 gives
				// HID_DESCRIPTION_TAB; any value other than 1 or 2 gives HID_ACTIONS_TAB.
				Tab currentTab = pnlEditorTabPanel.getSelectedTab();
				if (currentTab == tabEditorTabs[0]) {
					helpContext = HID_MACRO_TAB;
				} else if (currentTab == tabEditorTabs[1]) {
					int type = pnlScreens.getCurrTab();
					if (type == 1) {
						// General tab
						helpContext = HID_GENERAL_TAB;
					} else if (type == 2) {
						// Description tab
						helpContext = HID_DESCRIPTION_TAB;
					} else {
						// Actions tab
						helpContext = HID_ACTIONS_TAB;
					}
				} else if (currentTab == tabEditorTabs[2]) {
					helpContext = HID_LINKS_TAB;
				} else {
					// Variables tab
					helpContext = HID_VARIABLES_TAB;
				}
				fireHelpEvent();
				this.requestFocus();
			} // Help btn push
			else if (btn == btnEditCode) {
				// The code dialog is created once and reused. Its text is rebuilt from macScrns
				// only on first use or after resetEditorCode was set; otherwise it reopens with
				// its previous content.
				if (dlgEditCode == null || resetEditorCode) {
					tempMac = new Macro();
					tempMac.setMacroIOProvider(macroIO);
					try {
						tempMac.setParsedMacro(macScrns);
					} catch (MacroException me) {;}

					int newState = tempMac.getState();
					tempMac.setState(1);
					String macData = tempMac.getMacro();
					tempMac.setState(newState);
					if (dlgEditCode == null) {
						HFrame myFrm = new HFrame();
						dlgEditCode = new MacroEditCodeDlg(myFrm, tempMac, macData, nls, this);
					} else {
						dlgEditCode.resetMacro(tempMac, macData);
					}
					resetEditorCode = false;
				}
				// restore a non-maximized code editor to its normal state
				try {
					// The extended-state calls go through reflective handles held by HFrame; any
					// Throwable from them is ignored, leaving the window state as it is.
					if (((Integer)HFrame.GET_EXTENDED_STATE.invoke(dlgEditCode, (Object[] )null)).intValue() != HFrame.MAXIMIZED_FIELD_VALUE) {
						HFrame.SET_EXTENDED_STATE.invoke(dlgEditCode, new Integer(Frame.NORMAL));
					}
				} catch (Throwable th) {
				}
				// The editor buttons stay disabled while the code dialog is in use;
				// toggleButtonsForEdit(true) enables them again.
				toggleButtonsForEdit(false);
				centerDlgOnScreen(dlgEditCode);
				dlgEditCode.show();
			} // Edit Macro btn push
			else if (btn == btnImport) {
				importMacro();

			} // Import... btn push
			else if (btn == btnExport) {
				exportMacro();
			} // Export... btn push
			else if (btn == btnSaveAs) {
				// Save As needs a macro name, just as Ok and Save do.
				if(pnlMacroHdr.isNameEmpty()) {
					String errmsg = new String(nls.get("KEY_MACGUI_ERR_REQ_FIELDS_V2", nls.get("KEY_MACGUI_LBL_MACRONAME")));
					MacroScreensGUI.error( nls.get("KEY_ERROR"), errmsg, frm, true);
					requestFocus();
					if(pnlEditorTabPanel.getSelectedTab() != tabEditorTabs[0]) {
						pnlEditorTabPanel.setTabFocus(tabEditorTabs[0]);
					}
					pnlMacroHdr.txtName.requestFocus();
					return;
				}
				saveAsMacro();
			} // Save as btn push
			else if (pnlListMacro.btnOk != null && btn == pnlListMacro.btnOk) {
				saveAsMacroBtnOK();
				macDlg.setTitle(macroMgr.generateMacroEditorTitle(macroMgr.getCurrentMacroName(),
																  macroMgr.getMacroLocation()));

			} // Ok btn push in Save As
			else if (btn == pnlListMacro.btnCancel) {
				dlgMacroList.removeWindowListener(this);
				dlgMacroList.dispose();
			} // Cancel btn push in Save As
			else if(btnOverWriteYes != null && btn == btnOverWriteYes) {
				 bOverWrite = true;
				 btnOverWriteYes.removeActionListener(this);
				 btnOverWriteNo.removeActionListener(this);
				 dlgOverWrite.removeWindowListener(this);
				 dlgOverWrite.dispose();
			} // Yes btn push in verify overwrite
			else if (btnOverWriteNo != null && btn == btnOverWriteNo) {
				 bOverWrite = false;
				 btnOverWriteYes.removeActionListener(this);
				 btnOverWriteNo.removeActionListener(this);
				 dlgOverWrite.removeWindowListener(this);
				 dlgOverWrite.dispose();
			} // No btn push in verify overwrite
		} // We work with buttons here
		else if (t != null) {
			// A tab's action command is "true" or its text when selected, and "false" when
			// deselected. Only selection updates the status bar and refreshes the links or
			// variables lists from macScrns.
			for (int i = 0; i <= NUM_TABS-1; i++)
			{
				if (t == tabEditorTabs[i])
				{
					if (e.getActionCommand().equalsIgnoreCase("true") ||
						e.getActionCommand().equalsIgnoreCase(tabEditorTabs[i].getText())) {
						// Tab clicked.
						if (i == 0) {
							pSB.setSBMsg(nls.get("KEY_MACGUI_SB_GENERAL"));
						} else if (i == 1) {
							pSB.setSBMsg(nls.get("KEY_MACGUI_SB_SCREENS"));
						} else if (i == 2) {
							// Preselect the current screen if there is one.
							String currentScreenId = pnlScreens.getCurrentScreen();
							if (currentScreenId != null)
								pnlLinks.SelectScreenId(currentScreenId);
							pnlLinks.fillScreenIdList(macScrns);
							pSB.setSBMsg(nls.get("KEY_MACGUI_SB_LINKS"));
						} else if (i == 3) {
							pnlVars.fillVariableChoices(macScrns.getVariables());
							pSB.setSBMsg(nls.get("KEY_MACGUI_SB_VARIABLES"));
						}
					} else if (e.getActionCommand().equalsIgnoreCase("false")) {
						// Tab unselected.
						// Don't set status.
					}
				}
			}
		}
	}

	/**
	 * Enables or disables the dialog buttons together; Save As and Save are skipped when absent.
	 */
	protected void toggleButtonsForEdit(boolean on) {
		btnOk.setEnabled(on);
		btnCancel.setEnabled(on);
		if(btnSaveAs != null) btnSaveAs.setEnabled(on);
		btnImport.setEnabled(on);
		btnExport.setEnabled(on);
		if(btnSaveOnly != null) btnSaveOnly.setEnabled(on);
	}

	/**
	 * Lets callers force the next Edit Code press to rebuild the code text.
	 */
	public void setResetEditorCode(boolean reset) {
		resetEditorCode = reset;
	}

	/**
	 * Computes the fallback directory once, and later calls return the cached value. Import and
	 * export overwrite that value with the user's last choice, and a failed permission step leaves
	 * it empty.
	 */
	private String directory() {
		if (systemDirectory == null) {
			if (Environment.getUseSecurityManager().equals("IE")) {
				directory_IE();
			} else {
				directory_other();
			}
		}
		return systemDirectory;
	}

	/**
	 * Asserts property permission before reading user.dir; any failure yields an empty directory.
	 */
	private void directory_IE() {
		try {
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
			directory_work();
		} catch (Exception e) {
			systemDirectory = "";
			return;
		}
	}

	/**
	 * Enables the property-read privilege through reflection when the manager is "NS"; any failure
	 * yields an empty directory.
	 */
	private void directory_other() {
		try {
			if (Environment.getUseSecurityManager().equals("NS")) {
				Class privClass = Class.forName("netscape.security.PrivilegeManager");

				Class [] classes = new Class[1];
				classes[0] = "".getClass();
				Method enableP = privClass.getMethod("enablePrivilege", classes);

				Object[] methodArgs = new Object[1];
				methodArgs[0] = "UniversalPropertyRead";

				enableP.invoke(privClass, methodArgs);
			}
			directory_work();
		} catch (Exception e) {
			systemDirectory = "";
			return;
		}
	}

	/**
	 * Stores user.dir with a trailing separator; any exception yields an empty string.
	 */
	private void directory_work() {
		try {
			systemDirectory = addSeparator(System.getProperty("user.dir"));
		} catch (Exception e) {
			systemDirectory = "";
			return;
		}
	}

	/**
	 * Example: "/home/u" becomes "/home/u/" where the separator is "/", and "/home/u/" is returned
	 * as it is.
	 */
	private String addSeparator(String directory){
		if (directory.endsWith(File.separator)) {
			return directory;
		}
		return directory + File.separator;
	}

	/**
	 * @see java.awt.Container#getInsets
	 */
	public Insets getInsets() {
		// No top margin, and 8 pixels on the left, bottom and right.
		return new Insets(0, 8, 8, 8);
	}

}
