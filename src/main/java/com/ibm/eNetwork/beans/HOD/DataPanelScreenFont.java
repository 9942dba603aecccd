/*
 * Adds to DataPanelFontPane only a getter for the inherited code page choice, so others can read
 * or listen to it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

/**
 * The font of a session's screen: the font pane's fixed size, scaling, anti-aliasing, size, code
 * page, family and style. Told of host code page changes.
 */
public class DataPanelScreenFont extends DataPanelFontPane
{
   public DataPanelScreenFont(Environment env, Config config)
   {
      super(env, config);
   }

   public DataChoice getCodepages()
   {
      // Returns the superclass's codePages field itself, so changes made through it affect this
      // panel.
      return codePages;
   }
}
