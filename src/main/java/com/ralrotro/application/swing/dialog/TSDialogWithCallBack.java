/*
 * Links a dialog to a listener: the dialog hands objects over through callBack and gets the
 * listener's answer back.
 */
package com.ralrotro.application.swing.dialog;

/**
 * A dialog that passes objects back to a registered TSDialogCallBackListener.
 */
public interface TSDialogWithCallBack
{
  void registerCallBackListener( TSDialogCallBackListener listener );

  void setCallBackHandler( TSDialogCallBackListener listener );

  TSDialogCallBackListener getCallBackHandler();

  /**
   * Passes the object to the listener; returns its answer, or null without a listener.
   */
  Object callBack( Object object );
}
