/*
 * A record of one macro trace message, made either with finished text or with a message id and
 * parameters; its fields are set only by the constructors. For the id form, the text is built only
 * when getMessage is called, by looking up a pattern in the session message loader and filling it
 * with MessageFormat. toString puts the stamp, macro id and class source in front of that text.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLEvent;

import java.text.MessageFormat;

/**
 * One message of the macro tracer: its level, the macro it belongs to, when and where it was
 * made, and the text, either given or made from a message id and its parameters.
 */
public class MacroTracerEvent extends ECLEvent
{
  private int level;
  private int macroId;
  private String dateStamp;
  private String classSource;
  private String message;
  private String messageID;
  private Object[] parameters;

  public MacroTracerEvent(int level, int macroId, String dateStamp, String classSource, String message)
  {
    // A null classSource becomes an empty string only as the event source; the field itself keeps
    // the null.
    super(classSource == null ? "" : classSource);
    this.level = level;
    this.macroId = macroId;
    this.dateStamp = dateStamp;
    this.classSource = classSource;
    this.message = message;
  }

  public MacroTracerEvent(int level, int macroId, String dateStamp, String classSource, String messageID,
                          Object[] parameters)
  {
    // The text stays null here, which is what makes getMessage build it from messageID.
    this(level, macroId, dateStamp, classSource, (String)null);
    this.messageID = messageID;
    this.parameters = parameters;
  }

  public int getLevel()
  {
    return level;
  }

  public int getMacroId()
  {
    return macroId;
  }

  public String getDateStamp()
  {
    return dateStamp;
  }

  public String getClassSource()
  {
    return classSource;
  }

  public String getMessageID()
  {
    return messageID;
  }

  public Object[] getParameters()
  {
    return parameters;
  }

  /**
   * The message text; for a message id, the text from the session message loader with the
   * parameters filled in.
   */
  public String getMessage()
  {
    // Given text always wins; with neither text nor id, the result is null.
    if (message != null || messageID == null)
      return message;
    // Without a loader, the id itself is used as the pattern.
    String pattern = ECLSession.msgLoader != null ? ECLSession.msgLoader.get(messageID) : messageID;
    try {
      // For a pattern such as "{0} ended" and parameters {"M1"}, the result is "M1 ended"; null
      // parameters count as none.
      return MessageFormat.format(pattern, parameters == null ? new Object[0] : parameters);
    } catch (IllegalArgumentException e) {
      // A malformed pattern is returned unformatted instead of failing.
      return pattern;
    }
  }

  public String toString()
  {
    // For example "stamp [3] Foo: text"; a null part prints as null.
    return dateStamp + " [" + macroId + "] " + classSource + ": " + getMessage();
  }
}
