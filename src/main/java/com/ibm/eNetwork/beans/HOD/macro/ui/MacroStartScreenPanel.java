/*
 * Shows the opening page of the express logon wizard: a multi-line prompt and a Yes/No radio pair,
 * neither selected at first. The wizard reads the answer through isYes and isNo and can preset it
 * with setYes or setNo. Enter and Escape on the radios trigger the wizard's Next and Back actions.
 * The firstShowing flag moves focus to Next the first time Yes gains focus.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroStartScreenPanel
    extends HPanel
    implements FocusListener,
    KeyListener
{
    private String className =  this.getClass().getName();
    private NCoDMsgLoader messages;
    private MacroExpressLogonWizard wizard;

    private MultiLineLabel startTextLabel;

    private HCheckboxGroup radioGroup;
    private HRadioButton yesButton;
    private HRadioButton noButton;
    private HPanel contentPanel;

    /**
     * Set true by the caller; focusGained clears it after moving focus once, so the redirect
     * happens once per setting.
     */
    public boolean firstShowing = false;


    public MacroStartScreenPanel(NCoDMsgLoader messages,
        MacroExpressLogonWizard parent)
    {
        this.messages = messages;
        wizard = parent;

        initPanel();
    }


    public void init()
    {
    }


    void initPanel()
    {
        startTextLabel = new MultiLineLabel(messages.get("MACRO_ELF_START_SCREEN_TEXT"), 240);

        radioGroup = new HCheckboxGroup();
        // Both radios start unselected, so isYes and isNo both return false until one is chosen.
        yesButton = new HRadioButton(messages.get("KEY_YES"), radioGroup, false);
        noButton = new HRadioButton(messages.get("KEY_NO"), radioGroup, false);

        HPanel radioPanel = new HPanel();
        radioPanel.add(yesButton);
        radioPanel.add(noButton);

        GridBagLayout      gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        setLayout(gbl);

        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill    = GridBagConstraints.NONE;

        // contentPanel reuses gbl; the panel's own layout becomes BorderLayout, and contentPanel
        // is added without a constraint, which places it in the center.
        contentPanel = new HPanel(gbl);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(startTextLabel, gbc);
        contentPanel.add(startTextLabel);

        // Both children end their rows, so the radio pair sits below the text.
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(radioPanel, gbc);
        contentPanel.add(radioPanel);

        setLayout(new BorderLayout());
        add(contentPanel);

        // Only the radio buttons get key listeners, so Enter and Escape act only while one of them
        // has focus.
        yesButton.addKeyListener(this);
        noButton.addKeyListener(this);
        yesButton.addFocusListener(this);
    }

    public boolean isYes()
    {
        return yesButton.getState();
    }

    public void setYes(boolean yes)
    {
        yesButton.setState(true);
        noButton.setState(false);
    }

    public boolean isNo()
    {
        return noButton.getState();
    }

    public void setNo(boolean no)
    {
        noButton.setState(true);
        yesButton.setState(false);
    }

    public void focusGained(FocusEvent e)
    {
        if (firstShowing == false)
            return;

        // on first display, move focus from the Yes button to the wizard's Next button
        if (e.getSource() instanceof HRadioButton)
        {
            HRadioButton cb = (HRadioButton)e.getSource();
            if ( cb == yesButton )
            {
                wizard.btnNext.requestFocus();
                firstShowing = false;
            }
        }
    }

    public void focusLost(FocusEvent e)
    {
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
            // Enter fires through eBtnNext only when it is enabled, with btnNext as the event
            // source and its action command.
            if (wizard.eBtnNext.isEnabled())
                wizard.eBtnNext.processActionEvent(
                    new ActionEvent(wizard.btnNext,
                    ActionEvent.ACTION_PERFORMED,
                    wizard.btnNext.getActionCommand()));
        }

        if (e.getKeyCode() == KeyEvent.VK_ESCAPE )
        {
            // Escape goes back through eBtnBack, only when it is enabled, using btnBack as the
            // event source.
            if (wizard.eBtnBack.isEnabled())
                wizard.eBtnBack.processActionEvent(
                    new ActionEvent(wizard.btnBack,
                    ActionEvent.ACTION_PERFORMED,
                    wizard.btnBack.getActionCommand()));
        }

        // Tab moves focus to the next component.
        if( e.getKeyCode() == KeyEvent.VK_TAB )
            ( (Component)e.getSource() ).transferFocus();
    }
}
