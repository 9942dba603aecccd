package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueField;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Macro action that prompts the user for a value and places it on the host screen.
 */
public class MacroActionPrompt extends MacroAction {
    /** Move the host cursor to the location of field? */
    private MacroEvaluableIntf mMoveCursor;
    /** Translate EBCDIC AID CMAND keys-CR, PF or PA into ASCII? */
    private MacroEvaluableIntf mXlateAid;
    /** The location of the text */
    private MacroEvaluableIntf  mRow, mCol, mLen;
    /** The name of the action */
    private MacroEvaluableIntf mName;
    /** The description of the action */
    private MacroEvaluableIntf mDesc;
    /** The default value of the prompt */
    private MacroEvaluableIntf mDef;
    /** Boolean to tell whether to clear a field or not */
    private MacroEvaluableIntf mClear;
    /** Boolean to tell whether to mask the prompt text or not */
    private MacroEvaluableIntf mEncrypt;
    /** String name of the request variable */
    private String mAssToVar;
    /** The object representing the variable to be associated with this action */
    private SmartMacroVariable mVar;
    /** The information responding the prompt */
    private String mVal;
    /** The list of predefined prompts */
    private MacroPrompts mPrompts;
    /** Boolean indicating whether this prompt was skipped or not */
    private boolean mSkip;
    /** Boolean to tell whether only to update the variable or not */
    private MacroEvaluableIntf mDontSend;
    /** Boolean to tell if the prompt is required */
    private MacroEvaluableIntf mRequired;
    /** The text displayed in the title bar of the macro runtime prompt dialog */
    private MacroEvaluableIntf mTitle;
    /** Was the prompt cancelled? */
    private boolean cancelled = false;
    /** The boolean denoting whether the client overrides the bidi data transformation */
    private MacroEvaluableIntf enableBidiDataTransformation;
    /** The string denoting the client overrides the bidi text type */
    private MacroEvaluableIntf clientBidiTextType;
    /** The string denoting the client overrides the bidi text orientation */
    private MacroEvaluableIntf clientBidiTextOrientation;
    /** The default text type */
    private final String clientDefaultBidiTextType = "logical";
    /** The default text orientation */
    private final String clientDefaultBidiTextOrientation = "ltr";
    /** Whether or not the screen orientation has been set */
    private boolean screenOrientationSet;
    /** The RTL or LTR orientation of the screen */
    private MacroEvaluableIntf screenOrientation;

