/*
 * Builds a KeyRemap for a 5250 session from properties, feeds it synthetic key presses and records
 * the key strings it sends to its listener. The tests cover the default Enter mapping, overrides
 * given as properties, mappings that type text, removed mappings, and a mapping added at run time
 * that must outlast rebuild.
 */
package com.ibm.eNetwork.beans.HOD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

/** The keyboard remap of a 5250 session turns keys into host functions. */
public class KeyRemapIT
{
  /**
   * Key strings sent by the remap under test, in order; the first press of each test lands at
   * index 0.
   */
  private final List<String> sent = new ArrayList<String>();
  /**
   * KeyEvent needs a non-null source component; the panel is never shown.
   */
  private final Component source = new JPanel();

  /**
   * Every remap starts from a 5250 session on code page 037. Entries in extra are added on top and
   * may override or remove key mappings.
   */
  private KeyRemap remap(Properties extra) throws Exception
  {
    Properties p = new Properties();
    p.put("sessionType", "2");
    p.put("codePage", "037");
    p.putAll(extra);
    KeyRemap k = new KeyRemap(p);
    k.addSendKeyListener(e -> sent.add(e.getKeys()));
    return k;
  }

  private KeyEvent press(int modifiers, int keyCode)
  {
    // Only KEY_PRESSED is made, with no character, so the remap has to act on the key code and
    // modifiers alone.
    return new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
  }

  @Before
  public void clear()
  {
    sent.clear();
  }

  @Test
  public void enterKeySendsTheEnterFunction() throws Exception
  {
    remap(new Properties()).keyPressed(press(0, KeyEvent.VK_ENTER));
    assertEquals("[enter]", sent.get(0));
  }

  @Test
  public void remappedKeySendsItsNewFunction() throws Exception
  {
    Properties p = new Properties();
    // The number in the property name is the key code: 72 is VK_H. Here the C form is paired with
    // the Ctrl modifier, while the B entries below are pressed with no modifier.
    p.put("C72", "[pf3]");
    remap(p).keyPressed(press(InputEvent.CTRL_MASK, KeyEvent.VK_H));
    assertEquals("[pf3]", sent.get(0));
  }

  @Test
  public void keyMappedToATextTypesTheText() throws Exception
  {
    Properties p = new Properties();
    // F9 has key code 120; the test expects the text after the __cf_ prefix to be what gets sent.
    p.put("B120", "__cf_dsplib");
    remap(p).keyPressed(press(0, KeyEvent.VK_F9));
    assertEquals("dsplib", sent.get(0));
  }

  @Test
  public void removedMappingSendsNothing() throws Exception
  {
    Properties p = new Properties();
    // An empty value for key code 10, Enter, takes away the default mapping, so nothing reaches
    // the listener.
    p.put("B10", "");
    remap(p).keyPressed(press(0, KeyEvent.VK_ENTER));
    assertTrue(sent.isEmpty());
  }

  @Test
  public void appliedMappingSurvivesARebuild() throws Exception
  {
    KeyRemap k = remap(new Properties());
    k.addMapping("C72", "[pf3]", false);
    k.rebuild();
    k.keyPressed(press(InputEvent.CTRL_MASK, KeyEvent.VK_H));
    assertEquals("[pf3]", sent.get(0));
  }
}
