package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;

import java.awt.Frame;

/*
 * Defines an interface for classes which can receive communication events for a particular session.
 */
public interface HODSSLCommEventIntf
{
   /**
    * Handles a communication error for the given event source.
    */
   public void handleCommEvent(ECLErr errObj, Environment env, Frame frame, Object source);

   /**
    * Returns whether handling the error succeeded, so the caller can decide how to go on.
    */
   public boolean handleCommEventOK(ECLErr errObj, Environment env, Frame frame, Object source);

   /**
    * Takes the session's Config in place of a raw source object.
    */
   public void handleCommEvent(CommEvent ce, Environment env, Frame frame, Config config);

}
