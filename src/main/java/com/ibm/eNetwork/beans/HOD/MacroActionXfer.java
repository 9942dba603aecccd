/*
 * Represents one file transfer step of a host-session macro. Each transfer setting is held as an
 * evaluable value, which can be a literal or an expression over macro variables. setAttributes
 * fills these settings from a parsed tag's attributes, and format writes them back as a filexfer
 * tag using their raw text. When the action runs, execute evaluates them, configures a transfer
 * object for the chosen session, and sends or receives one file. The numeric mDirection and the
 * textual direction field are kept side by side, and -9999 in mDirection means the direction must
 * be worked out from the expression at run time. clone shares the evaluable objects with the
 * original, while mClone rebuilds them against a new variable set.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Relies on state inherited from MacroAction, including mMacro, mECLSession, mPS, mHostid, mPE,
 * multiSessionAction, macVars, chainedVars and smartVars, none of which are declared here.
 */
public class MacroActionXfer extends MacroAction implements Serializable {
    /**
     * Numeric direction codes stored in mDirection. execute sends only when the resolved code
     * equals DIRECTION_SEND and takes the receive path for every other value, including the -9999
     * marker when an expression resolves to neither word.
     */
    public static final int DIRECTION_SEND = 1;

    public static final int DIRECTION_RECEIVE = 2;

    /**
     * Transfer object built inside execute for a single run, then disposed and set back to null at
     * the end of that run, so each execution gets a fresh instance bound to that run's session.
     */
    private FTStatusIntf mXfer;

    private ECLSession eclSess;

    /**
     * 1 or 2 when the direction was given as a literal word or code, or -9999 when direction holds
     * an expression that only getDirection can resolve, at run time.
     */
    private int mDirection;

    /**
     * Direction as text or expression. format writes its raw text, and getDirection evaluates it
     * only when mDirection carries the -9999 marker.
     */
    private MacroEvaluableIntf direction;

    /**
     * The settings below are all evaluables. A null optional one is left out of format and is not
     * passed to the transfer object in execute, so the transfer object keeps its own default for
     * it.
     */
    private MacroEvaluableIntf mClear;

    private MacroEvaluableIntf mTimeout;

    private MacroEvaluableIntf mPCCodePage;

    private MacroEvaluableIntf mHostOrient;

    private MacroEvaluableIntf mPCOrient;

    private MacroEvaluableIntf mPCFType;

    private MacroEvaluableIntf mLamAlefExpansion;

    private MacroEvaluableIntf mLamAlefCompression;

    private MacroEvaluableIntf mSymSwap;

    private MacroEvaluableIntf mNumerals;

    private MacroEvaluableIntf mRoundTrip;

    private MacroEvaluableIntf mHostFile;

    private MacroEvaluableIntf mPCFile;

    private MacroEvaluableIntf mOptions;

    /**
     * Starts at 2500 and can be replaced by the session's SESSION_MTU_SIZE property whenever
     * execute runs.
     */
    private MacroEvaluableIntf mMTUSize;

    /**
     * Creates an action with default settings, used as the starting point by the parser and by
     * both clone methods before they overwrite fields.
     */
    public MacroActionXfer() {
        super();
        // Defaults are send, clear true, timeout 10000 and MTU size 2500. format omits clear and
        // timeout while they keep their defaults, and the parser leaves them unchanged when their
        // attributes are absent.
        direction = new MacroValueString("send");
        mDirection = 1;
        mClear = new MacroValueBoolean(true);
        mTimeout = new MacroValueInteger(10000);
        // Only the first element of the listed PC code pages is taken. The enumeration must
        // therefore have at least one entry, or nextElement throws.
        Enumeration tbl = FileTransfer.listPCCodePages(CodePage.getLocaleBasedCodePage(String.valueOf("1")));
        mPCCodePage = new MacroValueString((String) (tbl.nextElement()));
        mHostOrient = null;
        mPCOrient = null;
        mPCFType = null;
        mLamAlefExpansion = null;
        mLamAlefCompression = null;
        mHostFile = null;
        mPCFile = null;
        mOptions = null;
        mSymSwap = null;
        mNumerals = null;
        mRoundTrip = null;
        mMTUSize = new MacroValueInteger(Integer.parseInt("2500"));
        // If a session is already attached, its SESSION_MTU_SIZE text replaces the 2500 default
        // through setMTUSize(String). The value then becomes an evaluable instead of being parsed
        // to an int here.
        if (mECLSession != null) {
            String mtu = mECLSession.getProperties().getProperty("SESSION_MTU_SIZE");
            if (mtu != null)
                setMTUSize(mtu);
        }
        // Marks the action as able to target a session other than the macro's own; format writes
        // the hostid attribute only while this is set.
        multiSessionAction = true;
    }

    /**
     * The shorter constructors pass null for symSwap, numerals and roundTrip and 2500 for the MTU
     * size, then hand everything on to the full form.
     */
    public MacroActionXfer(int direction, String hostFile, String pcFile, String options, boolean clear,
            int timeout, String pcCodePage, String hostOrientation, String pcOrientation,
            String pcFileType, String lamAlefExpansion, String lamAlefCompression) {
        this(direction, hostFile, pcFile, options, clear, timeout, pcCodePage, hostOrientation,
                pcOrientation, pcFileType, lamAlefExpansion, lamAlefCompression, null, null, null,
                Integer.parseInt("2500"));
    }

    /**
     * Same as the form without hostid, but routed through the full hostid constructor so the
     * target session id is bound as well.
     */
    public MacroActionXfer(String hostid, int direction, String hostFile, String pcFile,
            String options, boolean clear, int timeout, String pcCodePage, String hostOrientation,
            String pcOrientation, String pcFileType, String lamAlefExpansion,
            String lamAlefCompression) {
        this(hostid, direction, hostFile, pcFile, options, clear, timeout, pcCodePage, hostOrientation,
                pcOrientation, pcFileType, lamAlefExpansion, lamAlefCompression, null, null, null,
                Integer.parseInt("2500"));
    }