    /**
    * Macro Action Prompt Constructor.
    **/
    public MacroActionPrompt()
    {
        // The defaults are: no cursor move, host keys translated, row 0, column 0, length 80, with
        // no name, description, default or title.
        mMoveCursor = new MacroValueBoolean(false);
        mXlateAid = new MacroValueBoolean(true);
        mRow = new MacroValueInteger(0);
        mCol = new MacroValueInteger(0);
        mLen = new MacroValueInteger(80);
        mName = null;
        mDesc = null;
        mDef = null;
        mClear = new MacroValueBoolean(false);
        mEncrypt = new MacroValueBoolean(false);
        mAssToVar = new String("");
        mVal = null;
        mPrompts = null;
        mSkip = false;
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(false);
        multiSessionAction = true;
        mTitle = null;
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	// The bidi client defaults are logical text type and left-to-right orientation. The screen
    	// orientation starts empty, which screenOrientationValid treats as unset.
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
    * Macro Action Prompt Constructor.
    * @param int the row position of the prompt
    * @param int the column position of the prompt
    * @param int the size of the prompt area
    * @param java.lang.String the name of the prompt
    * @param java.lang.String the instructions to the user
    * @param java.lang.String the default value of the prompt
    * @param boolean boolean value for clearing a field
    * @param boolean boolean value for marking a field as encrypted
    * @param boolean boolean value for moving cursor
    * @param boolean boolean value for translating special keys or not
    **/
    public MacroActionPrompt(int row, int col, int len, String name, String desc, String def,
                             boolean clear, boolean encrypt, boolean moveCursor, boolean xlateAid)
    {
        mRow = new MacroValueInteger(row);
        mCol = new MacroValueInteger(col);
        mLen = new MacroValueInteger(len);
        if (name != null) {
            mName = createEvaluable(name, 0);
        } else {
            mName = null;
        }
        if (desc != null) {
            mDesc = createEvaluable(desc, 0);
        } else {
            mDesc = null;
        }
        if (def != null) {
            // Control-key tokens in the default are mapped through MacroActionInput.mapString2Ctrl
            // before being stored. format maps them back with mapCtrl2String.
            mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
        } else {
            mDef = null;
        }
        mClear = new MacroValueBoolean(clear);
        mEncrypt = new MacroValueBoolean(encrypt);
        mXlateAid = new MacroValueBoolean(xlateAid);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mAssToVar = new String("");
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(false);
        multiSessionAction = true;
        mTitle = null;
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
    * Macro Action Prompt Constructor.
    * @param java.lang.String the name of session where this prompt gets info from.
    * @param int the row position of the prompt
    * @param int the column position of the prompt
    * @param int the size of the prompt area
    * @param java.lang.String the name of the prompt
    * @param java.lang.String the instructions to the user
    * @param java.lang.String the default value of the prompt
    * @param boolean boolean value for clearing a field
    * @param boolean boolean value for marking a field as encrypted
    * @param boolean boolean value for moving cursor
    * @param boolean boolean value for translating special keys or not
    **/
    public MacroActionPrompt(String hostId, int row, int col, int len, String name, String desc,
    						 String def, boolean clear, boolean encrypt, boolean moveCursor, boolean xlateAid)
    {
        // A null host id leaves mHostid as inherited, and execute then falls back to the original
        // session.
        if (hostId != null) {
			mHostid = createEvaluable(hostId, 0);
        }
        mRow = new MacroValueInteger(row);
        mCol = new MacroValueInteger(col);
        mLen = new MacroValueInteger(len);
        if (name != null) {
            mName = createEvaluable(name, 0);
        } else {
            mName = null;
        }
        if (desc != null) {
            mDesc = createEvaluable(desc, 0);
        } else {
            mDesc = null;
        }
        if (def != null) {
            mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
        } else {
            mDef = null;
        }
        mClear = new MacroValueBoolean(clear);
        mEncrypt = new MacroValueBoolean(encrypt);
        mXlateAid = new MacroValueBoolean(xlateAid);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mAssToVar = new String("");
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(false);
        multiSessionAction = true;
        mTitle = null;
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
    * Macro Action Prompt Constructor.
    * @param java.lang.String the name of session where this prompt gets info from.
    * @param int the row position of the prompt
    * @param int the column position of the prompt
    * @param int the size of the prompt area
    * @param java.lang.String the name of the prompt
    * @param java.lang.String the instructions to the user
    * @param java.lang.String the default value of the prompt
    * @param java.lang.String the title of the prompt dialog
    * @param boolean boolean value for clearing a field
    * @param boolean boolean value for marking a field as encrypted
    * @param boolean boolean value for moving cursor
    * @param boolean boolean value for translating special keys or not
    **/
    public MacroActionPrompt(String hostId, int row, int col, int len, String name, String desc,
    						 String def, String title, boolean clear, boolean encrypt, boolean moveCursor, boolean xlateAid)
    {
        if (hostId != null) {
			mHostid = createEvaluable(hostId, 0);
        }
        mRow = new MacroValueInteger(row);
        mCol = new MacroValueInteger(col);
        mLen = new MacroValueInteger(len);
        if (name != null) {
            mName = createEvaluable(name, 0);
        } else {
            mName = null;
        }
        if (desc != null) {
            mDesc = createEvaluable(desc, 0);
        } else {
            mDesc = null;
        }
        if (def != null) {
            mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
        } else {
            mDef = null;
        }
        if (title != null) {
            mTitle = createEvaluable(title, 0);
        } else {
            mTitle = null;
        }
        mClear = new MacroValueBoolean(clear);
        mEncrypt = new MacroValueBoolean(encrypt);
        mXlateAid = new MacroValueBoolean(xlateAid);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mAssToVar = new String("");
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(false);
        multiSessionAction = true;
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
    * Macro Action Prompt Constructor.
    * @param int the row position of the prompt
    * @param int the column position of the prompt
    * @param int the size of the prompt area
    * @param java.lang.String the name of the prompt
    * @param java.lang.String the instructions to the user
    * @param java.lang.String the default value of the prompt
    * @param boolean boolean value for clearing a field
    * @param boolean boolean value for marking a field as encrypted
    * @param boolean boolean value for moving cursor
    * @param boolean boolean value for translating special keys or not
    * @param boolean boolean value for whether this prompt is required or not
    **/
    public MacroActionPrompt(int row, int col, int len, String name, String desc, String def,
                             boolean clear, boolean encrypt, boolean moveCursor, boolean xlateAid,
                             boolean required)
    {
        mRow = new MacroValueInteger(row);
        mCol = new MacroValueInteger(col);
        mLen = new MacroValueInteger(len);
        if (name != null) {
            mName = createEvaluable(name, 0);
        } else {
            mName = null;
        }
        if (desc != null) {
            mDesc = createEvaluable(desc, 0);
        } else {
            mDesc = null;
        }
        if (def != null) {
            mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
        } else {
            mDef = null;
        }
        mClear = new MacroValueBoolean(clear);
        mEncrypt = new MacroValueBoolean(encrypt);
        mXlateAid = new MacroValueBoolean(xlateAid);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mAssToVar = new String("");
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(required);
        multiSessionAction = true;
        mTitle = null;
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
    * Macro Action Prompt Constructor.
    * @param int the row position of the prompt
    * @param int the column position of the prompt
    * @param int the size of the prompt area
    * @param java.lang.String the name of the prompt
    * @param java.lang.String the instructions to the user
    * @param java.lang.String the default value of the prompt
    * @param java.lang.String the title of the prompt dialog
    * @param boolean boolean value for clearing a field
    * @param boolean boolean value for marking a field as encrypted
    * @param boolean boolean value for moving cursor
    * @param boolean boolean value for translating special keys or not
    * @param boolean boolean value for whether this prompt is required or not
    **/
    public MacroActionPrompt(int row, int col, int len, String name, String desc, String def,
                             String title, boolean clear, boolean encrypt, boolean moveCursor,
                             boolean xlateAid, boolean required)
    {
        mRow = new MacroValueInteger(row);
        mCol = new MacroValueInteger(col);
        mLen = new MacroValueInteger(len);
        if (name != null) {
            mName = createEvaluable(name, 0);
        } else {
            mName = null;
        }
        if (desc != null) {
            mDesc = createEvaluable(desc, 0);
        } else {
            mDesc = null;
        }
        if (def != null) {
            mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
        } else {
            mDef = null;
        }
        if (title != null) {
            mTitle = createEvaluable(title, 0);
        } else {
            mTitle = null;
        }
        mClear = new MacroValueBoolean(clear);
        mEncrypt = new MacroValueBoolean(encrypt);
        mXlateAid = new MacroValueBoolean(xlateAid);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mAssToVar = new String("");
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(required);
        multiSessionAction = true;
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
    * Macro Action Prompt Constructor.
    * @param java.lang.String the name of session where this prompt gets info from.
    * @param int the row position of the prompt
    * @param int the column position of the prompt
    * @param int the size of the prompt area
    * @param java.lang.String the name of the prompt
    * @param java.lang.String the instructions to the user
    * @param java.lang.String the default value of the prompt
    * @param boolean boolean value for clearing a field
    * @param boolean boolean value for marking a field as encrypted
    * @param boolean boolean value for moving cursor
    * @param boolean boolean value for translating special keys or not
    * @param boolean boolean value for whether this prompt is required or not
    **/
    public MacroActionPrompt(String hostId, int row, int col, int len, String name, String desc,
    						 String def, boolean clear, boolean encrypt, boolean moveCursor, boolean xlateAid,
    						 boolean required)
    {
        if (hostId != null) {
			mHostid = createEvaluable(hostId, 0);
        }
        mRow = new MacroValueInteger(row);
        mCol = new MacroValueInteger(col);
        mLen = new MacroValueInteger(len);
        if (name != null) {
            mName = createEvaluable(name, 0);
        } else {
            mName = null;
        }
        if (desc != null) {
            mDesc = createEvaluable(desc, 0);
        } else {
            mDesc = null;
        }
        if (def != null) {
            mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
        } else {
            mDef = null;
        }
        mClear = new MacroValueBoolean(clear);
        mEncrypt = new MacroValueBoolean(encrypt);
        mXlateAid = new MacroValueBoolean(xlateAid);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mAssToVar = new String("");
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(required);
        multiSessionAction = true;
        mTitle = null;
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
    * Macro Action Prompt Constructor.
    * @param java.lang.String the name of session where this prompt gets info from.
    * @param int the row position of the prompt
    * @param int the column position of the prompt
    * @param int the size of the prompt area
    * @param java.lang.String the name of the prompt
    * @param java.lang.String the instructions to the user
    * @param java.lang.String the default value of the prompt
    * @param java.lang.String the title of the prompt dialog
    * @param boolean boolean value for clearing a field
    * @param boolean boolean value for marking a field as encrypted
    * @param boolean boolean value for moving cursor
    * @param boolean boolean value for translating special keys or not
    * @param boolean boolean value for whether this prompt is required or not
    **/
    public MacroActionPrompt(String hostId, int row, int col, int len, String name, String desc,
    						 String def, String title, boolean clear, boolean encrypt, boolean moveCursor, boolean xlateAid,
    						 boolean required)
    {
        if (hostId != null) {
			mHostid = createEvaluable(hostId, 0);
        }
        mRow = new MacroValueInteger(row);
        mCol = new MacroValueInteger(col);
        mLen = new MacroValueInteger(len);
        if (name != null) {
            mName = createEvaluable(name, 0);
        } else {
            mName = null;
        }
        if (desc != null) {
            mDesc = createEvaluable(desc, 0);
        } else {
            mDesc = null;
        }
        if (def != null) {
            mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);
        } else {
            mDef = null;
        }
        if (title != null) {
            mTitle = createEvaluable(title, 0);
        } else {
            mTitle = null;
        }
        mClear = new MacroValueBoolean(clear);
        mEncrypt = new MacroValueBoolean(encrypt);
        mXlateAid = new MacroValueBoolean(xlateAid);
        mMoveCursor = new MacroValueBoolean(moveCursor);
        mAssToVar = new String("");
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(required);
        multiSessionAction = true;
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
    * Macro Action Prompt Constructor.
    * Creates a prompt from an existing input action.
    * @param com.ibm.eNetwork.beans.HOD.MacroActionInput a MacroActionInput instance
    **/
    public MacroActionPrompt(MacroActionInput input) {
        // The row and column evaluables are shared with the input action rather than rebuilt from
        // it.
        mRow = input.getRowEval();
        mCol = input.getColEval();
       	MacroEvaluableIntf textEval = input.getTextEval();
        mLen = new MacroValueInteger(0);
        try {
        	if (textEval != null) {
        		// The prompt length is the length of the input's raw text, so a raw text of "abc"
        		// gives a length of 3. Any exception while reading the text is swallowed.
        		mLen = new MacroValueInteger(textEval.toRawString().length());
        	}
        } catch (Exception e) {}
        // The prompt name is the input action's full XML form produced by format(0, false).
        mName = new MacroValueString(input.format(0, false));
        mDesc = new MacroValueString("");
        // The input's text becomes the prompt default.
        mDef = textEval;
        mClear = new MacroValueBoolean(false);
        mEncrypt = new MacroValueBoolean(input.isEncrypted());
        mXlateAid = input.isTranslateHostKeysEval();
        mMoveCursor = input.isMoveCursorEval();
        mAssToVar = new String("");
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(false);
        multiSessionAction = true;
        mTitle = new MacroValueString("");
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
    * Macro Action Prompt Constructor.
    * Creates a prompt from an existing input action.
    * @param java.lang.String the name of session where this prompt gets info from.
    * @param com.ibm.eNetwork.beans.HOD.MacroActionInput a MacroActionInput instance
    **/
    public MacroActionPrompt(String hostId, MacroActionInput input) {
        if (hostId != null) {
			mHostid = createEvaluable(hostId, 0);
        }
        mRow = input.getRowEval();
        mCol = input.getColEval();
       	MacroEvaluableIntf textEval = input.getTextEval();
        mLen = new MacroValueInteger(0);
        try {
        	if (textEval != null) {
        		mLen = new MacroValueInteger(textEval.toRawString().length());
        	}
        } catch (Exception e) {}
        mName = new MacroValueString(input.format(0, false));
        mDesc = new MacroValueString("");
        mDef = textEval;
        mClear = new MacroValueBoolean(false);
        mEncrypt = new MacroValueBoolean(input.isEncrypted());
        mXlateAid = input.isTranslateHostKeysEval();
        mMoveCursor = input.isMoveCursorEval();
        mAssToVar = new String("");
        mDontSend = new MacroValueBoolean(false);
        mRequired = new MacroValueBoolean(false);
        multiSessionAction = true;
        mTitle = new MacroValueString("");
        enableBidiDataTransformation = new MacroValueBoolean(false);
    	clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
    	clientBidiTextOrientation = createEvaluable(clientDefaultBidiTextOrientation, 0);
    	screenOrientation = createEvaluable("", 0);
    }

    /**
     * Execute the prompt: place the response (or the default value) on the host
     * screen and update the assigned variable.
     */
    public void execute()
    {
        // A prompt marked as skipped does nothing: nothing is placed on the screen, no variable is
        // updated and no event is fired.
        if (mSkip) {
            return;
        }
        String hostId;
        // A blank or whitespace-only host id falls back to the session the macro was started on,
        // so a prompt with no explicit host runs against the original session.
        if (mHostid != null && !mHostid.toStr().trim().equals("")) {
            hostId = mHostid.toStr();
        } else {
            hostId = mMacro.ORIGINAL_HOSTID;
        }
        mECLSession = ActiveSessionManager.getActiveSession(hostId);
        if (mECLSession != null) {
            mPS = mECLSession.GetPS();
            ECLPSBIDIServices services = mPS.GetPSBIDIServices();
            if (services != null) {
                // The RTL-screen notice is cleared before any text is placed, so the placement
                // below starts from a left-to-right assumption unless a branch turns bidi handling
                // on itself.
                services.noticeRTLScreen(false);
            }
            // A response is already known (e.g. from predefined prompts)
            if (mVal != null) {
                // With "variable update only" set, the screen is left untouched but the variable
                // below is still updated.
                if (!mDontSend.toBoolean()) {
                    if (mClear.toBoolean()) {
                        // Erasing the field goes through the same placeText path with key
                        // translation on and cursor movement off, so the "[erasefld]" token is
                        // read as a command and not typed as text.
                        MacroActionInput.placeText(mMacro, mPS, "[erasefld]", mRow.toInteger(), mCol.toInteger(), true, false);
                    }
                    // The client override only applies when it is enabled and host key translation
                    // is off; see enabledBidiTranformation.
                    if (enabledBidiTranformation()) {
                        if (!isClientBidiTextTypeLogical()) {
                            // Visual client text is converted to logical order before it is
                            // placed. The orientation flag tells the converter how to read the
                            // visual string.
                            String logical = services.ConvertVisualToLogical(mVal, isClientBidiTextOrientationLTR(), true);
                            MacroActionInput.placeText(mMacro, mPS, logical, mRow.toInteger(), mCol.toInteger(),
                                    mXlateAid.toBoolean(), mMoveCursor.toBoolean());
                        } else {
                            // The session's current text orientation and type are saved first,
                            // because they are switched temporarily for this placement and must be
                            // put back afterwards.
                            String orientation = services.GetTextOrientation();
                            String textType = services.GetTextType();
                            try {
                                services.SetTextType("LOGICAL");
                                if (!isClientBidiTextOrientationLTR()) {
                                    services.SetTextOrientation("RIGHTTOLEFT");
                                    services.setMacroBidiEnabled(true);
                                }
                                MacroActionInput.placeText(mMacro, mPS, mVal, mRow.toInteger(), mCol.toInteger(),
                                        mXlateAid.toBoolean(), mMoveCursor.toBoolean());
                                // Restore order is orientation, then the macro bidi flag, then
                                // text type. If SetTextType or SetTextOrientation throws ECLErr,
                                // the trace is printed and the restore steps after the failing
                                // call are not reached.
                                services.SetTextOrientation(orientation);
                                services.setMacroBidiEnabled(false);
                                services.SetTextType(textType);
                            } catch (ECLErr err) {
                                err.printStackTrace();
                            }
                        }
                    } else if (mPS != null && services != null && screenOrientationValid()
                            && screenOrientationRTL() != services.isRTLScreen() && !mXlateAid.toBoolean()) {
                        // Screen orientation differs from the recorded one: place the text reversed
                        String orientation = services.GetTextOrientation();
                        String textType = services.GetTextType();
                        try {
                            services.SetTextType("LOGICAL");
                            services.SetTextOrientation("LEFTTORIGHT");
                            services.setMacroBidiEnabled(true);
                            String reversed = new StringBuffer(mVal).reverse().toString();
                            MacroActionInput.placeText(mMacro, mPS, reversed, mRow.toInteger(), mCol.toInteger(),
                                    mXlateAid.toBoolean(), mMoveCursor.toBoolean());
                            services.SetTextOrientation(orientation);
                            services.setMacroBidiEnabled(false);
                            services.SetTextType(textType);
                        } catch (ECLErr err) {
                            err.printStackTrace();
                        }
                    } else {
                        // Plain case: the response is placed as typed, with no bidi handling.
                        MacroActionInput.placeText(mMacro, mPS, mVal, mRow.toInteger(), mCol.toInteger(),
                                mXlateAid.toBoolean(), mMoveCursor.toBoolean());
                    }
                }
                // The variable is updated whether or not the text was sent to the screen.
                updateVariable();
                return;
            }
            // Listeners may cancel, which stops the macro. An action with no listener list is
            // treated as cancelled, so the macro also stops in that case.
            if (firePromptEvent()) {
                mMacro.stop();
                return;
            }
            // A listener may mark the prompt as skipped while handling the event, so the skip flag
            // is checked again here.
            if (mSkip) {
                return;
            }
            // A listener supplies the answer through setValue, which fills mVal. The bidi branches
            // above are not applied to a response obtained this way.
            if (mVal != null) {
                if (!mDontSend.toBoolean()) {
                    if (mClear.toBoolean()) {
                        MacroActionInput.placeText(mMacro, mPS, "[erasefld]", mRow.toInteger(), mCol.toInteger(), true, false);
                    }
                    MacroActionInput.placeText(mMacro, mPS, mVal, mRow.toInteger(), mCol.toInteger(),
                            mXlateAid.toBoolean(), mMoveCursor.toBoolean());
                }
                updateVariable();
                return;
            }
            // The default is used only when its raw expression is non-empty. An empty default
            // falls through to the null-prompt handling below.
            if (mDef != null && mDef.toRawString().length() != 0) {
                if (!mDontSend.toBoolean()) {
                    if (mClear.toBoolean()) {
                        MacroActionInput.placeText(mMacro, mPS, "[erasefld]", mRow.toInteger(), mCol.toInteger(), true, false);
                    }
                    MacroActionInput.placeText(mMacro, mPS, mDef.toStr(), mRow.toInteger(), mCol.toInteger(),
                            mXlateAid.toBoolean(), mMoveCursor.toBoolean());
                }
                updateVariable();
                return;
            }
            // With no response and no default, the macro is stopped with an error unless the macro
            // is set to skip null prompts. In that case the action simply ends and no variable is
            // updated.
            if (!mMacro.isSkipNullPrompts()) {
                mMacro.stop();
                mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_PROMPT_ERR"), 9, 8);
            }
            return;
        }
        // Reached only when no active session matches the host id.
        mMacro.stop();
        mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", hostId,
                mMacro.nls.get("KEY_MACGUI_CHC_NEW_PROMPT_NAME")), 10, 8);
    }

    /**
     * True only when a PS with bidi services exists, all three client-override evaluables are
     * non-null, the override evaluates to true, and host key translation is off.
     */
    private boolean enabledBidiTranformation()
    {
        if (mPS != null && mPS.GetPSBIDIServices() != null && enableBidiDataTransformation != null
                && clientBidiTextType != null && clientBidiTextOrientation != null
                && enableBidiDataTransformation.toBoolean() && !mXlateAid.toBoolean()) {
            return true;
        }
        return false;
    }

    /**
     * get method - Get the row position where the prompt resides
     *
     * @return int row
     */
    public int getRow()  {  return mRow.toInteger();  }

    /**
     * get method - Get the non-converted raw row expression
     *
     * @return String row
     */
    public String getRowRaw()  {  return mRow.toRawString();  }

    /**
     * set method - Set the row position where the prompt resides.
     *
     * @param int row
     */
    public void setRow(int row)  {  mRow = new MacroValueInteger(row);  }

    /**
     * set method - Set the row position expression where the prompt resides.
     *
     * @param String row
     */
    public void setRow(String row)  {  mRow = createEvaluable(row, 1);  }

    /**
     * set method - Set the row position where the prompt resides.
     *
     * @param MacroEvaluableIntf row
     */
    public void setRow(MacroEvaluableIntf row)  {  mRow = row;  }

    /**
     * get method - Get the col position where the prompt resides
     *
     * @return int col
     */
    public int getColumn()  {  return mCol.toInteger();  }

    /**
     * get method - Get the non-converted raw column expression
     *
     * @return String col
     */
    public String getColumnRaw()  {  return mCol.toRawString();  }

    /**
     * set method - Set the column position where the prompt resides.
     *
     * @param int column
     */
    public void setColumn(int column)  {  mCol = new MacroValueInteger(column);  }

    /**
     * set method - Set the column position expression where the prompt resides.
     *
     * @param String column
     */
    public void setColumn(String column)  {  mCol = createEvaluable(column, 1);  }

    /**
     * set method - Set the column position where the prompt resides.
     *
     * @param MacroEvaluableIntf column
     */
    public void setColumn(MacroEvaluableIntf column)  {  mCol = column;  }

    /**
     * get method - Get the length of the prompt area
     *
     * @return int length
     */
    public int getLength()  {  return mLen.toInteger();  }

    /**
     * get method - Get the non-converted raw length expression
     *
     * @return String length
     */
    public String getLengthRaw()  {  return mLen.toRawString();  }

    /**
     * set method - Set the length of the prompt area.
     *
     * @param int length
     */
    public void setLength(int length)  {  mLen = new MacroValueInteger(length);  }

    /**
     * set method - Set the length expression of the prompt area.
     *
     * @param String length
     */
    public void setLength(String length)  {  mLen = createEvaluable(length, 1);  }

    /**
     * set method - Set the length of the prompt area.
     *
     * @param MacroEvaluableIntf length
     */
    public void setLength(MacroEvaluableIntf length)  {  mLen = length;  }

    /**
     * get method - Get the name of the prompt
     *
     * @return String name
     */
    public String getName()
    {
    	String name = null;
       	if (mName != null) { name = mName.toStr(); }
        return name;
    }

    /**
     * get method - Get the non-converted raw name expression
     *
     * @return String name expression
     */
    public String getNameRaw()
    {
    	String name = "";
       	if (mName != null) { name = mName.toRawString(); }
        return name;
    }

    /**
     * set method - Set the name of the prompt.
     *
     * @param String name
     */
    public void setName(String name)  {  mName = createEvaluable(name, 0);  }

    /**
     * set method - Set the name of the prompt.
     *
     * @param MacroEvaluableIntf name
     */
    public void setName(MacroEvaluableIntf name)  {  mName = name;  }
    
    /**
     * get method - Get the title of the prompt dialog
     *
     * @return String title
     */
    public String getTitle()
    {
    	String title = null;
       	if (mTitle != null) { title = mTitle.toStr(); }
        return title;
    }

    /**
     * get method - Get the non-evaluated raw title expression
     *
     * @return String title
     */
    public String getTitleRaw()
    {
    	String title = "";
       	if (mTitle != null) { title = mTitle.toRawString(); }
        return title;
    }

    /**
     * set method - Set the title of the prompt dialog
     *
     * @param String title
     */
    public void setTitle(String title)  {  mTitle = createEvaluable(title, 0);  }

    /**
     * set method - Set the title of the prompt dialog
     *
     * @param MacroEvaluableIntf title
     */
    public void setTitle(MacroEvaluableIntf title)  {  mTitle = title;  }    

    /**
     * get method - Get the description of the prompt
     *
     * @return String description
     */
    public String getDescription()
    {
    	String desc = null;
       	if (mDesc != null) { desc = mDesc.toStr(); }
        return desc;
    }

    /**
     * get method - Get the non-converted raw description expression
     *
     * @return String description
     */
    public String getDescriptionRaw()
    {
    	String desc = "";
       	if (mDesc != null) { desc = mDesc.toRawString(); }
        return desc;
    }

    /**
     * set method - Set the description of the prompt.
     *
     * @param String description
     */
    public void setDescription(String desc)  {  mDesc =  createEvaluable(desc, 0);  }

    /**
     * set method - Set the description of the prompt.
     *
     * @param MacroEvaluableIntf description
     */
    public void setDescription(MacroEvaluableIntf desc)  {  mDesc = desc;  }

    /**
     * get method - Get the default value of the prompt
     *
     * @return String default
     */
    public String getDefault() {
    	String def = null;
       	if (mDef != null) { def = mDef.toStr(); }
        return def;
    }

    /**
     * get method - Get the non-converted raw default expression
     *
     * @return String default
     */
    public String getDefaultRaw()
    {
    	String def = "";
       	if (mDef != null) { def = mDef.toRawString(); }
        return def;
    }

    /**
     * set method - Set the default value of the prompt.
     *
     * @param String default
     */
    public void setDefault(String def)  {  mDef = createEvaluable(MacroActionInput.mapString2Ctrl(def), 0);  }

    /**
     * set method - Set the default value of the prompt.
     *
     * @param MacroEvaluableIntf default
     */
    public void setDefault(MacroEvaluableIntf def)  {  mDef = def;  }

    /**
     * Get the response value of the request.
     * @return the response value of the request.
     */
    public String getValue() { return mVal; }

    /**
     * Store the response to the request.
     * @param value the response string.
     */
    public void setValue(String value) {
        // The value is mapped through mapString2Ctrl first. A null result stores null and ends
        // here, so a null value means "no response" in execute.
        mVal = MacroActionInput.mapString2Ctrl(value);
        if(mVal == null) {
            return;
        }
		boolean jpnCP = false;
		// The backslash replacement only happens when a presentation space is already attached. A
		// value set before execute has set mPS is kept as given.
		if (mPS != null) {
            jpnCP = CodePage.isJAPANCodePage(String.valueOf(mPS.GetParent().GetCodePage()));
		}
        // Japanese code pages show the backslash as the yen sign
        mVal = jpnCP ? mVal.replace('\\', '\u00A5') : mVal;
    }

    /**
     * is method - Whether the client overrides the bidi data transformation
     *
     * @return boolean representing whether or not the client overrides the bidi data transformation
     */
    public boolean isEnableBidiDataTransformation()
    {
        if (enableBidiDataTransformation != null) {
            return enableBidiDataTransformation.toBoolean();
        } else {
            return false;
        }
    }

    /**
     * get method - Get the raw expression denoting whether the client overrides the bidi data transformation
     *
     * @return String raw expression
     */
    public String getEnableBidiDataTransformation()
    {
        if (enableBidiDataTransformation != null) {
            return enableBidiDataTransformation.toRawString();
        } else {
            return "false";
        }
    }

    /**
     * set method - Set the boolean denoting whether the client overrides the bidi data transformation.
     *
     * @param MacroEvaluableIntf enableBidiDataTransformation
     */
    public void setEnableBidiDataTransformation(MacroEvaluableIntf enableBidiDataTransformation)
    {
        this.enableBidiDataTransformation = enableBidiDataTransformation;
    }

    /**
     * set method - Set the boolean denoting whether the client overrides the bidi data transformation.
     *
     * @param boolean enableBidiDataTransformation
     */
    public void setEnableBidiDataTransformation(boolean enableBidiDataTransformation)
    {
        this.enableBidiDataTransformation = new MacroValueBoolean(enableBidiDataTransformation);
    }

    /**
     * get method - Get the client text type
     *
     * @return String clientBidiTextType
     */
    public String getClientBidiTextType()
    {
        if (clientBidiTextType != null) {
            return clientBidiTextType.toStr();
        } else {
            return "";
        }
    }

    /**
     * set method - Set the string denoting the client overrides the bidi text type
     *
     * @param String clientBidiTextType
     */
    public void setClientBidiTextType(String clientBidiTextType)
    {
        // Only "logical" or "visual", in any case, are accepted. Anything else, including null,
        // falls back to the logical default.
        if (clientBidiTextType != null && (clientBidiTextType.toLowerCase().equals("logical") || (clientBidiTextType.toLowerCase().equals("visual")))) {
            this.clientBidiTextType = new MacroValueString(clientBidiTextType);
        } else {
            this.clientBidiTextType = new MacroValueString(clientDefaultBidiTextType);
        }
    }

    /**
     * set method - Set the string denoting the client overrides the bidi text type
     *
     * @param MacroEvaluableIntf clientBidiTextType
     */
    public void setClientBidiTextType(MacroEvaluableIntf clientBidiTextType)
    {
        this.clientBidiTextType = clientBidiTextType;
    }

    /**
     * get method - Get the client text orientation
     *
     * @return String clientBidiTextOrientation
     */
    public String getClientBidiTextOrientation()
    {
        if (clientBidiTextOrientation != null) {
            return clientBidiTextOrientation.toStr();
        } else {
            return "";
        }
    }

    /**
     * set method - Set the string denoting the client overrides the bidi text orientation
     *
     * @param String clientBidiTextOrientation
     */
    public void setClientBidiTextOrientation(String clientBidiTextOrientation)
    {
        // Only "rtl" or "ltr", in any case, are accepted. Anything else falls back to "ltr".
        if (clientBidiTextOrientation != null && (clientBidiTextOrientation.toLowerCase().equals("rtl") || (clientBidiTextOrientation.toLowerCase().equals("ltr")))) {
            this.clientBidiTextOrientation = new MacroValueString(clientBidiTextOrientation);
        } else {
            this.clientBidiTextOrientation = new MacroValueString(clientDefaultBidiTextOrientation);
        }
    }

    /**
     * set method - Set the string denoting the client overrides the bidi text orientation
     *
     * @param MacroEvaluableIntf clientBidiTextOrientation
     */
    public void setClientBidiTextOrientation(MacroEvaluableIntf clientBidiTextOrientation)
    {
        this.clientBidiTextOrientation = clientBidiTextOrientation;
    }

    private boolean validateTextType(String textType)
    {
    	if (textType != null && (textType.toLowerCase().equals("visual") || textType.toLowerCase().equals("logical"))) {
    		return true;
    	}
    	return false;
    }

    private boolean validateTextOrientation(String textOrientation)
    {
    	if (textOrientation != null && (textOrientation.toLowerCase().equals("ltr") || textOrientation.toLowerCase().equals("rtl"))) {
    		return true;
    	}
    	return false;
    }

    private boolean isClientBidiTextTypeLogical()
    {
    	// The comparison is case-insensitive against the default "logical". Any other value,
    	// including an unevaluable one, counts as visual.
    	if (clientBidiTextType != null && clientBidiTextType.toStr().toLowerCase().equals(clientDefaultBidiTextType)) {
    		return true;
    	}
    	return false;
    }

    private boolean isClientBidiTextOrientationLTR()
    {
    	// Any orientation other than "ltr" is treated as right-to-left.
    	if (clientBidiTextOrientation != null && clientBidiTextOrientation.toStr().toLowerCase().equals("ltr")) {
    		return true;
    	}
    	return false;
    }

    /**
     * set method - Sets the screen orientation as either right-to-left or left-to-right
     *
     * @param MacroEvaluableIntf screenOrientation
     */
    public void setScreenOrientation(MacroEvaluableIntf orientation)
    {
    	// Screen orientation can only be set once
    	if (screenOrientationSet) {
    		return;
    	}

    	// The flag is set before the value is assigned, so even a null orientation consumes the
    	// single allowed set.
    	screenOrientationSet = true;
        this.screenOrientation = orientation;
    }

    /**
     * get method - Gets the RTL or LTR screen orientation as a String
     *
     * @return String screenOrientation
     */
    public String getScreenOrientation()
    {
    	if (screenOrientation != null) {
    		return screenOrientation.toStr();
    	} else {
    		return "";
    	}
    }

    /**
     * set method - Override method to set screen orientation sans flags such as screenOrientationSet
     * i.e. do not use this to set screen orientation
     *
     * @param String screenOrientation
     */
    public void overrideScreenOrientation(String orientation)
    {
        // This bypasses the one-time flag and leaves screenOrientationSet unchanged. Invalid input
        // clears the orientation to "".
        if (orientation != null && (orientation.toLowerCase().equals("rtl") || (orientation.toLowerCase().equals("ltr")))) {
        	screenOrientation = new MacroValueString(orientation);
        } else {
        	screenOrientation = new MacroValueString("");
        }
    }

    /**
     * set method - Sets the screen orientation as either right-to-left or left-to-right
     *
     * @param String screenOrientation
     */
    public void setScreenOrientation(String orientation)
    {
    	// Screen orientation can only be set once
    	if (screenOrientationSet) {
    		return;
    	}

    	// Unlike the evaluable overload, this one stores "" for anything other than "rtl" or
    	// "ltr", yet still marks the orientation as set.
    	screenOrientationSet = true;
        if (orientation != null && (orientation.toLowerCase().equals("rtl") || (orientation.toLowerCase().equals("ltr")))) {
        	screenOrientation = new MacroValueString(orientation);
        } else {
        	screenOrientation = new MacroValueString("");
        }
    }

    /**
     * is method - Whether the screen orientation has been set
     *
     * @return boolean representing whether or not the screen orientation has been set
     */
    public boolean isScreenOrientationSet()
    {
    	return screenOrientationSet;
    }

    /**
     * Both bare and single-quoted forms are accepted, so "rtl" and "'rtl'" are both valid. format
     * only writes the attribute when this returns true.
     */
    private boolean screenOrientationValid()
    {
    	if (screenOrientation != null) {
    		if (screenOrientation.toStr().toLowerCase().equals("ltr") || screenOrientation.toStr().toLowerCase().equals("rtl"))
    			return true;
    		else if (screenOrientation.toStr().toLowerCase().equals("'ltr'") || screenOrientation.toStr().toLowerCase().equals("'rtl'"))
    			return true;
    	}
    	return false;
    }

    private boolean screenOrientationRTL()
    {
    	// Only the bare "rtl" value, in any case, counts as right-to-left here.
    	if (screenOrientation != null && screenOrientation.toStr().toLowerCase().equals("rtl")) {
    		return true;
    	}
    	return false;
    }

    /**
     * is method - clearfield
     *
     * @return Method of boolean type clear field
     */
    public boolean isClearField()  {  return mClear.toBoolean();  }

    /**
     * get method - clear Field in raw format
     *
     * @return raw format of clear Field
     */
    public String isClearFieldRaw()  {  return mClear.toRawString();  }

    /**
     * set method - Set if clear field is boolean
     *
     * @param boolean Set method of clear field
     */
    public void setClearField(boolean clear)  {  mClear = new MacroValueBoolean(clear);  }

    /**
     * set method - Set if clear field is boolean
     *
     * @param String Set method of clear field
     */
    public void setClearField(String clear)  {  mClear = createEvaluable(clear, 3);  }

    /**
     * set method - Set if clear field is boolean
     *
     * @param MacroEvaluableIntf Set method of clear field
     */
    public void setClearField(MacroEvaluableIntf clear)  {  mClear = clear;  }

    /**
     * is method - Whether only to update the variable
     *
     * @return boolean representing whether or not only to update the variable
     */
    public boolean isVariableUpdateOnly()  {  return mDontSend.toBoolean();  }

    /**
     * get method - Whether only to update the variable in raw format
     *
     * @return String of raw format whether or not only to update the variable
     */
    public String isVariableUpdateOnlyRaw()  {  return mDontSend.toRawString();  }

    /**
     * set method - Set whether the variable update only is true or false
     *
     * @param boolean whether or not only to update the variable
     */
    public void setVariableUpdateOnly(boolean update)  {  mDontSend = new MacroValueBoolean(update);  }

    /**
     * set method - Set whether the variable update only is true or false
     *
     * @param String whether or not only to update the variable
     */
    public void setVariableUpdateOnly(String update)  {  mDontSend = createEvaluable(update, 3);  }

    /**
     * set method - Set whether the variable update only is true or false
     *
     * @param MacroEvaluableIntf whether or not only to update the variable
     */
    public void setVariableUpdateOnly(MacroEvaluableIntf update)  {  mDontSend = update;  }

    /**
     * get method - Get the name of the variable to assign the response to.
     *
     * @return String name of the variable
     */
    public String getAssignToVar() { return mAssToVar; }

    /**
     * Check if this action is associated with a variable.
     * @return boolean indicating whether or not this action has a variable to store its response.
     */
    public boolean isAssignToVar()
    {
        boolean assign = false;
        // An empty variable name means the response is not stored anywhere.
        if (!mAssToVar.equals(""))
        {
            assign = true;
        }
        return assign;
    }

    /**
     * Set the name of the variable to assign to.
     *
     * @param varName the name of the variable that is to be assigned to.
     */
    public void setAssignToVar(String varName)
    {
        // The variable is resolved right away. Setting an empty name clears the name but leaves
        // any previously resolved mVar in place.
        mAssToVar = new String(varName);
        if (!mAssToVar.equals(""))
        {
            setResponseVar();
        }
    }

    /**
     * Create the variable object to be associated with the macro variable.
     */
    private void setResponseVar()
    {
        // Lookup order is this macro's own variables, then each chained variable set in vector
        // order, with the first match winning. When no set has the name, a new variable object is
        // created under that name.
        if (macVars != null && macVars.containsKey(mAssToVar))
            mVar = new SmartMacroVariable((MacroValueIntf) macVars.get(mAssToVar));
        else
        {
            boolean found = false;
            if (chainedVars != null) {
                int numVars = chainedVars.size();
                for (int i = 0; i < numVars; i++) {
                    MacroVariables vs = (MacroVariables) chainedVars.elementAt(i);
                    if (vs != null && vs.containsKey(mAssToVar))
                    {
                        found = true;
                        mVar = new SmartMacroVariable((MacroValueIntf) vs.get(mAssToVar));
                        break;
                    }
                }
            }
            if (!found)
            {
                mVar = new SmartMacroVariable(mAssToVar);
            }
        }
        // The variable is registered with the action's smart variables so that cloning and
        // evaluation can track it.
        Vector vars = new Vector();
        vars.addElement(mVar);
        updateSmartVars(vars);
    }

    /**
     * is method - Whether the text is encrypted
     *
     * @return boolean representing whether or not the text is encrypted
     */
    public boolean isEncrypted()  {  return mEncrypt.toBoolean();  }

    /**
     * get method - Whether the text is encrypted in raw format
     *
     * @return String of raw format of whether the text is encrypted
     */
    public String isEncryptedRaw()  {  return mEncrypt.toRawString();  }

    /**
     * set method - Set whether the text is encrypted in boolean format
     *
     * @param boolean whether the text is encrypted
     */
    public void setEncrypted(boolean encrypt)  {  mEncrypt = new MacroValueBoolean(encrypt);  }

    /**
     * set method - Set whether the text is encrypted
     *
     * @param String whether the text is encrypted
     */
    public void setEncrypted(String encrypt)  {  mEncrypt = createEvaluable(encrypt, 3);  }

    /**
     * set method - Set whether the text is encrypted
     *
     * @param MacroEvaluableIntf whether the text is encrypted
     */
    public void setEncrypted(MacroEvaluableIntf encrypt)  {  mEncrypt = encrypt;  }

    /**
     * Store the reference to the list of prompts.
     * @param prompts MacroPrompts representing the list of prompt objects for this macro.
     */
    public void setPrompts(MacroPrompts prompts) {
       	// A predefined response is picked up only when the name is a literal MacroValueString. A
       	// name that is an expression is never looked up. Any earlier mVal is overwritten, and may
       	// become null if the list has no entry for the name.
       	mPrompts = prompts;
       	String name = null;
       	if (mName != null) { name = mName.toStr(); }
       	if (mPrompts != null && (mName instanceof MacroValueString)) {
           	mVal = mPrompts.getPromptValue(name);
       	}
    }

    /**
     * Store the skipped status of this prompt action.
     * @param skip boolean indicating whether this prompt was skipped.
     */
    public void setSkip(boolean skip) {
        mSkip = skip;
    }

    /**
     * Determine the skipped status of this action.
     * @return boolean indicating whether this prompt was skipped.
     */
    public boolean isSkip() {
        return mSkip;
    }

    /**
     * Set the type of translation for matching host function keys (AID)
     * @param boolean the translation flag for matching host function keys
     */
    public void setTranslateHostKeys(boolean xlate)  {  mXlateAid = new MacroValueBoolean(xlate);  }

    /**
     * Set the type of translation for matching host function keys (AID)
     * @param String the translation flag for matching host function keys
     */
    public void setTranslateHostKeys(String xlate)  {  mXlateAid = createEvaluable(xlate, 3);  }

    /**
     * Set the type of translation for matching host function keys (AID)
     * @param MacroEvaluableIntf the translation flag for matching host function keys
     */
    public void setTranslateHostKeys(MacroEvaluableIntf xlate)  {  mXlateAid = xlate;  }

    /**
     * Determine the translation status for matching host function keys (AID)
     *
     * @return boolean representing the translation flag for matching host function keys (AID)
     */
    public boolean isTranslateHostKeys()  {  return mXlateAid.toBoolean();  }

    /**
     * Determine the translation status for matching host function keys (AID) in raw format
     *
     * @return String of raw format determine the translation status for matching host function keys (AID)
     */
    public String isTranslateHostKeysRaw()  {  return mXlateAid.toRawString();  }

    /**
     * is method - Whether the cursor is moved
     *
     * @return boolean representing whether or not the cursor is moved
     */
    public boolean isMoveCursor()  {  return mMoveCursor.toBoolean();  }

    /**
     * is method - Whether the cursor is moved in raw format
     *
     * @return String representing whether or not the cursor is moved
     */
    public String isMoveCursorRaw()  {  return mMoveCursor.toRawString();  }

    /**
     * set method - Set whether the cursor is moved
     *
     * @param boolean of whether the cursor is moved
     */
    public void setMoveCursor(boolean move)  {  mMoveCursor = new MacroValueBoolean(move);  }

    /**
     * set method - Set whether the cursor is moved
     *
     * @param String of whether the cursor is moved
     */
    public void setMoveCursor(String move)  {  mMoveCursor = createEvaluable(move, 3);  }

    /**
     * set method - Set whether the cursor is moved
     *
     * @param MacroEvaluableIntf of whether the cursor is moved
     */
    public void setMoveCursor(MacroEvaluableIntf move)  {  mMoveCursor = move;  }

    /**
     * is method - Whether it is required to enter information in this prompt
     *
     * @return boolean representing whether or not it is required to enter information in this prompt
     */
    public boolean isRequired()  {  return mRequired.toBoolean();  }

    /**
     * is method - Whether it is required to enter information in this prompt in raw format
     *
     * @return String of raw format is it required to enter information in this prompt
     */
    public String isRequiredRaw()  {  return mRequired.toRawString();  }

    /**
     * set method - Set whether it is required to enter information in this prompt
     *
     * @param boolean of whether it is required to enter information in this prompt
     */
    public void setRequired(boolean required)  {  mRequired = new MacroValueBoolean(required);  }

    /**
     * set method - Set whether it is required to enter information in this prompt
     *
     * @param String of whether it is required to enter information in this prompt
     */
    public void setRequired(String required)  {  mRequired = createEvaluable(required, 3);  }

    /**
     * set method - Set whether it is required to enter information in this prompt
     *
     * @param MacroEvaluableIntf of whether it is required to enter information in this prompt
     */
    public void setRequired(MacroEvaluableIntf required)  {  mRequired = required;  }

    /**
     * Fire the MacroPromptEvent to notify the macro engine.
     * @return boolean indicating whether the client wants the macro to be cancelled
     */
    private boolean firePromptEvent() {
        // A null listener list returns true, which execute treats as cancel.
        if (mRuntimeListeners == null) return true;
        Vector v = null;
        // The listeners are copied under the lock, so listeners added or removed during dispatch
        // do not affect this round.
        synchronized(this) {
            v = (Vector)mRuntimeListeners.clone();
        }
       	// A new one-entry prompt list replaces mPrompts each time the event fires.
       	mPrompts = new MacroPrompts(mMacro);
       	mPrompts.add(this);
        MacroPromptEvent evt = new MacroPromptEvent(mMacro, mPrompts);
        MacroRuntimeListener listener;
        cancelled = false;
        // Listeners are called from last to first. Every listener runs even after one cancels, and
        // the cancel flag stays set once any listener has set it on the shared event.
        for (int i = v.size() - 1; i >= 0; i--) {
            listener = (MacroRuntimeListener)v.elementAt(i);
            listener.macroPromptEvent(evt);
            if (evt.getCancel()) cancelled = true;
        }
        return cancelled;
    }

    /**
     * Determine whether or not the macro was cancelled.
     * @return boolean indicating whether or not the macro was cancelled.
     */
    public boolean isCancelled()
    {
    	return cancelled;
    }

    /**
     * Format the object attributes as a macro element.
     * @param indent int to specify the level of indentation of the data record in the XML file
     * @param attrs boolean to determine whether or not to format the attributes even if they are default
     * @return String representing the attributes as XML
     */
    public String format(int indent, boolean attrs)
    {
        // Attributes are written only when they differ from their defaults, unless attrs is true.
        // Raw expressions are written, not evaluated values.
        String dr = "<prompt ";
        String tmp = "";
       	if (mName != null) { tmp = mName.toRawString(); }
       	if (tmp.length() != 0 || attrs) {
       		dr += "name=\"" + escapeChars(tmp) + "\" ";
       	}
       	tmp = "";
       	if (mDesc != null) { tmp = mDesc.toRawString(); }
       	if (tmp.length() != 0 || attrs) {
       		dr += "description=\"" + escapeChars(tmp) + "\" ";
       	}
        // Row, column and length are compared as the raw text "0", so an expression that evaluates
        // to 0 is still written.
        if (!mRow.toRawString().equals("0") || attrs) {
        	dr += "row=\"" + mRow.toRawString() + "\" ";
        }
        if (!mCol.toRawString().equals("0") || attrs) {
        	dr += "col=\"" + mCol.toRawString() + "\" ";
        }
        if (!mLen.toRawString().equals("0") || attrs) {
        	dr += "len=\"" + mLen.toRawString() + "\" ";
        }
        tmp = "";
       	if (mDef != null) { tmp = mDef.toRawString(); }
       	if (tmp.length() != 0 || attrs) {
       		// Escaping is applied first, then control tokens are mapped back to their string form,
       		// which reverses the mapping done on input.
       		dr += "default=\"" + MacroActionInput.mapCtrl2String(escapeChars(tmp)) + "\" ";
       	}
        if (!mClear.toRawString().equals("false") || attrs) {
        	dr += "clearfield=\"" + mClear.toRawString() + "\" ";
        }
        if (!mEncrypt.toRawString().equals("false") || attrs) {
        	dr += "encrypted=\"" + mEncrypt.toRawString() + "\" ";
        }
        if (!mMoveCursor.toRawString().equals("false") || attrs) {
        	dr += "movecursor=\"" + mMoveCursor.toRawString() + "\" ";
        }
        // xlatehostkeys is written whenever it is not "false", so the default of true is always
        // written out.
        if (!mXlateAid.toRawString().equals("false") || attrs) {
            dr += "xlatehostkeys=\"" + mXlateAid.toRawString() + "\" ";
        }
        if (!mAssToVar.equals("") || attrs) {
        	dr += "assigntovar=\"" + mAssToVar + "\" ";
        }
        if (!mDontSend.toRawString().equals("false") || attrs) {
            dr += "varupdateonly=\"" + mDontSend.toRawString() + "\" ";
        }
        if (!mRequired.toRawString().equals("false") || attrs) {
            dr += "required=\"" + mRequired.toRawString() + "\" ";
        }
       	tmp = "";
       	if (mTitle != null) { tmp = mTitle.toRawString(); }
       	if (tmp.length() != 0 || attrs) {
       		dr += "title=\"" + escapeChars(tmp) + "\" ";
       	}
        // hostid is written only for multi-session actions with a non-empty evaluated host id.
        if (multiSessionAction && mHostid != null && mHostid.toStr().length() != 0) {
        	dr += "hostid=\"" + mHostid.toRawString() + "\" ";
        }
    	// The client bidi attributes are written only when the override is literally "true", in
    	// any case. An expression that evaluates to true is not enough.
    	if (enableBidiDataTransformation != null && enableBidiDataTransformation.toRawString().equalsIgnoreCase("true")) {
    		dr += "enablebidiclientoverride=\"";
    		if (enableBidiDataTransformation != null) {
    			dr += enableBidiDataTransformation.toRawString() + "\" ";
    		} else {
    			dr += "\" ";
    		}
    		dr += "clientbiditexttype=\"";
    		if (clientBidiTextType != null) {
    			dr += escapeChars(clientBidiTextType.toRawString()) + "\" ";
    		} else {
    			dr += "\" ";
    		}
    		dr += "clientbiditextorientation=\"";
    		if (clientBidiTextOrientation != null) {
    			dr += escapeChars(clientBidiTextOrientation.toRawString()) + "\" ";
    		} else {
    			dr += "\" ";
    		}
    	}

    	// screenorientation is written only when it holds a valid ltr or rtl value. Values that
    	// are empty or invalid are dropped.
    	if (screenOrientationValid())
    		dr += "screenorientation=\"" + screenOrientation.toRawString() + "\" ";

        dr += "/>";
        return (dr);
    }

    /**
     * Parse the attributes of this object from the given hashtable.
     * @param attrs Hashtable of attributes for this object.
     * @return The MacroParseEvent indicating whether the attributes are valid or not.
     */
    public MacroParseEvent setAttributes(Hashtable attrs) throws MacroException
    {
        String tmp;
        tmp = (String)attrs.get("name");
        // A missing name records an error but still gives the action the placeholder name
        // "noname", so later code never sees a null name.
        if (tmp == null) {
            mName = new MacroValueString("noname");
            setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_REQ_PARM")+": <actions> -> <prompt> -> name");
        } else {
        	try {
            	mName = createEvaluable(tmp, 0);
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> name -> "+e.getMessage());
            }
        }
        tmp = (String)attrs.get("description");
        if (tmp == null) {
        	// description, default and title default to empty strings, not null, when they are
        	// absent.
        	mDesc = new MacroValueString("");
        } else {
        	try {
            	mDesc = createEvaluable(tmp, 0);
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> description -> "+e.getMessage());
            }
        }
        tmp = (String)attrs.get("default");
        if (tmp == null) {
        	mDef = new MacroValueString("");
        } else {
        	try {
            	// Control-key tokens in the default are mapped before parsing, as in the
            	// constructors.
            	mDef = createEvaluable(MacroActionInput.mapString2Ctrl(tmp), 0);
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> default -> "+e.getMessage());
            }
        }
        tmp = (String)attrs.get("row");
        if (tmp != null) {
        	try {
	            mRow = createEvaluable(tmp, 1);
	            // Static row values are checked as integers now. Dynamic expressions are only
	            // evaluated at run time. Row, column and length are all required.
	            if (!mRow.isDynamic()) {
		            try {
		            	mRow.toInteger();
		            } catch (Exception e) {
		                setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <prompt> -> row -> "+nls.get("KEY_MP_HOD_NFE"));
		            }
	            }
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> row -> "+e.getMessage());
            }
        } else {
            setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_REQ_PARM")+": <actions> -> <prompt> -> row");
        }
        tmp = (String)attrs.get("col");
        if (tmp != null) {
        	try {
	            mCol = createEvaluable(tmp, 1);
	            if (!mCol.isDynamic()) {
		            try {
		            	mCol.toInteger();
		            } catch (Exception e) {
		                setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <prompt> -> col -> "+nls.get("KEY_MP_HOD_NFE"));
		            }
	            }
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> col -> "+e.getMessage());
            }
        } else {
            setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_REQ_PARM")+": <actions> -> <prompt> -> col");
        }
        tmp = (String)attrs.get("len");
        if (tmp != null) {
        	try {
	            mLen = createEvaluable(tmp, 1);
	            if (!mLen.isDynamic()) {
		            try {
		            	mLen.toInteger();
		            } catch (Exception e) {
		                setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <prompt> -> len -> "+nls.get("KEY_MP_HOD_NFE"));
		            }
	            }
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> len -> "+e.getMessage());
            }
        } else {
            setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_REQ_PARM")+": <actions> -> <prompt> -> len");
        }
        tmp = (String)attrs.get("movecursor");
        if (tmp != null) {
        	try {
            	mMoveCursor = createEvaluable(tmp, 3);
            	// Static boolean attributes must be "true" or "false" in any case. Dynamic ones
            	// are not checked here.
            	if (!mMoveCursor.isDynamic()) {
            		String value = mMoveCursor.toStr();
	                if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
	                    setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <prompt> -> movecursor -> "+nls.get("KEY_MP_TFE"));
	                }
            	}
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> movecursor -> "+e.getMessage());
            }
        }
        tmp = (String)attrs.get("xlatehostkeys");
        if (tmp != null) {
        	try {
    			mXlateAid = createEvaluable(tmp, 3);
	    		if (!mXlateAid.isDynamic()) {
	    			String value = mXlateAid.toStr();
	                if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
	                    setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <prompt> -> xlatehostkeys -> "+nls.get("KEY_MP_TFE"));
	                }
            	}
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> xlatehostkeys -> "+e.getMessage());
            }
        }
        tmp = (String)attrs.get("clearfield");
        if (tmp != null) {
        	try {
	            mClear = createEvaluable(tmp, 3);
	            if (!mClear.isDynamic()) {
	            	String value = mClear.toStr();
	                if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
	                    setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <prompt> -> clearfield -> "+nls.get("KEY_MP_TFE"));
	                }
            	}
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> clearfield -> "+e.getMessage());
            }
        } else {
        	mClear = new MacroValueBoolean(false);
        }
        tmp = (String)attrs.get("encrypted");
        if (tmp != null) {
        	try {
            	mEncrypt = createEvaluable(tmp, 3);
            	if (!mEncrypt.isDynamic()) {
            		String value = mEncrypt.toStr();
	                if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
	                    setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <prompt> -> encrypted -> "+nls.get("KEY_MP_TFE"));
	                }
            	}
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> encrypted -> "+e.getMessage());
            }
        } else {
        	mEncrypt = new MacroValueBoolean(false);
        }
        tmp = (String)attrs.get("assigntovar");
        if (tmp == null) {
            mAssToVar = new String("");
        } else {
            mAssToVar = new String(tmp);
            if (!mAssToVar.equals(""))
            {
                // An invalid variable name records an error but leaves mAssToVar set and mVar
                // unresolved, so updateVariable then skips the update.
                if (MacroVariables.isValidName(tmp)) setResponseVar();
                else {
                    setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_NAME")+": <actions> -> <prompt> -> assigntovar");
                }
            }
        }
        tmp = (String)attrs.get("varupdateonly");
        if (tmp != null) {
        	try {
            	mDontSend = createEvaluable(tmp, 3);
            	if (!mDontSend.isDynamic()) {
            		String value = mDontSend.toStr();
	                if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
	                    setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <prompt> -> varupdateonly -> "+nls.get("KEY_MP_TFE"));
	                }
            	}
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> varupdateonly -> "+e.getMessage());
            }
        } else {
            mDontSend = new MacroValueBoolean(false);
        }
        tmp = (String)attrs.get("required");
        if (tmp != null) {
        	try {
            	mRequired = createEvaluable(tmp, 3);
            	if (!mRequired.isDynamic()) {
            		String value = mRequired.toStr();
	                if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
	                    setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <prompt> -> required -> "+nls.get("KEY_MP_TFE"));
	                }
            	}
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> required -> "+e.getMessage());
            }
        } else {
            mRequired = new MacroValueBoolean(false);
        }
        tmp = (String)attrs.get("title");
        if (tmp == null) {
        	mTitle = new MacroValueString("");
        } else {
        	try {
            	mTitle = createEvaluable(tmp, 0);
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> title -> "+e.getMessage());
            }
        }
		tmp = (String)attrs.get("hostid");
		if (tmp == null) {
			mHostid = new MacroValueString("");
		} else {
        	try {
				mHostid = createEvaluable(tmp, 0);
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <prompt> -> hostid -> "+e.getMessage());
            }
		}
        tmp = (String)attrs.get("enablebidiclientoverride");
        if (tmp == null) {
            enableBidiDataTransformation = new MacroValueBoolean(false);
        } else {
            try {
                enableBidiDataTransformation = createEvaluable(tmp, 3);
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <extract> -> enablebidiclientoverride -> "+nls.get("KEY_MP_HOD_TFE"));
            }
        }
        tmp = (String)attrs.get("clientbiditexttype");
        if (tmp == null) {
        	clientBidiTextType = new MacroValueString(clientDefaultBidiTextType);
        } else {
            try {
            	// The text type is checked against the literal attribute, so an expression here is
            	// rejected even when it would evaluate to a valid value.
            	if (validateTextType(tmp)) {
            		clientBidiTextType = new MacroValueString(tmp);
            	} else {
                    setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_BAD_VALUE")+": <actions> -> <extract> -> clientbiditexttype");
            	}
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <extract> -> clientbiditexttype -> "+e.getMessage());
            }
        }
        tmp = (String)attrs.get("clientbiditextorientation");
        if (tmp == null) {
        	clientBidiTextOrientation = new MacroValueString(clientDefaultBidiTextOrientation);
        } else {
            try {
            	if (validateTextOrientation(tmp)) {
            		clientBidiTextOrientation = new MacroValueString(tmp);
                } else {
                    setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_BAD_VALUE")+": <actions> -> <extract> -> clientbiditextorientation");
                }
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <extract> -> clientbiditextorientation -> "+e.getMessage());
            }
        }
        tmp = (String)attrs.get("screenorientation");
        if (tmp == null) {
            screenOrientation = createEvaluable("", 0);
        } else {
            try {
                screenOrientation = createEvaluable(tmp, 0);
                // Loading a screen orientation from XML marks it as set, so later
                // setScreenOrientation calls on this instance are ignored.
                screenOrientationSet = true;
            } catch (VariableException e) {
                setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_INVALID_PARM")+": <actions> -> <extract> -> screenorientation -> "+nls.get("KEY_MP_HOD_TFE"));
            }
        }
        // Parse problems are collected through setError, and the accumulated parse event is
        // returned instead of an exception being thrown.
        return mPE;
    }

