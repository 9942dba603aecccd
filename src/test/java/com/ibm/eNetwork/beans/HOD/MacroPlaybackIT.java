/*
 * Plays macros written in the macro XML against a Host5250 through a Session bean that @Before
 * connects and @After disconnects. It also checks that screens and actions keep their settings
 * through a format-and-parse round trip, as the macro editor does, and that a running pause can be
 * halted. The playback tests read what reached the host through nextInput. The round-trip tests
 * never touch the session.
 */
package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroXmlParser;

import host5250.Host5250;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A macro written in the macro XML plays back against the 5250 host stand-in. */
public class MacroPlaybackIT
{
  /**
   * Screen1 is the entry screen, recognized by "Sign On" at row 1, column 36. It types qsecofr
   * into the user field, presses Enter, and expects Screen2. Screen2 is the exit screen,
   * recognized by "Main Menu" at row 1, column 33. The Enter input element also serves as the
   * anchor where another test inserts text.
   */
  private static final String SIGN_ON =
      "<HAScript name=\"signon\" description=\"\" timeout=\"60000\" pausetime=\"300\" promptall=\"true\""
    + " blockinput=\"false\" author=\"\" creationdate=\"\" supressclearevents=\"false\" usevars=\"false\">\n"
    + "  <screen name=\"Screen1\" entryscreen=\"true\" exitscreen=\"false\" transient=\"false\">\n"
    + "    <description>\n"
    + "      <string value=\"Sign On\" row=\"1\" col=\"36\" casesense=\"false\" wrap=\"false\" optional=\"false\" invertmatch=\"false\" />\n"
    + "    </description>\n"
    + "    <actions>\n"
    + "      <input value=\"qsecofr\" row=\"" + Host5250.FIELD_ROW_USER + "\" col=\"" + Host5250.FIELD_COL + "\" movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" />\n"
    + "      <input value=\"[enter]\" row=\"0\" col=\"0\" movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" />\n"
    + "    </actions>\n"
    + "    <nextscreens timeout=\"0\">\n"
    + "      <nextscreen name=\"Screen2\" />\n"
    + "    </nextscreens>\n"
    + "  </screen>\n"
    + "  <screen name=\"Screen2\" entryscreen=\"false\" exitscreen=\"true\" transient=\"false\">\n"
    + "    <description>\n"
    + "      <string value=\"Main Menu\" row=\"1\" col=\"33\" casesense=\"false\" wrap=\"false\" optional=\"false\" invertmatch=\"false\" />\n"
    + "    </description>\n"
    + "    <actions>\n"
    + "    </actions>\n"
    + "    <nextscreens timeout=\"0\">\n"
    + "    </nextscreens>\n"
    + "  </screen>\n"
    + "</HAScript>\n";

  private Host5250 host;
  private Session session;

  @Before
  public void connect() throws Exception
  {
    host = new Host5250(System.getProperty(Host5250.HOST_PROPERTY, "localhost"), 0);
    host.start();
    Properties p = new Properties();
    p.put("sessionType", "2");
    p.put("host", host.getHost());
    p.put("port", String.valueOf(host.getPort()));
    p.put("codePage", "037");
    session = new Session(p);
    // The connection is made here, so a host that cannot be reached fails in setup rather than
    // inside a test.
    assertTrue(session.startCommunicationWithBlocking(15000));
  }

  @After
  public void stop()
  {
    session.stopCommunication();
    host.stop();
  }

  @Test
  public void signOnMacroPlaysBack() throws Exception
  {
    Macro macro = new Macro();
    macro.setSession(session);
    macro.setMacro(SIGN_ON);
    // The test does not rely on play blocking. It first waits for the host's input and then polls
    // the macro state.
    macro.play();

    // Waits up to 30 seconds. The received screen must carry the Enter key and qsecofr in the user
    // field.
    Host5250.Input in = host.nextInput(30000);
    assertNotNull("the macro sent nothing to the host", in);
    assertEquals(Host5250.AID_ENTER, in.aid);
    assertEquals("qsecofr", in.field(Host5250.FIELD_ROW_USER, Host5250.FIELD_COL));

    // Polls every 100 ms for up to 30 seconds. Playback should stop once the exit screen Screen2
    // is recognized.
    long end = System.currentTimeMillis() + 30000;
    while (macro.getState() == Macro.STATE_PLAYING && System.currentTimeMillis() < end)
      Thread.sleep(100);
    assertEquals(Macro.STATE_STOPPED, macro.getState());
  }

