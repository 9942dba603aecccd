package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.DataTypeConstants;
import com.ibm.iaccess.plugins.db.objects.DistinctType;
import com.ibm.iaccess.plugins.db.objects.Type;
import com.ibm.ui.framework.AbstractDescriptor;

/**
 * <code>DataTypeInfo</code> describes a selected data type and its <code>Type</code> object.
 */

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
    + "All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataTypeInfo implements DataTypeConstants {
    /**
     * Constructor.
     *
     * @param datatype This is the selected <code>Type</code>'s display type name, or one of the basic data types.
     * @param type This is the <code>Type</code> object for the selected type, or <code>null</code> if datatype is a
     * basic data type.
     */
    public DataTypeInfo(String datatype, Type type) {
        // datatype must not be null, because initialize calls equals on it.
        m_dataType = datatype;
        m_typeObject = type;
        initialize();
    }

    /**
     * Constructor. Copies current selection from passed-in <code>DataTypeBean</code>.
     *
     * @param bean the bean whose selection should be copied.
     */
    public DataTypeInfo(DataTypeBean bean) {
        m_dataType = bean.getDataType();
        // The Type is looked up by the bean's current data type name in its choice list. For a
        // basic type it may be null.
        m_typeObject = (Type)AuimlDataBean.getUserObjectFromDescriptorList((AbstractDescriptor[])bean.getDataTypeList(),
            m_dataType);
        initialize();
    }

    /**
     * Initialize object attributes based on data type specified in constructor.
     */
    private void initialize() {
        // A type counts as a LOB either by its basic name or as a distinct type whose source is
        // CLOB, DBCLOB or BLOB. The cast is safe only after the isDistinctType check.
        m_bIsLOB = (m_dataType.equals("CLOB") || m_dataType.equals("DBCLOB") || m_dataType.equals("BLOB") || (m_typeObject !=
            null && m_typeObject.isDistinctType() && (((DistinctType)m_typeObject).isSourceType("CLOB")
                || ((DistinctType)m_typeObject).isSourceType("DBCLOB") || ((DistinctType)m_typeObject)
                    .isSourceType("BLOB"))));
        m_bIsXML = (m_dataType.equals("XML") || (m_typeObject != null && m_typeObject.isDistinctType() && (
            (DistinctType)m_typeObject).isSourceType("XML")));
        // Array-ness comes only from the Type object. A basic type name with no Type is never an
        // array.
        m_bIsArray = (m_typeObject != null && m_typeObject.isArrayType());
    }

    /**
     * Returns data type name for current datatype selection.
     *
     * @return the value supplied in the constructor.
     */
    public String getDataType() {
        return m_dataType;
    }

    /**
     * Returns the <code>Type</code> object for current datatype selection.
     *
     * @return the value supplied in the constructor.
     */
    public Type getTypeObject() {
        return m_typeObject;
    }

    /**
     * Returns true if the currently-selected type is a large object type or a (CLOB, DBCLOB or BLOB) distinct type, and
     * false otherwise.
     *
     * @return true or false
     */
    public boolean isLOB() {
        return m_bIsLOB;
    }

    /**
     * Returns true if the currently-selected type is the XML basic type or a (XML) distinct type, and false otherwise.
     *
     * @return true or false
     */
    public boolean isXML() {
        return m_bIsXML;
    }

    /**
     * Returns true if the currently-selected type is an array type, and false otherwise.
     *
     * @return true or false
     */
    public boolean isArray() {
        return m_bIsArray;
    }

    // ----------------------------------
    // Private Instances
    // ----------------------------------
    private String m_dataType = null;
    private Type m_typeObject = null;
    private boolean m_bIsLOB = false;
    private boolean m_bIsXML = false;
    private boolean m_bIsArray = false;
}
