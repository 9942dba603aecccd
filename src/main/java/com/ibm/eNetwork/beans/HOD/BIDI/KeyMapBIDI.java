package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.im.InputContext;
import java.util.Hashtable;

/**
 * Title: BIDI Keyboard Mapping
 * Description: Keyboard mapping for BIDI session.
 */
public class KeyMapBIDI extends KeyFilter implements ECLOIANotifyEx {
  /**
   * Register ECLOIA event and cache ECLOIA component.
   */
  protected boolean registerOIA = true;
  protected ECLOIA oia = null;

  // Layer
  public static final int LATIN = 0;
  public static final int NATIONAL = 1;
  // Shift
  public static final int NO_SHIFT = 0;
  public static final int SHIFT = 1;
  // Caps Lock
  public static final int CAPS_LOCK_UNDEFINED = -1;
  public static final int CAPS_LOCK_OFF = 0;
  public static final int CAPS_LOCK_ON = 1;

  // Current caps lock status
  public int capsLockStatus = CAPS_LOCK_OFF;
  public int layer = LATIN;

  private boolean oiaAvailable = true;
  // Character for pending keyPressed() / keyTyped()
  private char pendingChar = 0;
  private String codePage;
  private boolean taggedCcsidField = false;

  CachedKey cachedKey = new CachedKey();
  
  /**
   * the keyboard table
   */
  private Hashtable keyTable;