    /**
     * Takes the three extra settings but still defaults the MTU size to 2500 before delegating.
     */
    public MacroActionXfer(int direction, String hostFile, String pcFile, String options,
            boolean clear, int timeout, String pcCodePage, String hostOrientation,
            String pcOrientation, String pcFileType, String lamAlefExpansion,
            String lamAlefCompression, String symSwap, String numerals, String roundTrip) {
        this(direction, hostFile, pcFile, options, clear, timeout, pcCodePage, hostOrientation,
                pcOrientation, pcFileType, lamAlefExpansion, lamAlefCompression, symSwap, numerals,
                roundTrip, Integer.parseInt("2500"));
    }

    public MacroActionXfer(String hostid, int direction, String hostFile, String pcFile,
            String options, boolean clear, int timeout, String pcCodePage, String hostOrientation,
            String pcOrientation, String pcFileType, String lamAlefExpansion,
            String lamAlefCompression, String symSwap, String numerals, String roundTrip) {
        this(hostid, direction, hostFile, pcFile, options, clear, timeout, pcCodePage, hostOrientation,
                pcOrientation, pcFileType, lamAlefExpansion, lamAlefCompression, symSwap, numerals,
                roundTrip, Integer.parseInt("2500"));
    }

    /**
     * Full form. Each text argument goes through createEvaluable, so variable references inside
     * file names or options are resolved only when the action runs. Null optional arguments stay
     * null and later count as unset.
     */
    public MacroActionXfer(int direction, String hostFile, String pcFile, String options,
            boolean clear, int timeout, String pcCodePage, String hostOrientation,
            String pcOrientation, String pcFileType, String lamAlefExpansion,
            String lamAlefCompression, String symSwap, String numerals, String roundTrip,
            int mtuSize) {
        if (hostFile != null)
            mHostFile = createEvaluable(hostFile, 0);
        else
            mHostFile = null;
        if (pcFile != null)
            mPCFile = createEvaluable(pcFile, 0);
        else
            mPCFile = null;
        if (options != null)
            mOptions = createEvaluable(options, 0);
        else
            mOptions = null;
        // Both direction fields come from the one int. dir2String maps 2 to receive and every
        // other code to send, so passing 1 gives mDirection 1 and the text send.
        mDirection = direction;
        this.direction = new MacroValueString(dir2String(direction));
        // clear and timeout are fixed values here, unlike the text settings, which may hold
        // expressions.
        mClear = new MacroValueBoolean(clear);
        mTimeout = new MacroValueInteger(timeout);
        mPCCodePage = createEvaluable(pcCodePage, 0);
        if (hostOrientation != null)
            mHostOrient = createEvaluable(hostOrientation, 0);
        else
            mHostOrient = null;
        if (pcOrientation != null)
            mPCOrient = createEvaluable(pcOrientation, 0);
        else
            mPCOrient = null;
        if (pcFileType != null)
            mPCFType = createEvaluable(pcFileType, 0);
        else
            mPCFType = null;
        if (lamAlefExpansion != null)
            mLamAlefExpansion = createEvaluable(lamAlefExpansion, 0);
        else
            mLamAlefExpansion = null;
        if (lamAlefCompression != null)
            mLamAlefCompression = createEvaluable(lamAlefCompression, 0);
        else
            mLamAlefCompression = null;
        if (symSwap != null)
            mSymSwap = createEvaluable(symSwap, 0);
        else
            mSymSwap = null;
        if (numerals != null)
            mNumerals = createEvaluable(numerals, 0);
        else
            mNumerals = null;
        if (roundTrip != null)
            mRoundTrip = createEvaluable(roundTrip, 0);
        else
            mRoundTrip = null;
        // An mtuSize of -1 means none is given, so this constructor assigns no MTU value of its
        // own.
        if (mtuSize != -1)
            mMTUSize = new MacroValueInteger(mtuSize);
        multiSessionAction = true;
    }

    /**
     * Runs the full constructor first and then binds the session id. A null hostid leaves the
     * inherited mHostid untouched, which execute treats like the macro's own session.
     */
    public MacroActionXfer(String hostid, int direction, String hostFile, String pcFile,
            String options, boolean clear, int timeout, String pcCodePage, String hostOrientation,
            String pcOrientation, String pcFileType, String lamAlefExpansion,
            String lamAlefCompression, String symSwap, String numerals, String roundTrip,
            int mtuSize) {
        this(direction, hostFile, pcFile, options, clear, timeout, pcCodePage, hostOrientation,
                pcOrientation, pcFileType, lamAlefExpansion, lamAlefCompression, symSwap, numerals,
                roundTrip, mtuSize);
        if (hostid != null)
            mHostid = createEvaluable(hostid, 0);
    }

