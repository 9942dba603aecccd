package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODRightPane;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HTree;
import com.ibm.eNetwork.HOD.common.gui.HTreeListener;
import com.ibm.eNetwork.HOD.common.gui.HTreeNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Data Panel used to implement DataPanel for FTP
 * @see com.ibm.eNetwork.beans.HOD.DataPanel
 */
public class DataPanelFTPSession extends DataPanel implements HTreeListener, DataPanelFTPSessionIntf {
    /**
     * Help context ids returned by getHelpContext; nodeSelected maps each panel key to one of
     * these values.
     */
    public static final int HID_FTP_CONNECTION = 0;
    public static final int HID_FTP_INTERNATIONAL = 1;
    public static final int HID_FTP_PROXY_SERVER = 2;
    public static final int HID_FTP_SSL_TLS = 3;
    public static final int HID_FTP_SSH = 4;
    public static final int HID_FTP_LOGON = 5;
    public static final int HID_FTP_TRANSFER = 6;
    public static final int HID_FTP_RUNTIME_PREFERENCE = 7;
    public static final int HID_FTP_PREFERENCES = 8;
    public static final int HID_FTP_START_OPTION = 9;
    public static final int HID_FTP_SSO = 10;

    /**
     * Same Properties object handed to every child panel in setProperties and returned by
     * getProperties, so children share one backing store.
     */
    private Properties properties;

    // DataPanels
    public DataPanelFTPConnection dpconn;
    public DataPanelFTPProxy dpproxy;
    public DataPanelFTPSecurity dpsecurity;
    public DataPanelFTPLogon dplogon;
    public DataPanelFTPINTL dpintl;
    public DataPanelFTPXferType dpxfer;
    public DataPanelFTPRunPref dprpref;
    public DataPanelPreferences dppref;
    public DataPanelFTPStartOption dpso;
    public DataPanelSSH dpssh;                 // for SSH
    public DataPanelFTPSSO dpsso;

    private Config config;
    private HODRightPane rightPane = new HODRightPane();
    private Hashtable panelTable = new Hashtable();
    /**
     * Scratch fields reused while building the tree; node holds the current top-level node so the
     * following additions become its children.
     */
    private HTreeNode node=null;
    private HTreeNode childNode=null;
    private HTree tree;
    private String label;
    /**
     * Key of the panel shown first; empty here, so the initial selection rests on whatever
     * tree.setDefaultNode and rightPane.show do with an empty key.
     */
    private String showThis="";
    private int iHelpContext = 0;   // Help messages accessed by HPanel.getHelpContext()

    /**
     * Constructor which is passed the tree title, the environment and the configuration.
     * Build tree using nodes for every instance. 
     * @param label is the String object that names the tree
     * @param env represents the Environment to use
     * @param config information
     * @param isAcsPackage not used
     */
    public DataPanelFTPSession(String label, Environment env, Config config, boolean isAcsPackage) {
        // Builds the tree, the child panels and the split pane; panels that depend on package
        // capabilities or the ACS package may stay null, so later code checks them before use.
        super(env, false);
        this.config = config;
        setLayout(new BorderLayout());

        tree = new HTree(this, label) {

            public Dimension getPreferredSize() {
                return super.getPreferredSize();
            }
        };

        // Order matters: setupSlaves needs dpconn, dpintl, dplogon and dpxfer, so it must run
        // after all the add methods. The add order also sets the order of the top-level tree
        // nodes.
        addConnection();
        addLogon();
        addTransferType();
        addRunTimePreferences();
        addPreferences();
        setupSlaves();

        // add the customizer scroller and the tree scroller
        HScrollPane leftPane = new HScrollPane(tree, HScrollPane.SCROLLBARS_AS_NEEDED);

        // now add the split pane to the customizer
        HSplitPane split = new HSplitPane(1, leftPane, rightPane);
        // A resize weight of 1 gives all extra space to the right pane, so the tree keeps its
        // preferred width.
        split.setResizeWeight(1);
        add(split, BorderLayout.CENTER);

        // done() runs after every node is added so that expandAll and setDefaultNode see the full
        // tree.
        done();
        rightPane.show(showThis);
    }

