package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;

import java.lang.reflect.Method;

public class PS3270
        extends ECLPS {
    public static final short[] dsColorMap = new short[]{240, 241, 244, 245, 242, 243, 0, 247, 0, 0, 0, 0, 0, 0, 246};
    private static final short[] CharKeyStrokes = new short[]{13, 4, 7, 6, 5, 8, 10, 9};
    private boolean DBCSCharKeyStrokes;
    private boolean DeleteChar;
    private boolean IsDBCSChar;
    private boolean IsDBCSEBCDICChar = false;
    private char IsDisplay;
    private StringBuffer IsInDBCSSubfield;
    private char IsJapan = '\u0000';
    private char IsJapanUnicodePage = '\u0000';
    private char IsKorea1364 = '\u0000';
    private short IsLineProtected = 0;
    private boolean IsNumFieldCheckMode = false;
    private boolean IsNumeric = false;
    private short IsNumericChar;
    private short[] IsNumericField;
    private char IsWrapped = '\u0000';
    protected boolean fieldAttributePresent;
    private boolean SetNumFieldCheckMode;
    protected boolean fieldChanged;
    private boolean SetadditionalHostUpdate;
    private boolean append = false;
    private boolean charAt;
    ECLPSGraphicsServices psg;
    Class psgClass;
    private boolean checkGoElsewhere = false;
    private boolean clearDoNotEnter = false;
    private boolean clearScreen = false;
    public boolean entryAssist_generatedCursorMove;
    private boolean ebc2geuni = false;
    protected boolean icOrderReceived = false;
    protected boolean eraseWriteCommandReceived = false;
    private boolean endOfRecord = false;

    protected synchronized void setExtendedAttribute(short efaType, short efaValue) {
        boolean bl = false;
        boolean bl2 = false;
        switch (efaType) {
            case 192: {
                this.currFA = (short) efaValue;
                break;
            }
            case 67: {
                if (this.DBCSsession) {
                    if (efaValue == 248) {
                        this.IsLineProtected(this.currSBA, true, false);
                        this.currCharSet = (short) 248;
                        break;
                    }
                    if (efaValue == 241) {
                        this.currCharSet = (short) 241;
                        break;
                    }
                    if (this.currCharSet == 0) {
                        this.IsLineProtected(this.currSBA, false, false);
                        break;
                    }
                    if (this.currCharSet == 241) {
                        this.currCharSet = (short) 0;
                        break;
                    }
                    if (this.DeleteChar) {
                        this.currCharSet = (short) 248;
                        break;
                    }
                    this.currCharSet = (short) 0;
                    break;
                }
                if (efaValue == 241) {
                    this.currCharSet = (short) 241;
                    this.currEFA = (short) (this.currEFA | 0x200);
                    break;
                }
                if (!this.SetadditionalHostUpdate) {
                    this.currCharSet = (short) 0;
                }
                this.currEFA = (short) (this.currEFA & 0xFFFFFDFF);
                break;
            }
            case 194: {
                if (this.DBCSsession) {
                    this.IsNumeric(this.currSBA, efaValue);
                }
                break;
            }
            case 254: {
                if (this.DBCSsession) {
                    if (efaValue == 1) {
                        this.IsNumFieldCheckMode(this.currSBA, true);
                    } else {
                        this.IsNumFieldCheckMode(this.currSBA, false);
                    }
                    if (this.currCharSet != 0) break;
                    this.IsLineProtected(this.currSBA, false, false);
                }
                break;
            }
            case 70: {
                if (efaValue != 255) break;
                bl2 = true;
                break;
            }
            case 0: {
                this.currEFA = 0;
                bl = true;
                if (this.DBCSsession) {
                    this.IsLineProtected(this.currSBA, false, false);
                    this.IsNumFieldCheckMode(this.currSBA, false);
                    if (this.SetadditionalHostUpdate) break;
                    this.currCharSet = (short) 0;
                    break;
                }
                if (this.SetadditionalHostUpdate) break;
                this.currCharSet = (short) 0;
                break;
            }
            case 66: {
                this.currEFA = (short) (this.currEFA & 0xFFFFFFF8 | efaValue & 7);
                if (efaValue != 0) {
                    this.currEFA = (short) (this.currEFA | 0x100);
                } else {
                    this.currEFA = (short) (this.currEFA & 0xFFFFFEFF);
                }
                this.setExtendedColorExist();
                this.getParameter(this.currSBA, this.currEFA);
                break;
            }
            case 65: {
                switch (efaValue) {
                    case 241: {
                        this.currEFA = (short) (this.currEFA & 0xFFFFFFCF | 0x10);
                        this.getPreviousUnprotectedFieldPos(this.currSBA, this.currEFA, bl2, bl);
                        return;
                    }
                    case 242: {
                        this.currEFA = (short) (this.currEFA & 0xFFFFFFCF | 0x20);
                        this.getPreviousUnprotectedFieldPos(this.currSBA, this.currEFA, bl2, bl);
                        return;
                    }
                    case 244: {
                        this.currEFA = (short) (this.currEFA & 0xFFFFFFCF | 0x30);
                        this.getPreviousUnprotectedFieldPos(this.currSBA, this.currEFA, bl2, bl);
                        return;
                    }
                }
                this.currEFA = (short) (this.currEFA & 0xFFFFFFCF);
                bl = true;
            }
        }
        this.getPreviousUnprotectedFieldPos(this.currSBA, this.currEFA, bl2, bl);
    }

    protected boolean hasUnformattedField() {
        return this.fieldAttributePresent;
    }

    protected boolean processEraseInputFields() {
        int n;
        boolean bl = true;
        if (this.fieldAttributePresent) {
            for (n = 0; n <= this.IsNumericChar; ++n) {
                if (this.eraseFld((this.IsNumericField[n] + 1) % this.Size) < 0) continue;
                bl = true;
            }
        } else {
            this.clearScreen();
        }
        n = this.nextUnprotectedField(this.Rows * this.Columns - 1);
        if (n == -1) {
            this.setCursorPosition(0);
        } else {
            this.setCursorPosition(n + 1);
        }
        return bl;
    }

    protected int nextField(int n) {
        return this.getNextFieldPos(n);
    }

    protected int nextUnprotectedField(int n) {
        return this.getNextUnprotectedFieldPos(n);
    }

    protected int nextUnprotectedField(int n, boolean bl) {
        return this.getNextUnprotectedFieldPos(n, bl);
    }

    protected int previousUnprotectedField(int n) {
        return this.getPreviousUnprotectedFieldPos(n);
    }

    protected short getFieldAttribute(int n) {
        if (this.fieldAttributePresent) {
            return (short) (this.FieldPlane[n] & 0xFF);
        }
        return 0;
    }

    short getEFA(int n) {
        short s = 0;
        if (128 == (this.ExfieldPlane[n] & 0x80)) {
            s = (short) (s & 0xFFFFFFCF | 0x20);
        }
        if (64 == (this.ExfieldPlane[n] & 0x40)) {
            s = (short) (s & 0xFFFFFFCF | 0x10);
        }
        if (32 == (this.ExfieldPlane[n] & 0x20)) {
            s = (short) (s & 0xFFFFFFCF | 0x30);
        }
        return s;
    }

    protected boolean DeleteChar(int n, int n2, int n3) {
        boolean bl = false;
        if (this.entryAssist_generatedCursorMove(n)) {
            bl = true;
        } else {
            this.errorBeep();
        }
        return bl;
    }

    protected boolean processEraseToEof(int n, int n2) {
        int n3;
        boolean bl = false;
        if (this.eraseToEOF(n3 = n * this.Columns + n2)) {
            bl = true;
        } else {
            this.errorBeep();
        }
        return bl;
    }

    protected boolean processEraseField(int n, int n2) {
        boolean bl = false;
        int n3 = this.getFieldPos(n * this.Columns + n2);
        int n4 = n3 == -1 ? 0 : (n3 + 1) % this.Size;
        int n5 = this.eraseFld(n4);
        if (n5 > 0) {
            this.setCursorPosition(n5);
            bl = true;
        } else {
            this.errorBeep();
        }
        return bl;
    }

    protected int eraseFld(int n) {
        if (this.eraseToEOF(n)) {
            return n;
        }
        return -1;
    }

    protected boolean processEndField(int n, int n2) {
        boolean bl = false;
        if (this.fieldAttributePresent) {
            int n3;
            n = this.SetNumFieldCheckMode(n3 = n * this.Columns + n2);
            this.setCursorPosition((n + 1) % this.Size);
            bl = true;
        }
        return bl;
    }

    protected boolean processBeginField(int n, int n2) {
        boolean bl = false;
        int n3 = n * this.Columns + n2;
        int n4 = this.getFieldPos(n3);
        if (n4 != -1) {
            this.setCursorPosition((n4 + 1) % this.Size);
            bl = true;
        }
        return bl;
    }

    protected boolean processDupFMKey(int n) {
        int n2;
        boolean bl = false;
        boolean bl2 = false;
        int n3 = this.getFieldPos(this.cursorSBA);
        if (!this.DBCSsession) {
            n2 = n == 63699 ? 28 : 30;
            if (this.CharKeyStrokes(n2)) {
                if (n2 == 28) {
                    this.processTabKey();
                }
                bl2 = true;
            }
        } else {
            if (n3 != -1) {
                if (this.getCharsToBeTreatedAsNumeric(n3)) {
                    bl = true;
                } else if (this.getCodePage(n3) && this.IsInDBCSSubfield(this.cursorSBA)) {
                    bl = true;
                } else if (this.IsDBCS1stChar(this.cursorSBA)) {
                    bl = true;
                }
            }
            if (bl) {
                n2 = n == 63699 ? 10012 : 10014;
            } else {
                n2 = n == 63699 ? 28 : 30;
            }
            if (this.DBCSCharKeyStrokes(n2)) {
                if (n2 == 28) {
                    this.processTabKey();
                }
                bl2 = true;
            }
        }
        return bl2;
    }

    @Override
    public boolean IsNumericField(int n) {
        boolean bl = false;
        int n2 = this.getFieldPos(n);
        if (n2 != -1) {
            bl = this.IsNumeric(n2);
        }
        return bl;
    }

    @Override // ECLPS
    protected boolean IsAlphanumericField(int n) {
        boolean bl = true;
        bl = !this.IsNumericField(n);
        return bl;
    }

    @Override
    public void SetNumFieldCheckMode(boolean bl) {
        this.bNumField = bl;
    }

    protected boolean IsNumFieldCheckMode() {
        return this.bNumField;
    }

    @Override
    public void setInsertOffOnAIDKEY(boolean bl) {
        this.bInsertOffOnAIDKEY = bl;
    }

    protected boolean isInsertOffOnAIDKEY() {
        return this.bInsertOffOnAIDKEY;
    }

    @Override
    public void setAPLKeyboard(boolean bl) {
        this.bAPLKeyboard = bl;
        this.session.GetOIA().setMode(19, this.bAPLKeyboard);
    }

    @Override
    public boolean isAPLKeyboard() {
        return this.bAPLKeyboard;
    }

    // Tells whether the AID code is in the session's custom AID handling list
    private boolean IsDBCSChar(short s) {
        boolean bl = false;
        String string = "[AID_NONE]";
        switch (s) {
            case 241: {
                string = "[PF1]";
                break;
            }
            case 242: {
                string = "[PF2]";
                break;
            }
            case 243: {
                string = "[PF3]";
                break;
            }
            case 244: {
                string = "[PF4]";
                break;
            }
            case 245: {
                string = "[PF5]";
                break;
            }
            case 246: {
                string = "[PF6]";
                break;
            }
            case 247: {
                string = "[PF7]";
                break;
            }
            case 248: {
                string = "[PF8]";
                break;
            }
            case 249: {
                string = "[PF9]";
                break;
            }
            case 122: {
                string = "[PF10]";
                break;
            }
            case 123: {
                string = "[PF11]";
                break;
            }
            case 124: {
                string = "[PF12]";
                break;
            }
            case 74: {
                string = "[PF22]";
                break;
            }
            case 75: {
                string = "[PF23]";
                break;
            }
            case 76: {
                string = "[PF24]";
                break;
            }
            case 193: {
                string = "[PF13]";
                break;
            }
            case 194: {
                string = "[PF14]";
                break;
            }
            case 195: {
                string = "[PF15]";
                break;
            }
            case 196: {
                string = "[PF16]";
                break;
            }
            case 197: {
                string = "[PF17]";
                break;
            }
            case 198: {
                string = "[PF18]";
                break;
            }
            case 199: {
                string = "[PF19]";
                break;
            }
            case 200: {
                string = "[PF20]";
                break;
            }
            case 201: {
                string = "[PF21]";
                break;
            }
            case 109: {
                string = "[CLEAR]";
                break;
            }
            case 125: {
                string = "[ENTER]";
                break;
            }
            case 108: {
                string = "[PA1]";
                break;
            }
            case 110: {
                string = "[PA2]";
                break;
            }
            case 107: {
                string = "[PA3]";
            }
        }
        String string2 = this.session.customAIDHandlingList();
        if (string2 == null) {
            return false;
        }
        if (string2.indexOf(string) == -1) {
            return false;
        }
        bl = true;
        return bl;
    }

    protected String ObtainListofUniqueAIDs() {
        return this.uniqueHandlingAidList;
    }

    protected synchronized void writeChar(short s, short s2) {
        this.IsWrapped(this.currSBA, s, s2);
        this.currSBA = (this.currSBA + 1) % this.Size;
        if (this.DBCSsession) {
            this.DBCSPlane[this.currSBA] = 0;
        }
    }

    protected synchronized void writeChar(short s, short s2, int n) {
        int n2;
        if (this.currSBA >= n) {
            n += this.Size;
        }
        for (n2 = this.currSBA; n2 < n; ++n2) {
            this.writeChar(s, s2);
        }
    }

    protected synchronized void reset_mdt() {
        if (this.fieldAttributePresent) {
            for (int i = 0; i <= this.IsNumericChar; ++i) {
                this.clearDoNotEnter(this.IsNumericField[i]);
            }
        }
    }

    @Override
    public synchronized void clearScreen() {
        super.clearScreen();
        this.IsJapan = (char) 0;
        this.IsJapanUnicodePage = (char) 0;
        this.IsKorea1364 = (char) 0;
        this.currFA = (short) 64;
        this.currEFA = 0;
        this.currCA = 0;
        this.fieldAttributePresent = false;
        this.fieldChanged = true;
        this.IsNumericChar = -1;
        this.SetNumFieldCheckMode = false;
        this.checkGoElsewhere = false;
        if (this.charAt && this.psg != null && !this.clearDoNotEnter) {
            try {
                Method method = this.psgClass.getMethod("clearGraphics", null);
                method.invoke(this.psg, null);
                if (this.bGraphicsCursor) {
                    Class[] arrclass = new Class[]{Boolean.TYPE};
                    Method method2 = this.psgClass.getMethod("setGCursor", arrclass);
                    Object[] arrobj = new Object[]{new Boolean(false)};
                    method2.invoke(this.psg, arrobj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.clearScreen = false;
        }
    }

    @Override
    public void endOfRecord() {
        if (this.ebc2geuni && this.eraseWriteCommandReceived && this.GetCursorPos() == 1 && !this.icOrderReceived) {
            int n = this.getMethod(8192);
            if (n != -1) {
                this.setPosition(++n);
                this.setCursor();
            }
        }
        this.icOrderReceived = false;
        this.eraseWriteCommandReceived = false;
        this.processTranslate();
        DS3270 dS3270 = (DS3270) this.aDS;
        if (dS3270.suppressClearEvent) {
            dS3270.suppressClearEvent = false;
        } else if (!this.session.getContentionResolution() || !this.session.is_LULU_Session()) {
            super.endOfRecord();
        }
        Thread.yield();
    }

    protected short[] getCharAttrBuffer() {
        short[] arrs = new short[this.Size];
        for (int i = 0; i < this.Size; ++i) {
            arrs[i] = (short) this.CharAttrHostPlane[i];
        }
        return arrs;
    }

    protected byte[] generateInboundSA(short s, short s2, boolean bl, boolean bl2) {
        short s3 = (short) (s & 0x30);
        short s4 = (short) (s2 & 0x30);
        short s5 = (short) (s & 7);
        short s6 = (short) (s2 & 7);
        int n = 0;
        if (bl2 && (s & 0x30) != (s2 & 0x30)) {
            n += 3;
        }
        if (bl && (s & 7) != (s2 & 7)) {
            n += 3;
        }
        byte[] arrby = new byte[n];
        int n2 = 0;
        if (bl2 && (s & 0x30) != (s2 & 0x30)) {
            arrby[n2++] = 40;
            arrby[n2++] = 65;
            if ((s2 & 0x30) == 16) {
                arrby[n2++] = -15;
            }
            if ((s2 & 0x30) == 32) {
                arrby[n2++] = -14;
            }
            if ((s2 & 0x30) == 48) {
                arrby[n2++] = -12;
            }
            if ((s2 & 0x30) == 0) {
                arrby[n2++] = 0;
            }
        }
        if (bl && (s & 7) != (s2 & 7)) {
            arrby[n2++] = 40;
            arrby[n2++] = 66;
            if ((s2 & 7) == 0) {
                arrby[n2++] = 0;
            } else {
                arrby[n2++] = (byte) (s2 & 7 | 240);
            }
        }
        return arrby;
    }

    @Override // ECLPS
    protected short[] getBuffer() {
        short[] arrs = new short[this.Size];
        for (int i = 0; i < this.Size; ++i) {
            arrs[i] = (short) this.HostPlane[i];
        }
        for (int j = 0; j <= this.IsNumericChar; ++j) {
            arrs[this.IsNumericField[j]] = (short) this.FieldPlane[this.IsNumericField[j]];
        }
        return arrs;
    }

    protected int firstField() {
        int n = -1;
        if (this.IsNumericChar >= 0) {
            n = this.IsNumericField[0];
        }
        return n;
    }

    protected int firstModifiedField() {
        int n = -1;
        for (int i = 0; i <= this.IsNumericChar; ++i) {
            if (!this.aDS(this.IsNumericField[i])) continue;
            n = this.IsNumericField[i];
            break;
        }
        return n;
    }

    protected int nextModifiedField(int n) {
        int n2 = -1;
        for (int i = 0; i <= this.IsNumericChar; ++i) {
            if (this.IsNumericField[i] <= n || !this.aDS(this.IsNumericField[i])) continue;
            n2 = this.IsNumericField[i];
            break;
        }
        return n2;
    }

    protected short[] getFieldContents(int n) {
        short[] arrs = null;
        int n2 = 1;
        int n3 = this.getFieldPos(n);
        int n4 = this.getFieldEndPos(n);
        if (n3 == -1) {
            n3 = n;
        }
        if (n4 == -1) {
            n4 = this.Size - 1;
        }
        if (n4 == n3) {
            return null;
        }
        int n5 = (n4 + this.Size - n3) % this.Size;
        arrs = new short[n5];
        if (n4 > n3) {
            for (int i = 0; i < n5; ++i) {
                arrs[i] = (short) this.HostPlane[n3 + n2 + i];
            }
        } else {
            // field wraps past the end of the buffer
            int n6 = (n3 + n2) % this.Size;
            for (int i = 0; i < n5; ++i) {
                arrs[i] = (short) this.HostPlane[n6];
                n6 = (n6 + 1) % this.Size;
            }
        }
        return arrs;
    }

    protected byte[] getExtFieldAttrs(int n) {
        byte[] arrby = new byte[17];
        int n2 = 0;
        int n3 = 1;
        byte by = (byte) this.getFieldAttribute(n);
        if ((byte) (by & 63) != 0) {
            arrby[n3++] = -64;
            arrby[n3++] = by;
            ++n2;
        }
        if ((by = (byte) this.getEFA(n)) != 0) {
            arrby[n3++] = 65;
            switch (by) {
                case 16: {
                    arrby[n3++] = -15;
                    break;
                }
                case 32: {
                    arrby[n3++] = -14;
                    break;
                }
                case 48: {
                    arrby[n3++] = -12;
                    break;
                }
                default: {
                    arrby[n3++] = 0;
                }
            }
            ++n2;
        }
        if (256 == (this.ExfieldPlane[n] & 0x100)) {
            by = (byte) this.ColorPlane[n];
            arrby[n3++] = 66;
            arrby[n3++] = (byte) dsColorMap[by];
            ++n2;
        }
        int n4 = 0;
        if (3 == (this.ExfieldPlane[n] & 3)) {
            n4 = 248;
        } else if (1 == (this.ExfieldPlane[n] & 1)) {
            n4 = 241;
        }
        if (n4 != 0) {
            arrby[n3++] = 67;
            arrby[n3++] = (byte) n4;
            ++n2;
        }
        if (this.DBCSsession && (n4 = this.GridPlane[n] & 240) != 0) {
            int n5 = n4 >> 4;
            arrby[n3++] = -62;
            arrby[n3++] = (byte) n5;
            ++n2;
        }
        if (4 == (this.ExfieldPlane[n] & 4)) {
            arrby[n3++] = 70;
            arrby[n3++] = -1;
            ++n2;
        }
        // first byte holds the number of attribute pairs
        arrby[0] = (byte) n2;
        return arrby;
    }

    protected boolean isAPL(int n) {
        boolean bl = false;
        bl = 1 == (this.ExfieldPlane[n] & 7);
        if (bl) {
            return true;
        }
        return false;
    }

    private void IsDBCSEBCDICChar(short s, boolean bl) {
        this.IsLineProtected = s;
        if (0 == (this.IsLineProtected & 7)) {
            this.IsJapan = (char) 0;
            this.IsJapanUnicodePage = (char) 0;
        } else {
            this.IsJapan = (char) (0 + this.colorArray[this.IsLineProtected & 7]);
            this.IsJapanUnicodePage = (char) CharKeyStrokes[this.IsLineProtected & 7];
        }
        this.IsKorea1364 = (char) 0;
        if (!bl) {
            if (16 == (this.IsLineProtected & 48)) {
                this.IsKorea1364 = (char) (this.IsKorea1364 + 64);
            }
            if (32 == (this.IsLineProtected & 48)) {
                this.IsKorea1364 = (char) (this.IsKorea1364 + 128);
            }
            if (48 == (this.IsLineProtected & 48)) {
                this.IsKorea1364 = (char) (this.IsKorea1364 + 32);
            }
        }
    }

    protected void startField(int n, short s) {
        this.FieldPlane[n] = (char) s;
        this.TextPlane[n] = 0;
        this.HostPlane[n] = 0;
        this.CharAttrHostPlane[n] = 0;
        this.ExfieldPlane[n] = 0;
        this.UpdatePlane[n] = 1;
        this.FieldPlane[n] = (char) (this.FieldPlane[n] | 0x1000);
        this.fieldAttributePresent = true;
        this.fieldChanged = true;
        if (!this.SetadditionalHostUpdate) {
            this.currCharSet = (short) 0;
        }
        this.getNextUnprotectedFieldPos(n, s);
        if (this.DBCSsession) {
            if (!this.append) {
                this.GridPlane[n] = 0;
            }
        }
    }

    private void IsDisplay(int n, short s, short s2) {
        this.FieldPlane[n] = (char) s;
        this.FieldPlane[n] = (char) (this.FieldPlane[n] | 0x1000);
        this.TextPlane[n] = 0;
        this.HostPlane[n] = 0;
        this.CharAttrHostPlane[n] = 0;
        if (s2 == 192) {
            this.ExfieldPlane[n] = 0;
            if (!this.SetadditionalHostUpdate) {
                this.currCharSet = (short) 0;
            }
        }
        this.fieldAttributePresent = true;
        this.fieldChanged = true;
        this.UpdatePlane[n] = 1;
        this.getPreviousUnprotectedFieldPos(n, s2, false, true);
        this.getParameter(n, s2);
        if (this.DBCSsession) {
            if (!this.append) {
                this.GridPlane[n] = 0;
            }
        }
    }

}