    /**
     * Builds the tag from raw, unevaluated text so that expressions are written back exactly as
     * stored. For example, a send from PC file B to host file A with no options and all other
     * defaults produces only the direction, hostfile, pcfile, an empty options, pccodepage and
     * mtusize attributes.
     */
    @Override
    public String format(int index, boolean escapeTag) {
        String rc = "<filexfer ";
        String dir = direction.toRawString();
        rc = rc + "direction=\"" + dir + "\" ";
        // Unset file names and options are written as empty attribute values rather than being
        // left out.
        String hostFile = "";
        String pcFile = "";
        String options = "";
        if (mHostFile != null)
            hostFile = mHostFile.toRawString();
        if (mPCFile != null)
            pcFile = mPCFile.toRawString();
        if (mOptions != null)
            options = mOptions.toRawString();
        // hostfile and pcfile pass through escapeChars, while options is written exactly as
        // stored.
        rc = rc + "hostfile=\"" + escapeChars(hostFile) + "\" pcfile=\"" + escapeChars(pcFile)
                + "\" options=\"" + options + "\" ";
        // Clear is left out when it reads "true" and timeout when it reads "10000", unless
        // escapeTag forces them out; the parser keeps these defaults when the attribute is missing.
        if (!mClear.toRawString().equalsIgnoreCase("true") || escapeTag)
            rc = rc + "clear=\"" + mClear.toRawString() + "\" ";
        if (!mTimeout.toRawString().equals("10000") || escapeTag)
            rc = rc + "timeout=\"" + mTimeout.toRawString() + "\" ";
        // pccodepage is written unconditionally, because every constructor and setAttributes give
        // mPCCodePage a value.
        rc = rc + "pccodepage=\"" + mPCCodePage.toRawString() + "\" ";
        // These optional settings appear only when they are set and their raw text is not empty,
        // so an empty value read back leaves the attribute absent.
        if (mHostOrient != null && !mHostOrient.toRawString().equals(""))
            rc = rc + "hostorientation=\"" + mHostOrient.toRawString() + "\" ";
        if (mPCOrient != null && !mPCOrient.toRawString().equals(""))
            rc = rc + "pcorientation=\"" + mPCOrient.toRawString() + "\" ";
        if (mPCFType != null && !mPCFType.toRawString().equals(""))
            rc = rc + "pcfiletype=\"" + mPCFType.toRawString() + "\" ";
        if (mLamAlefExpansion != null && !mLamAlefExpansion.toRawString().equals(""))
            rc = rc + "lamalefexpansion=\"" + mLamAlefExpansion.toRawString() + "\" ";
        if (mLamAlefCompression != null && !mLamAlefCompression.toRawString().equals(""))
            rc = rc + "lamalefcompression=\"" + mLamAlefCompression.toRawString() + "\" ";
        if (mSymSwap != null && !mSymSwap.toRawString().equals(""))
            rc = rc + "symswap=\"" + mSymSwap.toRawString() + "\" ";
        if (mNumerals != null && !mNumerals.toRawString().equals(""))
            rc = rc + "numerals=\"" + mNumerals.toRawString() + "\" ";
        if (mRoundTrip != null && !mRoundTrip.toRawString().equals(""))
            rc = rc + "roundtrip=\"" + mRoundTrip.toRawString() + "\" ";
        // mtusize is written whenever its raw text is non-empty, including the default 2500.
        if (!mMTUSize.toRawString().equals(""))
            rc = rc + "mtusize=\"" + mMTUSize.toRawString() + "\" ";
        // hostid is tested on its evaluated value but written in raw form, and only for
        // multi-session actions. An empty id is left out, which matches how setAttributes defaults
        // a missing hostid to an empty string.
        if (multiSessionAction && mHostid != null && mHostid.toStr().length() != 0)
            rc = rc + "hostid=\"" + mHostid.toRawString() + "\" ";
        rc += " />";
        return rc;
    }

