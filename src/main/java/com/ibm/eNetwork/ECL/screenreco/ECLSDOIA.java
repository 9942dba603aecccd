/*
 * Describes a screen-recognition condition on the OIA status, kept as a numeric OIAType plus an
 * oia value holding its text. string2Type and type2String convert between the two: the keywords
 * DONTCARE and NOTINHIBITED give 0 and 1, and any other text gives -9999, in which case oia is an
 * evaluable built from that text and GetOIAType resolves it when called. Create(Hashtable) fills
 * both fields from the status attribute and Format writes them back as an oia tag. clone copies
 * them as they are, while mClone rebinds oia and the other evaluables to a given variable set and
 * chain.
 */
package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

public class ECLSDOIA extends ECLScreenDescriptor
{
    /**
     * -9999 marks a status that is not one of the two keywords, so the actual value has to be read
     * from oia.
     */
    private int                 OIAType;
    private MacroEvaluableIntf   oia;

    public final static int OIA_NOTINHIBITED = 1;
    public final static int OIA_DONTCARE = 0;

    /**
     * With no arguments the status is NOTINHIBITED and the base class defaults apply to the rest.
     */
    public ECLSDOIA()
    {
        this.OIAType = OIA_NOTINHIBITED;
        this.oia = new MacroValueString("NOTINHIBITED");

        multiSessionDescriptor = true;
    }

    public ECLSDOIA(String hostid)
    {
    	OIAType = OIA_NOTINHIBITED;		//default
    	oia = new MacroValueString("NOTINHIBITED");
    	
        multiSessionDescriptor = true;

        if (hostid != null)
        	mHostid = createEvaluable(hostid, 0);
    }    

    public ECLSDOIA(int OIA, boolean optional)
                    
    {
        super(optional);
        this.OIAType = OIA;
        // oia is derived from the number: OIA 0 stores "DONTCARE", any other number stores
        // "NOTINHIBITED", while OIAType keeps the number passed.
        this.oia = new MacroValueString(type2String(OIA));
        multiSessionDescriptor = true;
    }

    public ECLSDOIA(String hostid, int OIA, boolean optional)
                    
    {
        super(optional);

        if (hostid != null)
        	mHostid = createEvaluable(hostid, 0);
        this.OIAType = OIA;
        this.oia = new MacroValueString(type2String(OIA));
        multiSessionDescriptor = true;
    }

    public ECLSDOIA(String OIA, String invert)
                    
    {
        super(invert);
        // Keywords match case-insensitively and are stored uppercased, so "dontCare" becomes
        // DONTCARE with type 0; other text becomes an evaluable with type -9999.
        this.OIAType = string2Type(OIA);

        if (this.OIAType != -9999)
            this.oia = new MacroValueString(OIA.toUpperCase());
        else
            this.oia = createEvaluable(OIA, 0);

        multiSessionDescriptor = true;
    }

    public ECLSDOIA(String hostid, String OIA, String invert)
                    
    {
        super(invert);

        if (hostid != null)
        	mHostid = createEvaluable(hostid, 0);
        this.OIAType = string2Type(OIA);

        if (this.OIAType != -9999)
            this.oia = new MacroValueString(OIA.toUpperCase());
        else
            this.oia = createEvaluable(OIA, 0);

        multiSessionDescriptor = true;
    }

    public String Format(int indent, boolean format)
    
    {
        String str = "<oia ";
        String status = "";

        // Known types print their keyword, -9999 prints oia's raw text, and any other number
        // leaves status empty.
        if (OIAType == OIA_DONTCARE)
            status = "DONTCARE";
        else if (OIAType == OIA_NOTINHIBITED)
            status = "NOTINHIBITED";
        else if (OIAType == -9999)
            status = oia.toRawString();

        str += "status=\"" + status + "\" ";

        str = super.Format(indent, format, str);

        return str;
    }

    /**
     * For type -9999 the value is evaluated with toStr and mapped; a variable resolving to
     * "dontcare" returns 0, and a result matching neither keyword still returns -9999.
     */
    public int GetOIAType()
    {
        int type = OIAType;

        if (type == -9999)
        {
            String str = oia.toStr();

            if (str.equalsIgnoreCase("NOTINHIBITED"))
                type = OIA_NOTINHIBITED;
            else if (str.equalsIgnoreCase("DONTCARE"))
                type = OIA_DONTCARE;
        }

        return type;
    }

    public String GetOIATypeRaw()
    
    {
        return oia.toRawString();
    }

    public void SetOIAType(int OIAType)
    
    {
        this.OIAType = OIAType;
        this.oia = new MacroValueString(type2String(OIAType));
    }

