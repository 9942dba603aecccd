/*
 * Remaps key events for a Hindi session by swapping each key's character for one from the
 * HindiKeyboard table, chosen by Shift, the current layer and the tracked Caps Lock state.
 * keyPressed calls getChar, which rewrites the event's character and memoizes the last lookup in
 * cachedKey. The result is kept in pendingChar and placed on the following keyTyped event before
 * both go to KeyFilter. The layer starts as Latin and follows OIA notifications: the first key
 * press finds the session's OIA from the event source, initOIA reads its current flags, and the
 * class registers for later changes. Ctrl+Alt on the national layer gives five extra characters.
 */
package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

public class KeyMapHindi extends KeyFilter implements ECLOIANotifyEx
{
  /**
   * Stays true until a key event's source yields an OIA, so the lookup is retried on every key
   * press until then.
   */
  protected boolean      registerOIA = true;
  protected ECLOIA       oia = null;

  public final static int LATIN      = 0;
  public final static int NATIONAL   = 1;


  public final static int NO_SHIFT   = 0;
  public final static int SHIFT      = 1;


  public final static int CAPS_LOCK_UNDEFINED = -1;
  public final static int CAPS_LOCK_OFF       = 0;
  public final static int CAPS_LOCK_ON        = 1;

  /**
   * Toggled by the Caps Lock key and re-inferred from the event's character on every cache miss in
   * getChar.
   */
  public int               capsLockStatus = CAPS_LOCK_OFF;
  public int               layer = LATIN;
  /**
   * The character saved at keyPressed for the next keyTyped event. A value of 0 makes keyTyped
   * drop its event.
   */
  private char             pendingChar = (char)0;

  private Hashtable        keyCharMap;

  /**
   * Static, so it is shared by every KeyMapHindi instance. Set only by getChar's Ctrl+Alt national
   * path.
   */
  public static boolean altCtrlPressed = false;


  /**
   * Single-entry memo of the last getChar lookup. It must be reset whenever the layer or the Caps
   * Lock state changes, because neither is part of its key.
   */
  CachedKey    cachedKey = new CachedKey();

