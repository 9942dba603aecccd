/*
 * Builds and shows the dialog used to add, edit or copy a system configuration. It has three fixed
 * tabs plus one tab for each option UI that system-scoped plugins offer. Every tab sits in
 * acsTabs, so loading (initTabs) and saving (saveTabChanges) walk all of them in order, and a tab
 * switch is gated by the validateTabFields result of the tab being left. A null sysConfig selects
 * the create path, which both add and copy use; a non-null one is saved in place. The Apply
 * button's enabled state serves as the pending-changes flag: key presses set it, and loading or a
 * successful edit save clears it.
 */
package com.ibm.iaccess.base.gui.connections;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPersistentSystemList;
import com.ibm.iaccess.base.AcsPersistentSystemListListener;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsSavableAlreadyExistsException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsInsetPanel;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public final class AcsSystemUI extends AcsJDialog implements ActionListener, KeyListener
                     ,ChangeListener{
    private static final long serialVersionUID = 1L;
    
    /**
     * Owning component; its type decides whether the dialog is centered on it, whether its table
     * row is refreshed and whether it is unhooked from persistent-list notifications during an
     * edit save.
     */
    private Component owner;
    private JButton ok;
    private JButton apply;
    private JButton cancel;
    private JTabbedPane tabs;
    /**
     * Config being edited; null for add and copy, which routes saving to addNewSystem and picks
     * the Apply button's label.
     */
    private AcsSystemConfig sysConfig;
    
    //Tabs
    private AcsGeneralTab generalTab;
    private AcsConnectionTab connectionTab;
    private AcsConsoleTab consoleTab;
    /**
     * All tabs, fixed and plugin-provided, in display order; load, save and reset iterate this
     * list.
     */
    private List<AcsTab> acsTabs;
    
    /**
     * Tab shown before the current change event; it is validated before a new selection is
     * accepted, and it stays unchanged when validation fails.
     */
    private AcsTab lastSelectedTab;

    //Window help support 
    private URI uriHelpGeneral;
    private URI uriHelpConnection;
    private URI uriHelpConsole;
    private AcsHelpIcon windowHelp;

    /**
     * True only when a source config to copy was passed; it must be set before createSouthPanel
     * runs, since it picks the Apply labels.
     */
    private boolean copyConfig;
    
    /**
     * When false, an edit save first checks whether a saved system already has the same key and
     * asks before overwriting; set true after the first successful edit save.
     */
    private boolean m_isAlreadySaved;

    private AcsSystemUI(Component owner, String titleKey,
    		AcsSystemConfig sysConfig, boolean isModal, boolean isAlreadySaved, AcsSystemConfig configToBeCopied) {
        // The dialog starts document-modal and drops to modeless only when asked.
        super(owner, AcsResourceUtil.___2(titleKey), Dialog.ModalityType.DOCUMENT_MODAL);
        if (!isModal) {
            setModalityType(Dialog.ModalityType.MODELESS);
        }
        m_isAlreadySaved = isAlreadySaved;
        try{
            this.owner = owner;
            this.sysConfig = sysConfig;

            if(configToBeCopied != null) {
            	copyConfig = true;
            }
            else {
            	copyConfig = false;
            }
            // Panels must be built before initTabs runs: the config panel creates the tabs and
            // acsTabs, and the south panel creates the Apply button that initTabs disables.
            setLayout(new BorderLayout());

            JPanel configPanel = createConfigPanel();
            JPanel southPanel = createSouthPanel();

            add(configPanel, BorderLayout.CENTER);
            add(southPanel, BorderLayout.SOUTH);
            pack();
            pack();

            // A copy loads the tabs from the source config but keeps sysConfig null, so saving
            // creates a new system. initTabs disables Apply, so it is turned back on here to let
            // the copied values be saved without further edits.
            if(copyConfig) {
                initTabs(configToBeCopied);
                apply.setEnabled(true);
            }
            else {
                initTabs(sysConfig);
            }
            setResizable(false);
            
            //position the dialog in the center of the main UI if there is one
            if(owner instanceof AcsMainUI)
            {
                AcsCommon.center(this, AcsGuiUtils.getParentWindow(owner));
            }

            // For a modal dialog this call blocks until the dialog is disposed, so the factory
            // methods return only after the user closes it.
            setVisible(true);
            
        }
        catch(Exception e){
            AcsLogUtil.logSevere(e);
        }
    }
    
    /**
     * Opens an empty modal dialog that creates a new system on save.
     */
    public static AcsSystemUI addNewSystem(Component owner)
    {
        return new AcsSystemUI(owner, AcsMriKeys_connections.KEY_ADD_SYSTEM, null, true, false, null);
    }

    /**
     * Opens the dialog on an existing config; with isAlreadySaved false, the first save checks for
     * a key clash.
     */
    public static AcsSystemUI editSystem(Component owner, AcsSystemConfig sysConfig, boolean isModal, boolean isAlreadySaved)
    {
        return new AcsSystemUI(owner, AcsMriKeys_connections.KEY_EDIT_SYSTEM, sysConfig, isModal, isAlreadySaved, null);
    }
    
    /**
     * Passes the source only as the copy template and sysConfig as null, so the tabs are prefilled
     * but saving creates a separate system.
     */
    public static AcsSystemUI copySystem(Component owner, AcsSystemConfig sysConfig)
    {
        return new AcsSystemUI(owner, AcsMriKeys_connections.KEY_COPY_SYSTEM, null, true, false, sysConfig);
    }


    private JPanel createConfigPanel(){
        AcsInsetPanel configPanel = new AcsInsetPanel();
        configPanel.setLayout(new BorderLayout());
        
        tabs = new JTabbedPane();
        
        tabs.add(generalTab = new AcsGeneralTab(this)); 
        tabs.add(connectionTab = new AcsConnectionTab(this));
        tabs.add(consoleTab = new AcsConsoleTab(this));
        tabs.addChangeListener(this);
        
        acsTabs = new ArrayList<AcsTab>();
        
        acsTabs.add(generalTab);
        acsTabs.add(connectionTab);
        acsTabs.add(consoleTab);

        // Plugin tabs are appended after the three fixed tabs, so they appear last and are loaded
        // and saved after them.
        addDynamicTabs();
        
        configPanel.add(tabs, BorderLayout.CENTER);
        return configPanel;
    }
    
    /**
     * Asks each system-scoped plugin for its option UIs for the current config and wraps each one
     * in an AcsDynamicTab added to both the tab pane and acsTabs. With no config yet (add or
     * copy), a config fetched or created under a fixed temporary name is passed instead; if that
     * lookup fails, the error is logged and plugins receive null. A plugin that returns null adds
     * nothing, and one that throws is logged and skipped while the remaining plugins are still
     * asked.
     */
    private void addDynamicTabs()
    {
    	AcsSystemConfig sysCfg = sysConfig;
    	if (sysCfg == null)
    	{
    		try
    		{
    			sysCfg = AcsSystemConfig.getExistingOrNew("#TMP#");                
    		}
    		catch (Exception e)
    		{
    			AcsLogUtil.logSevere(e);
    		}
    	}
    	
    	AcsSystemScopedPlugin[] aisp = AcsEnvironment.getEnvironment().getSystemScopedPlugins();
    	for (int i = 0; i < aisp.length; i++)
    	{
    		try
    		{
    			AcsSystemOptionsUI[] aiou = aisp[i].getSystemOptionUI(sysCfg);
    			if (aiou != null)
    			{
    				for (int j = 0; j < aiou.length; j++)
    				{
    					AcsDynamicTab newTab = new AcsDynamicTab(this, aiou[j]);
    					acsTabs.add(newTab);
    		                tabs.add(newTab);
    				}
    			}
    		}
    		catch (Exception e)
    		{
    			AcsLogUtil.logSevere(e);
    		}
    		
    	}
    }
    
    private JPanel createSouthPanel(){
        AcsInsetPanel southPanel = new AcsInsetPanel(0, 0, 10, 0);
        southPanel.setLayout(new BorderLayout());
        AcsInsetPanel panelBefore = new AcsInsetPanel(0, 0, 0, 0);
        panelBefore.setLayout(new FlowLayout(FlowLayout.LEADING, 10, 0));
        southPanel.add(panelBefore, BorderLayout.LINE_START);

        String applyButtonLabelKey;
        String applyButtonToolTipKey;
        // Copy is tested first because a copy also has a null sysConfig and would otherwise get
        // the new-system labels.
        if (copyConfig) { // use special labels if for a copy operation
            applyButtonLabelKey = AcsMriKeys_connections.KEY_SAVE_SLASH_COPY;
            applyButtonToolTipKey = AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP;
        } else if (sysConfig == null) { // use special labels if for a new system
            applyButtonLabelKey = AcsMriKeys_connections.KEY_SAVE_SLASH_NEW;
            applyButtonToolTipKey = AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP;
        } else { // use standard labels for an edit operation
            applyButtonLabelKey = AcsMriKeys_commonswing.BUTTON_APPLY;
            applyButtonToolTipKey = AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY;
        }

        ok = AcsMainUI.addPrimaryButton(this, panelBefore, AcsMriKeys_commonswing.BUTTON_OK
                ,AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK);
        apply = AcsMainUI.addPrimaryButton(this, panelBefore, applyButtonLabelKey
            ,applyButtonToolTipKey);
        cancel = AcsMainUI.addPrimaryButton(this, panelBefore, AcsMriKeys_commonswing.BUTTON_CANCEL
                ,AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL);
        //Help panel
        AcsInsetPanel panelAfter = new AcsInsetPanel(0, 0, 0, 0);
        panelAfter.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 0));
        southPanel.add(panelAfter, BorderLayout.LINE_END);
        // Apply starts disabled because nothing is pending yet; isOkToCancel and addNewSystem both
        // read this state.
        apply.setEnabled(false);
        // Each fixed tab has its own help page; stateChanged switches the icon's URI to match the
        // selected tab.
        uriHelpGeneral = AcsCommon.getHelpURI("AddNewSystemGeneral.html");  //$NON-NLS-1$
        uriHelpConnection = AcsCommon.getHelpURI("AddNewSystemConnection.html");  //$NON-NLS-1$
        uriHelpConsole = AcsCommon.getHelpURI("AddNewSystemConsole.html");  //$NON-NLS-1$
        // The dialog's help icon starts on the general tab page
        windowHelp = AcsCommon.getHelpIcon("AddNewSystemGeneral.html");  //$NON-NLS-1$
        panelAfter.add(windowHelp);
        
        return southPanel;
    }
    
    /**
     * Loads every tab from config (null gives a blank form after an add), then clears the
     * pending-changes flag and resets focus and the validation baseline to the general tab.
     */
    private void initTabs(AcsSystemConfig config){
        for(AcsTab tab : acsTabs){
            tab.setTabInformation(config);
        }
        apply.setEnabled(false);
        generalTab.requestTabFocus();
        lastSelectedTab = generalTab;
    }

    protected JTabbedPane getTabbedPane(){
        return tabs;
    }

    protected AcsSystemConfig getSystemConfig(){
        return sysConfig;
    }

    /**
     * Writes the current tab values into a config and returns it. For an edit this is the live
     * sysConfig itself, so the values land in the edited config before any save. With no config
     * yet, one is looked up or created under the name typed on the general tab, and null is
     * returned if that fails.
     */
    protected AcsSystemConfig getSystemConfigSnapshot(){
        AcsSystemConfig snapshotConfig;
        if(sysConfig != null){
            snapshotConfig = sysConfig;
            saveTabChanges(snapshotConfig);
            return snapshotConfig;
        }
        else{ //no system config yet, so build a snapshot config from the entered name
            try{
                snapshotConfig = AcsSystemConfig.getExistingOrNew(generalTab.getSystemName());
                saveTabChanges(snapshotConfig);
                return snapshotConfig;
            }
            catch(Exception e){
                AcsLogUtil.logSevere(e);
            }
            return null;
        }
    }


    /**
     * Either name counts as a key: a blank system name with service name "svc" returns true, and
     * both blank returns false.
     */
    protected boolean isPrimaryKeySpecified(){
        return generalTab.getSystemName().length() != 0
                || consoleTab.getServiceName().length() != 0;
    }

    /**
     * Called by the tabs and the key listener whenever input changes, marking changes as pending.
     */
    protected void enableApplyButton(){
        if(!apply.isEnabled()){
            apply.setEnabled(true);
        }
    }

    /**
     * Stops at the first tab that refuses, so later tabs are not written and the caller must not
     * save the config.
     */
    private boolean saveTabChanges(AcsSystemConfig sysConfig){
        for(AcsTab tab : acsTabs){
            if(!tab.saveTabChanges(sysConfig)){
                AcsLogUtil.logConfig("Tab failed to save changes: " + tab.getClass().getName()); //$NON-NLS-1$
                return false;
            }
        }
        return true;
    }

    /**
     * Creates and persists a new config keyed by the system name and service name. It runs only
     * when a key is entered and Apply is enabled; otherwise the empty-name message is shown. A key
     * that already exists shows an error on the general tab and leaves the dialog open; any other
     * failure is logged and the method returns false.
     */
    private boolean addNewSystem(){
        boolean saved = false;

        if(isPrimaryKeySpecified() && apply.isEnabled()){
            try{
                String primaryKey = generalTab.getSystemName();
                AcsSystemConfig sysConfig = null;
                try {
                    sysConfig = AcsSystemConfig.createNewSystemConfig(primaryKey,consoleTab.getServiceName());
                    if(!saveTabChanges(sysConfig)){
                        return false;
                    }
                    sysConfig.setPersistent(true);
                	sysConfig.save();
                }
                catch(AcsSavableAlreadyExistsException err)
                {
                    generalTab.showSystemExistsError();                   
                    return false;
                }
                
                //if copy, keep tab focus on general
               
                if(copyConfig){
                	apply.setEnabled(true);
                	generalTab.requestTabFocus();
                	lastSelectedTab = generalTab;
                	return true;
                }

                initTabs(null);  //default to ADD again
                return true;
            }
            catch(Exception e){
                AcsLogUtil.logSevere(e);
            }
        }
        else{ //provide appropriate message
            generalTab.showEmptyNameError();
            return false;
        }
        return saved;
    }

    /**
     * Writes the tabs into the existing sysConfig and saves it, then refreshes the owner's table
     * row and clears the pending flag. While this runs the owner is detached from persistent-list
     * notifications, and the finally block re-attaches it on every path, including early returns
     * and failures.
     */
    private boolean editSystem(){
        boolean saved = false;

        try{
        	if (owner instanceof AcsPersistentSystemListListener)
        		AcsPersistentSystemList.removePersistentSystemListListener((AcsPersistentSystemListListener) owner);
        	
            //save changes in the tabs into sysConfig
            if(!saveTabChanges(sysConfig)){
                return false;
            }
            // On the first save of a config not yet saved, a key clash prompts the user and any
            // answer but YES aborts; a settings-manager error is shown and the save goes ahead.
            if (!m_isAlreadySaved)
            {
            	try{
            		sysConfig.throwIfSavableExists();
            	}catch (AcsSavableAlreadyExistsException e){
            		AcsMessage goodMessage = new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, "A system named '%1$s' already exists", sysConfig.getUniqueKey()); //$NON-NLS-1$
            		AcsInquiryMessage im = new AcsInquiryMessage("Do you want to overwrite it?", AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO).setPrefixMessage(goodMessage); //$NON-NLS-1$
            		if (AcsInquiryMessage.InquiryChoice.YES != AcsMsgUtil.inqmsg(this, im)) {
            			return false;
            		}
            	} catch(AcsSettingsManagerException sme){
            		AcsMsgUtil.msg(this, sme);
            	}

            }
            //save those changes
            sysConfig.save();
            m_isAlreadySaved = true;
            if(owner instanceof AcsMainUI)
            	((AcsMainUI)owner).editSystemInTable(sysConfig);
            apply.setEnabled(false);
            saved = true;
        }
        catch(Exception e){
            AcsLogUtil.logSevere(e);
        }
        finally {
        	if (owner instanceof AcsPersistentSystemListListener)
        		AcsPersistentSystemList.addPersistentSystemListListener((AcsPersistentSystemListListener) owner);
        }

        return saved;
    }

    /**
     * A null sysConfig covers both add and copy, so both go through addNewSystem.
     */
    private boolean saveAddOrEditSystem(){
        boolean retCode;

        if(null == sysConfig){ //add system
            retCode = addNewSystem();
        }
        else{ //edit system
            retCode = editSystem();
        }

        return retCode;
    }

    /**
     * Reports the field name, the limit and the actual length, for example a 12-character entry in
     * a field limited to 10. It then switches to the tab holding the field and selects its text so
     * it can be corrected.
     */
    protected void showTextFieldValueTooLongError(AcsTab tab, JTextField textField, int maxLength) {
        AcsMsgUtil.errorMsg(this, String.format(AcsResourceUtil.___2(AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG),
                textField.getName(), Integer.toString(maxLength), textField.getText().length()));
        getTabbedPane().setSelectedComponent(tab);
        textField.requestFocusInWindow();
        textField.selectAll();
    }

    /**
     * Returns true when the dialog may close. With Apply disabled nothing is pending; otherwise
     * YES saves and allows closing only if the save succeeds, NO discards the changes, and CANCEL
     * keeps the dialog open.
     */
    private boolean isOkToCancel()
    {
        boolean isOkToCancel = false;

        if (!apply.isEnabled()) {
            isOkToCancel = true;
        } else {
            String cancelText = AcsResourceUtil.___2(AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST);
            AcsInquiryMessage.InquiryChoice[] choices = new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO,
                    AcsInquiryMessage.InquiryChoice.CANCEL };
            AcsInquiryMessage.InquiryChoice answer = AcsMsgUtil.inqmsg(this, new AcsInquiryMessage(cancelText, choices));

            if (answer == AcsInquiryMessage.InquiryChoice.CANCEL) {
                isOkToCancel = false;
            } else if (answer == AcsInquiryMessage.InquiryChoice.YES) {
                isOkToCancel = saveAddOrEditSystem();
            } else {
                isOkToCancel = true;
            }
        }
        return isOkToCancel;
    }

    /**
     * The comparison ignores case, so a console name "SYS1" with system name "sys1" shows an error
     * and returns false; a null console name always passes.
     */
    protected boolean verifySystemAndConsoleNameAreUnique(String consoleName) {
        if (consoleName != null) {
            if (consoleName.equalsIgnoreCase(generalTab.getSystemName())) {
                AcsMsgUtil.errorMsg(this, AcsResourceUtil
                        .___2(AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME));
                return false;
            }
        }
        return true;
    }

    protected void setPerformanceEnabled(boolean enablePerformance) {
        connectionTab.setPerformanceEnabled(enablePerformance);
    }

    //Interface methods
    @Override public void actionPerformed(ActionEvent event){
        if(event.getSource().equals(ok)){
            if(saveAddOrEditSystem()){
                dispose();
            }
        }
        else if(event.getSource().equals(apply)){
            saveAddOrEditSystem();
        }
        else if(event.getSource().equals(cancel)){
            if (isOkToCancel()) {
                dispose();
            }
        }
    }

    /**
     * Enter on a focused, unselected radio button only selects it; otherwise Enter acts as Apply
     * when changes are pending. Any other key marks changes as pending.
     */
    @Override public void keyPressed(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.VK_ENTER){
            if(event.getSource() instanceof JRadioButton){
                JRadioButton source = (JRadioButton)event.getSource();
                if(!source.isSelected() && source.hasFocus()){ 
                    source.setSelected(true);
                    return;
                }
            }
            if(apply.isEnabled()){
                apply.doClick();
            }
            return;
        }
        else {
        	enableApplyButton();
        }
    }
    
    @Override public void keyReleased(KeyEvent event) {
        // Re-evaluates the general tab's connection controls after every key release from any
        // component this dialog listens to.
        generalTab.verifyConnectionEnablement();
    } 
    @Override public void keyTyped(KeyEvent event) {}

    /**
     * A tab switch first validates the tab being left; only then does the new tab become the
     * baseline and the help icon follow it. Plugin tabs keep whatever help page was shown before.
     */
    @Override public void stateChanged(ChangeEvent event) {
        if(event.getSource().equals(tabs)){
            tabs.removeChangeListener(this); //prevent re-entry
            //only move on when the tab being left validates
            if(lastSelectedTab.validateTabFields()){
                lastSelectedTab = (AcsTab)tabs.getSelectedComponent();
                
                if(lastSelectedTab.equals(generalTab)){
                    windowHelp.setHelpURI(uriHelpGeneral);
                }
                else if(lastSelectedTab.equals(connectionTab)){
                    windowHelp.setHelpURI(uriHelpConnection);
                }
                else if(lastSelectedTab.equals(consoleTab)){
                    windowHelp.setHelpURI(uriHelpConsole);
                }
                
                //redefine the URIs
                uriHelpGeneral = AcsCommon.getHelpURI("AddNewSystemGeneral.html");  //$NON-NLS-1$
                uriHelpConnection = AcsCommon.getHelpURI("AddNewSystemConnection.html");  //$NON-NLS-1$
                uriHelpConsole = AcsCommon.getHelpURI("AddNewSystemConsole.html");  //$NON-NLS-1$
            }
            tabs.addChangeListener(this); //resume listening
        }
    }
}
