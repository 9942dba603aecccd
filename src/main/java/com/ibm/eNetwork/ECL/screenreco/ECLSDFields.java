/*
 * Describes a screen-recognition condition on a field count, kept in num as either a fixed integer
 * or an evaluable built from text. Create(Hashtable) loads and checks the "number" attribute
 * before handing the table to the base class, Format writes the value back as a numfields tag, and
 * GetNum yields its integer. clone hands the copy the current values, whereas mClone rebinds each
 * evaluable to a given variable set and chain. Every constructor marks the descriptor as
 * multi-session.
 */
package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

public class ECLSDFields extends ECLScreenDescriptor
{
    /**
     * Expected count; SetNum(MacroEvaluableIntf) stores the passed object itself, so a copy may
     * share it.
     */
    private MacroEvaluableIntf  num;
    
    /**
     * Defaults the count to 0 and leaves optional, invert and host id to the base class defaults.
     */
    public ECLSDFields()
    {
        num = new MacroValueInteger(0);
        multiSessionDescriptor = true;
    }

    public ECLSDFields(int number, boolean optional)
    {
        super(optional);
        
        num = new MacroValueInteger(number);
        multiSessionDescriptor = true;
    }
    
    public ECLSDFields(String hostid, int number, boolean optional)
    {
        super(optional);
        
        // A null host id leaves mHostid as the base class set it.
        if (hostid != null)
        	mHostid = createEvaluable(hostid, 0);
        num = new MacroValueInteger(number);
        multiSessionDescriptor = true;
    }

    
    public ECLSDFields(String number, String invert)
    {
        super(invert);
        
        num = createEvaluable(number, 1);
        multiSessionDescriptor = true;
    }
    
    public ECLSDFields(String hostid, String number, String invert)
    {
        super(invert);
        
        if (hostid != null)
        	mHostid = createEvaluable(hostid, 0);
        num = createEvaluable(number, 1);
        multiSessionDescriptor = true;
    }
    
    /**
     * Opens the numfields tag with num's raw text rather than its integer value, then lets the
     * base Format add the shared attributes and finish the string.
     */
    public String Format(int indent, boolean format)
    {
        String str = "<numfields ";
        
        str += "number=\"" + num.toRawString() + "\" ";
        
        str = super.Format(indent, format, str);
        return str;
    }
    
    /**
     * Evaluates num on each call; a static value that is not an integer makes toInteger throw
     * NumberFormatException, the case Create reports.
     */
    public int GetNum()
    {
        return num.toInteger();
    }
    
    public String GetNumRaw()
    {
        return num.toRawString();
    }
    
    public void SetNum(int int_num)
    {
        num = new MacroValueInteger(int_num);
    }
    
    public void SetNum(String str)
    {
        num = createEvaluable(str, 1);
    }

    public void SetNum(MacroEvaluableIntf mac_num)
    {
        num = mac_num;
    }
        
    /**
     * Problems are recorded with SetError rather than thrown: a missing number is a
     * required-parameter error, a VariableException an invalid expression, and a static value
     * failing toInteger an invalid parameter. The base Create runs in every case and its Vector is
     * returned.
     */
    public Vector Create(Hashtable table)
    {
        String number = (String)table.get("number");

        if (number != null)
        {
            try
            {
                num = createEvaluable(number, 1);

                // Dynamic values are left unchecked here; only a static value is test-converted,
                // and the result is discarded.
                if (!num.isDynamic())
                {
                    try
                    {
                        num.toInteger();
                    }
                    catch (NumberFormatException e)
                    {
                        SetError (nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <numfields> -> number -> " + nls.get("KEY_MP_HOD_NFE"));
                    }
                }
            }
            catch (VariableException e)
            {
                SetError (nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <numfields> -> number -> " + e.getMessage());
            }
        }
        else
        {
            SetError (nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <numfields> -> number");
        }

        return super.Create(table);
    }

    /**
     * Re-sets each attribute from its raw text so it is rebuilt by the String setters; num, for
     * one, goes back through createEvaluable via SetNum(String).
     */
    public void associateAttributes()
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        SetNum(GetNumRaw());
        SetHostid(GetHostidRaw());
    }

    /**
     * Replaces the host id with a plain string value holding doConvertForVars applied to its
     * current string; the count is untouched.
     */
    public void convertForVariables()
    {
		if (mHostid != null)
			mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));   
    }

    /**
     * Passes this descriptor's own values to the copy's setters; num, stored directly by SetNum,
     * and the smartVars vector end up shared, and only the comments are cloned.
     */
    public Object clone()
    {
        ECLSDFields that = new ECLSDFields();

        that.SetOptional(this.optional);
        that.SetMatch(this.match);
        that.SetInvertMatch(this.invert);
        that.SetVariables(this.macVars, this.chainedVars);
        
        if (this.macComments != null)
            that.SetComments((MacroComments) this.macComments.clone());

        that.SetNum(this.num);
        that.smartVars = this.smartVars;
        that.SetHostid(mHostid);
        
        return that;
    }
    
    public Object mClone(MacroVariables vars, Vector chain)
    {
        ECLSDFields that = new ECLSDFields();
        
        that.SetVariables(vars, chain);
        
        if (this.macComments != null)
            that.SetComments((MacroComments) this.macComments.clone());

        // The fresh vector must exist before the mClone calls below, each of which receives it, so
        // the copy's list stays apart from this one's.
        that.smartVars = new Vector();

        // Match is passed as is, while optional, invert, num and host id are each cloned against
        // vars and chain.
        that.SetOptional((MacroEvaluableIntf)this.optional.mClone(vars, chain, that.smartVars));
        that.SetMatch(this.match); 
        that.SetInvertMatch((MacroEvaluableIntf)this.invert.mClone(vars, chain, that.smartVars));
        that.SetNum((MacroEvaluableIntf)this.num.mClone(vars, chain, that.smartVars));
        that.SetHostid((MacroEvaluableIntf)this.mHostid.mClone(vars, chain, that.smartVars));
        
        return that;
    }
}
