/*
 * Gives the remote object server the object streams of one connection, reading the request from
 * one and writing the reply to the other, plus a call that marks where a reply ends.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * One connection of the remote object server: the object streams of the request and reply, and
 * the end of a reply.
 */
public interface ConnectionController
{
  public ObjectInputStream getObjIn() throws IOException;

  public ObjectOutputStream getObjOut() throws IOException;

  /** marks the end of the reply */
  public void writeEOR() throws IOException;
}
