package com.ibm.iaccess.mri.reused.bundles;

import java.util.ListResourceBundle;

public class receivers extends ListResourceBundle
{
    //constructor
    public receivers()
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
        {"@NewJoReceiver", "ROWS:12;COLUMNS:2;"},
        {"@NewJoReceiver.BtnBrowseLib", "CELL:1,1;"},
        {"@NewJoReceiver.Cancel", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@NewJoReceiver.CbAuthority", "CELL:0,5;CONTROL-TYPE:COMBOBOX;EDITABLE:FALSE;"},
        {"@NewJoReceiver.CbDiskPool", "CELL:0,4;CONTROL-TYPE:COMBOBOX;EDITABLE:FALSE;"},
        {"@NewJoReceiver.CbLibrary", "CELL:0,1;CONTROL-TYPE:COMBOBOX;"},
        {"@NewJoReceiver.DspCommand", "ACTION:DspCommand;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@NewJoReceiver.EbAuthority", "CELL:0,6;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:10;"},
        {"@NewJoReceiver.EbReceiver", "CELL:0,0;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:10;"},
        {"@NewJoReceiver.EbmDescription", "CELL:0,2;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:50;"},
        {"@NewJoReceiver.Help", "CONSOLE-CONTRIBUTION:TRUE;CELL:3,0;"},
        {"@NewJoReceiver.OK", "ACTION:OK;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@NewJoReceiver.SpStorage", "CELL:0,3;CONTROL-TYPE:COMBOBOX;"},
        {"NewJoReceiver.BtnBrowseLib.TEXT", "Browse..."},
        {"NewJoReceiver.Cancel.TEXT", "Cancel"},
        {"NewJoReceiver.CbAuthority.TEXT", "Authority:"},
        {"NewJoReceiver.CbDiskPool.TEXT", "Disk pool:"},
        {"NewJoReceiver.CbLibrary.TEXT", "Schema:"},
        {"NewJoReceiver.DspCommand.TEXT", "Show Command"},
        {"NewJoReceiver.EbAuthority.TEXT", "Authorization list:"},
        {"NewJoReceiver.EbReceiver.TEXT", "Name:"},
        {"NewJoReceiver.EbmDescription.TEXT", "Description:"},
        {"NewJoReceiver.Help.TEXT", "Help"},
        {"NewJoReceiver.OK.TEXT", "OK"},
        {"NewJoReceiver.SpStorage.TEXT", "Storage space threshold (KB):"},
        {"NewJoReceiver.TEXT", "New Journal Receiver"},
    };
}