    /**
     * Runs the transfer. It resolves the target session, evaluates every setting at this moment,
     * pushes the values into a newly built transfer object, starts the send or receive, and
     * disposes of the object afterwards.
     */
    @Override
    public void execute() {
        try {

            // A missing or blank hostid selects the macro's own session through ORIGINAL_HOSTID;
            // otherwise the evaluated id chooses the session.
            String eclSessId = null;
            if (mHostid == null || mHostid.toStr().trim().equals(""))
                eclSessId = mMacro.ORIGINAL_HOSTID;
            else
                eclSessId = mHostid.toStr();
            // The session is looked up again on every run, so the action follows whichever live
            // session currently carries that id.
            mECLSession = ActiveSessionManager.getActiveSession(eclSessId);
            // When no such session exists, the macro is stopped and an error event is raised. The
            // method then returns before any transfer object is created.
            if (mECLSession == null) {
                String err = "";
                mMacro.stop();
                err = mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", eclSessId,
                        mMacro.nls.get("KEY_MACGUI_CHC_NEW_XFER_NAME"));
                mMacro.fireErrorEvent(err, 10, 8);
                return;
            }

            // mPS is refreshed from the chosen session for this run.
            mPS = mECLSession.GetPS();

            // A SESSION_MTU_SIZE property overwrites mMTUSize on the action itself, not just for
            // this run. The session's value therefore also shows in later getMTUSizeRaw and format
            // output.
            String mtuSize = mECLSession.getProperties().getProperty("SESSION_MTU_SIZE");
            if (mtuSize != null)
                setMTUSize(mtuSize);
            // All settings are evaluated here, so variables take the values they hold at this step
            // of the macro. Unset settings stay null.
            int direction = getDirection();
            boolean clear = mClear.toBoolean();
            int timeout = mTimeout.toInteger();
            int mtu = mMTUSize.toInteger();
            String pcCodePage = null;
            if (mPCCodePage != null)
                pcCodePage = mPCCodePage.toStr();
            String hostOrient = null;
            if (mHostOrient != null)
                hostOrient = mHostOrient.toStr();
            String pcOrient = null;
            if (mPCOrient != null)
                pcOrient = mPCOrient.toStr();
            String pcFType = null;
            if (mPCFType != null)
                pcFType = mPCFType.toStr();
            String lamAlefExp = null;
            if (mLamAlefExpansion != null)
                lamAlefExp = mLamAlefExpansion.toStr();
            String lamAlefComp = null;
            if (mLamAlefCompression != null)
                lamAlefComp = mLamAlefCompression.toStr();
            String symSwap = null;
            if (mSymSwap != null)
                symSwap = mSymSwap.toStr();
            String numerals = null;
            if (mNumerals != null)
                numerals = mNumerals.toStr();
            String roundTrip = null;
            if (mRoundTrip != null)
                roundTrip = mRoundTrip.toStr();
            String hostFile = null;
            if (mHostFile != null)
                hostFile = mHostFile.toStr();
            String pcFile = null;
            if (mPCFile != null)
                pcFile = mPCFile.toStr();
            String options = null;
            if (mOptions != null)
                options = mOptions.toStr();
            // The transfer class is instantiated reflectively by name, passing the session to its
            // one-argument ECLSession constructor.
            if (mXfer == null) {
                mXfer = (FTStatusIntf) BeanUtil.createInstance(
                        "com.ibm.eNetwork.beans.HOD.ft.FileTransferStatus", new Object[] { mECLSession },
                        new Class[] {
                                com.ibm.eNetwork.ECL.ECLSession.class
                        });
            }
            // Timeout, code page, clear and MTU size are always passed on. The optional settings
            // below are passed only when they are non-empty.
            mXfer.setTimeout(timeout);
            mXfer.setPCCodePage(pcCodePage);
            mXfer.setClear(clear);
            mXfer.setMTUSize(mtu);
            if (hostOrient != null && !hostOrient.equals(""))
                mXfer.setHostFileOrientation(hostOrient);
            if (pcOrient != null && !pcOrient.equals(""))
                mXfer.setPCFileOrientation(pcOrient);
            if (pcFType != null && !pcFType.equals(""))
                mXfer.setPCFileType(pcFType);
            if (lamAlefExp != null && !lamAlefExp.equals(""))
                mXfer.setLam_AlefExpansion(lamAlefExp);
            if (lamAlefComp != null && !lamAlefComp.equals(""))
                mXfer.setLam_AlefCompression(lamAlefComp);
            if (symSwap != null && !symSwap.equals(""))
                mXfer.setSym_Swap(symSwap);
            if (numerals != null && !numerals.equals(""))
                mXfer.setNumerals(numerals);
            if (roundTrip != null && !roundTrip.equals(""))
                mXfer.setRound_Trip(roundTrip);
            // Argument order depends on direction: sendFile takes the PC file first, while
            // receiveFile takes the host file first. Any code other than DIRECTION_SEND, including
            // -9999, takes the receive branch.
            if (direction == DIRECTION_SEND)
                mXfer.sendFile(pcFile, hostFile, options);
            else
                mXfer.receiveFile(hostFile, pcFile, options);
        } catch (ECLErr eclErr) {
            // A transfer ECLErr is logged with the internal-error text, and the macro state is set
            // to 2.
            mMacro.logExceptionEntry("MacroActionXfer.execute(): "
                    + mMacro.nls.get("KEY_M_INTERAL_ERR"), eclErr, (byte) 8);
            mMacro.setState(2);
        }
        // Runs after a finished transfer or a handled ECLErr. It disposes of the transfer object
        // and clears mXfer so the next execution builds a new one.
        if (mXfer != null) {
            mXfer.dispose();
            mXfer = null;
        }
    }

    @Override
    public void halt() {
    }

    /**
     * Sets both direction fields. The text comes from dir2String, so any code other than 2 is
     * written as send while mDirection keeps exactly the code given.
     */
    public void setDirection(int direction) {
        mDirection = direction;
        this.direction = new MacroValueString(dir2String(mDirection));
    }

    /**
     * The literal words, matched in any case, are stored in lower case together with their code.
     * Any other text becomes an expression, and mDirection gets the -9999 marker so getDirection
     * resolves it later; for example, a variable reference would be stored this way.
     */
    public void setDirection(String direction) {
        if (direction.equalsIgnoreCase("send")) {
            this.direction = new MacroValueString("send");
            mDirection = DIRECTION_SEND;
        } else if (direction.equalsIgnoreCase("receive")) {
            this.direction = new MacroValueString("receive");
            mDirection = DIRECTION_RECEIVE;
        } else {
            this.direction = createEvaluable(direction, 0);
            mDirection = -9999;
        }
    }

    /**
     * Replaces only the text form and leaves mDirection unchanged. clone relies on this by calling
     * setDirection(int) first and then this overload, so a -9999 marker survives the copy.
     */
    public void setDirection(MacroEvaluableIntf direction) {
        this.direction = direction;
    }

    /**
     * Resolves the marker by evaluating the expression and comparing it without regard to case; an
     * expression that yields RECEIVE gives 2. If the value is neither word, -9999 is returned as
     * is.
     */
    public int getDirection() {
        int dir = mDirection;
        if (dir == -9999) {
            String dirstring = direction.toStr();
            if (dirstring.equalsIgnoreCase("receive"))
                dir = DIRECTION_RECEIVE;
            else if (dirstring.equalsIgnoreCase("send"))
                dir = DIRECTION_SEND;
        }
        return dir;
    }

    /**
     * Raw text of the direction, used by format and by associateAttributes.
     */
    public String getDirectionRaw() {
        return direction.toRawString();
    }

    /**
     * clear can be set three ways: as a fixed boolean, as a ready evaluable stored by reference,
     * or as text parsed by createEvaluable with kind 3, the kind setAttributes also uses for
     * clear.
     */
    public void setClear(boolean clear) {
        mClear = new MacroValueBoolean(clear);
    }

    /**
     * Stores the given evaluable itself, so the caller and this action share one object.
     */
    public void setClear(MacroEvaluableIntf clear) {
        mClear = clear;
    }

    public void setClear(String clear) {
        mClear = createEvaluable(clear, 3);
    }

    /**
     * Evaluated on every call, so an expression-based value reflects the variables as they stand
     * at call time.
     */
    public boolean getClear() {
        return mClear.toBoolean();
    }

    public String getClearRaw() {
        return mClear.toRawString();
    }

    public void setTimeout(int timeout) {
        mTimeout = new MacroValueInteger(timeout);
    }

    public void setTimeout(MacroEvaluableIntf timeout) {
        mTimeout = timeout;
    }

    /**
     * Parsed with createEvaluable kind 1, the kind setAttributes also uses for timeout and MTU
     * size.
     */
    public void setTimeout(String timeout) {
        mTimeout = createEvaluable(timeout, 1);
    }

    public int getTimeout() {
        // Evaluated on every call; a non-numeric fixed value makes toInteger fail, which
        // setAttributes checks for at parse time.
        return mTimeout.toInteger();
    }

    public String getTimeoutRaw() {
        return mTimeout.toRawString();
    }

    /**
     * Fixed MTU value, replaced again by the session's SESSION_MTU_SIZE property whenever execute
     * finds one.
     */
    public void setMTUSize(int mtu) {
        mMTUSize = new MacroValueInteger(mtu);
    }

    public void setMTUSize(MacroEvaluableIntf mtu) {
        mMTUSize = mtu;
    }

    /**
     * Also used by the default constructor and by execute to turn the session's SESSION_MTU_SIZE
     * property text into an evaluable.
     */
    public void setMTUSize(String mtu) {
        mMTUSize = createEvaluable(mtu, 1);
    }

    /**
     * Evaluated when execute runs, after any session property has already replaced the stored
     * value.
     */
    public int getMTUSize() {
        return mMTUSize.toInteger();
    }

    public String getMTUSizeRaw() {
        return mMTUSize.toRawString();
    }

    /**
     * Each text setter from here on parses its argument with createEvaluable kind 0 and replaces
     * any earlier value.
     */
    public void setHostFile(String hostFile) {
        mHostFile = createEvaluable(hostFile, 0);
    }

    public void setHostFile(MacroEvaluableIntf hostFile) {
        mHostFile = hostFile;
    }

    /**
     * The evaluated getters return null for an unset setting, while the matching Raw getters
     * return an empty string instead; format and associateAttributes use the Raw form.
     */
    public String getHostFile() {
        String hostFileV = null;
        if (mHostFile != null)
            hostFileV = mHostFile.toStr();
        return hostFileV;
    }

    /**
     * Returns the text as stored, with variable references left in place, or an empty string when
     * unset.
     */
    public String getHostFileRaw() {
        String hostFileV = "";
        if (mHostFile != null)
            hostFileV = mHostFile.toRawString();
        return hostFileV;
    }

    /**
     * pcFile follows the same pattern as hostFile: text is parsed, and an evaluable is stored by
     * reference.
     */
    public void setPCFile(String pcFile) {
        mPCFile = createEvaluable(pcFile, 0);
    }

    public void setPCFile(MacroEvaluableIntf pcFile) {
        mPCFile = pcFile;
    }

    public String getPCFile() {
        String pcFileV = null;
        if (mPCFile != null)
            pcFileV = mPCFile.toStr();
        return pcFileV;
    }

    public String getPCFileRaw() {
        String pcFileV = "";
        if (mPCFile != null)
            pcFileV = mPCFile.toRawString();
        return pcFileV;
    }

    /**
     * Also called with an empty string by setAttributes when the options attribute is absent.
     */
    public void setOptions(String options) {
        mOptions = createEvaluable(options, 0);
    }

    public void setOptions(MacroEvaluableIntf options) {
        mOptions = options;
    }

    public String getOptions() {
        String optionsV = null;
        if (mOptions != null)
            optionsV = mOptions.toStr();
        return optionsV;
    }

    public String getOptionsRaw() {
        String optionsV = "";
        if (mOptions != null)
            optionsV = mOptions.toRawString();
        return optionsV;
    }

    /**
     * Code page text passed to the transfer object in execute after evaluation.
     */
    public void setPCCodePage(String codePage) {
        mPCCodePage = createEvaluable(codePage, 0);
    }

    public void setPCCodePage(MacroEvaluableIntf codePage) {
        mPCCodePage = codePage;
    }

    /**
     * Returns null only if mPCCodePage was set to null through the evaluable setter, since every
     * constructor assigns it.
     */
    public String getPCCodePage() {
        String pcCP = null;
        if (mPCCodePage != null)
            pcCP = mPCCodePage.toStr();
        return pcCP;
    }

    public String getPCCodePageRaw() {
        String pcCP = "";
        if (mPCCodePage != null)
            pcCP = mPCCodePage.toRawString();
        return pcCP;
    }

    /**
     * Orientation, file type and the following settings are optional. They reach the transfer
     * object only when set and non-empty at run time.
     */
    public void setHostOrientation(String hostOrientation) {
        mHostOrient = createEvaluable(hostOrientation, 0);
    }

    public void setHostOrientation(MacroEvaluableIntf hostOrientation) {
        mHostOrient = hostOrientation;
    }

    public String getHostOrientation() {
        String hostOrientation = null;
        if (mHostOrient != null)
            hostOrientation = mHostOrient.toStr();
        return hostOrientation;
    }

    public String getHostOrientationRaw() {
        String hostOrientation = "";
        if (mHostOrient != null)
            hostOrientation = mHostOrient.toRawString();
        return hostOrientation;
    }

    public void setPCOrientation(String pcOrientation) {
        mPCOrient = createEvaluable(pcOrientation, 0);
    }

    public void setPCOrientation(MacroEvaluableIntf pcOrientation) {
        mPCOrient = pcOrientation;
    }

    public String getPCOrientation() {
        String pcOrientation = null;
        if (mPCOrient != null)
            pcOrientation = mPCOrient.toStr();
        return pcOrientation;
    }

    public String getPCOrientationRaw() {
        String pcOrientation = "";
        if (mPCOrient != null)
            pcOrientation = mPCOrient.toRawString();
        return pcOrientation;
    }

    /**
     * File type for the PC side, handled exactly like the other optional settings.
     */
    public void setPCFileType(String pcFType) {
        mPCFType = createEvaluable(pcFType, 0);
    }

    public void setPCFileType(MacroEvaluableIntf pcFType) {
        mPCFType = pcFType;
    }

    public String getPCFileType() {
        String pcFType = null;
        if (mPCFType != null)
            pcFType = mPCFType.toStr();
        return pcFType;
    }

    public String getPCFileTypeRaw() {
        String pcFType = "";
        if (mPCFType != null)
            pcFType = mPCFType.toRawString();
        return pcFType;
    }

    /**
     * The two Lam-Alef settings, symmetric swap, numerals and round trip all follow the same
     * pattern: text is parsed with kind 0, evaluables are stored by reference, and reads return
     * null or empty text when unset.
     */
    public void setLam_AlefExpansion(String lamAlefExpansion) {
        mLamAlefExpansion = createEvaluable(lamAlefExpansion, 0);
    }

    public void setLam_AlefExpansion(MacroEvaluableIntf lamAlefExpansion) {
        mLamAlefExpansion = lamAlefExpansion;
    }

    public String getLam_AlefExpansion() {
        String lamAlefExpansion = null;
        if (mLamAlefExpansion != null)
            lamAlefExpansion = mLamAlefExpansion.toStr();
        return lamAlefExpansion;
    }

    public String getLam_AlefExpansionRaw() {
        String lamAlefExpansion = "";
        if (mLamAlefExpansion != null)
            lamAlefExpansion = mLamAlefExpansion.toRawString();
        return lamAlefExpansion;
    }

    public void setLam_AlefCompression(String lamAlefCompression) {
        mLamAlefCompression = createEvaluable(lamAlefCompression, 0);
    }

    public void setLam_AlefCompression(MacroEvaluableIntf lamAlefCompression) {
        mLamAlefCompression = lamAlefCompression;
    }

    public String getLam_AlefCompression() {
        String lamAlefCompression = null;
        if (mLamAlefCompression != null)
            lamAlefCompression = mLamAlefCompression.toStr();
        return lamAlefCompression;
    }

    public String getLam_AlefCompressionRaw() {
        String lamAlefCompression = "";
        if (mLamAlefCompression != null)
            lamAlefCompression = mLamAlefCompression.toRawString();
        return lamAlefCompression;
    }

    public void setSym_Swap(String symSwap) {
        mSymSwap = createEvaluable(symSwap, 0);
    }

    public void setSym_Swap(MacroEvaluableIntf symSwap) {
        mSymSwap = symSwap;
    }

    public String getSym_Swap() {
        String symSwap = null;
        if (mSymSwap != null)
            symSwap = mSymSwap.toStr();
        return symSwap;
    }

    public String getSym_SwapRaw() {
        String symSwap = "";
        if (mSymSwap != null)
            symSwap = mSymSwap.toRawString();
        return symSwap;
    }

    public void setNumerals(String numerals) {
        mNumerals = createEvaluable(numerals, 0);
    }

    public void setNumerals(MacroEvaluableIntf numerals) {
        mNumerals = numerals;
    }

    public String getNumerals() {
        String numerals = null;
        if (mNumerals != null)
            numerals = mNumerals.toStr();
        return numerals;
    }

    public String getNumeralsRaw() {
        String numerals = "";
        if (mNumerals != null)
            numerals = mNumerals.toRawString();
        return numerals;
    }

    public void setRound_Trip(String roundTrip) {
        mRoundTrip = createEvaluable(roundTrip, 0);
    }

    public void setRound_Trip(MacroEvaluableIntf roundTrip) {
        mRoundTrip = roundTrip;
    }

    public String getRound_Trip() {
        String roundTrip = null;
        if (mRoundTrip != null)
            roundTrip = mRoundTrip.toStr();
        return roundTrip;
    }

    public String getRound_TripRaw() {
        String roundTrip = "";
        if (mRoundTrip != null)
            roundTrip = mRoundTrip.toRawString();
        return roundTrip;
    }

    /**
     * Only code 2 gives receive; every other code, including -9999, gives send.
     */
    private static String dir2String(int dir) {
        String dirstr = "send";
        if (dir == DIRECTION_RECEIVE)
            dirstr = "receive";
        return dirstr;
    }

    private static int string2Dir(String dirstr) {
        int dir = DIRECTION_SEND;
        if (dirstr.equalsIgnoreCase("receive"))
            dir = DIRECTION_RECEIVE;
        return dir;
    }

    /**
     * Reads tag attributes by their lower-case names. Problems are recorded through setError and
     * parsing continues with the next attribute, so one call can record several errors; the
     * inherited mPE is returned. An attribute missing from the table keeps the value the default
     * constructor gave it, unless a default is applied below.
     */
    @Override
    public MacroParseEvent setAttributes(Hashtable hTable) throws MacroException {
        String s = (String) hTable.get("direction");
        if (s != null) {
            // The literal words, in any case, are stored in lower case with their fixed codes, as
            // in setDirection(String).
            if (s.equalsIgnoreCase("send")) {
                direction = new MacroValueString("send");
                mDirection = DIRECTION_SEND;
            } else if (s.equalsIgnoreCase("receive")) {
                direction = new MacroValueString("receive");
                mDirection = DIRECTION_RECEIVE;
            } else {
                // Other text is parsed as an expression. When it is not dynamic its value is
                // checked now, so a fixed word other than send or receive is an error. Dynamic
                // values are checked only by getDirection at run time.
                try {
                    direction = createEvaluable(s, 0);
                    if (!direction.isDynamic()) {
                        String test = direction.toStr();
                        if (!test.equalsIgnoreCase("send") && !test.equalsIgnoreCase("receive")) {
                            setError(nls.get("KEY_ERROR")
                                            + " -- "
                                            + nls.get("KEY_INVALID_PARM")
                                            + ": <actions> -> <xfer> -> direction -> "
                                            + mMacro.nls.get("KEY_MP_XFER_DIR_INV"));
                        }
                    }
                } catch (VariableException vExc) {
                    setError(nls.get("KEY_ERROR")
                                    + " -- "
                                    + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                    + ": <actions> -> <xfer> -> direction -> "
                                    + vExc.getMessage());
                }
                // The marker is set even after an error, so execute still resolves the direction
                // through getDirection.
                mDirection = -9999;
            }
        } else
            setError(nls.get("KEY_ERROR")
                            + " -- "
                            + nls.get("KEY_INVALID_PARM")
                            + ": <actions> -> <xfer> -> "
                            + mMacro.nls.get("KEY_MP_XFER_DIR_NEED"));
        // clear is optional. A fixed value must read true or false in any case; for example, "yes"
        // is reported as invalid.
        s = (String) hTable.get("clear");
        if (s != null) {
            try {
                mClear = createEvaluable(s, 3);
                if (!mClear.isDynamic()) {
                    String test = mClear.toStr();
                    if (!test.equalsIgnoreCase("true") && !test.equalsIgnoreCase("false")) {
                        setError(nls.get("KEY_ERROR")
                                        + " -- "
                                        + nls.get("KEY_INVALID_PARM")
                                        + ": <actions> -> <xfer> -> clear -> "
                                        + mMacro.nls.get("KEY_MP_XFER_CLEAR_INV"));
                    }
                }
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> clear -> "
                                + vExc.getMessage());
            }
        }
        // For timeout and mtusize, a fixed value must parse as an integer, which is detected as a
        // NumberFormatException from toInteger. Dynamic values are not checked until they are
        // evaluated.
        s = (String) hTable.get("timeout");
        if (s != null) {
            try {
                mTimeout = createEvaluable(s, 1);
                if (!mTimeout.isDynamic()) {
                    try {
                        mTimeout.toInteger();
                    } catch (NumberFormatException nfe) {
                        setError(nls.get("KEY_ERROR")
                                        + " -- "
                                        + nls.get("KEY_INVALID_PARM")
                                        + ": <actions> -> <xfer> -> timeout -> "
                                        + mMacro.nls.get("KEY_MP_XFER_TIMEOUT_INV"));
                    }
                }
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> timeout -> "
                                + vExc.getMessage());
            }
        }
        s = (String) hTable.get("mtusize");
        if (s != null) {
            try {
                mMTUSize = createEvaluable(s, 1);
                if (!mMTUSize.isDynamic()) {
                    try {
                        mMTUSize.toInteger();
                    } catch (NumberFormatException nfe) {
                        setError(nls.get("KEY_ERROR")
                                        + " -- "
                                        + nls.get("KEY_INVALID_PARM")
                                        + ": <actions> -> <xfer> -> mtusize -> "
                                        + mMacro.nls.get("KEY_MP_HOD_NFE"));
                    }
                }
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> mtusize -> "
                                + vExc.getMessage());
            }
        }
        // hostfile and pcfile are required. A missing one is recorded as an error and the field
        // keeps its earlier value.
        s = (String) hTable.get("hostfile");
        if (s == null)
            setError(nls.get("KEY_ERROR")
                            + " -- "
                            + nls.get("KEY_INVALID_PARM")
                            + ": <actions> -> <xfer> -> "
                            + mMacro.nls.get("KEY_MP_XFER_HOSTF_NEED"));
        else {
            try {
                mHostFile = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> hostfile -> "
                                + vExc.getMessage());
            }
        }
        s = (String) hTable.get("pcfile");
        if (s == null)
            setError(nls.get("KEY_ERROR")
                            + " -- "
                            + nls.get("KEY_INVALID_PARM")
                            + ": <actions> -> <xfer> -> "
                            + mMacro.nls.get("KEY_MP_XFER_PCF_NEED"));
        else {
            try {
                mPCFile = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> pcfile -> "
                                + vExc.getMessage());
            }
        }
        // A missing options attribute becomes an empty evaluable rather than null, so getOptions
        // returns an empty string and format writes options as empty.
        s = (String) hTable.get("options");
        if (s == null) {
            setOptions("");
        } else {
            try {
                mOptions = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> options -> "
                                + vExc.getMessage());
            }
        }
        // A missing code page falls back to the same first locale-based entry the default
        // constructor chooses.
        s = (String) hTable.get("pccodepage");
        if (s == null) {
            Enumeration tbl = FileTransfer.listPCCodePages(CodePage.getLocaleBasedCodePage(String
                    .valueOf("1")));
            mPCCodePage = new MacroValueString((String) (tbl.nextElement()));
        } else {
            try {
                mPCCodePage = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> pccodepage -> "
                                + vExc.getMessage());
            }
        }
        // The remaining attributes are optional and leave their fields unchanged when absent.
        s = (String) hTable.get("hostorientation");
        if (s != null) {
            try {
                mHostOrient = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> hostorientation -> "
                                + vExc.getMessage());
            }
        }
        s = (String) hTable.get("pcorientation");
        if (s != null) {
            try {
                mPCOrient = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> pcorientation -> "
                                + vExc.getMessage());
            }
        }
        s = (String) hTable.get("pcfiletype");
        if (s != null) {
            try {
                mPCFType = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> pcfiletype -> "
                                + vExc.getMessage());
            }
        }
        s = (String) hTable.get("lamalefexpansion");
        if (s != null) {
            try {
                mLamAlefExpansion = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> lamalefexpansion -> "
                                + vExc.getMessage());
            }
        }
        s = (String) hTable.get("lamalefcompression");
        if (s != null) {
            try {
                mLamAlefCompression = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> lamalefcompression -> "
                                + vExc.getMessage());
            }
        }
        s = (String) hTable.get("symswap");
        if (s != null) {
            try {
                mSymSwap = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> symswap -> "
                                + vExc.getMessage());
            }
        }
        s = (String) hTable.get("numerals");
        if (s != null) {
            try {
                mNumerals = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> numerals -> "
                                + vExc.getMessage());
            }
        }
        s = (String) hTable.get("roundtrip");
        if (s != null) {
            try {
                mRoundTrip = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> roundtrip -> "
                                + vExc.getMessage());
            }
        }
        // A missing hostid becomes an empty string, which execute treats as the macro's own
        // session and format leaves out.
        s = (String) hTable.get("hostid");
        if (s == null)
            mHostid = new MacroValueString("");
        else {
            try {
                mHostid = createEvaluable(s, 0);
            } catch (VariableException vExc) {
                setError(nls.get("KEY_ERROR")
                                + " -- "
                                + nls.get("MACRO_VAR_INVALID_EXPRESSION")
                                + ": <actions> -> <xfer> -> hostid -> "
                                + vExc.getMessage());
            }
        }
        return mPE;
    }

    /**
     * Rebuilds each setting from its raw text through the String setters, running createEvaluable
     * again against the current variables. Unset optional settings come back as evaluables of an
     * empty string, which format and execute treat like absent ones. Because direction goes
     * through setDirection(String), mDirection is recomputed from the text.
     */
    @Override
    public void associateAttributes() {
        setTimeout(getTimeoutRaw());
        setClear(getClearRaw());
        setPCCodePage(getPCCodePageRaw());
        setDirection(getDirectionRaw());
        setPCFile(getPCFileRaw());
        setPCOrientation(getPCOrientationRaw());
        setPCFileType(getPCFileTypeRaw());
        setHostOrientation(getHostOrientationRaw());
        setOptions(getOptionsRaw());
        setHostFile(getHostFileRaw());
        setLam_AlefExpansion(getLam_AlefExpansionRaw());
        setLam_AlefCompression(getLam_AlefCompressionRaw());
        setSym_Swap(getSym_SwapRaw());
        setNumerals(getNumeralsRaw());
        setRound_Trip(getRound_TripRaw());
        setHostid(getHostidRaw());
    }

    /**
     * Evaluates each text setting once and stores the result of doConvertForVars on that value as
     * a plain MacroValueString, so later reads no longer go through the original expression.
     * Timeout, clear, MTU size and direction are left unchanged.
     */
    @Override
    public void convertForVariables() {
        if (mPCFile != null)
            mPCFile = new MacroValueString(MacroVariables.doConvertForVars(mPCFile.toStr()));
        if (mHostFile != null)
            mHostFile = new MacroValueString(MacroVariables.doConvertForVars(mHostFile.toStr()));
        if (mOptions != null)
            mOptions = new MacroValueString(MacroVariables.doConvertForVars(mOptions.toStr()));
        if (mPCCodePage != null)
            mPCCodePage = new MacroValueString(MacroVariables.doConvertForVars(mPCCodePage.toStr()));
        if (mHostOrient != null)
            mHostOrient = new MacroValueString(MacroVariables.doConvertForVars(mHostOrient.toStr()));
        if (mPCOrient != null)
            mPCOrient = new MacroValueString(MacroVariables.doConvertForVars(mPCOrient.toStr()));
        if (mPCFType != null)
            mPCFType = new MacroValueString(MacroVariables.doConvertForVars(mPCFType.toStr()));
        if (mLamAlefExpansion != null)
            mLamAlefExpansion = new MacroValueString(MacroVariables.doConvertForVars(mLamAlefExpansion
                    .toStr()));
        if (mLamAlefCompression != null)
            mLamAlefCompression = new MacroValueString(MacroVariables.doConvertForVars(mLamAlefCompression
                    .toStr()));
        if (mSymSwap != null)
            mSymSwap = new MacroValueString(MacroVariables.doConvertForVars(mSymSwap.toStr()));
        if (mNumerals != null)
            mNumerals = new MacroValueString(MacroVariables.doConvertForVars(mNumerals.toStr()));
        if (mRoundTrip != null)
            mRoundTrip = new MacroValueString(MacroVariables.doConvertForVars(mRoundTrip.toStr()));
        if (mHostid != null)
            mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
    }

    /**
     * Starts from the default constructor and then copies each setting through the evaluable
     * setters, which store references. The copy therefore shares evaluable objects, variable sets
     * and the smartVars list with this action, while only the comments are cloned.
     */
    @Override
    public Object clone() {
        MacroActionXfer xferAction = new MacroActionXfer();
        xferAction.setVariables(macVars, chainedVars);
        if (macComments != null)
            xferAction.setComments((MacroComments) macComments.clone());
        xferAction.smartVars = smartVars;
        xferAction.setTimeout(mTimeout);
        xferAction.setClear(mClear);
        xferAction.setPCCodePage(mPCCodePage);
        // The order matters: setDirection(int) sets the code and a placeholder text, then
        // setDirection(MacroEvaluableIntf) restores the original expression without touching the
        // code, which keeps a -9999 marker intact.
        xferAction.setDirection(mDirection);
        xferAction.setDirection(direction);
        xferAction.setPCFile(mPCFile);
        xferAction.setPCOrientation(mPCOrient);
        xferAction.setPCFileType(mPCFType);
        xferAction.setHostOrientation(mHostOrient);
        xferAction.setOptions(mOptions);
        xferAction.setHostFile(mHostFile);
        xferAction.setLam_AlefExpansion(mLamAlefExpansion);
        xferAction.setLam_AlefCompression(mLamAlefCompression);
        xferAction.setSym_Swap(mSymSwap);
        xferAction.setNumerals(mNumerals);
        xferAction.setRound_Trip(mRoundTrip);
        xferAction.setMTUSize(mMTUSize);
        xferAction.setHostid(mHostid);
        return xferAction;
    }

    /**
     * Produces a deep copy bound to another variable set. Each non-null evaluable is cloned with
     * mClone against newVars and newChainedVars, and all of them register in one fresh smartVars
     * vector owned by the copy.
     */
    @Override
    public Object mClone(MacroVariables newVars, Vector newChainedVars) {
        MacroActionXfer xferAction = new MacroActionXfer();

        xferAction.setVariables(newVars, newChainedVars);

        if (macComments != null)
            xferAction.setComments((MacroComments) macComments.clone());

        Vector tempSmartVars = new Vector();
        xferAction.smartVars = tempSmartVars;

        if (mTimeout != null)
            xferAction.setTimeout((MacroEvaluableIntf) mTimeout.mClone(newVars, newChainedVars,
                    tempSmartVars));
        if (mClear != null)
            xferAction.setClear((MacroEvaluableIntf) mClear.mClone(newVars, newChainedVars,
                    tempSmartVars));
        if (mPCCodePage != null)
            xferAction.setPCCodePage((MacroEvaluableIntf) mPCCodePage.mClone(newVars,
                    newChainedVars, tempSmartVars));
        // The direction expression and the numeric code are copied separately, so a -9999 marker
        // stays paired with the cloned expression.
        if (direction != null)
            xferAction.direction = (MacroEvaluableIntf) direction.mClone(newVars, newChainedVars,
                    tempSmartVars);

        xferAction.mDirection = mDirection;

        if (mPCFile != null)
            xferAction.setPCFile((MacroEvaluableIntf) mPCFile.mClone(newVars, newChainedVars,
                    tempSmartVars));
        if (mPCOrient != null)
            xferAction.setPCOrientation((MacroEvaluableIntf) mPCOrient.mClone(newVars,
                    newChainedVars, tempSmartVars));
        if (mPCFType != null)
            xferAction.setPCFileType((MacroEvaluableIntf) mPCFType.mClone(newVars, newChainedVars,
                    tempSmartVars));
        if (mHostOrient != null)
            xferAction.setHostOrientation((MacroEvaluableIntf) mHostOrient.mClone(newVars,
                    newChainedVars, tempSmartVars));
        if (mOptions != null)
            xferAction.setOptions((MacroEvaluableIntf) mOptions.mClone(newVars, newChainedVars,
                    tempSmartVars));
        if (mHostFile != null)
            xferAction.setHostFile((MacroEvaluableIntf) mHostFile.mClone(newVars, newChainedVars,
                    tempSmartVars));
        if (mLamAlefExpansion != null)
            xferAction.setLam_AlefExpansion((MacroEvaluableIntf) mLamAlefExpansion.mClone(newVars,
                    newChainedVars, tempSmartVars));
        if (mLamAlefCompression != null)
            xferAction.setLam_AlefCompression((MacroEvaluableIntf) mLamAlefCompression.mClone(
                    newVars, newChainedVars, tempSmartVars));
        if (mSymSwap != null)
            xferAction.setSym_Swap((MacroEvaluableIntf) mSymSwap.mClone(newVars, newChainedVars,
                    tempSmartVars));
        if (mNumerals != null)
            xferAction.setNumerals((MacroEvaluableIntf) mNumerals.mClone(newVars, newChainedVars,
                    tempSmartVars));
        if (mRoundTrip != null)
            xferAction.setRound_Trip((MacroEvaluableIntf) mRoundTrip.mClone(newVars,
                    newChainedVars, tempSmartVars));
        // MTU size and hostid are cloned last; a null one keeps the default constructor's value in
        // the copy.
        if (mMTUSize != null)
            xferAction.setMTUSize((MacroEvaluableIntf) mMTUSize.mClone(newVars, newChainedVars,
                    tempSmartVars));
        if (mHostid != null)
            xferAction.setHostid((MacroEvaluableIntf) mHostid.mClone(newVars, newChainedVars,
                    tempSmartVars));

        return xferAction;
    }
}
