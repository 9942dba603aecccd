package com.ibm.iaccess.dataxfer.app;

import com.ibm.as400.access.AS400FieldAttributes;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConnectionAttrs;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to format a query SELECT statement from the various clauses that a user
 * can enter.
 */
public class DataxferQueryStatement implements AcsConstants {

    private static final String SPACE = " ";

    private static final String FOR_FETCH_ONLY = "FOR FETCH ONLY";

    private final DataxferConnectionAttrs m_attrs;

    private final boolean m_useTableReference;

    private final boolean m_useLeftJoin;

    private String m_fieldSelection = "";

    private String m_whereClause = "";

    private String m_havingClause = "";

    private String m_orderClause = "";

    private String m_groupClause = "";

    private String m_joinClause = "";

    private final List<DataxferHostFile> m_hostFileList;

    private final Component m_parent;

    /**
     * Constructor.
     * 
     * @param hostFileList
     *            Specifies the host files to use for the query select statement
     *            In general this can specify multiple files for the "FROM"
     *            clause.
     */
    public DataxferQueryStatement(Component parent, DataxferDownloadAttrs attrs, List<DataxferHostFile> hostFileList) {

        m_hostFileList = hostFileList;
        m_attrs = attrs;
        m_parent = parent;

        // Left join only applies when exactly two files are listed and a join clause is set;
        // otherwise the join clause goes into the WHERE clause.
        m_useLeftJoin = attrs.getSQLMissingFields();
        // Table references are used when downloading multiple files.
        m_useTableReference = (m_hostFileList.size() >= 2);

        // Runs after the fields above are set, because the setters run against an already built
        // object; null attribute values leave the clause as "".
        setAllClauses(attrs);
    }

    /**
     * Setter for second parameter of SELECT clause.
     * 
     * @param fieldSelection
     *            Specifies a list of field names separated by commas, field
     *            names optionally prepended with key word like 'AS', or "*".
     *            When "*" is used, the field names are resolved from the host
     *            files and, when multiple files are used, prefixed with the
     *            letter 'T' and a number as a field qualifier such that Tn
     *            corresponds to hostFileList.get(n-1). For Example:
     * 
     *            T1.field1, T1.field2, T1.field3, T1.field4, T2.fieldA,
     *            T2.fieldB
     */
    public final void setFieldSelection(String fieldSelection) {
        // A null argument keeps the previous value, so every clause is always a non-null string
        // and the isEmpty checks below never see null.
        if (fieldSelection != null) {
            m_fieldSelection = fieldSelection;
        }
    }

    /**
     * Setter for 'WHERE' clause parameter. Note that each host file used in the
     * select statement must de-reference their field qualifier against the
     * fileNameList array: 'T1' is the first string in the fileNameList array
     * and 'T2' is the second entry in the array, etc.
     * 
     * The where clause is optional. If this clause is not entered then no
     * filtering of the data retrieved from the host is performed and all rows
     * are returned.
     * 
     * @see DataxferHostFile
     * 
     * @param whereClause
     *            Specifies a search condition. If this value is blank then no
     *            filter is applied.
     */
    public final void setWhereClause(String whereClause) {
        if (whereClause != null) {
            m_whereClause = whereClause;
        }
    }

    /**
     * Setter for 'HAVING' clause parameter. Note that each host file used in
     * the select statement must de-reference their field qualifier against the
     * fileNameList array: 'T1' is the first string in the fileNameList array
     * and 'T2' is the second entry in the array, etc.
     * 
     * <p>
     * The having clause of a select statement is optional.
     * </p>
     * 
     * @param havingClause
     *            Specifies a search condition.
     */
    public final void setHavingClause(String havingClause) {
        if (havingClause != null) {
            m_havingClause = havingClause;
        }
    }

    /**
     * Setter for 'ORDER BY' clause parameter. Note that each host file used in
     * the select statement must de-reference their field qualifier against the
     * fileNameList array: 'T1' is the first string in the fileNameList array
     * and 'T2' is the second entry in the array, etc.
     * 
     * <p>
     * The order by clause of a select statement is optional.
     * </p>
     * 
     * @param orderClause
     *            Specifies a list of field names separated by commas. Field
     *            names may or may not be fully qualified with
     *            libOrCollection.file.
     */
    public final void setOrderClause(String orderClause) {
        if (orderClause != null) {
            m_orderClause = orderClause;
        }
    }

    /**
     * Setter for 'GROUP BY' clause parameter. Note that each host file used in
     * the select statement must de-reference their field qualifier against the
     * fileNameList array: 'T1' is the first string in the fileNameList array
     * and 'T2' is the second entry in the array, etc.
     * 
     * <p>
     * The group clause of a select statement is optional.
     * </p>
     * 
     * @param groupClause
     *            Specifies a list of field names separated by commas. Field
     *            names may or may not be fully qualified with
     *            libOrCollection.file.
     */
    public final void setGroupClause(String groupClause) {
        if (groupClause != null) {
            m_groupClause = groupClause;
        }
    }

