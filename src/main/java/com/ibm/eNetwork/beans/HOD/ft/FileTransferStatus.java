/*
 * A frame that shows the progress of one file transfer on a session's ECLXfer object and lets the
 * user cancel it. sendFile and receiveFile remove the progress keywords from the option string,
 * reset the From and To rows, register the frame as a transfer listener, and run the transfer.
 * They unregister the frame whether the transfer succeeds or fails. XferNotifyEvent then drives
 * the display, choosing between a percent bar and a raw byte count at the start of each file. It
 * starts a thread that hides the frame three seconds after a file completes. The event callbacks
 * share the lock object, and resetStatus interrupts a pending hide thread when a new transfer
 * begins.
 */
package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.ECL.event.ECLXferEvent;
import com.ibm.eNetwork.ECL.event.ECLXferListener;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.ProgressBar;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.FTStatusIntf;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

public class FileTransferStatus extends HFrame implements WindowListener, ActionListener, Runnable, ECLXferListener, FTStatusIntf
{
   public static final String SET_TIMEOUT = "SetTimeout";
   public static final String SET_PC_CODE_PAGE = "SetPCCodePage";
   public static final String SET_HOST_FILE_ORIENTATION = "SetHostFileOrientation";
   public static final String SET_PC_FILE_ORIENTATION = "SetPCFileOrientation";
   public static final String SET_PC_FILE_TYPE = "SetPCFileType";
   public static final String SET_LAM_ALEF_EXPANSION = "SetLam_AlefExpansion";
   public static final String SET_LAM_ALEF_COMPRESSION = "SetLam_AlefCompression";
   public static final String SET_SYM_SWAP = "SetSym_Swap";
   public static final String SET_NUMERALS = "SetNumerals";
   public static final String SET_ROUND_TRIP = "SetRound_Trip";
   public static final String SEND_FILE = "SendFile";
   public static final String RECEIVE_FILE = "ReceiveFile";
   public static final String SET_CLEAR = "SetClear";    
   public static final String SET_MTU_SIZE = "SetMTUSize";
   public static final String PAUSE = "pause";      

   /**
    * Shows the source file name in the row beside the From label, despite its name.
    */
   private HLabel cancelLabel;
   /**
    * Shows the target file name in the row beside the To label, despite its name.
    */
   private HLabel bytesSentLabel;
   /**
    * Holds the running byte count while the bytes card is showing.
    */
   private HLabel bytesToSendLabel;
   private HButton cancelButton;
   private Environment environment;
   private ECLXfer xfer;
   private ProgressBar progressBar;
   private CardLayout cardLayout;
   private HPanel cardPanel;
   /**
    * Chosen at each file's first event; true only when the total size is known and the progress
    * bar is enabled.
    */
   private boolean usePercent;
   private boolean showProgressBar = true;
   /**
    * Holds the filtered options passed to the last transfer; it is rebuilt from empty on each
    * call.
    */
   String newOptions = "";
   /**
    * Non-null only while a delayed hide is pending; run() clears it, so a new hide thread can
    * start only after the previous one ends.
    */
   private Thread hideThread;
   /**
    * Guards the listener callbacks so that their events update the labels, cards and hideThread
    * one at a time.
    */
   private Object lock = new Object();
   
