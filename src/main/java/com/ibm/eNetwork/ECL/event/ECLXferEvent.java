package com.ibm.eNetwork.ECL.event;

import com.ibm.eNetwork.ECL.ECLXfer;

/**
 * This is an event class which inherits from progress event for reporting
 * events relevant to a data transfer operation.
 *
 * See the constructors for more information.
 *
 * @see ECLXfer
 * @see ECLXferListener
 *
 */
public class ECLXferEvent extends ECLProgressEvent
{
  private String        sourceFile;
  private String        targetFile;
  private boolean       receive;

/**
 * This constructor indicates that the bytesToSend value is not yet
 * known (it is set to -1).
 * This constructor sets the progress type value according to what values
 * are given for bytesSent, bytesToSend parameters.
 *
 * <b>Note:</b> This does not permit setting the type to "cancel".
 * To do that, call a constructor which takes an int type parameter instead.
 *
 * @param src
 *  The instance of this class firing this event.
 * @param bytesSent
 *  Number of data bytes sent already during the data transfer
 * @param sourceFile
 *  The file on the source system being transferred (with path information)
 * @param targetFile
 *  The file on the target system being transferred (with path information)
 * @param receive
 *  true if this is for an incoming transfer, false if outgoing transfer
 */
public ECLXferEvent(Object src, long bytesSent, String sourceFile, String targetFile, boolean receive)
{
   // With bytesToSend at -1, the derived type is END only if bytesSent is also -1; otherwise it is
   // START for 0 and PROGRESS for anything else.
   this(src, bytesSent, -1, sourceFile, targetFile, receive);
}

/**
 * This constructor sets the event type explicitly while the bytesToSend
 * value is not yet known (it is set to -1).
 *
 * @param src
 *  The instance of this class firing this event.
 * @param bytesSent
 *  Number of data bytes sent already during the data transfer
 * @param sourceFile
 *  The file on the source system being transferred (with path information)
 * @param targetFile
 *  The file on the target system being transferred (with path information)
 * @param receive
 *  true if this is for an incoming transfer, false if outgoing transfer
 * @param type
 *  The type of this event, i.e. one of START, PROGRESS, END, CANCEL
 *  (see constants defined in this class)
 */
public ECLXferEvent(Object src, long bytesSent, String sourceFile, String targetFile, boolean receive, int type)
{
  // Same -1 total as the five-argument form, but the explicit type replaces whatever the counts
  // would imply.
  this(src, bytesSent, -1, sourceFile, targetFile, receive, type);
}
/**
 * This constructor indicated that the bytesToSend value has been discovered,
 * and the type is therefore known based on this value as well.
 *
 * @param src
 *  The instance of this class firing this event.
 * @param bytesSent
 *  Number of data bytes sent already during the data transfer
 * @param bytesToSend
 *  Total number of bytes to send (provided by the PC Transfer Program).
 * @param sourceFile
 *  The file on the source system being transferred (with path information)
 * @param targetFile
 *  The file on the target system being transferred (with path information)
 * @param receive
 *  true if this is for an incoming transfer, false if outgoing transfer
  */
public ECLXferEvent(Object src, long bytesSent, long bytesToSend, String sourceFile, String targetFile, boolean receive)
{
  // The type is derived from bytesSent and bytesToSend in the progress base class; for example,
  // 500 of 500 gives END and 0 of 500 gives START.
  super(src, bytesSent, bytesToSend);

  this.sourceFile  = sourceFile;
  this.targetFile  = targetFile;
  this.receive     = receive;
}

/**
 * This constructor sets both the bytesToSend value and the event type
 * explicitly.
 *
 * @param src
 *  The instance of this class firing this event.
 * @param bytesSent
 *  Number of data bytes sent already during the data transfer
 * @param bytesToSend
 *  Total number of bytes to send (provided by the PC Transfer Program).
 * @param sourceFile
 *  The file on the source system being transferred (with path information)
 * @param targetFile
 *  The file on the target system being transferred (with path information)
 * @param receive
 *  true if this is for an incoming transfer, false if outgoing transfer
 * @param type
 *  The type of this event, i.e. one of START, PROGRESS, END, CANCEL
 *  (see constants defined in this class)
 */
public ECLXferEvent(Object src, long bytesSent, long bytesToSend, String sourceFile, String targetFile, boolean receive, int type)
{
  // The explicit type replaces the derived one, which is the only way to build a CANCEL event.
  super(src, bytesSent, bytesToSend, type);

  this.sourceFile  = sourceFile;
  this.targetFile  = targetFile;
  this.receive     = receive;
}
/**
 * Get the ECLXfer object
 *
 * @return the ECLXfer
 */
public ECLXfer     GetECLXfer()
{
  // The cast fails with ClassCastException if the event was fired with a source that is not an
  // ECLXfer.
  return (ECLXfer)GetSource();
}

/**
 * Get the source file
 * @return the source file, can be null
 */
public String      GetSourceFile()
{
   return sourceFile;
}

/**
 * Get the target file
 * @return the target file, can be null
 */
public String      GetTargetFile()
{
   return targetFile;
}

/**
  * Number of data bytes sent so far.
  *
  * @return bytesSent
  */
public long GetBytesSent()
{
  // Bytes are stored as the generic units done, so the byte and unit getters always agree.
  return GetUnitsDone();
}
/**
* Total number of bytes to send.
* Compare with result of getBytesSent() to compute percent complete.
*
* @return bytesToSend value
*/
public long GetBytesToSend()
{
  // Returns -1 when the event was built by a constructor without a total, so a percent calculation
  // must check for that first.
  return GetUnitsToDo();
}
/**
  * Returns true if progress event is from an incoming transfer,
  * false otherwise.
  *
  * @return true if progress event is from an incoming
  * transfer, false otherwise.
  */
public boolean IsReceive()
{
  return receive;
}
/**
 *	@return Event properties in human readable form
 */
public String toString()
{
    return new String(super.toString() + ": " + "\n   type=" + GetType() + "\n   src=" + GetSourceFile() + "\n   targ="
                      + GetTargetFile() + "\n   bytesSent=" + GetBytesSent() + "\n   bytesToSend=" + GetBytesToSend()
                      + "\n   receive=" + IsReceive());
}
}
