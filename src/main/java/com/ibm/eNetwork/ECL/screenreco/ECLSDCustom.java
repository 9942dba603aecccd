/*
 * Holds an id and a listener. Create reads the id and Format writes it as the customreco element.
 * The listener is set only in code and is never written out. clone copies both references along
 * with the match settings, and mClone then rebinds the variables.
 */
package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Screen descriptor checked by the program's own listener, named by an id; written as a
 * customreco element.
 */
public class ECLSDCustom extends ECLScreenDescriptor
{
    /**
     * Empty until set, so Format writes an empty id attribute for a fresh descriptor.
     */
    private String id = "";
    private ECLCustomRecoListener listener;

    public ECLSDCustom()
    {
    }

    public ECLSDCustom(ECLCustomRecoListener listener, String id, boolean optional)
    {
        super(optional);
        this.listener = listener;
        this.id = id;
    }

    public String GetID()
    {
        return id;
    }

    public void SetID(String id)
    {
        this.id = id;
    }

    public ECLCustomRecoListener GetListener()
    {
        return listener;
    }

    public void SetListener(ECLCustomRecoListener listener)
    {
        this.listener = listener;
    }

    public String Format(int indent, boolean format)
    {
        return super.Format(indent, format, "<customreco id=\"" + id + "\" ");
    }

    public Vector Create(Hashtable table)
    {
        String text = (String)table.get("id");
        // A missing id records an error and keeps the current id.
        if (text == null)
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <customreco> -> id");
        else
            id = text;
        return super.Create(table);
    }

    public Object clone()
    {
        // The listener is shared with the copy, and comments are not carried over.
        ECLSDCustom that = new ECLSDCustom(listener, id, false);
        that.SetOptional(this.optional);
        that.SetMatch(this.match);
        that.SetInvertMatch(this.invert);
        that.SetVariables(this.macVars, this.chainedVars);
        return that;
    }

    public Object mClone(com.ibm.eNetwork.ECL.macrovariable.MacroVariables vars, Vector chain)
    {
        ECLSDCustom that = (ECLSDCustom)clone();
        that.SetVariables(vars, chain);
        return that;
    }
}
