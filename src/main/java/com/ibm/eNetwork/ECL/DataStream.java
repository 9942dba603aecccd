/*
 * Holds the session, presentation space and transport that a subclass works with. Most hooks here
 * are empty, so a subclass overrides only what its protocol needs. Outgoing data goes through
 * send, which needs aTransport set, and the trace settings are static and shared by every data
 * stream.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

/**
 * The record layer between a session's transport and its presentation space. The transport
 * passes host data in through receive() and marks the end of each record (endOfRecord); the data
 * stream specific subclass (DS5250, DS3270, ...) interprets the data in receiveData() and sends
 * replies through send().
 */
public abstract class DataStream
{
  /**
   * Static, so setTraceLevel changes tracing for all data streams at once.
   */
  protected static int traceLevel = 0;
  protected static boolean trace = false;
  /**
   * Stays null unless DebugFlag.DEBUG was true at construction, so uses must check it.
   */
  protected ECLLogInterface logRASObj = null;

  public ECLSession session;
  protected ECLPS aPS;
  /**
   * Not assigned in this class; until something sets it, send and sendAttn do nothing.
   */
  protected Transport aTransport;

  /** set at the end of a record when the keyboard is to be unlocked */
  public boolean unlock_pending = false;

  /** terminal type names by screen model (index = model number) */
  protected static final String[] termtab = { "IBM-3278-2-E", "IBM-3278-2-E", "IBM-3278-2-E",
                                              "IBM-3278-3-E", "IBM-3278-4-E", "IBM-3278-5-E" };

  /** 1 while a host file transfer runs over this data stream */
  protected int iHostTransferState = 0;
  /** host type of the running transfer (1 = CMS) */
  protected int iXferHosttype = 0;
  /** the host file transfer (IND$FILE) in progress, null when none */
  protected HostFileTransfer hftp = null;

  protected DataStream(ECLSession session, ECLPS ps)
  {
    this.session = session;
    this.aPS = ps;
    if (DebugFlag.DEBUG)
      logRASObj = ECLTrace.CreateLog(ECLTrace.ECL_RAS_FUNC_NAME, ECLSession.SESSION_TRACE_DS, session.GetName());
  }

  public ECLPS getPS()
  {
    return aPS;
  }

  public Transport getTransport()
  {
    return aTransport;
  }

  /**
   * Host data of the current record, positions start to start + length - 1.
   */
  public void receive(short[] buffer, int start, int length)
  {
    // Converts length to an exclusive stop index: start 10 and length 5 hand positions 10 to 14 to
    // receiveData. The value receiveData returns is dropped.
    receiveData(buffer, start, start + length);
  }

  /**
   * Interprets buffer[start] up to (not including) buffer[stop]; returns the position after the
   * data used.
   */
  protected abstract int receiveData(short[] buffer, int start, int stop);

  /**
   * The TN3270E header of the record that follows; only 3270 data streams use it.
   */
  public void receiveHeader(int dataType, int requestFlag, int responseFlag, int sequenceNumber)
  {
  }

  protected void receiveHeaderData(short cmd, short wcc, short aid, int buf)
  {
  }

  /** the parser goes back to the start of a record */
  public void setToInitState()
  {
  }

  public boolean unlockPending()
  {
    // Only reports the flag; nothing in this class sets or clears it.
    return unlock_pending;
  }

  public void endOfRecord()
  {
  }

  public void send(byte[] buffer, int length)
  {
    // Without a transport the data is dropped silently.
    if (aTransport != null)
      aTransport.send(buffer, length);
  }

  /**
   * Sends a record; ebcdic tells whether the data is EBCDIC (else ASCII in NVT mode).
   */
  protected void sendData(boolean ebcdic, byte[] data, int length)
  {
    // The base version ignores the ebcdic flag and sends the bytes unchanged.
    send(data, length);
  }

  /** the connection was reset: state kept for the connection starts again */
  public void connectionReset()
  {
  }

  protected PSEventDispatcher getPSDispatcher()
  {
    return aPS != null ? aPS.dispatcher : null;
  }

  /** the low byte of each character */
  protected static byte[] getBytesFromString(String s)
  {
    byte[] b = new byte[s.length()];
    // Keeps the low 8 bits of each char: 'A' (0x41) stays 0x41, and char 0x141 also becomes 0x41.
    for (int i = 0; i < b.length; i++)
      b[i] = (byte)s.charAt(i);
    return b;
  }

  public void sendAid(short aid, int cursor)
  {
  }

  public void sendAttn()
  {
    // The attention request goes through the transport as AID value 255; without a transport
    // nothing is sent.
    if (aTransport != null)
      aTransport.aidkey((short)255);
  }

  public void sendMouseAid(int cmd, char[] data, int cursor)
  {
  }

  public void setScrSizetoDefault(boolean needQueryReply)
  {
  }

  public static void setTraceLevel(int level)
  {
    traceLevel = level;
    // Any level above 0 turns tracing on; 0 or a negative level turns it off.
    trace = level > 0;
  }

  public static int getTraceLevel()
  {
    return traceLevel;
  }
}
