/*
 * Provides a JDialog that redirects AWT-style add and setLayout calls to its content pane once
 * constructed and defers modality until show. When running in the ACS package, it binds the Escape
 * key to close the dialog. Both constructor families end the same way: the window close button is
 * ignored and setEscapeToDisposeDialog(true) is applied. escapeCancel either hides or disposes the
 * dialog depending on setEscapeToHide, and dispose drops the Escape action.
 */
package com.ibm.eNetwork.HOD.common.gui;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.awt.Component;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class HDialog extends JDialog {
  /**
   * Key shared by the root pane's input map and action map for the Escape binding.
   */
  private static final String ESCAPE_TO_DISPOSE_DIALOG = "EscapeToDisposeDialog";
   
  private boolean initialized = false;
  /**
   * Modality requested through setModal; it is handed to the window only when show runs.
   */
  private boolean isModal = false;
  /**
   * Set only on the ACS path, so elsewhere it stays false and escapeCancel does nothing.
   */
  private boolean escapeToDisposeDialog = false;
  private boolean isEscapeToHide = false;
   
     public HDialog(Frame frame) { this(frame, "", false); }
     public HDialog(Frame frame, boolean isModal) { this(frame, "", isModal); }
     public HDialog(Frame frame, String title) { this(frame, title, false); }
     /**
      * The setModal call here is the overridden one, so it only records the flag; the superclass
      * modality is not touched until show.
      */
     public HDialog(Frame frame, String title, boolean isModal) {
	    super(frame, title);
	    setModal(isModal);
	    initialized = true;
      super.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      setEscapeToDisposeDialog(true);
   }
     public HDialog(HDialog dialog) { this(dialog, "", false); }
     public HDialog(HDialog dialog, boolean isModal) { this(dialog, "", isModal); }
     public HDialog(HDialog dialog, String title) { this(dialog, title, false); }
     public HDialog(HDialog dialog, String title, boolean isModal) {
	    super(dialog, title);
	    setModal(isModal);
	    initialized = true;
      super.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      setEscapeToDisposeDialog(true);
   }

   public Component add(Component comp) { return(super.getContentPane().add(comp)); }
   public Component add(Component comp, int index) { return(super.getContentPane().add(comp, index)); }
    public void add(Component comp, Object constraints) {
	    if (initialized) super.getContentPane().add(comp, constraints);
	    else super.add(comp, constraints);
   }
	public void add(Component comp, Object constraints, int index) {
	    if (initialized) super.getContentPane().add(comp, constraints, index);
	    else super.add(comp, constraints, index);
   }
	public Component add(String name, Component comp) { return(super.getContentPane().add(name, comp)); }
	public Component add(Component comp, String name) { return(super.getContentPane().add(name, comp)); }
	public void setLayout(LayoutManager mgr) {
	    if (initialized) super.getContentPane().setLayout(mgr);
			else super.setLayout(mgr);
	}
   public void setAccessName(String s) {
	  super.getAccessibleContext().setAccessibleName(s);
    }
	public void setAccessDesc(String s) {
	   super.getAccessibleContext().setAccessibleDescription(s);
    }
	  /**
	   * Overrides JDialog.setModal to store the value only; show applies it.
	   */
	  public void setModal(boolean isModal) { this.isModal = isModal; }
   /**
    * In the ACS package, modality goes through AcsOnly.setModality; otherwise the stored flag is
    * passed to JDialog.setModal right before the dialog appears.
    */
   public void show() {
      if (BaseEnvironment.isAcsPackage()) AcsOnly.setModality(this, isModal);
      else super.setModal(isModal);
      super.show();
   }
   public void setEscapeToHide(boolean b) { isEscapeToHide = b; }
   
   /**
    * Outside the ACS package this does nothing. With v true, the Escape binding is added only if
    * the action map lacks one; with v false, both the key and action entries are removed. On the
    * ACS path, the window is registered with AcsHod on every call.
    */
   public void setEscapeToDisposeDialog(boolean v) {
      if (BaseEnvironment.isAcsPackage()) {
		 escapeToDisposeDialog = v;
         if (escapeToDisposeDialog) {
			 // Prevents replacing an existing action on repeated calls; dispose removes the
			 // action, so a later call with true binds it again.
			 if (getRootPane().getActionMap().get(ESCAPE_TO_DISPOSE_DIALOG) == null) {
				 KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
				 // WHEN_IN_FOCUSED_WINDOW lets Escape trigger the action whichever component
				 // inside the dialog has focus.
				 getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
						 .put(escape, ESCAPE_TO_DISPOSE_DIALOG);
				 getRootPane().getActionMap().put(ESCAPE_TO_DISPOSE_DIALOG,  new AbstractAction() {
					 public void actionPerformed(ActionEvent e) {
						 escapeCancel();
					 }
				 });
			 }
         } else {
			 KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			 getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(escape);
			 getRootPane().getActionMap().remove(ESCAPE_TO_DISPOSE_DIALOG);
         }
		// we won't deregister
		AcsHod.registerWindow(this);
	}
   }
   /**
    * Does nothing unless the Escape binding was enabled; isEscapeToHide chooses hiding, which
    * keeps the dialog reusable, over disposing it.
    */
   public void escapeCancel() {
      if (escapeToDisposeDialog) {
         if (isEscapeToHide) {
            setVisible(false);
			 }
         else dispose();
      }
   }

	public void requestFocus() {
		BaseEnvironment.requestFocus(this);
	}

   public void dispose() {
      // ActionMap.put with a null action removes the Escape entry; the input map entry is left in
      // place.
      if (escapeToDisposeDialog) getRootPane().getActionMap().put(ESCAPE_TO_DISPOSE_DIALOG, null);
      super.dispose();
   }
}
