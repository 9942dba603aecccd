package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.ini.AcsIniFile;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * This class represents the FDF File.  It extends the AcsIniFile object which provides the foundation for the data itself.
 *
 */
@Copyright("Licensed Materials - Property of Acme Software Ltd.\n5733-XJ1\n(C) Copyright Acme Software Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.\n")
public class DataxferFDFFile
    extends AcsIniFile
{
    
    /** The Constant MAX_LEN_FIELD_NAME.  This is the max length of the field name property. */
    private static final int MAX_LEN_FIELD_NAME = 128;
    
    /**
     * Field order is meaningful: the list index plus one is the field number used in the F-section
     * keys on write and load.
     */
    private final List<DataxferFieldDef>     m_fields = new ArrayList<DataxferFieldDef>();
    private DataxferConst.DtDateFmt   m_dateFmt = DataxferConst.DtDateFmt.MDY;
    private DataxferConst.DtDateSep   m_dateSep = DataxferConst.DtDateSep.Slash;
    private DataxferConst.DtTimeFmt   m_timeFmt = DataxferConst.DtTimeFmt.HMS;
    private DataxferConst.DtTimeSep   m_timeSep = DataxferConst.DtTimeSep.Colon;
    private DataxferConst.DtDecimalSep m_decimalSep = DataxferConst.DtDecimalSep.Period;
    

    /**
     * Set the number of fields contained in the FDF file.
     */
    private void setFieldCount()
    {
        put(DataxferConst.FdfDataTransferFileDescriptionSection.FdfFieldCount, "" + m_fields.size() );
     }

    /**
     * Set the file type (record, character etc).
     *
     * @param fileType the new file type
     */
    public void setFileType(DataxferConst.DtClientFileType fileType)
    { 
        put(DataxferConst.FdfDataTransferFileDescriptionSection.FdfFileType, fileType); 
    }

    /**
     * Set the client file encoding.
     *
     * @param s the new client file encoding
     */
    public void setClientFileEncoding(String s)
    { 
        put(DataxferConst.FdfDataTransferFileDescriptionSection.FdfClientFileEncoding, s); 
    }
    
    /**
     * Set the date format used in the data file.
     *
     * @param s date format 
     */
    final public void setDateFormat(DataxferConst.DtDateFmt s)
    { 
        put(DataxferConst.FdfOptionsSection.FdfDateFormat, s.getFdfValue()); 
    }

    /**
     * Set the date separator used in the data file.
     *
     * @param s date separator
     */
    final public void setDateSeparator(DataxferConst.DtDateSep s)
    { 
        put(DataxferConst.FdfOptionsSection.FdfDateSep, s.getFdfValue()); 
    }

    /**
     * Set the time format used in the data file.
     *
     * @param s time format
     */
    final public void setTimeFormat(DataxferConst.DtTimeFmt s)
    { 
        put(DataxferConst.FdfOptionsSection.FdfTimeFormat, s.getFdfValue()); 
    }

    /**
     * Set the time separator used in the data file.
     *
     * @param s time separator
     */
    final public void setTimeSeparator(DataxferConst.DtTimeSep s)
    { 
        put(DataxferConst.FdfOptionsSection.FdfTimeSep, s.getFdfValue()); 
    }

    /**
     * Sets the decimal separator (Period or Comma).
     *
     * @param s the new decimal separator
     */
    final public void setDecimalSeparator(DataxferConst.DtDecimalSep s)
    { 
        put(DataxferConst.FdfOptionsSection.FdfDecimalSep, s.getFdfValue()); 
    }


    /**
     * Instantiates a new data transfer FDF file.
     *
     * @param file the existing file to be loaded
     * @throws IOException Signals that an I/O exception has occurred
     */
    public DataxferFDFFile(File file)
        throws IOException
    {
        // The file is only attached here; its contents are read later by load().
        super(file, "\r\n");
        initFDFFile();
    }

    /**
     * Default constructor for new FDF file.
     */
    public DataxferFDFFile()
    {
        // New files are written as UTF-8 with CRLF line endings.
        super("UTF-8", "\r\n");
        initFDFFile();
    }

    /**
     * Sets the Date and Time options in the FDF file to support the locale.
     */
    private void initFDFFile()
    {
        Locale locale = AcsEnvironment.getEnvironment().getLocale();
        
        // Records a count of zero at construction; write() rewrites the count from the actual
        // field list.
        setFieldCount();
        setDateFormat(DataxferConst.DtLocaleDateFormat.getDateFormat(locale));
        setDateSeparator(DataxferConst.DtLocaleDateFormat.getDateSeparator(locale));

        char s = new DecimalFormatSymbols(locale).getDecimalSeparator();
        // Only '.' and ',' map to an FDF value; a locale with any other decimal separator keeps
        // the option already present in the data.
        if ('.' == s)
            setDecimalSeparator(DataxferConst.DtDecimalSep.Period);
        else if (',' == s)          // NB: any other separator leaves the decimal separator option unchanged.
            setDecimalSeparator(DataxferConst.DtDecimalSep.Comma);

        setTimeFormat(DataxferConst.DtLocaleTimeFormat.getTimeFormat(locale));
        setTimeSeparator(DataxferConst.DtLocaleTimeFormat.getTimeSeparator(locale));
    }
    


    /**
     * Writes the FDF file to disk.
     *
     * @param file the new file to be created
     * @throws IOException Signals that an I/O exception has occurred
     */
    public void write(File file) 
        throws IOException
    {
        // Only these two sections are written; the per-field sections produced in the overload are
        // written as part of these calls through the parent class.
        String[] sections = { DataxferConst.FdfSection.DataTransferFileDescription.getSectionName(),
                              DataxferConst.FdfSection.Options.getSectionName(),
        };
        write(file, sections);
    }


    /**
     * Provides support to write an FDF file under various conditions.  See the parent class method for an explanation of the parameters.
     *
     * @param file the file to be written.
     * @param sections the section names 
     * @throws IOException Signals that an I/O exception has occurred
     */
    @Override
    public synchronized void write(File file, String[] sections) 
        throws IOException
    {
        // The version key is always written, so load() of a file from this class passes the
        // version check.
        put(DataxferConst.FdfDataTransferFileDescriptionSection.FdfVersion, DataxferConst.FdfVersions.Version_1); 

        for (int i = 0; i < m_fields.size(); ++i)
        {
            final DataxferFieldDef f = m_fields.get(i);

            // Field keys are 1-based: the first list entry, index 0, is written under field number
            // 1.
            put(DataxferConst.FdfField.FieldLength.key(i + 1), "" + f.getFieldLen());
            put(DataxferConst.FdfField.FieldName.key(i + 1), f.getFieldName());

            String heading = f.getColumnHeading();
            if ( AcsStringUtil.isValidNonEmptyString(heading) )
            {
                put(DataxferConst.FdfField.ColumnHeader.key(i + 1), heading);
            }
            // Scale is omitted for character fields even when set, and for zero or negative scale;
            // load() then reads it back as 0.
            if (f.getFieldScale() > 0 && (f.getFieldType() != DataxferConst.FdfFieldType.Ascii && f.getFieldType() != DataxferConst.FdfFieldType.Wchar))
            {
                // The scale is written only when positive and the field type is neither Ascii nor Wchar
                put(DataxferConst.FdfField.FieldScale.key(i + 1), "" + f.getFieldScale());
            }
            put(DataxferConst.FdfField.FieldType.key(i + 1), f.getFieldTypeAsString());
        }
        // The count reflects the field list at write time, overriding any earlier value from
        // setFieldCount.
        put(DataxferConst.FdfDataTransferFileDescriptionSection.FdfFieldCount, "" + m_fields.size() );

        super.write(file, sections);
        // Field sections are dropped from the map after writing so stale entries do not remain if
        // fields are later removed; m_fields still holds the definitions.
        clearFieldDataFromHashMap();
    }
    
    /**
     * Loads the file via the parent class and then reads the FDF data into the member variables.
     *
     * @return the data transfer FDF file
     * @throws IOException Signals that an I/O exception has occurred
     * @throws RsFile.DbException Signals that an unrecoverable database exception has occurred
     */
    public DataxferFDFFile load()
        throws IOException,
               RsFile.DbException
    {
        super.loadFromFile();
        
        int error = 0;
        String msgId = "";
        // A missing or empty version means the file was not written in this format; the older
        // version key only chooses which error message is reported.
        final String fdfVersion = get(DataxferConst.FdfDataTransferFileDescriptionSection.FdfVersion);
        if (fdfVersion == null || fdfVersion.isEmpty())
        {
            ++error;
            final String iawinVersion = get(DataxferConst.FdfDataTransferFileDescriptionSection.iAWinFdfVersion);
            if ( AcsStringUtil.isNullOrEmptyString(iawinVersion) )
            {
                msgId = AcsMriKeys_acsdataxfermsg.IDS_INVALID_FDF;
            }
            else
            {
                // This older version value gets its own message; every other older version gets
                // the general no-longer-supported message.
                if ( DataxferConst.iAWinFdfVersions.Version_3.toString().equals(iawinVersion) )
                {
                    msgId = AcsMriKeys_acsdataxfermsg.IDS_ACS_BETA_FDF_NO_LONGER_SUPPORTED;
                }
                else
                {
                    msgId = AcsMriKeys_acsdataxfermsg.IDS_IAWIN_FDF_NO_LONGER_SUPPORTED;
                }
            }
        }
        
        if (0 == error)
        {
            int fieldCount = 0;
            try
            {
                String s = get(DataxferConst.FdfDataTransferFileDescriptionSection.FdfFieldCount);
                // A missing or non-numeric count is an invalid file; fieldCount stays 0 so the
                // field loop does nothing.
                fieldCount = Integer.parseInt(s);
            } catch (Exception e)
            {
                ++error;
                msgId = AcsMriKeys_acsdataxfermsg.IDS_INVALID_FDF;
            }

            // A missing or unrecognized file type is treated as Tsv.
            DataxferConst.DtClientFileType clientFileType = DataxferConst.DtClientFileType.parse( 
                                                    get(DataxferConst.FdfDataTransferFileDescriptionSection.FdfFileType), 
                                                    DataxferConst.DtClientFileType.Tsv);
            boolean isDosRandom = DataxferConst.DtClientFileType.DosRandom == clientFileType;
            
            // After the first error the remaining fields are skipped, so msgId reports the first
            // problem found.
            for (int i = 1; (i <= fieldCount); ++i)
            {
                if (0 == error)
                {
                    int len = 0;
                    int scale = 0;

                    try
                    {
                        String s = get(DataxferConst.FdfField.FieldLength.key(i));
                        // A missing or non-numeric length lands in the NumberFormatException
                        // handler below.
                        len = Integer.parseInt(s);

                        String fldName = get(DataxferConst.FdfField.FieldName.key(i));
                        if (fldName == null || fldName.isEmpty())
                        {
                            ++error;
                            msgId = AcsMriKeys_acsdataxfermsg.IDS_INVALID_FDF; 
                        }
                        else if (fldName.length() > MAX_LEN_FIELD_NAME)
                        {
                            ++error;
                            msgId = AcsMriKeys_acsdataxfermsg.IDS_FIELD_NAME_TOO_LONG;
                        }
                        else
                        {
                            String fldTypeStr = get(DataxferConst.FdfField.FieldType.key(i));
                            if ( null == fldTypeStr )
                            {
                                ++error;
                                msgId = AcsMriKeys_acsdataxfermsg.IDS_INVALID_FDF_FIELDTYPE;
                                // continue is the same as falling through here, since the rest of
                                // the loop body is inside this else.
                                continue;
                            }
                            DataxferConst.FdfFieldType typ = DataxferConst.FdfFieldType.parse(fldTypeStr, null);
                            if (typ == null)
                            {
                                ++error;
                                msgId = AcsMriKeys_acsdataxfermsg.IDS_INVALID_FDF_FIELDTYPE;
                            }
                            else
                            {
                                // If this Data fully supports DOS Random
                                int orgLen = len;
                                // For packed fields in DosRandom files the stored length counts
                                // bytes, e.g. 4 bytes give 2*4-1 = 7 digits; this digit count is
                                // used only for the scale check, and the field is created with the
                                // original byte length.
                                if( isDosRandom && (DataxferConst.FdfFieldType.Packed == typ) )
                                {
                                    // In Random, the Field Length is the number of bytes used.
                                    // One nibble is used by the sign.
                                    len = 2*len - 1;
                                }

                                s = getOrDefault(DataxferConst.FdfField.FieldScale.key(i));
                                // A missing scale means 0; a non-numeric one is reported as an
                                // invalid field length by the handler below.
                                scale = ( null == s ) ? 0 : Integer.parseInt(s);
                                
                                // The scale may not exceed the digit count, e.g. a 5-digit field
                                // allows a scale of at most 5.
                                if( scale > len )
                                {
                                    ++error;
                                    msgId = AcsMriKeys_acsdataxfermsg.IDS_INCORRECT_DECIMAL_POSITION;
                                    continue;
                                }

                                // Optional column heading
                                s = get(DataxferConst.FdfField.ColumnHeader.key(i));

                                if (0 == error)
                                {
                                    DataxferFieldDef fdef = 
                                        new DataxferFieldDef( fldName, s, typ, orgLen, scale);
                                    m_fields.add(fdef);
                                }
                            }
                        }
                    } 
                    catch (NumberFormatException e)
                    {
                        ++error;
                        msgId = AcsMriKeys_acsdataxfermsg.IDS_INVALID_FDF_FIELDLEN;
                    }
                    
                }
            }
            // Field sections are dropped from the map once parsed, and also after a failure, so
            // m_fields is the only record of the fields.
            clearFieldDataFromHashMap();
        }
        
        if (0 == error)
        {
            // Options are read only when the file was valid; otherwise the locale-based defaults
            // stay.
            m_dateFmt = DataxferConst.DtDateFmt.getEnumFromFdfValue( get(DataxferConst.FdfOptionsSection.FdfDateFormat) );
            m_timeFmt = DataxferConst.DtTimeFmt.getEnumFromFdfValue( get(DataxferConst.FdfOptionsSection.FdfTimeFormat) );
            m_dateSep = DataxferConst.DtDateSep.getEnumFromFdfValue( get(DataxferConst.FdfOptionsSection.FdfDateSep) );
            m_timeSep = DataxferConst.DtTimeSep.getEnumFromFdfValue( get(DataxferConst.FdfOptionsSection.FdfTimeSep) );
            m_decimalSep = DataxferConst.DtDecimalSep.getEnumFromFdfValue( get(DataxferConst.FdfOptionsSection.FdfDecimalSep) );
        }
        
        if (0 != error)
        {
            // Every failure ends here with the message of the first error found; fields already
            // added to m_fields remain in the list.
            throw RsFile.DbException.createExceptionWithMessage(
                    new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, msgId));
        }
        
        return this;
    }


    /**
     * Adds a field to the FDF.
     *
     * @param name the name of the field
     * @param heading heading to display
     * @param type file type
     * @param len field length
     * @param scale decimal digits
     */
    public synchronized void addField(String name, String heading, DataxferConst.FdfFieldType type, int len, int scale)
    {
       addField( new DataxferFieldDef( name, heading, type, len, scale) );
    }

    /**
     * Adds a field to the FDF.
     *
     * @param fdf the FDF object
     */
    public synchronized void addField(DataxferFieldDef fdf)
    {
        m_fields.add(fdf);
    }
    
    
    /**
     * Adds a field to the FDF.  This method is used for referenced (source) physical cell data.
     *
     * @param numBytes the length
     * @param pfileStr the name of the field
     */
    public synchronized void addFieldForSourcePhysicalFile(int numBytes, String pfileStr)
    {
        addField( new DataxferFieldDef(pfileStr, null, 
                    DataxferConst.FdfFieldType.Ascii,
                     numBytes, 
                     0));
    }


    /**
     * Gets the fields.
     *
     * @return the fields
     */
    public List<DataxferFieldDef> getFields() 
    { 
        // Returns the live list, not a copy; changes made by the caller change what write()
        // outputs.
        return m_fields; 
    }
   

    /**
     * Gets the date format.
     *
     * @return the date format
     */
    public DataxferConst.DtDateFmt getDateFormat()
    { 
        return m_dateFmt; 
    }


    /**
     * Gets the date separator.
     *
     * @return the date separator
     */
    public DataxferConst.DtDateSep getDateSeparator()
    { 
        return m_dateSep; 
    }


    /**
     * Gets the time format.
     *
     * @return the time format
     */
    public DataxferConst.DtTimeFmt getTimeFormat()
    { 
        return m_timeFmt; 
    }


    /**
     * Gets the time separator.
     *
     * @return the time separator
     */
    public DataxferConst.DtTimeSep getTimeSeparator()
    { 
        return m_timeSep; 
    }


    /**
     * Gets the decimal separator.
     *
     * @return the decimal separator
     */
    public DataxferConst.DtDecimalSep getDecimalSeparator()
    { 
        return m_decimalSep; 
    }


    /**
     * Clear field data from hash map.
     * Removes every section whose name is 'F' followed by a number.
     */
    @SuppressWarnings("unchecked")
    private void clearFieldDataFromHashMap()
    {
        List<String> clrList = new ArrayList<String>();
        // Every section is checked by name, not just those with numbered field keys.
        for (String sName : (Set<String>) (Set<?>) getData().key1Set())
        {
            if( !sName.isEmpty() && ('F' == sName.charAt(0)) )
            {
                try
                {
                    // The parse only tests that the rest of the name is an integer; sections like
                    // "F" alone or "Foo" are kept.
                    @SuppressWarnings("unused") int x = Integer.parseInt(sName.substring(1));
                    clrList.add(sName);
                }
                catch( Exception e)
                {
                }
            }
        }
        
        // Removal is done after the scan so the key set is not modified while being iterated.
        for (String sName : clrList)
        {
            removeSection(sName);
        }
    }


    /**
     * Removes the specified field.
     *
     * @param fieldNum the field number of the field to remove
     * @throws RsFile.DbException Signals that an unrecoverable database exception has occurred
     */
    public void removeField(int fieldNum)
        throws RsFile.DbException
    {
        try
        {
            // fieldNum is 1-based like the field keys; 0 or past the end raises an internal error,
            // and later fields shift down one number.
            m_fields.remove(fieldNum-1);
        }
        catch( IndexOutOfBoundsException e )
        {
            throw RsFile.DbException.internalError(e);
        }
    }
}
