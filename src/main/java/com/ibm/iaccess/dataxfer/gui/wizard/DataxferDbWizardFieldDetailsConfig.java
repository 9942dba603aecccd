/*
 * Holds one field definition with fixed defaults: a Char type, zero length, scale and index, null
 * capable and included in the file description file. Every setter that takes a String or a type
 * turns null into an empty string or into Char, so no getter ever returns null and the type
 * queries can always dereference the type. CCSID and default value are also trimmed. The
 * type-derived queries decide which attributes apply to the type, and they map the type to its
 * position in several type lists, matching by string value or SQL type name, for preselecting list
 * entries.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.ini.AcsIniFile;
import com.ibm.iaccess.dataxfer.DataxferConst.DttBinaryDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttCharDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttNumericDataTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.DttScanFileFieldTypes;

/**
 * The definition of one field of the host file that the database file wizard creates: name,
 * type, length, scale, description, CCSID, default, null capability, allocate and padding, and
 * whether it goes into the file description file.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardFieldDetailsConfig implements AcsConstants
{
    private String m_name = "";
    /**
     * Char is both the starting type and the replacement for a null type, which keeps m_type
     * non-null for every query below.
     */
    private DttScanFileFieldTypes m_type = DttScanFileFieldTypes.Char;
    private int m_length = 0;
    private int m_scale = 0;
    private int m_index = 0;
    private int m_allocate = 0;
    private int m_padding = 0;
    private String m_description = "";
    private String m_ccsid = "";
    private String m_defaultValue = "";
    /**
     * New fields start as null capable and included in the file description file until a setter
     * says otherwise.
     */
    private boolean m_nullCapable = true;
    private boolean m_includeFDF = true;

    /** A new field with no name yet. */
    public DataxferDbWizardFieldDetailsConfig()
    {
    }

    public DataxferDbWizardFieldDetailsConfig(String name, DttScanFileFieldTypes type)
    {
        setFieldName(name);
        setFieldType(type);
    }

    public boolean hasFieldName() { return !m_name.isEmpty(); }
    public String getFieldName() { return m_name; }
    public void setFieldName(String name) { m_name = (null == name) ? "" : name; }

    /** The name in double quotes, upper case unless it is quoted already. */
    public String getFieldNameQuoted()
    {
        // An empty name is returned unchanged. A name whose first character is a double quote
        // counts as already delimited and keeps its case, so "Amount" stays "Amount" while Amount
        // becomes "AMOUNT".
        if (m_name.isEmpty() || '"' == m_name.charAt(0)) {
            return m_name;
        }
        // The fixed LOC_US locale makes the upper-casing independent of the default locale.
        return "\"" + m_name.toUpperCase(LOC_US) + "\"";
    }

    public DttScanFileFieldTypes getFieldType() { return m_type; }
    public void setFieldType(DttScanFileFieldTypes type) { m_type = (null == type) ? DttScanFileFieldTypes.Char : type; }
    public String getFieldTypeString() { return m_type.toString(); }

    public int getFieldLength() { return m_length; }
    public void setFieldLength(int length) { m_length = length; }
    public int getFieldScale() { return m_scale; }
    public void setFieldScale(int scale) { m_scale = scale; }
    public int getFieldIndex() { return m_index; }
    public void setFieldIndex(int index) { m_index = index; }
    public int getFieldAllocate() { return m_allocate; }
    public void setFieldAllocate(int allocate) { m_allocate = allocate; }
    public int getFieldPadding() { return m_padding; }
    public void setFieldPadding(int padding) { m_padding = padding; }
    public String getFieldDescription() { return m_description; }
    public void setFieldDescription(String d) { m_description = (null == d) ? "" : d; }
    public String getFieldCCSID() { return m_ccsid; }
    /**
     * Surrounding spaces are removed before storing, so a value typed with spaces is kept without
     * them, and null is kept as an empty string.
     */
    public void setFieldCCSID(String ccsid) { m_ccsid = (null == ccsid) ? "" : ccsid.trim(); }
    public String getFieldDefaultValue() { return m_defaultValue; }
    public void setFieldDefaultValue(String v) { m_defaultValue = (null == v) ? "" : v.trim(); }
    public boolean isFieldNullCapable() { return m_nullCapable; }
    public void setFieldNullCapable(boolean b) { m_nullCapable = b; }
    public boolean isFieldIncludeFDF() { return m_includeFDF; }
    public void setFieldIncludeFDF(boolean b) { m_includeFDF = b; }

    /**
     * Numeric-ness comes from the type enum itself, while the decimal check below depends on
     * membership in the decimal value list.
     */
    public boolean isFieldNumeric() { return m_type.isNumeric(); }

    /** Numeric types other than the integers. */
    public boolean isFieldDecimal() { return indexOf(DttNumericDataTypes.acsDecimalValues()) >= 0; }

    /**
     * Only these two types count as binary, and the check compares the type by identity.
     */
    public boolean isFieldBinary() { return DttScanFileFieldTypes.Binary == m_type || DttScanFileFieldTypes.Varbinary == m_type; }

    /** Whether the type takes a length (the integer, float, date and time types don't). */
    public boolean fieldUsesLength()
    {
        // Only the types listed here take a length; every other type, including any type added to
        // the enum later, falls to false. The stored length is still returned by getFieldLength
        // whatever this says, and the content panel shows it as blank when this is false.
        switch (m_type) {
        case Char: case Varchar: case Graphic: case Vargraphic: case Unicode:
        case Binary: case Varbinary: case Datalink: case Decimal: case Numeric: case Decfloat:
            return true;
        default:
            return false;
        }
    }

    /** Whether the type takes a scale. */
    public boolean fieldUsesScale() { return DttScanFileFieldTypes.Decimal == m_type || DttScanFileFieldTypes.Numeric == m_type; }

    /**
     * Each of these returns the type's position in one list, with Math.max turning "not found"
     * (-1) into 0. For example, a Char field asked for its decimal-type index gets 0, the first
     * entry.
     */
    public int getSelectedFieldTypeIndexForAllTypes() { return Math.max(0, indexOf(DttScanFileFieldTypes.values())); }
    public int getSelectedFieldTypeIndexForDecimalTypes() { return Math.max(0, indexOf(DttNumericDataTypes.acsDecimalValues())); }
    public int getSelectedFieldTypeIndexForNumericTypes() { return Math.max(0, indexOf(DttNumericDataTypes.values())); }
    public int getSelectedFieldTypeIndexForBinaryTypes() { return Math.max(0, indexOf(DttBinaryDataTypes.values())); }
    public int getSelectedFieldTypeIndexForCharTypes() { return Math.max(0, indexOf(DttCharDataTypes.values())); }

    /** The position of this field's type in a list of types, compared by SQL name; -1 if absent. */
    private int indexOf(AcsIniFile.Value[] list)
    {
        // A linear scan in which the first match wins; a list entry matches if it equals, ignoring
        // case, either the type's string value or its SQL type name.
        for (int i = 0; i < list.length; ++i) {
            final String v = list[i].getStringValue();
            if (v.equalsIgnoreCase(m_type.getStringValue()) || v.equalsIgnoreCase(m_type.getSqlTypeName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The text form is the name alone, so a field with no name yet shows as an empty string.
     */
    @Override
    public String toString() { return m_name; }
}
