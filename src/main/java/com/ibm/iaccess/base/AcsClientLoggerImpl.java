/*
 * Adapts AcsLogEvent objects to a java.util.logging Logger: events below the logger's level are
 * dropped, and the rest become LogRecords with the event's level and unprefixed text.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

@Copyright(source = Copyright.Source.OCO_SOURCE_MATERIALS, coyear = 2012)
class AcsClientLoggerImpl implements AcsLogger
{
  private final Logger m_logger;

  public AcsClientLoggerImpl(Logger logger)
  {
    m_logger = logger;
  }

  public void addHandler(StreamHandler handler)
  {
    m_logger.addHandler(handler);
  }

  public void log(AcsLogEvent evt)
  {
    Level l = evt.getLevel();
    if (m_logger.isLoggable(l))
    {
      LogRecord lr = new LogRecord(evt.getLevel(), evt.toStringNoPrefix());
      // The record takes the event's own time rather than the time it is logged, so late events
      // keep their original timestamp.
      lr.setMillis(evt.getDate().getTime()); 
      
      /* The source class and method names are blanked so that the log entry
       * shows only the message itself.
       */
      lr.setSourceClassName("");
      lr.setSourceMethodName("");
      m_logger.log(lr);
    }
  }

  @Override
  public Logger getLogger() { return m_logger; }
}
