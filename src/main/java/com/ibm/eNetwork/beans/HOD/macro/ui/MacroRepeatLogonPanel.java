/*
 * Builds a wizard step that asks a yes/no question with two radio buttons sharing one group,
 * centred under a wrapped message. Selecting yes relabels the wizard's next button with the "next"
 * text; any other state gives it the "finish" text. Enter and Escape pressed on either button act
 * as the wizard's next and back buttons when those are enabled, and Tab moves focus on. While
 * firstShowing is true, the first focus the yes button gains is passed to the wizard's next
 * button, and the flag is then cleared.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroRepeatLogonPanel extends HPanel
	implements FocusListener, KeyListener, ItemListener
{
    private NCoDMsgLoader msgLoader; 
    private MacroExpressLogonWizard wizard;
    
    private MultiLineLabel messageLabel;
    private HCheckboxGroup buttonGroup;
    private HRadioButton yesButton;
    private HRadioButton noButton;
    
    private HPanel contentPanel;
    
    /**
     * Only focusGained clears this flag, so the focus hand-off happens once each time it is set
     * true.
     */
    public boolean firstShowing = false;
    
    public MacroRepeatLogonPanel(NCoDMsgLoader loader, MacroExpressLogonWizard wizard)
    {
        msgLoader = loader;
        this.wizard = wizard;
        initPanel();
    }

	public void init()
	{		
		
	}

    
    void initPanel()
    {
    	
    	messageLabel = new MultiLineLabel(msgLoader.get("MACRO_ELF_REPEAT_LOGON_TEXT"), 240);
    	buttonGroup = new HCheckboxGroup();
    	// Both buttons start unselected, so isYes and isNo both return false until the user picks
    	// one.
    	yesButton = new HRadioButton(msgLoader.get("KEY_YES"), buttonGroup, false);
    	noButton = new HRadioButton(msgLoader.get("KEY_NO"), buttonGroup, false);
    	
    	HPanel buttonPanel = new HPanel();
    	buttonPanel.add(yesButton);
    	buttonPanel.add(noButton);
    	
       GridBagLayout      layout = new GridBagLayout();
       GridBagConstraints gbc    = new GridBagConstraints();

       this.setLayout(layout);

       gbc.weightx = 1.0;
       gbc.weighty = 1.0;
       // Full weights with no fill keep each component at its preferred size and spread the extra
       // space around it.
       gbc.fill    = GridBagConstraints.NONE;
       
       contentPanel = new HPanel(layout);
       
       gbc.anchor    = GridBagConstraints.CENTER;
       // REMAINDER ends the row after each component, so the label sits above the button row.
       gbc.gridwidth = GridBagConstraints.REMAINDER;
       // Constraints are registered on the same layout object that contentPanel uses, so they take
       // effect there.
       layout.setConstraints(messageLabel, gbc);
       contentPanel.add(messageLabel);
       
       gbc.anchor    = GridBagConstraints.NORTH;
       gbc.gridwidth = GridBagConstraints.REMAINDER;
       layout.setConstraints(buttonPanel,gbc);
       contentPanel.add(buttonPanel);
       
       // Replaces the grid layout set earlier; the plain add then puts contentPanel in the
       // BorderLayout centre.
       setLayout(new BorderLayout());
       add(contentPanel);
       	yesButton.addKeyListener(this);
  		noButton.addKeyListener(this);
  		// Only the yes button gets a focus listener, so focusGained sees no other source.
  		yesButton.addFocusListener(this);
  		yesButton.addItemListener(this);
  		noButton.addItemListener(this);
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

 	public void focusGained(FocusEvent event)
 	{
 		if(!firstShowing) return;
 		if((HRadioButton)event.getSource() == yesButton)
 		{
 			wizard.btnNext.requestFocus();
 			firstShowing = false;
 		}
 			
 	}

	public void focusLost(FocusEvent e) 
	{}

	public void keyTyped(KeyEvent e) 
	{}

	public void keyReleased(KeyEvent e) 
	{}

	public void keyPressed(KeyEvent event) 
	{
		if(event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Enter fires an action event built from btnNext's command through eBtnNext, and only
			// while eBtnNext is enabled.
			if(wizard.eBtnNext.isEnabled())
				wizard.eBtnNext.processActionEvent(new ActionEvent(wizard.btnNext,ActionEvent.ACTION_PERFORMED,wizard.btnNext.getActionCommand()));
		}
		
		if(event.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			if(wizard.eBtnBack.isEnabled())
				wizard.eBtnBack.processActionEvent(new ActionEvent(wizard.btnBack,ActionEvent.ACTION_PERFORMED,wizard.btnBack.getActionCommand()));
		}
		// Tab is handled here by moving focus on from whichever button received the key.
		if(event.getKeyCode() == KeyEvent.VK_TAB)
		{
			((Component)event.getSource()).transferFocus();
		}
	}

	public void itemStateChanged(ItemEvent event) 
	{
		HRadioButton source = null;
		if(event.getSource() instanceof HRadioButton)
			source = (HRadioButton)event.getSource();
		else
			return;
		
		// The label follows the yes button's current state rather than the event's item, so select
		// and deselect events from either button give the same result.
		if(yesButton.getState())
		{
			wizard.btnNext.setLabel(msgLoader.get("KEY_NEXT"));
		}
		else
			wizard.btnNext.setLabel(msgLoader.get("KEY_FINISH"));
		return;
	}
}
