package com.ibm.iaccess.mri.reused.bundles;

import java.util.ListResourceBundle;

public class DBGMRI extends ListResourceBundle
{
    //constructor
    public DBGMRI()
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
        {"@Main_Panel", "ROWS:26;COLUMNS:2;"},
        {"@Main_Panel.ADD_BTN", "CELL:0,1;"},
        {"@Main_Panel.DBG_BUTTON_GENERATE", "CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@Main_Panel.DBG_BUTTON_HELP", "CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@Main_Panel.DBG_MAIN_TABLE_LIST", "CELL:0,0;CONTROL-TYPE:TABLE;ATTRIBUTE:SelectedObjects;OPTIMUM-SIZE:6;SIZE:560,140;"},
        {"@Main_Panel.DBG_TABLE_MAIN", "CELL:0,2;CONTROL-TYPE:TABS;PAGES:Output_Tab,Options_Tab,Format_Tab;"},
        {"@Main_Panel.Format_Tab", "CONTROL-TYPE:GROUP;"},
        {"@Main_Panel.IDCANCEL", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@Main_Panel.Options_Tab", "CONTROL-TYPE:GROUP;"},
        {"@Main_Panel.Options_Tab.DBG_CHECK_AS400EXT", "CELL:0,1;ATTRIBUTE:AS400Extensions;CONTROL-TYPE:CHECKBOX;"},
        {"@Main_Panel.Options_Tab.DBG_CHECK_FORMAT", "CELL:0,2;ATTRIBUTE:FormatStatements;CONTROL-TYPE:CHECKBOX;"},
        {"@Main_Panel.Options_Tab.DBG_CHECK_SHORT_NAMES", "CELL:0,4;ATTRIBUTE:SystemNames;CONTROL-TYPE:CHECKBOX;"},
        {"@Main_Panel.Options_Tab.DBG_RADIO_ANSI_STD", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@Main_Panel.Options_Tab.DBG_RADIO_DB2_STD", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@Main_Panel.Options_Tab.DBG_STANDARDSBUTTONGROUP", "CELL:0,0;CONTROL-TYPE:BUTTONGROUP;ATTRIBUTE:StandardsRadioButtons;BUTTONS:DBG_RADIO_DB2_STD,DBG_RADIO_ANSI_STD;"},
        {"@Main_Panel.Options_Tab.SCHEMA_QUALIFY_NAMES_CHK", "CELL:0,3;ATTRIBUTE:SchemaQualifyNames;CONTROL-TYPE:CHECKBOX;"},
        {"@Main_Panel.Output_Tab", "CONTROL-TYPE:GROUP;"},
        {"@Main_Panel.Output_Tab.DBG_BUTTON_BROWSE", "CELL:2,2;"},
        {"@Main_Panel.Output_Tab.DBG_COMBOBOX_FILETYPE", "CELL:0,1;CONTROL-TYPE:COMBOBOX;EDITABLE:FALSE;ATTRIBUTE:FileType;"},
        {"@Main_Panel.Output_Tab.DBG_COMBOBOX_LIBRARY", "CELL:0,3;CONTROL-TYPE:COMBOBOX;ATTRIBUTE:AS400FileSchema;"},
        {"@Main_Panel.Output_Tab.DBG_OUTPUTBUTTONGROUP", "CELL:0,0;CONTROL-TYPE:BUTTONGROUP;ATTRIBUTE:OutputRadioButtons;BUTTONS:DBG_RADIO_OUTPUT_OPEN,DBG_RADIO_OUTPUT_WRITE;"},
        {"@Main_Panel.Output_Tab.DBG_RADIO_OUTPUT_OPEN", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@Main_Panel.Output_Tab.DBG_RADIO_OUTPUT_WRITE", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@Main_Panel.Output_Tab.DBG_TEXT_AS400_FILENAME", "CELL:0,4;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:AS400FileName;OPTIMUM-LENGTH:10;"},
        {"@Main_Panel.Output_Tab.DBG_TEXT_MEMBER", "CELL:0,5;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:AS400FileMember;OPTIMUM-LENGTH:10;"},
        {"@Main_Panel.Output_Tab.DBG_TEXT_PC_FILENAME", "CELL:0,2;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:PcFileName;OPTIMUM-LENGTH:40;"},
        {"@Main_Panel.REMOVE_BTN", "CELL:1,1;"},
        {"Main_Panel.ADD_BTN.TEXT", "Add..."},
        {"Main_Panel.DBG_BUTTON_GENERATE.TEXT", "Generate"},
        {"Main_Panel.DBG_BUTTON_HELP.TEXT", "Help"},
        {"Main_Panel.DBG_MAIN_TABLE_LIST.TEXT", "Objects to generate SQL for:"},
        {"Main_Panel.Format_Tab.TEXT", "Format"},
        {"Main_Panel.IDCANCEL.TEXT", "Close"},
        {"Main_Panel.Options_Tab.DBG_CHECK_AS400EXT.TEXT", "Host extensions"},
        {"Main_Panel.Options_Tab.DBG_CHECK_FORMAT.TEXT", "Format statements for readability"},
        {"Main_Panel.Options_Tab.DBG_CHECK_SHORT_NAMES.TEXT", "Generate system names for objects"},
        {"Main_Panel.Options_Tab.DBG_RADIO_ANSI_STD.TEXT", "ISO and ANSI standard"},
        {"Main_Panel.Options_Tab.DBG_RADIO_DB2_STD.TEXT", "Database standard"},
        {"Main_Panel.Options_Tab.DBG_STANDARDSBUTTONGROUP.TEXT", "Standards"},
        {"Main_Panel.Options_Tab.SCHEMA_QUALIFY_NAMES_CHK.TEXT", "Schema qualify names for objects"},
        {"Main_Panel.Options_Tab.TEXT", "Options"},
        {"Main_Panel.Output_Tab.DBG_BUTTON_BROWSE.TEXT", "Browse..."},
        {"Main_Panel.Output_Tab.DBG_COMBOBOX_FILETYPE.TEXT", "File type:"},
        {"Main_Panel.Output_Tab.DBG_COMBOBOX_LIBRARY.TEXT", "Schema:"},
        {"Main_Panel.Output_Tab.DBG_RADIO_OUTPUT_OPEN.TEXT", "Open in Run SQL Scripts"},
        {"Main_Panel.Output_Tab.DBG_RADIO_OUTPUT_WRITE.TEXT", "Write to file"},
        {"Main_Panel.Output_Tab.DBG_TEXT_AS400_FILENAME.TEXT", "File:"},
        {"Main_Panel.Output_Tab.DBG_TEXT_MEMBER.TEXT", "Member:"},
        {"Main_Panel.Output_Tab.DBG_TEXT_PC_FILENAME.TEXT", "File name:"},
        {"Main_Panel.Output_Tab.TEXT", "Output"},
        {"Main_Panel.REMOVE_BTN.TEXT", "Remove"},
        {"Main_Panel.TEXT", "Generate SQL"},
    };
}