  /**---------------------------------------------------------------------
   * constructor. 
   *   1. init keyboard table
   *----------------------------------------------------------------------
   */
  public KeyMapBIDI(String ccsid, String codePage) {
    this.codePage = codePage;
    try {
      initKeyboardTable(ccsid);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }

  /*-----------------------------------------------------------------------
   * Initiate the hashtable for keyboard mapping.
   *------------------------------------------------------------------------
   */
  public void initKeyboardTable(String cpTag) {
    int [] keyCodeArray = null;
    char [][][][] val = null;
    char [][][][] keyCharArray = null;
    
    if (CodePage.isHEBREWCodePage(codePage)) {
      keyCodeArray = HebrewKeyboard.keyCodes();
      char keyChar[][][][] = HebrewKeyboard.keyChars();
      val = new char [keyChar.length][2][2][2];

      for (int i=0; i<keyChar.length; i++) {
        for (int j=0; j<keyChar[i].length; j++) {
          for (int k=0; k<keyChar[i][j].length; k++) {
            for (int l=0; l<keyChar[i][j][k].length; l++) {
              val[i][j][k][l] = keyChar[i][j][k][l];
            }
          }
        }
      }
      
      if (codePage.substring(0, 3).compareTo("803") == 0) {
        oiaAvailable = false;
        for (int i=0; i<keyChar.length; i++) {
          for (int j=0; j<keyChar[i].length; j++) {
            for (int k=0; k<keyChar[i][j].length; k++) {
              for (int l=0; l<keyChar[i][j][k].length; l++) {
                if (keyChar[i][j][k][l] == '^') val[i][j][k][l] = 0x00A5;
                if (keyChar[i][j][k][l] == '&') val[i][j][k][l] = '+';

                if (keyChar[i][j][k][l] == '[') val[i][j][k][l] = 0x00AC;
                if (keyChar[i][j][k][l] == ']') val[i][j][k][l] = '|';
              }
            }
          }
        }        
      }  
    }
    
    if (CodePage.isARABICCodePage(codePage)) {
      keyCharArray = ArabicKeyboard.keyChars( cpTag );
      val = keyCharArray;
      keyCodeArray = ArabicKeyboard.keyCodes();
    }    
        
    keyTable = new Hashtable(keyCodeArray.length, 1.0f);
    for (int i = 0; i < keyCodeArray.length; ++i) {
      keyTable.put(new Integer(keyCodeArray[i]), val[i]);
    }

  }

  public void keyPressed(KeyEvent evt) {
    /*
     * Register for OIA events once to track the keyboard layer.
     */

    InputContext context = null;
    
    if (registerOIA) {
      Object source = evt.getSource();
      
      if (source instanceof SessionInterface) {
        oia = ((SessionInterface) source).getECLSession().GetOIA();
      } else if(source instanceof ScreenText) {
        oia = ((ScreenText) source).ps.GetParent().GetOIA(); 
        context = ((ScreenText)source).getInputContext(); 
      }    

      if (oia != null) {
        initOIA(oia);
        registerOIA = false; 
      }
    }

    /*
     * Fix for TaggedCCSID Field
     */
    ECLPS ps = null;
    taggedCcsidField = false;
    Object source = evt.getSource();
    
    if (source instanceof SessionInterface) {
      ps = ((SessionInterface) source).getECLSession().GetPS();
    } else if (source instanceof ScreenText) {
      ps = ((ScreenText) source).ps;
      context = ((ScreenText)source).getInputContext(); 
    } else if (Tools.isInstanceOf(source, "com.ibm.hi.customizer.beans.CPanel")) {
      try {
        ps = ((HostTerminal)source.getClass().getMethod("attGetTerminal", null).invoke(source, null)).getSession().getECLSession().GetPS();
      } catch (Exception e) {
        System.out.println("Method CPanel.attGetTerminal() not found");
      }
    }

    if (ps != null && Tools.isInstanceOf(ps, "com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI")) {
      if (((PS5250BIDI) ps).isTaggedCCSIDFld()) {
        taggedCcsidField = true;
        super.keyPressed(evt);
      }
    }   
      
    if (!taggedCcsidField) {
      /*
       * Fix for < and > keys in Arabic
       */
      if (CodePage.isARABICCodePage(codePage)){
        if (evt.getKeyCode() == KeyEvent.VK_UNDEFINED &&
            (evt.getKeyChar() == 0x005C || evt.getKeyChar() == 0x007C)) {
          evt.setKeyCode(226);
        }
      
        if ((evt.getKeyCode() == KeyEvent.VK_LESS || evt.getKeyCode() == KeyEvent.VK_UNDEFINED) &&
            (evt.getKeyChar() == '<' || evt.getKeyChar() == '>')) {
          evt.setKeyCode(226);
        }
      }

      /*
       * Fall back to the terminal's input context.
       */
      if (source instanceof Terminal && context == null) {
        context = ((Terminal)source).getInputContext();
      }

      if (context != null && context.getLocale().getCountry().equals(""))
        HebrewKeyboard.handleSystemLayout(layer, evt);
        
      boolean returnStatus = getChar(evt);

      /*
       * Remap minus and equals key codes.
       */
      if (evt.getKeyCode() == KeyEvent.VK_MINUS)
        evt.setKeyCode(189);
      if (evt.getKeyCode() == KeyEvent.VK_EQUALS)
        evt.setKeyCode(187);

      if (returnStatus) {
        pendingChar = evt.getKeyChar();
        super.keyPressed(evt);
      }
      else {
        pendingChar = 0;
      }
    }
  }

  /**-------------------------------------------------------------------------
   * Method: setLayer()
   * Description: set the layer
   * Input: keyboard layer
   * Output: none
   * Return: none
   *--------------------------------------------------------------------------
   */
  public void setLayer(int layer) {
    this.layer = layer;
  }

  /**-------------------------------------------------------------------------
   * Method: getLayer()
   * Description: get the layer
   * Input: none
   * Output: none
   * Return: the layer
   *--------------------------------------------------------------------------
   */
  public int getLayer() {
    return layer;
  }

  /*-------------------------------------------------------------
   * Method: getChar()
   * Description: Map the keyPressed character through the keyboard table
   * Input: KeyEvent
   * Output: none
   * Return: false if the key has no mapped character
   *--------------------------------------------------------------
   */
  public boolean getChar(KeyEvent evt) {
    int cl = CAPS_LOCK_UNDEFINED;
    char ch = (char)0xFFFF;

    int modifierEx = evt.getModifiers();
    int keyCode = evt.getKeyCode();
    
    int capsLock = capsLockStatus;

    // Leave keys with modifiers other than shift unmapped
    if (keyCode != KeyEvent.VK_CAPS_LOCK && (modifierEx & ~InputEvent.SHIFT_MASK) != 0) {
      return true;
    }

    if (keyCode == KeyEvent.VK_CAPS_LOCK) {
      capsLockStatus = CAPS_LOCK_ON - capsLockStatus; //CAPS_LOCK_OFF or CAPS_LOCK_ON

      // Clear cached character on caps lock changes
      cachedKey.reset();
      return true;
    }

    char inChar = evt.getKeyChar();
    boolean inKeyTable = false;

    if( cachedKey.is(keyCode, modifierEx, inChar) ) {
      inKeyTable = cachedKey.getInTable();
      ch = cachedKey.getCharTyped(); 
    } else {
      // Lookup in the hash table by key code
      char [][][] allChars = (char [][][])(keyTable.get(new Integer(keyCode)));

      if (allChars != null) {
        int shiftState = ((modifierEx == 0) ? NO_SHIFT : SHIFT); 

        // Derive the caps lock state from the typed key char
        if (inChar == allChars[shiftState][LATIN][0] || 
            inChar == allChars[shiftState][NATIONAL][0]) 
        {
          cl = CAPS_LOCK_OFF;
        }

        if (inChar == allChars[shiftState][LATIN][1] ||
            inChar == allChars[shiftState][NATIONAL][1]) 
        {
          cl = (cl == CAPS_LOCK_UNDEFINED ? CAPS_LOCK_ON :
                CAPS_LOCK_UNDEFINED);
        }

        if (cl != CAPS_LOCK_UNDEFINED) {
          capsLock = cl;
        }

        ch = allChars[shiftState][layer][0];

        if( capsLock == CAPS_LOCK_ON || !oiaAvailable ) {
          // Use upper case for Latin letters when caps lock is on or
          // no keyboard status information is available
          if( ch >= 0x61 && ch <= 0x7A ) {
            ch -= 0x20;
          } else if( shiftState == NO_SHIFT && (oiaAvailable || capsLock == CAPS_LOCK_ON) ) {
            // Use shifted version of the key otherwise
            ch = allChars[NO_SHIFT][layer][1];
          }
        }

        inKeyTable = true;
      }

      // Update the cache
      cachedKey.put(keyCode, modifierEx, inChar, inKeyTable, ch);
    }

    if (inKeyTable) {
      evt.setKeyChar(ch);
      return ch != 0xffff;
    }

    return true;
  }

  /*-----------------------------------------------------------------------
   * keyTyped
   *
   *   Replaces the typed character with the one mapped in keyPressed().
   *
   *----------------------------------------------------------------------
   */
  public void keyTyped(KeyEvent evt) {
    if (!taggedCcsidField) {
      if (pendingChar == 0)
        return;
      else
        evt.setKeyChar(pendingChar);
    }

    super.keyTyped(evt);

    // Reset key char for next keyPressed() call
    pendingChar = 0;
  }
  
  //-------------------------------------------------
  //  Methods implement ECLOIANotifyEx
  //-------------------------------------------------
  public void NotifyEvent(ECLOIA pIORec, long llEvent, long llEventData, String szErrorDesc) {
    // 0x1000000L is the keyboard layer flag
    if (llEventData == 0x1000000L) {
      if ((llEvent & 0x1000000L) == 0x1000000L) {
        setLayer(KeyMapBIDI.NATIONAL);
      }
      else {
        setLayer(KeyMapBIDI.LATIN);
      }
      cachedKey.reset();
    }
  }
  
  public void NotifyEvent(ECLOIA pIORec, int iEvent, int iEventData, String szErrorDesc) {
    NotifyEvent(pIORec, (long)iEvent, (long)iEventData, szErrorDesc);
  }

  public void NotifyStop(ECLOIA pIORec, int iEvent) {
  }
  
  public void NotifyError(ECLOIA pIORec, ECLErr pErr) {
  }

  void initOIA(ECLOIA oia) {
    long flags = oia.GetStatusFlagsEx();
    // 0x1000000L is the keyboard layer flag
    if ((flags & 0x1000000L) == 0x1000000L) {
      setLayer(KeyMapBIDI.NATIONAL);
    }
    oia.RegisterOIAEvent(this);
  }

  /**
   *--------------------------------------------------------------------------
   * Internal class that holds the most recent key lookup to avoid
   * repeating the keyboard table search.
   *--------------------------------------------------------------------------
   */
  class CachedKey {
    private int keyCode = 0;
    private int modifiers = 0; 
    private char keyChar = 0xFFFF; 
    boolean inTable;
    private char charTyped;

    void put(int inKeyCode, int inModifiers, char inKeyChar,
             boolean inKeyTable, char inCharTyped) {
      keyCode = inKeyCode;
      modifiers = inModifiers;
      keyChar = inKeyChar;
      inTable = inKeyTable;
      charTyped = inCharTyped;
    }

    void reset() {
      keyCode = 0;
    }

    boolean is(int inKeyCode, int inModifiers, char inKeyChar) {
      return this.keyCode == inKeyCode && this.modifiers == inModifiers &&
             this.keyChar == inKeyChar;
    }

    boolean getInTable() {
      return inTable;
    }

    char getCharTyped() {
      return charTyped; 
    }
  }

}