    /**
     * Update variable with response data.
     */
    private void updateVariable()
    {
        // The update happens only when a name is set and a variable was resolved.
        if (!mAssToVar.equals("") && mVar != null)
        {
            // Field variables need the presentation space to be updated
            if (mVar.getType() == 4)
                ((MacroValueField) mVar.getVariable()).setPS(mPS);
            // The response is parsed as a value with createValue, and a null mVal is passed
            // through as is.
            mVar.update(MacroExpressionParser.createValue(mVal, 0));
        }
    }

    /**
     * Compare this object to the given object.
     *
     * @param MacroAction object to be compared to this action.
     * @return boolean indicating whether the object is the same or not.
     */
    boolean equals(MacroActionPrompt oa, PrintWriter writer)
    {
       	if (!super.equals(oa, writer)) {
            return false;
        }
        return true;
    }

    /**
     * Associate attributes with evaluable objects.
     */
    public void associateAttributes() {

		// Associate variable names and expressions
        setRow(getRowRaw());
        setColumn(getColumnRaw());
        setLength(getLengthRaw());
        setDescription(getDescriptionRaw());
        setName(getNameRaw());
        setDefault(getDefaultRaw());
        setClearField(isClearFieldRaw());
        setEncrypted(isEncryptedRaw());
        setMoveCursor(isMoveCursorRaw());
        setTranslateHostKeys(isTranslateHostKeysRaw());
        setAssignToVar(getAssignToVar());
        setVariableUpdateOnly(isVariableUpdateOnlyRaw());
        setTitle(getTitleRaw());
        setHostid(getHostidRaw());
    }

