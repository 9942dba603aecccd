package com.ibm.eNetwork.security.intf;

import java.io.IOException;

/**
 * What the SFTP engine (security.ssh.SSH2Sftp) needs from the connection it runs over: the
 * transport (bytes to the server; a pull of the next bytes from the server, which the adapter
 * hands back through SSH2Sftp.receive), the credentials, and the state reports.
 */
public interface SftpAdapterIntf
{
  /** reads the next bytes from the server and passes them to the engine's receive */
  public void receive() throws IOException;

  /** sends bytes of the engine to the server */
  public void in(byte[] b, int offset, int length);

  /** the server's name and port as the user gave them (host keys are kept under this name) */
  public String getHostName();

  public String getPortString();

  public String getUser();

  public String getPassword();

  public boolean isUsePublicKeyAuthentication();

  /** a Java key store (JKS or PKCS#12) holding the user's private key */
  public String getKeyStoreFilePath();

  public String getKeyStorePassword();

  public String getKeyAlias();

  public String getKeyAliasPassword();

  /** 50: the connection failed; 410: the server refused the credentials */
  public void setState(int newState);

  public boolean traceMessage(String data);
}
