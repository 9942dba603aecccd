package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

// Implements the conveyance of field attributes

public class AS400FieldAttributes extends AS400Output {

    /* Public constructor  * Constructs the class with default field values */
    public AS400FieldAttributes() {

        super();
    }

    /** * Returns the value of the output field specified by a set bit. * * @param bitIndex The specified bit. * * @return The field value, or null for an unknown bit. */
    @Override
    public Object getFieldValueByBit(int bitIndex) {

        Object selectedField = null;

        // The case numbers must match the BIT_FLD_INFO_* constants in AS400FieldInput; 4 and 13
        // have no field and return null.
        switch (bitIndex) {

            case 1:
                selectedField = getLibraryName();
                break;

            case 2:
                selectedField = getFieldRemarks();
                break;

            case 3:
                selectedField = getFileName();
                break;

            case 5:
                selectedField = getFieldName();
                break;

            case 6:
                selectedField = getFieldDesc();
                break;

            case 7:
                selectedField = getFieldType();
                break;

            case 8:
                // Primitive values are autoboxed to Integer or Boolean, so callers receive an
                // Object and never a primitive.
                selectedField = getFieldLen();
                break;

            case 9:
                selectedField = isFieldNullable();
                break;

            case 10:
                selectedField = getFieldRadix();
                break;

            case 11:
                selectedField = getFieldPrecision();
                break;

            case 12:
                selectedField = getFieldScale();
                break;

            case 14:
                selectedField = getFieldCcsid();
                break;

            case 15:
                selectedField = getFieldPosition();
                break;
        }

        return selectedField;

    }

    /** * Returns the local name of the output field specified by a set bit. * * @param bitIndex The specified bit to get the name of. * * @return The name of the output field specified by the bit. */
    @Override
    public Object getAttributeNameByBit(int bitIndex) {

        // Returns null for bits with no constant, such as 4 and 13, in the same way
        // getFieldValueByBit returns null for them.
        String selectedName = null;

        switch (bitIndex) {

            case AS400FieldInput.BIT_FLD_INFO_LIB:
                selectedName = "Library Name";
                break;

            case AS400FieldInput.BIT_FLD_INFO_REMARKS:
                selectedName = "Field Remarks";
                break;

            case AS400FieldInput.BIT_FLD_INFO_FILE:
                selectedName = "File Name";
                break;

            case AS400FieldInput.BIT_FLD_INFO_NAME:
                selectedName = "Field Name";
                break;

            case AS400FieldInput.BIT_FLD_INFO_DESC:
                selectedName = "Field Description";
                break;

            case AS400FieldInput.BIT_FLD_INFO_TYPE:
                selectedName = "Field Type";
                break;

            case AS400FieldInput.BIT_FLD_INFO_LEN:
                selectedName = "Field Length";
                break;

            case AS400FieldInput.BIT_FLD_INFO_NULL:
                selectedName = "Field Nullable?";
                break;

            case AS400FieldInput.BIT_FLD_INFO_RADIX:
                selectedName = "Field Radix";
                break;

            case AS400FieldInput.BIT_FLD_INFO_PREC:
                selectedName = "Field Precision";
                break;

            case AS400FieldInput.BIT_FLD_INFO_SCALE:
                selectedName = "Field Scale";
                break;

            case AS400FieldInput.BIT_FLD_INFO_CCSID:
                selectedName = "Field CCSID";
                break;

            case AS400FieldInput.BIT_FLD_INFO_ORDPOS:
                selectedName = "Field Ordinal Position";
                break;

        }

        return selectedName;
    }

    /* Property get Methods */

    /** * Field remarks. */

    public String getFieldRemarks() {

        return m_fieldRemarks;

    }

    public void setFieldRemarks(String params) {

        m_fieldRemarks = params;

    }

    /** * Parent file * * @return The name of the parent file */

    public String getFileName() {

        return m_fileName;

    }

    public void setFileName(String params) {

        m_fileName = params;

    }

    /** * Field name * * @return The field name */

    public String getFieldName() {

        return m_fieldName;

    }

    public void setFieldName(String params) {

        m_fieldName = params;

    }

    /** * Field type * * @return The field type. E.g. varchar, decimal, etc. */

    public String getFieldType() {

        return m_fieldType;

    }

    public void setFieldType(String field) {

        m_fieldType = field;

    }

    /** * Field length * * @return The field length */

    public int getFieldLen() {

        return m_fieldLen;

    }

    public void setFieldLen(int length) {

        m_fieldLen = length;

    }

    /* * Nullability of the field * * @return true if the field is nullable, false otherwise */

    public boolean isFieldNullable() {

        return m_isFieldNullable;

    }

    public void setFieldNullable(boolean field) {

        m_isFieldNullable = field;
    }

    /** * Field radix e.g. numerical values: 2, 8, 10 (decimal), 16 * * @return The field's radix */

    public int getFieldRadix() {

        return m_fieldRadix;

    }

    public void setFieldRadix(int field) {

        m_fieldRadix = field;

    }

    /** * Field precision * * @return The field's precision */

    public int getFieldPrecision() {

        return m_fieldPrecision;

    }

    public void setFieldPrecision(int field) {

        m_fieldPrecision = field;

    }

    /** Field scale * * @return The field's scale, corresponds to maximum number of decimal digits */

    public int getFieldScale() {

        return m_fieldScale;

    }

    public void setFieldScale(int field) {

        m_fieldScale = field;

    }

    /** * Field ccsid * * @return The coded character set identifier (CCSID) of the field */

    public int getFieldCcsid() {

        return m_fieldCcsid;

    }

    public void setFieldCcsid(int field) {

        m_fieldCcsid = field;

    }

    /** * Field ordinal position * * @return field's ordinal position in the underlying file */

    public int getFieldPosition() {

        return m_fieldPosition;

    }

    public void setFieldPosition(int field) {

        m_fieldPosition = field;

    }

    /** * Field description * * @return field description */

    public String getFieldDesc() {

        return m_fieldDesc;
    }

    /** * Parent file library * * @return The name of the owning library */

    public String getLibraryName() {

        return m_libraryName;

    }

    public void setLibraryName(String field) {

        m_libraryName = field;

    }

    public void setFieldDesc(String param) {

        m_fieldDesc = param;

    }

    /**
     * Returns the same value as getFieldDesc.
     */
    public String getFieldDescription() {

        return m_fieldDesc;
    }

    /*
     * * toString --- convert this object to a descriptive string
     * 
     * @return string The column's data type and length.
     */
    @Override
    public String toString() {
        // With the defaults this gives "(0)", since the type is empty and the length is 0.
        return (getFieldType() + "(" + getFieldLen() + ")");
    }

    // The field attributes
    private String m_libraryName = "";
    /**
     * Strings start empty and numbers at 0, so an attribute the server never filled reads as ""/0
     * and never as null.
     */
    private String m_fieldRemarks = "";
    private String m_fileName = "";
    private String m_fieldName = "";
    private String m_fieldDesc = "";
    private String m_fieldType = "";
    private int m_fieldLen = 0;
    private boolean m_isFieldNullable = false;
    private int m_fieldRadix = 0;
    private int m_fieldPrecision = 0;
    private int m_fieldScale = 0;
    private int m_fieldCcsid = 0;
    private int m_fieldPosition = 0;
}
