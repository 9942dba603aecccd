/*
 * Lets the session panel set up and drive the file transfer bean: the host type, parent frame, IO
 * provider and credential blocking, the help and action listeners, action dispatch, and dispose.
 * setHostType can refuse a value by throwing PropertyVetoException.
 */
package com.ibm.eNetwork.beans.HOD.intf;

import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.IOProvider;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

/** The file transfer bean as the session panel uses it. */
public interface FileTransferIntf
{
   void actionPerformed(ActionEvent e);
   void setHostType(String s) throws PropertyVetoException;
   void addHelpListener(HelpListener l);
   void removeHelpListener(HelpListener l);
   void addActionListener(ActionListener l);
   void removeActionListener(ActionListener l);
   void setBlockCredentials(boolean blockCredentials);
   void setParentFrame(Frame f);
   void setIOProvider(IOProvider io);
   void dispose();
}
