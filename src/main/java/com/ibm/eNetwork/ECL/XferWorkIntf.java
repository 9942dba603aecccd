/*
 * Contract that the transfer engine behind ECLXfer fulfils. It covers two transfer calls,
 * cancellation and listener registration, plus paired setters and getters for host and PC code
 * pages, timeout, transfer unit size and the clear flag.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLXferListener;

/**
 * The file transfer engine behind ECLXfer (loaded by name for the session type): sends and
 * receives files, with the host and PC code pages, timeout, transfer unit size and listeners.
 */
public interface XferWorkIntf
{
  public void SendFile(String localFile, String hostFile, String options) throws ECLErr;

  public void ReceiveFile(String hostFile, String localFile, String options) throws ECLErr;

  public void Cancel();

  public void RegisterXferEvent(ECLXferListener listener);

  public void UnregisterXferEvent(ECLXferListener listener);

  /**
   * Sets the host, user, password, account and port for transfers.
   */
  public void SetXferHostUsrPwd(String host, String user, String password, String account, int port);

  public Integer getTraceLevel();

  public void dispose();

  public void SetCodePage(String codePage);

  public String GetCodePage();

  public String[] ListCodePages();

  public void SetPCCodePage(String codePage);

  public String GetPCCodePage();

  public String[] ListPCCodePages();

  public void SetTimeout(int timeout);

  public int GetTimeout();

  public void SetMTUSize(int size);

  public int GetMTUSize();

  public ECLXferBIDIServices GetECLXferBIDIServices();

  public void SetClear(boolean clear);

  public boolean IsClear();

  public ECLSession GetParent();
}
