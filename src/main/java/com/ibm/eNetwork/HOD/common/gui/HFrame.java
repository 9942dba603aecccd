/*
 * Provides a JFrame that redirects AWT-style add and setLayout calls to its content pane once
 * constructed, and forwards setMenuBar to the Swing menu bar. The window close button is ignored
 * by default, and in the ACS package the frame sets its title icon and registers with AcsHod. Each
 * construction looks up, by reflection, the MAXIMIZED_BOTH value and the getExtendedState and
 * setExtendedState methods into public static fields shared by all frames.
 */
package com.ibm.eNetwork.HOD.common.gui;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;

import java.awt.Component;
import java.awt.LayoutManager;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class HFrame extends JFrame {


  /**
   * Field which stores the value of
   * Frame.MAXIMIZED_BOTH, looked up by reflection.
   */
  public static int MAXIMIZED_FIELD_VALUE;

  /**
   * Field which stores the
   * getExtendedState method of the frame,
   * or null when it could not be found.
   */
  public static Method GET_EXTENDED_STATE;       // Frame.getExtendedState

  /**
   * Stays null, like GET_EXTENDED_STATE, until a frame's reflective lookup reaches it
   * successfully.
   */
  public static Method SET_EXTENDED_STATE;  // Frame.setExtendedState

  /**
   * False while the JFrame constructor runs, so constrained add and setLayout calls made then go
   * to the frame itself.
   */
  boolean initialized = false;

	public HFrame() { this(""); }
	public HFrame(String title) {
	   super(title);
	   initialized = true;
           super.setDefaultCloseOperation(HFrame.DO_NOTHING_ON_CLOSE);
          // Lookups use the runtime class and run in order. Any failure is swallowed and leaves
          // the later statics at their previous values, which are 0 or null before any frame
          // succeeds.
          try {

            // set the static field MAXIMIZED_FIELD_VALUE
            MAXIMIZED_FIELD_VALUE = ( (Integer) this.getClass().getField("MAXIMIZED_BOTH").get(null) ).intValue();

            // set the getExtendedState method
            GET_EXTENDED_STATE = this.getClass().getMethod("getExtendedState", (Class [])null);

            // set the setExtendedState method
            SET_EXTENDED_STATE = this.getClass().getMethod("setExtendedState", new Class [] {int.class});

          }
          catch (Throwable e) {
          }
        
	   if (BaseEnvironment.isAcsPackage()) {
		  AcsOnly.setTitleIcon(this);
		  AcsHod.registerWindow(this);
	   }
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
	/**
	 * Does nothing when no menu bar has been set.
	 */
	public void remove(JMenuItem mi) { if (super.getJMenuBar() != null) super.getJMenuBar().remove(mi); }
	public void setLayout(LayoutManager mgr) {
	    if (initialized) super.getContentPane().setLayout(mgr);
			else super.setLayout(mgr);
	}
	/**
	 * Takes a Swing JMenuBar rather than an AWT MenuBar, so it overloads Frame.setMenuBar instead
	 * of overriding it.
	 */
	public void setMenuBar(JMenuBar b) { super.setJMenuBar(b); }
	public void setAccessDesc(String s) {
	   super.getAccessibleContext().setAccessibleDescription(s);
	}

	public void requestFocus() {
		BaseEnvironment.requestFocus(this);
	}

}
