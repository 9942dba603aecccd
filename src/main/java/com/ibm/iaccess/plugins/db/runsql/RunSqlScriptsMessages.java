/*
 * Contract for the message area of the SQL script window: callers post command, statement, output,
 * info and job-log messages, clear them, and embed the area through getComponent. RunMenu reaches
 * it through getMessages() to post the debugger starting message.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.as400.access.AS400Message;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

import java.awt.Component;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
interface RunSqlScriptsMessages extends AcsConstants
{
  @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
  public static enum MessageType { SUCCESS, WARNING, ERROR };
    
  public void clear();
  public void postCommandMessage(String message);
  public Component getComponent();
  public void postStatementMessage(String message);
  public void postOutputMessage(MessageType messageType, String message);
  public void postInfoMessage(String message);
  public void postJobLogMessages(AS400Message[] messages, boolean forScript);
}
