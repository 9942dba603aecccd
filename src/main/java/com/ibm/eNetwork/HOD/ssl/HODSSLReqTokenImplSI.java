/*
 * A modal dialog that lists a token's client certificate settings as read-only text with one OK
 * button. Each constructor finds the token, lets describe write one labelled line per non-empty
 * setting (or a no-certificate message), and hands the text to build for the layout. Pressing OK
 * hides the dialog, passes the token to every registered settings listener, then disposes the
 * dialog.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Shows the security information of a session or of a client certificate's settings: where the
 * certificate comes from (URL, file, security device) and how often it is asked for.
 */
public class HODSSLReqTokenImplSI extends HDialog implements ActionListener
{
  /**
   * Listeners are called in the order they were added; a listener added twice is called twice.
   */
  private Vector listeners = new Vector();
  private HODSSLTokenIntf token;

  /** The security information of a session. */
  public HODSSLReqTokenImplSI(Frame parent, HODSSLIntf sslIntf, Environment environment, Boolean commAlive)
  {
    super(parent, environment.getMessage("hod", "KEY_SECURITY_INFO"), true);
    StringBuffer b = new StringBuffer();
    try {
      // Any failure getting the token is treated like having none, so the dialog shows the
      // no-certificate text instead of failing.
      token = (sslIntf == null) ? null : sslIntf.getHODSSLTokenIntf();
    } catch (Exception e) {
      token = null;
    }
    describe(b, environment);
    // The not-connected note is added only when commAlive is given and false; null adds nothing.
    if (commAlive != null && !commAlive.booleanValue())
      b.append('\n').append(environment.getMessage("hod", "KEY_SSL_NOT_CONNECTED"));
    build(b.toString(), environment);
  }

  /** The settings of a client certificate (mode and index say which page is shown first). */
  public HODSSLReqTokenImplSI(int mode, int index, Frame parent, Object unused, HODSSLTokenIntf token, Environment environment)
  {
    super(parent, environment.getMessage("hod", "KEY_SSL_CLIENT_CERTIFICATE"), true);
    // mode, index and the unused object are not read here; only the token and the environment
    // shape the text.
    this.token = token;
    StringBuffer b = new StringBuffer();
    describe(b, environment);
    build(b.toString(), environment);
  }

  private void describe(StringBuffer b, Environment env)
  {
    if (token == null) {
      b.append(env.getMessage("hod", "KEY_SSL_NO_CLIENT_CERTIFICATE"));
      return;
    }
    line(b, env, "KEY_SSL_CERTIFICATE_SOURCE", token.getCertificateSource());
    line(b, env, "KEY_SSL_CERTIFICATE_URL", token.getCertificateURL());
    line(b, env, "KEY_SSL_CRYPTO_MODULE", token.getCryptoModule());
    line(b, env, "KEY_SSL_CRYPTO_LABEL", token.getCryptoLabel());
    line(b, env, "KEY_SSL_PROMPT_HOW_OFTEN", token.getCertificatePromptHowOften());
  }

  private static void line(StringBuffer b, Environment env, String key, String value)
  {
    // Null or empty values give no line, so a token with no settings at all gives an empty text
    // area.
    if (value != null && value.length() > 0)
      b.append(env.getMessage("hod", key)).append(": ").append(value).append('\n');
  }

  private void build(String text, Environment env)
  {
    HTextArea area = new HTextArea(text, 8, 50);
    area.setEditable(false);
    HPanel buttons = new HPanel(new FlowLayout(FlowLayout.CENTER));
    HButton ok = new HButton(env.getMessage("hod", "KEY_OK"));
    ok.addActionListener(this);
    buttons.add(ok);
    setLayout(new BorderLayout());
    add(area, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    pack();
    // Positioned after pack, so it is placed with its final size.
    setLocationRelativeTo(getOwner());
  }

  public void addSettingsChangeListeners(HODSSLReqTokenSCLIntf l)
  {
    listeners.addElement(l);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Listeners are told on OK even though this dialog only shows the settings and has nothing to
    // edit.
    setVisible(false);
    for (int i = 0; i < listeners.size(); i++)
      ((HODSSLReqTokenSCLIntf) listeners.elementAt(i)).tokenSettingsChanged(token);
    dispose();
  }
}
