package com.ibm.eNetwork.beans.HOD.lao;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

@Copyright("Licensed Materials - Property of Acme\n(C) Copyright Acme Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n")
public class KeyMapLao
extends KeyFilter
implements ECLOIANotifyEx {
    private Hashtable keyboardTable;
    private boolean registerOIA = true;
    private int layer = 0;
    CachedKey cachedKey = new CachedKey();
    private char saveKeyChar = '\u0000';
    private int capsLockStatus = 0;
    private int currentState = 0;
    private boolean isToneMarkUsed = false;
    private boolean isX8Required = false;
    protected static final int STATENONE = -1;
    protected static final int STATEINIT = 0;
    protected static final int STATE_X0 = 1;
    protected static final int STATE_X1 = 2;
    protected static final int STATE_X = 3;
    protected static final int STATE_X2 = 4;
    protected static final int STATE_X3 = 5;
    protected static final int STATE_X4 = 6;
    protected static final int STATE_X5 = 7;
    protected static final int STATE_X6 = 8;
    protected static final int STATE_X7 = 9;
    protected static final int STATE_X8 = 10;
    protected static final int STATE_X9 = 11;
    protected static final int STATE_MAX = 12;
    private boolean checkKeyBoardSequence = true;
    private int[] currentStateHistory = new int[12];
    private ECLPS psLao = null;
    private Point expectedCursorLocation = new Point(0, 0);
    public static final int LATIN = 0;
    public static final int NATIONAL = 1;
    public static final int NO_SHIFT = 0;
    public static final int SHIFT = 1;
    public static final int CAPS_LOCK_UNDEFINED = -1;
    public static final int CAPS_LOCK_OFF = 0;
    public static final int CAPS_LOCK_ON = 1;

    public KeyMapLao(String debug2Stderr, String tracemsg) {
        try {
            this.resetStateHistory();
            this.initKeyboardTable();
        }
        catch (Exception e) {
            LogUtility.logWarning(e);
        }
    }

    private void resetStateHistory() {
        for (int i = 0; i < 12; ++i) {
            this.currentStateHistory[i] = -1;
        }
    }

    public void setKeyboardSequenceChecking(boolean checkKeyBoardSequence) {
        this.checkKeyBoardSequence = checkKeyBoardSequence;
    }

    public void initKeyboardTable() {
        int[] KeyCodes = KeyboardLao.keyCodes();
        char[][][][] KeyChars = KeyboardLao.keyChars();
        this.keyboardTable = new Hashtable(KeyCodes.length, 1.0f);
        for (int i = 0; i < KeyCodes.length; ++i) {
            this.keyboardTable.put(new Integer(KeyCodes[i]), KeyChars[i]);
        }
    }

    private void setLayer(int layer) {
        this.layer = layer;
    }

    private void initOIA(KeyEvent evt) {
        if (this.registerOIA) {
            Object src = evt.getSource();
            ECLOIA oia = null;
            if (src instanceof SessionInterface) {
                SessionInterface si = (SessionInterface)src;
                oia = si.getECLSession().GetOIA();
            } else if (src instanceof ScreenText) {
                ScreenText st = (ScreenText)src;
                oia = st.ps.GetParent().GetOIA();
            }
            if (oia != null) {
                this.registerOIA = false;
                if ((oia.GetStatusFlagsEx() & 0x1000000L) == 0x1000000L) {
                    this.setLayer(1);
                }
                oia.RegisterOIAEvent(this);
            }
        }
    }

    private boolean getChar(KeyEvent evt) {
        int modifiers = evt.getModifiers();
        if ((modifiers & 0xFFFFFFFE) != 0) {
            return true;
        }
        int keyCode = evt.getKeyCode();
        switch (keyCode) {
            case 20: {
                this.capsLockStatus = 1 - this.capsLockStatus;
                this.cachedKey.reset();
                return true;
            }
        }
        char inputKey = evt.getKeyChar();
        char outKey = 65535;
        boolean isInTable = false;
        if (this.cachedKey.is(keyCode, modifiers, inputKey)) {
            isInTable = this.cachedKey.getInTable();
            outKey = this.cachedKey.getCharTyped();
        } else {
            char[][][] table = (char[][][])this.keyboardTable.get(new Integer(keyCode));
            if (table != null) {
                int capsLockStatus = -1;
                int mode = modifiers == 0 ? 0 : 1;
                if (inputKey == table[mode][0][0] || inputKey == table[mode][1][0]) {
                    capsLockStatus = 0;
                }
                if (inputKey == table[mode][0][1] || inputKey == table[mode][1][1]) {
                    capsLockStatus = capsLockStatus == -1 ? 1 : -1;
                }
                if (capsLockStatus != -1) {
                    this.capsLockStatus = capsLockStatus;
                }
                outKey = table[mode][this.layer][0];
                if (this.capsLockStatus == 1) {
                    if (outKey >= 'a' && outKey <= 'z') {
                        outKey = (char)(outKey - 32);
                    } else if (outKey >= 'A' && outKey <= 'Z') {
                        outKey = (char)(outKey + 32);
                    }
                }
                isInTable = true;
            }
            this.cachedKey.put(keyCode, modifiers, inputKey, isInTable, outKey);
        }
        if (isInTable) {
            if (!this.isValidLaoSequence(outKey)) {
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
            evt.setKeyChar(outKey);
            return outKey != '\uffff';
        }
        return true;
    }

    private void checkComposedKeyStroke(KeyEvent evt) {
        if (evt.getModifiers() == 1) {
            int outKey = 0;
            char keyCode = evt.getKeyChar();
            if (keyCode == '\u0eb1' || keyCode == '\u0eb6' || keyCode == '\u0eb7' || keyCode == '\u0ebb' || keyCode == '\u0eb5' || keyCode == '\u0eb4') {
                outKey = 3785;
            } else if (keyCode == '\u0ecd') {
                outKey = 3784;
            } else if (keyCode == '\u0eab') {
                outKey = 3772;
            }
            if (outKey != 0) {
                evt.setKeyChar((char)outKey);
                super.keyTyped(evt);
            }
        }
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        this.initOIA(evt);
        if (this.getChar(evt)) {
            this.saveKeyChar = evt.getKeyChar();
            super.keyPressed(evt);
        } else {
            this.saveKeyChar = (char)0;
        }
    }

    @Override
    public void keyTyped(KeyEvent evt) {
        if (this.saveKeyChar == '\u0000') {
            return;
        }
        evt.setKeyChar(this.saveKeyChar);
        super.keyTyped(evt);
        this.saveKeyChar = (char)0;
        this.checkComposedKeyStroke(evt);
    }

    @Override
    public void NotifyEvent(ECLOIA oia, long oiaStatus, long flagsChanged, String arg) {
        if (flagsChanged == 0x1000000L) {
            if ((oiaStatus & 0x1000000L) == 0x1000000L) {
                this.setLayer(1);
            } else {
                this.setLayer(0);
            }
            this.cachedKey.reset();
        }
    }

    @Override
    public void NotifyEvent(ECLOIA oia, int oiaStatus, int flagsChanged, String arg) {
        this.NotifyEvent(oia, (long)oiaStatus, (long)flagsChanged, arg);
    }

    @Override
    public void NotifyStop(ECLOIA eCLOIA, int n) {
    }

    @Override
    public void NotifyError(ECLOIA eCLOIA, ECLErr eCLErr) {
    }

    class CachedKey {
        private int keyCode = 0;
        private int keyModifiers = 0;
        private char keyChar = 65535;
        boolean inTable;
        private char charTyped;

        CachedKey() {
        }

        void put(int keyCode, int keyModifiers, char keyChar, boolean inTable, char charTyped) {
            this.keyCode = keyCode;
            this.keyModifiers = keyModifiers;
            this.keyChar = keyChar;
            this.inTable = inTable;
            this.charTyped = charTyped;
        }

        void reset() {
            this.keyCode = 0;
        }

        boolean is(int keyCode, int keyModifiers, char keyChar) {
            return this.keyCode == keyCode && this.keyModifiers == keyModifiers && this.keyChar == keyChar;
        }

        boolean getInTable() {
            return this.inTable;
        }

        char getCharTyped() {
            return this.charTyped;
        }
    }

    private boolean canPriorSyllableBeEnded() {
        if (this.isX8Required) {
            return false;
        }
        if (this.currentState == 11) {
            return false;
        }
        return this.currentState == 0 || this.currentState >= 3;
    }

    private boolean isValidCombinationConsonant(char ch) {
        if (this.currentState == 2) {
            return ch == '\u0e87' || ch == '\u0e8d' || ch == '\u0e99' || ch == '\u0ea1' || ch == '\u0ea5' || ch == '\u0ea7' || ch == '\u0ebc';
        }
        return false;
    }

    public void setCursorLocation(ECLPS ps) {
        if (!this.checkKeyBoardSequence) {
            return;
        }
        if (this.psLao == null) {
            this.psLao = ps;
        }
        if (this.expectedCursorLocation.x > 0 && this.expectedCursorLocation.y > 0) {
            if (this.currentState == 0) {
                return;
            }
            if (this.expectedCursorLocation.x != ps.GetCursorRow() || this.expectedCursorLocation.y != ps.GetCursorCol()) {
                this.setCurrentState(0);
                if (LogUtility.isLoggingEnabled(3)) {
                    String expectedStr = this.expectedCursorLocation.x + "/" + this.expectedCursorLocation.y;
                    String receivedStr = ps.GetCursorRow() + "/" + ps.GetCursorCol();
                    LogUtility.logInfo("Expected: " + expectedStr + "  Received: " + receivedStr);
                }
            }
        }
    }

    public void undoLastSequenceCharacter() {
        if (!this.checkKeyBoardSequence) {
            return;
        }
        if (this.currentState == 0) {
            return;
        }
        for (int i = 11; i >= 0; --i) {
            if (this.currentStateHistory[i] == -1) continue;
            this.currentStateHistory[i] = -1;
            if (i > 0) {
                this.currentState = this.currentStateHistory[i - 1];
                this.expectedCursorLocation.y--;
            }
            break;
        }
    }

    private void saveState() {
        for (int i = 0; i < 12; ++i) {
            if (this.currentStateHistory[i] != -1) continue;
            this.currentStateHistory[i] = this.currentState;
            break;
        }
    }

    private boolean setCurrentState(int state) {
        return this.setCurrentState(state, false, false);
    }

    private boolean setCurrentState(int state, boolean toneUsed, boolean isX8Required) {
        this.currentState = state;
        this.isToneMarkUsed = toneUsed;
        this.isX8Required = isX8Required;
        if (state == 0) {
            this.resetStateHistory();
        } else {
            this.saveState();
        }
        return true;
    }

    private boolean isValidLaoSequence(char ch) {
        if (this.psLao != null) {
            this.expectedCursorLocation.setLocation(this.psLao.GetCursorRow(), this.psLao.GetCursorCol() + 1);
        }
        if (!this.checkKeyBoardSequence) {
            return this.setCurrentState(0);
        }
        if (!CodePage.isLaoUnicode(ch)) {
            return this.setCurrentState(0);
        }
        byte charType = CodePage.getLaoCharType(ch);
        if (charType == 0) {
            if (this.canPriorSyllableBeEnded()) {
                return this.setCurrentState(1);
            }
        } else if (charType == 1) {
            if (this.currentState == 1 || this.canPriorSyllableBeEnded()) {
                return this.setCurrentState(2);
            }
        } else if (charType == 7) {
            if (this.currentState == 1 || this.canPriorSyllableBeEnded() || this.isValidCombinationConsonant(ch)) {
                return this.setCurrentState(3);
            }
        } else if (charType == 4) {
            if (this.isValidCombinationConsonant(ch)) {
                return this.setCurrentState(4);
            }
        } else if (charType == 5) {
            if (this.currentState >= 3 && this.currentState <= 4) {
                return this.setCurrentState(5);
            }
        } else if (charType == 2) {
            if (this.currentState >= 3 && this.currentState <= 5) {
                return this.setCurrentState(6);
            }
        } else if (charType == 3) {
            if (this.currentState >= 3 && this.currentState <= 6) {
                return this.setCurrentState(7, true, false);
            }
        } else if (charType == 8) {
            if (this.currentState == 3 || this.currentState == 4 || this.currentState == 7) {
                return this.setCurrentState(8, this.isToneMarkUsed, true);
            }
            if ((ch == '\u0ea7' || ch == '\u0ead') && (this.currentState == 1 || this.canPriorSyllableBeEnded() || this.isValidCombinationConsonant(ch))) {
                return this.setCurrentState(3);
            }
        } else if (charType == 9) {
            if (this.currentState >= 3 && this.currentState <= 8) {
                if (ch == '\u0eb0') {
                    if (!this.isToneMarkUsed) {
                        return this.setCurrentState(0);
                    }
                } else {
                    return this.setCurrentState(9, this.isToneMarkUsed, this.isX8Required);
                }
            }
        } else if (charType == 10) {
            if (this.currentState >= 3 && this.currentState <= 9) {
                return this.setCurrentState(10, this.isToneMarkUsed, false);
            }
            if (this.currentState == 1 || this.canPriorSyllableBeEnded() || this.isValidCombinationConsonant(ch)) {
                return this.setCurrentState(3);
            }
        } else if (charType == 11) {
            if (this.currentState >= 3 && this.currentState <= 10) {
                return this.setCurrentState(11, this.isToneMarkUsed, this.isX8Required);
            }
            if (this.currentState == 1 || this.canPriorSyllableBeEnded() || this.isValidCombinationConsonant(ch)) {
                return this.setCurrentState(3);
            }
        } else if (charType == 12) {
            if (this.currentState >= 3 && this.currentState <= 11) {
                return this.setCurrentState(0);
            }
        } else if (charType == 6 && this.canPriorSyllableBeEnded()) {
            return this.setCurrentState(0);
        }
        this.expectedCursorLocation.setLocation(0, 0);
        return false;
    }
}
