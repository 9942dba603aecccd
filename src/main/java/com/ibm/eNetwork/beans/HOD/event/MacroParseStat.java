/*
 * A plain holder that a parser fills through its setters. Every field can still be changed after
 * the stat is created.
 */
package com.ibm.eNetwork.beans.HOD.event;

/**
 * One parse result line: success flag, line number and text of the macro line, and a message.
 */
public class MacroParseStat
{
   /**
    * A new stat counts as a success until setSuccess(false) is called. lineNum starts at 0, and
    * lineText and statMessage start at null.
    */
   private boolean success = true;
   private int lineNum;
   private String lineText;
   private String statMessage;

   public MacroParseStat()
   {
   }

   public void setSuccess(boolean b) { success = b; }
   public boolean getSuccess() { return success; }
   public void setLineNum(int n) { lineNum = n; }
   public int getLineNum() { return lineNum; }
   public void setLineText(String s) { lineText = s; }
   public String getLineText() { return lineText; }
   public void setStatMessage(String s) { statMessage = s; }
   public String getStatMessage() { return statMessage; }
}
