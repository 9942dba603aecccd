/*
 * Describes a screen-recognition condition on a count of input fields, held in num as either a
 * fixed integer or an evaluable built from text. Create(Hashtable) loads and checks the "number"
 * attribute, then defers to the base class; Format writes the value back as a numinputfields tag,
 * and GetNum evaluates it to an integer. clone hands the copy the current values, while mClone
 * rebinds optional, invert and num to a given variable set and chain. Every constructor marks the
 * descriptor as multi-session.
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

public class ECLSDInputFields extends ECLScreenDescriptor
{
    /**
     * Expected input-field count; the MacroEvaluableIntf setter stores the given object itself, so
     * copies may share it.
     */
    private MacroEvaluableIntf  num;
    
    /**
     * Defaults the count to 0; other attributes keep the base class defaults.
     */
    public ECLSDInputFields()
    {
        num = new MacroValueInteger(0);
        multiSessionDescriptor = true;
    }

    public ECLSDInputFields(int number, boolean optional)
    
    {
        super(optional);

        num = new MacroValueInteger(number);
        multiSessionDescriptor = true;
    }

    public ECLSDInputFields(String hostid, int number, boolean optional)

    {
        super(optional);

        // With a null host id, mHostid keeps whatever the base class gave it.
        if (hostid != null)
        	mHostid = createEvaluable(hostid, 0);
        num = new MacroValueInteger(number);
        multiSessionDescriptor = true;
    }

    public ECLSDInputFields(String number, String invert)
    
    {
        super(invert);

        num = createEvaluable(number, 1);
        multiSessionDescriptor = true;
    }

    public ECLSDInputFields(String hostid, String number, String invert)
    
    {
        super(invert);

        if (hostid != null)
        	mHostid = createEvaluable(hostid, 0);
        num = createEvaluable(number, 1);
        multiSessionDescriptor = true;
    }

    /**
     * Writes num's raw text, not its integer value, into the opening of the numinputfields tag;
     * the base Format appends the common attributes.
     */
    public String Format(int indent, boolean format)
    
    {
        String str = "<numinputfields ";

        str += "number=\"" + num.toRawString() + "\" ";

        str = super.Format(indent, format, str);
        return str;
    }
    /**
     * Evaluated on every call; a static non-integer value throws NumberFormatException from
     * toInteger.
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
     * Errors go through SetError instead of being thrown: no number attribute gives a
     * required-parameter error, a VariableException an invalid-expression error, and a static
     * value rejected by toInteger an invalid-parameter error. super.Create is always called and
     * its result returned.
     */
    public Vector Create(Hashtable table)
    
    {
        String number = (String)table.get("number");

        if (number != null)
        {
            try
            {
                num = createEvaluable(number, 1);

                // Only a static value is trial-converted here; a dynamic one is accepted as is and
                // the converted integer is thrown away.
                if (!num.isDynamic())
                {
                    try
                    {
                        num.toInteger();
                    }
                    catch (NumberFormatException e)
                    {
                        SetError (nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <inputfields> -> number -> " + nls.get("KEY_MP_HOD_NFE"));
                    }
                }
            }
            catch (VariableException e)
            {
                SetError (nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <inputfields> -> number -> " + e.getMessage());
            }
        }
        else
        {
            SetError (nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <inputfields> -> number");
        }

        return super.Create(table);
    }

    /**
     * Rebuilds each attribute from its raw text through the String setters, so num is re-parsed by
     * createEvaluable.
     */
    public void associateAttributes()     
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        SetNum(GetNumRaw());
        SetHostid(GetHostidRaw());
    }


    /**
     * Only the host id is replaced, by a plain string value of doConvertForVars on its current
     * string.
     */
    public void convertForVariables()
    {
		if (mHostid != null)
			mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));   
    }

    /**
     * The copy receives this descriptor's own values through its setters; num and the smartVars
     * vector are shared with it, and only the comments are cloned.
     */
    public Object clone()
                             
    {
        ECLSDInputFields that = new ECLSDInputFields();

        that.SetOptional(this.optional);
        that.SetMatch(this.match);
        that.SetInvertMatch(this.invert);
        that.SetVariables(this.macVars, this.chainedVars);

        if (this.macComments != null)
            that.SetComments((MacroComments) this.macComments.clone());

        that.smartVars = this.smartVars;
        that.SetNum(this.num);
        that.SetHostid(mHostid);

        return that;
    }

    public Object mClone(MacroVariables vars, Vector chain)
                             
    {
        ECLSDInputFields that = new ECLSDInputFields();

        that.SetVariables(vars, chain);

        if (this.macComments != null)
            that.SetComments((MacroComments) this.macComments.clone());

        // Created before the mClone calls that receive it, giving the copy its own vector.
        that.smartVars = new Vector();

        // Optional, invert and num are cloned against vars and chain; match is passed as is and
        // the host id is handed over as the same object.
        that.SetOptional((MacroEvaluableIntf) this.optional.mClone(vars, chain, that.smartVars));
        that.SetMatch(this.match);
        that.SetInvertMatch((MacroEvaluableIntf) this.invert.mClone(vars, chain, that.smartVars));
        that.SetNum((MacroEvaluableIntf)this.num.mClone(vars, chain, that.smartVars));
        that.SetHostid(mHostid);

        return that;
    }
}
