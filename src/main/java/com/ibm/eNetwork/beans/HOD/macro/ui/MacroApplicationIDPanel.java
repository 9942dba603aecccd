/*
 * Panel that collects an application ID and, in its SSO form, a destination address: either the
 * current connection or a typed alternate address. The OK button is enabled only while the
 * required fields hold non-blank text, and every text and radio-button change recomputes this in
 * updateOkState. Enter in a field fires OK if it is enabled, and Escape fires Cancel. Both go
 * through EventButton.processActionEvent, so listeners added to the public buttons receive them as
 * ordinary clicks. The getters return a single space in place of empty text.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroApplicationIDPanel extends HPanel implements TextListener, KeyListener, ItemListener {

	private NCoDMsgLoader msgLoader;
	private HTextField applicationIdField;
	/**
	 * Public so that code outside the panel can attach action listeners. They hold the EventButton
	 * instances created in initPanel.
	 */
	public HButton btnOK;
	public HButton btnCancel;
	public HButton btnHelp;
	private EventButton okEventButton;
	private EventButton cancelEventButton;
	private EventButton helpEventButton;
	private HRadioButton currentConnectionButton;
	private HRadioButton alternateAddressButton;
	private HTextField alternateAddressField;


	public MacroApplicationIDPanel(NCoDMsgLoader nls){
		this.msgLoader = nls;
		// Without the flag the destination-address section is not shown, and the
		// current-connection choice stays selected.
		initPanel(false);
	}
	public MacroApplicationIDPanel(NCoDMsgLoader nls, boolean ssoAction){
		this.msgLoader = nls;
		initPanel(ssoAction);
	}


	public void init(){
	}


	void initPanel(boolean ssoAction){
		LabelPanel applIdPanel = new LabelPanel(msgLoader.get("MACRO_ELF_APPL_ID_LABEL"));
		applIdPanel.setLayout(new BorderLayout());

		LabelPanel destAddrPanel = new LabelPanel(msgLoader.get("MACRO_ELF_DEST_ADDR_LABEL"));
		destAddrPanel.setLayout(new BorderLayout());

		MultiLineLabel  applIdText;
		if (ssoAction == true) {
			applIdText = new MultiLineLabel(msgLoader.get("MACRO_SSO_APPL_ID_TEXT"), 220);
		}
		else {
			applIdText = new MultiLineLabel(msgLoader.get("MACRO_ELF_APPL_ID_TEXT"), 220);
		}

		applicationIdField= new HTextField(20);

      		okEventButton = new EventButton(msgLoader.get("KEY_OK"));
      		cancelEventButton = new EventButton(msgLoader.get("KEY_CANCEL"));
      		helpEventButton = new EventButton(msgLoader.get("KEY_HELP"));
      		okEventButton.setAccessDesc(msgLoader.get("KEY_OK"));
      		cancelEventButton.setAccessDesc(msgLoader.get("KEY_CANCEL"));
      		helpEventButton.setAccessDesc(msgLoader.get("KEY_HELP"));


	      	this.btnOK = okEventButton;
      		this.btnCancel = cancelEventButton;
      		this.btnHelp = helpEventButton;

		// no help on this dialog
		showHelp(false);


		HPanel pnlButton = new HPanel();

		pnlButton.add(btnOK);
		pnlButton.add(btnCancel);
		// The help button is added only under capability 105, the same check showHelp uses before
		// touching its visibility.
		if ( PkgCapability.hasSupport(105) ) {
			pnlButton.add(btnHelp);
		}


		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(4, 4, 4, 4);

		HPanel pnlCenter = new HPanel(gbl);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(applIdText, gbc);
		pnlCenter.add(applIdText);

		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(applicationIdField, gbc);
		applIdText.createAssociation(applicationIdField);
		pnlCenter.add(applicationIdField);

		GridBagLayout gbl2 = new GridBagLayout();
		HPanel pnlCenter2 = new HPanel(gbl2);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		HCheckboxGroup radioGroup = new HCheckboxGroup();

		// Current connection starts selected, which matches the alternate address field starting
		// disabled below.
		currentConnectionButton = new HRadioButton(msgLoader.get("MACRO_ELF_CUR_CONNECTION_ADDR_BUTTON_TEXT"),true, radioGroup);
		currentConnectionButton.setAccessDesc(msgLoader.get("MACRO_ELF_CUR_CONNECTION_ADDR_DESC"));
		currentConnectionButton.addItemListener(this);

		alternateAddressButton = new HRadioButton(msgLoader.get("MACRO_ELF_ALTERNATE_ADDR_BUTTON_TEXT"),false, radioGroup);
		alternateAddressButton.setAccessDesc(msgLoader.get("MACRO_ELF_ALTERNATE_ADDR_DESC"));
		alternateAddressButton.addItemListener(this);

		gbl2.setConstraints(currentConnectionButton, gbc);
		pnlCenter2.add(currentConnectionButton);

		gbl2.setConstraints(alternateAddressButton, gbc);
		pnlCenter2.add(alternateAddressButton);

		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		alternateAddressField = new HTextField(20);

		gbl2.setConstraints(alternateAddressField, gbc);
		pnlCenter2.add(alternateAddressField);
		// The field stays disabled until the alternate-address button is selected in
		// itemStateChanged.
		alternateAddressField.setEnabled(false);

		applIdPanel.add(pnlCenter);
		destAddrPanel.add(pnlCenter2);

		HPanel pnlMacroCenter = new HPanel(new GridLayout(0,1));

		pnlMacroCenter.add(applIdPanel);

		// GridLayout(0,1) stacks its sections one per row; the destination section is added only
		// for SSO actions.
		if (ssoAction == true)
		  pnlMacroCenter.add(destAddrPanel);

		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		setLayout(new BorderLayout());
		add(pnlMacroCenter, BorderLayout.CENTER);
		add(pnlButton, BorderLayout.SOUTH);


		applicationIdField.addTextListener(this);
		applicationIdField.addKeyListener(this);
		alternateAddressField.addTextListener(this);
		alternateAddressField.addKeyListener(this);
		// The buttons also get this panel's key listener. Enter on a button is therefore handled
		// by the button itself, while Escape on a button still fires Cancel through keyPressed
		// below.
		okEventButton.addKeyListener(this);
		cancelEventButton.addKeyListener(this);
		helpEventButton.addKeyListener(this);

	}


	/**
	 * A button that turns Enter, while it has focus, into its own action event. It makes
	 * processActionEvent callable from the panel so that key handling can fire it.
	 */
	public class EventButton extends HButton implements KeyListener {


			public EventButton(String s){
			        super(s);
			        addKeyListener(this);
      			}

			public void processActionEvent(ActionEvent e){
				super.processActionEvent(e);
			}

      			public void keyTyped(KeyEvent ev) { }
      			public void keyReleased(KeyEvent ev) { }
      			public void keyPressed(KeyEvent ev) {
        			if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
        				// The synthetic event uses the button's own action command, so listeners
        				// cannot tell it apart from a mouse click.
        				processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
				}
			}
	}

	/**
	 * Empty text comes back as a single space. Whitespace-only text such as "  " is returned
	 * unchanged, and null stays null.
	 */
	String getApplicationID() {

		String appid = applicationIdField.getText();

		if (appid != null && appid.equals(""))
			appid = " ";

		return appid;

	}

	void setApplicationID(String s) {
		applicationIdField.setText(s);

	}

	/**
	 * Same substitution as getApplicationID: "" becomes " ".
	 */
	String getAlternateAddress() {

		String altAddr = alternateAddressField.getText();

		if (altAddr != null && altAddr.equals(""))
			altAddr = " ";

		return altAddr;

	}

	void setAlternateAddress(String s) {
		alternateAddressField.setText(s);


	}

	boolean isAlternateAddressSelected() {
		return alternateAddressButton.getState();

	}



	void showHelp(boolean b) {

		// 105 support
		if ( PkgCapability.hasSupport(105) )
		{
			btnHelp.setVisible(b);
		}
	}

	/**
	 * Example: with current connection chosen, an ID of "  ab " trims to "ab" and OK is enabled.
	 * With alternate address chosen and an address of "   ", the trimmed length is 0, so OK is
	 * disabled. Null text from either field returns early and leaves the button as it was.
	 */
	private void updateOkState() {

		boolean okState;

		String appId = applicationIdField.getText();

		if (appId == null) return;  // take no action if appId text is null

		appId = appId.trim();

		// When the current connection is chosen, only the application ID is required.
		if (isAlternateAddressSelected() == false) {

			okState = !(appId.length() == 0);
		}
		else {
			String altAddr = alternateAddressField.getText();

			if (altAddr == null) return;  // take no action if altAddress text is null

			altAddr = altAddr.trim();

			// With an alternate address chosen, both trimmed values must be non-empty.
			okState = !(appId.length() == 0  || altAddr.length() == 0);


	}

	btnOK.setEnabled(okState);

}