   public FileTransferStatus(ECLSession session)
   {
      addWindowListener(this);
      xfer = session.GetXfer();
      environment = Environment.createEnvironment();
      setTitle(environment.getMessage("hod", "KEY_FILE_TRANSFER"));

      cancelLabel = new HLabel();
      bytesSentLabel = new HLabel();

      GridBagLayout gridBagLayout = new GridBagLayout();
      GridBagConstraints gridBagConstraints = new GridBagConstraints();

      HPanel leftPanel = new HPanel();
      leftPanel.setLayout(gridBagLayout);
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;

      HLabel fromLabel = new HLabel(environment.getMessage("filex", "KEY_FROM"));
      gridBagLayout.setConstraints(fromLabel, gridBagConstraints);
      leftPanel.add(fromLabel);
      gridBagConstraints.gridy++;

      HLabel toLabel = new HLabel(environment.getMessage("filex", "KEY_TO"));
      gridBagLayout.setConstraints(toLabel, gridBagConstraints);
      leftPanel.add(toLabel);

      HPanel rightPanel = new HPanel(new GridLayout(2, 1));
      rightPanel.add(cancelLabel);
      rightPanel.add(bytesSentLabel);

      cancelButton = new HButton(environment.getMessage("hod", "KEY_CANCEL"));
      cancelButton.addActionListener(this);

      progressBar = new ProgressBar();
      BorderPanel progressBarPanel = new BorderPanel(1);
      progressBarPanel.setLayout(new BorderLayout());
      progressBarPanel.add("Center", progressBar);

      bytesToSendLabel = new HLabel();
      HPanel bytesPanel = new HPanel(new BorderLayout(5, 0));
      bytesPanel.add("West", new HLabel(environment.getMessage("filex", "KEY_BYTES_TRANSFERED") + ": "));
      bytesPanel.add("Center", bytesToSendLabel);

      // The cards swap between a percent progress bar and a plain byte count, because some
      // transfers report no total size.
      cardLayout = new CardLayout();
      cardPanel = new HPanel(cardLayout);
      cardPanel.add("progressBarPanel", progressBarPanel);
      cardPanel.add("bytesPanel", bytesPanel);
      cardLayout.show(cardPanel, "progressBarPanel");

      HPanel bottomPanel = new HPanel(new BorderLayout(10, 0));
      bottomPanel.add("Center", cardPanel);
      bottomPanel.add("East", cancelButton);

      // A 400-pixel-wide, 1-pixel-high canvas in the North slot keeps pack() from shrinking the
      // frame narrower than 400 pixels.
      HCanvas sizeCanvas = new HCanvas();
      sizeCanvas.setSize(400,1);
      setBackground(HSystemColor.control);
      setLayout(new BorderLayout());
      add("North", sizeCanvas);
      add("West", leftPanel);
      add("Center", rightPanel);
      add("South", bottomPanel);
   }

   /**
    * Packs and centres only once the native peer exists, so the sizes that pack computes are real.
    */
   public void addNotify()
   {
      super.addNotify();
      pack();
      AWTUtil.center(this);
   }

   /**
    * Like the BIDI setters below, this does nothing when the transfer object offers no BIDI
    * services, so it throws no error for non-BIDI sessions.
    */
   public void setHostFileOrientation(String attr) throws ECLErr 
   {
      if (xfer.GetECLXferBIDIServices() != null) 
         {      xfer.GetECLXferBIDIServices().SetHostFileOrientation(attr);  }
    }
   
   public void setPCFileOrientation(String attr) throws ECLErr {
      if (xfer.GetECLXferBIDIServices() != null) {
         xfer.GetECLXferBIDIServices().SetPCFileOrientation(attr);
      }
   }
   
   public void setPCFileType(String attr) throws ECLErr {
      if (xfer.GetECLXferBIDIServices() != null) {
         xfer.GetECLXferBIDIServices().SetPCFileType(attr);
      }
   }
   
   public void setLam_AlefExpansion(String attr) throws ECLErr {
      if (xfer.GetECLXferBIDIServices() != null) {
         xfer.GetECLXferBIDIServices().SetLam_AlefExpansion(attr);
      }
   }
   
   public void setLam_AlefCompression(String attr) throws ECLErr {
      if (xfer.GetECLXferBIDIServices() != null) {
         xfer.GetECLXferBIDIServices().SetLam_AlefCompression(attr);
      }
   }
   
   public void setSym_Swap(String attr) throws ECLErr {
      if (xfer.GetECLXferBIDIServices() != null) {
         xfer.GetECLXferBIDIServices().SetSym_Swap(attr);
      }
   }
   
   public void setNumerals(String attr) throws ECLErr {
      if (xfer.GetECLXferBIDIServices() != null) {
         xfer.GetECLXferBIDIServices().SetNumerals(attr);
      }
   }
   
   public void setRound_Trip(String attr) throws ECLErr {
      if (xfer.GetECLXferBIDIServices() != null) {
         xfer.GetECLXferBIDIServices().SetRound_Trip(attr);
      }
   }
   
   public void setPCCodePage(String value)
   {
      xfer.SetPCCodePage(value);
   }

