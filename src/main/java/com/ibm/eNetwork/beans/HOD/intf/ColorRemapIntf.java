/*
 * Lets the session panel drive the color remap bean without depending on its class. Through it the
 * panel builds the editor panel, attaches the frame and dialog, and then accepts, cancels, undoes,
 * resets, imports or exports before disposing. Terminal mouse events reach the bean through the
 * inherited ScreenMouseListener method.
 */
package com.ibm.eNetwork.beans.HOD.intf;

import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;
import java.awt.Frame;
import java.util.Properties;

/**
 * The color remap bean as the session panel uses it: its editor panel and the model, and the
 * screen mouse listener the session panel adds to its terminal.
 */
public interface ColorRemapIntf extends ScreenMouseListener
{
   Properties getCurProperties();
   void buildPanel();
   ColorRemapModel getColorRemapModel();
   boolean isMigrated();
   void setFrame(Frame frame);
   void setDialog(HDialog dialog);
   void resetFocus();
   int checkColorConflict();
   void accept();
   boolean CheckcolorChanged();
   void cancelimport();
   void colorimport(Properties props);
   void export();
   void cancel();
   void undo();
   void reset();
   boolean isModified();
   void dispose();
}