    /**
     * Setter for 'JOIN BY' clause parameter. Note that each host file used in
     * the select statement must de-reference their field qualifier against the
     * fileNameList array: 'T1' is the first string in the fileNameList array
     * and 'T2' is the second entry in the array, etc.
     * 
     * @param m_joinClause
     *            Specifies the join condition. Field names may or may not be
     *            fully qualified with libOrCollection.file.
     */
    public final void setJoinClause(String m_joinClause) {
        if (m_joinClause != null) {
            this.m_joinClause = m_joinClause;
        }
    }

    /**
     * Determine if the download uses select all
     * 
     * @return true, if using select all
     */
    public boolean isSelectAll() {
        return ("*".equals(m_fieldSelection));
    }

    /**
     * Determine if where clause has parameter markers
     * 
     * @return true, if where clause has parameter markers
     */
    public boolean hasWhereClauseParameterMarkers() {
        // Any "?" counts, including one inside a quoted literal, so this can report a marker that
        // is only text.
        return m_whereClause.indexOf("?") >= 0;
    }

    /**
     * Determine if select clause has parameter markers
     * 
     * @return true, if select clause has parameter markers
     */
    public boolean hasSelectClauseParameterMarkers() {
        return m_fieldSelection.indexOf("?") >= 0;
    }

    /**
     * Determine if having clause has parameter markers
     * 
     * @return true, if having clause has parameter markers
     */
    public boolean hasHavingClauseParameterMarkers() {
        return m_havingClause.indexOf("?") >= 0;
    }

    /**
     * Determine if order clause has parameter markers
     * 
     * @return true, if order clause has parameter markers
     */
    public boolean hasOrderClauseParameterMarkers() {
        return m_orderClause.indexOf("?") >= 0;
    }

    /**
     * Determine if group by clause has parameter markers
     * 
     * @return true, if group by clause has parameter markers
     */
    public boolean hasGroupClauseParameterMarkers() {
        return m_groupClause.indexOf("?") >= 0;
    }

    /**
     * Determine if join clause has parameter markers
     * 
     * @return true, if join clause has parameter markers
     */
    public boolean hasJoinClauseParameterMarkers() {
        return m_joinClause.indexOf("?") >= 0;
    }

    /**
     * Initialize all clauses from the attributes
     * 
     * @param attrs
     *            the download attributes
     */
    private void setAllClauses(DataxferDownloadAttrs attrs) {
        setFieldSelection(attrs.getSQLSelect());
        setJoinClause(attrs.getSQLJoinBy());
        setWhereClause(attrs.getSQLWhere());
        setGroupClause(attrs.getSQLGroupBy());
        setHavingClause(attrs.getSQLHaving());
        setOrderClause(attrs.getSQLOrderBy());
    }

