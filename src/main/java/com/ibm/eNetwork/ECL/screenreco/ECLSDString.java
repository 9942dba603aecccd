package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * The ECLSDString provides a method for matching all or part of the screen.
 * You can specify either a string at a given starting position or a string on a
 * specific block of the screen.
 * </p>
 * 
 */

public class ECLSDString extends ECLScreenDescriptor {

    /**
     * The string is looked for from a starting row and column only.
     */
    public final static int STRING_ABSOLUTE = 1;

    /**
     * The start position and end position of the rectangle provide the
     * boundaries in which the input string must appear.
     */
    public final static int STRING_INRECT = 2;

    /**
     * Either STRING_ABSOLUTE or STRING_INRECT; it decides whether erow and ecol are written by
     * Format.
     */
    private int stringType;

    /**
     * Positions are held as evaluables rather than ints so a macro variable or expression can
     * supply them; the raw text is kept for Format.
     */
    private MacroEvaluableIntf srow;

    private MacroEvaluableIntf scol;

    private MacroEvaluableIntf erow;

    private MacroEvaluableIntf ecol;

    private MacroEvaluableIntf text;

    private MacroEvaluableIntf caseSense;

    private MacroEvaluableIntf wrap;

    // formatting constants 
    private int mFormat;

    protected static final int ECLSD_STR_ONLYVALUE = 3003;

    protected static final int ECLSD_STR_SROW = 3004;

    protected static final int ECLSD_STR_SROWCOL = 3005;

    protected static final int ECLSD_STR_SALL = 3006;

    protected static final int ECLSD_STR_EROW = 3007;

    protected static final int ECLSD_STR_EROWCOL = 3008;

    protected static final int ECLSD_STR_EALL = 3009;

    /**
     * Constructor
     */
    public ECLSDString() {
        super();

        stringType = STRING_INRECT;

        caseSense = new MacroValueBoolean(false);

        srow = new MacroValueInteger(1);
        scol = new MacroValueInteger(1);

        // -1 is the default end row and column; together with start 1,1 it marks the default
        // region that Create() detects.
        erow = new MacroValueInteger(-1);
        ecol = new MacroValueInteger(-1);

        text = new MacroValueString("");

        wrap = new MacroValueBoolean(false);

        // Every constructor sets this, so string descriptors can always be aimed at another
        // session through the hostid.
        multiSessionDescriptor = true;
    }

    /**
     * Constructor
     * 
     * @param newText
     *            the string the decriptor looks for on the screen, if
     *            newInvert then it is looking for anything but this string
     * @param sRow
     *            the starting row.
     * @param sCol
     *            the starting column.
     * @param newCaseSense
     *            whether or not to use case sensitivity in the search. if true
     *            the search is case sensitive.
     * @param newInvert
     *            whether or not to match against the string present or not
     *            present.
     */
    public ECLSDString(String newText, int sRow, int sCol, boolean newCaseSense,
                       boolean newInvert) {
        // The base class holds the invert flag; it must be set before any fields here.
        super(newInvert);

        this.stringType = STRING_ABSOLUTE;

        this.caseSense = new MacroValueBoolean(newCaseSense);

        srow = new MacroValueInteger(sRow);
        scol = new MacroValueInteger(sCol);

        // Text uses the same evaluable kind as SetString and value parsing, so variables in the
        // text resolve the same way.
        text = createEvaluable(newText, 0);

        // Absolute descriptors still get the -1 end defaults, so GetERow and GetECol never meet a
        // null field.
        erow = new MacroValueInteger(-1);
        ecol = new MacroValueInteger(-1);

        wrap = new MacroValueBoolean(false);

        multiSessionDescriptor = true;
    }

    /**
     * Constructor
     * 
     * @param hostid
     *            the hostid of the ECLPS to be checked
     * @param newText
     *            the string the decriptor looks for on the screen, if
     *            newInvert then it is looking for anything but this string
     * @param sRow
     *            the starting row.
     * @param sCol
     *            the starting column.
     * @param newCaseSense
     *            whether or not to use case sensitivity in the search. if true
     *            the search is case sensitive.
     * @param newInvert
     *            whether or not to match against the string present or not
     *            present.
     */
    public ECLSDString(String hostid, String newText, int sRow, int sCol,
                       boolean newCaseSense, boolean newInvert) {
        super(newInvert);

        // A null hostid leaves the base class's hostid as it is.
        if (hostid != null)
            mHostid = createEvaluable(hostid, 0);

        this.stringType = STRING_ABSOLUTE;

        this.caseSense = new MacroValueBoolean(newCaseSense);

        srow = new MacroValueInteger(sRow);
        scol = new MacroValueInteger(sCol);

        text = createEvaluable(newText, 0);

        erow = new MacroValueInteger(-1);
        ecol = new MacroValueInteger(-1);

        wrap = new MacroValueBoolean(false);

        multiSessionDescriptor = true;
    }

