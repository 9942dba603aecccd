package com.ibm.iaccess.mri.reused.bundles;

import java.util.ListResourceBundle;

public class DBUMRI extends ListResourceBundle
{
    //constructor
    public DBUMRI()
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
        {"@Delete", "ROWS:7;COLUMNS:2;"},
        {"@Delete.DBF_DeleteObjectsConfirmHelpButton", "CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@Delete.DBF_DeleteObjectsConfirmTable", "CELL:0,0;CONTROL-TYPE:TABLE;ATTRIBUTE:List;OPTIMUM-SIZE:6;SIZE:560,150;"},
        {"@Delete.DELETE_OPTION_CASCADE", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@Delete.DELETE_OPTION_RESTRICT", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@Delete.DEPENDENT_HANDLING_GRP", "CELL:0,1;CONTROL-TYPE:BUTTONGROUP;ATTRIBUTE:DependentHandling;BUTTONS:DELETE_OPTION_RESTRICT,DELETE_OPTION_CASCADE;"},
        {"@Delete.IDCANCEL", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@Delete.IDOK", "ACTION:COMMIT;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@Rename", "ROWS:5;COLUMNS:2;"},
        {"@Rename.HELP_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@Rename.IDCANCEL", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@Rename.IDOK", "ACTION:COMMIT;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@Rename.SHORT_NAME", "CELL:0,1;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:SystemName;OPTIMUM-LENGTH:10;"},
        {"@Rename.SQL_NAME", "CELL:0,0;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:SQLName;OPTIMUM-LENGTH:40;"},
        {"Delete.DBF_DeleteObjectsConfirmHelpButton.TEXT", "Help"},
        {"Delete.DBF_DeleteObjectsConfirmTable.TEXT", "Objects to delete:"},
        {"Delete.DELETE_OPTION_CASCADE.TEXT", "Delete the dependent objects too"},
        {"Delete.DELETE_OPTION_RESTRICT.TEXT", "Do not delete when other objects depend on them"},
        {"Delete.DEPENDENT_HANDLING_GRP.TEXT", "Dependent objects"},
        {"Delete.IDCANCEL.TEXT", "Cancel"},
        {"Delete.IDOK.TEXT", "OK"},
        {"Delete.TEXT", "Delete"},
        {"Rename.HELP_BTN.TEXT", "Help"},
        {"Rename.IDCANCEL.TEXT", "Cancel"},
        {"Rename.IDOK.TEXT", "OK"},
        {"Rename.SHORT_NAME.TEXT", "System name:"},
        {"Rename.SQL_NAME.TEXT", "SQL name:"},
        {"Rename.TEXT", "Rename"},
    };
}
