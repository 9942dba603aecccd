package com.ibm.iaccess.mri.reused.bundles;

import java.util.ListResourceBundle;

public class JO_STRING_TABLE extends ListResourceBundle
{
    //constructor
    public JO_STRING_TABLE()
    {
    }

    // getContents() returns object array containing panel definition info.
    public Object[][] getContents()
    {
        return contents;
    }


    //panel definition members
    static final Object[][] contents =
    {
        {"@@Package", "com.ibm.iaccess.mri.reused.bundles"},
        {"ALL", "All"},
        {"AUTHORITY_LIST", "Authorization list"},
        {"CHANGE", "Change"},
        {"DESCRIPTION_ERROR", "The description can be at most 50 characters long."},
        {"EXCLUDE", "Exclude"},
        {"JOURNAL_NAME", "journal name"},
        {"JRNRCV_OBJ_ALREADY_EXT", "A journal receiver of this name already exists in the schema."},
        {"JRN_OBJ_ALREADY_EXT", "A journal of this name already exists in the schema."},
        {"LIBRARY_CREATE_AUTH", "Library create authority"},
        {"LIBRARY_DISK_POOL", "Library disk pool"},
        {"LIBRARY_NAME", "schema name"},
        {"MISSING", "Missing"},
        {"NEW_JOURNAL", "New Journal"},
        {"NEW_JOURNAL_RECEIVER", "New Journal Receiver"},
        {"NONE", "None"},
        {"STORAGE_SPACE_T", "storage space threshold"},
        {"THRESHOLD_ERROR", "The storage space threshold is not a valid number."},
        {"USE", "Use"},
    };
}