    /**
     * constructor
     * 
     */
    public ECLSDString(String newText, int sRow, int sCol, int eRow, int eCol,
                       boolean newCaseSense, boolean newInvert) {
        // These forms take an explicit rectangle, so the type is always STRING_INRECT.
        super(newInvert);

        this.stringType = STRING_INRECT;

        this.caseSense = new MacroValueBoolean(newCaseSense);

        srow = new MacroValueInteger(sRow);
        scol = new MacroValueInteger(sCol);

        erow = new MacroValueInteger(eRow);
        ecol = new MacroValueInteger(eCol);

        text = createEvaluable(newText, 0);

        wrap = new MacroValueBoolean(false);

        multiSessionDescriptor = true;
    }

    /**
     * constructor
     * 
     * @param hostid
     *            the hostid of the ECLPS to be checked
     */
    public ECLSDString(String hostid, String newText, int sRow, int sCol,
                       int eRow, int eCol, boolean newCaseSense,
                       boolean newInvert) {
        super(newInvert);

        if (hostid != null)
            mHostid = createEvaluable(hostid, 0);

        this.stringType = STRING_INRECT;

        this.caseSense = new MacroValueBoolean(newCaseSense);

        srow = new MacroValueInteger(sRow);
        scol = new MacroValueInteger(sCol);

        erow = new MacroValueInteger(eRow);
        ecol = new MacroValueInteger(eCol);

        text = createEvaluable(newText, 0);

        wrap = new MacroValueBoolean(false);

        multiSessionDescriptor = true;
    }

    /**
     * constructor
     * 
     */
    public ECLSDString(String newText, int sRow, int sCol, int eRow, int eCol,
                       boolean newCaseSense, boolean newInvert, boolean useWrap){
        super(newInvert);

        this.stringType = STRING_INRECT;

        this.caseSense = new MacroValueBoolean(newCaseSense);

        srow = new MacroValueInteger(sRow);
        scol = new MacroValueInteger(sCol);

        erow = new MacroValueInteger(eRow);
        ecol = new MacroValueInteger(eCol);

        text = createEvaluable(newText, 0);

        wrap = new MacroValueBoolean(useWrap);

        multiSessionDescriptor = true;
    }

    /**
     * constructor
     * 
     * @param hostid
     *            the hostid of the ECLPS to be checked
     */
    public ECLSDString(String hostid, String newText, int sRow, int sCol,
                       int eRow, int eCol, boolean newCaseSense,
                       boolean newInvert, boolean useWrap){
        super(newInvert);

        if (hostid != null)
            mHostid = createEvaluable(hostid, 0);

        this.stringType = STRING_INRECT;
        
        this.caseSense = new MacroValueBoolean(newCaseSense);

        srow = new MacroValueInteger(sRow);
        scol = new MacroValueInteger(sCol);

        erow = new MacroValueInteger(eRow);
        ecol = new MacroValueInteger(eCol);

        text = createEvaluable(newText, 0);

        wrap = new MacroValueBoolean(useWrap);

        multiSessionDescriptor = true;
    }

