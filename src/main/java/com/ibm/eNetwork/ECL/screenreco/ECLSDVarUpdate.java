package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVarUpdate;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 *		The ECLSDVarUpdate class is a screen descriptor that updates a macro
 *		variable with a value.
 *
 */

public class ECLSDVarUpdate extends ECLScreenDescriptor {
    /**
     * The update does all the work; this descriptor passes calls to it and adds the base
     * descriptor state.
     */
    private MacroVarUpdate mVU;

    /**
     * Constructor.
     */
    public ECLSDVarUpdate() {
        super();

        // NLS is passed to the update so its parse errors use the same message bundle.
        mVU = new MacroVarUpdate();
        mVU.setNLS(nls);
    }

    /**
     * Constructor.  This constructor immediately updates an SD with
     * values.
     * 
     * @param newName the name to be updated
     * @param newValue the name will be set to this value
     */
    public ECLSDVarUpdate(String newName, String newValue) {
        super();

        mVU = new MacroVarUpdate();
        mVU.setName(newName);
        mVU.setValue(newValue);
        // This passes on whatever the base constructor left in macVars and chainedVars;
        // SetVariables later replaces them.
        mVU.setVariables(macVars, chainedVars);
        mVU.setNLS(nls);
    }

    /**
     * Set the name of the variable to be updated.
     * 
     * @param newName the name to be updated
     */
    public void SetName(String newName) {
        mVU.setName(newName);
    }

    /**
     * Set the value of the variable.  This is a substitution string.
     * 
     * @param newValue the new value of name
     */
    public void SetValue(String newValue) {
        mVU.setValue(newValue);
    }

    public void SetValue(MacroEvaluableIntf newValue) {
        mVU.setValue(newValue);
    }

    /**
     * Get the name of the variable to be updated.
     * 
     * @return String name
     */
    public String GetName() {
        return (mVU.getName());
    }

    /**
     * Get the new value of the variable to be updated.
     */
    public String GetValue() {
        return (mVU.getValue());
    }

    /**
     * Get the type of the variable to be updated.
     * 
     * @return String type
     */
    public String GetType() {
        return (mVU.getType());
    }

    /**
     * Set the variable update held by this descriptor.  Used by clone and mClone.
     * 
     * @param newVU
     *            the variable update to use
     */
    private void Create(MacroVarUpdate newVU) {
        // The update is stored as given, without a copy.
        mVU = newVU;
    }

    /**
     * Sets the macVars and chainedVars of this class.
     * 
     * @param newVars
     *            the macVars of this macro
     * @param newVector
     *            the chainedVariable list
     */
    public void SetVariables(MacroVariables newVars, Vector newVector) {
        // The base class and the update must always hold the same variables; both are set here.
        super.SetVariables(newVars, newVector);

        mVU.setVariables(newVars, newVector);
    }

    /**
     * Sets the macVars and chainedVars of this class.
     * 
     * @param newVars
     *            the macVars of this macro
     */
    public void SetVariables(MacroVariables newVars) {
        // A null chained list is passed through to both the base class and the update.
        SetVariables(newVars, null);
    }

    public void Update(ECLPS ps) {
        // The screen is set first, because the update may read its value from it.
        mVU.setPS(ps);
        mVU.update();
    }

    /**
     * DO NOT call this method.  This is for internal use only.
     *
     */
    public void associateWithMacro(MacroVariables mv) {
        // The base field is set directly, so only the variables change and the chained list is
        // kept.
        macVars = mv;
        mVU.associateWithMacro(mv);
    }

    /**
     * returns the formatted String of the variable update
     * 
     * @param numTabs the number of indents
     * 
     * @param escaped whether or not special chars are escaped too
     */
    public String Format(int numTabs, boolean escaped) {
        // The output comes wholly from the update; descriptor attributes such as optional are not
        // written here.
        return (mVU.Format(numTabs, escaped));
    }

    /**
     * @param attributes a Hashtable containing the attribute and value pairs
     * @return a Vector of error strings
     */
    public Vector Create(Hashtable attributes) {
        // Parsing is passed whole to the update, and its error list is returned without calling
        // the base Create.
        return (mVU.Create(attributes));
    }

    /**
     * This is for internal use only.  Do not call this method.
     */
    public Object clone() {
        ECLSDVarUpdate sds = new ECLSDVarUpdate();

        sds.SetOptional(optional);
        sds.SetMatch(match);
        sds.SetInvertMatch(invert);

        sds.SetVariables(macVars, chainedVars);

        if (macComments != null)
            sds.SetComments((MacroComments) macComments.clone());

        // The copy holds the same update object as the original.
        sds.Create(mVU);
        return sds;
    }

    public Object mClone(MacroVariables newVars, Vector chainedVars) {
        ECLSDVarUpdate sds = new ECLSDVarUpdate();

        // The variables are set before the update is replaced, then Create swaps in an update
        // cloned against newVars.
        sds.SetVariables(newVars, chainedVars);

        if (macComments != null)
            sds.SetComments((MacroComments) macComments.clone());

        sds.SetOptional((MacroEvaluableIntf)optional.mClone(newVars,chainedVars,sds.smartVars));
        sds.SetMatch(match);
        sds.SetInvertMatch((MacroEvaluableIntf)invert.mClone(newVars,chainedVars,sds.smartVars));

        sds.Create((MacroVarUpdate) mVU.mClone(newVars, chainedVars));

        return sds;
    }
}
