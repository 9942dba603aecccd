/*
 * Matches screens on a row and a column held as evaluable expressions, so each may be a number or
 * a macro expression. Create parses both attributes, and GetRow and GetCol evaluate them on each
 * call. The Raw getters return the text that Format writes out. The descriptor is flagged for
 * multiple sessions and may carry a host id; associateAttributes, clone and mClone rebuild or copy
 * all of these.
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

/**
 * Screen descriptor that matches on the cursor position (row and column, from 1) and writes
 * itself as a cursor element; row and column may be literals or macro expressions.
 */
public class ECLSDCursor extends ECLScreenDescriptor
{
    private MacroEvaluableIntf row;
    private MacroEvaluableIntf col;

    public ECLSDCursor()
    {
        row = new MacroValueInteger(1);
        col = new MacroValueInteger(1);
        // Every constructor sets this flag, including the default one that clone and mClone start
        // from.
        multiSessionDescriptor = true;
    }

    public ECLSDCursor(int row, int col, boolean optional)
    {
        super(optional);
        this.row = new MacroValueInteger(row);
        this.col = new MacroValueInteger(col);
        multiSessionDescriptor = true;
    }

    public ECLSDCursor(String hostid, int row, int col, boolean optional)
    {
        this(row, col, optional);
        // A null host id leaves mHostid untouched; otherwise the text becomes an evaluable.
        if (hostid != null)
            mHostid = createEvaluable(hostid, 0);
    }

    public String Format(int indent, boolean format)
    {
        String str = "<cursor ";
        str += "row=\"" + row.toRawString() + "\" ";
        str += "col=\"" + col.toRawString() + "\" ";
        return super.Format(indent, format, str);
    }

    public int GetRow()
    {
        // Evaluated on every call, so a row naming a variable can give a different number each
        // time.
        return row.toInteger();
    }

    public int GetCol()
    {
        return col.toInteger();
    }

    public String GetRowRaw()
    {
        return row.toRawString();
    }

    public String GetColRaw()
    {
        return col.toRawString();
    }

    public void SetRow(int r)
    {
        row = new MacroValueInteger(r);
    }

    public void SetRow(String r)
    {
        row = createEvaluable(r, 1);
    }

    public void SetRow(MacroEvaluableIntf r)
    {
        row = r;
    }

    public void SetCol(int c)
    {
        col = new MacroValueInteger(c);
    }

    public void SetCol(String c)
    {
        col = createEvaluable(c, 1);
    }

    public void SetCol(MacroEvaluableIntf c)
    {
        col = c;
    }

    /**
     * Takes the row and col attributes; problems are recorded through SetError.
     */
    public Vector Create(Hashtable table)
    {
        // Each attribute is parsed on its own, so an error in row still lets col be read.
        row = parse(table, "row", row);
        col = parse(table, "col", col);
        return super.Create(table);
    }

    private MacroEvaluableIntf parse(Hashtable table, String name, MacroEvaluableIntf old)
    {
        String text = (String)table.get(name);
        // A missing attribute records an error and keeps the old expression, which is 1 on a fresh
        // descriptor.
        if (text == null) {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <cursor> -> " + name);
            return old;
        }
        try {
            MacroEvaluableIntf v = createEvaluable(text, 1);
            // Only a literal is checked now; a dynamic expression is first checked when GetRow or
            // GetCol evaluates it.
            if (!v.isDynamic()) {
                try {
                    v.toInteger();
                } catch (NumberFormatException e) {
                    // An invalid literal records an error yet is still returned, so it replaces
                    // the old value.
                    SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <cursor> -> " + name + " -> " + nls.get("KEY_MP_HOD_NFE"));
                }
            }
            return v;
        } catch (VariableException e) {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <cursor> -> " + name + " -> " + e.getMessage());
            return old;
        }
    }

    public void associateAttributes()
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        SetRow(GetRowRaw());
        SetCol(GetColRaw());
        SetHostid(GetHostidRaw());
    }

    public void convertForVariables()
    {
        // Only the host id is converted; row and column stay as they are.
        if (mHostid != null)
            mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
    }

    public Object clone()
    {
        ECLSDCursor that = new ECLSDCursor();
        that.SetOptional(this.optional);
        that.SetMatch(this.match);
        that.SetInvertMatch(this.invert);
        that.SetVariables(this.macVars, this.chainedVars);
        if (this.macComments != null)
            that.SetComments((MacroComments)this.macComments.clone());
        // Row and column objects are shared with this descriptor, not copied.
        that.row = this.row;
        that.col = this.col;
        that.smartVars = this.smartVars;
        that.SetHostid(mHostid);
        return that;
    }

    public Object mClone(MacroVariables vars, Vector chain)
    {
        ECLSDCursor that = new ECLSDCursor();
        that.SetVariables(vars, chain);
        if (this.macComments != null)
            that.SetComments((MacroComments)this.macComments.clone());
        // The copy gets its own smartVars vector, and every evaluable, host id included, is
        // rebound to vars and chain.
        that.smartVars = new Vector();
        that.SetOptional((MacroEvaluableIntf)this.optional.mClone(vars, chain, that.smartVars));
        that.SetMatch(this.match);
        that.SetInvertMatch((MacroEvaluableIntf)this.invert.mClone(vars, chain, that.smartVars));
        that.row = (MacroEvaluableIntf)this.row.mClone(vars, chain, that.smartVars);
        that.col = (MacroEvaluableIntf)this.col.mClone(vars, chain, that.smartVars);
        that.SetHostid((MacroEvaluableIntf)this.mHostid.mClone(vars, chain, that.smartVars));
        return that;
    }
}
