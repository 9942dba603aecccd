package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * The font of a session's screen: family, size and style, and which code page the font must
 * cover (the host's, or unicode). Told of host code page changes.
 */
public class DataPanelScreenFont extends DataPanel implements PropertyChangeListener
{
   private DataChoice codepages;

   public DataPanelScreenFont(Environment env, Config config)
   {
      super(env);
      Properties fonts = new Properties();
      String[] names = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
      for (int i = 0; i < names.length; i++)
         fonts.put(names[i], names[i]);
      fonts.put("Monospaced", "Monospaced");
      addData(new DataChoice("KEY_FONT_NAME", "fontName", fonts, true, false, false, env));
      addData(new DataText("KEY_FONT_SIZE", "fontSize", true, env));
      {
         Properties m = new Properties();
         m.put("KEY_PLAIN", "0");
         m.put("KEY_BOLD", "1");
         m.put("KEY_ITALIC", "2");
         m.put("KEY_BOLD_ITALIC", "3");
         addData(new DataChoice("KEY_FONT_STYLE", "fontStyle", m, false, false, env));
      }
      {
         Properties m = new Properties();
         m.put("KEY_HOST_CODEPAGE", "host");
         m.put("KEY_UNICODE", "unicode");
         codepages = new DataChoice("KEY_FONT_CODEPAGE", "fontCodepage", m, false, false, env);
         addData(codepages);
      }
   }

   public DataChoice getCodepages()
   {
      return codepages;
   }

   /** The size is set only when the size does not follow the window. */
   public void setSlaves()
   {
   }

   /** The host code page changed: the font must be able to show it. */
   public void propertyChange(PropertyChangeEvent evt)
   {
      if ("codePage".equals(evt.getPropertyName()) && evt.getNewValue() != null
          && com.ibm.eNetwork.HOD.common.CodePage.isDBCSCodePage(evt.getNewValue().toString()))
         codepages.setValue("unicode");
      else
         super.propertyChange(evt);
   }
}
