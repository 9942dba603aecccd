/*
 * Supplies a macro with a user ID and password for the session's host, reusing credentials cached
 * per host and otherwise asking through a modal password dialog. The constructor takes the
 * ECLSession from the macro environment and throws unless its ssoType property is "ssoKeepCreds".
 * getUserID runs the lookup lazily; getPassword only returns what that lookup or the dialog
 * callback stored, so it needs getUserID first. A static flag and lock make other instances wait
 * while one prompt is open, and dialog answers are cached unless the session blocks reuse.
 */
package com.ibm.eNetwork.HOD.macro;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.MacroEnvironment;
import com.ibm.eNetwork.ECL.MacroVariableAccessViolation;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Credentials;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.PasswordDialog;
import com.ibm.eNetwork.HOD.common.PasswordDialogListener;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.Frame;
import java.util.Enumeration;

public class CredentialReuseMacro implements PasswordDialogListener
{
  private ECLSession sess;
  private String userid = null;

  private String password = null;
  private PasswordDialog pwDialog;
  private static final boolean DEBUG_ME = false;
  /**
   * Shared by every instance: guards isCredentialPromptShown and wakes threads that are waiting
   * for another instance's prompt to close.
   */
  private static Object credentialPromptLock = new Object();

  private static boolean isCredentialPromptShown = false; // isCredentialPromptShown should be inititalized to false.

  private int traceLevel = 0;

  public CredentialReuseMacro(MacroEnvironment mEnv)
  {
    String type = "";
    try {
      // A MacroVariableAccessViolation leaves type as "", which the check below rejects by
      // throwing.
      sess = (ECLSession) mEnv.get("$_ECLSession_$");
      type = sess.getProperties().getProperty("ssoType");
      traceLevel = ECLSession.getTraceLevel();
    } catch (MacroVariableAccessViolation mErr) {}

    if ("ssoKeepCreds".equals(type)) {
      // OK!!!
    } else {
      throw new RuntimeException(
        Environment
          .createEnvironment()
          .getMessage("hod", "KEY_REUSE_CREDENTIALS_NOT_ENABLED"));
    }
  }

  public String getUserID()
  {
    // userid stays null until a lookup finishes; once set, even to "" after a cancel, later calls
    // return it without prompting again.
    if (userid == null)
    {
      getUserCredentials();
    }
    return userid;
  }

  public String getPassword()
  {
    // Null until getUserID has run a lookup or the dialog has answered.
    return password;
  }

  private void getUserCredentials()
  {
    if (sess != null && !sess.IsBlockCredentialReuse()) {
    	// Tried before any waiting, so a host that is already cached skips both the wait and the
    	// prompt.
    	Credentials cred = Credentials.getFromCache(getHost(), true);
    if (cred != null) {

    	userid = cred.getUserID();
    	password = PasswordCipher.decrypt(cred.getPassword());
    }
      }

    traceLevel = ECLSession.getTraceLevel();
    if (userid == null)
    {
      if (DebugFlag.DEBUG && traceLevel >= 2)
      { 
      System.out.println("CredentialReuseMacro : "+Thread.currentThread().getName()+" IsCredentialPromptShown : "+isCredentialPromptShown);
      }

      // While another instance's prompt is open, wait for it to close, then read the cache again,
      // since that prompt may have stored this host's credentials.
      if (isCredentialPromptShown)
      {
        synchronized (credentialPromptLock)
        {
          try
          {
            if (DebugFlag.DEBUG && traceLevel >= 2)
        		{
              System.out.println("CredentialReuseMacro : "+Thread.currentThread().getName()+" Waiting...");
        		}
        		while (isCredentialPromptShown)
        		  credentialPromptLock.wait();
          }
          catch (InterruptedException ie)
          {}
        }
        if (DebugFlag.DEBUG && traceLevel >= 2)
        {
          System.out.println("CredentialReuseMacro : "+Thread.currentThread().getName()+"Notified...");
        }

    	// A session that blocks credential reuse takes nothing from the cache and shows its own
    	// prompt below.
    	if (sess != null && !sess.IsBlockCredentialReuse()) {
    	Credentials cred = Credentials.getFromCache(getHost(), true);
    if (cred != null) {

    	userid = cred.getUserID();
    	password = PasswordCipher.decrypt(cred.getPassword());

        }
    // After waiting, a cache miss becomes "" instead of a second prompt, so only the thread that
    // opened the prompt asks the user.
    if (userid == null) {

    userid = "";
    password = "";
      }
    	}
      }
    }

    if (userid == null)
    {
      synchronized (this)
      {
        try
        {
          if (DebugFlag.DEBUG && traceLevel >= 2)
          {
            System.out.println("CredentialReuseMacro: "+Thread.currentThread().getName()+" Setting IsCredentialPromptShown to TRUE...");
          }

          // Set before the dialog opens so concurrent callers take the waiting path above rather
          // than opening prompts of their own.
          isCredentialPromptShown = true;
          showCredentialPrompt();
          // Paired with the notify in passwordDialogAction, which holds this same instance
          // monitor.
          wait();
        }
        catch (Exception e)
        {}
      }
      if (DebugFlag.DEBUG && traceLevel >= 2)
      {
        System.out.println("CredentialReuseMacro : "+Thread.currentThread().getName()+" Setting IsCredentialPromptShown to FALSE...");
      }
      synchronized (credentialPromptLock)
      {
        // Cleared and broadcast under the shared lock so that every waiting thread rechecks the
        // flag and leaves its wait loop.
        isCredentialPromptShown = false;
        credentialPromptLock.notifyAll();
      }
    }
  } // end getUserCredentials()

