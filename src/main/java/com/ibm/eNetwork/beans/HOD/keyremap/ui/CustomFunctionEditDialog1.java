/*
 * Shows a modal AWT dialog for editing an existing custom key function's name and data, with both
 * fields prefilled from the constructor arguments, and reports the result through getters once it
 * closes. Construction runs init, which builds the fields and buttons, centres the dialog and
 * blocks in show until the dialog is disposed; callers then read isExitOK, getName and getData. OK
 * or Enter runs actionPerformed, which encodes the data and validates it like the new-function
 * dialog. The duplicate-name and data-in-use lookups run only when the value differs from the
 * original, so an unedited function does not collide with its own entry.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class CustomFunctionEditDialog1 extends HDialog 
											  implements ActionListener, WindowListener, KeyListener

{

	private BaseEnvironment HEnv_ = null;
	private HDialog parent_;
	private Data MRI_ = null;
	private CustomFunctionData CF_ = null;
	private Frame mainFrame = null;
	
	private HLabel nameLabel = null;
	private HTextField nameField = null;

	private HLabel dataLabel = null;
	private HTextField dataField = null;
	
	private HButton ok = null;	
	private HButton cancel = null;
	
	/**
	 * True only after OK passes every check; Cancel and the close button leave it false.
	 */
	private boolean exitOk_ = false;
	
	private static String emptyValue="";
	private String name_ = null;
	private String data_ = null;
	
	/**
	 * Values passed to the constructor, kept to tell whether the user changed the name or data; a
	 * null original always counts as changed.
	 */
	private String originalName_ = null;
	private String originalData_ = null;
	
	/**
	 * Prefix put before every decoded non-empty data string; data equal to just this prefix is
	 * rejected.
	 */
	public static final String cfHeader = "__cf_";
	
	/**
	 * name_ and data_ are set before init so init can prefill the fields, and the originals keep
	 * the unedited values for comparison.
	 */
	public CustomFunctionEditDialog1(HDialog parent, BaseEnvironment HEnv, Data MRI, CustomFunctionData CF, 
		String title, String name, String data)
	{
		// modal dialog
		super(parent, title, true);
		parent_ = parent;
		HEnv_ = HEnv;
		MRI_ = MRI;
		CF_ = CF;
		name_ = name;
		data_ = data;
		originalName_ = name;
		originalData_ = data;
		init();
	}	

	/**
	 * Same as the other constructor, but warnings are parented to owner instead of to this dialog.
	 */
	public CustomFunctionEditDialog1(Frame owner, HDialog parent, BaseEnvironment HEnv, Data MRI, CustomFunctionData CF, 
		String title, String name, String data)
	{
		// modal dialog
		super(owner, title, true);
		mainFrame = owner;
		parent_ = parent;
		HEnv_ = HEnv;
		MRI_ = MRI;
		CF_ = CF;
		name_ = name;
		data_ = data;
		originalName_ = name;
		originalData_ = data;
		init();
	}	
							
	public void init()
	{
		this.addWindowListener(this);
		this.setBackground(HSystemColor.control);
		nameLabel = new HLabel(HEnv_.getMessage("keyremap","KEY_NAME_COLON"));
		nameLabel.setAccessDesc(HEnv_.getMessage("keyremap","KEY_NAME_DESC"));
		dataLabel = new HLabel(HEnv_.getMessage("keyremap","KEY_DATA_COLON"));
		dataLabel.setAccessDesc(HEnv_.getMessage("keyremap","KEY_DATA_DESC"));		

		nameField = new HTextField(25);
		nameLabel.createAssociation(nameField);
		nameField.addKeyListener(this);
		dataField = new HTextField(25);
		dataLabel.createAssociation(dataField);
		dataField.addKeyListener(this);		

		nameField.setText(name_);
		dataField.setText(data_);

		HPanel p1 = new HPanel();
		p1.setLayout(new GridLayout(2,0));
		p1.add(nameLabel);
		p1.add(dataLabel);
	
		HPanel p2 = new HPanel();
		p2.setLayout(new GridLayout(2,0));
		p2.add(nameField);
		p2.add(dataField);

		HPanel p3 = new HPanel();
		p3.setLayout(new BorderLayout(5,1));
		p3.add(p1,BorderLayout.WEST);
		p3.add(p2,BorderLayout.CENTER);

		HPanel p4 = new HPanel();
		p4.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));

		ok = new HButton(HEnv_.nls("KEY_OK"));
		ok.setAccessDesc(HEnv_.getMessage("hod", "KEY_OK_DESC"));
		ok.addActionListener(this);
		p4.add(ok);
		cancel = new HButton(HEnv_.nls("KEY_CANCEL"));
		cancel.setAccessDesc(HEnv_.getMessage("hod", "KEY_CANCEL_DESC"));
		cancel.addActionListener(this);
		p4.add(cancel);

		this.setLayout(new BorderLayout(5,5));
		this.add(p3, BorderLayout.CENTER);
		this.add(p4, BorderLayout.SOUTH);
		pack();
		AWTUtil.center(this, parent_);
		// Blocks here, since the dialog is modal, until dispose runs from actionPerformed or
		// windowClosing.
		show();
	}
	
    /**
     * The local ok shadows the button field, so the button is reached as this.ok.
     */
    public void actionPerformed(ActionEvent e) 
    {
		// true when the dialog may close
		boolean ok = true;
		// on failure, focus the name field if true, else the data field
		boolean editNameField = true;
		
		// Read for either button, so Cancel also replaces name_ and data_ with the current text.
		name_ = nameField.getText();
		data_ = dataField.getText();
	
		// data as typed, before encoding
		String s2 = data_;
		
		// If decoding yields an empty string, data_ becomes exactly cfHeader and is rejected below
		// as invalid.
		if (!data_.equals(emptyValue))
		{
			String s = DefaultKeyboardRemap.decodeCustomString(data_);
			data_ = cfHeader+s;
		}

		if (e.getSource() == this.ok)
		{
			String message = emptyValue;
			String mri = null;
			String group = null;

			// Only the first failing check sets the message, because later checks are guarded by
			// ok.
			if (name_.equals(emptyValue))
			{
				ok = false;
				message = HEnv_.getMessage("keyremap","KEY_NO_NAME_MESSAGE");
			}
			if (ok && name_.endsWith(" *"))
			{
				ok = false;
				message = HEnv_.getMessage("keyremap","KEY_BAD_NAME_MESSAGE");				
			}
			if (ok && data_.equals(emptyValue))
			{
				ok = false; editNameField = false;
				message = HEnv_.getMessage("keyremap","KEY_NO_DATA_MESSAGE");				
			}
			if (ok && data_.equals(cfHeader))
			{
				ok = false; editNameField = false;
				message = HEnv_.getMessage("keyremap","KEY_INVALID_DATA_MESSAGE");				
			}
			// Skipped when the name is unchanged; for example, editing "F" and keeping "F" would
			// otherwise find "F" itself in CF_ and be rejected.
			if (!name_.equals(originalName_) && ok && (CF_.getFunctionFromMRIKey(name_) != null))
			{
				ok = false;
				message = HEnv_.getMessage("keyremap", "KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE");
			}
			
			// Skipped when the raw data equals the original, so re-saving unchanged data does not
			// report it as assigned to this same function; otherwise custom functions are searched
			// first, then MRI_.
			if (!s2.equals(originalData_) && ok)
			{
				// is the data already assigned to a function?
				mri = CF_.getFunctionMRIKey(data_);
				if (mri == null)
				{
					mri = MRI_.getFunctionMRIKey(data_);
					if (mri != null)
						group = HEnv_.getMessage("keyremap",
							MRI_.getGroup(data_));
				}
				else
					group = HEnv_.getMessage("keyremap",
						CF_.getGroup(data_));

				if (mri != null)
				{
					message = HEnv_.getMessage("keyremap","KEY_DATA_ASSIGNED_MESSAGE", mri, group);
					ok = false; editNameField = false;
				}
			}
			if (!ok)
			{
				showWarning(message);
			}
			else
				exitOk_ = true;
		}

		// Cancel leaves ok true, so the dialog closes without setting exitOk_.
		if (ok)
			dispose();
		else
		{
			if (editNameField)
				nameField.requestFocus();
			else
				dataField.requestFocus();
		}
	}	

	/**
	 * The warning's parent is mainFrame when the Frame constructor was used, otherwise this
	 * dialog.
	 */
	private void showWarning(String message)
	{
		HODDialog warning = null;
		HButton warningOk = null;
		String title = HEnv_.nls("KEY_WARNING");

		if (mainFrame == null)
			warning = new HODDialog(message, this);
		else
			warning = new HODDialog(message, mainFrame);
		warning.setTitle(title);

		warningOk = new HButton(HEnv_.nls("KEY_OK"));
		warning.addButton(warningOk);
		warning.pack();
		AWTUtil.center(warning,this);
		warning.setVisible(true);
	}
 
    public boolean isExitOK() 
    {
		return exitOk_;
    }
	
    /**
     * Overrides Component.getName, returning the function name: the constructor value until a
     * button or window close reads the field.
     */
    @Override
    public String getName() 
    {
		return name_;
    }

	public String getData()
	{
		return data_;
	}

	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * Enter sends an action whose source is the OK button, so it is validated exactly like
	 * clicking OK.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			ActionEvent evt = new ActionEvent(ok, ActionEvent.ACTION_PERFORMED,"");
			actionPerformed(evt);
		}	
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public void windowOpened(WindowEvent e) 
    {
		if (nameField != null)
			nameField.requestFocus();
	}
	
    /**
     * Stores the raw field text without encoding and closes with exitOk_ left false.
     */
    public void windowClosing(WindowEvent e) 
    {
		name_ = nameField.getText();
		data_ = dataField.getText();
		dispose();
    }
            
    public void windowClosed(WindowEvent e) 
    { }
    
    public void windowIconified(WindowEvent e) 
    { }
    
    public void windowDeiconified(WindowEvent e) 
    { }
    
    public void windowActivated(WindowEvent e) 
    { }
    
    public void windowDeactivated(WindowEvent e) 
    { }

}
