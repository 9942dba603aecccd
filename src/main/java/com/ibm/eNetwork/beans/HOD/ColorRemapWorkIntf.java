package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;

import java.awt.Frame;
import java.util.Properties;

/**
 * Operations a color remap work panel provides: model changes, screen picks, import and export,
 * and the accept, cancel and undo actions.
 */
public interface ColorRemapWorkIntf
{
  // Called to do extra processing at init time
  public abstract void myInit();
  
  // Build GUI
  public abstract void buildPanel();
  
  // Reset the input focus
  public abstract void resetFocus();
  
  // Change data and GUI to new model 
  public abstract void changeModel(ColorRemapModel newModel);

  public void setFrame(Frame frame);
  
  // get element value mapped to
  public abstract long getElementValue(int row, int col);
  
  // get mapping done at
  public abstract long getMappedType();
  
  // process mouse event
  public abstract void mouseEvent(ScreenMouseEvent ev);

  // Event Handlers

  public void addColorRemapListener(ColorRemapListener l);
	
  public void removeColorRemapListener(ColorRemapListener l);
	
  // GUI Event Handlers

  public void accept();

  public void cancel();

  public void reset();

  public void undo();

  /**
   * Reports whether colors changed since the last accept or reset.
   */
  public boolean isModified();
  
  //To check whether all the attributes have same color or not
	public abstract int checkColorConflict();
	public abstract void setDialog(HDialog hdialog);

  /**
   * An import can be withdrawn with cancelimport.
   */
  public abstract void colorimport(Properties prop);
  public abstract void cancelimport();
  public abstract boolean CheckcolorChanged();
  public abstract void export();
  public abstract void resetColors();
  public abstract Properties getChangedColors();
}
