/*
 * Gives the JDBC configuration manager and its add, copy and rename dialogs one shared set of
 * window titles, each resolved from its MRI key through Utils.mri.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

/**
 * Titles shared by the JDBC configuration manager and its dialogs.
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n") //$NON-NLS-1$
public interface JdbcConstants
{
    /**
     * Interface fields are implicitly static final, so each title is looked up once when the
     * interface is initialized and the same string is reused after that.
     */
    public static final String JDBC_CONFIG_MANAGER_TITLE = Utils.mri(AcsMriKeys_db.JDBC_CONFIG_MGR_TITLE);
    public static final String JDBC_ADD_SETTINGS_TITLE = Utils.mri(AcsMriKeys_db.JDBC_ADD_CONFIG_TITLE);
    public static final String JDBC_COPY_SETTINGS_TITLE = Utils.mri(AcsMriKeys_db.JDBC_COPY_SETTINGS_TITLE);
    public static final String JDBC_RENAME_SETTINGS_TITLE = Utils.mri(AcsMriKeys_db.JDBC_RENAME_SETTINGS_TITLE);
}
