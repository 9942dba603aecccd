/*
 * Describes a screen by one expected number and computes that number from a field list and the
 * screen size. Create reads the value attribute and Format writes it back. clone and mClone copy
 * it along with the match settings, but the copies do not carry comments.
 */
package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Screen descriptor that matches on a checksum of the screen's fields: their positions,
 * lengths, attributes and text, and the size of the presentation space.
 */
public class ECLSDChecksum extends ECLScreenDescriptor
{
    private int value;

    public ECLSDChecksum()
    {
    }

    public ECLSDChecksum(int value, boolean optional)
    {
        super(optional);
        this.value = value;
    }

    public int GetValue()
    {
        return value;
    }

    public void SetValue(int value)
    {
        this.value = value;
    }

    /**
     * Adler-32 style sum over every field's start, length, attribute and text, then the size.
     */
    public static int CalculateChecksum(ECLFieldList fields, int size)
    {
        // a starts at 1 and b at 0. Every number is added to a and each new a is added to b, both
        // modulo 65521, so reordering fields or characters changes b.
        long a = 1, b = 0;
        // Any RuntimeException ends the whole walk, so fields after a failing one are skipped too
        // and only the size is still added.
        try {
            for (ECLField f = fields.GetFirstField(0); f != null; f = fields.GetNextField(f, 0)) {
                int[] parts = { f.GetStart(), f.GetLength(), f.GetAttribute() };
                for (int i = 0; i < parts.length; i++) {
                    a = (a + parts[i]) % 65521;
                    b = (b + a) % 65521;
                }
                String text = f.getString();
                for (int i = 0; text != null && i < text.length(); i++) {
                    a = (a + text.charAt(i)) % 65521;
                    b = (b + a) % 65521;
                }
            }
        } catch (RuntimeException e) {
            // a field that cannot be read adds nothing
        }
        a = (a + size) % 65521;
        b = (b + a) % 65521;
        // Example: an empty field list with size 1920 gives a = 1921 and b = 1921, so the result
        // is 1921 << 16 | 1921.
        return (int)((b << 16) | a);
    }

    public String Format(int indent, boolean format)
    {
        return super.Format(indent, format, "<checksum value=\"" + value + "\" ");
    }

    public Vector Create(Hashtable table)
    {
        String text = (String)table.get("value");
        // A missing or non-numeric value records an error and keeps the previous value;
        // surrounding spaces are trimmed before parsing.
        try {
            if (text == null)
                SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <description> -> <checksum> -> value");
            else
                value = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <description> -> <checksum> -> value");
        }
        return super.Create(table);
    }

    public Object clone()
    {
        ECLSDChecksum that = new ECLSDChecksum(value, false);
        that.SetOptional(this.optional);
        that.SetMatch(this.match);
        that.SetInvertMatch(this.invert);
        that.SetVariables(this.macVars, this.chainedVars);
        return that;
    }

    public Object mClone(com.ibm.eNetwork.ECL.macrovariable.MacroVariables vars, Vector chain)
    {
        ECLSDChecksum that = (ECLSDChecksum)clone();
        that.SetVariables(vars, chain);
        return that;
    }
}
