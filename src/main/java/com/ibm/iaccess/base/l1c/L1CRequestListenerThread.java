/*
 * Listens on the signed-on user's data queue and hands each request to a RequestHandler, running
 * until it is cancelled or an error occurs. run opens the connection and first broadcasts a
 * disconnect request tagged with a fresh random token, so that any other listener on the same
 * queue stops. It then loops, receiving entries with a two-second wait, checking the sender's user
 * and decoding each entry. cancel only sets a flag, which the loop reads between waits. Every run
 * ends with exactly one of requestError or requestStopped, and then closes all services of the
 * connection.
 */
package com.ibm.iaccess.base.l1c;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.DataQueue;
import com.ibm.as400.access.DataQueueEntry;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;

import java.awt.Component;
import java.util.Arrays;
import java.util.UUID;

@Copyright (
	"Licensed Materials - Property of IBM\n" +
	    "5733-XJ1\n" +
	    "(C) Copyright IBM Corp. 2012, 2017.\n" +
	    "All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	    "GSA ADP Schedule Contract with IBM Corp.\n"
)
public class L1CRequestListenerThread extends AcsDaemonThread {

  // cancel sets this from another thread and run reads it on each pass, hence volatile. A cancel
  // takes effect only after the current receive returns, which is within about two seconds when
  // the queue is idle.
  private volatile boolean m_isCancelled = false;

  private final RequestHandler m_handler;
  private final Component m_parent;
  private final AcsSystemConfig m_sys;

  private static final String DISCONNECT_COMMAND = "/plugin=disconnect";

  // run calls these on the listener thread: requestListening before every receive wait,
  // requestReceived for each accepted request, and at the end exactly one of requestError or
  // requestStopped. requestError covers any exception, including a disconnect sent by another
  // listener; requestStopped follows a cancel.
  @Copyright (
	"Licensed Materials - Property of IBM\n" +
		"5733-XJ1\n" +
		"(C) Copyright IBM Corp. 2012, 2017.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.\n"
  )
  public interface RequestHandler {
    public void requestError(Throwable t);

    // progressBar receives a string such as "9.92%", which is the entry's size as a share of the
    // queue's maximum entry length.
    public void requestReceived(Object progressBar, String[] args);

    public void requestStopped();

	public void requestListening();
  }

  public L1CRequestListenerThread(Component parent, AcsSystemConfig sys, RequestHandler handler) {
    m_sys = sys;
    m_parent = parent;
    m_handler = handler;
  }

  @Override
  public void run() {
    AS400 as400 = null;
    boolean requestStoppedCalled = false;
    // A new token is made for every run, so the listener can tell its own disconnect broadcast
    // from one sent by another listener.
    String disconnectToken = UUID.randomUUID().toString();

    try {
      as400 = m_sys.getAS400Connection(m_parent);
      DataQueue dataQueue = L1CRequestUtils.getDataQueue(as400);

      // Send a disconnect request carrying our own token. Another listener
      // on this DTAQ that receives it with a token different from its own
      // shuts down, and so do we when we receive one from another listener.
      // Be sure to send more than one
      for (int i = 0; i < 5; i++) {
        // Each send waits up to about four seconds for the queue to empty and then drains it. When
        // no other listener reads the queue, this loop can therefore delay listening by roughly
        // twenty seconds.
        L1CRequestUtils.sendRequest(as400, DISCONNECT_COMMAND, disconnectToken);
      }

      // If we are up and running without cancelled, continue.
      // Breaking out of this loop is done by
      // checking the cancelled flag.
      while (!m_isCancelled) {
        m_handler.requestListening();
        // Waits up to two seconds. A null result means nothing arrived, and the loop goes back to
        // check the cancel flag.
        DataQueueEntry data = L1CRequestUtils.recvRequest(dataQueue, 2);
        if (null == data) {
          continue;
        }
        String senderInformation = data.getSenderInformation();
        System.out.println("Got request from sender: " + senderInformation);
        // Entries whose sender user differs from the connection's user are logged and skipped
        // without being decoded.
        if (!isRequestValid(as400, data)) {
          AcsLogUtil.logWarning("Got invalid request, senderInfo=" + senderInformation);
          continue;
        }

        // Share of DQ_SIZE (64512 bytes) taken by the raw compressed entry; e.g. a 6400-byte entry
        // gives 100 * 6400 / 64512 ≈ 9.92.
        double dataSentPercentage = 100d * data.getData().length / (double) L1CRequestUtils.DQ_SIZE;
        String[] request = L1CRequestUtils.decode(data.getData());
        // Only a two-element disconnect request carrying a token other than ours stops the
        // listener. The exception is reported through requestError in the catch below.
        if (request.length == 2 && request[0].equals(DISCONNECT_COMMAND) && !request[1].equals(disconnectToken)) {
          AcsLogUtil.logWarning("Got disconnect request from another user. Disconnecting....");
          throw new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, "Disconnected (connected from another machine)"));
        }

        AcsLogUtil.logFine("Got request: " + Arrays.toString(request));
        System.out.println("Got request: " + Arrays.toString(request));

        m_handler.requestReceived(dataSentPercentage + "%", request);
      }
    } catch (Exception e) {
      // Records that requestError was called, so the finally block does not also call
      // requestStopped.
      requestStoppedCalled = true;
      m_handler.requestError(e);
    } finally {
      if (!requestStoppedCalled) {
        m_handler.requestStopped();
      }
      // as400 is still null when getting the connection itself failed, so there is nothing to
      // disconnect.
      if (null != as400) {
        as400.disconnectAllServices();
      }
    }

  }

  @SuppressWarnings("unused")
  private String getSenderJobName(DataQueueEntry dqEntry) {
    String senderInformation = dqEntry.getSenderInformation();
    String jobName = senderInformation.substring(0, 9).trim();
    String user = senderInformation.substring(10, 19).trim();
    String qjobNumber = senderInformation.substring(20, 25).trim();
    return qjobNumber + "/" + jobName + "/" + user;
  }

  /**
   * Validates the origin of the request by checking if the sender job user equals
   * the as400 user.
   */
  private boolean isRequestValid(AS400 as400, DataQueueEntry dqEntry) {
    try {
      // Takes the sender information from position 26 onward, trims it and compares it with the
      // user id, ignoring case.
      return dqEntry.getSenderInformation().substring(26).trim().equalsIgnoreCase(as400.getUserId());
    } catch (IndexOutOfBoundsException e) {
      // The sender information is too short to hold the user.
      AcsLogUtil.logWarning(e);
      return false;
    }
  }

  // Only requests the stop. run notices it after its current receive returns and then calls
  // requestStopped.
  public void cancel() {
    m_isCancelled = true;
  }

}
