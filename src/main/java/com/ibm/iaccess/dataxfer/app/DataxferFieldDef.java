package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.dataxfer.DataxferConst;

/**
 * The FDF object describes the data within each field in the file. 
 * The FDF field objects compose the FDF object.
 * This information is typically contained in a Field Description File.
 *
 */
@Copyright("Licensed Materials - Property of Acme Software Ltd.\n5733-XJ1\n(C) Copyright Acme Software Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.\n")
public class DataxferFieldDef
    implements AcsConstants
{
    private final String                m_fldName;
    private final DataxferConst.FdfFieldType     m_fldType;
    private final int                   m_fldLen;
    private final int                   m_fldScale;
    private final String                m_heading;

    /**
     * Instantiates a new FDF field.
     *
     * @param name physical file field name
     * @param columnHeading  (Excel column display heading) 
     * @param type data type
     * @param len display len
     * @param scale number of decimal places
     */
    public DataxferFieldDef(String name, String columnHeading,  DataxferConst.FdfFieldType type, int len, int scale)
    {
        super();
        
        // Null name and heading become empty strings, so the getters never return null.
        m_fldName = (null==name) ? "" : name;
        m_fldType = type;
        m_fldLen = len;
        m_fldScale = scale;
        m_heading = (null == columnHeading) ? "" : columnHeading;
    }

    /**
     * Gets the fields name.
     *
     * @return the fields name
     */
    public String getFieldName()
    {
        return m_fldName;
    }
    
    /**
     * Gets the field name as quoted representation.
     *
     * @return the fields name if empty or already quoted " otherwise the upper-cased name with "'s added
     */
    public String getFieldNameQuoted()
    {
        if( m_fldName.isEmpty() || ('\"' == m_fldName.charAt(0)) )
        {
            return m_fldName;
        }
        // Upper-cased with a fixed US locale so the result does not depend on the default locale;
        // a name starting with a quote is returned unchanged, as is an empty name.
        return "\"" +  m_fldName.toUpperCase(LOC_US) + "\"";
    }

    /**
     * Gets the column heading  (Excel column display heading) .
     *
     * @return the column heading
     */
    public String getColumnHeading()
    {
        return m_heading;
    }

    /**
     * Gets the field type.
     *
     * @return the field type
     */
    public DataxferConst.FdfFieldType getFieldType()
    {
        return m_fldType;
    }
    
    /**
     * Gets the field type as a string.
     *
     * @return the field type  as a string
     */
    public String getFieldTypeAsString()
    {
        // The type is written as its numeric value; a null type throws NullPointerException here.
        return Integer.toString(m_fldType.getValue());
    }


    /**
     * Gets the field len.
     *
     * @return the field len
     */
    public int getFieldLen()
    {
        return m_fldLen;
    }


    /**
     * Gets the field scale.
     *
     * @return the field scale
     */
    public int getFieldScale()
    {
        return m_fldScale;
    }
}
