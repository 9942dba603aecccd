/*
 * Runs one sign-on attempt on a worker thread: it drops the current session, builds a new session
 * for the same user and host, clears the cancel flag and connects. On success it saves the
 * password for reuse; a JSchException is left in m_exc for the waiting task to rethrow.
 */
package com.ibm.iaccess.base;

import com.jcraft.jsch.JSchException;

class SignonTask implements Runnable {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";
    public JSchException m_exc;
    final int timeout;
    final AcsSshConnection connection;

    SignonTask(AcsSshConnection connection, int timeout) {
        this.connection = connection;
        this.timeout = timeout;
    }

    public void run() {
        try {
            connection.m_session.disconnect();
            // The user name and host are read from the old session before the field is replaced.
            connection.m_session = connection.m_jsch.getSession(connection.m_session.getUserName(), connection.m_session.getHost());
            connection.m_session.setUserInfo(connection.m_userInfo);
            connection.m_userInfo.m_isCancelled = false;
            AcsLogUtil.logFine("Reconnecting"); //$NON-NLS-1$
            connection.m_session.connect(timeout);
            connection.m_userInfo.rememberPassword();
        } catch (JSchException e) {
            m_exc = e;
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        } finally {
            // Always marks the user info as cancelled, so no prompt can appear once this attempt
            // has ended.
            connection.m_userInfo.cancel();
        }
    }
}
