package com.ibm.eNetwork.HOD;

/**
 * Helper class used to hide the progress dialog after a period of time.
 * This allows the user to see the dialog box before its removed.
 */
class CloseProgressDialog implements Runnable
{
  private ProgressQueue hideDialog;

  /**
   * Construct a CloseProgressDialog to hide the progress dialog after a period of time.
   *
   * @param hideDialog Progress queue containing the progress dialog.
   */
  public CloseProgressDialog(ProgressQueue hideDialog)
  {
    this.hideDialog = hideDialog;
  }

  /**
   * Entry point for the thread that waits a period of time and then
   * hides the progress dialog.
   */
  public void run()
  {
    // Wait 3 seconds, then close the progress dialog. This allows the user
    // to see the complete dialog before its removed.
    try
    {
      // An interrupt shortens the wait but still hides the dialog.
      Thread.sleep(3000);
    }
    catch(InterruptedException e)
    {
    }

    if (hideDialog != null)
      hideDialog.hideDialog();
  }
}
