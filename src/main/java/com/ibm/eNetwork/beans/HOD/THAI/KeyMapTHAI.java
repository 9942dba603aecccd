/*
 * Remaps AWT key events for a Thai 5250 session and rejects Thai characters that may not follow
 * the character before the cursor. keyPressed hooks itself to the session's OIA on first use, then
 * getChar translates the key through a table keyed by key code and indexed by shift, layer and
 * Caps Lock. An accepted key's character is saved and written into the following keyTyped event,
 * while a rejected key is consumed with a beep. The layer follows OIA status bit 0x1000000 through
 * NotifyEvent, and the PS given to setPS supplies the previous character for sequence checks. Each
 * key's result is cached until Caps Lock or the layer changes.
 */
package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

@Copyright("Licensed Materials - Property of Example Corp\n" +
        "(C) Copyright Example Corp. 2011, 2017. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class KeyMapTHAI
   extends KeyFilter
   implements ECLOIANotifyEx
{

  /**
   * Character classes for ThaiCharType; isValidThaiSequence accepts NON, CONS, LV and the three FV
   * classes anywhere, and checks every other class against the class of the preceding character.
   */
  public static final byte NON    = 0x01;
  public static final byte CONS   = 0x02;  /* Consonant */
  public static final byte LV     = 0x03;  /* Leading Vowel */
  public static final byte FV1    = 0x04;  /* Following Vowel */
  public static final byte FV2    = 0x05;
  public static final byte FV3    = 0x06;
  public static final byte BV1    = 0x07;  /* Below Vowel */
  public static final byte BV2    = 0x08;
  public static final byte BD     = 0x09;  /* Diacritic_Mark */
  public static final byte TONE   = 0x0A;  /* Tone Mark */
  public static final byte AD1    = 0x0B;  /* Non spacing Mark */
  public static final byte AD2    = 0x0C;
  public static final byte AD3    = 0x0D;
  public static final byte AV1    = 0x0E;  /* Above Vowel */
  public static final byte AV2    = 0x0F;
  public static final byte AV3    = 0x10;

/* Thai/Ascii Character Type, indexed by the offset from U+0E00 */
  public static byte[] ThaiCharType =
   {
     NON,  // 00
     CONS, // 01
     CONS, // 02
     CONS, // 03
     CONS, // 04
     CONS, // 05
     CONS, // 06
     CONS, // 07
     CONS, // 08
     CONS, // 09
     CONS, // 0A
     CONS, // 0B
     CONS, // 0C
     CONS, // 0D
     CONS, // 0E
     CONS, // 0F
     CONS, // 10
     CONS, // 11
     CONS, // 12
     CONS, // 13
     CONS, // 14
     CONS, // 15
     CONS, // 16
     CONS, // 17
     CONS, // 18
     CONS, // 19
     CONS, // 1A
     CONS, // 1B
     CONS, // 1C
     CONS, // 1D
     CONS, // 1E
     CONS, // 1F
     CONS, // 20
     CONS, // 21
     CONS, // 22
     CONS, // 23
     FV3,  // 24
     CONS, // 25
     FV3,  // 26
     CONS, // 27
     CONS, // 28
     CONS, // 29
     CONS, // 2A
     CONS, // 2B
     CONS, // 2C
     CONS, // 2D
     CONS, // 2E
     NON,  // 2F
     FV1,  // 30
     AV2,  // 31
     FV1,  // 32
     FV1,  // 33
     AV1,  // 34
     AV3,  // 35
     AV2,  // 36
     AV3,  // 37
     BV1,  // 38
     BV2,  // 39
     BD,   // 3A
     NON,  // 3B
     NON,  // 3C
     NON,  // 3D
     NON,  // 3E
     NON,  // 3F
     LV ,  // 40
     LV ,  // 41
     LV ,  // 42
     LV ,  // 43
     LV ,  // 44
     FV2,  // 45
     NON,  // 46
     AD2,  // 47
     TONE, // 48
     TONE, // 49
     TONE, // 4A
     TONE, // 4B
     AD1,  // 4C
     AD1,  // 4D
     NON,  // 4E
     NON,  // 4F
     NON,  // 50
     NON,  // 51
     NON,  // 52
     NON,  // 53
     NON,  // 54
     NON,  // 55
     NON,  // 56
     NON,  // 57
     NON,  // 58
     NON,  // 59
     NON,  // 5A
     NON,  // 5B
     NON,  // 5C
     NON,  // 5D
     NON,  // 5E
     NON   // 5F
   };

  /**
   * Stays true until a key event's source yields an OIA, so registration is retried on each key
   * press until it succeeds and then done only once.
   */
  protected boolean                             registerOIA = true;
  protected ECLOIA                              oia = null;

  /**
   * Character accepted by keyPressed and handed to the next keyTyped; 0 means the key was rejected
   * or already delivered, and keyTyped then drops its event.
   */
  private char saveKeyChar      = 0;

  /** Layer on which the keyboard is defined */
  public static final int LATIN         = 0;
  public static final int NATIONAL      = 1;

	/** Shift state */
  public static final int NO_SHIFT      = 0;
  public static final int SHIFT         = 1;

	/** Caps Lock Status	 */
  public static final int CAPS_LOCK_UNDEFINED = -1;
  public static final int CAPS_LOCK_OFF       =  0;
  public static final int CAPS_LOCK_ON        =  1;

	/** System's caps_lock status register */
  public int capsLockStatus             = CAPS_LOCK_OFF;

  /** Current keyboard layer */
  public int layer           = LATIN;

  /**
   * Maps an Integer key code to char[shift][layer][caps] from ThaiKeyboard; in the last index, 0
   * is the Caps Lock off character and 1 the Caps Lock on character.
   */
  private   Hashtable     keyboardTable;
  private   boolean       checkKeyBoardSequence;
  private	  PS5250          psThai;

  /**
   * Remembers the last key looked up so a repeated key skips the table search and Caps Lock
   * inference; it is reset whenever Caps Lock or the layer changes, because charTyped depends on
   * both.
   */
  class CachedKey {
    private int keyCode = 0;
    private int keyModifiers = 0;
    private char keyChar = 0xffff;
    boolean inTable;
		private char charTyped;

    void put(int key, int mod, char ch,
             boolean isKeyInTable, char charTyped)
    {
 	    keyCode = key;
	    keyModifiers = mod;
	    keyChar = ch;
      inTable = isKeyInTable;
      this.charTyped = charTyped;
    }

    /**
     * Only the key code is cleared, so the next is() check fails for any key that reports a
     * nonzero code.
     */
    void reset() { keyCode = 0; }

    boolean is(int key, int mod, char ch) {
 	    return( keyCode == key && keyModifiers == mod && keyChar == ch );
    }

    boolean getInTable() { return inTable; }
    char getCharTyped() { return charTyped; }
  }

  CachedKey cachedKey = new CachedKey();

  public KeyMapTHAI(String model, String keyboardLang)
  {
    try
    {
      checkKeyBoardSequence = true;
      initKeyboardTable();
    }
    catch (Exception e)
    {
      // A failure while building the table is logged and construction still completes.
      LogUtility.logWarning(e);
    }
  }

  public void initKeyboardTable( )
  {
    // get the list of key codes.
    int[] keyCodes = null;
    char[][][][] keyChars = null;

    keyCodes = ThaiKeyboard.keyCodes();
    keyChars = ThaiKeyboard.keyChars();

    // Create the table
    keyboardTable = new Hashtable(keyCodes.length, 1f);

    // Put the keyCodes and keyChars into the table
    for (int i=0; i < keyCodes.length; i++)
    {
        // The key is the integer for the keyCode
        Integer key = new Integer(keyCodes[i]);

        // A duplicate key code replaces the earlier entry; the table was sized to the number of
        // codes with load factor 1.
        keyboardTable.put(key, keyChars[i]);
    }

  }


  /**
   * Characters outside U+0E00..U+0E5F count as NON and are always accepted; a combining mark is
   * accepted after a consonant, and after a vowel only in the pairs below. Example: U+0E48 (TONE)
   * after U+0E01 (CONS) passes, but after U+0E32 (FV1) it reaches the final false.
   */
  private boolean isValidThaiSequence(char keyChar)
  {
    if( checkKeyBoardSequence == false ) return true;

    char prevChar = 0x0000;
    byte prevCharType = NON;
    byte curCharType = NON;

    // Without a PS the previous character stays 0 and is NON, so every combining mark is then
    // rejected.
    if( psThai != null ) prevChar = psThai.getPreviousCharacter();

    if(prevChar >= 0xe00 && prevChar <= 0xe5f )
        prevCharType = ThaiCharType[prevChar - 0xe00];
    else
        prevCharType = NON;

    if(keyChar >= 0xe00 && keyChar <= 0xe5f)
        curCharType = ThaiCharType[keyChar - 0xe00];
    else
        curCharType = NON;

    switch( curCharType )
    {
       case NON:
       case CONS:
       case LV:
       case FV1:
       case FV2:
       case FV3:
       return true; // may follow any character type
    }

    // After an above or below vowel only certain marks may follow, e.g. U+0E38 (BV1) then U+0E4C
    // (AD1) passes, while U+0E39 (BV2) then U+0E4C fails because BV2 allows only TONE.
    switch( prevCharType ) {   //Check for (Previous  Current) Order
       case BV1:
       case AV1:
          if( curCharType ==  TONE    ||
              curCharType ==  AD1     ) return true;
             else return false;

       case BV2:
       case AV2:
          if( curCharType ==  TONE    ) return true;
             else return false;


       case AV3:
          if( curCharType ==  TONE    ||
              curCharType ==  AD2     ) return true;
             else return false;

       case CONS:
          return true;
    }

    return false;

  }

  public void keyPressed(java.awt.event.KeyEvent e)
  {

	// init OIA on first keypress
    if (registerOIA)  // only the first time
    {
		// Takes the OIA from a session bean or a screen text source; any other source leaves oia
		// null, and registration is tried again on the next key.
		Object source = e.getSource();
	    if (source instanceof SessionInterface)
        {
	      oia = ((SessionInterface)source).getECLSession().GetOIA();
	    }
	    else if (source instanceof ScreenText)
        {
	      oia = ((ScreenText)source).ps.GetParent().GetOIA();
	    }

		if (oia != null)
		{
          initOIA(oia);
		  registerOIA = false;
		}
	}

        // check characters
        if (getChar(e)) {
            saveKeyChar = e.getKeyChar();
            // Only an accepted key reaches the filter chain, carrying the character set by
            // getChar.
            super.keyPressed(e);
        }
        else
        {
            // Clearing the saved character makes the matching keyTyped drop its event as well.
            saveKeyChar =  0;
            return;
        }
	}

    /**
     * Returns true to pass the event on and false to consume it. Keys with modifiers beyond Shift,
     * Caps Lock and keys with no table entry pass unchanged; a mapped key has its character
     * replaced by the table character for the current shift, layer and Caps Lock state.
     */
    public boolean getChar(KeyEvent e)
    {
		char keyChar = (char) 0xFFFF;
		int newCapsLockStatus = CAPS_LOCK_UNDEFINED;

        int keyModifiers = e.getModifiers();

        // Only the shift modifier is handled here
        if ((keyModifiers & ~(java.awt.event.KeyEvent.SHIFT_MASK)) != 0)
           return true;

        int keyCode = e.getKeyCode();


        // Handle Caps Lock
        if (keyCode == KeyEvent.VK_CAPS_LOCK)
        {
            // Flips between 0 and 1; the cache is reset because Caps Lock case inversion changes
            // the cached result.
            capsLockStatus = 1 - capsLockStatus;
            cachedKey.reset();
            return true;
        }

        keyChar = e.getKeyChar();

        // no key code reported (plugin):
        if (keyCode == 0)
        {
            //
            // Derive the key code from the key character.
            //
            switch (keyChar)
            {
                // Each pair lists the two characters one physical key can report, so either yields
                // the same key code; unlisted characters keep code 0 and are looked up under 0.
                case ',':
                case '\u0e25':	// LO LING
                    keyCode = KeyEvent.VK_CLOSE_BRACKET;
                    break;

                case '.':
                case '\u0e07':	// NGO NGU
                    keyCode = KeyEvent.VK_QUOTE;
                    break;

                case '\u0e02':	// KHO KHAI
                case '\u0e58':	// DIGIT EIGHT
                    keyCode = KeyEvent.VK_MINUS;
                    break;

                case '\u0e03':	// KHO KHUAT
                case '\u0e05':	// KHO KHON
                    keyCode = KeyEvent.VK_BACK_SLASH;
                    break;

                case '\u0e0a':	// CHO CHANG
                case '\u0e59':	// DIGIT NINE
                    keyCode = KeyEvent.VK_EQUALS;
                    break;

                case '\u0e0b':	// SO SO
                case '\u0e27':	// WO WAEN
                    keyCode = KeyEvent.VK_SEMICOLON;
                    break;

                case '\u0e10':	// THO THAN
                case '\u0e1a':	// BO BAIMAI
                    keyCode = KeyEvent.VK_OPEN_BRACKET;
                    break;

                case '\u0e12':	// THO PHUTHAO
                case '\u0e21':	// MO MA
                    keyCode = KeyEvent.VK_COMMA;
                    break;

                case '\u0e1d':	// FO FA
                case '\u0e26':	// LU
                    keyCode = KeyEvent.VK_SLASH;
                    break;

                case '\u0e2c':	// LO CHULA
                case '\u0e43':	// SARA AI MAIMALAI
                    keyCode = KeyEvent.VK_PERIOD;
                    break;

            }
        }

        boolean isKeyInTable = false;
        char charTyped = 0xffff;

        // The cache matches only an identical code, modifier set and character, so the same key
        // with Shift is looked up again.
        if ( cachedKey.is(keyCode,keyModifiers,keyChar) )
        {
   	        isKeyInTable = cachedKey.getInTable();
            charTyped = cachedKey.getCharTyped();
        }else{
            char[][][] charArray = (char[][][])keyboardTable.get(new Integer(keyCode));

            if (  charArray != null )
            {
                // Any remaining modifier is Shift, so this picks row 0 or 1.
                int shift = ( keyModifiers == 0 ? 0 : SHIFT);

                // A character matching only a caps-off column of either layer sets OFF, only a
                // caps-on column sets ON, and a match in both leaves newCapsLockStatus at -1, so
                // the stored status is kept.
                if (keyChar == charArray[shift][0][0] || keyChar == charArray[shift][1][0])  // Caps Lock OFF
                    newCapsLockStatus = CAPS_LOCK_OFF;
                if (keyChar == charArray[shift][0][1] || keyChar == charArray[shift][1][1])  // Caps Lock ON
                    newCapsLockStatus = (( newCapsLockStatus == CAPS_LOCK_UNDEFINED) ?
                                                                        CAPS_LOCK_ON : CAPS_LOCK_UNDEFINED);

                if (newCapsLockStatus != CAPS_LOCK_UNDEFINED )
                    capsLockStatus = newCapsLockStatus;


                // The caps-off character of the active layer is always taken and case-inverted
                // when Caps Lock is on, so 'a' becomes 'A' and 'A' becomes 'a'; Thai characters
                // are unaffected.
                charTyped = charArray[shift][layer][0];

                if ( capsLockStatus == CAPS_LOCK_ON )
                {
                    // Caps Lock inverts the case of Latin letters
                    if ( charTyped >= 0x61 && charTyped <= 0x7a )
                        charTyped = (char)(charTyped -  ('a'-'A'));
                    else if ( charTyped >= 0x41 && charTyped <= 0x5a )
                        charTyped = (char)(charTyped +  ('a'-'A'));

                }

                isKeyInTable = true;
                cachedKey.put(keyCode, keyModifiers, keyChar, isKeyInTable, charTyped );
            }
            else
            {
               // Unmapped keys are cached too, so repeats skip the table lookup.
               cachedKey.put(keyCode,keyModifiers,keyChar,false,(char) 0xffff);
            }
        }

        //
        // Return if go to next keyEvent in chain, else consume
        //
        if ( isKeyInTable )
        {
            // The sequence check applies only to mapped keys; unmapped keys pass without it.
            if ( isValidThaiSequence(charTyped) == false ) {
              Toolkit.getDefaultToolkit().beep();
              return false;
            }
            else {
                e.setKeyChar(charTyped);
                // A table character of 0xFFFF means no character for this state, and the key is
                // then consumed.
                return charTyped == (char) 0xFFFF ? false : true;
            }
        }
        else
            return true;
  }

  public void setLayer(int newLayer)
  {
    // Any int is stored unchecked and later used as an array index into the table entry.
    layer = newLayer;
  }

  public int getLayer()
  {
    return layer;
  }

  public void NotifyEvent(ECLOIA oia, long states, long changes, String value)
  {

    // Reacts only when 0x1000000 is the sole changed flag; combined or other changes are ignored.
    if (changes == 0x1000000L)
    {
      if( (states & 0x1000000L) == 0x1000000L )
        setLayer(SHIFT);
      else
        setLayer(NO_SHIFT);

      // The cache is reset because charTyped depends on the layer.
      cachedKey.reset();

    }
  }

  public void NotifyEvent(ECLOIA oia, int states, int changes, String value)
  {
     // Widens the int values so both forms share the long handler.
     NotifyEvent(oia, (long)states, (long)changes, value);
  }

  public void NotifyStop(ECLOIA oia, int reason)
  { }

  public void NotifyError(ECLOIA oia, ECLErr error)
  { }

  public void keyTyped(KeyEvent e)
  {
      // Drops the event when keyPressed rejected the key; otherwise the accepted character
      // replaces the event's own, and clearing it afterwards gives each press at most one typed
      // character.
      if (saveKeyChar == 0)
          return;
      e.setKeyChar(saveKeyChar);
      super.keyTyped(e);
      saveKeyChar = 0;
  }

	//===========================================
	// Registers for OIA notifications
	//===========================================
	void initOIA(ECLOIA oia)
	{
    // Reads the current flag so the layer is right before the first notification arrives.
    if( (oia.GetStatusFlagsEx() & 0x1000000L) == 0x1000000L)
    {
      setLayer(SHIFT);
    }

    // After registration, OIA changes arrive through NotifyEvent.
    oia.RegisterOIAEvent((this));
  }

    public void setKeyboardSequenceChecking( boolean keyBoardStatus )
    {
        // When false, isValidThaiSequence accepts every character.
        checkKeyBoardSequence = keyBoardStatus;
    }

	public void setPS(PS5250 ps)
	{
		// Only the first PS is kept; later calls are ignored.
		if( psThai == null ) {
			psThai = ps;
		}
	}
}
