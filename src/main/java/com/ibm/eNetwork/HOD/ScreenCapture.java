/*
 * Bundles a formatted presentation space update, a color map and the screen text into one
 * serializable object. The constructor stores the given references, and each getter returns the
 * stored reference unchanged.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLPSUpdate;

import java.io.Serializable;
import java.util.Properties;

/**
 * Instances of this class capture the visual information about a screen
 * in a serializable format.
 *
 */
public class ScreenCapture
   implements Serializable
{
   private static final long serialVersionUID = 1L;

   private ECLPSUpdate m_eclUpd;

   private Properties m_colorMap;

   /**
    * Holds the array exactly as passed in; it is neither copied nor checked.
    */
   private String[] m_textArr;

   public ScreenCapture(ECLPSUpdate eclUpd,
                        Properties colorMap,
                        String[] textArr)
   {
      m_eclUpd = eclUpd;
      m_colorMap = colorMap;
      m_textArr = textArr;
   }

   public ECLPSUpdate get_formattedScreen()
   {
      return m_eclUpd;
   }

   public Properties get_colorMap()
   {
      return m_colorMap;
   }

   public String[] get_text()
   {
      return m_textArr;
   }

}
