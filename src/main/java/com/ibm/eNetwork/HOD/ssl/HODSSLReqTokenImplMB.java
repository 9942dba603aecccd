/*
 * Stores a message, parent frame and environment, then on each show builds a dialog with one OK
 * button, sizes it to its preferred size and centres it over the parent.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;

import java.awt.Frame;
import java.awt.Rectangle;

public class HODSSLReqTokenImplMB {
  private String message;
  private Frame parent;
  private HODDialog dialog;
  private Environment environment;

  public HODSSLReqTokenImplMB(String message, Frame parent, Environment environment) {
    super();
    this.message = message;
    this.parent = parent;
    this.environment = environment;
  }

  /**
   * Each call creates a new HODDialog and replaces the one held in the field.
   */
  public void show() {
    dialog = new HODDialog(message, parent);
    dialog.addButton(new HButton(environment.getMessage("hod", "KEY_OK")));
    dialog.pack();
    dialog.setSize(dialog.getPreferredSize());
    // Make it locate in the center of the parent
    Rectangle parentBounds = parent.getBounds();
    Rectangle childBounds = dialog.getBounds();
    int currentX = parentBounds.x + (parentBounds.width - childBounds.width) / 2;
    int currentY = parentBounds.y + (parentBounds.height - childBounds.height) / 2;
    // Negative offsets are clamped to zero: a parent at x=0, 200 wide, with a 300-wide dialog
    // gives -50, placed at 0.
    dialog.setLocation(currentX > 0 ? currentX : 0, currentY > 0 ? currentY : 0);
    dialog.show();
  }

}
