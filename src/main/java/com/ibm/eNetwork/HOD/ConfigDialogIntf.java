package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.gui.HDialog;

import java.awt.Color;
import java.awt.event.WindowListener;

public interface ConfigDialogIntf
{

  /**
   * These signatures match java.awt.Dialog methods, so an HDialog subclass satisfies them without
   * extra code.
   */
  public void setBackground(Color c);

  public void addWindowListener(WindowListener wL);

  public void removeWindowListener(WindowListener wL);

  public void pack();

  /**
   * Removes runtime terminal stanzas from the icon's config.
   */
  public void cleanUp();

  public void dispose();

  public void show();

  /**
   * True only if OK was accepted after validation.
   */
  public boolean ok();

  /**
 * Get the icon that was used to kick off this dialog
 **/
  public Icon getIcon();

  /* Get the dialog itself */
  public HDialog getDialog();
}
