/*
 * Shows a dialog that edits custom functions on a CustomFunctionData copy of the given Data and
 * writes the edits back only when OK is pressed. The constructor builds the buttons and the
 * CustomFunctionEditor, then sizes, centers and shows the dialog. The dialog observes the working
 * copy, so any change notification sets dataChanged, which makes Cancel ask for confirmation
 * through CustomFunctionCancelDialog. On OK, updateData copies added, replaced and deleted
 * functions with their key mappings into data, and data.apply runs only when applyChanges is set.
 * Callers read isExitOK to learn whether OK closed the dialog.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Dialog for editing custom functions.
 *
 */
public class CustomFunctionDialog extends HDialog implements ActionListener,
	WindowListener, HelpSource, Observer
{
   private BaseEnvironment env;
   private HButton okButton;
   private HButton cancelButton;
   private HButton helpButton;
   private CustomFunctionData workData = null;
   private CustomFunctionData spareData = null;
   private CustomFunctionEditor editor = null;
   private Data data;
   private KeyboardRemapEditor remapEditor;
   private Window portalWindow;
   private HelpListener  helpListener;
   private int helpContext;
   /**
    * True only after OK was pressed; Cancel or closing the window leaves it false.
    */
   private boolean exitOK = false;
   private Frame owner;
	/**
	 * When false, OK still copies edits into data but skips data.apply and the extra notification
	 * that follows it.
	 */
	private boolean applyChanges = false;

   /**
    * Lower bound on the dialog width applied after pack, e.g. a packed width of 180 becomes 220
    * with the height unchanged.
    */
   public static final int           minWidth   = 220;
   public static final int HID_CUSTOM_FUNCTION_EDITOR  = 0;


   /**
    * Created on the first Cancel after a change and reused for later ones.
    */
   private CustomFunctionCancelDialog cancelDialog;
   /**
    * Set by update on any notification from workData and never cleared, so even an edit that is
    * undone still triggers the cancel confirmation.
    */
   private boolean dataChanged = false;

   public CustomFunctionDialog(Frame owner, BaseEnvironment env, Data data,
      KeyboardRemapEditor remapEditor, Window portalWindow, boolean applyChanges)
   {
      super(owner, env.getMessage("keyremap", "KEY_CUSTOM_FUNCTION_EDITOR_TITLE"), true);
      this.owner = owner;
      this.env = env;
      this.data = data;      
      this.remapEditor = remapEditor;
   	this.portalWindow = portalWindow;
		this.applyChanges = applyChanges;

      addWindowListener(this);
      addHelpListener(env);
      // The help context is fixed; fireHelpEvent sends it with each help request.
      helpContext = HID_CUSTOM_FUNCTION_EDITOR;

      setBackground(HSystemColor.control);

      HPanel panel = new HPanel();
      panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5,5));

      // Create buttons
  	   okButton = new HButton(env.nls("KEY_OK"));
      okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
  	   okButton.addActionListener(this);
      panel.add(okButton);
  	   cancelButton = new HButton(env.nls("KEY_CANCEL"));
   	cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
  	   cancelButton.addActionListener(this);
      panel.add(cancelButton);
	   helpButton = new HButton(env.nls("KEY_HELP"));
   	helpButton.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
	   helpButton.addActionListener(this);

		//Decide if we should add a help button...
      Environment theEnv = Environment.createEnvironment();
      if ( (Environment.isHOD() || theEnv.isCachedClient() || theEnv.isInPortalMode() ||
			Environment.inWCT()) && PkgCapability.hasSupport(105) ) 
				panel.add(helpButton);

      setLayout(new BorderLayout());

      workData = new CustomFunctionData(data);
      // Registering here means every later notification from the working copy sets dataChanged
      // through update.
      workData.addObserver(this);

      editor = new CustomFunctionEditor(env, this, data, workData, remapEditor);

      add(editor, "North");

      add(panel, "South");

      // Despite its name this lays out, centers and shows the dialog, so it must run after all
      // components are added.
      addActionListener();
   }

   private void addActionListener()
   {
      // pack must run before getSize so the width reflects the laid-out components.
      pack();
      Dimension size = getSize();
      if (size.width < minWidth)
      {
         size.width = minWidth;
         setSize(size);
      }

      // Center the dialog
   	if (this.portalWindow != null)
   	{
      	AWTUtil.center(this, this.portalWindow );
   	}
   	else
   	{
      	AWTUtil.center(this, owner );
   	}
      editor.editorRequestFocus();
      show();
   }

   public void actionPerformed( ActionEvent e )
   {
   	// Only OK and a cancel that goes ahead set this; the help button returns before the listener
   	// is removed, so help stays available afterwards.
   	boolean destroy = false;
   	if (e.getSource() == helpButton)
      {
         fireHelpEvent();
         return;
      }
      else if (e.getSource() == okButton)
      {
         exitOK = true;

         AWTUtil.setWaitCursor(this);

         // Edits are copied into data before apply so that apply sees them; remapEditor is then
         // notified a second time, after the notification inside updateData.
         updateData();
			if (applyChanges)
			{
	         data.apply();
	         if (remapEditor != null)
	         {
	            data.notifyChanged(remapEditor);
	         }
			}

         AWTUtil.setReadyCursor(this);

         destroy = true;
      }
      if (e.getSource() == cancelButton)
      {
      	// Without recorded changes Cancel closes at once; otherwise the confirmation dialog is
      	// shown, and unless Yes was chosen the method returns early, leaving the dialog open and
      	// the help listener attached.
      	if( dataChanged)
	{
	   	if(cancelDialog == null)
      	   {
      	    	this.cancelDialog =
		      	new CustomFunctionCancelDialog(env, env.getMessage("hod", 
				"KEY_MACGUI_STR_CONFIRM_CANCEL"), this);
			}
      	    cancelDialog.setVisible(true);
      	    // Keep the dialog open unless the cancel was confirmed
      	    if(!cancelDialog.isOK())
      		return;
	}
	destroy = true;
      }
   	
   	// Reached for OK and for a cancel that goes ahead; dispose follows only when destroy is set.
   	removeHelpListener(env);

      if( destroy )
      {
         // Close the dialog
         dispose();
      }
   }


   /**
    * Merges the working copy into data: a working function whose MRI key is null is removed from
    * data, any other is added or replaced under data's own code page flags with type 0. For a
    * function with mappings, every working key mapped to it is collected and re-added to data,
    * e.g. with keys A and B mapped to f1 and C to f2, processing f1 adds A and B only. Finally
    * remapEditor is notified when present.
    */
   public void updateData()
   {
      // Iterate over working Functions
      for(Enumeration e = workData.workFunctions(); e.hasMoreElements();)
      {
         String fname = (String)e.nextElement();
         String group = workData.getGroup(fname);
         String mriKey = workData.getFunctionMRIKey(fname);

         if( mriKey == null )
         {
            // Remove deleted function
            data.removeFunction(fname, 0);
         }
         else
         {
            // Add/replace function with edited version
				data.addFunction( fname, data.getCodePageFlags(), group, mriKey,
					0);
        		
				if( workData.hasMappings(fname) )
				{
					Vector keys = new Vector();
					boolean found = false;
					for(Enumeration keysenum = workData.keys(); keysenum.hasMoreElements(); )
					{
						String check = (String)keysenum.nextElement();
						String mappedFunc = workData.getMapping(check);
						if( mappedFunc.equals(fname) )
						{
							keys.addElement(check);
							found = true;
						}
					}
					if( found )
					{
						for(Enumeration e1 = keys.elements(); e1.hasMoreElements(); )
						{
							data.addMapping((String)e1.nextElement(), fname, 0);
						}
					}
				}
         }
      }
      if( remapEditor != null)
      {
      	data.notifyChanged(remapEditor);
      }
   }

   public boolean isExitOK()
   {
      return exitOK;
   }

   public CustomFunctionEditor getCustomFuncEditor()
   {
	   return this.editor;
   }


   /**
      * Add a help listener. This class basically mimics what is done in
      * <code>HComponent</code> and its subclasses.
      *
      * @param l the <code>HelpEvent</code> listener
      */
   public void addHelpListener(HelpListener l)
   {
      helpListener = l;
   }

   /**
      * Remove a help listener. This class basically mimics what
      * is done in <code>HComponent</code> and its subclasses.
      *
      * @param l the <code>HelpEvent</code> listener to remove
      */
   public void removeHelpListener(HelpListener l)
   {
      // Only the listener currently held is cleared; passing any other listener leaves it in
      // place.
      if (helpListener == l)
         helpListener = null;
   }

   /**
      * Fire a help event. This class basically mimics what is done in
      * <code>HComponent</code> and its subclasses (only one listener
      * is allowed).
      */
   public void fireHelpEvent()
   {
      if (helpListener != null)
         helpListener.helpRequest(new HelpEvent(this,
				 getHelpContext()));
   }

   /**
      * Get the help context of the dialog.
      *
      * @return the help context
      */
   public int getHelpContext()
   {
      return helpContext;
   }

   public void windowOpened(WindowEvent e)
   {
      if( editor != null )
      {
         editor.editorRequestFocus();
      }
   }

   /**
      * WindowListener implementation.
      */
   public void windowClosing(WindowEvent e)
   {
   	// Closing the window discards edits without confirmation and leaves exitOK false.
   	removeHelpListener(env);
		dispose();
   }

   /**
      * WindowListener implementation.
      */
   public void windowClosed(WindowEvent e) {}

   /**
      * WindowListener implementation.
      */
   public void windowIconified(WindowEvent e) {}

   /**
      * WindowListener implementation.
      */
   public void windowDeiconified(WindowEvent e) {}

   /**
      * WindowListener implementation.
      */
   public void windowActivated(WindowEvent e) {}

   /**
      * WindowListener implementation.
      */
   public void windowDeactivated(WindowEvent e) {}

   public void update(Observable o, Object arg)
   {
      // Any notification counts, whatever the observable or argument.
      dataChanged = true;
   }
}
