/*
 * Adapts an ECLTraceProducer to the bean TraceProducer interface. getECLTraceWrapper looks the
 * producer up in a shared static table and creates the wrapper on first request, so callers never
 * construct one directly.
 */
package com.ibm.eNetwork.beans.HOD.trace;

import com.ibm.eNetwork.ECL.trace.ECLTraceProducer;
import java.util.Hashtable;

/**
 * Shows an ECL trace producer as a bean TraceProducer; one wrapper per producer is kept so the
 * same producer always gives the same wrapper.
 */
public class ECLTraceWrapper implements TraceProducer
{
   /**
    * Keyed by producer, so lookups match on the producer's equals and hashCode.
    */
   private static final Hashtable wrappers = new Hashtable();

   private final ECLTraceProducer producer;

   private ECLTraceWrapper(ECLTraceProducer producer)
   {
      this.producer = producer;
   }

   public static synchronized ECLTraceWrapper getECLTraceWrapper(ECLTraceProducer producer)
   {
      // A null producer gets no wrapper and nothing is stored, since Hashtable rejects null keys.
      if (producer == null)
         return null;
      ECLTraceWrapper w = (ECLTraceWrapper) wrappers.get(producer);
      if (w == null) {
         w = new ECLTraceWrapper(producer);
         wrappers.put(producer, w);
      }
      return w;
   }

   public ECLTraceProducer getECLTraceProducer()
   {
      return producer;
   }

   public String getComponent()
   {
      return "ECL";
   }

   public String getFunction()
   {
      String n = producer.getClass().getName();
      // Drops the package part, so a class named a.b.Tracer gives Tracer; with no dot, lastIndexOf
      // gives -1 and the whole name is kept.
      return n.substring(n.lastIndexOf('.') + 1);
   }

   public int getTraceLevel()
   {
      return 0;
   }
}
