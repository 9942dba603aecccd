package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;

/**
 * This class creates a dialog containing the code which makes up the 
 * macro.
 */

class MacroEditCodeDlg extends HFrame implements ActionListener, WindowListener, MacroParseListener {
	private Macro macro;
	private NCoDMsgLoader msgLoader;

	private MacroEditorPanel editorPanel;
	private HPanel codePanel;
	private GridBagLayout layout;
	private HTextArea codeArea;
	private HLabel errorLabel;
	private HTextArea errorArea;
	/**
	 * One constraints object is shared by every addComponent call, so each call must set every
	 * field it relies on.
	 */
	private GridBagConstraints constraints = new GridBagConstraints();
	private Insets insets = new Insets(2,2,2,2);
	private boolean verify = false;
    
	private void addComponent(HPanel panel,	Component component, int gridx, 
	int gridy, int gridwidth, int gridheight, 
	int fill, double weightx, double weighty, int anchor) {

		constraints.fill = fill;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.insets = insets;
		
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.anchor = anchor;
		layout.setConstraints(component,constraints);
		panel.add(component);
	}

	/**
	 * Class constructor.
	 * <p>
	 * Invoked to create a <code>MacroEditCodeDlg</code> object.
     *
	 * @param  frame				the application frame.
	 * @param  macro				the macro.
	 * @param  code					the macro code.
	 * @param  msgLoader			the message loader.
	 * @param  editorPanel          the code editor panel.
	 */
	public MacroEditCodeDlg(HFrame frame, 
							Macro macro, 
							String code, 
							NCoDMsgLoader msgLoader,
							MacroEditorPanel editorPanel) {

		this.macro = macro;
		this.msgLoader = msgLoader;
		this.editorPanel = editorPanel;
		
		setTitle(msgLoader.get("KEY_MACGUI_DLG_EDIT_CODE"));

		layout = new GridBagLayout();
		codePanel = new HPanel(layout);
		
		// code text area...
		codeArea = new HTextArea(20, 50);
		codeArea.setText(code);
		// The caret is moved to the start so the top of the code is visible and not the end of the
		// text.
		codeArea.setCaretPosition(0);
		codeArea.setAccessName(msgLoader.get("KEY_MACGUI_DLG_EDIT_CODE"));
		codeArea.setAccessDesc(msgLoader.get("KEY_MACGUI_DLG_EDIT_CODE_DESC"));
		addComponent(codePanel, codeArea, 0, 0, 
		GridBagConstraints.REMAINDER, 1,					
		GridBagConstraints.BOTH,
		1.0, 1.0,
		GridBagConstraints.WEST);

		// errors...
		errorLabel = new HLabel(msgLoader.get("KEY_MACGUI_LBL_ERRORS"));
		// The label takes no extra space when the dialog is resized, because both weights are
		// zero.
		addComponent(codePanel, errorLabel, 0, 1, 
		GridBagConstraints.REMAINDER, GridBagConstraints.RELATIVE,
		GridBagConstraints.BOTH,
		0.0, 0.0,
		GridBagConstraints.SOUTHWEST);

		// error text area...
		errorArea = new HTextArea(5, 50);
		errorArea.setAccessName(msgLoader.get("KEY_MACGUI_LBL_ERRORS"));
		errorArea.setAccessDesc(msgLoader.get("KEY_MACGUI_LBL_ERRORS_DESC"));
		// The code area and the error area both have weight 1.0, so they share any extra height
		// when the dialog is resized.
		addComponent(codePanel, errorArea, 0, 2, 
		GridBagConstraints.REMAINDER, 0,					
		GridBagConstraints.BOTH,
		1.0, 1.0,
		GridBagConstraints.WEST);
        
		add(codePanel, "Center");

		HPanel buttonPanel = new HPanel();
		buttonPanel.setLayout(new FlowLayout());
		HButton okButton = new HButton(msgLoader.get("KEY_OK"));
		okButton.setAccessDesc(msgLoader.get("KEY_OK"));
		okButton.addActionListener(this);
		HButton verifyButton = new HButton(msgLoader.get("KEY_VERIFY"));
		verifyButton.setAccessDesc(msgLoader.get("KEY_VERIFY"));
		verifyButton.addActionListener(this);
		HButton cancelButton = new HButton(msgLoader.get("KEY_CANCEL"));
		cancelButton.setAccessDesc(msgLoader.get("KEY_CANCEL"));
		cancelButton.addActionListener(this);
		buttonPanel.add(okButton);
		buttonPanel.add(verifyButton);
		buttonPanel.add(cancelButton);

		add(buttonPanel, "South");
		
		addWindowListener(this);
		
		setResizable(true);
		pack();
		AWTUtil.center(this);
		// add ourselves as a listener, so we can get parse status...
        try {
        // Registered last, after the layout is built, so the parse callbacks find codeArea and
        // errorArea already created.
        this.macro.addMacroParseListener(this);
        } catch(MacroException e){};
	}
	