    /**
     * This method formats the decriptor as a string.
     * 
     * @param indentLevel
     *            How much to indent
     * @param escaped
     *            Whether or not special chars are escaped too
     * @return String formatted descriptor
     */
    public String Format(int indentLevel, boolean escaped) {
        // Do the attributes first
        String format = "<string ";

        // Add text, srow, scol and the end if it exists
        if (text != null && text.toRawString().length() != 0 || escaped)
            format += "value=\"" + escapeChars(text.toRawString()) + "\" ";

        // Each position is written only if it is not "0" and the four positions are not all at
        // their defaults (1, 1, -1, -1), or if escaped is set. For example a rectangle search at
        // srow 1, scol 1, erow -1, ecol -1 writes no row, col, erow or ecol; srow 5 with the rest
        // at defaults writes all of them.
        if (!srow.toRawString().equals("0") && !this.Create() || escaped)
            format += "row=\"" + srow.toRawString() + "\" ";

        if (!scol.toRawString().equals("0") && !this.Create() || escaped)
            format += "col=\"" + scol.toRawString() + "\" ";

        // End positions are written only for rectangle searches; an absolute descriptor never
        // emits erow or ecol.
        if (stringType == STRING_INRECT) {
            if (!erow.toRawString().equals("0") && !this.Create() || escaped)
                format += "erow=\"" + erow.toRawString() + "\" ";
            if (!ecol.toRawString().equals("0") && !this.Create() || escaped)
                format += "ecol=\"" + ecol.toRawString() + "\" ";
        }
        
        // The comparison uses raw text, so a variable expression is always written even if it
        // would evaluate to false.
        if (!caseSense.toRawString().equals("false") || escaped)
            format += "casesense=\"" + caseSense.toRawString() + "\" ";

        if (!wrap.toRawString().equals("false") || escaped)
            format += "wrap=\"" + wrap.toRawString() + "\" ";

        // The base Format adds the shared attributes and closes the element around this attribute
        // string.
        return Format(indentLevel, escaped, format);
    }

    /**
     * Get the type of string that should be looked for. The options are
     * STRING_ABSOLUTE, which looks for a string at a starting position, and
     * STRING_INRECT which looks for a string in a given rectangle.
     * 
     * @return int
     */
    public int GetStringType() {
        return stringType;
    }

    /**
     * Set the type of string that should be looked for. The options are
     * STRING_ABSOLUTE, which looks for a string at a starting position, and
     * STRING_INRECT which looks for a string in a given rectangle.
     * 
     * @param newStringType
     */
    public void SetStringType(int newStringType) {
        // No check is made; values other than the two constants are stored as given.
        stringType = newStringType;
    }

    /**
     * This method returns the starting row with respect to the top of the screen.
     * @return srow
     */
    public int GetSRow() {
        // This evaluates the value, so a variable-backed row gives its current value. A literal
        // that is not numeric throws NumberFormatException, which Create(Hashtable) relies on to
        // detect bad input.
        return srow.toInteger();
    }

    /**
     * The unevaluated text, such as a variable expression, as written in the macro.
     */
    public String GetSRowRaw() {
        return srow.toRawString();
    }

    /**
     * This method sets the starting row with respect to the top of the screen.
     * @param row
     *          The start row
     */
    public void SetSRow(int row) {
        this.srow = new MacroValueInteger(row);
    }

    /**
     * Stores the given evaluable itself; clone relies on this to share fields.
     */
    public void SetSRow(MacroEvaluableIntf srow) {
        this.srow = srow;
    }

    /**
     * The text is parsed as an evaluable of the same kind used for all four position setters.
     */
    public void SetSRow(String srow) {
        this.srow = createEvaluable(srow,1);
    }

    /**
     * This method returns the starting column with respect to the left of the screen.
     * @return scol
     */
    public int GetSCol() {
        return scol.toInteger();
    }

    public String GetSColRaw() {
        return scol.toRawString();
    }

    /**
     * This method sets the starting column with respect to the left of the screen.
     * @param col
     *          The starting column
     */
    public void SetSCol(int col)  {
        this.scol = new MacroValueInteger(col);
    }

    public void SetSCol(MacroEvaluableIntf scol) {
        this.scol = scol;
    }

    public void SetSCol(String scol) {
        this.scol = createEvaluable(scol,1);
    }

    /**
     * This method returns the end row with respect to the top of the screen.
     * @return erow
     */
    public int GetERow() {
        return erow.toInteger();
    }

    public String GetERowRaw() {
        return erow.toRawString();
    }

    /**
     * This method sets the end row with respect to the top of the screen.
     * @param row
     *          The end row
     */
    public void SetERow(int row) {
        this.erow = new MacroValueInteger(row);
    }

    public void SetERow(MacroEvaluableIntf erow) {
        this.erow = erow;
    }

    public void SetERow(String erow) {
        this.erow = createEvaluable(erow,1);
    }

    /**
     * This method returns the end column with respect to the left of the screen.
     * @return ecol
     */
    public int GetECol() {
        return ecol.toInteger();
    }

    public String GetEColRaw() {
        return ecol.toRawString();
    }

    /**
     * This method sets the end column with respect to the left of the screen.
     * @param col
     *          The end column
     */
    public void SetECol(int col)  {
        this.ecol = new MacroValueInteger(col);
    }

    public void SetECol(MacroEvaluableIntf ecol) {
        this.ecol = ecol;
    }

