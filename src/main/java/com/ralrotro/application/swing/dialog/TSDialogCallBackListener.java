package com.ralrotro.application.swing.dialog;

/**
 * Receives what a dialog passes back to its owner (for example a licence error that the dialog
 * cannot show itself).
 */
public interface TSDialogCallBackListener
{
  /**
   * Called by the dialog with the object it passes back.
   *
   * @param object the object the dialog passes.
   * @return the listener's answer to the dialog, or null.
   */
  Object uponCallBack( Object object );
}
