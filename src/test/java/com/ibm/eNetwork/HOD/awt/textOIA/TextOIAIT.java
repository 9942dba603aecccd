/*
 * Tests that TextOIA turns OIA events into messages in its OIATable. The session built with "6"
 * must show the connected and the available texts in item 0, and the one built with "2" must set
 * and then clear the program-check text in the INPT slot. Expected texts are read from the same
 * Environment, so the tests do not depend on the message language.
 */
package com.ibm.eNetwork.HOD.awt.textOIA;

import static org.junit.Assert.assertEquals;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.iaccess.launch.AcsLaunchPad;

import org.junit.Test;

/** The text OIA of 5250 printer and display sessions follows the session's states. */
public class TextOIAIT
{
  @Test
  public void printerTextOIAShowsConnectedAndNotConnected()
  {
    // The ACS environment is set up before Environment.createEnvironment in each test, because
    // either test may run first.
    AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    Environment env = Environment.createEnvironment();
    TextOIA oia = new TextOIA(env, "6");
    // The date updater is removed before any event is sent, so only the events below change the
    // table.
    oia.removeOIADateUpdater();
    // a connect sets the state "my job" ("*"), a disconnect "unowned" ("?")
    oia.OIAEvent(new OIAEvent(this, ECLOIA.STATE_MY_JOB, ECLOIA.STATE_MY_JOB, "*"));
    assertEquals(env.getMessage("hod", "OIA_SYSA_CONN_APPL"), oia.OIATable.getItem(0));
    oia.OIAEvent(new OIAEvent(this, ECLOIA.STATE_UNOWNED, ECLOIA.STATE_UNOWNED, "?"));
    // The unowned event with ? must replace the connected text in the same item.
    assertEquals(env.getMessage("hod", "OIA_SYS_AVAIL_DEFAULT"), oia.OIATable.getItem(0));
  }

  @Test
  public void displayTextOIAClearsProgramCheck()
  {
    AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
    Environment env = Environment.createEnvironment();
    TextOIA oia = new TextOIA(env, "2");
    oia.removeOIADateUpdater();
    // The INPT slot is looked up by name in tableOrder, so a change in the slot order does not
    // break the test.
    int inpt = oia.tableOrder.indexOf("INPT");
    // a program check inhibits input; its reset clears the bit again
    oia.OIAEvent(new OIAEvent(this, ECLOIA.STATE_PROG_CHECK, ECLOIA.STATE_PROG_CHECK, "750"));
    assertEquals(env.getMessage("hod", "OIA_INPINH_PROG_750"), oia.OIATable.getItem(inpt));
    // This event has STATE_NO_CHANGE first, STATE_PROG_CHECK second and empty text; it must turn
    // the INPT item to the off message.
    oia.OIAEvent(new OIAEvent(this, ECLOIA.STATE_NO_CHANGE, ECLOIA.STATE_PROG_CHECK, ""));
    assertEquals(env.getMessage("hod", "OIA_INPINH_OFF"), oia.OIATable.getItem(inpt));
  }
}