    public void SetECol(String ecol) {
        this.ecol = createEvaluable(ecol,1);
    }

    /**
     * This method returns the string the decriptor looks for on the screen.
     * @return The text
     */
    public String GetString() {
        // toStr gives the resolved text; GetStringRaw keeps the unresolved form for saving.
        return text.toStr();
    }

    public String GetStringRaw() {
        return text.toRawString();
    }

    /**
     * This method sets the string the decriptor looks for on the screen.
     * @param newText
     *          The text
     */
    public void SetString(String newText) {
        text = createEvaluable(newText,0);
    }

    public void SetString(MacroEvaluableIntf newText) {
        this.text = newText;
    }

    public boolean IsCaseSense() {
        return caseSense.toBoolean();
    }

    public String IsCaseSenseRaw() {
        return caseSense.toRawString();
    }

    public void SetCaseSense(boolean value) {
        caseSense = new MacroValueBoolean(value);
    }

    public void SetCaseSense(MacroEvaluableIntf newCaseSense) {
        this.caseSense = newCaseSense;
    }

    /**
     * Parsed with the same evaluable kind used for wrap, so both flags accept the same forms.
     */
    public void SetCaseSense(String caseSense) {
        this.caseSense = createEvaluable(caseSense,3);
    }

    public boolean IsWrap() {
        return wrap.toBoolean();
    }

    public String IsWrapRaw() {
        return wrap.toRawString();
    }

    public void SetWrap(boolean value) {
        wrap = new MacroValueBoolean(value);
    }

    public void SetWrap(MacroEvaluableIntf newWrap) {
        this.wrap = newWrap;
    }

    public void SetWrap(String wrap) {
        this.wrap = createEvaluable(wrap,3);
    }

    /**
     * DO NOT call this method.  This is for internal use only.
     * @return the name of the current format constant, or an empty string
     */
    protected String getFormatAsString() {
        // Unknown values, including the initial 0, map to an empty string.
        if (mFormat == ECLSD_STR_ONLYVALUE)
            return "ECLSD_STR_ONLYVALUE";
        else if (mFormat == ECLSD_STR_SROW)
            return "ECLSD_STR_SROW";
        else if (mFormat == ECLSD_STR_SROWCOL)
            return "ECLSD_STR_SROWCOL";
        else if (mFormat == ECLSD_STR_SALL)
            return "ECLSD_STR_SALL";
        else if (mFormat == ECLSD_STR_EROW)
            return "ECLSD_STR_EROW";
        else if (mFormat == ECLSD_STR_EROWCOL)
            return "ECLSD_STR_EROWCOL";
        else if (mFormat == ECLSD_STR_EALL)
            return "ECLSD_STR_EALL";
        else
            return "";
    }

    /**
     * DO NOT call this method.  This is for internal use only.
     * @return the current format constant
     */
    protected int getFormat() {
        return mFormat;
    }

