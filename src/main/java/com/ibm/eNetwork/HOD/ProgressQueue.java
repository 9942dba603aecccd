/*
 * Turns FTP file progress events into an FTPProgressDialog and ignores every other event type from
 * the queue. Type 0 shows the dialog and disables the owner frame, type 1 updates percent, sizes
 * and rate, type 2 shows completion and starts CloseProgressDialog on its own thread, and type 3
 * aborts. The dialog's buttons and window closing all route to cancel, which sends an "abort"
 * command while a transfer runs and hides the dialog once it is done. disposeOnHide is false
 * during a transfer, so hideDialog does nothing until the transfer ends or is aborted.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.FTPEventQueue;
import com.ibm.eNetwork.beans.HOD.FTPTerminal;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.EventObject;

class ProgressQueue extends FTPEventQueue implements WindowListener, ActionListener {

   private FTPFrame ownerFrame = null;
   private FTPProgressDialog progressDialog = null;
   private BaseEnvironment environment = null;
   /**
    * Highest percent shown so far; the bar only moves forward, except when an unknown-size
    * transfer wraps around.
    */
   private int lastPercent;
   /**
    * startTime is set from the start event; lastEventTime is updated on every progress event and
    * drives both the rate and the elapsed time.
    */
   private long startTime,lastEventTime;
   private boolean disposeOnHide = true;
   FTPTerminal ftpTerminal = null;
   private boolean transferDone = false;
   /**
    * Counts progress events for a transfer of unknown size, to pace the bar's advance.
    */
   private int idleTicks = 0;

   public ProgressQueue(int size, FTPFrame frame, FTPTerminal ft) {

      super(size);
      // instanceof is false for null, so the no-argument constructor leaves ownerFrame and
      // environment null.
      if (frame instanceof FTPFrame) {
         ownerFrame = frame;
         environment = ownerFrame.env;
      }
      ftpTerminal = ft;

   }

   public ProgressQueue() {
      this(100, null, null);
   }

   public void dispatchFTPEvent(Object event) {
      FTPFileProgressEvent currentEvent;
      EventObject ev = (EventObject) event;
      if (!((ev) instanceof FTPFileProgressEvent))
         return;
      else {
         lastEventTime = System.currentTimeMillis();

         currentEvent = (FTPFileProgressEvent) ev;
         int eventType = currentEvent.getType();

         long total,current,diff,rate;
         String totalString;
         // A byte count of -1 means the total size is unknown; sizes are shown in whole KB.
         if (currentEvent.getBytesToSend() != -1) {
            total = currentEvent.getBytesToSend() / 1024;
            // Clamped to 1 so a file under 1024 bytes shows 1 KB rather than 0 and the percent
            // division never divides by zero; 500 bytes gives 0, then 1.
            if (total < 1)
               total = 1;
            totalString = Long.toString(total);
         }
         else {
            total = -1;
            totalString = environment.getMessage("ftp", "PRDLG_UNKNOWN");
         }
         current = currentEvent.getBytesSent() / 1024;
         if (current < 1)
            current = 1;
         String currentString = Long.toString(current);
         // Elapsed whole seconds since the start event, at least 1, shown in the completion text.
         diff = (lastEventTime - startTime) / 1000;
         if (diff < 1)
            diff = 1;

      switch (eventType) {

      // Transfer started: show the dialog
      case 0: {
         disposeOnHide = false;
         transferDone = false;

         // The dialog is created once and reused for later transfers, which only reset its texts
         // and bar.
         if (progressDialog == null) {
            progressDialog = new FTPProgressDialog(ownerFrame);
            progressDialog.addWindowListener(this);
            progressDialog.addActionListener(this);
            progressDialog.setSize(380,220);
            progressDialog.setResizable(false);
            progressDialog.setTitle(environment.getMessage("hod",
                     "KEY_FILE_TRANSFER"));
         }
         progressDialog.setButton(progressDialog.cancelButton);
         String infoTextString = new String("");

         if (currentEvent.isReceive()) {
            progressDialog.setStatusText(environment.getMessage("ftp",
               "PRDLG_DOWNLOAD_START"));
            infoTextString = environment.getMessage("ftp",
               "PRDLG_RECEIVE_INFO",new String("0"),totalString);
         }
         else {
            progressDialog.setStatusText(environment.getMessage("ftp",
               "PRDLG_UPLOAD_START"));
            infoTextString = environment.getMessage("ftp",
               "PRDLG_SEND_INFO",new String("0"),totalString);
         }

         progressDialog.setInfoText(infoTextString);

         progressDialog.setLocalText(environment.getMessage("ftp",
            "PRDLG_LOCAL_FILE",currentEvent.getLocalFile()));
         progressDialog.setRemoteText(environment.getMessage("ftp",
            "PRDLG_REMOTE_FILE",currentEvent.getRemoteFile()));

         progressDialog.reset();
         lastPercent = 0;
         // Timing restarts from the start event, so rates and durations cover only this transfer.
         startTime = lastEventTime;

         AWTUtil.center(progressDialog);
         if (!progressDialog.isShowing()) {
            progressDialog.setVisible(true);
         }
         // The owner frame stays disabled until hideDialog re-enables it.
         if (ownerFrame.isEnabled())
            ownerFrame.setEnabled(false);
      } break;
      // Transfer progress
      case 1: {
         if (progressDialog != null) {
            int percent = 0;
            if (total > 0)
               percent = (int)((current * 100) / total);
            else {
               // Size unknown: advance the bar every few events
               if (idleTicks > 50) {
                  percent = lastPercent + 10;
                  if (percent > 100) {
                     lastPercent = 0;
                     percent = 5;
                  }
                  idleTicks = 0;
              }
                  idleTicks += 1;
            }
            long timeTicks = lastEventTime - startTime;
            if (timeTicks < 1) timeTicks = 1;
            // KB sent divided by elapsed milliseconds times 1000 gives KB per second; 300 KB after
            // 1500 ms gives 200.
            rate = current * 1000 / timeTicks;

            String infoTextString = new String("");

            if (currentEvent.isReceive()) infoTextString =
                  environment.getMessage("ftp",
               "PRDLG_RECEIVE_INFO",currentString,totalString);
            else infoTextString =
                  environment.getMessage("ftp",
               "PRDLG_SEND_INFO",currentString,totalString);
            infoTextString =
                  environment.getMessage("ftp",
               "PRDLG_TRANSFER_RATE",Long.toString(rate),infoTextString);
            progressDialog.setInfoText(infoTextString);

            if (percent > lastPercent)
            {
               progressDialog.setPercent(percent);
               lastPercent = percent;
            }
         }
      } break;
      // Transfer complete
      case 2: {
         if (progressDialog != null) {
            String infoTextString = new String("");
            if (currentEvent.isReceive()){
               progressDialog.setStatusText(environment.getMessage("ftp",
                  "PRDLG_DOWNLOAD_COMPLETE"));
               // On completion the total is shown as both the sent and the total amount.
               infoTextString =
                  environment.getMessage("ftp",
                     "PRDLG_RECEIVE_INFO",totalString,totalString);
            }
            else {
               progressDialog.setStatusText(environment.getMessage("ftp",
                  "PRDLG_UPLOAD_COMPLETE"));
               infoTextString =
                  environment.getMessage("ftp",
                     "PRDLG_SEND_INFO",totalString,totalString);
            }
            infoTextString =
               environment.getMessage("ftp",
                  "PRDLG_TRANSFER_TIME",Long.toString(diff),infoTextString);
            progressDialog.setInfoText(infoTextString);

            progressDialog.setPercent(100);
            // The cancel button is replaced by the close button, which still routes to cancel, now
            // ending in hideDialog because transferDone is set.
            progressDialog.setButton(progressDialog.closeButton);
            lastPercent = 100;
            transferDone = true;
            disposeOnHide = true;

            // The dialog is closed through CloseProgressDialog, given this queue, on a separate
            // thread, so event dispatch is not held up.
            CloseProgressDialog closeTimer =
               new CloseProgressDialog(this);
            Thread closeTimerThread = new Thread(closeTimer);
            closeTimerThread.start();
         }
      } break;
      // Transfer aborted
      case 3: {
         if (progressDialog != null) {
            // Marking the transfer done first makes cancel hide the dialog rather than send
            // another abort command.
            transferDone = true;
            disposeOnHide = true;
            cancel();
         }
      } break;
      default: break;
   }
 }
}
   public void hideDialog() {
      if (disposeOnHide) {
         if (progressDialog != null) {
            // The owner frame is brought forward and re-enabled before the dialog is hidden.
            ownerFrame.toFront();
            if (!ownerFrame.isEnabled()) ownerFrame.setEnabled(true);
            progressDialog.setVisible(false);
         }
      }

   }

      private void cancel() {
         if (transferDone) hideDialog();
      else {
         // Without a terminal a cancel during a transfer does nothing; after an abort is sent the
         // dialog stays visible until the next cancel, which then hides it.
         if (ftpTerminal != null) {
            FTPCommandEvent command =  new FTPCommandEvent(ftpTerminal, "abort", null, false);
            ftpTerminal.command(command);
            transferDone = true;
            disposeOnHide = true;
         }
      }
   }

   public void dispose() {
      super.dispose();
      // The dialog is hidden and released only after the base queue is disposed.
      if (progressDialog != null) {
         progressDialog.setVisible(false);
         progressDialog.dispose();
      }
   }

   public void windowOpened(WindowEvent e) { };

   /**
    * Closing the dialog window behaves like pressing its button.
    */
   public void windowClosing(WindowEvent e) {
      cancel();
   };

   public void windowClosed(WindowEvent e) { };

   public void windowIconified(WindowEvent e) { };

   public void windowDeiconified(WindowEvent e) { };

   public void windowActivated(WindowEvent e) { };

   public void windowDeactivated(WindowEvent e) { };

   /**
    * Every action from the dialog, from either the cancel or the close button, goes through
    * cancel.
    */
   public void actionPerformed(ActionEvent e) {
      cancel();
   };
}