    /**
     * This procedure adds node's under the Connection node.
     */
    private void addConnection() {
        // Connection //

        dpconn = new DataPanelFTPConnection(env);
        // Each child panel reports keys to this panel so that keyPressed can re-dispatch Enter.
        dpconn.addKeyListener(this);       
        label = env.nls("KEY_CONNECTION");
        // A null parent makes Connection a top-level node; the following panels are added under it
        // as children.
        node = tree.addNode(null, label);
        // panelTable maps a tree node to the rightPane key; nodeSelected depends on these strings
        // matching the names given to rightPane.add.
        panelTable.put(node, "KEY_CONNECTION");  
        rightPane.add("KEY_CONNECTION", label, dpconn);

        // International //
        dpintl = new DataPanelFTPINTL(env);
        dpintl.addKeyListener(this);
        label = env.nls("KEY_INTERNATIONAL");
        childNode = tree.addNode(node, label);
        panelTable.put(childNode, "KEY_INTERNATIONAL");         
        rightPane.add("KEY_INTERNATIONAL", label, dpintl);

        // Proxy Server //
        // Check if Proxy is enabled
        if (PkgCapability.hasSupport(145)) {
            // Proxy and connection panels hold references to each other, so both ends must be set
            // whenever the proxy panel exists.
            dpproxy = new DataPanelFTPProxy(env);
            dpproxy.addKeyListener(this);
            // Link the DataPanelFTPConnection and the DataPanelProxy
            dpproxy.setDataPanelConnection(dpconn);
            dpconn.setDataPanelProxy(dpproxy);

            label = env.nls("KEY_PROXY_SERVER");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, "KEY_PROXY_SERVER");     
            rightPane.add("KEY_PROXY_SERVER", label, dpproxy);
        }

