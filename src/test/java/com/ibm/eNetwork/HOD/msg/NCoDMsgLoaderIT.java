/*
 * Checks that NCoDMsgLoader reads English text from the acshod category and fills a placeholder
 * with a given value. It must hand back the key itself when the key, or the whole category, is
 * unknown. The current locale is global, so each test forces English and then puts back the locale
 * that was there before.
 */
package com.ibm.eNetwork.HOD.msg;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Message lookup over the com.ibm.eNetwork.msgs bundles. */
public class NCoDMsgLoaderIT
{
  /**
   * The locale in force before the test, restored afterwards so that other tests see the locale
   * they expect.
   */
  private Locale saved;

  @Before
  public void english()
  {
    saved = HODLocaleInfo.getCurrentLocale();
    HODLocaleInfo.setCurrentLocale(Locale.ENGLISH);
  }

  @After
  public void restore()
  {
    HODLocaleInfo.setCurrentLocale(saved);
  }

  @Test
  public void returnsTheEnglishText()
  {
    NCoDMsgLoader loader = new NCoDMsgLoader("acshod");
    assertEquals("This will end the session.", loader.get("ACS0022"));
    assertEquals("3270 Display", loader.get("KEY_3270_DISPLAY_NAME"));
  }

  @Test
  public void fillsInTheValues()
  {
    NCoDMsgLoader loader = new NCoDMsgLoader("acshod");
    // The "4" takes the place of the message's single placeholder.
    assertEquals("Are you sure you want to delete these 4 configured sessions?", loader.get("ACS0100", "4"));
  }

  @Test
  public void unknownKeyComesBackAsItIs()
  {
    assertEquals("KEY_NO_SUCH_MESSAGE", new NCoDMsgLoader("acshod").get("KEY_NO_SUCH_MESSAGE"));
    assertEquals("KEY_NO_SUCH_MESSAGE", new NCoDMsgLoader("nosuchcategory").get("KEY_NO_SUCH_MESSAGE"));
  }
}
