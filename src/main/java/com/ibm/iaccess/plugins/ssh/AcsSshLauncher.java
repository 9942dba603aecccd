/*
 * Checks that a system's SSH port answers and then starts an external SSH client for it; it also
 * offers a per-system options tab that appends a local public key to the server user's
 * authorized_keys. startFromGUI runs a cancelable task under a wait dialog, and a daemon thread
 * inside that task probes port 22 and hands any IOException back through a shared list. Only after
 * that check passes does getSshClient supply the client, which is created once and cached. The
 * options tab gets its key list from getIDFiles; its button picks a key, asks for confirmation and
 * runs SendKeyTask under a wait/cancel dialog.
 */
package com.ibm.iaccess.plugins.ssh;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.as400.access.User;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsCancelableTask;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.base.gui.AcsWaitCancelDialogDisplayer;
import com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n" +
"5733-XJ1\n" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
"by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSshLauncher implements AcsSystemScopedPlugin
{
	
  /**
   * Cached client, filled lazily by getSshClient so that checkPrerequisites and startFromGUI share
   * one instance.
   */
  private AcsSshClient m_sshClient;
  
  @Override public AcsGlobalOptionsUI[] getGlobalOptionUI()
   {
     return null;
   }

  @Override public String getName()
   {
     return getGUIText();
   }
  @Override public String getDescription()
  {
    return "<p><b>SSH Terminal</b> will launch an already-installed SSH client (terminal emulator). With an "
        +"SSH terminal, it is easy to run IBM i commands, invoke things in the Portable Application Solutions Environment (PASE), and access open source technologies " +
          "(e.g. Python, Node.js, Git, etc). </p>" +
          "<p>If you receive a connection error within the launched SSH client (eg \"connection refused\"), " +
    		  "or if a window pops up but immediately vanishes, you may need to start the SSH daemon by running this CL command: "+
    		  "<ul><li><tt>STRTCPSVR *SSHD</tt>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(This requires the 5733-SC1 product)"+
    		  "</ul>" +
    		  "</p>";
  }

  
  @Override public String getGUIText()
   {
     return "SSH Terminal";
   }
  
  @Override public AcsVersion getVersion()
  {
    return new AcsVersion("1.0");
  }

  @Override public KeyStroke getKeyStroke()
   {
     return null;
   }

  @Override public String getCLName()
   {
     return AcsPlugin.Plugin.SSH.getName();
   }

  @Override public Map<String, String> getCLArgsAndDescriptions()
   {
     return null;
   }

  @Override public javax.swing.ImageIcon getImage()
   {
     return null;
   }

  @Override public boolean isAvailableGui()
   {
     return true;
   }

  /**
   * Resolving the client is the whole prerequisite check, and any failure is wrapped in
   * AcsPrerequisiteException, including the case where no SSH client is found. On success the
   * client is also cached for the later launch.
   */
  @Override public void checkPrerequisites() throws AcsPrerequisiteException
   {
     try
     {
       getSshClient();
     }
     catch (Exception e)
     {
       throw new AcsPrerequisiteException(e);
     }
   }
  
  /**
   * Synchronized so that concurrent callers create only one client. If the factory throws, nothing
   * is assigned, so the next call tries again.
   */
  private synchronized AcsSshClient getSshClient() throws AcsSshClient.NoSsherFoundException
  {
    if (null != m_sshClient)
      return m_sshClient;
    return m_sshClient=AcsSshClient.factory.get();
  }

  @Override public void gatherDebugData(java.io.File destDir)
   {
     
   }

  @Override public void createMigrationPackage(java.io.File destDir)
   throws AcsException
   {
     
   }
  
  @Override public void restoreFromMigrationPackage(File srcDir) throws AcsException
   {
     
   }

  @Override public void writeDumpData(java.io.Writer writer) throws IOException
   {
     
   }

  
  @Copyright("Licensed Materials - Property of IBM\n" +
      "5733-XJ1\n" +
      "(C) Copyright IBM Corp. 2012, 2017.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
      "by GSA ADP Schedule Contract with IBM Corp.\n")
  private static class SSHCopyIdTab extends AcsJPanel implements AcsSystemOptionsUI, 
    AcsActionAdapter.AcsActionListener
  {
    
    private final static String SSH_KEY_INFO_AREA =
      "Copies a local SSH key to the server to enable key-based authentication. \n\n"+
        "You may need to run the following command on the server "+
        "to ensure proper authorities before key-based authentication will work:" +
        "\n     chmod 755 <your_home_directory>";
    private final JButton m_button;
    private final AcsSystemConfig m_sys;
    /**
     * First id_*.pub file found, or null when there are none; null leads acsActionPerformed into
     * the key-generation or file-chooser path.
     */
    private final AcsFile m_idFile;
    /**
     * True when more than one key was found, which forces the user to choose one in the file
     * chooser.
     */
    private final boolean m_isOtherIdFiles;
    
    public SSHCopyIdTab(AcsSystemConfig _sys,AcsFile... idFiles)
    {
      this.m_idFile=(idFiles.length>=1)?idFiles[0]:null;
      this.m_isOtherIdFiles=(1<idFiles.length);
      this.m_sys=_sys;
      setLayout(new BorderLayout());
      m_button=new JButton("Copy SSH key(s) to server");
      final AcsJPanel buttonPanel=new AcsJPanel(new FlowLayout(FlowLayout.CENTER,0,10));
      buttonPanel.add(m_button);
      add(buttonPanel,BorderLayout.NORTH);
      final AcsJTextArea text=new AcsJTextArea(SSH_KEY_INFO_AREA);
      text.setLineWrap(true);
      text.setWrapStyleWord(true);
      text.setOpaque(false);
      // Takes the default JLabel font so the read-only text area reads like label text.
      text.setFont(new JLabel().getFont());
      text.setEditable(false);
      add(text,BorderLayout.CENTER);
      m_button.addActionListener(new AcsActionAdapter(this, true));
      setName("SSH Key setup");
    }
    
    @Override public JPanel getInitializedJPanel()
   {
     return this;
   }

    /**
     * Nothing to persist, because the tab's only effect happens right away when the button is
     * clicked.
     */
    @Override public void saveValues() throws AcsSettingsManagerException
   {
     

   }

    @Override public void acsPreActionPerformed(ActionEvent ae)
    {
    }

    
    /**
     * Performs the server-side steps for one chosen public key file over the given AS400
     * connection, and is cancelable between steps.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
        "by GSA ADP Schedule Contract with IBM Corp.\n")
    private class SendKeyTask implements AcsCancelableTask<Exception>
    {
      private final File m_sendIdFile;
      /**
       * Written by cancel and read by run, which may be on different threads; volatile makes the
       * flag visible to each check.
       */
      private volatile boolean m_isCancelled=false;
      /**
       * A cancellation check sits between the remote calls, so cancelling stops the task at the
       * next step. Steps already done, such as creating directories or changing authorities, stay
       * in place.
       */
      @Override public void run()  throws Exception
      {
        try 
        	{
        		verifyNotCancelled();
        		// Home directory comes from the connected user's profile, not from any local path.
        		IFSFile f=new IFSFile(m_as400,new User(m_as400,m_as400.getUserId()).getHomeDirectory());
        		verifyNotCancelled();
        		if (!f.exists())
        		{
        			verifyNotCancelled();
        			f.mkdirs();
        			verifyNotCancelled();
        			// A home directory created here is limited to its owner.
        			AcsUtilities.runAS400Command(m_as400,"QSH CMD('chmod 700 "+f.getAbsolutePath()+"')");
        		} 
        		verifyNotCancelled();
        		IFSFile dotSsh=new IFSFile(f,".ssh");
        		verifyNotCancelled();
        		dotSsh.mkdirs();
        		verifyNotCancelled();
        		// The owner gets full data authority to .ssh and *PUBLIC gets none, in that order.
        		AcsUtilities.runAS400Command(m_as400,"CHGAUT OBJ('"+dotSsh.getAbsolutePath()+"') USER("+m_as400.getUserId()+") DTAAUT(*RWX)");
        		verifyNotCancelled();
        		AcsUtilities.runAS400Command(m_as400,"CHGAUT OBJ('"+dotSsh.getAbsolutePath()+"') USER(*PUBLIC) DTAAUT(*NONE)");
        		verifyNotCancelled();
        		IFSFile authorizedKeysFile=new IFSFile(dotSsh,"authorized_keys");
        		verifyNotCancelled();
        		// Created only when absent, so an existing authorized_keys file and its keys are
        		// not replaced.
        		if (!authorizedKeysFile.exists())
        		{
        			verifyNotCancelled();
        			authorizedKeysFile.createNewFile();
        		} 
        		verifyNotCancelled();
        		// opened in append mode so existing keys are kept
        		IFSFileOutputStream dst=new IFSFileOutputStream(authorizedKeysFile,-3,true);
        		verifyNotCancelled();
        		// The local key file's bytes are written through the append-mode stream onto the
        		// end of authorized_keys.
        		AcsFileUtils.copyToOutputStream(AcsFile.fromFile(this.m_sendIdFile),dst,true);
        		verifyNotCancelled();
        		this.m_as400.disconnectService(AS400.FILE);
        		verifyNotCancelled();
        		// Gives mode 700 to .ssh and 600 to authorized_keys, the owner-only modes that
        		// OpenSSH's strict mode checks require before it accepts key files.
        		String permissions="QSH CMD('chmod 700 "+dotSsh.getAbsolutePath()+" && chmod 600 "+authorizedKeysFile.getAbsolutePath()+"')";
        		verifyNotCancelled();
        		AcsUtilities.runAS400Command(this.m_as400,permissions);
        		verifyNotCancelled();
        }
        finally 
        	{
        		// Runs on success, failure and cancellation alike, dropping every service on this
        		// connection.
        		m_as400.disconnectAllServices();
        	}

      }
      
      private SendKeyTask(AS400 as400,File sendIdFile)
      {
        this.m_as400=as400;
        this.m_sendIdFile=sendIdFile;
      }
      /**
       * Besides setting the flag, re-enables the button; Swing components must be changed on the
       * event dispatch thread, hence runLaterOnEDT.
       */
      @Override public void cancel()
      {
        m_isCancelled=true;
        AcsGuiUtils.runLaterOnEDT(new Runnable() { @Override public void run()  {
            m_button.setEnabled(true);
          }
         });
      }
      
      /**
       * Called before each remote step in run; throwing here unwinds through run's finally.
       */
      private void verifyNotCancelled() throws AcsUserCanceledException
      {
        if (m_isCancelled)
        {
          throw new AcsUserCanceledException();
        }
      }
      private final AS400 m_as400;
    }
    
    /**
     * Chooses which key to send, then sends it. Example: no keys on Windows opens the chooser; no
     * keys elsewhere asks whether to generate one; a "No" answer opens the chooser. On "Yes", the
     * .ssh directory is rescanned after the ssh-keygen shell command is built, and the first key
     * found is used. If the rescan still finds nothing, the error's extra info holds the command
     * text.
     */
    @Override public void acsActionPerformed(ActionEvent ae)
    {
      AcsWaitCancelDialogDisplayer displayer=null;
      try
      {
        File sendIdFile=null;
        // Boolean.getBoolean reads the system property, so setting
        // com.ibm.iaccess.PromptForSSHIdFile=true forces the chooser even when exactly one key
        // exists.
        boolean promptForIdFile=Boolean.getBoolean("com.ibm.iaccess.PromptForSSHIdFile");
        if (null==m_idFile)
        {
          if (AcsUtilities.isWindows())
          {
            promptForIdFile=true;
          }
          else
          {
            final AcsInquiryMessage inq=
              new AcsInquiryMessage("You do not have any SSH keys. Would you like to generate an SSH key pair?",AcsInquiryMessage.InquiryChoice.YES,AcsInquiryMessage.InquiryChoice.NO);
            if (AcsInquiryMessage.InquiryChoice.YES!=AcsMsgUtil.inqmsg(this,inq))
            {
              promptForIdFile=true;
            }
            else
            {
              List<String> invocation = AcsProcessLauncherUtils.shellCommand("echo | ssh-keygen -N \"\"");
              AcsFile[] idList = AcsSshLauncher.getIDFiles();
              if (idList.length==0)
              {
                throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED).setExtraInfo(invocation.toString()));
              }
              sendIdFile=idList[0];
            }
          }
        } else
          sendIdFile=m_idFile;
        // Example: with id_rsa.pub and id_ed25519.pub present, m_isOtherIdFiles is true, so the
        // chooser opens in the .ssh directory and shows only .pub files.
        if (m_isOtherIdFiles||promptForIdFile)
          sendIdFile=AcsGuiUtils.promptForSingleFile(this, false, 
            getSshDir(false).getAbsolutePath(),
            ".pub", 
            "Public SSH Key files");
        // A dismissed chooser yields null, which is treated as a user cancel.
        if (null==sendIdFile)
          throw new AcsUserCanceledException();
        final AcsInquiryMessage inq=
          new AcsInquiryMessage("This will send the public key from file %s to the server. Would you like to proceed?",
            new String[] {
              sendIdFile.getAbsolutePath() 
            }, 
            AcsInquiryMessage.InquiryChoice.YES,AcsInquiryMessage.InquiryChoice.NO);
        if (AcsInquiryMessage.InquiryChoice.YES!=AcsMsgUtil.inqmsg(this, inq))
          throw new AcsUserCanceledException();
        // The connection is obtained with the button as its parent component, and the task then
        // runs behind a wait dialog with a cancel option.
        displayer=new AcsWaitCancelDialogDisplayer(this.m_button,3,
          new SendKeyTask(m_sys.getAS400Connection(m_button),sendIdFile),"Please wait","Sending SSH key...");
        displayer.startTaskAndSetVisibleAfterDelay();
        // Reached only if startTaskAndSetVisibleAfterDelay returns without throwing; a task
        // failure goes to the catch instead.
        AcsMsgUtil.msg(this.m_button,new AcsMessage(AcsMessage.MESSAGETYPE.SUCCESS_MESSAGE,AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED).setExtraInfo(
          "You may need to ensure proper permissions on your home directory and .ssh directory on the server"
        ));
      }
      catch (Exception e)
      {
        // Only a cancel made through the dialog ends silently. Exceptions raised before the dialog
        // exists, including AcsUserCanceledException from the prompts, reach AcsMsgUtil.msg.
        if (null!=displayer&&displayer.isUserCancelled())
          return;
        AcsMsgUtil.msg(this, e);
      }
    }

  }
  
  /**
   * Returns an empty array when the SSH directory is missing, is not a directory or cannot be
   * read; otherwise it returns files such as id_rsa.pub that match the pattern.
   */
  private static AcsFile[] getIDFiles()
  {
    final AcsFile fDotSsh=getSshDir(false);
    if (!fDotSsh.exists() || !fDotSsh.isDirectory() || !fDotSsh.canRead())
      return new AcsFile[0];
    return fDotSsh.listFilesMatchingRegex("id_.*.pub");
    
  }

  /**
   * The directory comes from the com.ibm.iaccess.SSHConfigDir property, or else from
   * user.home/.ssh, with "~" used if user.home is unset. With false, only the path is returned.
   * With true, the directory is created when missing, and a plain file at that path is deleted and
   * replaced by a directory.
   */
  private static AcsFile getSshDir(boolean createNonExistant)
  {
    AcsFile sshDir;
    final String sshDirName=System.getProperty("com.ibm.iaccess.SSHConfigDir");
    if (null==sshDirName)
      sshDir=new AcsFile(System.getProperty("user.home","~")).getChildFile(".ssh");
    else
      sshDir=new AcsFile(sshDirName);
    if (!createNonExistant)
      return sshDir;
    if (!sshDir.exists())
     return sshDir.mkdirs2();
    if (!sshDir.isDirectory())
    {
      sshDir.delete();
      return sshDir.mkdirs2();
    }
    return sshDir;
    
    
  }

  /**
   * The key scan runs each time this is called, so keys added later show up the next time the
   * options UI is built.
   */
  @Override public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig _sys)
  { 
    return new AcsSystemOptionsUI[] { new SSHCopyIdTab(_sys,getIDFiles()) };
  }
  
  /**
   * Launches the client only after the SSH port probe succeeds and the user has not cancelled;
   * probe errors and launch errors are each reported to the parent.
   */
  @Override public void startFromGUI(final Component parent, final AcsSystemConfig _sys)
  {
    AcsWaitCancelDialogDisplayer displayer
      =new AcsWaitCancelDialogDisplayer(parent,1,new AcsCancelableTask<Exception>()
    {
      // Carries the probe thread's IOException back to run, which rethrows it on the dialog's task
      // side.
      final LinkedList<Exception> status=new LinkedList<Exception>();
      // Probes port 22, the standard SSH port. The finally calls cancel, so the wait loop below
      // ends whether the probe succeeds or fails.
      Thread connectorThread=new AcsDaemonThread(new Runnable() { @Override public void run()
        {
          try
          {
            AcsBaseUtilities.verifyConnectionToPort(_sys.getConnectionString(), false, false, 22, 7000);
          }
          catch (IOException e)
          {
            status.add(e);
          }
          finally
          {
            cancel();
          }
        } },"SSHVerify-");
      
      // Set either by the user cancelling the dialog or by the probe thread finishing.
      volatile boolean m_isCancelled=false;
      @Override public void cancel()
      {
        m_isCancelled=true;
      }
      @Override public  void run()  throws Exception
      {
        connectorThread.start();
        // Waits in 600 ms joins until the flag is set. After a user cancel, run returns without
        // waiting for the probe, usually with an empty status list.
        while (!m_isCancelled)
        {
          connectorThread.join(600);
        }
        // Only the first recorded exception is rethrown.
        if (!status.isEmpty())
        {
          throw status.removeFirst();
        }
      }
      
    },"Please Wait","Verifying connectivity....");
    try
    {
      displayer.startTaskAndSetVisibleAfterDelay();
    }
    catch (Exception e)
    {
      AcsLogUtil.logWarning(e);
      // Unless the user cancelled, the first unwrapped cause is shown together with a hint to
      // start the SSH server job.
      if (!displayer.isUserCancelled())
        AcsMsgUtil.msg(parent, AcsException.getFromException(e).unwrap()[0], new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, "Cannot communicate with the server. You may need to run \"STRTCPSVR *SSHD\" to start the server job."));
      return;
    }
    // Covers the case where a cancel let run return normally, so no client is launched.
    if (displayer.isUserCancelled())
      return;
    try
    {
      // Reuses the client cached by checkPrerequisites or creates it now; failures such as no
      // client found are shown to the parent.
      getSshClient().launch(parent, _sys);
    }
    catch (Exception e)
    {
      AcsMsgUtil.msg(parent, e);
    }
  }

  /**
   * The command-line arguments are ignored, and the GUI path runs with no parent component.
   */
  @Override public void startFromCL(AcsSystemConfig _sys,AcsCommandLineArgs args)
   throws AcsCommandLineException
   {
     startFromGUI(null,_sys);
   }

  @Override public SystemPluginCategory getGuiCategory()
  {
    return AcsSystemScopedPlugin.SystemPluginCategory.OTHER;
  }

  @Override public boolean isAllowedForSystem(AcsSystemConfig system)
   {
     // Only systems with a host name are offered this plugin.
     return system.hasHostName();
   }

  @Override public boolean isNewProcessPreferred()
  {
    return false;
  }

  /**
   * Test entry point. The second setProperty overwrites "PuTTY" with "Bash" before
   * checkPrerequisites resolves the client, and a default user is set on the system before
   * launching.
   */
  public static void main(String[] args) 
  {
    try 
    	{
	    	AcsLaunchPad.initAcsEnvironmentForTesting(args);
	    	System.setProperty("com.ibm.iaccess.PreferredSSHClient","PuTTY");
	    	AcsSystemConfig sys=AcsSystemConfig.getExistingOrNew("testsystem.example");
	      AcsSshLauncher sshL=new AcsSshLauncher();
	      System.setProperty("com.ibm.iaccess.PreferredSSHClient","Bash");
	      sshL.checkPrerequisites();
	      sshL.startFromGUI(null,sys.setDefaultCAUser("testuser"));
      }
      catch (Exception e) 
      {
    	  AcsMsgUtil.msg(null, e);
      }
  }
  
}
