/*
 * Builds a panel for editing a macro's name, description, pause value, prompt-all flag and code
 * text, with OK, Cancel and an optional Help button along the bottom. The constructor stores the
 * message loader and builds every component at once, so the getters and setters work right after
 * construction. The panel listens for keys on every field and button. Enter confirms through OK
 * except in the code area, Escape cancels and Tab moves focus. Each button also turns Enter into
 * its own action event.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroPropsPanel extends HPanel implements KeyListener {
	private HLabel lblName,lblDescription,lblPause,lblCode;
	private HTextField tfName,tfPause,taDescription;
	private	HTextArea taCode;
	private	HCheckbox	chkPrescan;
	public	HButton		btnOK,btnCancel ,btnHelp;
	private	EventButton eBtnOK,eBtnCancel ,eBtnHelp;
	private	NCoDMsgLoader nls;

	/**
	 * A button that fires its own action when Enter is pressed while it has focus, so keyboard
	 * users can activate OK, Cancel or Help without a mouse.
	 */
	public class EventButton extends HButton implements KeyListener  {
		public EventButton (String key) {
			super(key);
			addKeyListener(this);
		}

		public void keyTyped(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				processActionEvent(new ActionEvent( this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
			}
		}

		/**
		 * Public only so the outer panel's key handler can fire actions on these buttons; it just
		 * delegates to the superclass.
		 */
		public void processActionEvent( ActionEvent evt ){
			super.processActionEvent(evt);
		}
	}

	public MacroPropsPanel(NCoDMsgLoader nls) {
		super();
		this.nls = nls;
		initPanel();
	}

	/**
	 * Empty, because the constructor has already built and laid out the whole panel.
	 */
	public void init() {
	}

	void initPanel() {

		lblName = new HLabel(nls.get("KEY_MACRO_NAME"));
		tfName = new HTextField();
		lblName.setAccessDesc(nls.get("KEY_MACRO_NAME"));
		lblName.createAssociation(tfName);
				
		lblDescription = new HLabel(nls.get("KEY_MACRO_DESC"));
		taDescription = new HTextField(18);
		lblDescription.setAccessDesc(nls.get("KEY_MACRO_DESC"));
		lblDescription.createAssociation(taDescription);
		
		lblPause = new HLabel(nls.get("KEY_MACRO_PAUSE_WAIT"));
		tfPause = new HTextField();
		lblPause.setAccessDesc(nls.get("KEY_MACRO_PAUSE_WAIT"));
		lblPause.createAssociation(tfPause);
		
		chkPrescan = new HCheckbox(nls.get("KEY_MACRO_PROMPT_ALL"));
		chkPrescan.setAccessDesc(nls.get("KEY_MACRO_PROMPT_ALL"));

		lblCode = new HLabel(nls.get("KEY_MACRO_CODE"));
		taCode = new HTextArea("",15,40);
		lblCode.setAccessDesc(nls.get("KEY_MACRO_CODE"));
		lblCode.createAssociation(taCode);
		
		eBtnOK = new EventButton(nls.get("KEY_OK"));
        eBtnCancel = new EventButton(nls.get("KEY_CANCEL")); 
        eBtnHelp = new EventButton(nls.get("KEY_HELP")); 
        
        // The public fields expose the buttons as plain HButtons so callers can attach listeners,
        // while the private EventButton references keep the type needed to call
        // processActionEvent.
        btnOK = eBtnOK;
        btnCancel = eBtnCancel;
        btnHelp = eBtnHelp;		
        
        
		btnCancel.setAccessDesc(nls.get("KEY_CANCEL"));
		btnOK.setAccessDesc(nls.get("KEY_OK"));
		btnHelp.setAccessDesc(nls.get("KEY_HELP"));
		// The Help button starts hidden; callers reveal it with showHelp(true).
		showHelp(false);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		
		setLayout(gridbag);
		constraints.weightx = 0.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(4, 4, 4, 4 );
        
		HPanel paneButtons = new HPanel();
		paneButtons.add(btnOK);
		paneButtons.add(btnCancel);
		// Help is added only when capability 105 is supported, the same test showHelp uses before
		// touching the button.
		if	(PkgCapability.hasSupport(105))
			paneButtons.add(btnHelp);

        HPanel paneCode = new HPanel( gridbag );
        // A gridwidth of REMAINDER ends the row after each component, so every label sits above
        // its field in a single column.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(lblCode,constraints);
        paneCode.add(lblCode);
        gridbag.setConstraints(taCode,constraints);
        paneCode.add(taCode);     

        HPanel paneProps = new HPanel( gridbag );
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(lblName,constraints);
        paneProps.add(lblName);
        gridbag.setConstraints(tfName,constraints);
        paneProps.add(tfName);
        gridbag.setConstraints(lblDescription,constraints);
        paneProps.add(lblDescription);
        gridbag.setConstraints(taDescription,constraints);
        paneProps.add(taDescription);
        gridbag.setConstraints(lblPause,constraints);
        paneProps.add(lblPause);
        gridbag.setConstraints(tfPause,constraints);
        paneProps.add(tfPause);
        gridbag.setConstraints(chkPrescan,constraints);
        paneProps.add(chkPrescan);

		// Puts the property fields in the west and the code area in the east, with a 4-pixel gap.
		HPanel paneCenter = new HPanel(new BorderLayout( 4, 4 ));
		paneCenter.add(paneProps,BorderLayout.WEST);
		paneCenter.add(paneCode,BorderLayout.EAST);

		setLayout(new BorderLayout());
		add(paneCenter,BorderLayout.CENTER);
		add(paneButtons,BorderLayout.SOUTH);

		// Registering on every component makes keyPressed apply wherever focus is; the buttons
		// therefore have two key listeners, their own and this panel.
		eBtnOK.addKeyListener(this);
		eBtnCancel.addKeyListener(this);
		eBtnHelp.addKeyListener(this);
		tfName.addKeyListener(this);
		taDescription.addKeyListener(this);
		tfPause.addKeyListener(this);
		chkPrescan.addKeyListener(this);
		taCode.addKeyListener(this);
	}

	public String getName() {
		// Returns an empty string if called before initPanel has created the name field.
		if (tfName == null) return "";
		return tfName.getText();
	}

	public void setName(String val) {
		tfName.setText(val);
	}

	public String getDescription() {
		return taDescription.getText();
	}

	public void setDescription(String val) {
		taDescription.setText(val);
	}

	/**
	 * The pause is passed as raw text with no check, so parsing it is left to the caller.
	 */
	public String getPause() {
		return tfPause.getText();
	}

	public void setPause(String milisecs) {
		tfPause.setText(milisecs);
	}

	public boolean isPrescan() {
		return chkPrescan.getState();
	}

	public void setPrescan(boolean val) {
		chkPrescan.setState(val);
	}

	public String getMacro() {
		return taCode.getText();
	}

	public void setMacro(String val) {
		taCode.setText(val);
	}

	public void showHelp(boolean il)
	{
		// When the capability is absent this does nothing, so the button, which was never added,
		// stays hidden.
		if (PkgCapability.hasSupport(105))
			btnHelp.setVisible(il);
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) { 
			// Enter inside the code area inserts a newline instead of confirming
			if(e.getSource() == taCode)
				return;		
			// Skipped when the source is an EventButton, because that button has already fired its
			// own action on Enter; otherwise Enter on Cancel would also trigger OK. Nothing
			// happens while OK is disabled.
			if(eBtnOK.isEnabled() && !(e.getSource() instanceof EventButton))
				eBtnOK.processActionEvent(new ActionEvent( btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));	 
		}
		// Escape fires Cancel from any component, including the code area.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			eBtnCancel.processActionEvent(new ActionEvent( btnCancel, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
		
		}		
			
		// Tab asks the component that received the key to hand focus to the next component.
		if (e.getKeyCode() == KeyEvent.VK_TAB) 
			((Component)(e.getSource())).transferFocus();
		
		
	}
}