    /**
     * @param attributes a Hashtable containing the attribute and value pairs
     * @return a Vector of error strings
     */
    public Vector Create(Hashtable attributes) {
        // hasRow and hasErow are true only for non-empty attributes, so row="" neither requires
        // col nor makes the type absolute.
        boolean hasRow = false;
        boolean hasErow = false;
        
        // Default stringType if none specified
        stringType = STRING_INRECT;

        String param = (String) attributes.get("row");
        if (param != null) {
            try {
                srow = createEvaluable(param,1);
                // Only literal values are test-converted here; dynamic expressions can only be
                // evaluated at run time, so they are not rejected now.
                if (!srow.isDynamic())
                    try {
                        srow.toInteger();
                    } catch (NumberFormatException nfe) {
                        // Errors are recorded and parsing continues, so one call reports every bad
                        // attribute at once.
                        SetError(nls.get("KEY_ERROR") + " -- "+nls.get("KEY_INVALID_PARM")+
                                                        ": <description> -> <string> -> row -> "+nls.get("KEY_MP_HOD_NFE"));
                    }
            } catch (VariableException ve) {
                SetError(nls.get("KEY_ERROR") + " -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+
                         ": <description> -> <string> -> row -> "+
                         ve.getMessage());
            }
            // Checked after the try blocks, so a row that failed to parse still counts as present
            // when col is checked.
            if (param.equals("") == false)
                hasRow = true;
        }
        param = (String) attributes.get("col");
        if (param != null) {
            try {
                scol = createEvaluable(param,1);
                if (!scol.isDynamic())
                    try {
                        scol.toInteger();
                    } catch (NumberFormatException nfe) {
                        SetError(nls.get("KEY_ERROR") + " -- "+nls.get("KEY_INVALID_PARM")+
                                                        ": <description> -> <string> -> col -> "+nls.get("KEY_MP_HOD_NFE"));
                    }
            } catch (VariableException ve) {
                SetError(nls.get("KEY_ERROR") + " -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+
                         ": <description> -> <string> -> col -> "+
                         ve.getMessage());
            }
        }
        else if (hasRow)  //col is required when a row is given
            SetError(nls.get("KEY_ERROR") + " -- "+nls.get("KEY_REQ_PARM")+": <description> -> <string> -> col");
        
        param = (String) attributes.get("erow");
        if (param != null) {
            try {
                erow = createEvaluable(param,1);
                if (!erow.isDynamic())
                    try {
                        erow.toInteger();
                    } catch (NumberFormatException nfe) {
                        SetError(nls.get("KEY_ERROR") + " -- "+nls.get("KEY_INVALID_PARM")+
                                                        ": <description> -> <string> -> erow -> "+nls.get("KEY_MP_HOD_NFE"));
                    }
            } catch (VariableException ve) {
                SetError(nls.get("KEY_ERROR") + " -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+
                         ": <description> -> <string> -> erow -> "+
                         ve.getMessage());
            }
            if (param.equals("") == false)
                hasErow = true;
            // look for ecol
            param = (String) attributes.get("ecol");
            if (param != null) {
                try {
                    ecol = createEvaluable(param,1);
                    if (!ecol.isDynamic())
                        try {
                            ecol.toInteger();
                        } catch (NumberFormatException nfe) {
                            SetError(nls.get("KEY_ERROR") + " -- "+nls.get("KEY_INVALID_PARM")+
                                                            ": <description> -> <string> -> ecol -> "+nls.get("KEY_MP_HOD_NFE"));
                        }
                } catch (VariableException ve) {
                    SetError(nls.get("KEY_ERROR") + " -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+
                             ": <description> -> <string> -> ecol -> "+
                             ve.getMessage());
                }
                // Already the default from the top of the method; it is set again here for the
                // full rectangle case.
                stringType = ECLSDString.STRING_INRECT;
            }
            else if (hasErow)
                SetError(nls.get("KEY_ERROR") + " -- "+nls.get("KEY_REQ_PARM")+": <description> -> <string> -> ecol");
        }
        else if (hasRow)  // only a start position was given
            stringType = ECLSDString.STRING_ABSOLUTE;

        // value is the one required attribute; without it the old text stays and an error is
        // recorded.
        param = (String) attributes.get("value");
        if (param != null)
            try {
                text = createEvaluable(param,0);
            } catch (VariableException ve) {
                SetError(nls.get("KEY_ERROR") + " -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+
                         ": <description> -> <string> -> value -> "+
                         ve.getMessage());
            }
        else
            SetError(nls.get("KEY_ERROR") + " -- "+nls.get("KEY_REQ_PARM")+": <description> -> <string> -> value");

        param = (String) attributes.get("casesense");
        if (param != null) {
            try {
                caseSense = createEvaluable(param,3);
                // Literal flags must be true or false in any letter case, for example "TRUE";
                // dynamic values are not checked here.
                if (!caseSense.isDynamic()) {
                	String cs = caseSense.toStr();
                    if (!((cs.equalsIgnoreCase("true")) || (cs.equalsIgnoreCase("false"))))
                        SetError(nls.get("KEY_ERROR") + " -- "+nls.get("KEY_INVALID_PARM")+
                                                        ": <description> -> <string> -> casesense -> "+nls.get("KEY_MP_HOD_TFE"));
                }
            } catch(VariableException ve) {
                SetError(nls.get("KEY_ERROR") + " -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+
                         ": <description> -> <string> -> casesense -> "+
                         ve.getMessage());
            }
        }

        param = (String) attributes.get("wrap");
        if (param != null) {
            try {
                wrap = createEvaluable(param,3);
                if (!wrap.isDynamic()) {
                	String w = wrap.toStr();
                    if (!((w.equalsIgnoreCase("true")) || (w.equalsIgnoreCase("false"))))
                        SetError(nls.get("KEY_ERROR") + " -- "+nls.get("KEY_INVALID_PARM")+
                                 				   ": <description> -> <string> -> wrap -> "+nls.get("KEY_MP_HOD_TFE"));
                }
            } catch (VariableException ve) {
                SetError(nls.get("KEY_ERROR") + " -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+
                         ": <description> -> <string> -> wrap -> "+
                         ve.getMessage());
            }
        }

        // The base class parses its shared attributes and returns the error list that SetError has
        // filled.
        return super.Create(attributes);
    }

