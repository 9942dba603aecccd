/*
 * Remaps typed keys to Vietnamese characters through a table keyed by key code and indexed by
 * shift state, input layer and a tracked caps-lock state. On the first key event it finds the
 * operator information area from the event source, takes the starting layer from status bit
 * 0x1000000 and registers for notifications that later switch the layer. keyPressed works out the
 * mapped character and keeps it in saveKeyChar, and the following keyTyped swaps it into that
 * event, so a rejected press also drops its typed event. An optional check beeps at and rejects a
 * diacritic that does not follow a vowel.
 */
package com.ibm.eNetwork.beans.HOD.vietnam;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class KeyMapVietnam extends KeyFilter implements ECLOIANotifyEx {
    // Latin and CAPSLOCK "OFF" = 0
    public static final int LATIN = 0x0000;

    // National and CAPSLOCK "ON" = 1
    public static final int NATIONAL = 0x0001;

    /**
     * NO_SHIFT and SHIFT index the first dimension of a table entry, CAPS_LOCK_OFF and
     * CAPS_LOCK_ON the third; the layer constants above index the second.
     */
    public static final int NO_SHIFT = 0;

    public static final int SHIFT = 1;

    public static final int CAPS_LOCK_UNDEFINED = -1;

    public static final int CAPS_LOCK_OFF = 0;

    public static final int CAPS_LOCK_ON = 1;

    // HOD usually calls two events for a key pressed, keyPressed and keyTyped
    // (keyTyped has a correct char value).
    // So we keep the last useful key infos in cache.
    class CachedKey {
        private int keyCode = 0;

        private int keyModifiers = 0;

        private char keyChar = Character.MAX_VALUE;

        boolean inTable;

        private char charTyped;

        void put(int code, int modifiers, char ch, boolean inTab, char charType) {
            keyCode = code;
            keyModifiers = modifiers;
            keyChar = ch;
            inTable = inTab;
            charTyped = charType;
        }

        /**
         * Only keyCode is cleared, which makes the next lookup for any key with a nonzero code go
         * to the table.
         */
        void reset() {
            keyCode = 0;
        }

        boolean is(int code, int modifiers, char ch) {
            return (keyCode == code && keyModifiers == modifiers && keyChar == ch);
        }

        boolean getInTable() {
            return inTable;
        }

        char getCharTyped() {
            return charTyped;
        }
    }

    CachedKey cachedKey = new CachedKey();

    private Hashtable keyboardTable;

    private boolean registerOIA;

    private int layer;

    private char saveKeyChar;

    private int capsLockStatus;

    private boolean isValidRootChar;

    private boolean checkKeyBoardSequence;

    public KeyMapVietnam(String name, String type) {
        try {
            registerOIA = true;
            layer = LATIN;
            saveKeyChar = 0;
            capsLockStatus = CAPS_LOCK_OFF;
            isValidRootChar = false;
            checkKeyBoardSequence = true;

            initKeyboardTable();
        } catch (Exception e) {
            LogUtility.logWarning(e);
        }
    }

    public void setKeyboardSequenceChecking(boolean newStatus) {
        checkKeyBoardSequence = newStatus;
    }

    public void initKeyboardTable() {
        int[] keyCodes = KeyboardVietnam.keyCodes();
        char[][][][] keyChars = KeyboardVietnam.keyChars();

        // Capacity equals the key count with load factor 1, so filling the table does not trigger
        // a rehash; a repeated key code keeps the later entry.
        keyboardTable = new Hashtable(keyCodes.length, 1);

        for (int i = 0; i < keyCodes.length; i++) {
            keyboardTable.put(new Integer(keyCodes[i]), keyChars[i]);
        }
    }

    private void setLayer(int newLayer) {
        layer = newLayer;
    }

    private void initOIA(KeyEvent e) {
        if (registerOIA) {
            Object sourceObj = e.getSource();
            ECLOIA oia = null;
            if (sourceObj instanceof SessionInterface) {
                oia = ((SessionInterface) sourceObj).getECLSession().GetOIA();
            } else if (sourceObj instanceof ScreenText) {
                oia = ((ScreenText) sourceObj).ps.GetParent().GetOIA();
            }

            if (oia != null) {
                // Cleared only once an OIA is found, so events from other source types retry on
                // each key.
                registerOIA = false;
                if ((oia.GetStatusFlagsEx() & 0x1000000L) == 0x1000000L) {
                    setLayer(NATIONAL);
                }
                oia.RegisterOIAEvent(this);
            }
        }
    }

    private boolean getChar(KeyEvent e) {
        // Check modifiers
        int modifiers = e.getModifiers();
        // Any modifier besides Shift, such as Ctrl or Alt, passes the key through unmapped.
        if ((modifiers & ~KeyEvent.SHIFT_MASK) != 0) {
            return true;
        }

        // The CAPS_LOCK is ON or OFF for next keys
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_CAPS_LOCK) {
            // Toggles between 0 and 1 by counting presses from the OFF state set in the
            // constructor.
            capsLockStatus = 1 - capsLockStatus;
            cachedKey.reset();
            return true;
        }

        char keyChar = e.getKeyChar();
        boolean inTable = false;
        char charType = Character.MAX_VALUE;

        // A repeat of the previous key with the same code, modifiers and character reuses the
        // cached result, including a cached miss.
        if (cachedKey.is(keyCode, modifiers, keyChar)) {
            inTable = cachedKey.getInTable();
            charType = cachedKey.getCharTyped();
        } else {
            char[][][] value = (char[][][]) keyboardTable.get(new Integer(keyCode));

            if (value != null) {
                // modifiers here is either 0 or only Shift; for example Shift with the NATIONAL
                // layer and caps lock on reads value[1][1][1].
                int shift = (modifiers == 0) ? NO_SHIFT : SHIFT;
                charType = value[shift][layer][capsLockStatus];
                inTable = true;
            }
            cachedKey.put(keyCode, modifiers, keyChar, inTable, charType);
        }

        if (inTable) {
            if (!isValidVietnamSequence(charType)) {
                Toolkit r = Toolkit.getDefaultToolkit();
                r.beep();
                return false;
            }

            e.setKeyChar(charType);
            // A table entry of Character.MAX_VALUE yields no character, so the key is swallowed.
            return (charType == Character.MAX_VALUE) ? false : true;
        }
        return true;
    }

    /**
     * A vowel arms isValidRootChar; a diacritic is accepted only while it is armed and then
     * disarms it, so a vowel followed by a tone mark passes but a second mark in a row is
     * rejected, and any other character disarms it. With checking off the flag is left untouched.
     */
    private boolean isValidVietnamSequence(char currentChar) {
        if (!checkKeyBoardSequence) {
            return true;
        }

        if (CodePage.isVietnamUnicodeVowel(currentChar)) {
            isValidRootChar = true;
            return true;
        }

        if (CodePage.isVietnamDiacritic(currentChar)) {
            if (isValidRootChar) {
                isValidRootChar = false;
                return true;
            } else {
                return false;
            }
        }

        isValidRootChar = false;

        return true;
    }

    public void keyPressed(KeyEvent e) {
        initOIA(e);
        if (getChar(e)) {
            // 0 means nothing is pending; super receives the event carrying the mapped character.
            saveKeyChar = e.getKeyChar();
            super.keyPressed(e);
        } else {
            saveKeyChar = 0;
        }
    }

    public void keyTyped(KeyEvent e) {
        if (saveKeyChar == 0) {
            return;
        }

        e.setKeyChar(saveKeyChar);
        super.keyTyped(e);
        // Cleared so a second keyTyped without a new keyPressed is dropped.
        saveKeyChar = 0;
    }

    public void NotifyEvent(ECLOIA oia, long flags, long all, String name) {
        // Acts only when the changed mask is exactly this bit; cached mappings depend on the
        // layer, so the cache is reset.
        if (all == 0x1000000L) {
            if ((flags & 0x1000000L) == 0x1000000L) {
                setLayer(NATIONAL);
            } else {
                setLayer(LATIN);
            }
            cachedKey.reset();
        }
    }

    public void NotifyEvent(ECLOIA oia, int flag1, int flag2, String name) {
        NotifyEvent(oia, (long) flag1, (long) flag2, name);
    }

    public void NotifyStop(ECLOIA oia, int flags) {
    }

    public void NotifyError(ECLOIA oia, ECLErr err) {
    }

}
