package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.util.BitSet;

/**
 * 
 * <pre>
 * OVERVIEW
 * Name-value pair for an attribute of a Visual Explain node icon.
 * </pre>
 */

@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.\n")
public class VeNodeAttribute {

    private String m_attributeName;       // attribute name
    private String m_attributeValue;      // attribute value
    /**
     * Null when the two-argument constructor is used; updateProperties then takes the new set as
     * it is.
     */
    private BitSet m_properties;          // highlight properties
    /**
     * Stays 0 until setLastRefreshId is called.
     */
    private int m_nLastRefreshId;         // indicates the last refresh id when the value was updated
    
    /**
     * Constructor
     * @param attributeName - Attribute name
     * @param attributeValue - String value
     */
    public VeNodeAttribute(String attributeName, String attributeValue)
    {       
        m_attributeName = attributeName;
        m_attributeValue = attributeValue;       
    }
    
    /**
     * Constructor
     * @param attributeName - Attribute name
     * @param attributeValue - String value
     * @param properties - States/properties to be applied to the attribute
     */
    public VeNodeAttribute(String attributeName, String attributeValue, BitSet properties)
    {
        m_attributeName = attributeName;
        m_attributeValue = attributeValue;
        m_properties = properties;
    }
    
    /**
     * Overrides for attribute name
     * @param attributeName
     */   
    public void setName(String attributeName)
    {
        m_attributeName = attributeName;
    }
     
    public String getName()
    {
        return m_attributeName;
    }
        
    /**
     * Overrides for attribute values
     * @param attributeValue
     */
    public void setValue(String attributeValue)
    {
        m_attributeValue = attributeValue;
    }
    
    public String getValue()
    {
        return m_attributeValue;
    }

    public BitSet getProperties()
    {
        return m_properties;
    }
   
    /**
     * Updates the attribute props with the newly refreshed format/value
     * @param newProperties Format Value to be updated.
     */    
    public void updateProperties(BitSet newProperties)
    {
       // On the first update the stored set is the passed instance itself; later updates merge the
       // new set into the current one through processRefreshedFormatValue with false as the third
       // argument.
       AcsLogUtil.logFine("Updated attribute properties: " + newProperties );
       
       m_properties = (m_properties == null) ? newProperties :
           VeIconNodeObjectExt.processRefreshedFormatValue(m_properties, newProperties, false);
    }
    
    public void setLastRefreshId(int id)
    {
        m_nLastRefreshId = id;
    }
    
    public int getLastRefreshId()
    {
        return m_nLastRefreshId;
    }   
}
