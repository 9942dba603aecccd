/*
 * Builds and runs the SQL that creates a new host database table from the column definitions
 * configured in the upload wizard, along with optional table and column text labels. A caller
 * first runs initConnection, which opens the database connection and checks create permission. It
 * then calls createFileAndLabels, which writes a field description (FDF) file for the client data
 * and calls buildStatements. buildStatements walks the field list once and hands each field to a
 * per-type addFieldType method, which validates the length and appends the column clause; shared
 * helpers add the CCSID, NOT NULL and WITH DEFAULT clauses. The three resulting statements are
 * kept in fields, executed in the order CREATE TABLE, LABEL ON TABLE, LABEL ON columns, and
 * exposed through getters.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMessage.MESSAGETYPE;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferConst.DttScanFileFieldTypes;
import com.ibm.iaccess.dataxfer.DataxferConst.FdfFieldType;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.gui.wizard.DataxferDbFileWizardDialog;
import com.ibm.iaccess.dataxfer.gui.wizard.DataxferDbWizardFieldDetailsConfig;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;

import java.io.IOException;
import java.util.List;

/**
 * This class creates the target file using the source file as the model, including null
 * capabilities, default values, and comments.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n" +
            "5733-XJ1\n" +
            "(C) Copyright Sample Vendor 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class DataxferCreateSqlFile implements AcsConstants
{
    /** Maximum length of host fixed length character field. */
    private static final int DBC_CHAR_LEN_MAXNULL = 32765;

    /** Maximum length of host fixed length character field (not null). */
    private static final int DBC_CHAR_LEN_MAX = 32766;

    /** Maximum length of host variable character field. */
    private static final int DBC_VCHAR_LEN_MAXNULL = 32739;

    /** Maximum length of host variable character field (not null). */
    private static final int DBC_VCHAR_LEN_MAX = 32740;

    /** Maximum length of host fixed length graphic field. * 2 bytes per char */
    private static final int DBC_GRAPHIC_LEN_MAXNULL = 16382;

    /** Maximum length of host fixed length graphic field (not null). * 2 bytes per char */
    private static final int DBC_GRAPHIC_LEN_MAX = 16383;

    /** Maximum length of host variable length graphic field. * 2 bytes per char */
    private static final int DBC_VGRAPHIC_LEN_MAXNULL = 16369;

    /** Maximum length of host variable length graphic field (not null). * 2 bytes per char */
    private static final int DBC_VGRAPHIC_LEN_MAX = 16370;

    /** Maximum length of host datalink column. */
    private static final int DBC_DATALINK_LEN_MAX = 32718;

    /** The upload attributes. */
    private final DataxferUploadAttrs m_attrs;

    /** The field list. */
    private final List<DataxferDbWizardFieldDetailsConfig> m_fieldList;

    /** The database connection. */
    private DataxferConnection m_dtConn;

    /** The create file SQL statement. */
    private String m_crtStmt = "";

    /** The label on table SQL statement. */
    private String m_lblOnTblStmt = "";

    /** The label on column text SQL statement. */
    private String m_lblOnColsStmt = "";

    /** The wizard dialog. */
    private final DataxferDbFileWizardDialog m_wizard;

    /**
     * @param wizard - calling dialog
     * @param attrs - file transfer attributes
     */
    public DataxferCreateSqlFile(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
    {
        // The attributes supply the host name, host file name, table text and client format
        // options; buildStatements and createFileAndLabels read them when they run, so later
        // changes to this object are seen.
        m_attrs = attrs;
        // The field list comes from the shared scan-options singleton rather than from attrs. Both
        // the FDF file and the CREATE TABLE columns are derived from it in list order, and an
        // empty list makes createFileAndLabels fail.
        m_fieldList = DataxferUploadAttrs.ScanOptions.INSTANCE.getFieldList();
        // Passed to the connection lookup and to the permission check in initConnection.
        m_wizard = wizard;
    }

    /**
     * Return the SQL used to create a new file on the host.
     * @return create file SQL statement
     */
    public String getCreateFileStatement()
    {
        // Empty until createFileAndLabels has run buildStatements; after that it holds the full
        // CREATE TABLE text, even if executing it then failed.
        return m_crtStmt;
    }

    /**
     * Return the SQL used to create column labels on the host.
     * @return label on columns SQL statement
     */
    public String getLabelOnColumnsStatement()
    {
        // Stays empty when no field has a description, and then no column labels are executed.
        return m_lblOnColsStmt;
    }

    /**
     * Return the SQL used to create a file description on the host.
     * @return label on table SQL statement
     */
    public String getLabelOnTableStatement()
    {
        // Stays empty when the host file text is empty, and then no table label is executed.
        return m_lblOnTblStmt;
    }

    /**
     * Create the file and labels in the host file system.
     * @throws DbException
     */
    public synchronized void createFileAndLabels() throws DbException
    {
        // An IOException from writing the FDF file is converted to an internal DbException;
        // DbExceptions from validation or from execute pass straight through to the caller.
        try
        {
            // Create FDF format file to describe new file.
            AcsLogUtil.logInfo("Begin Create File Request");
            // With no fields there is nothing to describe or create, so the request stops before
            // any file is written or any SQL is built.
            if (m_fieldList.isEmpty()) {
                throw DbException.createExceptionWithMessage(
                        new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                                AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_NO_FIELDS));
            }
            // The FDF header records the client file type, date, time and decimal formats and the
            // encoding from the attributes, next to the field definitions added below.
            DataxferFDFFile fileHeader = new DataxferFDFFile();
            fileHeader.setFileType(m_attrs.getClientInfoClientFileType());
            fileHeader.setDateFormat(m_attrs.getOptionsDateFmt());
            fileHeader.setDateSeparator(m_attrs.getOptionsDateSep());
            fileHeader.setDecimalSeparator(m_attrs.getOptionsDecimalSep());
            fileHeader.setTimeFormat(m_attrs.getOptionsTimeFmt());
            fileHeader.setTimeSeparator(m_attrs.getOptionsTimeSep());
            fileHeader.setClientFileEncoding(m_attrs.getClientInfoFileEncoding());
            for (DataxferDbWizardFieldDetailsConfig field: m_fieldList)
            {
                // Only fields flagged for the FDF are described here, whereas buildStatements adds
                // every field in the list to CREATE TABLE, so the two can differ in column count.
                if (field.isFieldIncludeFDF())
                {
                    DttScanFileFieldTypes attrsFieldType = field.getFieldType();
                    // The FDF type is chosen from the SQL type name and code, the length and
                    // scale, and the client file type, so the mapping depends on the client format
                    // as well as on the column type.
                    FdfFieldType fdfFieldType = FdfFieldType.getBySqlType(
                            attrsFieldType.getSqlTypeName(), attrsFieldType.getSqlType(),
                            field.getFieldLength(), field.getFieldScale(),
                            m_attrs.getClientInfoClientFileType());
                    // Length and scale are the raw field values, without the padding that the
                    // character-like builders add to the SQL column length.
                    DataxferFieldDef datafield = new DataxferFieldDef(field.getFieldName(), null,
                            fdfFieldType, field.getFieldLength(), field.getFieldScale());
                    fileHeader.addField(datafield);
                }
            }
            // The FDF file is written before any SQL runs, so it already exists if CREATE TABLE
            // later fails.
            fileHeader.write(DataxferClientEnv.getDataxferFdfxFile(m_attrs));

            // Execute the CREATE TABLE and LABEL ON TABLE/COLUMN SQL statements.
            buildStatements();

            // The labels refer to the table, so CREATE must run first; an empty string means there
            // is nothing to run. m_dtConn must already have been set by initConnection.
            if (!m_crtStmt.isEmpty())
            {
                m_dtConn.execute(m_crtStmt);
            }
            if (!m_lblOnTblStmt.isEmpty())
            {
                m_dtConn.execute(m_lblOnTblStmt);
            }
            if (!m_lblOnColsStmt.isEmpty())
            {
                m_dtConn.execute(m_lblOnColsStmt);
            }
        }
        catch(IOException e)
        {
            // Logged at severe level before rethrowing, so the underlying I/O cause is recorded
            // even if the caller only shows the message.
            DbException dbe = DbException.internalError(e);
            AcsLogUtil.logSevere(dbe);
            throw dbe;
        }
    }

    /**
     * Build the SQL statements to create a table on the host system, and possible column
     * labels also.
     * @throws DbException
     */
    private void buildStatements() throws DbException
    {
        StringBuilder crtSql = new StringBuilder(500);
        StringBuilder colLabelSql = new StringBuilder(500);

        // Build CREATE TABLE statement.
        crtSql.append("CREATE TABLE ");

        // Quote the file name.
        String hstFileName = m_attrs.getHostInfoHostFile();
        // The host file name is parsed with empty elements allowed. It is then rendered with
        // double-quoted parts joined by the connection's name separator, and that quoted name is
        // reused in all three statements.
        DataxferHostFile hstFile = DataxferHostFile.parseServerFileName(
                m_attrs.getHostInfoHostName(), hstFileName, null,
                DataxferHostFile.LFMACTION.ALLOWEMPTYELEMENTS);
        String quotedFile = hstFile.toDoubleQuotedLibFile(m_dtConn.nameSeparator());
        crtSql.append(quotedFile);
        crtSql.append(" (");

        // Build LABEL ON TABLE statement, if label text is specified.
        boolean columnLabelsTextExists = false;
        String labelText = m_attrs.getHostInfoFileText();
        if (!labelText.isEmpty())
        {
            StringBuilder labelSql = new StringBuilder(200);
            String safeText = labelText.replace("'", "''");
            labelSql.append("LABEL ON TABLE ");
            labelSql.append(quotedFile +
                    " " + "IS" + " ");
            labelSql.append("'" + safeText + "'");
            m_lblOnTblStmt = labelSql.toString();
        }
        // The column label prefix is always started, but it is stored only if some field turns out
        // to have text; otherwise it is dropped at the end.
        colLabelSql.append("LABEL ON ");
        colLabelSql.append(quotedFile + " (");

        // Run through each field in the list, and add it into the create table statement,
        // as well as a LABEL ON line, if it has text.
        int numFields = m_fieldList.size();
        // Every field is written in list order, whatever its FDF include flag, and that order
        // becomes the column order of the new table.
        for (int i = 0; i < numFields; i++)
        {
            DataxferDbWizardFieldDetailsConfig field = m_fieldList.get(i);
            DttScanFileFieldTypes fldType = field.getFieldType();

            // Add field to create SQL statement.
            switch (fldType)
            {
                // Each branch appends exactly one column definition with no trailing comma; the
                // separator is added after the switch.
                case Char:
                    addFieldTypeChar(crtSql, field);
                    break;
                case Int:
                    addFieldTypeInteger(crtSql, field);
                    break;
                case SmallInt:
                    addFieldTypeSmallInt(crtSql, field);
                    break;
                case Decimal:
                    addFieldTypeDecimal(crtSql, field);
                    break;
                case Numeric:
                    addFieldTypeNumeric(crtSql, field);
                    break;
                case Varchar:
                    addFieldTypeVarchar(crtSql, field);
                    break;
                case Graphic:
                    addFieldTypeGraphic(crtSql, field);
                    break;
                case Vargraphic:
                    addFieldTypeVargraphic(crtSql, field);
                    break;
                case Date:
                    addFieldTypeDate(crtSql, field);
                    break;
                case Time:
                    addFieldTypeTime(crtSql, field);
                    break;
                case Timestamp:
                    addFieldTypeTimestamp(crtSql, field);
                    break;
                case Datalink:
                    addFieldTypeDatalink(crtSql, field);
                    break;
                case Real:
                    addFieldTypeReal(crtSql, field);
                    break;
                case Double:
                    addFieldTypeDouble(crtSql, field);
                    break;
                case Bigint:
                    addFieldTypeBigint(crtSql, field);
                    break;
                // Unicode fields go through the graphic builder. It accepts both Graphic and
                // Unicode, writes the Unicode type's own SQL type name and applies the graphic
                // length limits.
                case Unicode:
                    addFieldTypeGraphic(crtSql, field);
                    break;
                case Decfloat:
                    addFieldTypeDecfloat(crtSql, field);
                    break;
                // Any other type aborts the build before m_crtStmt is set, so nothing is executed;
                // only the table label text may already be stored.
                default:
                    // Unsupported field type.
                    throw DbException.createExceptionWithMessage(
                            new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                                    AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_BAD_FIELD));
            }

            // Add to the label on columns SQL statement if field has description.
            if (!field.getFieldDescription().isEmpty())
            {
                if (columnLabelsTextExists)
                {
                    // Add between-field comma.
                    colLabelSql.append(", ");
                }
                colLabelSql.append(field.getFieldNameQuoted() +
                        " " + "TEXT IS" + "");
                // Descriptions get the same quote doubling as the table label.
                colLabelSql.append(" '" + field.getFieldDescription().replace("'", "''") + "'");

                columnLabelsTextExists = true;
            }

            // Add between-field comma if needed.
            if (i < numFields - 1)
            {
                // The comma depends on the list position, not on the label flag, because every
                // field adds a column; with three fields, commas follow only the first and second.
                crtSql.append(", ");
            }
        }

        if (columnLabelsTextExists)
        {
            // Closing and storing the statement only here keeps m_lblOnColsStmt empty when no
            // field has a description.
            colLabelSql.append(")");
            m_lblOnColsStmt = colLabelSql.toString();
        }

        // Finish off the statements.
        crtSql.append(")");
        // Stored in a field so that createFileAndLabels can execute it and callers can read it
        // through the getter.
        m_crtStmt = crtSql.toString();
    }

    /**
     * Method to initialize (and create) database connection.
     */
    public void initConnection() throws DbException
    {
        // The host name from the attributes is used as the profile for the connection lookup.
        String prof = m_attrs.getHostInfoHostName();

        //  Create new connection and update library list info.
        m_dtConn = DataxferClientEnv.INSTANCE.getDatabaseConnection(m_wizard, prof, m_attrs);
        // m_dtConn is assigned before the permission check, so it stays set even when that check
        // fails.
        m_dtConn.updateLibListFromConnAttrs();

        try
        {
            // Any failure of the create-permission check, whatever its exception type, becomes a
            // DbException that carries only the original message text, so callers deal with a
            // single exception type.
            AcsAppAdmin.verifyUserAllowed(m_wizard, m_dtConn.getSystem(),
                    AcsAppAdmin.AdPermissions.DT_WIZARD_CREATE);
        }
        catch(Exception e)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE, e.getMessage()));
        }
    }

    /**
     * Add the NOT NULL clause to the column definition, if the field is not null capable.
     * @param crtSql CREATE SQL statement string
     * @param field field attributes
     */
    private void updateNullCapable(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
    {
        // Columns are nullable by default in SQL, so only fields that are not null capable get a
        // clause.
        if (!field.isFieldNullCapable())
        {
            crtSql.append(" NOT NULL");
        }
    }

    /**
     * Add the default value clause to the column definition.
     * @param crtSql CREATE SQL statement string
     * @param field field attributes
     */
    private void updateDefaultValue(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        // An empty default writes no clause. *DEFAULT writes WITH DEFAULT with no value, so the
        // host supplies the type's default. Any other text is appended verbatim: 0 gives WITH
        // DEFAULT 0, and a character default must already carry its own quotes.
        String defValue = field.getFieldDefaultValue();
        if (!defValue.isEmpty())
        {
            // A NULL default in any letter case contradicts the NOT NULL appended just before by
            // the callers, so it is rejected here.
            if (!field.isFieldNullCapable() && defValue.equalsIgnoreCase("NULL"))
            {
                throw DbException.createExceptionWithMessage(
                        new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                                AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_NULL_MISMATCH));
            }

            crtSql.append(" WITH DEFAULT");

            // This comparison is case-sensitive, unlike the NULL check, so *default in lower case
            // is appended as a literal value.
            if (!defValue.equals("*DEFAULT"))
            {
                crtSql.append(" " + defValue);
            }
        }
    }

    /**
     * Add the CCSID value to the column definition.
     * @param crtSql CREATE SQL statement string
     * @param field field attributes
     */
    private void updateCcsid(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
    {
        // Empty and *DEFAULT both leave out the clause; any other text is appended unchanged after
        // the CCSID keyword.
        String ccsid = field.getFieldCCSID();
        if (!ccsid.isEmpty() && !ccsid.equals("*DEFAULT"))
        {
            crtSql.append(" CCSID ");
            crtSql.append(field.getFieldCCSID());
        }
    }

    /**
     * Add the length and scale to the column definition.
     * @param crtSql CREATE SQL statement string
     * @param field field attributes
     */
    private void updateLengthAndScale(StringBuilder crtSql,
            DataxferDbWizardFieldDetailsConfig field)
    {
        // Produces (length) or (length, scale): length 7 with scale 2 gives (7, 2), while scale 0
        // gives (7), which SQL reads as scale zero. No padding is added here.
        crtSql.append("(" + field.getFieldLength());
        if (field.getFieldScale() > 0)
        {
            crtSql.append(", " + field.getFieldScale());
        }
        crtSql.append(")");
    }

    /**
     * Builds a fixed-length character column from the field's type name and padded length, then
     * appends the CCSID, null and default clauses in that order.
     */
    private void addFieldTypeChar(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (!(fldType == DttScanFileFieldTypes.Char || fldType ==
                DttScanFileFieldTypes.Unicode))
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }
        // The limit is one lower for null-capable columns. Length 10 plus padding 2 gives 12,
        // which is in range; a total of 32766 passes only for a NOT NULL field, and a total of
        // zero or less is always rejected.
        int maxLen = (field.isFieldNullCapable())?DBC_CHAR_LEN_MAXNULL:DBC_CHAR_LEN_MAX;
        int len = field.getFieldLength() + field.getFieldPadding();
        if (len < 1 || len > maxLen)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INVALID_LENGTH));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + fldType.getSqlTypeName());
        crtSql.append(" (" + len + ")");

        updateCcsid(crtSql, field);
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Integer columns take no length, so only the name, type, null clause and default are written.
     */
    private void addFieldTypeInteger(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Int)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + field.getFieldType().getSqlTypeName());
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Same layout as the integer builder, for the small-integer type.
     */
    private void addFieldTypeSmallInt(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.SmallInt)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + field.getFieldType().getSqlTypeName());
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Builds a decimal column with precision and scale taken straight from the field length and
     * scale.
     */
    private void addFieldTypeDecimal(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Decimal)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }
        // Precision must be positive and at least as large as the scale: length 5 with scale 6
        // fails, while length 5 with scale 5 passes.
        if (field.getFieldLength() <= 0 || field.getFieldLength() < field.getFieldScale())
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INVALID_LENGTH));
        }

        // The trailing space puts the precision after a blank, for example <name> <type> (7, 2).
        crtSql.append(field.getFieldNameQuoted() + " " +
                fldType.getSqlTypeName() + " ");
        updateLengthAndScale(crtSql, field);
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Same validation and layout as the decimal builder, for the numeric type.
     */
    private void addFieldTypeNumeric(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Numeric)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }
        if (field.getFieldLength() <= 0 || field.getFieldLength() < field.getFieldScale())
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INVALID_LENGTH));
        }

        crtSql.append(field.getFieldNameQuoted() + " " +
                fldType.getSqlTypeName() + " ");
        updateLengthAndScale(crtSql, field);
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Builds a variable-length character column; its limits of 32739 null-capable and 32740 NOT
     * NULL are lower than the fixed-length ones.
     */
    private void addFieldTypeVarchar(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Varchar)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }
        int maxLen = (field.isFieldNullCapable())?DBC_VCHAR_LEN_MAXNULL:DBC_VCHAR_LEN_MAX;
        int len = field.getFieldLength() + field.getFieldPadding();
        if (len < 1 || len > maxLen)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INVALID_LENGTH));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + fldType.getSqlTypeName());
        crtSql.append(" (" + len + ")");
        // ALLOCATE is written only for a positive allocation; zero or a negative value leaves the
        // clause out.
        if (field.getFieldAllocate() > 0)
        {
            crtSql.append(" ALLOCATE (" + field.getFieldAllocate() + ")");
        }

        updateCcsid(crtSql, field);
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Used for both Graphic and Unicode fields. The length counts two-byte characters, so the
     * limits are 16382 null-capable and 16383 NOT NULL.
     */
    private void addFieldTypeGraphic(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (!(fldType == DttScanFileFieldTypes.Graphic || fldType ==
                DttScanFileFieldTypes.Unicode))
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }
        int maxLen = (field.isFieldNullCapable())?DBC_GRAPHIC_LEN_MAXNULL:DBC_GRAPHIC_LEN_MAX;
        int len = field.getFieldLength() + field.getFieldPadding();
        if (len < 1 || len > maxLen)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INVALID_LENGTH));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + fldType.getSqlTypeName());
        crtSql.append(" (" + len + ")");

        updateCcsid(crtSql, field);
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Variable graphic column with an optional ALLOCATE clause, limited to 16369 characters
     * null-capable or 16370 NOT NULL.
     */
    private void addFieldTypeVargraphic(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Vargraphic)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }
        int maxLen = (field.isFieldNullCapable())?DBC_VGRAPHIC_LEN_MAXNULL:DBC_VGRAPHIC_LEN_MAX;
        int len = field.getFieldLength() + field.getFieldPadding();
        if (len < 1 || len > maxLen)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INVALID_LENGTH));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + fldType.getSqlTypeName());
        crtSql.append(" (" + len + ")");
        if (field.getFieldAllocate() > 0)
        {
            crtSql.append(" ALLOCATE (" + field.getFieldAllocate() + ")");
        }

        updateCcsid(crtSql, field);
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Date columns get no length or CCSID; NOT NULL is written inline here, with the same effect
     * as updateNullCapable.
     */
    private void addFieldTypeDate(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Date)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + fldType.getSqlTypeName());
        if (!field.isFieldNullCapable())
        {
            crtSql.append(" NOT NULL");
        }

        updateDefaultValue(crtSql, field);
    }

    /**
     * Time columns take only the null and default clauses.
     */
    private void addFieldTypeTime(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Time)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + fldType.getSqlTypeName());
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Timestamp columns are written the same way as time columns, with no precision clause.
     */
    private void addFieldTypeTimestamp(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Timestamp)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + fldType.getSqlTypeName());
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Datalink length has a single limit of 32718 whatever the null setting; padding is added as
     * for character columns, and ALLOCATE and CCSID are optional.
     */
    private void addFieldTypeDatalink(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Datalink)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }
        int len = field.getFieldLength() + field.getFieldPadding();
        if (len < 1 || len > DBC_DATALINK_LEN_MAX)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INVALID_LENGTH));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + fldType.getSqlTypeName());
        crtSql.append(" (" + len + ")");
        if (field.getFieldAllocate() > 0)
        {
            crtSql.append(" ALLOCATE (" + field.getFieldAllocate() + ")");
        }

        updateCcsid(crtSql, field);
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Floating-point columns take no length or scale, only the null and default clauses.
     */
    private void addFieldTypeReal(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Real)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + field.getFieldType().getSqlTypeName());
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Same layout as the real builder, for the double type.
     */
    private void addFieldTypeDouble(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Double)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + field.getFieldType().getSqlTypeName());
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * Same layout as the integer builder, for the big-integer type.
     */
    private void addFieldTypeBigint(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Bigint)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + field.getFieldType().getSqlTypeName());
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }

    /**
     * An explicit (16) is written only when the length is exactly 16; any other length writes the
     * bare type and leaves the precision to the host default.
     */
    private void addFieldTypeDecfloat(StringBuilder crtSql, DataxferDbWizardFieldDetailsConfig field)
            throws DbException
    {
        DttScanFileFieldTypes fldType = field.getFieldType();
        if (fldType != DttScanFileFieldTypes.Decfloat)
        {
            throw DbException.createExceptionWithMessage(
                    new AcsMessage(MESSAGETYPE.ERROR_MESSAGE,
                            AcsMriKeys_acsdataxfermsg.IDS_CREATE_SQL_INTERNAL_ERR));
        }

        crtSql.append(field.getFieldNameQuoted() + " " + field.getFieldType().getSqlTypeName());
        if(field.getFieldLength() == 16) crtSql.append("(16)");
        updateNullCapable(crtSql, field);
        updateDefaultValue(crtSql, field);
    }
}
