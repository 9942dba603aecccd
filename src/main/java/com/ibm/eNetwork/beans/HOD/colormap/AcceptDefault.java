/*
 * A modal confirmation dialog for resetting colors to their defaults, whose answer is left in the
 * accepted field. The constructor builds a three-row grid: two message labels, then OK and Cancel
 * side by side. It places the dialog against the visible frame or the fallback dialog, packs it,
 * registers itself as window listener and calls show(). OK sets accepted to true; Cancel or
 * closing the window sets it false, and each of these disposes the dialog.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * This class provides the dialog to ask users to confirm whether they really want to do "reset to default" or not.
 */
class AcceptDefault  extends HDialog implements ActionListener, WindowListener
{
  /**
   * Stays false unless OK is pressed, so any other way of closing reads as a refusal.
   */
  boolean   accepted = false;
  Environment env;
  HButton   okButton;
  HButton   cancelButton;

  /**
   * f is used only for placement: it wins if visible, d is the fallback, and with neither the
   * dialog goes to (0,0).
   */
  AcceptDefault(Environment e, Frame f, HDialog d)
  {
    // The owner passed up is a fresh Frame, not f; the final true argument is passed as the modal
    // flag.
    super(new Frame(), e.getMessage("clrmp","KEY_CLR_REMAP_DEF_DLG_TLE"), true);
    env = e;

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    setLayout(gbl);
    HLabel tle1,tle2;
    c.fill = GridBagConstraints.NONE;
    c.weightx = 1.0;
    c.anchor = GridBagConstraints.NORTHWEST;
    tle1  = new HLabel(e.getMessage("clrmp","KEY_CLR_REMAP_DEF_DLG_MSG1"));
    c.gridx=0;
    c.gridy=0;
    c.insets= new Insets(2,10,0,0);
    c.gridwidth=GridBagConstraints.REMAINDER;
    gbl.setConstraints(tle1,c);
    add(tle1);
    c.anchor = GridBagConstraints.CENTER;
    tle2  = new HLabel(e.getMessage("clrmp","KEY_CLR_REMAP_DEF_DLG_MSG2"));
    tle2.setForeground(Color.blue);
    c.gridx=0;
    c.gridy=1;
    c.insets= new Insets(2,10,0,0);
    c.gridwidth=GridBagConstraints.REMAINDER;
    gbl.setConstraints(tle2,c);
    add(tle2);
    c.anchor = c.EAST;
    okButton = new HButton(e.getMessage("clrmp","KEY_CLR_REMAP_DEF_DLG_OK"));
    okButton.addActionListener(this);
    c.gridx=0;
    c.gridy=2;
    c.insets= new Insets(2,0,2,5);
    // RELATIVE makes OK the next-to-last cell, so Cancel with REMAINDER ends the same row.
    c.gridwidth=GridBagConstraints.RELATIVE;
    gbl.setConstraints(okButton,c);
    add(okButton);
    c.anchor = c.WEST;
    cancelButton = new HButton(e.getMessage("clrmp","KEY_CLR_REMAP_DEF_DLG_CANCEL"));
    cancelButton.addActionListener(this);
    c.gridx=1;
    c.gridy=2;
    c.insets= new Insets(2,5,2,0);
    c.gridwidth=GridBagConstraints.REMAINDER;
    gbl.setConstraints(cancelButton,c);
    add(cancelButton);
    // position the popup to the main frame
    Point orgin   = new Point(0,0);
    Dimension size  = new Dimension
		(0,0);
    if(f.isVisible())
    {
      orgin  = f.getLocationOnScreen();
      size   = f.getSize();
    }
    else if (d != null)
    {
      orgin  = d.getLocationOnScreen();
      size   = d.getSize();
    }
    // This sets the top-left corner at the owner's midpoint; e.g. owner at (100,50) sized 800x600
    // puts it at (500,350).
    this.setLocation(orgin.x+size.width/2,orgin.y+size.height/2);
    pack();
    addWindowListener(this);
    show();
  }

  public void
  actionPerformed(ActionEvent e)
  {
    if (e.getSource() == okButton)
    {
      accepted = true;
      dispose();
    }
    else if (e.getSource() == cancelButton)
    {
      accepted = false;
      dispose();
    }
  }

  public void windowActivated(WindowEvent e) { }
  public void windowClosed(WindowEvent e) { }
  /**
   * The window close box counts as Cancel.
   */
  public void windowClosing(WindowEvent e)
  {
    accepted = false;
    dispose();
  }
  public void windowDeactivated(WindowEvent e) { }
  public void windowDeiconified(WindowEvent e) { }
  public void windowIconified(WindowEvent e) { }
  public void windowOpened(WindowEvent e) { }
}
