/*
 * Builds the settings editor for a host printer session: a tree of section labels on the left and
 * a card-style right pane with one data panel per section. It then passes every load, save and
 * lookup out to whichever panels were built. The constructor picks the layout once. Session type
 * "6" gives the 5250 set: connection with its children including the OS400 options, preferences,
 * printer setup and an optional page setup. Any other type gives the 3270 set: connection,
 * preferences or language, printer, and page setup. Each add method creates a panel, makes this
 * object its key listener, adds a tree node, and stores the node with its label in panelTable
 * while adding the panel to the right pane under that same label. This lets nodeSelected map a
 * clicked node back to its card and help id.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODRightPane;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HTree;
import com.ibm.eNetwork.HOD.common.gui.HTreeListener;
import com.ibm.eNetwork.HOD.common.gui.HTreeNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * DataPanelHPrintSession class
 * Creates an object with all data panels for a Host Printer session.
 * This contains Connection, Printer, PageSetup and Language.
 */

public class DataPanelHPrintSession
    extends DataPanel
    implements HTreeListener, PropertyChangeListener
{
    /**
     * Always built by addConnection, so setData, setProperties, getProperties and getDataObject
     * call it without a null check; the security and language panels also take its protocol choice
     * and host code page notifications.
     */
    private DataPanelConnection dpconn;
    public DataPanelAdvanced dpadvanced;
    public DataPanelProxy dpproxy;
    private DataPanelSecurity dpsecurity;
    /**
     * Only created in the 3270 layout, so callers guard it with !is5250Printer rather than a null
     * test.
     */
    private DataPanelHPrint dpHPrint; // 3270 host printer
    /**
     * Built for every 3270 session, either under Preferences or as a top-level node in beans mode;
     * for 5250 it is built only outside beans mode when isAcsPackage is true.
     */
    private DataPanelLanguageJava2 dplanguage;
    /**
     * Only created for 5250 sessions when isAcsPackage is true; every use is null-guarded.
     */
    private DataPanel5250PageSetup dp5250PageSetup;
    /**
     * Holds the 5250 printer setup panel or, for 3270 sessions, the page setup panel; both layouts
     * create it, so it is used without null checks.
     */
    private HPrintPanel hPrintPanel;

    public DataPanelConSLP dpconSLP;

    public DataPanelPreferences dppref;
    public DataPanelStartOption dpso;
    public DataPanel5250PrtOS400 dpOS400;
    public DataPanelBackupServer dpbackupserver;

    /**
     * Fixed in the constructor; it decides which panels exist and which calls skip the 3270-only
     * panels.
     */
    private boolean is5250Printer = false;
    private String sessionType = "";

    private Config config = null;
    /**
     * Card container: each panel is added under its localized label and later shown by that same
     * label.
     */
    private HODRightPane rightPane = new HODRightPane();
    /**
     * Maps each tree node to the label its panel was added under in rightPane; nodeSelected reads
     * it back to pick the card and help id.
     */
    private Hashtable panelTable = new Hashtable();
    /**
     * Scratch slots reused by the add methods: node holds the current top-level node, so each
     * child block must come right after its parent's addNode call to attach under it.
     */
    private HTreeNode node = null, childNode = null;

    private HTree tree;
    /**
     * Scratch holder for the label of the panel being added, overwritten by every add block.
     */
    private String label;
    private String showThis = "";

    /**
     * Beans mode drops the Preferences branch from both layouts and, for 3270, puts Language at
     * top level instead.
     */
    private boolean bIsBeansMode = false;

    /**
     * Help id of the last selected section, one of the HID_HP_ values; starts equal to
     * HID_HP_CONNECTION until a node is picked.
     */
    private int iHelpContext = 0;

    /**
     * Help ids returned by getHelpContext, chosen in nodeSelected from the label of the selected
     * node.
     */
    public static final int HID_HP_CONNECTION = 0;
    public static final int HID_HP_SESSION_OS400 = 1;
    public static final int HID_HP_BACKUP_SERVER = 2;
    public static final int HID_HP_PROXY_SERVER = 3;
    public static final int HID_HP_SSL_TLS = 4;
    public static final int HID_HP_SLP = 5;
    public static final int HID_HP_PREFERENCES = 6;
    public static final int HID_HP_START_OPTION = 7;
    public static final int HID_HP_LANGUAGE = 8;
    public static final int HID_HP_PRINTER = 9;
    public static final int HID_HP_PAGE_SETUP = 10;
    public static final int HID_HP_ADVANCED = 11;

    /**
     * Tree nodes appear in the order addNode is called, so the panels are built in display order.
     * addConnection must run first because it creates dpconn, which the language wrapper registers
     * with for host code page changes, and setMasterSlave at the end needs every master panel
     * already built.
     */
    public DataPanelHPrintSession(String title, String sessionType, Environment env, Config cfg, boolean bIsBeansMode)
    {
        super(env, false);

        this.sessionType = sessionType;
        config = cfg;
        // Example: sessionType "6" sets is5250Printer and takes the first branch below; any other
        // value builds the 3270 layout.
        is5250Printer = sessionType.equals("6");
        this.bIsBeansMode = bIsBeansMode;

        setLayout(new BorderLayout());

        tree = new HTree(this, title)
        {
            public Dimension getPreferredSize()
            {
                return super.getPreferredSize();
            }
        };

        if (is5250Printer)
        {
            // Add connection
            addConnection();
            if (!bIsBeansMode)
            {
                // addPreferences has its own beans-mode branch, but this guard means only its
                // non-beans branch runs from the constructor.
                addPreferences();
            }

            // Add 5250 Printer
            add5250Printer();
        }
        else
        {
            // 3270 printer
            addConnection();

            // Add Preferences or Language
            if (!bIsBeansMode)
            {
                addPreferences();
            }
            else
            {
                // With no Preferences node in beans mode, Language becomes its own top-level node.
                addLanguage();
            }
            //Add Printer
            add3270Printer();
            // Page setup follows the printer node, so in the 3270 layout hPrintPanel sits under
            // the page setup label.
            add3270PageSetup();
        }

        // Create the Scroll pane so all the panels on right will
        // have scroll bar in case it exceeds the size
        HScrollPane sp = new HScrollPane(tree, HScrollPane.SCROLLBARS_AS_NEEDED);

        //add the split pane
        HSplitPane sPane = new HSplitPane(1, sp, rightPane);
        sPane.setResizeWeight(1.0);
        add(sPane, "Center");

        done(); // must be done after nodes added
        // Shows the same key that done passed to setDefaultNode, so the right pane starts in step
        // with the tree.
        rightPane.show(showThis);

        // set the master slave relationships for the modules
        setMasterSlave();
    }

    /** addConnection method
    * Adds the connection panels to the tree
    */
    private void addConnection()
    {
        // Add node & corresponding panel for the Data Panel Connection
        dpconn = new DataPanelConnection(sessionType, env, config, this, bIsBeansMode);
        // Registering this panel as key listener lets keyPressed re-dispatch Enter from the child
        // panel; every panel added below does the same.
        dpconn.addKeyListener(this);
        label = env.nls("KEY_CONNECTION");
        // A null parent makes Connection a top-level node; node keeps it so the child panels below
        // attach under it.
        node = tree.addNode(null, label);
        panelTable.put(node, label);
        rightPane.add(label, dpconn);

        // Add node & corresponding panel for the Data Panel Advanced
        dpadvanced = new DataPanelAdvanced(sessionType, env);
        dpadvanced.addKeyListener(this);
        label = env.nls("KEY_ADVANCED");
        childNode = tree.addNode(node, label);
        panelTable.put(childNode, label);
        rightPane.add(label, dpadvanced);

        // 5250 Sessions
        if (is5250Printer)
        {
            // Add the DataPanel5250PrtOS400 child node
            dpOS400 = new DataPanel5250PrtOS400(env, this);
            // The OS400 options exist only for 5250 sessions, which setMasterSlave and
            // getDataObject rely on when is5250Printer is true.
            dpOS400.addKeyListener(this);
            label = env.nls("KEY_SESSION_OS400");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, label);
            rightPane.add(label, dpOS400);
        }

        // Backup Server
        dpbackupserver = new DataPanelBackupServer(sessionType, env);
        dpbackupserver.addKeyListener(this);
        label = env.nls("KEY_BACKUP_SERVER");
        childNode = tree.addNode(node, label);
        panelTable.put(childNode, label);
        rightPane.add(label, dpbackupserver);

        // Proxy
        if (PkgCapability.hasSupport(145))
        {
            // Created only when the package reports capability 145, so dpproxy can stay null and
            // every later use checks it.
            dpproxy = new DataPanelProxy(sessionType, env);
            dpproxy.addKeyListener(this);
            label = env.nls("KEY_PROXY_SERVER");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, label);
            rightPane.add(label, dpproxy);
        }

        // Add SSL_TLS
        if (PkgCapability.hasSupport(7))
        {
            // Created only with capability 7; setProperties and getProperties test the same
            // capability instead of a null check before calling it.
            dpsecurity = new DataPanelSecurity(sessionType, env, config);
            dpsecurity.addKeyListener(this);
            label = env.nls("KEY_SSL_TLS");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, label);
            rightPane.add(label, dpsecurity);
            // Hands the connection panel's protocol choice to the security panel; dpconn must
            // already exist, which the order of this method ensures.
            dpsecurity.setDataChoiceProtocol(dpconn.getDataChoiceProtocol());
        }

        if (dpsecurity != null)
        {
            // Runs only when the security panel was built above, and only after it has received
            // the protocol choice.
            dpconn.getDataChoiceProtocol().setValue("3");
        }

        // Add SLP information
        if (PkgCapability.hasSupport(23))
        {
            // Depends on capability 23; setMasterSlave and all fan-out methods check dpconSLP for
            // null.
            dpconSLP = new DataPanelConSLP(sessionType, env, config, this);
            dpconSLP.addKeyListener(this);
            label = env.nls("KEY_SLP");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, label);
            rightPane.add(label, dpconSLP);
        }
    }

    /** addPreferences method
    */
    public void addPreferences()
    {
        // The non-beans branch builds Preferences with Start Option and, when allowed, Language as
        // children; the beans branch builds only a bare Preferences node and expands and refreshes
        // the tree right away.
        if (!bIsBeansMode)
        {
            // Add node & corresponding panel for the Data Panel Preferences
            dppref = new DataPanelPreferences(sessionType, env, config, this, false);
            dppref.addKeyListener(this);
            label = env.nls("KEY_PREFERENCES");
            node = tree.addNode(null, label);
            panelTable.put(node, label);
            rightPane.add(label, dppref);

            dpso = new DataPanelStartOption(sessionType, env, config, this);
            dpso.addKeyListener(this);
            label = env.nls("KEY_START_OPTION");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, label);
            rightPane.add(label, dpso);

            // For 5250 sessions Language is added only when isAcsPackage is true; the 5250 paths
            // of setMasterSlave, setData, setProperties and getProperties never call it even when
            // it exists.
            if (!is5250Printer || BaseEnvironment.isAcsPackage())
            {
                // Add the Language child node
                dplanguage = new DataPanelLanguageJava2(sessionType, env, config, this);
                dplanguage.addKeyListener(this);
                label = env.nls("KEY_LANGUAGE");
                childNode = tree.addNode(node, label);
                panelTable.put(childNode, label);
                rightPane.add(label, dplanguage);
            }
        }
        else
        {
            // Add node & corresponding panel for the Data Panel Preferences
            dppref = new DataPanelPreferences(sessionType, env);
            dppref.addKeyListener(this);
            label = env.nls("KEY_PREFERENCES");
            node = tree.addNode(null, label);
            panelTable.put(node, label);
            rightPane.add(label, dppref);

            // Beans-mode Preferences has no children; the tree is expanded and refreshed here
            // instead of waiting for done().
            tree.expandAll();
            tree.updateUI();
        }
    }

    /** addLanguage
    */
    public void addLanguage()
    {
        // Must run after addConnection, because the language wrapper registers with dpconn for
        // host code page changes when its parent is this class.
        dplanguage = new DataPanelLanguageJava2(sessionType, env, config, this);
        dplanguage.addKeyListener(this);
        label = env.nls("KEY_LANGUAGE");
        node = tree.addNode(null, label);
        panelTable.put(node, label);
        rightPane.add(label, dplanguage);
    }

    /** add5250Printer method
    * Adds the panels necessary for a 5250 printer session
    */
    public void add5250Printer()
    {
        // In the 5250 layout hPrintPanel is the printer setup panel under KEY_PRINTER_SETUP, so
        // nodeSelected gives it HID_HP_PRINTER.
        hPrintPanel = new HPrintPanel(sessionType, env, this);
        hPrintPanel.addKeyListener(this);
        label = env.nls("KEY_PRINTER_SETUP");
        node = tree.addNode(null, label);
        panelTable.put(node, label);
        rightPane.add(label, hPrintPanel);

        // 5250 page setup exists only when isAcsPackage is true, so dp5250PageSetup is null
        // otherwise and every use is guarded.
        if (BaseEnvironment.isAcsPackage())
        {
            // Add node & corresponding panel for the Data Panel PageSetup
            dp5250PageSetup = new DataPanel5250PageSetup(env, this);
            dp5250PageSetup.addKeyListener(this);
            label = env.nls("KEY_PAGE_SETUP");
            node = tree.addNode(null, label);
            panelTable.put(node, label);
            rightPane.add(label, dp5250PageSetup);
        }
    }

    /** add3270Printer method
    * Adds the panels necessary for a 3270 host printer session
    */
    public void add3270Printer()
    {
        // Used to create Printer panel.
        dpHPrint = new DataPanelHPrint(sessionType, env, this);
        // dpHPrint exists only in the 3270 layout; callers reach it only under !is5250Printer.
        dpHPrint.addKeyListener(this);
        label = env.nls("KEY_PRINTER_SETUP");
        node = tree.addNode(null, label);
        panelTable.put(node, label);
        rightPane.add(label, dpHPrint);
    } // add3270Printer

    /** add3270PageSetup method
    * Adds the page setup panel for a 3270 host printer session
    */
    public void add3270PageSetup()
    {
        // Used to create Page Setup panel.
        hPrintPanel = new HPrintPanel(sessionType, env, this);
        // Reuses the hPrintPanel field, here as the page setup panel under KEY_PAGE_SETUP, so
        // getHPrintPanel returns this panel for 3270 sessions.
        hPrintPanel.addKeyListener(this);
        label = env.nls("KEY_PAGE_SETUP");
        node = tree.addNode(null, label);
        panelTable.put(node, label);
        rightPane.add(label, hPrintPanel);
    } // add3270PageSetup

    /** setMasterSlave method
    * Sets up the master slave relationships between the various panels
    * (ie connection panel, language panel)
    */

    private void setMasterSlave()
    {
        // connection is the master and the others are the slaves
        // connection changes are reflected in the other panels

        getDataPanelConnection().setSlaves();
        // dplanguage is always built for 3270 sessions, so no null check is needed; for 5250 this
        // call is skipped even if the panel was created.
        if (!is5250Printer)
            getDataPanelLanguage().setSlaves();

        // if a 5250 printer do these
        if (is5250Printer)
        {
            ((DataPanel5250PrtOS400) getDataPanelOS400Options()).setSlaves();
        }
        // The SLP panel is optional, so its slaves are set only when it exists.
        if (getDataPanelConSLP() != null)
            ((DataPanelConSLP) getDataPanelConSLP()).setSlaves();
    }

    /**
     * getNamedObject method
     */
    public Object getNamedObject(String name)
    {
        return null;
    }

    /**
     * getHelpContext method
     */
    public int getHelpContext()
    {
        // Reflects the last labelled node passed to nodeSelected.
        return iHelpContext;
    }

    /** done method
    * Sets the default selected node, and opens up the tree
    */
    public void done()
    {
        // tree.done() runs before the default node is picked from panelTable; the root is then
        // hidden with handles shown, and the tree is expanded and refreshed.
        tree.done();
        tree.setDefaultNode(panelTable, showThis);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.expandAll();
        tree.updateUI();
    }

    /** setObject method
    * Sets the bean object for the various panels
    */
    public void setObject(Object bean)
    {
        // Each panel first gets the bean in its bean field; panels with their own setObject are
        // called afterwards, and the base class gets it last. hPrintPanel.setObject runs before
        // dppref, dpso, dpconSLP and dpOS400 have had their bean fields set.
        if (dp5250PageSetup != null)
            dp5250PageSetup.bean = bean;

        if (dpconn != null)
        {
            dpconn.bean = bean;
        }
        if (dpadvanced != null)
        {
            dpadvanced.bean = bean;
        }
        if (dpproxy != null)
        {
            dpproxy.bean = bean;
        }
        if (dpsecurity != null)
        {
            dpsecurity.bean = bean;
        }
        if (dpHPrint != null)
        {
            dpHPrint.bean = bean;
        }
        if (dplanguage != null)
        {
            dplanguage.bean = bean;
        }
        if (hPrintPanel != null)
        {
            hPrintPanel.bean = bean;
        }

        if (hPrintPanel != null)
        {
            hPrintPanel.setObject(bean);
        }
        if (dppref != null)
        {
            dppref.bean = bean;
        }
        if (dpso != null)
        {
            dpso.bean = bean;
        }
        if (dpconSLP != null)
        {
            dpconSLP.bean = bean;
        }
        if (dpOS400 != null)
        {
            dpOS400.bean = bean;
        }

        // Set the appropriate extensions also
        if (dpadvanced != null)
        {
            // Second pass: only these panels have setObject called here; dpconn, dpsecurity,
            // dpHPrint and dp5250PageSetup receive only the field.
            dpadvanced.setObject(bean);
        }
        if (dpproxy != null)
        {
            dpproxy.setObject(bean);
        }
        if (dplanguage != null)
        {
            dplanguage.setObject(bean);
        }
        if (dppref != null)
        {
            dppref.setObject(bean);
        }
        if (dpso != null)
        {
            dpso.setObject(bean);
        }
        if (dpconSLP != null)
        {
            dpconSLP.setObject(bean);
        }
        if (dpOS400 != null)
        {
            dpOS400.setObject(bean);
        }

        // The base class receives the bean after all child panels.
        super.setObject(bean);
    }

    /* (non-Javadoc)
    * @see com.ibm.eNetwork.beans.HOD.Data#setData()
    */
    public void setData() throws PropertyVetoException
    {
        // Pushes each panel's edits in this order; a PropertyVetoException from any panel
        // propagates at once and the panels after it are not set.
        dpconn.setData();

        if (dpadvanced != null)
        {
            dpadvanced.setData();
        }
        if (dpproxy != null)
        {
            dpproxy.setData();
        }
        if (!is5250Printer)
        {
            // Both 3270-only panels always exist in that layout, so is5250Printer is the only
            // guard.
            dpHPrint.setData();
            dplanguage.setData();
        }
        // Exists in both layouts: printer setup for 5250, page setup for 3270.
        hPrintPanel.setData();
        if (dpbackupserver != null)
        {
            dpbackupserver.setData();
        }
        if (dppref != null)
        {
            dppref.setData();
        }
        if (dpso != null)
        {
            dpso.setData();
        }
        if (dpconSLP != null)
        {
            dpconSLP.setData();
        }
        if (dpOS400 != null)
        {
            dpOS400.setData();
        }
        if (dp5250PageSetup != null)
        {
            dp5250PageSetup.setData();
        }
    }

    /* (non-Javadoc)
    * @see com.ibm.eNetwork.beans.HOD.DataPanel#propertyChange(java.beans.PropertyChangeEvent)
    */
    public void propertyChange(PropertyChangeEvent evt)
    {
    }

    public void setProperties(Properties prop)
    {
        // The base class is loaded first, then each panel reads the same Properties object; absent
        // optional panels are skipped.
        super.setProperties(prop);

        dpconn.setProperties(prop);
        if (dpadvanced != null)
        {
            dpadvanced.setProperties(prop);
        }

        if (dpproxy != null)
        {
            dpproxy.setProperties(prop);
        }
        // Uses the same capability test that decided whether dpsecurity was built in
        // addConnection.
        if (PkgCapability.hasSupport(7))
        {
            dpsecurity.setProperties(prop);
        }

        if (dpbackupserver != null)
        {
            dpbackupserver.setProperties(prop);
        }

        if (dppref != null)
        {
            dppref.setProperties(prop);
        }

        if (dpso != null)
        {
            dpso.setProperties(prop);
        }

        if (dpconSLP != null)
        {
            dpconSLP.setProperties(prop);
        }

        if (dpOS400 != null)
        {
            dpOS400.setProperties(prop);
        }
        if (!is5250Printer)
        {
            dpHPrint.setProperties(prop);
            dplanguage.setProperties(prop);
        }

        hPrintPanel.setProperties(prop);
        if (dp5250PageSetup != null)
        {
            dp5250PageSetup.setProperties(prop);
        }
    }

    /* just look in each panel until find it */
    public Data getDataObject(String name)
    {
        // Searches the panels in a fixed order and returns the first non-null match, so when two
        // panels know the same name the earlier one wins; hPrintPanel is asked last and its
        // answer, possibly null, is returned.
        Data theData = null;

        theData = dpconn.getDataObject(name);
        if (theData != null)
        {
            return theData;
        }

        theData = (dppref != null) ? dppref.getDataObject(name) : null;
        if (theData != null)
        {
            return theData;
        }

        theData = (dpso != null) ? dpso.getDataObject(name) : null;
        if (theData != null)
        {
            return theData;
        }

        theData = (dpconSLP != null) ? dpconSLP.getDataObject(name) : null;
        if (theData != null)
        {
            return theData;
        }

        // For 3270 sessions this block is skipped and theData is still null from the SLP lookup,
        // so the next check falls through.
        if (is5250Printer)
        {
            theData = dpOS400.getDataObject(name);
        }
        if (theData != null)
        {
            return theData;
        }

        // dpadvanced and dpbackupserver are always built by addConnection, so they are called
        // without checks.
        theData = dpadvanced.getDataObject(name);
        if (theData != null)
        {
            return theData;
        }

        theData = (dpproxy != null) ? dpproxy.getDataObject(name) : null;
        if (theData != null)
        {
            return theData;
        }

        if (!is5250Printer)
        {
            theData = dpHPrint.getDataObject(name);
            if (theData != null)
            {
                return theData;
            }

            theData = dplanguage.getDataObject(name);
            if (theData != null)
            {
                return theData;
            }
        }

        theData = dpbackupserver.getDataObject(name);
        if (theData != null)
        {
            return theData;
        }

        if (dp5250PageSetup != null)
        {
            theData = dp5250PageSetup.getDataObject(name);
            if (theData != null)
            {
                return theData;
            }
        }

        return hPrintPanel.getDataObject(name);
    } //getDataObject

    /** getProperties method
    */
    public Properties getProperties()
    {
        // Each panel's return value is discarded; the panels are called for their effect, and the
        // result comes from the base class after all of them have run.
        dpconn.getProperties();

        if (dpadvanced != null)
        {
            dpadvanced.getProperties();
        }

        if (dpproxy != null)
        {
            dpproxy.getProperties();
        }
        if (PkgCapability.hasSupport(7))
        {
            dpsecurity.getProperties();
        }

        // not for 5250 printers
        if (!is5250Printer)
        {
            dpHPrint.getProperties();
            dplanguage.getProperties();
        }

        hPrintPanel.getProperties();
        if (dpbackupserver != null)
        {
            dpbackupserver.getProperties();
        }
        if (dppref != null)
        {
            dppref.getProperties();
        }
        if (dpso != null)
        {
            dpso.getProperties();
        }

        if (dpconSLP != null)
        {
            dpconSLP.getProperties();
        }

        if (dpOS400 != null)
        {
            dpOS400.getProperties();
        }

        if (dp5250PageSetup != null)
        {
            dp5250PageSetup.getProperties();
        }

        return super.getProperties();
    } // getProperties method

    public DataPanelConnection getDataPanelConnection()
    {
        return dpconn;
    }

    /**
     * Delegates to the connection panel, which must already exist.
     */
    protected void setHostCodePagePreviousValue()
    {
        dpconn.setHostCodePagePreviousValue();
    }

    /**
     * Printer setup panel for 5250 sessions, page setup panel for 3270.
     */
    public HPrintPanel getHPrintPanel()
    {
        return hPrintPanel;
    }

    /**
     * Null for 5250 sessions.
     */
    public DataPanelHPrint getDataPanelHPrint()
    {
        return dpHPrint;
    }

    /**
     * Null for 5250 sessions in beans mode or when isAcsPackage is false.
     */
    public DataPanelLanguageJava2 getDataPanelLanguage()
    {
        return dplanguage;
    }

    /**
     * Null when capability 23 is absent.
     */
    public DataPanel getDataPanelConSLP()
    {
        return dpconSLP;
    }

    /**
     * Null in beans mode, since the constructor adds Preferences only outside it.
     */
    public DataPanel getDataPanelPreferences()
    {
        return dppref;
    }

    public DataPanel getDataPanelStartOptions()
    {
        return dpso;
    }

    /**
     * Null for 3270 sessions.
     */
    public DataPanel getDataPanelOS400Options()
    {
        return dpOS400;
    }

    public DataPanel getDataPanelBackupServer()
    {
        return dpbackupserver;
    }

    /**
     * @see com.ibm.eNetwork.HOD.common.gui.HTreeListener
     */
    public void nodeSelected(HTreeNode node)
    {
        if (node == null)
        {
            return;
        }
        // Only nodes stored in panelTable have a key; other nodes leave the help id and right pane
        // unchanged.
        String key = (String) panelTable.get(node);
        if (key != null)
        {
            // Labels are compared case-insensitively against freshly localized keys; Connection is
            // tested in its own if, and the else-if chain below then checks the same key against
            // the remaining labels.
            if (key.equalsIgnoreCase(env.nls("KEY_CONNECTION")))
            {
                iHelpContext = HID_HP_CONNECTION;
            }
            if (key.equalsIgnoreCase(env.nls("KEY_ADVANCED")))
            {
                iHelpContext = HID_HP_ADVANCED;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_SESSION_OS400")))
            {
                iHelpContext = HID_HP_SESSION_OS400;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_BACKUP_SERVER")))
            {
                iHelpContext = HID_HP_BACKUP_SERVER;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_PROXY_SERVER")))
            {
                iHelpContext = HID_HP_PROXY_SERVER;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_SSL_TLS")))
            {
                // Shows the dph component only while the protocol choice is not SSL, then runs the
                // security panel's focus-gained handling with a new event sourced from this panel
                // before setting the help id.
                dpsecurity.getdph().setVisible(!dpsecurity.getDataChoiceProtocol().isSSL());
                dpsecurity.focusGained(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
                iHelpContext = HID_HP_SSL_TLS;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_SLP")))
            {
                iHelpContext = HID_HP_SLP;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_PREFERENCES")))
            {
                iHelpContext = HID_HP_PREFERENCES;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_START_OPTION")))
            {
                iHelpContext = HID_HP_START_OPTION;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_LANGUAGE")))
            {
                iHelpContext = HID_HP_LANGUAGE;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_PRINTER_SETUP")))
            {
                // KEY_PRINTER_SETUP maps to HID_HP_PRINTER in both layouts, though the panel
                // behind it is hPrintPanel for 5250 and dpHPrint for 3270.
                iHelpContext = HID_HP_PRINTER;
            }
            else if (key.equalsIgnoreCase(env.nls("KEY_PAGE_SETUP")))
            {
                iHelpContext = HID_HP_PAGE_SETUP;
            }

            // Shows the card whose name equals the node's label, the same string used in
            // rightPane.add.
            rightPane.show(key);
        }
    }

    public void keyTyped(KeyEvent event)
    {
    }

    // Re-dispatch Enter key presses from the child panels
    public void keyPressed(KeyEvent event)
    {
        // Key code 10 is KeyEvent.VK_ENTER. Every child panel has this class as key listener, so
        // Enter pressed in any of them is re-sent as a new KEY_PRESSED event from this panel, with
        // time and modifiers zero, and processEvent hands it to this component's own key
        // listeners.
        if ((event.getKeyCode() == 10))
        {
            KeyEvent k = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, 10);
            processEvent(k);
        }
    }

    public void keyReleased(KeyEvent event)
    {
    }
}