  /**
   * Both arguments are ignored and the fixed Hindi table is always loaded. A failure is printed
   * rather than thrown.
   */
  public KeyMapHindi(String layout, String langCountry)
  {
    try
    {
        initKeyboardTable ();
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
  }

  public void initKeyboardTable()
  {
    int    keyCodes[] = null;
    char   keyChars[][][][] = null;

    keyCodes = HindiKeyboard.keyCodes();
    keyChars = HindiKeyboard.keyChars();

    // Sized to the 47 key codes with a load factor of 1.0. Values are each key's char[][][] block,
    // which getChar casts back.
    keyCharMap = new Hashtable(keyCodes.length, (float)1.0);
    for (int i=0; i<keyCodes.length; i++)
      keyCharMap.put(new Integer(keyCodes[i]), keyChars[i]);
  }

  public void keyPressed(KeyEvent e)
  {
    if (registerOIA == true)
    {
      Object obj = e.getSource();

      // The OIA is reached through whichever of the two known source types sent the event. Any
      // other source leaves oia unchanged.
      if (obj instanceof SessionInterface)
        oia = ((SessionInterface)obj).getECLSession().GetOIA();
      else
        if (obj instanceof ScreenText)
          oia = ((ScreenText)obj).ps.GetParent().GetOIA();


      // Registration happens once, and only after an OIA is found. This way initOIA never
      // registers the listener twice.
      if (oia != null)
      {
        initOIA(oia);
        registerOIA = false;
      }
    }

    if (getChar(e) == true)
    {
      // getChar has already replaced the event's character, so this saves the remapped value for
      // keyTyped.
      pendingChar = e.getKeyChar();
      super.keyPressed(e);
      // Ctrl+Alt special keys get a KEY_TYPED event built here from the remapped character and
      // sent straight to keyTyped, which delivers and then clears pendingChar.
      if (altCtrlPressed)
        keyTyped(
          new KeyEvent ((Component)e.getSource(),KeyEvent.KEY_TYPED,e.getWhen(),
                        e.getModifiers(),KeyEvent.VK_UNDEFINED, e.getKeyChar())
        );
    }
    else
      pendingChar = (char) 0;
  }


  public boolean getChar(KeyEvent e)
  {
    char charTyped;

    int shiftIndex = 0;
    int cl_status = CAPS_LOCK_UNDEFINED;
    int modifier = e.getModifiers();

    charTyped = '\uFFFF';

    // Taken when any modifier bit other than Shift is set.
    if (0 != (modifier & (~KeyEvent.SHIFT_MASK)))
    {
        //
        // modifier is other value besides SHIFT.
        //
        if((KeyEvent.CTRL_MASK & modifier) != 0 &&
            (KeyEvent.ALT_MASK  & modifier) != 0)
        {
          // CTRL-ALT key pressed

          if (layer == NATIONAL)
          {
              // for NationalLayer
              boolean inKeyTable = false;
              int keyCode = e.getKeyCode();
              char   keyChar = e.getKeyChar();

              // A hit reuses the earlier result without repeating the switch below, so
              // altCtrlPressed keeps its last value.
              if(cachedKey.is(keyCode, modifier , keyChar))
              {
                inKeyTable = cachedKey.getInTable();
                charTyped = cachedKey.getCharTyped();
              } else {
                // Determine key is in keymap table or not
                //
                switch(keyCode)
                {
                    case KeyEvent.VK_COMMA:
                        charTyped = '\u0970';
                        break;
                    case KeyEvent.VK_PERIOD:
                        charTyped = '\u093D';
                        break;
                    case KeyEvent.VK_SLASH:
                        charTyped = '\u0950';
                        break;
                    case KeyEvent.VK_F:
                        charTyped = '\u0951';           // DEVANAGARI STRESS SIGN UDATTA
                        break;
                    case KeyEvent.VK_D:
                        charTyped = '\u0952';           // DEVANAGARI STRESS SIGN ANUDATTA
                        break;
                }

                if(keyCode == KeyEvent.VK_F  ||
                         keyCode == KeyEvent.VK_D  ||
                         keyCode == KeyEvent.VK_COMMA ||
                         keyCode == KeyEvent.VK_PERIOD ||
                         keyCode == KeyEvent.VK_SLASH )
                {
                    inKeyTable = true;   // special Key
                    altCtrlPressed = true;
                }
                else
                    altCtrlPressed = false;

                // Cache the lookup result
                cachedKey.put(keyCode, modifier, keyChar, inKeyTable, charTyped);
              }

              if (inKeyTable == true)
              {
                // Pass to keyTarget Event
                e.setKeyChar(charTyped);

                if(charTyped == '\uFFFF')
                  return false;             // eat keyTyped event
                else
                  return true;
              }
              return true;
          }  // end of CTRL-ALT KeyEvent
        }
        // Ctrl or Alt alone, or Ctrl+Alt on the Latin layer, reaches here without remapping.
        altCtrlPressed = false;

        return true;  // let super handle CTRL or ALT events

    }
    altCtrlPressed = false;

    // no modifier or only shift pressed
    int keyCode = e.getKeyCode();

    if(keyCode == KeyEvent.VK_CAPS_LOCK)
    {
      // Flips between CAPS_LOCK_OFF (0) and CAPS_LOCK_ON (1).
      capsLockStatus = 1-capsLockStatus;

      // Cached results were computed under the old Caps Lock state, so they are invalidated here.
      cachedKey.reset();

      return true;
    }

    char   keyChar = e.getKeyChar();

    // Determine key is in keymap table or not
    //
    boolean inKeyTable = false;
    char   keyChars[][][] = null;

    if(cachedKey.is(keyCode, modifier , keyChar))
    {
      inKeyTable = cachedKey.getInTable();
      charTyped = cachedKey.getCharTyped();
    } else {

        keyChars = (char[][][])keyCharMap.get(new Integer(keyCode));

        if(keyChars != null)
        {
          //
          // keyChar matches entry in table
          // check keyChar is LowerCase or upperCase
          //
          shiftIndex = (modifier == 0) ? NO_SHIFT : SHIFT;

            // Infers Caps Lock from the character the platform produced. Example: the unshifted A
            // key arriving as 'A' matches only keyChars[0][LATIN][1], so cl_status becomes ON. If
            // the character matches a column 0 and also a column 1, or neither, cl_status stays
            // UNDEFINED and the tracked state is kept.
            if ((keyChar == keyChars[shiftIndex][LATIN][0]) || (keyChar == keyChars[shiftIndex][NATIONAL][0]))
            cl_status = CAPS_LOCK_OFF;

            if ((keyChar == keyChars[shiftIndex][LATIN][1]) || (keyChar == keyChars[shiftIndex][NATIONAL][1]))
            cl_status = (cl_status == CAPS_LOCK_UNDEFINED) ? CAPS_LOCK_ON : CAPS_LOCK_UNDEFINED;

          // The state is updated only on cache misses, because cache hits skip this inference.
          if (cl_status != CAPS_LOCK_UNDEFINED)
            capsLockStatus = cl_status; // update capsLock status

          // Column 0 of the chosen row is always used; Caps Lock then acts only on ASCII letters.
          // Example: Latin layer with Shift and Caps Lock on gives keyChars[1][0][0] = 'A', which
          // is lowered to 'a'. National characters are never changed.
          charTyped = keyChars[shiftIndex][layer][0];

          // If Caps Lock is ON, swap the case of Latin letters
          if (capsLockStatus == CAPS_LOCK_ON)
          {
            // if lower case
            if (charTyped >= 'a' && charTyped <= 'z')
              charTyped = (char) (charTyped - 0x20);  // convert upper case

                else
                  if (charTyped >= 'A' && charTyped <= 'Z')
                    charTyped = (char) (charTyped + 0x20); // convert lower case

          }

          // The key is remapped even when it has no national entry, because its row always
          // supplies a character.
          inKeyTable = true;
        }

        // Cache the lookup result
        cachedKey.put(keyCode, modifier, keyChar, inKeyTable, charTyped);
    }


    // Events for keys outside the table keep their own character, and the method returns true.
    if (inKeyTable == true)
    {
      // Pass to keyTarget Event
      e.setKeyChar(charTyped);

      if(charTyped == '\uFFFF')
        return false;    // eat keyTyped event
      else
        return true;
    }

    return true;  // let super handle non-remap characters

  }


  /**
   * Does not touch cachedKey. NotifyEvent resets the cache itself after calling this.
   */
  public void setLayer(int layer)
  {
    this.layer = layer;
  }


  public int getLayer()
  {
    return layer;
  }

  /**
   * Reacts only when the mask is exactly 16777216 (0x1000000). Bit 24 of the status then selects
   * NATIONAL when set and LATIN when clear, and the cache is cleared so stale results for the old
   * layer are not reused.
   */
  public void NotifyEvent(com.ibm.eNetwork.ECL.ECLOIA source,long lStatus,long lMask,String info)
  {
    // OIA update for layer transition
    if (lMask == 16777216L)
    {
      if ((lStatus & 0x1000000L) == 16777216L)
        setLayer(NATIONAL);
      else
        setLayer(LATIN);

      cachedKey.reset();
    }
  } //NotifyEvent()

  public void NotifyEvent(com.ibm.eNetwork.ECL.ECLOIA source,int iStatus,int iMask,String info)
  {
    // Widens the int values and forwards them, so both overloads share the same layer logic.
    NotifyEvent(source, (long) iStatus, (long) iMask, info);
  }


  public void NotifyStop(com.ibm.eNetwork.ECL.ECLOIA source,int i_notify_flags)
  {
  }

  public void NotifyError(com.ibm.eNetwork.ECL.ECLOIA source,com.ibm.eNetwork.ECL.ECLErr error)
  {

  }




  /**
   * Each key press feeds at most one typed character: pendingChar is cleared after delivery, and a
   * typed event with no pending character is not passed on.
   */
  public void keyTyped(KeyEvent e)
  {
    if (pendingChar == (char) 0)
      return;

    e.setKeyChar(pendingChar);
    super.keyTyped(e);
    pendingChar = (char) 0;
  }

  /**
   * Sets only NATIONAL from the current flags. When the flag is clear the layer keeps its value,
   * which is LATIN unless setLayer was called. Registration follows so later changes arrive
   * through NotifyEvent.
   */
  void initOIA (ECLOIA _oia)
  {
      if ( (_oia.GetStatusFlagsEx() & 0x1000000L) == 16777216L)
          setLayer(NATIONAL);

      _oia.RegisterOIAEvent(this);
  }

  /**
   * Cached Key
   * This class stores keyCode, modifiers, keyChar, inTable and charTyped
   */
  class CachedKey
  {
        private int   keyCode;
        private int   modifiers;
        private char  keyChar;
    boolean inTable;
        private char  charTyped;

        CachedKey()
    {
            keyCode = 0;
            modifiers = 0;
            keyChar = '\uFFFF';
    }


      //
      // set cached key
        void put(int keyCode, int modifiers, char keyChar, boolean inTable, char   charTyped)
      {
            this.keyCode = keyCode;
            this.modifiers = modifiers;
        this.keyChar = keyChar;
        this.inTable = inTable;

            this.charTyped = charTyped;
        }


        /**
         * Only the key code is cleared, which makes is() miss for any event whose key code is
         * nonzero.
         */
        void reset()
      {
            keyCode = 0;
      }

      //
      // check param is equal to cached key
      //
        boolean is(int keyCode, int modifiers, char keyChar)
      {
            // Matches on key code, modifiers and character. Layer and Caps Lock state are not
            // compared, which is why callers reset the cache when those change.
            if (  (this.keyCode == keyCode)
                &&(this.modifiers == modifiers)
           &&(this.keyChar == keyChar) )
                return true;
            else
                return false;
      }

    //
    // return inTable value
    //
    boolean getInTable()
      {
        return inTable;
    }

    //
    // return charTyped value
    //
        char getCharTyped()
      {
            return charTyped;
        }
  } // class CachedKey
}
