package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.print.NoSuchPrinterException;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class MacroActionPrintStart extends MacroAction {

    private final String PRINTER_START_TAG = "print action=\"start\"";

    private final String THIS_ACTION_TAG = "print action=\"start\"";

    private final String ON_TAB_TAG = "actions";

    private String THIS_ON_TAB_TAG = ON_TAB_TAG;

    private MacroEvaluableIntf mName;

    // This is the private attribute field for the getter
    // "getAssignToVar()"
    // This cannot EVER be null.
    // If there is no variable, this is set to "", not null.
    // This is not a smartvar.
    private String mAssToVar;

    // Having THIS as a smartvar constitutes a "response var".
    private SmartMacroVariable mVar;

    private final String NAME_PARM = "name";

    private final String ASSIGN_TO_VAR_PARM = "assigntovar";

    Properties currentProperties;

    // Default values and types of the host print properties
    Hashtable parameterDefaults = ECLHostPrintSession.createDefaultPrinterPropertiesInfo(1);

    boolean bUsingGenericDefaults = true;

    Hashtable validLocalKeysHT = validLocalKeysDefaults();

    /**
     * Constructor MacroActionPrintStart Constructor for object containing default printer properties.
     */
    public MacroActionPrintStart() {
        super();
        bUsingGenericDefaults = true;

        // Host_print defaults from ECL
        currentProperties = ECLHostPrintSession.createDefaultPrinterProperties(1);

        mName = new MacroValueString("");
        mAssToVar = new String("");
    }

    /**
     * Constructor MacroActionPrintStart Constructor for object containing specific printer properties.
     * 
     * @param pDSProps
     *            Properties
     */
    public MacroActionPrintStart(Properties pDSProps) {
        super();
        bUsingGenericDefaults = false;
        currentProperties = pDSProps;
        mName = new MacroValueString("");
        mAssToVar = new String("");
    }

    // Called when the macro sees <print action="start" />
    public void execute() {

        int returnCode = -1;
        MacroPrinterDriver ppMPD = getMacroPrinterDriver();
        if (ppMPD != null) {

            try {

                // Set the properties and open the printer
                ppMPD.setProperties(getCurrentProperties());

                if (ppMPD.openPrinter())
                    returnCode = 0;
                else
                    returnCode = 1;

            } catch (NoSuchPrinterException Ex) {
                // On a failure the driver is cleared from the owning macro, the macro is stopped
                // and disposed, and the owner reference is dropped. Once this happens, later calls
                // that need mMacro will find it null.
                ppMPD = null;
                setMacroPrinterDriver(ppMPD);
                mMacro.fireErrorEvent("com.ibm.eNetwork.ECL.print.NoSuchPrinterException", 1, 8);
                mMacro.stopThis();
                mMacro.dispose();
                mMacro = null;
            } catch (Exception NewEx) {
                ppMPD = null;
                setMacroPrinterDriver(ppMPD);
                mMacro.fireErrorEvent(NewEx.getMessage(), 1, 8);
                mMacro.stopThis();
                mMacro.dispose();
                mMacro = null;
            }
        }

        // This runs on every path. The variable receives -1 when there is no driver or opening
        // threw, 0 when openPrinter succeeded, and 1 when it returned false.
        updateAssignToVarWithReturnCode(returnCode);
    }

    /**
     * updateAssignToVarWithReturnCode
     * 
     * @param iRC
     *            int
     */
    private void updateAssignToVarWithReturnCode(int iRC) {

        if (isAssignToVar()) {
            if ((mAssToVar != null) && (!mAssToVar.equals(""))) {
                if ((macVars != null) && (macVars.containsKey(mAssToVar))) {
                    MacroValueIntf mvi = (MacroValueIntf) macVars.get(getAssignToVar());
                    if (mvi != null) {
                        if (mvi instanceof MacroValueInteger) {
                            MacroValueInteger mvs = new MacroValueInteger(iRC);
                            mvi.update(mvs);
                        } else {
                            throw new VariableException(" MacroActionPrintStart.execute() : " + nls.get("MACRO_VAR_INVALID_TYPE") + " : " + mAssToVar);
                        }
                    }
                }
            }
        }
    }

    /**
     * isDefaultValue
     * 
     * @param aKey
     *            String
     * @param aVal
     *            Object
     * @param dflts
     *            Hashtable
     * @return boolean
     */
    protected boolean isDefaultValue(String aKey, Object aVal, Hashtable dflts) {
        // The stored value is compared against the default's toString(), because defaults may be
        // Integer or Boolean while parsed values are strings. A key with no default throws a
        // NullPointerException here.
        return (aVal.equals((dflts.get(aKey)).toString()));
    }

    /**
     * format Outputs this object to a string.
     * 
     * @param tabDepth
     *            int How much leading whitespace?
     * @param forceSave
     *            boolean If false, object resets to its defaults will not be conserved.
     * @return String
     */
    public String format(int tabDepth, boolean forceSave) {
        String ret = "<"; // NOI18N

        ret += (THIS_ACTION_TAG+" ");

        // Write attributes
        String att;
        Object aVal;
        Enumeration enx;
        aVal = att = "";

        Properties mine = currentProperties;

        // Are any locally formatable attribs different than defaults?
        enx = mine.keys();
        // Hashtable enumeration order is not defined, so the order of the attributes in the output
        // can vary from run to run.
        while (enx.hasMoreElements()) {
            att = (String) enx.nextElement();
            if (parameterDefaults.containsKey(att)) {
                aVal = mine.get(att); // that could be int or String
                if (!isDefaultValue(att, aVal, parameterDefaults))
                    ret = ret + att + "=\"" + aVal + "\" ";
            }
        }

        if (!mAssToVar.equals("") || forceSave)
            ret += (ASSIGN_TO_VAR_PARM + "=\"" + mAssToVar + "\" ");

        // End it
        ret = ret + "/>";
        return ret;
    }

    /**
     * equals
     * 
     * @param mine
     *            MacroActionPrintStart
     * @param out
     *            PrintWriter
     * @return boolean
     */
    boolean equals(MacroActionPrintStart mine, PrintWriter out) {
        return super.equals(mine, out);
    }

    /**
     * associateAttributes
     */
    public void associateAttributes() {
        this.setName(this.getNameRaw());
        this.setAssignToVar(this.getAssignToVar());
    }

    /**
     * formatSetAttributesErrorMsg
     * 
     * @param key
     *            String
     * @param tmpl
     *            String
     * @param e
     *            Exception
     * @param specific
     *            String
     * @return String
     */
    protected String formatSetAttributesErrorMsg(String key, String tmpl, Exception e, String specific) {
        String def = nls.get("KEY_ERROR") + " -- " + nls.get(tmpl) + ": " + "<" + THIS_ON_TAB_TAG + "> -> " + "<" + PRINTER_START_TAG + "> -> " + key + " -> ";

        if (e != null)
            def = def + e.getMessage();

        if (specific != null)
            def = def + " " + nls.get(specific);

        return def;
    }

    /**
     * setIntegerEvaluableAttribute
     * 
     * @param atab
     *            Hashtable
     * @param nmp
     *            String
     * @return MacroEvaluableIntf
     */
    protected MacroEvaluableIntf setIntegerEvaluableAttribute(Hashtable atab, String nmp) {
        MacroEvaluableIntf atr = null;
        String mesg = "";

        String sz = (String) atab.get(nmp);
        if (sz != null) {
            try {
                atr = createEvaluable(sz, 1);
                if (!atr.isDynamic()) {
                    try {
                        atr.toInteger();
                    } catch (NumberFormatException nfe) {
                        mesg = formatSetAttributesErrorMsg(nmp, "KEY_INVALID_PARM", null, "KEY_MP_HOD_NFE");
                        setError(mesg);
                    }
                }
            } catch (VariableException e) {
                mesg = formatSetAttributesErrorMsg(nmp, "MACRO_VAR_INVALID_EXPRESSION", e, null);
                setError(mesg);

            }
        } else {
            mesg = formatSetAttributesErrorMsg(nmp, "KEY_REQ_PARM", null, null);
            setError(mesg);
        }
        return atr;
    }

    /**
     * setStringEvaluableAttribute
     * 
     * @param atab
     *            Hashtable
     * @param nmp
     *            String
     * @return MacroEvaluableIntf
     */
    protected MacroEvaluableIntf setStringEvaluableAttribute(Hashtable atab, String nmp) {
        MacroEvaluableIntf atr = null;
        String mesg = "";

        String sz = (String) atab.get(nmp);
        if (sz == null) {
            atr = new MacroValueString("");
        } else {
            try {
                atr = createEvaluable(sz, 0);
            } catch (VariableException e) {
                mesg = formatSetAttributesErrorMsg(nmp, "MACRO_VAR_INVALID_EXPRESSION", e, null);
                setError(mesg);
            }
        }

        return atr;
    }

    /**
     * testForTrueness
     * 
     * @param nmp
     *            String
     * @param sz
     *            String
     * @param dflt
     *            Object
     * @return boolean
     */
    protected boolean testForTrueness(String nmp, String sz, Object dflt) {
        if (dflt instanceof String) {
            // Strings are not tested by us, they will work when
            // assigned
            return true;
        }
        //
        else if (dflt instanceof Boolean) {
            if (sz.equals("true") | sz.equals("false")) {
                return true;
            } else {
                String mesg = formatSetAttributesErrorMsg(nmp, "KEY_INVALID_PARM", null, "KEY_MP_TFE");
                setError(mesg);
                return false;
            }
        } else if (dflt instanceof Integer) {
            try {
                // The value is parsed only to validate it, and the resulting object is discarded.
                Integer i = new Integer(sz);
                return true;
            } catch (NumberFormatException nfe) {
                String mesg = formatSetAttributesErrorMsg(nmp, "KEY_INVALID_PARM", null, "KEY_MP_HOD_NFE");
                setError(mesg);
                return false;
            } catch (Exception e) {
                String mesg = formatSetAttributesErrorMsg(nmp, "KEY_INVALID_PARM", null, null);
                setError(mesg);
                return false;
            }
        }
        //
        else {
            // Unknown type in properties table. A
            // programming error.
            // No translation, it does not go thru the hci objects.
            String mesg = formatSetAttributesErrorMsg(nmp, "KEY_INVALID_PARM", null, "UNKNOWN TYPE - not testable");
            setError(mesg);
            return false;
        }
    }

    /**
     * setAttributes
     * 
     * @param atab
     *            Hashtable
     */
    public MacroParseEvent setAttributes(Hashtable atab) throws MacroException {

        String mesg = "";
        String sz = "", nmp = "";
        Object dflt = null;

        MacroEvaluableIntf parm = null;
        boolean bIsPrint3 = true;
        MacroPrinterDriver ppMPD = getMacroPrinterDriver();

        // -------------------------------------------------------
        // Printer Name
        // The name tag does not go thru the store table, it is
        // implicit to the macro action print.
        // -------------------------------------------------------
        nmp = NAME_PARM;
        if (bIsPrint3) {

            // If the name expression is invalid, parm is null and the previous mName is left in
            // place.
            parm = setStringEvaluableAttribute(atab, nmp);
            if (parm != null) {
                mName = parm;
                parm = null; // done with the name one.
            }

        }

        // Some errors are collected but do not prevent subsequent
        // access to the existing properties:
        boolean seenError = false;

        // -------------------------------------------------------
        // Properties
        // The rest of the attributes go into the table.
        // -------------------------------------------------------
        Properties tiltedProperties;

        // Clone the original properties:
        tiltedProperties = (Properties) currentProperties.clone();

        Enumeration enx = atab.keys();
        // Every key is checked, even after an error is found, so each bad attribute is reported
        // through setError rather than only the first one.
        while (enx.hasMoreElements()) {
            nmp = (String) enx.nextElement();
            sz = (String) atab.get(nmp);
            dflt = parameterDefaults.get(nmp);
            // Keys found in the host print defaults are type-checked against their default value.
            // Any other key is accepted only if it is one of the local keys (assigntovar, action).
            if (parameterDefaults.containsKey(nmp)) {
                // A value that fails the type check is reported and left out of the clone. The
                // clone keeps the previous value for that key, so a bad attribute never wipes out
                // a good one.
                if (testForTrueness(nmp, sz, dflt))
                    tiltedProperties.put(nmp, sz);
            } else {
                // Keys of the local list are accepted, anything else is an error
                if (!validLocalKeysHT.containsKey(nmp)) {
                    seenError = true;
                    mesg = formatSetAttributesErrorMsg(nmp, "KEY_INVALID_PARM", null, null);
                    setError(mesg);
                }
            }
        }

        // Assign only the legit:
        if (!seenError) {
            currentProperties = tiltedProperties;
            if ((ppMPD != null) && (tiltedProperties != null)) {
                ppMPD.setProperties(tiltedProperties);
            }
        }

        // -------------------------------------------------------
        // Local, clonables:
        // assigntovar=
        // action=
        // -------------------------------------------------------
        nmp = ASSIGN_TO_VAR_PARM;
        sz = (String) atab.get(nmp);
        if (sz == null) {
            mAssToVar = new String("");
        } else {
            // An invalid variable name is reported as an error, but it is still stored. Because of
            // this, isAssignToVar is true for it even though no response variable is created.
            mAssToVar = new String(sz);
            if (!mAssToVar.equals("")) {
                boolean valid = MacroVariables.isValidName(sz);
                if (valid) {
                    setResponseVar();
                } else {
                    mesg = formatSetAttributesErrorMsg(nmp, "MACRO_VAR_INVALID_NAME", null, null);
                    setError(mesg);
                }
            }
        }

        // -------------------------------------------------------
        // Commit the parms to presence, the current props...
        // -------------------------------------------------------

        currentProperties = tiltedProperties;
        bUsingGenericDefaults = false;
        return mPE;

    }

    /**
     * convertForVariables
     */
    public void convertForVariables() {
        mName = new MacroValueString(MacroVariables.doConvertForVars(mName.toStr()));
    }

    public Object clone() {
        MacroActionPrintStart mAPS = base_clone();
        mAPS.setVariables(macVars, chainedVars);
        mAPS.smartVars = smartVars;
        mAPS.setName(this.mName);
        mAPS.mAssToVar = mAssToVar;
        return mAPS;
    }

    /*
     * Clones the events and hands off the given table of variables to all of the components for use in the smart
     * variables. This also bundles the smart variables together so they can be manipulated as a batch.
     */
    public Object mClone(MacroVariables theVars, java.util.Vector theChainedVars) {
        MacroActionPrintStart mAPS = base_clone();
        mAPS.setVariables(theVars, theChainedVars);
        mAPS.smartVars = smartVars;
        mAPS.mAssToVar = mAssToVar;

        if (mVar != null)
            mAPS.mVar = (SmartMacroVariable) mVar.mClone(theVars, theChainedVars, mAPS.smartVars);

        mAPS.mName = (MacroEvaluableIntf) mName.mClone(theVars, theChainedVars, mAPS.smartVars);
        return mAPS;
    }

    /*
     * Clones the non-SV events.
     */
    private MacroActionPrintStart base_clone() {
        // The clone shares the same Properties object rather than copying it. A later put on
        // either action, such as in setCodePage, is seen by both.
        MacroActionPrintStart mAPS = new MacroActionPrintStart(currentProperties);
        mAPS.setLineNum(mLineNum);
        mAPS.setRuntimeListeners(mRuntimeListeners);
        mAPS.setECLSession(mECLSession);
        mAPS.setOwner(mMacro);

        if (macComments != null)
            mAPS.setComments((MacroComments) macComments.clone());

        // Carry over the defaults state and a copy of the parameter defaults
        mAPS.bUsingGenericDefaults = bUsingGenericDefaults;
        // The defaults table is copied, so setOwner can later replace it on one action without
        // affecting the other.
        mAPS.parameterDefaults = (Hashtable) parameterDefaults.clone();

        return mAPS;
    }

    /**
     * setProperties
     * 
     * @param props
     *            Properties
     */
    public void setProperties(Properties props) {
        currentProperties = props;
    }

    /**
     * setResponseVar
     */
    private void setResponseVar() {
        if ((macVars != null) && macVars.containsKey(mAssToVar)) {
            mVar = new SmartMacroVariable((MacroValueIntf) macVars.get(mAssToVar));
        } else {
            boolean found = false;
            if (chainedVars != null) {
                int s = chainedVars.size();
                for (int i = 0; i < s; i++) {
                    MacroVariables tmp = (MacroVariables) chainedVars.elementAt(i);
                    if ((tmp != null) && (tmp.containsKey(mAssToVar))) {
                        found = true;
                        mVar = new SmartMacroVariable((MacroValueIntf) tmp.get(mAssToVar));
                        break;
                    }
                }
            }
            if (!found) {
                mVar = new SmartMacroVariable(mAssToVar);
            }
        }
        java.util.Vector sVec = new java.util.Vector();
        sVec.addElement(mVar);
        updateSmartVars(sVec);
    }

    /**
     * getName
     * 
     * @return String
     */
    public String getName() {
        String val = null;
        if (mName != null)
            val = mName.toStr();
        return val;
    }

    /**
     * getNameRaw
     * 
     * @return String
     */
    public String getNameRaw() {
        String val = "";
        if (mName != null)
            val = mName.toRawString();
        return val;
    }

    /**
     * @param name
     *            the mName value to set
     */
    public void setName(String name) {
        this.mName = createEvaluable(name, 0);
    }

    /**
     * @param name
     *            the mName value to set
     */
    public void setName(MacroEvaluableIntf name) {
        this.mName = name;
    }

    /**
     * getAssignToVar
     * 
     * @return String
     */
    public String getAssignToVar() {
        return mAssToVar;
    }

    /**
     * isAssignToVar
     * 
     * @return boolean
     */
    public boolean isAssignToVar() {
        boolean ret = false;
        if (!mAssToVar.equals(""))
            ret = true;
        return ret;
    }

    /**
     * setAssignToVar
     * 
     * @param var
     *            String
     */
    public void setAssignToVar(String var) {
        mAssToVar = new String(var);
        // An invalid name is stored, but it is not reported and no response variable is
        // registered, unlike in setAttributes.
        if (!mAssToVar.equals(""))
            if (MacroVariables.isValidName(mAssToVar))
                setResponseVar();
    }

    /**
     * getCurrentProperties
     * 
     * @return Properties
     */
    public Properties getCurrentProperties() {
        return currentProperties;
    }

    /**
     * setCurrentProperties
     * 
     * @param props
     *            Properties
     */
    public void setCurrentProperties(Properties props) {
        // A null argument falls back to the generic host print defaults, so currentProperties is
        // never null after this call.
        if (props == null) {
            props = ECLHostPrintSession.createDefaultPrinterProperties(1);
        }

        currentProperties = props;
    }

    protected static Hashtable validLocalKeysDefaults() {

        Hashtable ht = new Hashtable();
        ht.put("assigntovar", new String(""));

        // synonym for API access:
        ht.put("action", new String(""));

        return ht;
    }

    /**
     * setOwner -- once the action has an owner with a printer driver, an action still using the generic
     * defaults gets fresh host print properties and parameter defaults.
     * 
     * @param em
     *            Macro
     */
    public void setOwner(Macro em) {
        super.setOwner(em);

        if (em == null)
            return;

        if (this.getMacroPrinterDriver() == null)
            return;

        // This action created by default ctor
        // has no properties set nor info defaults yet.
        // Set both of them here, only once.
        if (this.bUsingGenericDefaults) {
            currentProperties = ECLHostPrintSession.createDefaultPrinterProperties(1);
            parameterDefaults = ECLHostPrintSession.createDefaultPrinterPropertiesInfo(1);
            bUsingGenericDefaults = false;
        }

    }

    /**
     * Gets the MacroPrinterDriver object
     * 
     * @return MacroPrinterDriver
     */
    protected MacroPrinterDriver getMacroPrinterDriver() {
        MacroPrinterDriver mpd = null;

        if (this.mMacro == null)
            return mpd;

        mpd = mMacro.getMacroPrinterDriver();
        if (mpd == null)
            mpd = mMacro.createMacroPrinterDriver(currentProperties);

        return mpd;
    }

    protected void setMacroPrinterDriver(MacroPrinterDriver mpd) {
        if (mMacro != null)
            mMacro.setMacroPrinterDriver(mpd);
    }

    /**
     * Sets the codepage for PDF printer
     * 
     * @param iCodePage
     *            the code page number.
     */
    public void setCodePage(int iCodePage) {
        // This writes into the shared properties object, so clones created with base_clone see the
        // change too.
        currentProperties.put("codePage", Integer.toString(iCodePage)); // NOI18N

        if (CodePage.isDBCSCodePage(Integer.toString(iCodePage))) {
        }

        // The default PDF font is chosen from the code page first. For Arabic code pages, both the
        // face name and the PDF font are then overridden.
        currentProperties.put("pdfFont", com.ibm.eNetwork.pdf.PDFWriter.getDefaultFontByCP(iCodePage)); // NOI18N

        if (CodePage.isARABICCodePage(Integer.toString(iCodePage))) {
            currentProperties.put("faceName", "Typing Arabic"); // NO I18N //$NON-NLS-2$
            currentProperties.put("pdfFont", "TypingArabic");
        }
    }
}