    /**
     * Convert the macro attribute expressions to MacroValueString(s).
     */
    public void convertForVariables() {

    	// Convert any expression string(s) to string object(s)
    	if (mName != null) {
    		mName = new MacroValueString(MacroVariables.doConvertForVars(mName.toStr()));
    	}

    	if (mDesc != null) {
    		mDesc = new MacroValueString(MacroVariables.doConvertForVars(mDesc.toStr()));
    	}

    	if (mDef != null) {
    		mDef = new MacroValueString(MacroVariables.doConvertForVars(mDef.toStr()));
    	}

		if (mHostid != null) {
			mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
		}

		if (mTitle != null) {
			mTitle = new MacroValueString(MacroVariables.doConvertForVars(mTitle.toStr()));
		}

        // The screen orientation is converted only when it has been explicitly set.
        if (isScreenOrientationSet()) {
        	screenOrientation = new MacroValueString(MacroVariables.doConvertForVars(screenOrientation.toStr()));
        }
    }

    /**
    * Perform necessary processing to clone this object.  In this case, we
    * will set and return the attributes of this object once we have
    * instantiated another MacroActionPrompt instance.
    * @return java.lang.Object representing a cloned instance of this object.
    */
    public Object clone() {
        MacroActionPrompt na = base_clone();
        // The clone shares this action's variables and smart-variable list instead of copying
        // them.
        na.setVariables(macVars, chainedVars);
        na.smartVars = this.smartVars;
        na.setRow(mRow);
        na.setColumn(mCol);
        na.setLength(mLen);
        na.setDescription(mDesc);
        na.setName(mName);
        na.setDefault(mDef);
        na.setClearField(mClear);
        na.setSkip(mSkip);
        na.setEncrypted(mEncrypt);
        // setValue runs before setPrompts, and setPrompts may then overwrite the value from the
        // prompt list. The clone has no PS yet, so no yen replacement is done here.
        na.setValue(mVal);
        na.setPrompts(mPrompts);
        na.setMoveCursor(mMoveCursor);
        na.setTranslateHostKeys(mXlateAid);
        na.setAssignToVar(mAssToVar);
        na.setVariableUpdateOnly(mDontSend);
        na.setRequired(mRequired);
        na.setTitle(mTitle);
        na.setHostid(mHostid);
        // The bidi settings are copied as evaluated values, not as expressions. Invalid text types
        // and orientations fall back to their defaults through the String setters.
        if (enableBidiDataTransformation != null) {
            na.setEnableBidiDataTransformation(enableBidiDataTransformation.toBoolean());
        }
        if (clientBidiTextType != null) {
            na.setClientBidiTextType(clientBidiTextType.toStr());
        }
        if (clientBidiTextOrientation != null) {
            na.setClientBidiTextOrientation(clientBidiTextOrientation.toStr());
        }
        if (screenOrientation != null) {
            // The clone's one-time orientation flag is consumed here, whatever the value.
            na.setScreenOrientation(screenOrientation.toStr());
        }
        return na;
    }

