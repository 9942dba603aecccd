/*
 * Provides the screen recognition page of the express logon wizard: four checkboxes for field
 * count, input field count, OIA and cursor position, plus a keyword field and a timeout field.
 * Setters and getters expose each value for the wizard to load and read. While the wizard's
 * current panel is SCREEN_REC, the text and item listeners keep the wizard's Next button enabled
 * only while at least one checkbox is checked or the keyword is non-blank. Enter and Escape on the
 * controls trigger the wizard's Next and Back actions, and Tab moves focus on.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroScreenRecognitionPanel
    extends HPanel
    implements TextListener,
    KeyListener,
    ItemListener
{
    private String className =  this.getClass().getName();
    private NCoDMsgLoader messages;
    /**
     * Owning wizard; the listeners read its currentPanel and drive its btnNext, btnBack, eBtnNext
     * and eBtnBack.
     */
    private MacroExpressLogonWizard wizard;

    private HCheckbox numFieldsCheckbox;
    private HCheckbox numInputFieldsCheckbox;
    private HCheckbox oiaCheckbox;
    private HCheckbox cursorCheckbox;
    private HTextField keywordField;
    private HTextField timeoutField;
    private HLabel keywordLabel;
    private HLabel timeoutLabel;


    public MacroScreenRecognitionPanel(NCoDMsgLoader messages,
        MacroExpressLogonWizard parent)
    {
        this.messages = messages;
        wizard = parent;

        initPanel();
    }


    public void init()
    {
    }


    /**
     * Builds the widgets, lays them out and registers listeners; called once from the constructor.
     */
    void initPanel()
    {
        keywordLabel  = new HLabel(messages.get("KEY_MACRO_SMARTWAIT_KEYWORD"));
        timeoutLabel  = new HLabel(messages.get("KEY_MACRO_TIMEOUT"));

        numFieldsCheckbox      = new HCheckbox(messages.get("KEY_MACRO_SMARTWAIT_FCOUNT"));
        numInputFieldsCheckbox = new HCheckbox(messages.get("KEY_MACRO_SMARTWAIT_IFCOUNT"));
        oiaCheckbox            = new HCheckbox(messages.get("KEY_MACGUI_CK_WAITFOROIA"));
        cursorCheckbox         = new HCheckbox(messages.get("KEY_MACGUI_CK_USE_CURSORPOS"));

        keywordField = new HTextField("", 14);
        // Timeout starts at 0 and has no text listener, so its value never affects the Next
        // button; getTimeout returns the raw text unchecked.
        timeoutField = new HTextField("0", 5);

        GridBagLayout      gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        setLayout(gbl);

        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.fill    = GridBagConstraints.NONE;

        // checkPanel shares gbl with this panel, but the outer layout is later replaced by
        // BorderLayout, so gbl ends up laying out only checkPanel.
        HPanel checkPanel = new HPanel(gbl);
        // gridwidth is still the default 1 here, so the field count and input field count
        // checkboxes share the first row; the OIA and cursor checkboxes then each end their own
        // row.
        gbl.setConstraints(numFieldsCheckbox, gbc);
        checkPanel.add(numFieldsCheckbox);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(numInputFieldsCheckbox, gbc);
        checkPanel.add(numInputFieldsCheckbox);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(oiaCheckbox, gbc);
        checkPanel.add(oiaCheckbox);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(cursorCheckbox, gbc);
        checkPanel.add(cursorCheckbox);

        // Each label takes the next-to-last cell and its field ends the row, giving one keyword
        // row and one timeout row.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(keywordLabel, gbc);
        checkPanel.add(keywordLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(keywordField, gbc);
        checkPanel.add(keywordField);

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(timeoutLabel, gbc);
        checkPanel.add(timeoutLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(timeoutField, gbc);
        checkPanel.add(timeoutField);

        setLayout(new BorderLayout());
        add(checkPanel, "Center");

        // keywordField and timeoutField get key listeners too, so Enter, Escape and Tab work from
        // every control on the page.
        numFieldsCheckbox.addKeyListener(this);
        numInputFieldsCheckbox.addKeyListener(this);
        oiaCheckbox.addKeyListener(this);
        cursorCheckbox.addKeyListener(this);
        keywordField.addKeyListener(this);
        numFieldsCheckbox.addItemListener(this);
        numInputFieldsCheckbox.addItemListener(this);
        oiaCheckbox.addItemListener(this);
        cursorCheckbox.addItemListener(this);
        keywordField.addTextListener(this);
        timeoutField.addKeyListener(this);
    }


    public void setUseNumFields(boolean useNumFields)
    {
        numFieldsCheckbox.setState(useNumFields);
    }

    public boolean isUseNumFields()
    {
        return numFieldsCheckbox.getState();
    }

    public void setUseNumInputFields(boolean useNumFields)
    {
        numInputFieldsCheckbox.setState(useNumFields);
    }

    public boolean isUseNumInputFields()
    {
        return numInputFieldsCheckbox.getState();
    }

    public void setUseOIA(boolean useOIA)
    {
        oiaCheckbox.setState(useOIA);
    }

    public boolean isUseOIA()
    {
        return oiaCheckbox.getState();
    }

    public void setUseCursor(boolean useCursor)
    {
        cursorCheckbox.setState(useCursor);
    }

    public boolean isUseCursor()
    {
        return cursorCheckbox.getState();
    }

    public void setKeyword(String keyword)
    {
        keywordField.setText(keyword);
    }

    public String getKeyword()
    {
        return keywordField.getText();
    }

    public void setTimeout(String timeout)
    {
        timeoutField.setText(timeout);
    }

    public String getTimeout()
    {
        return timeoutField.getText();
    }

    public void setFocusFieldCount()
    {
        numFieldsCheckbox.requestFocus();
    }

    public void textValueChanged(TextEvent e)
    {
        // Events that arrive while the wizard shows another page leave Next untouched.
        if (wizard.currentPanel != MacroExpressLogonWizard.SCREEN_REC)
            return;

        if (e.getSource() instanceof HTextField)
        {
            if (e.getSource() == keywordField)
            {
                String kw = keywordField.getText();
                if (kw == null)
                    return;

                // A keyword of blanks only counts as empty and, with no criterion checked, disables Next.
                kw = kw.trim();
                if (kw.length() != 0 || isUseNumFields() || isUseNumInputFields() ||
                    isUseOIA() || isUseCursor())
                    wizard.btnNext.setEnabled(true);
                else
                    wizard.btnNext.setEnabled(false);
            }
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Same page guard as textValueChanged, since setters called while another page is shown
        // also fire item events.
        if (wizard.currentPanel != MacroExpressLogonWizard.SCREEN_REC)
            return;

        if (e.getSource() instanceof HCheckbox)
        {
            HCheckbox cb = (HCheckbox)e.getSource();
            if ( cb == numFieldsCheckbox ||
                cb == numInputFieldsCheckbox ||
                cb == oiaCheckbox ||
                cb == cursorCheckbox )
            {
                // Next is only allowed while at least one criterion is selected
                if ( !isUseNumFields() && !isUseNumInputFields() &&
                    !isUseOIA() && !isUseCursor() &&
                    (getKeyword() == null || getKeyword().trim().length() == 0) )
                    wizard.btnNext.setEnabled(false);
                else
                    wizard.btnNext.setEnabled(true);
            }
        }
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER )
        {
            // Enter acts through eBtnNext only when it is enabled, passing an ACTION_PERFORMED
            // event built with btnNext as source and btnNext's action command.
            if (wizard.eBtnNext.isEnabled())
                wizard.eBtnNext.processActionEvent(
                    new ActionEvent(wizard.btnNext,
                    ActionEvent.ACTION_PERFORMED,
                    wizard.btnNext.getActionCommand()));
        }

        if (e.getKeyCode() == KeyEvent.VK_ESCAPE )
        {
            // Escape mirrors Enter for going back, acting through eBtnBack with btnBack as the
            // event source, and only when eBtnBack is enabled.
            if (wizard.eBtnBack.isEnabled())
                wizard.eBtnBack.processActionEvent(
                    new ActionEvent(wizard.btnBack,
                    ActionEvent.ACTION_PERFORMED,
                    wizard.btnBack.getActionCommand()));
        }

        // Tab is handled here by moving focus to the next component.
        if( e.getKeyCode() == KeyEvent.VK_TAB )
            ( (Component)e.getSource() ).transferFocus();
    }
}
