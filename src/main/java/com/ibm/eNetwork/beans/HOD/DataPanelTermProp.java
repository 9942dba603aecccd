/*
 * Builds a VT terminal type choice with stored values "1" to "4", a VT ID choice, seven yes/no
 * switches and an answerback text field. addTerminalTypeListener gives callers a way to hear of
 * terminal type changes.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Terminal properties of a VT session. */
public class DataPanelTermProp extends DataPanel
{
   public DataPanelTermProp(String sessionType, Environment env)
   {
      super(env);
      {
         Properties m = new Properties();
         m.put("KEY_VT_TERMINAL_TYPE_1", "1");
         m.put("KEY_VT_TERMINAL_TYPE_2", "2");
         m.put("KEY_VT_TERMINAL_TYPE_3", "3");
         m.put("KEY_VT_TERMINAL_TYPE_4", "4");
         addData(new DataChoice("KEY_VT_TERMINAL_TYPE", "VTTerminalType", m, false, false, env));
      }
      {
         Properties m = new Properties();
         // For the VT ID choice, the labels and the stored values are the same strings.
         m.put("VT220", "VT220");
         m.put("VT100", "VT100");
         m.put("VT52", "VT52");
         addData(new DataChoice("KEY_VT_ID", "VTID", m, false, false, env));
      }
      addData(new DataBoolean("KEY_VT_AUTOWRAP", "VTAutowrap", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_VT_REVERSE_SCREEN", "VTReverseScreen", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_VT_BACKSPACE", "VTBackspace", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_VT_CURSOR", "VTCursor", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_VT_KEYPAD", "VTKeypad", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_VT_LOCAL_ECHO", "VTLocalEcho", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_VT_NEWLINE", "VTNewLine", "KEY_YES", "KEY_NO", env));
      addData(new DataText("KEY_VT_ANSWERBACK", "VTAnswerBackMsg", false, env));
   }

   /** Told when the terminal type changes. */
   public void addTerminalTypeListener(PropertyChangeListener l)
   {
      // The listener is added to the field itself and not to the panel, so it hears only terminal
      // type changes and none from the other fields.
      getDataObject("VTTerminalType").addPropertyChangeListener(l);
   }
}
