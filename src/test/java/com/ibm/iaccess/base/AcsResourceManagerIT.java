/*
 * Checks that AcsResourceUtil turns a message key into text for the default locale, that the
 * English lookup ignores that locale, and that a key of another message family resolves too.
 * Locale.setDefault changes the whole process, so the old default is put back in finally, even
 * when an assertion fails.
 */
package com.ibm.iaccess.base;

import static org.junit.Assert.assertEquals;

import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;

import java.util.Locale;

import org.junit.Test;

public class AcsResourceManagerIT
{
  @Test
  public void keyResolvesToTheTextOfTheCurrentLocale()
  {
    final Locale saved = Locale.getDefault();
    try {
      Locale.setDefault(Locale.ENGLISH);
      assertEquals("MSGCLS004 - The syntax of the command is incorrect.",
          AcsResourceUtil.getString(AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX));
      Locale.setDefault(Locale.GERMAN);
      assertEquals("MSGCLS004 - Die Syntax des Befehls ist falsch.",
          AcsResourceUtil.getString(AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX));
      // the English text stays reachable, and a family that had only translations has its base
      assertEquals("MSGCLS004 - The syntax of the command is incorrect.",
          AcsResourceUtil.getEnglishString(AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX));
      // The default locale is still German here, so the English text comes from that family's
      // base.
      assertEquals("CWB0038 - End of file reached", AcsResourceUtil.getString(CwbMriKeys_cwbmsg.CWB_MSG_END_OF_FILE));
    } finally {
      Locale.setDefault(saved);
    }
  }
}
