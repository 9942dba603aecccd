/*
 * Lets the caller show the dialog, follow its window events and read the chosen host file without
 * a compile-time tie to the class.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Window;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;

/** The dialog that browses host files for a 5250 transfer, loaded by name. */
public interface Xfer5250Intf
{
   Window getDialog();
   String getSelectedFile();
   void addWindowListener(WindowListener l);
   void addComponentListener(ComponentListener l);
   void pack();
   void show();
   void dispose();
}
