/*
 * Builds a panel of a free-text UTF8Language field and a yes/no BIDIReorder switch. It also
 * implements PropertyChangeListener and keeps a reference to the protocol choice.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/** International settings of a file transfer session: UTF-8 file names and their language, bidirectional reordering. */
public class DataPanelFTPINTL extends DataPanel implements PropertyChangeListener
{
   /**
    * Set only through setDataChoiceProtocol and read nowhere in this class, so it starts as null.
    */
   private DataChoiceProtocol protocol;

   public DataPanelFTPINTL(Environment env)
   {
      super(env);
      addData(new DataText("KEY_UTF8_LANGUAGE", "UTF8Language", false, env));
      addData(new DataBoolean("KEY_BIDI_REORDER", "BIDIReorder", "KEY_YES", "KEY_NO", env));
   }

   /**
    * Only stores the reference. Unlike the SSH panel, it does not register this panel as a
    * listener.
    */
   public void setDataChoiceProtocol(DataChoiceProtocol p)
   {
      protocol = p;
   }
}
