// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

/**
 * A message queue of the host. The callers use only the keys that name the first and the last
 * message of a queue or job log.
 */
public class MessageQueue
{
  /** The key of the oldest message. */
  public static final byte[] OLDEST = new byte[] { 0, 0, 0, 0 };

  /** The key of the newest message. */
  public static final byte[] NEWEST = new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };

  /**
   * A private constructor means this stub can't be created; the library's MessageQueue has public
   * constructors.
   */
  private MessageQueue()
  {
  }
}