	/**
	 * Used to reset the macro and code in the dialog.
	 * <p>
	 * Invoked to reset this <code>Macro</code> object.
     *
	 * @param  macro 				the macro to reset.
	 * @param  code					the macro code.
	 */
	public void resetMacro(Macro macro, String code) {		
		this.macro = macro;
		// add ourselves as a listener, so we can get parse status...
        try {
        // The new macro must have this dialog as a parse listener, otherwise OK and Verify would
        // give no response. A MacroException is ignored.
        this.macro.addMacroParseListener(this);
        } catch(MacroException e){};
		codeArea.setText(code);
		codeArea.setCaretPosition(0);
		// Errors left from the previous macro are cleared.
		errorArea.setText("");
	}

	/**
	 * Called when an event that this class is listening for occurs.
	 * <p>
	 * Override the default <code>actionPerformed(ActionEvent)</code> method.
     
 	 * @param event ActionEvent.
	 */        
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		  if (o instanceof HButton) {  
		    HButton bs = (HButton) event.getSource();
		    // Buttons are told apart by comparing their label with the localized message text. If
		    // a label changes, the key it is compared against must change with it.
		    String selected = new String(bs.getLabel());
			// OK and Verify both pass the text to the macro parser. The result comes back through
			// parsePassed or parseFailed, and the verify flag set here decides whether a
			// successful parse closes the dialog.
			if ((selected.compareTo(msgLoader.get("KEY_OK")) == 0) ||
				(selected.compareTo(msgLoader.get("KEY_VERIFY")) == 0)) {
				// The flag must be set before setMacro runs, because the parse listener may be
				// called during that call and reads the flag.
				if (selected.compareTo(msgLoader.get("KEY_VERIFY")) == 0) {
					verify = true;
				}
				else verify = false;
				String code = new String(codeArea.getText());
        		try {
        			// A MacroException is ignored here, so the only feedback the user gets comes
        			// from the parse listener callbacks.
        			macro.setMacro(code, true);
        		} catch(MacroException e){};
			}
			else if (selected.compareTo(msgLoader.get("KEY_CANCEL")) == 0) {
				verify = false;   
				// Cancel asks the editor panel to reset its code and re-enables its edit buttons
				// before the dialog closes, the same steps as closing the window.
				editorPanel.setResetEditorCode(true);
				editorPanel.toggleButtonsForEdit(true);
				dispose();			
			}
		}		
		return;
	}

	/**
	 * Called when parsing of a macro has been successful.
	 * <p>
	 * Invoked to indicate that <code>parsePassed()</code>.
	 */    	
	public void parsePassed() {
		MacroScreens screens = macro.getParsedMacro();
		editorPanel.setMacro(screens);
		editorPanel.setChainedMacros(macro.getChainedMacros());
		// On OK the parsed screens are handed to the editor panel and the dialog closes. On Verify
		// the dialog stays open and old errors are cleared.
		if (!verify) {
			editorPanel.toggleButtonsForEdit(true);
			dispose();
		}
		else {
			errorArea.setText("");
		}		
	}

	/**
	 * Called when parsing of a macro has failed.
	 * <p>
	 * Override the default <code>parseFailed(MacroParseEvent)</code> method.
	 */    	
	public void parseFailed(MacroParseEvent event) {
		// Messages from earlier failures are cleared so only the current parse errors are shown,
		// one line per stat, for example "msg: name(12): text".
		errorArea.setText("");
		for (Enumeration e = event.parseStats(); e.hasMoreElements();) {		
			MacroParseStat parseStat = (MacroParseStat) e.nextElement();
			errorArea.append(parseStat.getStatMessage() + ": " + 
			macro.getMacroName() + "(" + parseStat.getLineNum() + "): " +
			parseStat.getLineText() + "\n");	
		}
	}

	/**
	 * Closes and disposes of the code dialog.
	 * <p>
	 * Override the default <code>windowClosing(WindowEvent)</code> method.
	 */    	

	public void windowClosing(WindowEvent event) {
	    // reset the macro...
		editorPanel.setResetEditorCode(true);	    	    
		editorPanel.toggleButtonsForEdit(true);
	    dispose();
	}


	/** 
	 *  Catches the open window event.
	 */
	public void windowOpened(WindowEvent event) {}

	/** 
	 *  Catches the closed window event.
	 */
	public void windowClosed(WindowEvent event) {}

	/** 
	 *  Catches the iconified window event.
	 */
	public void windowIconified(WindowEvent event) {}

	/** 
	 *  Catches the deiconified window event.
	 */
	public void windowDeiconified(WindowEvent event) {}

	/** 
	 *  Catches the activated window event.
	 */        
	public void windowActivated(WindowEvent event) {}

	/** 
	 *  Catches the deactivated window event.
	 */
	public void windowDeactivated(WindowEvent event) {}

}
