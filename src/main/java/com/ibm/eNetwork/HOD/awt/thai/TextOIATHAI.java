/*
 * Adds a language indicator to the text OIA for session types 1 to 4, switching its text between
 * Thai and English messages. The constructor registers a LANG slot, and the slot is refreshed from
 * status-flag bit 0x1000000 when a session is attached and on later OIA events for that bit. Every
 * other OIA change goes to TextOIA.
 */
package com.ibm.eNetwork.HOD.awt.thai;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.awt.textOIA.TextOIA;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;

public class TextOIATHAI extends TextOIA 
{

  String codePage = null;
  public TextOIATHAI(Environment env, String sessName, String oraCodePage, String encoding)
  {
    super(env, sessName);
    codePage = new String(oraCodePage);
    GetStatusFlagsEx();
  }
  /**
   * Each row's column 0 is appended to tableOrder and the message for column 1 to OIATable in the
   * same step, so a key's position in tableOrder is the position of its text.
   */
  private void GetOIA(String[][] thaiOIA) {
    for (int i = 0; i < thaiOIA.length; i++){
      tableOrder.addElement(thaiOIA[i][0]);
      OIATable.add(env.getMessage("hod",thaiOIA[i][1]));
    }
  }

  private void GetStatusFlagsEx(){
    String[][] thaiOIA = { {"LANG", "OIA_LANGUAGE_EN"}};

    // The LANG slot is registered only when the inherited sessType is one of these four values;
    // for any other type, setLanguageIndicator finds no LANG entry.
    if ("1".equals(sessType) || "2".equals(sessType) || "4".equals(sessType) || "3".equals(sessType)) {
      GetOIA(thaiOIA);
    }
  }
  /**
   * Handle OIA Event
   *
   * @param e OIAEvent reported from ECLSession
   */
  public void OIAEvent(OIAEvent e) {
    long change = e.getChangedMask();
    long state = e.getNewState();
    e.getData();
    // any change within the 0x7fe0 flags is left to the base class
    if((change & ~0x7fe0L) != change) {
       super.OIAEvent(e);
       return; 
    }
    // Only a mask of exactly 0x1000000 reaches the indicator; if other bits outside 0x7fe0 change
    // in the same event, it falls to the default branch.
    switch((new Long(change)).intValue()) {
          case 0x1000000:
          setLanguageIndicator(state);
          break;
    default:
        super.OIAEvent(e);
    }
  }
  private void setLanguageIndicator(long state)
  {
     // When LANG was never registered, indexOf gives -1; any exception from replaceItem is
     // dropped, so the display stays as it was.
     tableIndex = tableOrder.indexOf("LANG");
     if((state & 0x1000000L) == 0x1000000L)
          message = env.getMessage("hod","OIA_LANGUAGE_TH");
     else
          message = env.getMessage("hod","OIA_LANGUAGE_EN");
     try {
       replaceItem(message, tableIndex);
     }
     catch (Exception e)
     {}
  }
  public void setECLSession(ECLSession s, boolean autoConnect) {
     if(s != null) {
       super.setECLSession(s, autoConnect);
       ECLOIA oia = s.GetOIA();

       // Reading the current flags here shows the right language before any OIA event arrives; a
       // null session skips everything, including the base-class call.
       if(oia !=null)
             setLanguageIndicator(oia.GetStatusFlagsEx());
     }
  }
}