   public void setTimeout(int value)
   {
      xfer.SetTimeout(value);
   }
   
   public void setMTUSize(int value) {
      xfer.SetMTUSize(value);
   }
         
   public void setClear(boolean state) {
       xfer.SetClear(state);
   }
   
   
   /**
    * Blocks until SendFile returns and always returns null; errors come back as ECLErr.
    */
   public  String sendFile(String localFile, String hostFile, String transferOptions)
      throws ECLErr
   {
      // Reset to true on every call, so an earlier setshowProgressBar(false) is overridden unless
      // the options say NOPROGRESS.
      showProgressBar = true;
      newOptions = "";
      /* strip the progress option from the transfer options */
      StringTokenizer st = new StringTokenizer(transferOptions);
      String Str2 = "";
      
      // Tokens split on whitespace, and when progress keywords repeat, the last one decides. A
      // parenthesised keyword keeps its "(" so the options after it stay grouped. For example,
      // "(NOPROGRESS ASCII CRLF" becomes "( ASCII CRLF" with the bar off, and "ASCII PROGRESS"
      // becomes "ASCII" with the bar on.
      while (st.hasMoreTokens()) {
      	String myTkn = st.nextToken();
         	if(myTkn.equalsIgnoreCase("(NOPROGRESS")) {
               newOptions = newOptions.concat("( ");
               showProgressBar = false;
            }
           else if(myTkn.equalsIgnoreCase("(PROGRESS")) {
            newOptions = newOptions.concat("( ");
            showProgressBar = true;
           }
           else if(myTkn.equalsIgnoreCase("NOPROGRESS")) {
            showProgressBar = false;
           }
           else if(myTkn.equalsIgnoreCase("PROGRESS")) {
           showProgressBar = true;
          }
          else {
          newOptions = newOptions.concat(myTkn.concat(" "));
           }
      }
      newOptions = newOptions.trim();
      	
      // Called before registering, so the window, when shown, already names both files before the
      // first event arrives.
      resetStatus(localFile, hostFile);
      
      // Registered only for the duration of this call, so that events from later transfers made by
      // other callers are not delivered here.
      xfer.RegisterXferEvent(this);
      
      try
      {
         xfer.SendFile(localFile, hostFile, newOptions);
      }
      catch (ECLErr err)
      {
         // On failure the frame is brought forward with focus on Cancel. The listener is removed
         // before rethrowing, so it does not stay registered after the error.
         toFront();
         cancelButton.requestFocus();
         xfer.UnregisterXferEvent(this);
         throw err;
      }
      xfer.UnregisterXferEvent(this);
      return null;
   }

   /**
    * Follows the same option filtering, listener registration and error handling as sendFile, but
    * calls ReceiveFile instead.
    */
   public String receiveFile(String localFile, String hostFile, String transferOptions)
      throws ECLErr
   {
      showProgressBar = true;
      newOptions = "";
      /* strip the progress option from the transfer options */
      StringTokenizer st = new StringTokenizer(transferOptions);
      String Str2 = "";
      
      while (st.hasMoreTokens()) {
      	String myTkn = st.nextToken();
         	if(myTkn.equalsIgnoreCase("(NOPROGRESS")) {
               newOptions = newOptions.concat("( ");
               showProgressBar = false;
            }
           else if(myTkn.equalsIgnoreCase("(PROGRESS")) {
            newOptions = newOptions.concat("( ");
            showProgressBar = true;
           }
           else if(myTkn.equalsIgnoreCase("NOPROGRESS")) {
            showProgressBar = false;
           }
           else if(myTkn.equalsIgnoreCase("PROGRESS")) {
           showProgressBar = true;
          }
          else {
          newOptions = newOptions.concat(myTkn.concat(" "));
           }
      }
      newOptions = newOptions.trim();
      
      resetStatus(localFile, hostFile);
      
      xfer.RegisterXferEvent(this);
      
      try
      {
         xfer.ReceiveFile(localFile, hostFile, newOptions);
      }
      catch (ECLErr err)
      {
         toFront();
         cancelButton.requestFocus();
         xfer.UnregisterXferEvent(this);
         throw err;
      }
      xfer.UnregisterXferEvent(this);
      return null;
   }
 