    /**
     * Each field is parsed again from its own raw text, so a raw string becomes a fresh evaluable
     * bound to the current variables.
     */
    public void associateAttributes() {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        SetSRow(GetSRowRaw());
        SetSCol(GetSColRaw());
        SetERow(GetERowRaw());
        SetECol(GetEColRaw());
        SetString(GetStringRaw());
        SetCaseSense(IsCaseSenseRaw());
        SetHostid(GetHostidRaw());
    }

    /**
     * Only the text and the hostid are converted; the positions and flags are left as they are.
     */
    public void convertForVariables() {
        text = new MacroValueString(MacroVariables.doConvertForVars(text.toStr()));
        if (mHostid != null)
            mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
    }

    /**
     * This is for internal use only.  Do not call this method.
     */
    public Object clone() {
        // The no-argument constructor fills every field, and the setters below then replace them.
        ECLSDString sds = new ECLSDString();

        sds.SetOptional(optional);
        sds.SetMatch(match);
        sds.SetInvertMatch(invert);

        sds.SetVariables(macVars, chainedVars);

        if (macComments != null)
            sds.SetComments((MacroComments) macComments.clone());

        sds.smartVars = smartVars;

        sds.SetStringType(stringType);
        // The evaluable setters store the same objects, so this copy shares its position, text and
        // flag evaluables with the original.
        sds.SetSRow(srow);
        sds.SetSCol(scol);
        sds.SetERow(erow);
        sds.SetECol(ecol);
        sds.SetString(text);
        sds.SetCaseSense(caseSense);
        sds.SetWrap(wrap);
        sds.SetHostid(mHostid);

        return sds;
    }

    public Object mClone(MacroVariables newVars, Vector chainedVars) {
        ECLSDString sds = new ECLSDString();

        sds.SetVariables(newVars,chainedVars);

        if (macComments != null)
            sds.SetComments((MacroComments) macComments.clone());

        // A fresh list is created before any field is cloned, because each mClone call adds the
        // variables it uses to sds.smartVars.
        sds.smartVars = new Vector();

        sds.SetOptional((MacroEvaluableIntf)optional.mClone(newVars,chainedVars,sds.smartVars));
        sds.SetMatch(match);
        sds.SetInvertMatch((MacroEvaluableIntf)invert.mClone(newVars,chainedVars,sds.smartVars));

        // The type is assigned directly; it is a plain int with no variables to rebind.
        sds.stringType = stringType;
        // Each field is cloned against newVars, so expressions in the copy resolve in the new
        // variable set.
        sds.SetSRow((MacroEvaluableIntf)srow.mClone(newVars,chainedVars,sds.smartVars));
        sds.SetSCol((MacroEvaluableIntf)scol.mClone(newVars,chainedVars,sds.smartVars));
        sds.SetERow((MacroEvaluableIntf)erow.mClone(newVars,chainedVars,sds.smartVars));
        sds.SetECol((MacroEvaluableIntf)ecol.mClone(newVars,chainedVars,sds.smartVars));
        sds.SetString((MacroEvaluableIntf)text.mClone(newVars,chainedVars,sds.smartVars));
        sds.SetCaseSense((MacroEvaluableIntf)caseSense.mClone(newVars,chainedVars,sds.smartVars));
        sds.SetWrap((MacroEvaluableIntf)wrap.mClone(newVars,chainedVars,sds.smartVars));
        sds.SetHostid((MacroEvaluableIntf)mHostid.mClone(newVars,chainedVars,sds.smartVars));

        return sds;
    }

    /**
     * @return true when a rectangle search's positions still hold their defaults (1, 1, -1, -1)
     */
    private boolean Create() {
        // Raw text is compared, so an expression that evaluates to 1 does not count as the
        // default.
        boolean back = false;
        if (stringType == STRING_INRECT && srow.toRawString().equals("1")) {
            if (scol.toRawString().equals("1")) {
                if (erow.toRawString().equals("-1")) {
                    if (ecol.toRawString().equals("-1")) {
                        back = true;
                    }
                }
            }
        }
        return (back);
    }
}
