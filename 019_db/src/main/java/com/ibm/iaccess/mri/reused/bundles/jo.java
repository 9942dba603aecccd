package com.ibm.iaccess.mri.reused.bundles;

import java.util.ListResourceBundle;

public class jo extends ListResourceBundle
{
    //constructor
    public jo()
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
        {"@NewJo", "ROWS:5;COLUMNS:2;"},
        {"@NewJo.Cancel", "CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@NewJo.CbLibrary", "CELL:0,1;CONTROL-TYPE:COMBOBOX;"},
        {"@NewJo.EbJournal", "CELL:0,0;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:10;"},
        {"@NewJo.EbmDescription", "CELL:0,2;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:50;"},
        {"@NewJo.OK", "CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"NewJo.Cancel.TEXT", "Cancel"},
        {"NewJo.CbLibrary.TEXT", "Schema:"},
        {"NewJo.EbJournal.TEXT", "Name:"},
        {"NewJo.EbmDescription.TEXT", "Description:"},
        {"NewJo.OK.TEXT", "OK"},
        {"NewJo.TEXT", "New Journal"},
    };
}
