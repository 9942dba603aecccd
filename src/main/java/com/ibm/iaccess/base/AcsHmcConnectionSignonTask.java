/*
 * Rebuilds the SSH session of an AcsHmcConnection and signs on again with a connect timeout, as a
 * Runnable. The old session is disconnected, then a new JSch session for the same user and host
 * gets the shared user-info object and the publickey, keyboard-interactive and password methods. A
 * JSchException is kept in m_exc for the caller to read after run; any other exception is only
 * logged.
 */
package com.ibm.iaccess.base;

import com.jcraft.jsch.JSchException;

class AcsHmcConnectionSignonTask implements Runnable {
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n" +
    "5733-XJ1\n" +
    "(C) Copyright Example Corp. 2012, 2017.\n"+
    "All Rights Reserved.\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

  final AcsHmcConnection connection;
  final int timeout;
  /**
   * Stays null after a successful sign-on or a non-JSch failure.
   */
  public JSchException m_exc;

  AcsHmcConnectionSignonTask(AcsHmcConnection ich, int ttimeout) {
    this.connection = ich;
    this.timeout = ttimeout;
  }

  @Override
  public void run() {
    try {
      connection.m_session.disconnect();
      // User name and host are read from the old, already disconnected session, so the new one
      // targets the same account.
      connection.m_session = connection.m_jsch.getSession(connection.m_session.getUserName(), connection.m_session.getHost());
      connection.m_session.setUserInfo(connection.m_userInfo);
      // Cleared so an earlier cancellation does not end this sign-on's prompts.
      connection.m_userInfo.m_isCancelled = false;
      AcsLogUtil.logFine("Reconnecting");
      
      String allStandardMethods =  "publickey,keyboard-interactive,password";
      connection.m_session.setConfig("PreferredAuthentications", allStandardMethods);

      connection.m_session.connect(timeout);
      connection.m_userInfo.rememberPassword();
    } catch (JSchException e) {
      this.m_exc = e;
      return; // 'finally' will cancel m_userInfo.
    } catch (Exception e) {
      AcsLogUtil.logFine(e);
      return; // 'finally' will cancel m_userInfo.
    } finally {
      // Runs on success and on both failure paths, so the user info always ends canceled.
      connection.m_userInfo.cancel();
    }
  }
}