  @Test
  public void encryptedInputGoesIntoItsHiddenField() throws Exception
  {
    // The text ends with the start of the Enter input element, so the replace puts the encrypted
    // password input before Enter while keeping the rest of the Enter element. The host must
    // receive "secret" in clear text in the password field.
    String password = "<input value=\"secret\" row=\"" + Host5250.FIELD_ROW_PASSWORD + "\" col=\"" + Host5250.FIELD_COL
        + "\" movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"true\" />\n      <input value=\"[enter]\"";
    Macro macro = new Macro();
    macro.setSession(session);
    macro.setMacro(SIGN_ON.replace("<input value=\"[enter]\"", password));
    macro.play();

    Host5250.Input in = host.nextInput(30000);
    assertNotNull("the macro sent nothing to the host", in);
    assertEquals("secret", in.field(Host5250.FIELD_ROW_PASSWORD, Host5250.FIELD_COL));
  }

  @Test
  public void positionAtTopLeftSurvivesTheScreenEditor() throws Exception
  {
    // A string descriptor and a block descriptor both sit at row 1, column 1. Both must come back
    // as absolute positions after the editor's round trip.
    String screen =
        "<screen name=\"Screen1\" entryscreen=\"true\" exitscreen=\"true\" transient=\"false\">\n"
      + "  <description>\n"
      + "    <string value=\"MAIN\" row=\"1\" col=\"1\" />\n"
      + "    <block row=\"1\" col=\"1\"> <string value=\"MAIN\" /> </block>\n"
      + "  </description>\n"
      + "  <actions>\n  </actions>\n"
      + "  <nextscreens timeout=\"0\">\n  </nextscreens>\n"
      + "</screen>\n";
    // the macro editor shows a screen as format(0, false) and reads the edited text back
    MacroScreen s = new MacroXmlParser(null, "<HAScript name=\"m\">" + screen + "</HAScript>").getScreens().get(0);
    // The screen is formatted and then parsed again, exactly as the editor would read back text it
    // shows unchanged.
    MacroScreen back = new MacroXmlParser(null, "<HAScript name=\"m\">" + s.format(0, false) + "</HAScript>").getScreens().get(0);
    // Descriptors keep their order, so the string comes first and the block second.
    ECLSDString str = (ECLSDString) back.getDescription().GetDescriptors().elementAt(0);
    ECLSDBlock block = (ECLSDBlock) back.getDescription().GetDescriptors().elementAt(1);
    assertEquals(ECLSDString.STRING_ABSOLUTE, str.GetStringType());
    assertEquals(ECLSDBlock.BLOCK_ABSOLUTE, block.GetBlockType());
  }

  @Test
  public void transferAndPauseSettingsSurviveTheScreenEditor() throws Exception
  {
    // Clear set to false and a timeout of 0 are settings the round trip must preserve rather than
    // replace with other values.
    MacroActionXfer x = new MacroActionXfer();
    x.setHostFile("QGPL/DATA");
    x.setPCFile("data.txt");
    x.setClear(false);
    x.setTimeout(0);
    MacroActionPause p = new MacroActionPause(1000);
    // The value contains '<', so the formatted action must be written in a form that the XML
    // parser can still read.
    p.setIgnorePauseOverrideForEnhancedTN("'a<b'");
    String screen = "<screen name=\"Screen1\" entryscreen=\"true\" exitscreen=\"true\" transient=\"false\">\n"
      + "  <description>\n    <string value=\"MAIN\" row=\"1\" col=\"1\" />\n  </description>\n"
      + "  <actions>\n" + x.format(0, false) + "\n" + p.format(0, false) + "\n  </actions>\n"
      + "  <nextscreens timeout=\"0\">\n  </nextscreens>\n"
      + "</screen>\n";
    MacroXmlParser parser = new MacroXmlParser(new Macro(), "<HAScript name=\"m\">" + screen + "</HAScript>");
    // A null screen list means the parser rejected the saved text.
    assertNotNull("the saved screen does not parse", parser.getScreens());
    MacroScreen back = parser.getScreens().get(0);
    MacroActionXfer y = (MacroActionXfer) back.getActions().get(0);
    assertFalse(y.getClear());
    assertEquals(0, y.getTimeout());
    // The raw getter must return the text exactly as it was set, quotes and '<' included.
    assertEquals("'a<b'", ((MacroActionPause) back.getActions().get(1)).getIgnorePauseOverrideForEnhancedTNRaw());
  }

  @Test
  public void haltEndsARunningPause() throws Exception
  {
    MacroActionPause pause = new MacroActionPause(20000);
    // The 20-second pause runs on its own thread. The 500 ms sleep lets it start before halt is
    // called.
    Thread t = new Thread(pause::execute);
    t.start();
    Thread.sleep(500);
    pause.halt();
    // If the thread is still alive after 5 seconds, halt did not end the pause.
    t.join(5000);
    assertFalse("the pause ran on after halt", t.isAlive());
  }
}
