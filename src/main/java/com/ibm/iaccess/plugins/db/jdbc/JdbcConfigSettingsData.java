/*
 * Carries a JDBC configuration's name, description and settings file path as one value that cannot
 * change after construction. The settings dialog builds it only when the user's input passes its
 * checks, and callers then read the three values back.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;

/**
 * The name, description and file path the user gave a JDBC configuration.
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n") //$NON-NLS-1$
public class JdbcConfigSettingsData
{
    private final String m_name;
    private final String m_description;
    private final String m_path;

    /**
     * Values are stored unchecked; the dialog passes a trimmed name and description and a path
     * derived from that name.
     */
    public JdbcConfigSettingsData(String name, String description, String path)
    {
        m_name = name;
        m_description = description;
        m_path = path;
    }

    public String getName()
    {
        return m_name;
    }

    public String getDescription()
    {
        return m_description;
    }

    public String getPath()
    {
        return m_path;
    }
}