        // SSL/TLS //
        // Check if secure is support
        if (PkgCapability.hasSupport(7)) {
            // The security panel shares the connection panel's protocol choice, so it reacts when
            // the protocol changes.
            dpsecurity = new DataPanelFTPSecurity(env, config);
            dpsecurity.addKeyListener(this);
            label = env.nls("KEY_SSL_TLS");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, "KEY_SSL_TLS");         
            rightPane.add("KEY_SSL_TLS", label, dpsecurity); 
            dpsecurity.setDataChoiceProtocol(dpconn.getDataChoiceProtocol());
        }               

        // for SSH support
        dpssh = 
            new DataPanelSSH("7", env, true);
        // A freshly constructed object is never null, so the SSH node is always added and dpssh is
        // never null afterward.
        if (dpssh != null) {
            dpssh.addKeyListener(this);
            label = env.nls("KEY_SSH");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, "KEY_SSH");
            rightPane.add("KEY_SSH",label, dpssh);
            dpssh.setDataChoiceProtocol(dpconn.getDataChoiceProtocol());
        } 

        // select protocol value "3" if there is secure or SSH support
        if (dpsecurity != null || dpssh != null)
            dpconn.getDataChoiceProtocol().setValue("3"); 

        // Express Logon //
        // Check if SSO is support and package is not ACS
        if ((PkgCapability.hasSupport(148))
                && !BaseEnvironment.isAcsPackage()) {

            // The SSO panel watches the connection panel's blank-address flag so it can react to
            // an empty host.
            dpsso = new DataPanelFTPSSO(env);
            dpsso.addKeyListener(this); 

            // Check for blankness of addres when host is blank
            dpsso.addDataBooleanBlankAddress(dpconn
                    .getDataBooleanBlankAddress());

            label = env.nls("KEY_EXPRESS_LOGON");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, "KEY_EXPRESS_LOGON");     
            rightPane.add("KEY_EXPRESS_LOGON", label, dpsso);            
        }
    }

    /**
     * This procedure adds node's under the Logon node.
     */
    private void addLogon() {
        // Logon //
        dplogon = new DataPanelFTPLogon(env);
        dplogon.addKeyListener(this);
        label = env.nls("KEY_LOGON");
        node = tree.addNode(null, label);
        panelTable.put(node, "KEY_LOGON");         
        rightPane.add("KEY_LOGON", label, dplogon);
    }

    /**
     * This procedure adds node's under the Transfer Type node.
     */
    private void addTransferType() {
        // Transfer Type //
        dpxfer = new DataPanelFTPXferType(env, config);
        dpxfer.addKeyListener(this);
        label = env.nls("KEY_TRANSFER_TYPE");
        node = tree.addNode(null, label);
        panelTable.put(node, "KEY_TRANSFER_TYPE");
        rightPane.add("KEY_TRANSFER_TYPE", label, dpxfer);
    }

    /**
     * This procedure adds node's under the Runtime Preferences node.
     */
    private void addRunTimePreferences() {
        // Runtime Preferences //
        dprpref = new DataPanelFTPRunPref(env);
        dprpref.addKeyListener(this);
        label = env.nls("KEY_RUNTIME_PREFERENCE");
        node = tree.addNode(null, label);
        panelTable.put(node, "KEY_RUNTIME_PREFERENCE");         
        rightPane.add("KEY_RUNTIME_PREFERENCE", label, dprpref);
    }

    /**
     * This procedure adds node's under the Preferences node.
     */
    private void addPreferences() {
        // Preferences//
        dppref = new DataPanelPreferences("FTP", env, config, this, false);
        // Preferences is a top-level node; Start Option below attaches to it through node.
        dppref.addKeyListener(this);
        label = env.nls("KEY_PREFERENCES");
        node = tree.addNode(null, label);
        panelTable.put(node, "KEY_PREFERENCES");         
        rightPane.add("KEY_PREFERENCES", label, dppref);    

        // Start Option //
        // Check if package is ACS
        if (!BaseEnvironment.isAcsPackage()) {
            // The false here only keeps the auto launch option; the ACS case is handled by the
            // enclosing check, which leaves dpso null.
            dpso = new DataPanelFTPStartOption(env, config, false);
            dpso.addKeyListener(this);
            label = env.nls("KEY_START_OPTION");
            childNode = tree.addNode(node, label);
            panelTable.put(childNode, "KEY_START_OPTION");         
            rightPane.add("KEY_START_OPTION", label, dpso);    
        }  
    }

    /**
     * This procedure adds slaves to DataChoiceProtocol datapanel
     */
    private void setupSlaves() {
        // Setup slaves for DataChoiceProtocol
        DataChoiceProtocol dtp = dpconn.getDataChoiceProtocol();

        // These panels follow the protocol choice directly; the slaves below are switched by value
        // through the ht map.
        dpintl.setDataChoiceProtocol(dtp);
        dplogon.setDataChoiceProtocol(dtp);

        // Map protocol values to the enable / disable messages
        Properties ht = new Properties();
        // Protocol values "1", "2" and "3" enable the slave fields and "4" disables them. A value
        // missing from the map falls back to the "enable" default passed to addSlave.
        ht.put("1", "enable");
        ht.put("3", "enable");
        ht.put("2", "enable");
        ht.put("4", "disable");

        // The data object names must match those registered in dpconn and dpxfer; if one is
        // missing, getDataObject can return no object to attach.
        dtp.addSlave(dpconn.getDataObject("quote"), ht, "enable");
        dtp.addSlave(dpconn.getDataObject("hostType"), ht, "enable");
        dtp.addSlave(dpxfer.getDataObject("asciiTypes"), ht, "enable");
        dtp.addSlave(dpxfer.getDataObject("defaultTransferMode"), ht,
                "enable");
        dtp.addSlave(dpxfer.getDataObject("editAsciiTypes"), ht, "enable");
    }

    /**
     * Performs final initialization of the tree. Sets various
     * tree properties and expands all nodes.
     */
    public void done() {
        // Order matters: the default node is chosen and nodes are expanded only after tree.done()
        // finishes building the tree.
        tree.done();
        tree.setDefaultNode(panelTable, showThis);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.expandAll();
        tree.updateUI();
    }

    /**
     * Get the help context id for the current panel.
     * @return the help context id for the current panel
     */
    public int getHelpContext() { return iHelpContext; }

    /**
     * Every panel's bean field is assigned first, and only then is setObject called on each. This
     * way, a panel's setObject can already rely on the other panels holding the same bean.
     */
    public void setObject(Object obj) {
        dpconn.bean = obj;                                  // Connection
        if (dpproxy != null)
            dpproxy.bean = obj;                             // Proxy Server
        if (dpsecurity != null)
            dpsecurity.bean = obj;                          // SSL/TLS
        if (dpssh != null)
            dpssh.bean = obj;                               // SSH
        if (dpsso != null)
            dpsso.bean = obj;
        if (dplogon != null)
            dplogon.bean = obj;                             // Logon
        if (dpintl != null)
            dpintl.bean = obj;                              // International
        if (dpxfer != null)
            dpxfer.bean = obj;                              // Transfer Type
        if (dprpref != null)
            dprpref.bean = obj;                             // Runtime Preferences
        if (dppref != null)
            dppref.bean = obj;                              // Preferences
        if (dpso != null)
            dpso.bean = obj;                                // Start Option 

         dpconn.setObject(obj);                                  // Connection
         if (dpproxy != null)
            dpproxy.setObject(obj);                            // Proxy Server
         if (dpsecurity != null)
            dpsecurity.setObject(obj);                         // SSL/TLS
         if (dpssh != null)
            dpssh.setObject(obj);                              // SSH
         if (dpsso != null)
            dpsso.setObject(obj);
         if (dplogon != null)
            dplogon.setObject(obj);                            // Logon
         if (dpintl != null)
            dpintl.setObject(obj);                             // International
         if (dpxfer != null)
            dpxfer.setObject(obj);                             // Transfer Type
         if (dprpref != null)
            dprpref.setObject(obj);                            // Runtime Preferences
         if (dppref != null)
             dppref.setObject(obj);                        // Preferences
         if (dpso != null)
             dpso.setObject(obj);                          // Start Option 
    }

    /**
     * Sets the data object.
     */
    public void setData() throws PropertyVetoException {
        // Propagates setData to every panel that exists; a PropertyVetoException from any panel
        // stops the remaining panels from being updated.
        dpconn.setData();                                        // Connection
        if (dpproxy != null)
            dpproxy.setData();                                  // Proxy Server
        if (dpsecurity != null)
            dpsecurity.setData();                               // SSL/TLS
        if (dpssh != null)
            dpssh.setData();                                   // SSH
        if (dpsso != null)
            dpsso.setData();
        if (dplogon != null)
            dplogon.setData();                                 // Logon
        if (dpintl != null)
            dpintl.setData();                                  // International
        if (dpxfer != null)
            dpxfer.setData();                                  // Transfer Type
        if (dprpref != null)
            dprpref.setData();                                 // Runtime Preferences
        if (dppref != null)
            dppref.setData();                                  // Preferences
        if (dpso != null)
            dpso.setData();                                    // Start Option
    }

    /**
     * Sets and read Configuration data for all data panels
     * @param prop Properties object
     */
    public void setProperties(Properties prop) {
        // The reference is kept so getProperties can return the same object the children were
        // given.
        properties = prop;
        dpconn.setProperties(properties);
        if (dpproxy != null)
            dpproxy.setProperties(properties);
        if (dpsecurity != null)
            dpsecurity.setProperties(properties);            // SSL / TLS
        if (dpssh != null)
            dpssh.setProperties(properties);                  // SSH
        if (dpsso != null)
            dpsso.setProperties(properties);
        if (dplogon != null)
            dplogon.setProperties(properties);
        if (dpintl != null)
            dpintl.setProperties(properties);                 // International
        if (dpxfer != null)
            dpxfer.setProperties(properties);
        if (dprpref != null)
            dprpref.setProperties(properties);
        if (dppref != null)
            dppref.setProperties(properties);
        if (dpso != null)
            dpso.setProperties(properties);
    }

    public Properties getProperties() {
        // Each child writes its values into the shared properties; the result values are ignored.
        // If setProperties was never called, this returns null.
        dpconn.getProperties();
        if (dpproxy != null)
            dpproxy.getProperties();
        if (dpsecurity != null)
            dpsecurity.getProperties();                 // SSL / TLS
        if (dpssh != null)
            dpssh.getProperties();                      // SSH
        if (dpsso != null)
            dpsso.getProperties();
        if (dplogon != null)
            dplogon.getProperties();
        if (dpintl != null)
            dpintl.getProperties();
        if (dpxfer != null)
            dpxfer.getProperties();
        if (dprpref != null)
            dprpref.getProperties();
        if (dppref != null)
            dppref.getProperties();
        if (dpso != null)
            dpso.getProperties();
        return properties;
    }

    /**
     * When the user selects on a node, the rightPane is updated to
     * reflect the appropriate panel.  The rightPane corresponds to
     * the HTreeNode with a name specified by the application as the
     * associated String.  In this case, any one of the following
     * panels would be displayed when the associated node is selected:
     *
     *   "KEY_CONNECTION"           // dpconn
     *   "KEY_PROXY_SERVER"         // dpproxy
     *   "KEY_SSL_TLS"              // dpsecurity
     *   "KEY_SSH"                  // dpssh
     *   "KEY_LOGON"                // dplogon
     *   "KEY_INTERNATIONAL"        // dpintl
     *   "KEY_TRANSFER_TYPE"        // dpxfer
     *   "KEY_RUNTIME_PREFERENCE"   // dprpref
     *   "KEY_PREFERENCES"          // dppref
     *   "KEY_START_OPTION"         // dpso
     *   "KEY_EXPRESS_LOGON"        // dpsso
     * @param node
     * @see com.ibm.eNetwork.HOD.common.gui.HTreeListener#nodeSelected(HTreeNode)
     */
    public void nodeSelected(HTreeNode node) {
        // Looks up the panel key for the node; nodes not in panelTable are ignored and leave the
        // help context unchanged.
        if (node == null)
            return;

        String name = (String) panelTable.get(node);  
        if (name != null) {

            // Keys are compared without regard to case. An unmatched key still shows its panel but
            // keeps the previous help context.
            if (name.equalsIgnoreCase("KEY_CONNECTION"))
                iHelpContext = HID_FTP_CONNECTION;
            else if (name.equalsIgnoreCase("KEY_INTERNATIONAL"))
                iHelpContext = HID_FTP_INTERNATIONAL;
            else if (name.equalsIgnoreCase("KEY_PROXY_SERVER"))
                iHelpContext = HID_FTP_PROXY_SERVER;
            else if (name.equalsIgnoreCase("KEY_SSL_TLS")) {
                // The security panel gets a synthetic focus event each time its node is selected,
                // so it can refresh itself. dpsecurity is non-null here because this key is
                // registered only when the panel exists.
                dpsecurity.focusGained(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
                iHelpContext = HID_FTP_SSL_TLS;         
            } else if (name.equalsIgnoreCase("KEY_SSH"))
                iHelpContext = HID_FTP_SSH;
            else if (name.equalsIgnoreCase("KEY_LOGON"))
                iHelpContext = HID_FTP_LOGON;
            else if (name.equalsIgnoreCase("KEY_TRANSFER_TYPE"))
                iHelpContext = HID_FTP_TRANSFER;
            else if (name.equalsIgnoreCase("KEY_RUNTIME_PREFERENCE"))
                iHelpContext = HID_FTP_RUNTIME_PREFERENCE;
            else if (name.equalsIgnoreCase("KEY_PREFERENCES"))
                iHelpContext = HID_FTP_PREFERENCES;
            else if (name.equalsIgnoreCase("KEY_START_OPTION"))
                iHelpContext = HID_FTP_START_OPTION;
            else if (name.equalsIgnoreCase("KEY_EXPRESS_LOGON"))
                iHelpContext = HID_FTP_SSO;

            rightPane.show(name);
        }
    }

    /**
    * Gets an instance of DataPanelFTPProxy class
    */
    public DataPanel getDataPanelProxy() {
       return dpproxy; 
    }
 
    /**
    * Gets an instance of DataPanelFTPSecurity class
    */
    public DataPanel getDataPanelSecurity() {
       return dpsecurity; 
    }

    /**
    * Gets an instance of DataPanelFTPConnection class
    */
    public DataPanel getDataPanelConnection() {
       return dpconn; 
    }

    /**
    * Gets an instance of DataPanelFTPLogon class
    */
    public DataPanel getDataPanelFTPLogon() {
       return dplogon; 
    }
 
    /**
    * Gets an instance of DataPanelFTPINTL class
    */
    public DataPanel getDataPanelFTPINTL() {
       return dpintl; 
    }

    /**
    * Gets an instance of DataPanelFTPXferType class
    */
    public DataPanel getDataPanelFTPXferType() {
       return dpxfer; 
    }

    /**
    * Gets an instance of DataPanelFTPRunPref class
    */
    public DataPanel getDataPanelFTPRunPref() {
       return dprpref; 
    }

    /**
    * Gets an instance of DataPanelPreferences class
    */
    public DataPanel getDataPanelPreferences() {
       return dppref; 
    }

    /**
    * Gets an instance of DataPanelFTPStartOption class
    */
    public DataPanel getDataPanelFTPStartOption() {
       return dpso; 
    }

    /**
    * Gets an instance of DataPanelSSH class
    */
    public DataPanel getDataPanelFTPSSH() {
       return dpssh; 
    }  

    /**
    * Gets an instance of DataPanelFTPSSO class
    */
    public DataPanel getDataPanelFTPSSO() {
       return dpsso; 
    }

    /**
    * Gets an String value from dpconn
    */
    public String getValueFromDataPanelConnection(String s){
       // Throws if the key names no data object in the connection panel.
       return dpconn.getDataObject(s).getValue();
    }

    /**
    * Sets an String value to dpconn
    */
    public void setValueForDataPanelConnection(String key, String value){
       dpconn.getDataObject(key).setValue(value);
    }                                                                     

    /**
    * Gets an HPanel implementation
    */
    public HPanel getPanel(){
       return this; 
    }                                            

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent event) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent event) {
        // Re-dispatch Enter from a child panel as a key press on this panel
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
            processEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER));

    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent event) {
    } 
}