    /**
    * Perform necessary processing for cloning objects.  The attributes of
    * this object are cloned so that this instance can be used at runtime.
    * @param vars com.ibm.eNetwork.ECL.macrovariable.MacroVariables for the macro.
    * @param cVars java.util.Vector of associated macro variables.
    * @return java.lang.Object representing a cloned instance of this object.
    */
    public Object mClone(MacroVariables vars, Vector cVars) {
        MacroActionPrompt na = base_clone();
        na.setVariables(vars, cVars);
        // The runtime clone collects its own smart variables, which are filled as each evaluable
        // is cloned against the new variable sets.
        na.smartVars = new Vector();
        if (mRow != null) na.setRow((MacroEvaluableIntf)mRow.mClone(vars, cVars, na.smartVars));
        if (mCol != null) na.setColumn((MacroEvaluableIntf)mCol.mClone(vars, cVars, na.smartVars));
        if (mLen != null) na.setLength((MacroEvaluableIntf)mLen.mClone(vars, cVars, na.smartVars));
        if (mDesc != null) na.setDescription((MacroEvaluableIntf)mDesc.mClone(vars, cVars, na.smartVars));
        if (mName != null) na.setName((MacroEvaluableIntf)mName.mClone(vars, cVars, na.smartVars));
        if (mDef != null) na.setDefault((MacroEvaluableIntf)mDef.mClone(vars, cVars, na.smartVars));
        if (mClear != null) na.setClearField((MacroEvaluableIntf)mClear.mClone(vars, cVars, na.smartVars));
        na.setSkip(mSkip);
        if (mEncrypt != null) na.setEncrypted((MacroEvaluableIntf)mEncrypt.mClone(vars, cVars, na.smartVars));
        na.setValue(mVal);
        if (mMoveCursor != null) na.setMoveCursor((MacroEvaluableIntf)mMoveCursor.mClone(vars, cVars, na.smartVars));
        if (mXlateAid != null) na.setTranslateHostKeys((MacroEvaluableIntf)mXlateAid.mClone(vars, cVars, na.smartVars));
        // The variable name is copied directly, and mVar is cloned on the next line, so the target
        // is not looked up again.
        na.mAssToVar = mAssToVar;
        if (mVar != null) na.mVar = (SmartMacroVariable)mVar.mClone(vars, cVars, na.smartVars);
        if (mDontSend != null) na.setVariableUpdateOnly((MacroEvaluableIntf)mDontSend.mClone(vars, cVars, na.smartVars));
        if (mRequired != null) na.setRequired((MacroEvaluableIntf)mRequired.mClone(vars, cVars, na.smartVars));
        if (mTitle != null) na.setTitle((MacroEvaluableIntf)mTitle.mClone(vars, cVars, na.smartVars));
        if (mHostid != null) na.setHostid((MacroEvaluableIntf)mHostid.mClone(vars, cVars, na.smartVars));
        if (enableBidiDataTransformation != null) na.setEnableBidiDataTransformation((MacroEvaluableIntf)enableBidiDataTransformation.mClone(vars, cVars, na.smartVars));
        if (clientBidiTextType != null) na.setClientBidiTextType((MacroEvaluableIntf)clientBidiTextType.mClone(vars, cVars, na.smartVars));
        if (clientBidiTextOrientation != null) na.setClientBidiTextOrientation((MacroEvaluableIntf)clientBidiTextOrientation.mClone(vars, cVars, na.smartVars));
        if (screenOrientation != null) na.setScreenOrientation((MacroEvaluableIntf)screenOrientation.mClone(vars, cVars, na.smartVars));
        return na;
    }

    /**
     * Basic clone method that creates a new instance and copies the base attributes of this instance to it.
     * @return MacroActionPrompt instance with the base attributes of this instance copied.
     */
    private MacroActionPrompt base_clone() {
		// Starting from the no-argument constructor gives every field a default before the callers
		// overwrite it.
		MacroActionPrompt na = new MacroActionPrompt();
		na.setLineNum(mLineNum);
		na.setRuntimeListeners(mRuntimeListeners);
		na.setECLSession(mECLSession);
		na.setOwner(mMacro);
		if (macComments != null) {
			// Comments are cloned so that edits to the copy do not change the original.
			na.setComments((MacroComments)macComments.clone());
		}
    	return na;
    }
}