  private void showCredentialPrompt()
  {

   	String hostname = sess.GetHost();


    pwDialog =
      new PasswordDialog(
	Environment.createEnvironment(),
        getParentFrame(),
	7,
        getStrings(hostname));


    pwDialog.setModal(true);
    pwDialog.addPasswordDialogListener(this);
    pwDialog.setVisible(true);
  }

  private String getHost()
  {
    if (sess != null)
      return sess.GetHost();
    else
      return "";
  }

  /**
   * Returns {title, instruction with the host name filled in}, in the order PasswordDialog
   * receives them.
   */
  private static Object[] getStrings(String hostname)
  {
    Environment env = Environment.createEnvironment();

    Object strings[] = new Object[2];
    strings[0] = env.getMessage("hod", "KEY_SSO_REUSE_DIALOG_TITLE");
    strings[1] =
      env.getMessage(
	"hod",
	"KEY_SSO_REUSE_DIALOG_INSTRUCTION",
	new String[] {hostname });
    return strings;
  }

  private Frame getParentFrame()
  {
    Terminal t;
    Frame f = null;

    // When Environment.inWCT() is true, the program-supplied parent frame is used and no terminals
    // are searched.
    if (Environment.inWCT())
    {
      return Environment.createEnvironment().getProgHODParentFrame();
    }

    Enumeration e = ActiveSessionManager.getAllActiveTerminals();

    if (e != null)
        while (e.hasMoreElements())
        {
            t = (Terminal) e.nextElement();

            // Matches by identity the terminal whose session is this macro's ECLSession; if none
            // matches, a new empty Frame becomes the parent.
            if (t.getSession().getECLSession() == sess)
            {
	              f = AWTUtil.findParentFrame(t);
    	            }
    	          }

    if (f == null)
    	f = new Frame();

    return f;
  }

public void credentialsFailed() {
	// Drops only the cached entry for this host and the current userid, so the next lookup misses
	// the cache and prompts.
	Credentials.removeFromCache(getHost(), userid);
}
  @Override
  public void passwordDialogAction(String action)
  {
    // Any action other than "OK" (ignoring case), or no dialog at all, is handled as a cancel and
    // sets both fields to "".
    if (action.equalsIgnoreCase("OK") && pwDialog != null)
    {
      userid = pwDialog.getUserId();
      String encryptedPW = pwDialog.getPassword();
      // An empty password leaves password at its earlier value, which is null on a first prompt.
      if(encryptedPW != null && !"".equals(encryptedPW)){
	      password = PasswordCipher.decrypt(encryptedPW);
      }

      if (sess != null && !sess.IsBlockCredentialReuse()) {

	// The cache stores the still-encrypted password, matching the decrypt that getUserCredentials
	// applies on read.
	Credentials.addToCache(getHost(), userid, encryptedPW, true);
      }
    }
    else
    { // user clicked cancel
      userid = "";
      password = "";
    }

    synchronized (this)
    {
      // Wakes the thread that is waiting in getUserCredentials after it showed the prompt.
      notify();
    }
  }

} // end class CredentialReuseMacro
