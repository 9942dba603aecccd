/*
 * Builds the session-properties editor: a tree of localized labels on the left, and a right pane
 * that shows the sub-panel filed under the selected label. The constructor chooses which
 * sub-panels exist from the session type string, beans mode, the package and capability checks. It
 * stores each one in a public field, under a tree node, and in both panelTable and rightPane under
 * the same label. setObject, setData, setProperties and getProperties fan the same call out to
 * every sub-panel that was created. propertyChange keeps the font list, unicode data stream flag
 * and bidirectional text settings in step with the host code page, GUI emulation and fixed-font
 * choices, using data objects wired up in addScreen.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODRightPane;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HTree;
import com.ibm.eNetwork.HOD.common.gui.HTreeListener;
import com.ibm.eNetwork.HOD.common.gui.HTreeNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.tree.DefaultTreeModel;

/**
 * Listens to its own tree, to the font and code page data objects picked in addScreen, and to key
 * events from every sub-panel; each add step registers this as key listener on the panel it
 * builds, so Enter typed anywhere reaches keyPressed.
 */
public class DataPanelSession extends DataPanel
   implements HTreeListener, PropertyChangeListener, KeyListener {

   /**
    * Each panel field stays null unless the matching add step ran for this session type and mode;
    * dpconn, dpbackupserver and dplanguage are built on every path through the constructor, the
    * others may be null.
    */
   public DataPanelConnection	dpconn;
   public DataPanelHPrint		prtvt;
   public DataPanelAdvanced		dpadvanced;
   public DataPanelBackupServer dpbackupserver;
   public DataPanelProxy		dpproxy;
   public DataPanelScreen		dpscreen;
   public DataPanelSecurity		dpsecurity    = null;
   public DataPanelLanguageJava2			dplanguage;
   public DataPanelConAssocPrinter	dpconassocprinter;
   public DataPanel5250ConAssocPrinter		dp5250conassocprinter;
   public DataPanelConSLP		dpconSLP;
   public DataPanelSSO			dpsso;
   public DataPanelTermProp		dptermprop;
   public DataPanelHostGraphics dphostgraphics;
   public DataPanelRootFileTransfer 	dprftp;
   public DataPanelScreenPrint		dpsp;
   public DataPanelScreenFont	dpsf;
   public DataPanelPreferences	dppref;
   public DataPanelStartOption  dpso;
   public DataPanelENPTUI		dpenptui;
   public DataPanelHistory		dphistory;
   public DataPanelSSH 			dpssh;


   /**
    * Session type string passed to the constructor; the add steps compare it with the literals "1"
    * to "6" to choose which panels and tree nodes to build.
    */
   private String 		sessionType;
   /**
    * Font name choice of the screen font panel; assigned in addScreen for types other than "5" and
    * "6", and reloaded by propertyChange when the code page or fixed-font setting changes.
    */
   private DataChoice   dataFontName;
   /**
    * Host code page choice read from the connection panel in addScreen; it stays null when
    * addScreen does not run, which from the constructor means beans mode or session types "5" and
    * "6".
    */
   private DataChoice hostCodePages;
   /**
    * Fixed-font flag of the screen font panel; while true, code page changes load only fixed fonts
    * into dataFontName.
    */
   private DataBoolean isFixedFont;
   /**
    * Unicode data stream flag, looked up only for session type "2": from the connection panel when
    * isAcsPackage() is true and from the ENPTUI panel otherwise, matching where addConnection
    * makes that panel exist.
    */
   private DataBoolean isUnicodeDataStream;
   /**
    * GUI emulation choice of the screen panel, only for session type "2"; the values "true" and
    * "admin" turn on the rule that locks the unicode data stream off for Hebrew and Arabic code
    * pages.
    */
   private DataChoice useGUIEmulation;
   /**
    * Reference last passed to setProperties; getProperties hands back this same object, so it is
    * null until setProperties has been called.
    */
   private Properties	properties;
   private Config config;

   /**
    * Holds every sub-panel keyed by its localized label; show(label) switches which one is
    * visible.
    */
   private HODRightPane 	rightPane = new HODRightPane();
   /**
    * Maps each HTreeNode to the label its panel was filed under in rightPane, so nodeSelected can
    * go from node to label to panel, and done and removeNodeNow can find nodes by label.
    */
   private java.util.Hashtable panelTable   = new java.util.Hashtable();

   /**
    * Scratch slots for the current top-level node and the latest child; each add step sets node
    * before adding children under it, so children must be added in the same step as their parent.
    */
   private HTreeNode    node      = null;
   private HTreeNode    childNode = null;
   private HTree        tree;

   /**
    * Scratch copy of the localized label being filed, overwritten by every add step.
    */
   private String       label;
   /**
    * Name passed both to tree.setDefaultNode and rightPane.show for the initial selection; nothing
    * in this class reassigns it.
    */
   private String       showThis  = "";
   /**
    * Help id chosen by nodeSelected from the HID_ constants; it starts at 0, equal to
    * HID_CONNECTION.
    */
   private int 			iHelpContext = 0;
   /**
    * Beans mode skips the transfer, screen, associated printer and start option panels, and puts
    * the language panel at the top level instead of under preferences.
    */
   private boolean 		bIsBeansMode = false;

   /**
    * Help ids returned by getHelpContext, one per panel label and numbered 0 to 21; nodeSelected
    * picks the id by comparing the selected label with each localized key.
    */
   public static final int HID_CONNECTION                  =  0;
   public static final int HID_BACKUP_SERVER               =  1;
   public static final int HID_ASSOCIATED_PRINTER          =  2;
   public static final int HID_SESSION_ENPTUI              =  3;
   public static final int HID_PROXY_SERVER                =  4;
   public static final int HID_SSL_TLS                     =  5;

   public static final int HID_SSH                         =  6;
   public static final int HID_SLP                         =  7;
   public static final int HID_SSO                         =  8;
   public static final int HID_PREFERENCES                 =  9;
   public static final int HID_START_OPTION                = 10;

   public static final int HID_LANGUAGE                    = 11;
   public static final int HID_TERMINAL_PROPERTIES         = 12;
   public static final int HID_SESSION_HOST_GRAPICS        = 13;
   public static final int HID_HISTORY                     = 14;
   public static final int HID_SESSION_FILE_TRANSFER       = 15;

   public static final int HID_SCREEN                      = 16;
   public static final int HID_SCREEN_FONT                 = 17;
   public static final int HID_SCREEN_PRINT                = 18;
   public static final int HID_PRINTER                     = 19;
   public static final int HID_ADVANCED                    = 20;
   public static final int HID_SESSION_DATA_TRANSFER	    = 21;

   /**
    * title names the tree and t is the session type. The add steps run in a fixed order:
    * addConnection first because later steps register listeners on dpconn, and addScreen after it
    * because it reads dpconn and, for type "2", dpenptui.
    */
   public DataPanelSession(String title, String t, Environment e,
		   					Config config, boolean isBeansMode) {

      super(e, false);
      this.sessionType = t;
      this.config = config;
      this.bIsBeansMode = isBeansMode;

      this.setLayout(new BorderLayout());

      // The tree is given this as its HTreeListener, so selections come back through nodeSelected.
      tree = new HTree(this, title) {
         public java.awt.Dimension getPreferredSize() {
            return super.getPreferredSize();
         }
      };

      addConnection();

      // Terminal properties for types "1", "3" and "4"; for "3" the connection panel also listens
      // to terminal type changes made on that panel.
      if (t.equals("1") || t.equals("3") || t.equals("4")) {
         addTermProperties();

      		if (t.equals("3")) {
         		if (dptermprop != null)
           			dptermprop.addTerminalTypeListener(dpconn);
      		}

      }

      // File and data transfer nodes only for types "1" to "3" outside beans mode.
      if ((t.equals("1") || t.equals("2") || t.equals("3")) && !bIsBeansMode) {
         addRootFileTransfer();
		  	 addRootDataTransfer();
      }

      // Screen and its children for types "1" to "4" outside beans mode; this step also sets up
      // hostCodePages, dataFontName and the other data objects propertyChange reads.
      if ((t.equals("1") || t.equals("2") || t.equals("3") || t.equals("4")) && !bIsBeansMode) {
         addScreen();
      }
      // Both branches create dplanguage, which the listener registration and setMasterSlave below
      // use without a null check.
      if (!bIsBeansMode)
      	 addPreferences();
      else
      	 addLanguage();

      // Only type "3" gets the printer panel, and only type "3" reaches the prtvt call in
      // propertyChange.
      if (t.equals("3")) {
         addPrinter();
      }

      java.awt.Component treeScroller = new HScrollPane(tree,
         com.ibm.eNetwork.HOD.common.gui.HScrollPane.SCROLLBARS_AS_NEEDED);

      com.ibm.eNetwork.HOD.common.gui.HSplitPane splitPane =
         new HSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT, treeScroller, rightPane);
      // By JSplitPane rules a resize weight of 1.0 gives all extra width to the left component,
      // the tree scroller.
      splitPane.setResizeWeight(1.0);

      add(splitPane, BorderLayout.CENTER);

      // Must follow every add step, since done picks the default node from panelTable and expands
      // the whole tree.
      done();

      rightPane.show(showThis);
      // The language panel follows the host code page chosen on the connection panel.
      dpconn.addHostCodePagesListener(dplanguage);

      // Runs last because it calls setSlaves on panels created by the add steps above.
      setMasterSlave();
   }

   /**
    * Builds the Connection top-level node and hangs the connection-related panels under it.
    * Advanced goes to types "1", "2", "3", "5" and "6"; the associated printer to "1" or "2"
    * outside beans mode; backup server to every type; ENPTUI to "2" when isAcsPackage() is false;
    * proxy, SSL/TLS, SLP and Express Logon also depend on PkgCapability checks.
    */
   private void addConnection() {

      dpconn = new DataPanelConnection(sessionType, env, config, this, bIsBeansMode);
      dpconn.addKeyListener(this);
      label = env.nls("KEY_CONNECTION");
      node  = tree.addNode(null, label);
      // The same label keys both panelTable and rightPane; nodeSelected relies on that pairing, so
      // a panel must be filed under the exact label used for its node.
      panelTable.put(node, label);
      rightPane.add(label, dpconn);

      if (sessionType.equals("1")
         || sessionType.equals("5")
         || sessionType.equals("2")
         || sessionType.equals("6")
         || sessionType.equals("3"))
      {
         dpadvanced = new DataPanelAdvanced(sessionType, env);
         dpadvanced.addKeyListener(this);
         label       = env.nls("KEY_ADVANCED");
         childNode    = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dpadvanced);
      }

      if (sessionType.equals("1") && ! bIsBeansMode) {
         dpconassocprinter = new DataPanelConAssocPrinter(env,
         		config,this);
         dpconassocprinter.addKeyListener(this);
         label          = env.nls("KEY_ASSOCIATED_PRINTER");
         childNode       = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dpconassocprinter);

         // Tells the connection panel that an associated printer panel exists; both printer
         // variants make this call.
         dpconn.addAssocPrinter();

      }

      if (sessionType.equals("2") && ! bIsBeansMode) {
	 dp5250conassocprinter = new DataPanel5250ConAssocPrinter(env,
		 config,this);
         dp5250conassocprinter.addKeyListener(this);
         label          = env.nls("KEY_ASSOCIATED_PRINTER");
         childNode       = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dp5250conassocprinter);

         dpconn.addAssocPrinter();

      }

      // Built for every session type and mode, so it is never null after construction.
      dpbackupserver = new DataPanelBackupServer(sessionType,env);
      dpbackupserver.addKeyListener(this);
      label           = env.nls("KEY_BACKUP_SERVER");
      childNode        = tree.addNode(node, label);
      panelTable.put(childNode, label);
      rightPane.add(label, dpbackupserver);

      // Only session type "2" with isAcsPackage() false gets dpenptui; addScreen reads the unicode
      // data stream flag from it under exactly the same condition.
      if (sessionType.equals("2") && !BaseEnvironment.isAcsPackage())
      {
         dpenptui = new DataPanelENPTUI(env);
         dpenptui.addKeyListener(this);
         label        = env.nls("KEY_SESSION_ENPTUI");
         childNode     = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dpenptui);
      }

      if (PkgCapability.hasSupport(145))
      {
         dpproxy = new DataPanelProxy(sessionType,env);
         dpproxy.addKeyListener(this);
         label    = env.nls("KEY_PROXY_SERVER");
         childNode = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dpproxy);
      }

      // SSL/TLS needs capability 7 and any type but "4"; the security panel is handed the
      // connection panel's protocol choice, so both edit one shared value.
      if (PkgCapability.hasSupport(7) && !sessionType.equals("4")) {
         dpsecurity = new DataPanelSecurity(sessionType, env, config);
         dpsecurity.addKeyListener(this);
         label  = env.nls("KEY_SSL_TLS");
         childNode = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dpsecurity);
         dpsecurity.setDataChoiceProtocol(dpconn.getDataChoiceProtocol());
      }

      // SSH exists only for type "3"; the following block therefore runs only then and shares the
      // protocol choice in the same way.
      if ( sessionType.equals("3") ){
      	dpssh = new DataPanelSSH(sessionType, env, false);
      }

      if (dpssh != null) {
         dpssh.addKeyListener(this);
         label   = env.nls("KEY_SSH");
         childNode = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dpssh);
         dpssh.setDataChoiceProtocol(dpconn.getDataChoiceProtocol());
      }

    	// Once the protocol choice is shared with either panel it is set to "3" here, before any
    	// bean or properties are loaded into it.
    	if ((dpsecurity != null) || (dpssh != null)) {
    		dpconn.getDataChoiceProtocol().setValue("3");

    	}

      // SLP only for types "1", "2", "5" and "6" and only with capability 23; setMasterSlave uses
      // the same type test and checks for null.
      if (sessionType.equals("1")
         || sessionType.equals("2")
         || sessionType.equals("5")
         || sessionType.equals("6"))
      {
         if (PkgCapability.hasSupport(23)) {
            dpconSLP = new DataPanelConSLP(sessionType, env, config, this);
            dpconSLP.addKeyListener(this);
            label   = env.nls("KEY_SLP");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, label);
            rightPane.add(label, dpconSLP);
         }
      }

      // Express Logon for types "1" to "3" with capability 148, only when isAcsPackage() is false.
      if (((sessionType.equals("1") || (sessionType.equals("2"))) || (sessionType.equals("3"))) &&
      	PkgCapability.hasSupport(148) &&
      	!BaseEnvironment.isAcsPackage()) {

         dpsso = new DataPanelSSO(sessionType, env);
         dpsso.addKeyListener(this);
         label  = env.nls("KEY_EXPRESS_LOGON");
         childNode = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dpsso);
      }


   }

   /**
    * Outside beans mode builds Preferences with Start option and Language as children; in beans
    * mode builds only the Preferences node through the two-argument constructor. The constructor
    * calls this only outside beans mode.
    */
   public void addPreferences() {

      if (!bIsBeansMode){
		dppref = new DataPanelPreferences(sessionType, env, config, this, false);
		dppref.addKeyListener(this);
		label		= env.nls("KEY_PREFERENCES");
		node		= tree.addNode(null, label);
		panelTable.put(node, label);
		rightPane.add(label, dppref);

        // Add start option data panel
        dpso = new DataPanelStartOption(sessionType, env, config, this);
        dpso.addKeyListener(this);
        label           = env.nls("KEY_START_OPTION");
        childNode        = tree.addNode(node, label);
        panelTable.put(childNode, label);
        rightPane.add(label, dpso);
  		// end of start option data panel

		dplanguage = new DataPanelLanguageJava2(sessionType, env, config, this);
		dplanguage.addKeyListener(this);
		label = env.nls("KEY_LANGUAGE");
		childNode = tree.addNode(node, label);
		panelTable.put(childNode, label);
		rightPane.add(label, dplanguage);

	  }
      else {
	dppref = new DataPanelPreferences(sessionType, env);
	dppref.addKeyListener(this);
	label = env.nls("KEY_PREFERENCES");
	node = tree.addNode(null, label);
	panelTable.put(node, label);
	rightPane.add(label, dppref);
      }

   }


   /**
    * Files the language panel as its own top-level node; the constructor uses this in beans mode
    * instead of addPreferences.
    */
   public void addLanguage() {

      dplanguage = new DataPanelLanguageJava2(sessionType, env, config, this);
      dplanguage.addKeyListener(this);
      label = env.nls("KEY_LANGUAGE");
      node = tree.addNode(null, label);
      panelTable.put(node, label);
      rightPane.add(label, dplanguage);

   }

   /**
    * Terminal properties top node; type "1" adds Host graphics beneath it, and type "3" adds
    * History only with capability 22, which is why propertyChange repeats that capability check
    * before using dphistory.
    */
   private void addTermProperties() {

      dptermprop = new DataPanelTermProp(sessionType, env);
      dptermprop.addKeyListener(this);
      label 	  = env.nls("KEY_TERMINAL_PROPERTIES");
      node		  = tree.addNode(null, label);
      panelTable.put(node, label);
      rightPane.add(label, dptermprop);

      if (sessionType.equals("1")) {
         dphostgraphics = new DataPanelHostGraphics(env,config,this);
         dphostgraphics.addKeyListener(this);
         label		    = env.nls("KEY_SESSION_HOST_GRAPICS");
         childNode       = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dphostgraphics);
      }
      else {
         if (sessionType.equals("3") && PkgCapability.hasSupport(22)) {
            dphistory = new DataPanelHistory(env);
            dphistory.addKeyListener(this);
            label		   = env.nls("KEY_HISTORY");
            childNode	   = tree.addNode(node, label);
            panelTable.put(childNode, label);
            rightPane.add(label, dphistory);
         }

      }

   }

   /**
    * The panel is always built, registered for host code page changes and reached by the fan-out
    * methods, but its tree node and right-pane entry are added only when isAcsPackage() is false.
    */
   private void addRootFileTransfer() {

      dprftp = new DataPanelRootFileTransfer(sessionType, env, config, this);
      dprftp.addKeyListener(this);
      if (!Environment.isAcsPackage()) {
         label		    = env.nls("KEY_SESSION_FILE_TRANSFER");
         node			= tree.addNode(null, label);
         panelTable.put(node, label);
         rightPane.add(label, dprftp);
      }
		// Let the file transfer panel follow the host code page chosen on the connection panel
      if(dprftp != null)
       	dpconn.addHostCodePagesListener(dprftp);
    }

	/**
	 * Created only when data transfer defaults may be shown and isAcsPackage() is false; the panel
	 * is held only by the tree and right pane, not by a field, so setObject, setData and the
	 * property methods do not reach it.
	 */
	private void addRootDataTransfer() {

    if (Environment.canShowDataXferDefaults() && !Environment.isAcsPackage()) {
    	   DataPanelDataTransfer dptransfer = new DataPanelDataTransfer(env,config,this);
    	   dptransfer.addKeyListener(this);
    	   label			= env.nls("KEY_SESSION_DATA_TRANSFER");
    	   node				= tree.addNode(null, label);
    	   panelTable.put(node, label);
    	   rightPane.add(label, dptransfer);
	  }

	}

   // help context of the selected panel, for online help
   public int getHelpContext() {
      // Stays 0, equal to HID_CONNECTION, until nodeSelected matches a label.
      return iHelpContext;
   }

   /**
    * Builds Screen, its Screen font child and, for types "1" to "3" outside beans mode, Screen
    * print; it also picks the data objects that propertyChange works on and registers this on
    * them. dpconn, and for type "2" with isAcsPackage() false also dpenptui, must exist already.
    */
   public void addScreen() {

      if (!bIsBeansMode)
      	dpscreen = new DataPanelScreen(sessionType, env, config,this);
      else
      	dpscreen = new DataPanelScreen(sessionType, env);
      dpscreen.addKeyListener(this);
      label = env.nls("KEY_SCREEN");
      node  = tree.addNode(null, label);
      panelTable.put(node, label);
      rightPane.add(label, dpscreen);

      // The font panel follows the connection panel's host code page, like the language and file
      // transfer panels.
      dpsf = new DataPanelScreenFont(env,config);
   	dpconn.addHostCodePagesListener(dpsf);

      dpsf.addKeyListener(this);
      dpsf.setSlaves();
      label = env.nls("KEY_SCREEN_FONT");
      childNode = tree.addNode(node, label);
      panelTable.put(childNode, label);
      rightPane.add(label, dpsf);

      // Changes to the fixed-font flag reach propertyChange under the name fixedFontSize.
      isFixedFont = (DataBoolean)dpsf.getDataObject("fixedFontSize");
      if(isFixedFont != null)
	  	  isFixedFont.addPropertyChangeListener(this);

	  // use the gateway code page for the host code page for Gateway to CICS
	  if(sessionType.equals("4"))
	     hostCodePages = (DataChoice)dpconn.getDataObject("CICSGWCodePage");
	  else
	     hostCodePages = (DataChoice)dpconn.getDataObject("codePage");

	  if (sessionType.equals("5") || sessionType.equals("6")) {
		  // nothing to do for these session types
	  } else {
	  // Registers this for host code page changes; propertyChange treats events named codePage or
	  // CICSGWCodePage as a new code page. Types "5" and "6" skip this, and dataFontName stays
	  // null for them.
	  dpconn.addHostCodePagesListener(this);
      dataFontName   = (DataChoice)dpsf.getDataObject("fontName");
      if (sessionType.equals("2")){
		  useGUIEmulation = (DataChoice) dpscreen.getDataObject("guiEmulation");
          if (BaseEnvironment.isAcsPackage())
          	  isUnicodeDataStream =  (DataBoolean) dpconn.getDataObject("unicodeDataStreamEnabled");
          else
          	  isUnicodeDataStream =  (DataBoolean) dpenptui.getDataObject("unicodeDataStreamEnabled");
      }
	  }

      // For type "2", GUI emulation and unicode stream changes are also routed to propertyChange,
      // which then uses both objects together with dataFontName.
      if (sessionType.equals("2")){
		  useGUIEmulation = (DataChoice) dpscreen.getDataObject("guiEmulation");
          if (useGUIEmulation != null)
			  useGUIEmulation.addPropertyChangeListener(this);
          if (BaseEnvironment.isAcsPackage())
          	  isUnicodeDataStream =  (DataBoolean) dpconn.getDataObject("unicodeDataStreamEnabled");
          else
          	  isUnicodeDataStream =  (DataBoolean) dpenptui.getDataObject("unicodeDataStreamEnabled");
          if (isUnicodeDataStream != null){
		      isUnicodeDataStream.addPropertyChangeListener(this);
              dataFontName   = (DataChoice)dpsf.getDataObject("fontName");
          }
	  }


      // node still refers to the Screen node here, so Screen print lands beside Screen font.
      if ((sessionType.equals("1") || sessionType.equals("2") || sessionType.equals("3"))
      	   && !bIsBeansMode) {
         dpsp = new DataPanelScreenPrint(env,config);
         dpsp.addKeyListener(this);
         label	  = env.nls("KEY_SCREEN_PRINT");
         childNode = tree.addNode(node, label);
         panelTable.put(childNode, label);
         rightPane.add(label, dpsp);
      }

      // In beans mode the tree is expanded and refreshed here so the nodes just added are shown.
      if (bIsBeansMode){
		  tree.expandAll();
		  tree.updateUI();
      }
   }

   /**
    * Printer top-level node; the constructor calls this for type "3" only.
    */
   public void addPrinter() {

      prtvt = new DataPanelHPrint(sessionType, env, this);
      prtvt.addKeyListener(this);
      label = env.nls("KEY_PRINTER");
      node  = tree.addNode(null, label);
      panelTable.put(node, label);
      rightPane.add(label, prtvt);

   }

   /**
    * Calls setSlaves on the panels that exist for this session type; the type tests mirror the add
    * steps, so dp0, dp1 and, for types "1" to "4" outside beans mode, dp3 are non-null when
    * reached.
    */
   private void setMasterSlave() {
      DataPanelConnection    dp0 = (DataPanelConnection) getDataPanelConnection();
      DataPanelLanguageJava2 dp1 = (DataPanelLanguageJava2) getDataPanelLanguage();
      dp0.setSlaves();
      dp1.setSlaves();

      if (sessionType.equals("1")
      || sessionType.equals("2")
      || sessionType.equals("5")
      || sessionType.equals("6"))
      {
         DataPanelConSLP dp2 = (DataPanelConSLP) getDataPanelConSLP();
         // the SLP panel only exists when the package supports SLP
         if (dp2 != null)
            dp2.setSlaves();
      }

        if ((sessionType.equals("1") || sessionType.equals("2") || sessionType.equals("3") || sessionType.equals("4")) &&
      	!bIsBeansMode) {
         DataPanelScreen        dp3 = (DataPanelScreen) getDataPanelScreen();
         dp3.setSlaves();
      }

   }



   /**
    * Finishes the tree once all nodes are in: the root is hidden while handles are shown, so each
    * top-level panel appears as its own root, and everything starts expanded.
    */
   public void done() {

      tree.done();
      tree.setDefaultNode(panelTable, showThis);
      tree.setRootVisible(false);
      tree.setShowsRootHandles(true);
      tree.expandAll();
      tree.updateUI();
   }

   /**
    * Works in two passes: first every existing panel's bean field is set, then each panel's
    * setObject runs, so while any one panel loads, the others already hold obj; propertyChange
    * reads dpsf.bean, which is already set if a load fires a code page change.
    */
   public void setObject(Object obj) {

      dpconn.bean  = obj;
      if (prtvt != null)
     	 prtvt.bean = obj;
      if (dpproxy != null)
      	dpproxy.bean = obj;
      if (dpscreen != null)
      	dpscreen.bean = obj;
      if (dpsecurity != null)
        dpsecurity.bean = obj;
      if (dpssh != null)
        dpssh.bean = obj;
      if (dpconassocprinter != null)
          dpconassocprinter.bean = obj;
       if (dp5250conassocprinter != null)
	 	 dp5250conassocprinter.bean = obj;
       if (dpconSLP != null)
          dpconSLP.bean = obj;
      if (dpsso != null)
         dpsso.bean = obj;
      if (dptermprop != null)
         dptermprop.bean = obj;
       if (dphostgraphics != null)
          dphostgraphics.bean = obj;
       if (dprftp != null)
          dprftp.bean = obj;
       if (dpsp != null)
       		dpsp.bean = obj;
       if (dpsf != null)
       		dpsf.bean = obj;
       if (dppref != null)
       		dppref.bean = obj;
       if (dpso != null)
           dpso.bean = obj;
       if (dpenptui != null)
       		dpenptui.bean = obj;
       if (dphistory != null)
       		dphistory.bean = obj;
       // The language panel takes the bean through setBean rather than through its field.
       dplanguage.setBean(obj);
      dpconn.setObject(obj);
      if (prtvt != null)
     	 prtvt.setObject(obj);
      if (dpproxy != null)
      	dpproxy.setObject(obj);
      if (dpscreen != null)
        dpscreen.setObject(obj);
      if (dpsecurity!= null)
        dpsecurity.setObject(obj);
      dplanguage.setObject(obj);
      if (dpssh != null)
        dpssh.setObject(obj);
      if (dpconassocprinter != null)
          dpconassocprinter.setObject(obj);
      if (dp5250conassocprinter != null)
	 	 dp5250conassocprinter.setObject(obj);
       if (dpconSLP != null)
          dpconSLP.setObject(obj);
       if (dpsso != null)
          dpsso.setObject(obj);
       if (dptermprop != null)
          dptermprop.setObject(obj);
       if (dphostgraphics != null)
          dphostgraphics.setObject(obj);
       if (dprftp != null)
          dprftp.setObject(obj);
       if (dpsp != null)
       		dpsp.setObject(obj);
       if (dpsf != null)
       		dpsf.setObject(obj);
       if (dppref != null)
       		dppref.setObject(obj);
       if (dpso != null)
       		dpso.setObject(obj);
       if (dpenptui != null)
       		dpenptui.setObject(obj);
       if (dphistory != null)
       		dphistory.setObject(obj);
    if (dpadvanced != null)
  		dpadvanced.setObject(obj);
   }

   /**
    * Pushes each existing panel's edited values through its setData; a PropertyVetoException from
    * any panel ends the call and leaves the panels after it untouched.
    */
   public void setData() throws java.beans.PropertyVetoException {

      dpconn.setData();
      if(dpadvanced != null)
	      dpadvanced.setData();
      if (prtvt != null)
     	 prtvt.setData();
      if (dpproxy != null)
      	dpproxy.setData();
      if (dpscreen != null)
      	dpscreen.setData();
      if (dpsecurity != null)
        dpsecurity.setData();
      dplanguage.setData();
      if (dpssh != null)
        dpssh.setData();
      if (dpbackupserver != null)
        dpbackupserver.setData();
      if (dpconassocprinter != null)
          dpconassocprinter.setData();
       if (dp5250conassocprinter != null)
	 	 dp5250conassocprinter.setData();
       if (dpconSLP != null)
          dpconSLP.setData();
       if (dpsso != null)
          dpsso.setData();
       if (dptermprop != null)
          dptermprop.setData();
       if (dphostgraphics != null)
          dphostgraphics.setData();
       if (dprftp != null)
          dprftp.setData();
       if (dpsp != null)
       		dpsp.setData();
       if (dpsf != null)
       		dpsf.setData();
       if (dppref != null)
       		dppref.setData();
       if (dpso != null)
       		dpso.setData();
       if (dpenptui != null)
       		dpenptui.setData();
       if (dphistory != null)
       		dphistory.setData();
      }

   /**
    * Keeps sp and hands it to every existing panel. For example, sp with fixedFontSize "true" and
    * a known host code page first narrows dataFontName to fixed fonts, which happens before
    * dpsf.setProperties further down applies the stored font name; "false" or a missing key leaves
    * the list alone.
    */
   public void setProperties(Properties sp) {

      this.properties	= sp;
      dpconn.setProperties(sp);
      if(dpadvanced != null)
	     dpadvanced.setProperties(sp);
      if (prtvt != null) {
      	prtvt.setProperties(sp);
      }
      if (dpscreen != null) {
      	// Boolean.valueOf ignores case, so "TRUE" also counts as true here.
      	String st = sp.getProperty("fixedFontSize");
		if(st!=null){
			if( Boolean.valueOf(st).booleanValue() ){
				if((dataFontName != null) && (hostCodePages != null))
					dataFontName.loadList(Screen.listFixedFonts(hostCodePages.getValue()));
  			}
  		}
      	dpscreen.setProperties(sp);
      }
      if (dpsecurity != null) {
      	dpsecurity.setProperties(sp);
      }
      dplanguage.setProperties(sp);
      if (dpproxy != null) {
      	dpproxy.setProperties(sp);
      }
      if (dpssh != null) {
        dpssh.setProperties(sp);
      }
      if (dpbackupserver != null) {
        dpbackupserver.setProperties(sp);
      }
      if (dpconassocprinter != null) {
          dpconassocprinter.setProperties(sp);
      }
      if (dp5250conassocprinter != null) {
	 	 dp5250conassocprinter.setProperties(sp);
      }
      if (dpconSLP != null) {
          dpconSLP.setProperties(sp);
      }
      if (dpsso != null) {
          dpsso.setProperties(sp);
      }
      if (dptermprop != null) {
          dptermprop.setProperties(sp);
      }
      if (dphostgraphics != null) {
          dphostgraphics.setProperties(sp);
      }
      if (dprftp != null) {
          dprftp.setProperties(sp);
      }
      if (dpsp != null) {
      	dpsp.setProperties(sp);
      }
      if (dpsf != null) {
      	dpsf.setProperties(sp);
      }
      if (dppref != null) {
      	dppref.setProperties(sp);
      }
      if (dpso != null) {
      	dpso.setProperties(sp);
      }
      if (dpenptui != null) {
      	dpenptui.setProperties(sp);
      }
      if (dphistory != null) {
      	dphistory.setProperties(sp);
      }

   }

   /**
    * Calls getProperties on every existing panel, then returns the object stored by setProperties
    * rather than building a new one.
    */
   public Properties getProperties() {

      dpconn.getProperties();
      if(dpadvanced != null)
	      dpadvanced.getProperties();
      if (prtvt != null) {
        prtvt.getProperties();
      }
      if (dpproxy != null) {
       dpproxy.getProperties();
      }
      if (dpscreen != null) {
        dpscreen.getProperties();
      }
      if (dpsecurity != null) {
      	dpsecurity.getProperties();
      }
      dplanguage.getProperties();
      if (dpssh != null) {
        dpssh.getProperties();
      }
      if (dpbackupserver != null) {
        dpbackupserver.getProperties();
      }
      if (dpconassocprinter != null) {
          dpconassocprinter.getProperties();
      }
      if (dp5250conassocprinter != null) {
	 	 dp5250conassocprinter.getProperties();
      }
      if (dpconSLP != null) {
          dpconSLP.getProperties();
      }
      if (dpsso != null) {
          dpsso.getProperties();
      }
      if (dptermprop != null)
          dptermprop.getProperties();
      if (dphostgraphics != null)
          dphostgraphics.getProperties();
      if (dprftp != null)
          dprftp.getProperties();
      if (dpsp != null)
        dpsp.getProperties();
      if (dpsf != null)
        dpsf.getProperties();
      if (dppref != null)
        dppref.getProperties();
      if (dpso != null)
        dpso.getProperties();
      if (dpenptui != null)
        dpenptui.getProperties();
      if (dphistory != null)
        dphistory.getProperties();
      return properties;
   }

   /**
    * Each getter returns the panel field as is, null when the add step for it did not run.
    */
   public DataPanel getDataPanelSecurity()
   {
      return dpsecurity;
   }

   public DataPanel getDataPanelScreen()
   {
      return dpscreen;
   }

   public DataPanel getDataPanelConnection()
   {
      return dpconn;
   }

   public DataPanel getDataPanelAdvanced()
   {
      return dpadvanced;
   }

   public DataPanel getDataPanelLanguage()
   {
      return dplanguage;
   }
   public DataPanel getDataPanelHPrint()
   {
      return prtvt;
   }
   public DataPanel getDataPanelConAssocPrinter()
   {
      return dpconassocprinter;
   }
   public DataPanel getDataPanel5250ConAssocPrinter()
   {
      return dp5250conassocprinter;
   }
   public DataPanel getDataPanelConSLP()
   {
      return dpconSLP;
   }
   public DataPanel getDataPanelSSO()
   {
      return dpsso;
   }
   public DataPanel getDataPanelTermProp()
   {
      return dptermprop;
   }
   public DataPanel getDataPanelHostGraphics()
   {
      return dphostgraphics;
   }
   public DataPanel getDataPanelRootFileTransfer()
   {
      return dprftp;
   }
   public DataPanel getDataPanelScreenPrint()
   {
      return dpsp;
   }
   public DataPanel getDataPanelScreenFont()
   {
      return dpsf;
   }
   public DataPanel getDataPanelPreferences()
   {
      return dppref;
   }
   public DataPanel getDataPanelStartOptions()
   {
      return dpso;
   }
   public DataPanel getDataPanelENPTUI()
   {
      return dpenptui;
   }
   public DataPanel getDataPanelHistory()
   {
      return dphistory;
   }
   public DataPanel getDataPanelBackupServer()
   {
      return dpbackupserver;
   }
   public DataPanel getDataPanelSSH()
   {
      return dpssh;
   }

   /**
    * Strips settings for console use: eight connection child nodes leave the tree model, quick
    * connect visibility leaves preferences, and six fields leave the connection panel. dppref must
    * exist, which holds only outside beans mode.
    */
   public void setAcsConsoleMode() throws Throwable {

      DefaultTreeModel dtm = (DefaultTreeModel)tree.getModel();

      removeNodeNow(dtm, "KEY_ADVANCED");
      removeNodeNow(dtm, "KEY_ASSOCIATED_PRINTER");
      removeNodeNow(dtm, "KEY_BACKUP_SERVER");
      removeNodeNow(dtm, "KEY_SESSION_ENPTUI");
      removeNodeNow(dtm, "KEY_PROXY_SERVER");
      removeNodeNow(dtm, "KEY_SSL_TLS");
      removeNodeNow(dtm, "KEY_SLP");
      removeNodeNow(dtm, "KEY_EXPRESS_LOGON");

      // Acts only when the preferences panel's first child is a DataPanelPreferencesPane.
      Component comp = dppref.getComponent(0);
      if (comp instanceof DataPanelPreferencesPane) {
         DataPanelPreferencesPane pref = (DataPanelPreferencesPane)comp;
         Data obj = pref.getDataObject("quickConnectVisible");
         if (obj != null)
            pref.removeData(obj);
      }

      // Each field is found by name on the connection panel and removed from it.
      dpconn.removeData(dpconn.getDataObject("host"));
      dpconn.removeData(dpconn.getDataObject("port"));
      dpconn.removeData(dpconn.getDataObject("protocol"));
      dpconn.removeData(dpconn.getDataObject("workstationID"));
      dpconn.removeData(dpconn.getDataObject("autoConnect"));
      dpconn.removeData(dpconn.getDataObject("autoReconnect"));
   }


   /**
    * Finds the node by its localized label through panelTable and removes it from the model; its
    * panelTable and rightPane entries stay in place.
    */
   private void removeNodeNow(DefaultTreeModel dtm, String s) {
      try {
         dtm.removeNodeFromParent(tree.getNode(panelTable, env.nls(s)));
      }
      catch (NullPointerException e) {
         // the node is not in the tree
      }
   }

   /**
    * Looks up the label filed for the node, sets iHelpContext to the matching HID_ id and shows
    * that panel. A label matching none of the keys still shows its panel and keeps the previous
    * help id.
    */
   public void nodeSelected(HTreeNode node) {

      if (node == null)
         return;

      // null for nodes not in panelTable, such as the hidden root, which then change nothing.
      String sel = (String) panelTable.get(node);

      if ( sel != null)
      {
	     // Connection is tested in a separate if, ahead of the else-if chain; every comparison
	     // ignores case.
	     if (sel.equalsIgnoreCase(env.nls("KEY_CONNECTION")) ) {

	        iHelpContext = HID_CONNECTION;

	     }

		 if ( sel.equalsIgnoreCase(env.nls("KEY_ADVANCED")) ) {
		    iHelpContext = HID_ADVANCED;
		 }
	     else if ( sel.equalsIgnoreCase(env.nls("KEY_BACKUP_SERVER")) ) {

            iHelpContext = HID_BACKUP_SERVER;

         }

         else if ( sel.equalsIgnoreCase(env.nls("KEY_ASSOCIATED_PRINTER")) )
	    {
            iHelpContext = HID_ASSOCIATED_PRINTER;
         }

         else if ( sel.equalsIgnoreCase(env.nls("KEY_SESSION_ENPTUI")) )
	     {
            iHelpContext = HID_SESSION_ENPTUI;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_PROXY_SERVER")) )
	     {
            iHelpContext = HID_PROXY_SERVER;
         }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_SSL_TLS")) )
	     {
	        // On SSL/TLS, getdph() is made visible only when the shared protocol choice is not
	        // SSL, and the security panel is sent a synthetic focus-gained event.
	        dpsecurity.getdph().setVisible(!dpsecurity.getDataChoiceProtocol().isSSL());
	        dpsecurity.focusGained(new java.awt.event.FocusEvent(this, java.awt.event.FocusEvent.FOCUS_GAINED));
            iHelpContext = HID_SSL_TLS;
         }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_SSH")) )
	     {
            iHelpContext = HID_SSH;
	     }
	     else if ( sel.equalsIgnoreCase(env.nls("KEY_SLP")) )
	     {
            iHelpContext = HID_SLP;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_EXPRESS_LOGON")) )
	     {
            iHelpContext = HID_SSO;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_PREFERENCES")) )
	     {

            iHelpContext = HID_PREFERENCES;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_START_OPTION")) )
	     {
            iHelpContext = HID_START_OPTION;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_LANGUAGE")) )
	     {
	     	// For type "3" outside beans mode, a BIDI host code page sends the language panel a
	     	// synthetic focus-gained event; hostCodePages is set on that path because addScreen
	     	// always runs for type "3" outside beans mode.
	     	if (sessionType.equals("3") && !bIsBeansMode)
	        	if (CodePage.isBIDICodePage(hostCodePages.getValue()))
         		dplanguage.focusGained(new java.awt.event.FocusEvent(this,
													FocusEvent.FOCUS_GAINED));
            iHelpContext = HID_LANGUAGE;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_TERMINAL_PROPERTIES")) )
	     {
            iHelpContext = HID_TERMINAL_PROPERTIES;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_SESSION_HOST_GRAPICS")) )
	     {
	        iHelpContext = HID_SESSION_HOST_GRAPICS ;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_HISTORY")) )
	     {
	        iHelpContext = HID_HISTORY ;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_SESSION_FILE_TRANSFER")) )
	     {
	        iHelpContext = HID_SESSION_FILE_TRANSFER ;

	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_SCREEN")) )
	     {
	        iHelpContext = HID_SCREEN ;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_SCREEN_FONT")) )
	     {
	        iHelpContext = HID_SCREEN_FONT ;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_SCREEN_PRINT")) )
	     {
         	iHelpContext = HID_SCREEN_PRINT ;
	     }
         else if ( sel.equalsIgnoreCase(env.nls("KEY_PRINTER")) )
	     {
	        iHelpContext = HID_PRINTER ;
	     }
	     else if ( sel.equalsIgnoreCase(env.nls("KEY_SESSION_DATA_TRANSFER")) )
	     {
	        iHelpContext = HID_SESSION_DATA_TRANSFER;
	     }
		 // The panel is shown whichever help id was chosen.
		 rightPane.show(sel);
      }
   }


   /**
    * Handles events named fixedFontSize, codePage, CICSGWCodePage, guiEmulation and
    * unicodeDataStreamEnabled. The local hostCodePage becomes non-null only after fixedFontSize is
    * switched off on a non-BIDI code page; otherwise the new code page comes from the event value.
    */
   public void propertyChange(java.beans.PropertyChangeEvent e){

      String hostCodePage = null;

      // Fixed-font toggle: on a BIDI code page, with the font panel's code page set to "unicode",
      // the list becomes the BIDI font names; on other code pages, turning it on loads fixed fonts
      // and returns, and turning it off falls through with the current host code page.
      if(e.getPropertyName().equals("fixedFontSize")){

      if(CodePage.isBIDICodePage(hostCodePages.getValue())){
      	if((dpsf != null) && (dpsf.getCodepages() != null) && dpsf.getCodepages().getValue().equals("unicode")){
			dataFontName.loadList(Screen.listBidiFontNames(hostCodePages.getValue()));
		}
      }
      else{
	  		// When isAcsPackage() is true the list is left unchanged, but the method still returns
	  		// here.
	  		if( (isFixedFont != null) && Boolean.valueOf(isFixedFont.getValue()).booleanValue()){
		         if(!BaseEnvironment.isAcsPackage())
	      		 	dataFontName.loadList(Screen.listFixedFonts(hostCodePages.getValue()));

	    		 return;
	  	     }
		         else
					  hostCodePage = hostCodePages.getValue();
	  		}
		}
		// Events other than code page changes end in this block unless fixedFontSize supplied a
		// code page, so guiEmulation, unicodeDataStreamEnabled and a BIDI fixed-font toggle all
		// return below.
		if( ( (hostCodePage == null) && !e.getPropertyName().equals("codePage") ) &&
			  !e.getPropertyName().equals("CICSGWCodePage") ) {

      // Type "2": with GUI emulation "true" or "admin" on a Hebrew or Arabic code page the unicode
      // stream is forced off and disabled; switching GUI emulation to any other value enables it
      // again.
      if (sessionType.equals("2") && e.getPropertyName().equals("guiEmulation")){

      	String hostCodePageLocal = hostCodePage;
      	if (hostCodePageLocal == null)
      		hostCodePageLocal = hostCodePages.getValue();
      	// For example, "admin" on a code page that is neither Hebrew nor Arabic changes nothing,
      	// and the flag keeps its current enabled state.
      	if((useGUIEmulation.getValue().equals("true") || useGUIEmulation.getValue().equals("admin"))){
   	      if(CodePage.isHEBREWCodePage(hostCodePageLocal) || CodePage.isARABICCodePage(hostCodePageLocal)){
         	 isUnicodeDataStream.setValue("false");
         	 this.isUnicodeDataStream.setEnabled(false);
		  }
		}
		else{
         	this.isUnicodeDataStream.setEnabled(true);
		}
      }
      // Type "2" unicode toggle: turning it off selects HEB3270 or ARB3270 for Hebrew or Arabic
      // code pages, turning it on selects Monospaced for either; other code pages keep their font.
      if (sessionType.equals("2") && e.getPropertyName().equals("unicodeDataStreamEnabled")){
      	String hostCodePageLocal = hostCodePage;
      	if (hostCodePageLocal == null)
      		hostCodePageLocal = hostCodePages.getValue();

      	// Boolean.valueOf treats a null new value as false.
      	if(!Boolean.valueOf((String)e.getNewValue()).booleanValue()){
	      	if(CodePage.isHEBREWCodePage(hostCodePageLocal))
	     	    this.dataFontName.setValue("HEB3270");
		    else if( CodePage.isARABICCodePage(hostCodePageLocal) )
  		        this.dataFontName.setValue("ARB3270");
         }
	     else{
			 if( CodePage.isARABICCodePage(hostCodePageLocal) || (CodePage.isHEBREWCodePage(hostCodePageLocal)))
			     this.dataFontName.setValue("Monospaced");

	     }
      }

	  return;
	}

	// With fixed fonts on, a new code page only reloads the fixed-font list from the event value
	// and keeps whatever font name the choice then holds.
	if( (isFixedFont != null) && Boolean.valueOf(isFixedFont.getValue()).booleanValue() ){
		dataFontName.loadList(Screen.listFixedFonts((String)e.getNewValue()));
		return;
	}

	// font name currently configured, either from the bean or from the panel
	String fontName;
	// The stored font name comes from the attached bean's properties when there is a bean, and
	// from the current choice otherwise; it is read before the list is reloaded below.
	if (dpsf.bean != null) {
		Properties beanProps;
		if (dpsf.bean instanceof HODBean)
			beanProps = ((HODBean)dpsf.bean).getProperties();
		else
			beanProps = ((HODPanelBean)dpsf.bean).getProperties();
		fontName = (beanProps != null) ? beanProps.getProperty("fontName") : "";
	}
	else
		fontName = dataFontName.getValue();

	if (hostCodePage == null)
		hostCodePage = (String)e.getNewValue();

	// For example, a Hebrew code page reloads the list and selects HEB3270, while a code page
	// outside the five scripts tested here reselects the stored font name from the new list.
	dataFontName.loadList(Screen.listFontNames(hostCodePage));
	if(CodePage.isHEBREWCodePage(hostCodePage))
		dataFontName.setValue("HEB3270");
	else if(CodePage.isARABICCodePage(hostCodePage))
		dataFontName.setValue("ARB3270");
	else if(CodePage.isTHAICodePage(hostCodePage))
		dataFontName.setValue("THA3270");
	else if(CodePage.isVietnamCodePage(hostCodePage))
		dataFontName.setValue("IBM3270 - 1258");
	else if(CodePage.isLaoCodePage(hostCodePage))
		dataFontName.setValue("Khamla");
	else
		dataFontName.setValue(fontName);


	// The same GUI emulation rule as above, applied now for the new code page.
	if( sessionType.equals("2") && (useGUIEmulation != null)){
		if((useGUIEmulation.getValue().equals("true") || useGUIEmulation.getValue().equals("admin"))){
			//ARB and HEB --> Do not use GUI Emulation, and they cannot have unicode stream
	        if(CodePage.isARABICCodePage(hostCodePage) || CodePage.isHEBREWCodePage(hostCodePage)){
				isUnicodeDataStream.setValue("false");
				isUnicodeDataStream.setEnabled(false);
			}
			else
				isUnicodeDataStream.setEnabled(true);
		}
		else
			isUnicodeDataStream.setEnabled(true);
	}

	// A unicode stream still on with a Hebrew or Arabic page replaces the HEB3270 or ARB3270
	// choice with Monospaced; so type "2", Hebrew, GUI emulation "false" and unicode on ends with
	// Monospaced and the flag enabled.
	if( sessionType.equals("2") && (isUnicodeDataStream != null)){
	     if(Boolean.valueOf(isUnicodeDataStream.getValue()).booleanValue())
	          if(CodePage.isARABICCodePage(hostCodePage) || CodePage.isHEBREWCodePage(hostCodePage))
	               dataFontName.setValue("Monospaced");
	}

	// Type "3": the display text type follows the code page, VISUAL_DISP for Hebrew and
	// LOGICAL_DISP for any other, History is switched on when that panel exists, and the printer
	// panel is told about Hebrew or Arabic pages.
	if(sessionType.equals("3")){
		if (dplanguage!=null){
			Data textType= dplanguage.getDataObject("textTypeDisp");
			if(CodePage.isHEBREWCodePage(hostCodePage)){
				textType.setValue("VISUAL_DISP");
			}
			else{
				textType.setValue("LOGICAL_DISP");
			}
		}

		if (PkgCapability.hasSupport(22))
			dphistory.getDataObject("History").setValue("true");

		// Hebrew gives 9, Arabic 8, and any other code page 0, which skips the printer call; the
		// Arabic test runs last, so it wins if both match.
		int newSize = 0;
		if(CodePage.isHEBREWCodePage(hostCodePage))
			newSize = 9;
		if( CodePage.isARABICCodePage(hostCodePage) )
			newSize = 8;

		if( newSize != 0 )
			prtvt.adjustForHostCodePageChange(hostCodePage, newSize);

		Data ata = dplanguage.getDataObject("smartOrdering");
		Data sag = dplanguage.getDataObject("showTextAttributesEnabled");
		if (CodePage.isBIDICodePage(hostCodePage)) {
			Data textType= dplanguage.getDataObject("textTypeDisp");
			Data orderType= dplanguage.getDataObject("smartOrdering");

			if (textType.getValue() == "VISUAL_DISP") {
				ata.setEnabled(false);
				sag.setEnabled(false);
			} else {
				ata.setEnabled(true);
				if (orderType.getValue() == "SMART_ORDERING_OFF")
					sag.setEnabled(false);
				else
					sag.setEnabled(true);
			}
		} else {
			// Non-BIDI code pages disable both smart ordering and showing text attributes.
			ata.setEnabled(false);
			sag.setEnabled(false);
		}
	}

}


/**
 * Typed and released keys are ignored; only keyPressed acts.
 */
public void keyTyped(KeyEvent e) {
   return;
}

/**
 * Enter in any sub-panel is re-posted as a new KEY_PRESSED event with this panel as source and
 * passed through processEvent, which in AWT hands key events to the listeners registered on this
 * panel; other keys are dropped.
 */
public void keyPressed(KeyEvent e)
{
   if (e.getKeyCode() == KeyEvent.VK_ENTER)
   {
      // Timestamp and modifiers are 0, and the original event is left as it was.
      processEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0,0,KeyEvent.VK_ENTER));
   }

}

public void keyReleased(KeyEvent e) {

   return;
 }
}
