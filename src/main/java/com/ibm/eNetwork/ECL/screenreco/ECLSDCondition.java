/*
 * Wraps one evaluable macro expression as a screen descriptor. The constructor and Create build
 * the expression from text. Evaluate reads it at call time with invertmatch applied.
 * associateAttributes rebuilds the expression from its own raw text, along with the optional and
 * invertmatch settings. clone makes copies that share expression objects, while mClone makes new
 * ones bound to the given variables.
 */
package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Screen descriptor that matches when a macro condition (a boolean expression over macro
 * variables) is true; written as a condition element.
 */
public class ECLSDCondition extends ECLScreenDescriptor
{
    private MacroEvaluableIntf value;

    public ECLSDCondition()
    {
        // With no condition given, the descriptor is a constant true.
        value = new MacroValueBoolean(true);
    }

    public ECLSDCondition(String condition, boolean optional)
    {
        super(optional);
        value = createEvaluable(condition, 3);
    }

    public String Format(int indent, boolean format)
    {
        String str = "<condition ";
        str += "value=\"" + value.toRawString() + "\" ";
        return super.Format(indent, format, str);
    }

    /**
     * The condition now, with invertmatch applied.
     */
    public boolean Evaluate()
    {
        boolean result = value.toBoolean();
        // Example: a condition that is false with invertmatch set gives true.
        return IsInvertMatch() ? !result : result;
    }

    public String GetValueRaw()
    {
        return value.toRawString();
    }

    public void SetValue(String condition)
    {
        value = createEvaluable(condition, 3);
    }

    public void SetValue(MacroEvaluableIntf condition)
    {
        value = condition;
    }

    public Vector Create(Hashtable table)
    {
        String text = (String)table.get("value");
        if (text == null) {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <condition> -> value");
        } else {
            // A bad expression records the parser's message as an error and leaves the previous
            // condition in place.
            try {
                value = createEvaluable(text, 3);
            } catch (VariableException e) {
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <description> -> <condition> -> value -> " + e.getMessage());
            }
        }
        return super.Create(table);
    }

    public void associateAttributes()
    {
        SetOptional(IsOptionalRaw());
        SetInvertMatch(IsInvertMatchRaw());
        SetValue(GetValueRaw());
    }

    public Object clone()
    {
        // The copy shares the expression, the optional and invert values and the smartVars vector
        // with this descriptor; only the comments are cloned.
        ECLSDCondition that = new ECLSDCondition();
        that.SetOptional(this.optional);
        that.SetMatch(this.match);
        that.SetInvertMatch(this.invert);
        that.SetVariables(this.macVars, this.chainedVars);
        if (this.macComments != null)
            that.SetComments((MacroComments)this.macComments.clone());
        that.value = this.value;
        that.smartVars = this.smartVars;
        return that;
    }

    public Object mClone(MacroVariables vars, Vector chain)
    {
        // Each evaluable is rebound to vars and chain, and the copy gets a fresh smartVars vector
        // of its own.
        ECLSDCondition that = new ECLSDCondition();
        that.SetVariables(vars, chain);
        if (this.macComments != null)
            that.SetComments((MacroComments)this.macComments.clone());
        that.smartVars = new Vector();
        that.SetOptional((MacroEvaluableIntf)this.optional.mClone(vars, chain, that.smartVars));
        that.SetMatch(this.match);
        that.SetInvertMatch((MacroEvaluableIntf)this.invert.mClone(vars, chain, that.smartVars));
        that.value = (MacroEvaluableIntf)this.value.mClone(vars, chain, that.smartVars);
        return that;
    }
}
