/*
 * Builds the Connection tab of a system configuration window. It has a password-prompt group with
 * four radio buttons and a default-user text row, and a performance group with an IP address
 * lookup frequency combo box and a manual address field. setTabInformation loads an
 * AcsSystemConfig into the controls, or defaults when it is null. validateTabFields and
 * saveTabChanges read the controls back, and getFrequency checks a manually entered address before
 * anything about it is stored. itemStateChanged enables Apply in the owning AcsSystemUI and shows
 * or hides the dependent controls, while the nested LookupFrequency pairs each combo label with
 * its lookup-frequency enum by array index.
 */
package com.ibm.iaccess.base.gui.connections;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInetAddress;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsSystemConfig.IPAddressLookupFrequency;
import com.ibm.iaccess.base.AcsSystemConfig.PromptMode;
import com.ibm.iaccess.base.gui.AcsInputEntryPanel;
import com.ibm.iaccess.base.gui.AcsInsetPanel;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Connection tab of the system configuration window
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsConnectionTab extends AcsTab implements ItemListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Owning UI: it receives key events from every input control, supplies the tabbed pane used to
     * bring this tab forward, and is the parent of the error dialogs.
     */
    private final AcsSystemUI systemUI;

    /********************
     * Fields for password prompting
     *******************/
    /**
     * JTextField for the default user name
     */
    private final JTextField userName;
    /**
     * Use Kerberos, no prompt
     */
    private final JRadioButton rbKerberos;
    /**
     * Prompt every time
     */
    private final JRadioButton rbOncePerProcess;
    /**
     * Prompt once for the session duration
     */
    private final JRadioButton rbSessionDuration;
    /**
     * Use shared credentials
     */
    private final JRadioButton rbShared;
    
    /********************
     * Fields in the 'Performance' section
     *******************/
    /**
     * Object that keeps track of IP Address lookup frequencies, enums and
     * labels
     */
    private final LookupFrequency lookupFrequency;
    
    /**
     * Combo box of IP address lookup frequencies
     */
    private final AcsJComboBox ipFrequency;
    
    /**
     * Text Entry for manual IP address
     */
    private final JTextField manualIpAddress;
    
    /**
     * Entry panel holding the default user and prompt mode rows
     */
    private final AcsInputEntryPanel buttons;
    
    /**
     * Performance panel, used for enabling/disabling the whole group
     */
    private final AcsInsetPanel performance;
    
    /********************
     * Constructor
     *******************/
    
    /**
     * Constructor for Connections tab, UI is constructed inside constructor
     * 
     * @param ui
     *            parent UI, used as key listener
     */
    public AcsConnectionTab(AcsSystemUI ui)
    {
        super(5, 10, 10, 10);
        this.setName(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_CONNECTION));
        setLayout(new GridBagLayout());
        systemUI = ui;
        
        /*******************
         * Password prompting panel
         ******************/
        AcsInsetPanel left = new AcsInsetPanel(10, 5, 10, 5);
        
        left.setLayout(new BorderLayout());
        left.setTitledBorder(AcsMriKeys_connections.KEY_PASSWORD_PROMPT);
        
        // One ButtonGroup spans all four radio buttons, so selecting one deselects the others.
        final ButtonGroup group = new ButtonGroup();
        
        buttons = new AcsInputEntryPanel();
        
        // The user name row is added before the radio rows; checkUserNameEnablement later moves it
        // so it sits just below the session-duration row.
        userName = buttons.addJTextFieldRow(AcsMriKeys_connections.KEY_DEFAULT_USER);
        // The cast assumes the row panel uses a FlowLayout; any exception here is only logged, so
        // construction goes on and the row keeps its default alignment.
        try
        {
            // center the default user row
            ((FlowLayout) buttons.getRow(buttons.getRowForComponent(userName))
                    .getLayout()).setAlignment(FlowLayout.CENTER);
        }
        catch (Exception e)
        {
            AcsLogUtil.logSevere(e);
        }
        
        // Rows appear in the order added: shared, session duration, prompt always (stored as
        // PROMPT_EVERY_TIME), prompt none (stored as KERBEROS).
        rbShared = buttons.addJRadioButtonRow(group, AcsMriKeys_connections.KEY_PROMPT_SHARED);
        rbSessionDuration = buttons.addJRadioButtonRow(group,
                AcsMriKeys_connections.KEY_PROMPT_SESSION);
        rbOncePerProcess = buttons.addJRadioButtonRow(group, AcsMriKeys_connections.KEY_PROMPT_ALWAYS);
        rbKerberos = buttons.addJRadioButtonRow(group, AcsMriKeys_connections.KEY_PROMPT_NONE);
        
        left.add(buttons.getPanel(), BorderLayout.CENTER);
        
        /*******************
         * Performance Panel
         ******************/
        performance = new AcsInsetPanel(10, 5, 10, 5);
        
        performance.setLayout(new BorderLayout());
        performance.setTitledBorder(AcsMriKeys_connections.KEY_PERFORMANCE);
        
        final AcsInputEntryPanel panel2 = new AcsInputEntryPanel();
        // LookupFrequency has to be built before getMriOptions is called, since its constructor
        // fills the label array the combo box is created from.
        lookupFrequency = new LookupFrequency();
        ipFrequency = panel2.addJComboBoxRow(AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP, lookupFrequency.getMriOptions());
        
        manualIpAddress = panel2.addJTextFieldRow(AcsMriKeys_connections.KEY_IP_ADDRESS_COLON);
        
        performance.add(panel2.getPanel(), BorderLayout.CENTER);
        
        /*******************
         * Listeners
         ******************/
        userName.addKeyListener(systemUI);
        
        // The radio buttons and the combo box get item listeners that drive itemStateChanged;
        // every control also forwards key events to systemUI, while the text fields get only key
        // listeners.
        rbShared.addItemListener(this);
        rbShared.addKeyListener(systemUI);
        rbSessionDuration.addItemListener(this);
        rbSessionDuration.addKeyListener(systemUI);
        rbOncePerProcess.addItemListener(this);
        rbOncePerProcess.addKeyListener(systemUI);
        rbKerberos.addItemListener(this);
        rbKerberos.addKeyListener(systemUI);
        ipFrequency.addItemListener(this);
        ipFrequency.addKeyListener(systemUI);
        manualIpAddress.addKeyListener(systemUI);
        
        /**********************
         * Final panel layout
         **********************/
        AcsInsetPanel tmp = new AcsInsetPanel(0, 0, 0, 0);
        
        add(left, AcsMainUI.getConstraints(0, 0, 0.0, GridBagConstraints.HORIZONTAL));
        add(performance, AcsMainUI.getConstraints(0, 1, 0.0,
                GridBagConstraints.HORIZONTAL));
        // The filler panel is the only component given a nonzero weight (100.0) and BOTH fill,
        // while the two groups get 0.0 and HORIZONTAL fill.
        add(tmp, AcsMainUI.getConstraints(0, 2, 100.0, GridBagConstraints.BOTH));
    }
    
    /*******************
     * Implementations of AcsTab abstract methods
     ******************/
    
    @Override
    protected void setTabInformation(AcsSystemConfig s)
    {
        // A null config means defaults: session-duration prompting, an empty user, combo index 0
        // (the ALWAYS label in LookupFrequency order) and an empty manual address.
        if (null == s)
        {
            /**
             * set default information for the fields in this tab
             */
            rbSessionDuration.setSelected(true);
            userName.setText("");
            ipFrequency.setSelectedIndex(0);
            manualIpAddress.setText("");
        }
        else
        {
            PromptMode selectedMode = s.getPromptMode();
            
            // Only the button matching the stored mode gets true; in a ButtonGroup
            // setSelected(false) does not clear a selection, so the true call is what changes the
            // group.
            rbKerberos.setSelected(selectedMode.equals(PromptMode.KERBEROS));
            rbOncePerProcess
                    .setSelected(selectedMode.equals(PromptMode.PROMPT_EVERY_TIME));
            rbSessionDuration.setSelected(selectedMode.equals(PromptMode.SESSION_DURATION));
            rbShared.setSelected(selectedMode.equals(PromptMode.SHARED_CREDS));
            
            userName.setText(s.getDefaultCAUser());
            
            // The stored enum is turned into its label by shared index, for example WEEKLY at
            // index 3 selects mriNames[3].
            ipFrequency.setSelectedItem(lookupFrequency
                    .getOptionFromEnum(s.getIPAddrLookupFrequency()));
            manualIpAddress.setText(s.getManualIPAddr());
        }
        
        // hide the user name row; it is shown again below if needed
        buttons.hideRow(userName);
        // The user row was just hidden, and it is reinserted only when session duration is
        // selected; checkAddressEnablement enables the manual field only for the manual frequency
        // and clears it otherwise.
        checkUserNameEnablement();
        checkAddressEnablement();
    }
    
    /**
     * The text is trimmed, so an entry of only spaces counts as empty in getFrequency.
     */
    private String getManualIpAddress()
    {
    	return manualIpAddress.getText().trim();
    }
    
    @Override
    protected boolean saveTabChanges(AcsSystemConfig s)
    {
        try
        {
            // SHARED_CREDS is the fallback whenever none of the other three buttons is selected.
            PromptMode selectedMode = getSelectedPromptMode();
            s.setPromptMode(selectedMode);
            
            // Every mode except SESSION_DURATION clears the field first, so only session-duration
            // mode can save a non-blank default user; the other modes store an empty string.
            if (selectedMode.equals(PromptMode.KERBEROS)
                    || selectedMode.equals(PromptMode.PROMPT_EVERY_TIME)
                    || selectedMode.equals(PromptMode.SHARED_CREDS))
            {
                userName.setText("");
            }
            s.setDefaultCAUser(userName.getText());
            
            // When the group has been disabled through setPerformanceEnabled(false), validation is
            // skipped and ALWAYS is forced; the stored manual address is left unchanged.
            if (performance.isEnabled())
            {
                IPAddressLookupFrequency freq = getFrequency();
                // getFrequency has already shown the error dialog for an empty or malformed
                // address; the prompt mode and default user were written to s before this early
                // return.
                if (freq == null)
                {
                    AcsLogUtil.logConfig("Logic error: should never happen"); //$NON-NLS-1$
                    return false;
                }
                s.setIPAddrLookupFrequency(freq);
                
                // The manual address is written only for the manual frequency; for other
                // frequencies the existing value on s stays as it was.
                if (freq.equals(IPAddressLookupFrequency.NEVER_MANUALLY_ENTERED))
                {
                	s.setManualIPAddr(getManualIpAddress());
                }
            }
            else
            {
                AcsLogUtil.logConfig("The performance group on the Connection tab is disabled."); //$NON-NLS-1$
                s.setIPAddrLookupFrequency(IPAddressLookupFrequency.ALWAYS);
            }
            
            return true;
        }
        catch (Exception e)
        {
            // Any exception while reading controls or writing s is logged and reported as a failed
            // save; values already written to s stay written.
            AcsLogUtil.logConfig(e);
            return false;
        }
    }
    
    @Override
    protected void requestTabFocus()
    {
        systemUI.getTabbedPane().setSelectedComponent(this);
        // Focus goes to the first radio button, the top control of the tab after the user row.
        rbShared.requestFocusInWindow();
    }
    
    @Override
    protected boolean validateTabFields()
    {
        // Validation runs the same check as saving, including its error dialogs, so a bad manual
        // address can be reported both at validation and at save time.
        return (getFrequency() != null);
    }
    
    /** 
     * Translates the selected option of the frequency combo box to the IP
     * address lookup frequency. For a manually entered address, the address
     * is validated and an error is shown if it is empty or malformed.
     * @return Frequency of IP Address lookups performed - combo box option translated to enum, or null if invalid
     */
    private IPAddressLookupFrequency getFrequency()
    {
        // The combo's selected label is mapped back to its enum by matching the label text in
        // LookupFrequency.
        IPAddressLookupFrequency f = lookupFrequency.getEnumFromOption(ipFrequency.getSelectedItem().toString());
        if (f.equals(IPAddressLookupFrequency.NEVER_MANUALLY_ENTERED))
        {
        	if (getManualIpAddress().isEmpty())
        	{
        		showEmptyIPAddressError();
        		return null;
        	}
        	else
        	{
                try
                {
                    if (AcsInetAddress.isIPv4LiteralAddress(getManualIpAddress()))
                    {
                        AcsLogUtil.logConfig("isIPv4LiteralAddress(" + getManualIpAddress() + ")=true"); //$NON-NLS-1$ //$NON-NLS-2$
                        // only the full dotted decimal form is accepted
                        String temp = getManualIpAddress();
                        StringTokenizer tokens = new StringTokenizer(temp, ".\u3002"); // split the string on the dots //$NON-NLS-1$
                        if (tokens.countTokens() != 4)
                        {
                            showInvalidFormatIPAddressError(getManualIpAddress());
                            return null;
                        }
                        else
                            return f;
                    }
                    else if (AcsInetAddress.isIPv6LiteralAddress(getManualIpAddress()))
                    {
                        // IPv6 literals are accepted with no further check on their form.
                        AcsLogUtil.logConfig("isIPv6LiteralAddress(" + getManualIpAddress() + ")=true"); //$NON-NLS-1$ //$NON-NLS-2$
                        return f;
                    }
                    else
                    {
                        // Text that is neither literal form, a host name for instance, is rejected
                        // with the format dialog showing the entered text.
                        showInvalidFormatIPAddressError(getManualIpAddress());
                        return null;
                    }
                }
                catch (Exception e)
                {
                    // An exception from the address checks is logged as severe and counts as
                    // invalid, but no dialog is shown in this case.
                    AcsLogUtil.logSevere(e);
                    return null;
                }
        	}
        }
        else
            return f;
    }
    
    /*******************
     * Private implementation methods
     ******************/
    /** 
     * Shows the default user option when the "Session Duration"
     * authentication option is selected
     */
    private void checkUserNameEnablement()
    {
        // Show the input of the default user name, only in the session
        // duration option
        int position = -1;
        if (rbSessionDuration.isSelected())
        {
            // The row just below session duration is its index plus one, for example index 2 gives
            // position 3.
            position = buttons.getRowForComponent(rbSessionDuration) + 1;
        }
        
        // Position stays -1 when session duration is not selected, so nothing is shown; this
        // method never hides the row, which callers do before calling it.
        if (position > 0)
        {
            buttons.showHiddenRow(userName, position);
        }
    }
    
    private void checkAddressEnablement()
    {
        // The combo's selected label is mapped back to its enum to decide whether manual entry
        // applies.
        IPAddressLookupFrequency ipAddressLookupFrequencyEnum = lookupFrequency.getEnumFromOption(ipFrequency.getSelectedItem()
                .toString());
        {
            boolean isEnabled = ipAddressLookupFrequencyEnum.equals(IPAddressLookupFrequency.NEVER_MANUALLY_ENTERED);
            manualIpAddress.setEnabled(isEnabled);
            // Switching away from the manual frequency clears the field, so a typed address is
            // discarded and not saved later.
            if (!isEnabled)
            {
                manualIpAddress.setText(""); //$NON-NLS-1$
            }
        }
        
    }
    
    /**
     * Set all the elements in the performance group to be enabled at the
     * specified value.
     * 
     * @param value
     *            desired value for enablement of performance elements
     */
    protected void setPerformanceEnabled(boolean value)
    {
        // Enabling turns on the whole group, and checkAddressEnablement then turns the manual
        // field off again unless the manual frequency is selected; disabling leaves every control
        // off.
        recursiveSetEnabled(performance, value);
        if (value) 
        {
            checkAddressEnablement();
        }
    }
    
    /**
     * Recursively descend into the container hierarchy and set all components
     * to the same enablement value
     * 
     * @param c
     *            Container to descend (depth-first)
     * @param value
     *            enablement value at which to set all the components
     */
    private void recursiveSetEnabled(Container c, boolean value)
    {
        // The container is set before its children, and the walk is depth-first, so nested panels
        // and all their children end up with the same value.
        c.setEnabled(value);
        
        // Swing components extend Container, so they take the recursive branch; only plain AWT
        // leaf components reach the else branch.
        for (Component component : c.getComponents())
        {
            if (component instanceof Container)
            {
                recursiveSetEnabled((Container) component, value);
            }
            else
            {
                component.setEnabled(value);
            }
        }
    }
    
    /**
     * @return the selected mode of password prompting
     */
    private PromptMode getSelectedPromptMode()
    {
        /**
         * Return the actual selected mode
         */
        if (rbKerberos.isSelected())
            return PromptMode.KERBEROS;
        // Buttons are checked in order: Kerberos, session duration, then once-per-process; no
        // selection at all also yields SHARED_CREDS.
        if (rbSessionDuration.isSelected())
            return PromptMode.SESSION_DURATION;
        if (rbOncePerProcess.isSelected())
            return PromptMode.PROMPT_EVERY_TIME;
        
        return PromptMode.SHARED_CREDS;
    }
    
    protected void showInvalidFormatIPAddressError(String ipAddress) {
        // Four localized lines joined by newlines form a String.format pattern, and ipAddress is
        // its only argument.
        StringBuilder format = new StringBuilder(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID));
		format.append("\n"); //$NON-NLS-1$
		format.append(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_FORMAT));
		format.append("\n"); //$NON-NLS-1$
		format.append(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT));
		format.append("\n"); //$NON-NLS-1$
		format.append(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT));
        
		String s = String.format(format.toString(), ipAddress);
        AcsMsgUtil.errorMsg(systemUI, s);
        // The tab is brought forward and the field focused so the entry can be corrected right
        // away.
        systemUI.getTabbedPane().setSelectedComponent(this);
        manualIpAddress.requestFocusInWindow();

        // Selecting the first ipAddress.length() characters lets retyping replace the entry; this
        // is skipped for an empty string.
        if (ipAddress.length() > 0)
        {
	        manualIpAddress.setSelectionStart(0);
	        manualIpAddress.setSelectionEnd(ipAddress.length());
        }
    }

    protected void showEmptyIPAddressError() {
        // The empty-address message joins two localized lines and is shown without formatting.
        StringBuilder format = new StringBuilder(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_IP_ADDRESS));
		format.append("\n"); //$NON-NLS-1$
		format.append(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_VALUE_REQUIRED));
        AcsMsgUtil.errorMsg(systemUI, format.toString());
        systemUI.getTabbedPane().setSelectedComponent(this);
        manualIpAddress.requestFocusInWindow();
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // In a ButtonGroup the old button's DESELECTED event comes before the new button's
        // SELECTED event, so the user row is hidden first and then re-shown by
        // checkUserNameEnablement if session duration is the new choice.
        if (e.getStateChange() == ItemEvent.DESELECTED)
        {
            if (e.getSource().equals(rbSessionDuration))
            {
                buttons.hideRow(userName);
            }
        }
        else if (e.getStateChange() == ItemEvent.SELECTED)
        {
            // Any newly selected radio button or combo item marks the dialog changed and
            // re-evaluates both dependent controls.
            systemUI.enableApplyButton();
            checkUserNameEnablement();
            checkAddressEnablement();
        }
    }
    
    /**
     * Custom data structure to store frequency labels, enumerations and
     * translation service.
     */
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private static class LookupFrequency
    {
        /**
         * These are parallel arrays of seven entries: label i belongs to enum i. The constructor
         * fills them each time an instance is built.
         */
        private static final String[] mriNames = new String[7];
        private static final IPAddressLookupFrequency[] enums = new IPAddressLookupFrequency[7];
        
        public LookupFrequency()
        {
            // Set the mri options
            mriNames[0] = AcsResourceUtil.___2(AcsMriKeys_connections.KEY_ALWAYS);
            mriNames[1] = AcsResourceUtil.___2(AcsMriKeys_connections.KEY_ONE_HOUR);
            mriNames[2] = AcsResourceUtil.___2(AcsMriKeys_connections.KEY_ONE_DAY);
            mriNames[3] = AcsResourceUtil.___2(AcsMriKeys_connections.KEY_ONE_WEEK);
            mriNames[4] = AcsResourceUtil.___2(AcsMriKeys_connections.KEY_ONE_MONTH);
            mriNames[5] = AcsResourceUtil.___2(AcsMriKeys_connections.KEY_NEVER_SPECIFY_IP);
            mriNames[6] = AcsResourceUtil.___2(AcsMriKeys_connections.KEY_AFTER_STARTUP);
            
            // The enum order has to match the label order above; for example index 5 pairs the
            // never-specify-IP label with NEVER_MANUALLY_ENTERED, the value that enables the
            // manual field.
            enums[0] = IPAddressLookupFrequency.ALWAYS;
            enums[1] = IPAddressLookupFrequency.HOURLY;
            enums[2] = IPAddressLookupFrequency.DAILY;
            enums[3] = IPAddressLookupFrequency.WEEKLY;
            enums[4] = IPAddressLookupFrequency.MONTHLY;
            enums[5] = IPAddressLookupFrequency.NEVER_MANUALLY_ENTERED;
            enums[6] = IPAddressLookupFrequency.ONCE_PER_PROCESS;
        }
        
        public String[] getMriOptions()
        {
            // The array itself is returned, so the combo's option order is this index order.
            return mriNames;
        }
        
        public String getOptionFromEnum(IPAddressLookupFrequency e)
        {
            // This is a linear search that returns the label at the first matching index, or null
            // when the enum is not listed.
            for (int i = 0; i < enums.length; i++)
            {
                if (enums[i].equals(e))
                    return mriNames[i];
            }
            
            return null;
        }
        
        public IPAddressLookupFrequency getEnumFromOption(String option)
        {
            // Labels are compared by equals, so if two localized labels were identical the first
            // index would win; null means no label matched.
            for (int i = 0; i < mriNames.length; i++)
            {
                if (mriNames[i].equals(option))
                    return enums[i];
            }
            
            return null;
        }
    }
    
}