    /**
     * Used by the clones to replace oia alone, leaving OIAType as it is.
     */
    private void Create(MacroEvaluableIntf oia)
    
    {
        this.oia = oia;
    }

    public void SetOIAType(String status)
    
    {
        this.OIAType = string2Type(status);

        if (this.OIAType != -9999)
            this.oia = new MacroValueString(status.toUpperCase());
        else
            this.oia = createEvaluable(status, 0);
    }

    /**
     * Only 0 maps to DONTCARE; every other value, -9999 included, yields NOTINHIBITED.
     */
    public static String type2String(int OIAType)
    {
        String str = "NOTINHIBITED";

        if (OIAType == OIA_DONTCARE)
            str = "DONTCARE";

        return str;
    }

    /**
     * The argument must not be null, since equalsIgnoreCase is called on it.
     */
    public static int string2Type(String OIAType)
    {
        int type = -9999;

        if (OIAType.equalsIgnoreCase("DONTCARE"))
            type = OIA_DONTCARE;
        else if (OIAType.equalsIgnoreCase("NOTINHIBITED"))
            type = OIA_NOTINHIBITED;

        return type;
    }

    /**
     * A missing status is a required-parameter error; a keyword is stored uppercased; other text
     * becomes an evaluable, and a VariableException from it is an invalid-expression error.
     * super.Create runs in every case and its Vector is returned.
     */
    public Vector Create(Hashtable table)
    
    {
        String status = (String)table.get("status");

        if (status == null)
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <oia> -> status");
        else
        {
            this.OIAType = string2Type(status);

            if (this.OIAType != -9999)
                this.oia = new MacroValueString(status.toUpperCase());
            else
            {
                try
                {
                    this.oia = createEvaluable(status, 0);

                    // A dynamic value is accepted as is; a static one must already spell one of
                    // the keywords, or the invalid-parameter error is set.
                    if (this.oia.isDynamic() == false)
                        if (string2Type(this.oia.toStr()) == -9999)
                            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <oia> -> status -> " + nls.get("KEY_MP_OIATE"));
                }
                catch (VariableException e)
                {
                    SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <oia> -> status -> " + e.getMessage());
                }
            }
        }

        return super.Create(table);
    }

    /**
     * Rebuilds from raw text; SetOIAType(String) re-derives OIAType, so an oia whose raw text is a
     * keyword gets its numeric type back.
     */
    public void associateAttributes()
    {
        this.SetOptional(this.IsOptionalRaw());
        this.SetInvertMatch(this.IsInvertMatchRaw());
        this.SetOIAType(this.GetOIATypeRaw());
        SetHostid(GetHostidRaw());
    }

    /**
     * Only the host id is converted; oia and OIAType are left unchanged.
     */
    public void convertForVariables()
    {
		if (mHostid != null)
			mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));   
    }

    /**
     * The copy receives this descriptor's own values through its setters; oia and the smartVars
     * vector are shared with it and only the comments are cloned.
     */
    public Object clone()
                             
    {
        ECLSDOIA that = new ECLSDOIA();

		that.SetOptional(this.optional);
		that.SetMatch(this.match);
		that.SetInvertMatch(this.invert);

		that.SetVariables(this.macVars, this.chainedVars);
		
        if (this.macComments != null)
            that.SetComments((MacroComments)this.macComments.clone());

        that.smartVars = this.smartVars;

        // The order matters: SetOIAType(int) also rebuilds oia from the type, which for -9999
        // would give "NOTINHIBITED", so Create then puts this descriptor's oia back.
        that.SetOIAType(this.OIAType);
        that.Create(this.oia);
        that.SetHostid(mHostid);

        return that;
    }

    public Object mClone(MacroVariables vars, Vector chain)
                             
    {
        ECLSDOIA that = new ECLSDOIA();
        // Set before the mClone calls below that receive it, so the copy collects into its own
        // vector.
        that.smartVars = new Vector();

		that.SetVariables(vars, chain);

        that.SetOptional((MacroEvaluableIntf)this.optional.mClone(vars, chain, that.smartVars));
		that.SetMatch(this.match); 
        that.SetInvertMatch((MacroEvaluableIntf)this.invert.mClone(vars, chain, that.smartVars));

        if (this.macComments != null)
            that.SetComments((MacroComments)this.macComments.clone());


        // The oia value is cloned against vars, like optional, invert and the host id.
        that.SetOIAType(this.OIAType);
        that.Create((MacroEvaluableIntf)this.oia.mClone(vars, chain, that.smartVars));
        that.SetHostid((MacroEvaluableIntf)this.mHostid.mClone(vars, chain, that.smartVars));

        return that;
    }
}