/**
 * Reacts only to the two text fields; other sources are ignored.
 */
public void textValueChanged(TextEvent te) {

	if ((te.getSource() == applicationIdField ) || (te.getSource() == alternateAddressField) ) {
		updateOkState();
	}

}

public void keyTyped(KeyEvent ev) { }
public void keyReleased(KeyEvent ev) { }
/**
 * Escape from any listened component, buttons included, fires Cancel.
 */
public void keyPressed(KeyEvent ev) {

	// A button handles Enter itself, so only the fields fire OK here.
	if (ev.getKeyCode() == KeyEvent.VK_ENTER && !(ev.getSource() instanceof EventButton)) {
		// While OK is disabled, Enter in a field does nothing.
		if(okEventButton.isEnabled())
			okEventButton.processActionEvent(new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
	}
	if (ev.getKeyCode() == KeyEvent.VK_ESCAPE)
		cancelEventButton.processActionEvent(new ActionEvent(btnCancel, ActionEvent.ACTION_PERFORMED, btnCancel.getActionCommand()));

}

public void itemStateChanged(ItemEvent e)
{

	Object source = e.getSource();

	// Only SELECTED events toggle the field, since a radio group also sends DESELECTED for the
	// other button. The OK state is recomputed for every item event because the required fields
	// change with the choice.
	if(source == currentConnectionButton && e.getStateChange() == ItemEvent.SELECTED)
		alternateAddressField.setEnabled(false);

	else if(source == alternateAddressButton && e.getStateChange() == ItemEvent.SELECTED)
		alternateAddressField.setEnabled(true);

	updateOkState();

}



}
