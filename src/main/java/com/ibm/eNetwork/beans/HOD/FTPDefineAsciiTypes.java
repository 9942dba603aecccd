/*
 * Provides a dialog for editing a list of file types that callers pass in and read back as one
 * comma-separated string. A caller loads the list with setAsciiTypes, shows the dialog, then reads
 * isOK and getAsciiTypes after it is hidden. OK and Cancel set the two flags and hide the dialog,
 * while Add and Remove edit the list in place. The list widget is the only store of types, so
 * parsing, duplicate checks and the joined result all work on it directly. Help requests go to a
 * single HelpListener, which is set to the Environment during construction.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.Vector;

public class FTPDefineAsciiTypes extends HDialog implements ActionListener,
														  WindowListener,
														  ItemListener,
														  FTPDefineAsciiTypesIntf
{
	private  HButton okButton;
	private  HButton cancelButton;
	private  HButton helpButton;
	private  HButton addButton;
	private  HButton removeButton;

	private HelpListener helpListener;
	private int helpContext = 0;

	/**
	 * Holds this same dialog, assigned in init; the layout calls go through it, and windowClosing
	 * compares event sources against it.
	 */
	private HDialog FTPDefineAsciiTypes;
	private Frame         parentFrame;
	private Environment   env;

	private HTextField    fileTypes;
	private HList         typeList;

	private HLabel        instruction1;
	private HLabel        instruction2;
	
	private HLabel        space;

	private Vector typesVector;
	/**
	 * Both flags are false after init; OK sets only oK and Cancel sets only canceled. Closing the
	 * window through its frame leaves both untouched, so a caller then sees isOK as false.
	 */
	private boolean canceled;
	private boolean oK;

	public FTPDefineAsciiTypes(Environment env, Frame f)
	{
		super(f,true);

		this.setTitle(env.nls("FTP_EDIT_ASCII"));

		this.init(env,f);
	}

	private void init(Environment env, Frame f)
	{
		parentFrame    = f;
		this.env     = env;
		FTPDefineAsciiTypes = this;

		// The Environment is registered as the single help listener, so help requests from this
		// dialog reach it.
		addHelpListener(env);
		
		okButton       = new HButton(env.nls("KEY_OK"));
		okButton.setAccessDesc(env.nls("KEY_OK_DESC"));
		okButton.addActionListener(this);

		cancelButton   = new HButton(env.nls("KEY_CANCEL"));
		cancelButton.setAccessDesc(env.nls("KEY_CANCEL_DESC"));
		cancelButton.addActionListener(this);

		helpButton     = new HButton(env.nls("KEY_HELP"));
		helpButton.setAccessDesc(env.nls("KEY_HOD_HELP_DESC"));
		helpButton.addActionListener(this);

		addButton      = new HButton(env.nls("FTP_ADD"));
		addButton.setAccessDesc(env.nls("FTP_ADD"));
		addButton.addActionListener(this);

		removeButton   = new HButton(env.nls("KEY_REMOVE_BUTTON"));
		removeButton.setAccessDesc(env.nls("KEY_REMOVE_BUTTON"));
		removeButton.addActionListener(this);
		// Remove starts disabled; itemStateChanged enables it on the first selection change in the
		// list.
		removeButton.setEnabled(false);

		instruction1   = new HLabel(env.nls("FTP_EDIT_LIST"));
		instruction1.setAccessDesc(env.nls("FTP_EDIT_LIST_DESC"));
		
	
		HPanel objectList = new HPanel(new BorderLayout());
		objectList.add(instruction1, BorderLayout.NORTH);
		

		typeList       = new HList(8, true);
		// Multiple selection lets one Remove press take several entries, which is why the remove
		// handler reads getSelectedIndexes.
		typeList.setMultipleMode(true);
		typeList.addActionListener(this);
		typeList.addItemListener(this);

		instruction1.createAssociation(typeList.getListObject());

		// The setFocusable method is looked up at run time through this dialog's class and then
		// invoked on both scroll bars of the list; any exception is printed and construction
		// carries on.
		if ( HODJVMProperties.getMajorVersion() >= 14)
		{
			// Indicate to the JVM that scroll bars on the 
			// List should not receive focus. 
			Class list[] = new Class[1];
			Method method = null;
			try
			{
				list[0] = Boolean.TYPE;
				method =  this.getClass().getMethod("setFocusable", list);
				if (method != null)
				{
					Object parms[] = new Object[1];
					
					parms[0] = new Boolean(false);
					method.invoke(typeList.getVerticalScrollBar(), parms);
					method.invoke(typeList.getHorizontalScrollBar(), parms);
					
				}						
			}
			catch(Exception ex) { ex.printStackTrace(); }
		}

		fileTypes      = new HTextField(40);
		fileTypes.setAccessName(env.nls("FTP_EDIT_TEXT_FILETYPE"));
		fileTypes.setAccessDesc(env.nls("FTP_EDIT_TEXT_FILETYPE_DESC"));
		fileTypes.addActionListener(this);

		HPanel listAndEdit = new HPanel(new BorderLayout());
		listAndEdit.add(BorderLayout.NORTH,typeList);
		
		HPanel objectButtons = new HPanel();
		objectButtons.add(addButton);
		objectButtons.add(removeButton);

		HPanel labelAndEdit = new HPanel(new BorderLayout());
		labelAndEdit.add(BorderLayout.NORTH,fileTypes);
		labelAndEdit.add(BorderLayout.SOUTH,new HLabel(""));
		
		listAndEdit.add(BorderLayout.CENTER,objectButtons);
		listAndEdit.add(BorderLayout.SOUTH,labelAndEdit);

		HPanel buttonPanel = new HPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		// The help button is added only when the capability check passes and an applet is present;
		// without it, this dialog fires no help event.
		if( PkgCapability.hasSupport(105) &&
			(env != null) && (env.getApplet() != null) )
				buttonPanel.add(helpButton);
		

		FTPDefineAsciiTypes.setBackground(HSystemColor.control);
		FTPDefineAsciiTypes.setLayout(new BorderLayout(0,0));
		FTPDefineAsciiTypes.addWindowListener(this);

		FTPDefineAsciiTypes.add("North", objectList);
		FTPDefineAsciiTypes.add("Center", listAndEdit);
		FTPDefineAsciiTypes.add("South", buttonPanel);

		FTPDefineAsciiTypes.setResizable(false);

		AWTUtil.center(FTPDefineAsciiTypes);

		oK        = false;
		canceled  = false;
		
	}
	// FTPDefineAsciiTypesIntf
	public void setAsciiTypes(String list)
	{
		// StringTokenizer skips empty fields between adjacent commas. Each token is trimmed and
		// checked with exact equality before it is added: "txt, html,txt" appends "txt" and "html"
		// once each and skips the repeat. A token of only spaces becomes an empty entry.
		StringTokenizer st = new StringTokenizer(list, ",");
		while (st.hasMoreTokens()) 
		{
			String str =st.nextToken().trim();
			if(!isInList(str))
				(typeList).add(str.trim());
		}
	}

	// FTPDefineAsciiTypesIntf
	public String getAsciiTypes()
	{
		// Joins the entries in list order with commas and none after the last, so an empty list
		// gives "" and txt plus html give "txt,html", which setAsciiTypes reads back unchanged.
		String list = "";
		int count=typeList.getItemCount();
		for (int i=0;i<count;i++)
		{
			String obb =(typeList).getItem(i);
			// Must not put a comma at the end
			if (i!=(count-1))
			list = list + obb + ",";	
			else
			list = list + obb;	
		}
        
		return (list);
	}
	private void setCanceled(boolean canceled)
	{
		this.canceled = canceled;
	}

	public boolean isCanceled()
	{
		return(canceled);
	}

	private void setOK(boolean oK)
	{
		this.oK = oK;
	}

	public boolean isOK()
	{
		return(oK);
	}

	// ActionListener - Intercept HButton Events
	public void actionPerformed(ActionEvent evt)
	{
		boolean dismiss = false;
 
		if(evt.getSource() == okButton)
		{
			setOK(true);
			setCanceled(false);
			dismiss = true;
		}
		else if(evt.getSource() == cancelButton)
		{
			setOK(false);
			setCanceled(true);
			dismiss = true;
		}
		else if(evt.getSource() == helpButton)
		{
			fireHelpEvent();
		}
		else if (evt.getSource() == addButton || evt.getSource() == fileTypes)
		{
			// The whole field goes through setAsciiTypes, so Add or Enter can add several
			// comma-separated types at once; the field is then cleared.
			setAsciiTypes(fileTypes.getText());
			fileTypes.setText("");
		}
		else if (evt.getSource() == removeButton)
		{
			// Texts are gathered before removing, because each removal shifts the indexes after
			// it; with nothing selected the array is empty and nothing is removed.
			int[] idxs  = typeList.getSelectedIndexes();

			Vector toBeRemoved = new Vector();

			for(int i = 0; i < idxs.length; i++)
				toBeRemoved.addElement(typeList.getItem(idxs[i]));


			removeTypes(toBeRemoved);

		}

		// Only OK and Cancel set dismiss; list events, Help, Add and Remove leave the dialog open.
		if(dismiss)
		{
			setVisible(false);
		}
	}
	
	/**
	 * Case-sensitive exact match, so "TXT" and "txt" count as different types.
	 */
	public boolean isInList(String str)
	{
		for (int i=0;i<typeList.getItemCount();i++)
		{
			String obj=typeList.getItem(i);
			if(obj.equals(str))
			return(true);
		}
	return(false);
	}

	public void removeTypes(Vector types)
	{
		for(int i = 0; i < types.size(); i++)
		{
			String type = (String)types.elementAt(i);
			// Removes by text; setAsciiTypes never adds a duplicate, so each text names one entry.
			typeList.remove(type);
		}
	}

	// ItemListener
	public void itemStateChanged(ItemEvent ie)
	{
		// Any selection or deselection enables Remove, and nothing here disables it again.
		removeButton.setEnabled(true);
	}

	/**
	 * Add a HelpListener to this source. This Listener is fired when ever
	 * help is requested.
	 * @param hl HelpListener
	*/

	public void addHelpListener(HelpListener hl)
	{
		// Only one listener is held; a second call replaces the first.
		this.helpListener = hl;
	}

	/**
	 * Removes a HelpListener from this Source.
	 * @param hl   HelpListener
	 */

	public void removeHelpListener(HelpListener hl)
	{
		if (this.helpListener == hl)
			this.helpListener = null;
	}

	/**
	 * Fire the HelpEvent to the HelpListener
	 */

	public void fireHelpEvent()
	{
		if(helpListener != null)
		{
			helpListener.helpRequest(new HelpEvent(this, this.getHelpContext()));
		}
	}

	public int getHelpContext()
	{
		return (helpContext);
	}

	// Window Events

	public void windowOpened(WindowEvent evt) {}

	public void windowClosing(WindowEvent evt)
	{
		// Hides the dialog when it is the source, then disposes the source window in either case,
		// without touching the OK or Cancel flags.
		if(evt.getSource() == FTPDefineAsciiTypes)
		{
			FTPDefineAsciiTypes.setVisible(false);
		}
		((Window)evt.getSource()).dispose();
	}

	/**
	 * Invoked when a window is closed
	 */
	public void windowClosed(WindowEvent evt)
	{
	}

	public void windowIconified(WindowEvent evt) {}
	public void windowDeiconified(WindowEvent evt) {}
	public void windowActivated(WindowEvent evt) {}
	public void windowDeactivated(WindowEvent evt) {}
public HDialog getDialog()
  {
   return(this);
  }
}