   	/** Get whether the progress window is shown during a transfer
	 *  @return boolean
  	*/
  public boolean getshowProgressBar()
  {
    return showProgressBar;
  }

  /** Sets whether the progress window is shown during a transfer
	 *  @param showProgress - 	show to user or not
  	*/
  public void setshowProgressBar(boolean showProgress)
  {
    showProgressBar = showProgress;
  }


   /**
    * Shows the frame only when it is hidden and the progress display is enabled. If the frame is
    * smaller than 400 by 50, it is resized to 400 by 100.
    */
   private void resetStatus(String localFile, String hostFile)
   {
      // Interrupting cancels a pending delayed hide, so the frame of a new transfer is not hidden
      // three seconds after the previous file ended.
      if (hideThread != null && hideThread.isAlive())
         hideThread.interrupt();
         
      if (showProgressBar)
      	progressBar.reset();
      cancelLabel.setText(localFile);
      bytesSentLabel.setText(hostFile);
      if (!isVisible() && showProgressBar)
      {
         show();
      	if (this.getSize().width < 400||this.getSize().height < 50)
   	    this.setSize(400, 100);
      }
   }
   
   /**
    * Body of the hide thread. An interrupt during the sleep lands in the catch block, which skips
    * setVisible(false). Either way, the hideThread field is cleared afterwards.
    */
   public void run()
   {
      try
      {
         Thread.sleep(3000);
         setVisible(false);
      }
      catch (Exception err)
      {
      }
      hideThread = null;
   }

   public void actionPerformed(ActionEvent ae)
   {
      // Cancel only asks the transfer object to stop. The window stays as it is until an error or
      // stop event arrives.
      if (ae.getSource() == cancelButton)
      {
         xfer.Cancel();
      }
   }

   public void XferNotifyEvent(ECLXferEvent event)
   {
      synchronized (lock)
      {
         // A zero byte count marks the start of a file, so the rows are refilled from the event
         // and the display mode is picked afresh.
         if (event.GetBytesSent() == 0)
         {
            resetStatus(event.GetSourceFile(), event.GetTargetFile());
            // A total of -1 means the size is unknown, which leaves the byte-count card as the
            // only option.
            if (event.GetBytesToSend() != -1 && showProgressBar)
            {
               usePercent = true;
               cardLayout.show(cardPanel, "progressBarPanel");
            }
            else
            {
               usePercent = false;
               cardLayout.show(cardPanel, "bytesPanel");
            }
         }
         else
         {
            // Shows a fraction of the total; for example, 2048 sent of 8192 sets the bar to 0.25.
            if (usePercent)
               progressBar.setPercent((double)event.GetBytesSent()/event.GetBytesToSend());
            else
            {
               bytesToSendLabel.setText(String.valueOf(event.GetBytesSent()));
               // Repacks because a longer number can widen the label.
               pack();
            }

            // Starts at most one hide thread per completion, because the hideThread == null check
            // blocks a second start while one is pending.
            if (event.GetBytesSent() == event.GetBytesToSend() && hideThread == null)
            {
               hideThread = new Thread(this);
               hideThread.start();
            }
         }
      }
   }
   
   public void XferNotifyStop(ECLXfer xfer, int stopCode)
   {
      synchronized (lock)
      {
      }
   }
   
   /**
    * Hides the frame at once on error, and no hide thread is started.
    */
   public void XferNotifyError(ECLXfer xfer, ECLErr error)
   {
      synchronized (lock)
      {
         setVisible(false);
      }
   }

   public void windowOpened(WindowEvent e) {}

   /**
    * Closing the window also cancels the running transfer, not just hides the frame.
    */
   public void windowClosing(WindowEvent e)
   {
      ((Window)e.getSource()).setVisible(false);
      xfer.Cancel();
   }

   public void windowClosed(WindowEvent e)
   {
      ((Window)e.getSource()).setVisible(false);
   }

   public void windowIconified(WindowEvent e) {}

   public void windowDeiconified(WindowEvent e) {}

   public void windowActivated(WindowEvent e) {}

   public void windowDeactivated(WindowEvent e) {}
}