    /**
     * Generate the query text string given the list of file names and all of
     * the clause strings.
     * 
     * @return the query text string.
     */
    public String getQueryText() throws RsFile.DbException {
        // One entry per host file, in list order, so index fileNumber - 1 below lines up with the
        // file being processed.
        List<Boolean> isSrcPf;
        boolean anySrcPf = false;
        boolean anyNonSrcPf = false;

        {
            isSrcPf = new ArrayList<>();

            for (DataxferHostFile hostFile : m_hostFileList) {
                // A connection is looked up per file because each file may live on a different
                // host.
                DataxferConnection dct = DataxferClientEnv.INSTANCE.getDatabaseConnection(m_parent,
                        hostFile.getHostName(), m_attrs);
                boolean isSPF = dct.isSourcePhysicalFile(hostFile);
                isSrcPf.add(Boolean.valueOf(isSPF));
                if (isSPF) {
                    anySrcPf = true;
                } else {
                    anyNonSrcPf = true;
                }
            }
        }

        // Create the SELECT statement
        StringBuilder selectStr = new StringBuilder(1024);
        selectStr.append("SELECT ");
        int fileNumber = 0;
        boolean selectAllResolved = false;
        String nameSeparator = "/";
        for (DataxferHostFile hostFile : m_hostFileList) {
            DataxferConnection dct = DataxferClientEnv.INSTANCE.getDatabaseConnection(m_parent,
                    hostFile.getHostName(), m_attrs);

            fileNumber += 1;
            String tablePrefix = "";
            if (m_useTableReference) {
                tablePrefix = "T" + fileNumber + ".";
            }

            // After the loop this holds the separator of the last file's connection, and the FROM
            // clause uses it for every file.
            nameSeparator = dct.nameSeparator();

            if (isSelectAll()) { // select the fields in the files
                // Expanding "*" across a mix of source physical files and other files is rejected
                // before any field is retrieved.
                if (anyNonSrcPf && anySrcPf) {
                    throw RsFile.DbException.cannotMixSrcPFAndPF();
                }

                // Once any file is a source physical file, all of them are, since mixing was
                // rejected above. Fields are also expanded when table references are used.
                if (isSrcPf.get(fileNumber - 1).booleanValue() || anySrcPf || m_useTableReference) {
                    selectAllResolved = true;

                    List<AS400FieldAttributes> attrList = dct.retrieveFieldAttributes(hostFile, "*ALL",
                            m_attrs.getPropertiesDisplayLongColumnNames());

                    if (anySrcPf) {
                        // Source physical files: only the third field is selected
                        int pos = 2;
                        AS400FieldAttributes srcField = attrList.get(pos);
                        String fieldName = srcField.getFieldName();
                        // all commas are for subsequent columns
                        selectStr.append(((1 < fileNumber) ? "," : "") + tablePrefix + fieldName);
                    } else {
                        int fieldNumber = 0;
                        for (AS400FieldAttributes fieldAttrList : attrList) {
                            String fieldName = fieldAttrList.getFieldName();
                            // A comma goes before every field except the first field of the first
                            // file, e.g. T1."A",T1."B",T2."C". The names are quoted so that a
                            // delimited name such as "my field" stays one name.
                            selectStr.append(((1 < fileNumber) || 0 < fieldNumber ? "," : "") + tablePrefix + "\"" + fieldName + "\"");
                            fieldNumber += 1;
                        }
                    }
                }
            }
        }
        // Add the select columns unless using "*", which was dynamically
        // computed above.
        if (isSelectAll()) {
            // When "*" was not expanded, because the single file is not a source physical file,
            // "*" is written literally.
            if (!selectAllResolved) {
                selectStr.append(m_fieldSelection); // Note that this will be
                                                    // "*"
            }
        } else {
            // Both branches append the same text; a user-written field list is never prefixed with
            // table references.
            if (m_useTableReference) {
                selectStr.append(m_fieldSelection);
            } else {
                selectStr.append(m_fieldSelection);
            }
        }

        // Add the FROM clause and attach the file names
        selectStr.append(" FROM ");

        int fileCount = 0;
        for (DataxferHostFile hostFile : m_hostFileList) {
            hostFile.getLibraryName();
            selectStr.append(hostFile.toDoubleQuotedLibFile(nameSeparator));
            if (m_useTableReference) {
                fileCount += 1;
                selectStr.append(" T" + fileCount);
            }
            // Two files with left join and a join clause give "A T1 LEFT JOIN B T2"; otherwise
            // files are separated by commas. fileCount only advances when table references are
            // used, which is true for any list of two or more files.
            if ((m_hostFileList.size() == 2) && m_useLeftJoin && (!m_joinClause.isEmpty())) {
                if (fileCount == 1) {
                    selectStr.append(" LEFT JOIN ");
                }
            } else if ((m_hostFileList.size()) > 1 && fileCount < m_hostFileList.size()) {
                selectStr.append(", ");
            }
        }

        // If using LEFT JOIN, append the ON clause (which is same as the join).
        if ((m_hostFileList.size() == 2) && m_useLeftJoin && (!m_joinClause.isEmpty())) {
            selectStr.append(" ON " + m_joinClause);
        }

        // Add the WHERE clause
        boolean hasNonEmptyJoinClause = !m_joinClause.isEmpty() && (!m_useLeftJoin || (m_hostFileList.size() > 2));
        // Parts are wrapped separately, e.g. "WHERE ((T1.K=T2.K) AND (X>1))", so an OR in the
        // user's text cannot bind across the AND.
        boolean isWhereAdded = !m_whereClause.isEmpty() || hasNonEmptyJoinClause;
        if (isWhereAdded) {
            selectStr.append(" WHERE ("); // Must also put in closing paren.
        }
        if (hasNonEmptyJoinClause) {
            selectStr.append("(" + m_joinClause + ")");
            if (!m_whereClause.isEmpty()) {
                selectStr.append(" AND ");
            }
        }
        if (!m_whereClause.isEmpty()) {
            selectStr.append("(" + m_whereClause + ")");
        }
        if (isWhereAdded) {
            selectStr.append(")"); // Add the closing paren.
        }

        // Add the GROUP BY clause
        if (!m_groupClause.isEmpty()) {
            selectStr.append(" GROUP BY " + m_groupClause);

            // Add the HAVING clause
            if (!m_havingClause.isEmpty()) {
                selectStr.append(" HAVING (" + m_havingClause + ")");
            }
        }

        // Add the ORDER BY clause
        if (!m_orderClause.isEmpty()) {
            selectStr.append(" ORDER BY " + m_orderClause);
        }

        // Add the "FOR FETCH ONLY" clause.
        selectStr.append(" " + FOR_FETCH_ONLY);

        AcsLogUtil.logInfo(selectStr.toString());

        return selectStr.toString();
    }
}
