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
        {"@Edit_Comments", "ROWS:2;COLUMNS:2;"},
        {"@Edit_Comments.COMMENTS", "CELL:0,0;CONTROL-TYPE:TEXTAREA;ATTRIBUTE:Comment;OPTIMUM-SIZE:6;OPTIMUM-LENGTH:60;"},
        {"@Edit_Comments.HELP_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:3,0;"},
        {"@Edit_Comments.IDCANCEL", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@Edit_Comments.IDOK", "ACTION:COMMIT;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@Edit_Comments.SHOW_SQL_BTN", "ACTION:SHOW_SQL_BTN;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@Rename", "ROWS:5;COLUMNS:2;"},
        {"@Rename.HELP_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@Rename.IDCANCEL", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@Rename.IDOK", "ACTION:COMMIT;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@Rename.SHORT_NAME", "CELL:0,1;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:SystemName;OPTIMUM-LENGTH:10;"},
        {"@Rename.SQL_NAME", "CELL:0,0;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:SQLName;OPTIMUM-LENGTH:40;"},
        {"@Select_Schemas", "ROWS:10;COLUMNS:2;"},
        {"@Select_Schemas.ALL_SCHEMA_LIST_COUNT", "CELL:0,6;CONTROL-TYPE:LABEL;ATTRIBUTE:AllSchemaListCount;"},
        {"@Select_Schemas.LIST_OF_ALL_SCHEMAS", "CELL:0,5;CONTROL-TYPE:TABLE;OPTIMUM-SIZE:6;SIZE:560,120;"},
        {"@Select_Schemas.LIST_OF_ALL_SCHEMAS.ALL_SCHEMAS_NAME_COLUMN", "CONTROL-TYPE:COLUMN;ATTRIBUTE:AllSchemasName;"},
        {"@Select_Schemas.LIST_OF_ALL_SCHEMAS.ALL_SCHEMAS_TEXT_COLUMN", "CONTROL-TYPE:COLUMN;ATTRIBUTE:AllSchemasText;"},
        {"@Select_Schemas.LOCATION_FILTER", "CELL:0,3;CONTROL-TYPE:COMBOBOX;EDITABLE:FALSE;ATTRIBUTE:LocationFilter;"},
        {"@Select_Schemas.NAME_FILTER", "CELL:0,2;CONTROL-TYPE:COMBOBOX;ATTRIBUTE:NameFilter;"},
        {"@Select_Schemas.SEARCH_BTN", "CELL:0,4;"},
        {"@Select_Schemas.DBF_CHANGE_SCHEMAS_ADD_BUTTON", "CELL:0,7;"},
        {"@Select_Schemas.DBF_CHANGE_SCHEMAS_REMOVE_BUTTON", "CELL:0,9;"},
        {"@Select_Schemas.ENTER_SCHEMAS_RADIO_BUTTON", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@Select_Schemas.HELP_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@Select_Schemas.IDCANCEL", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@Select_Schemas.IDOK", "ACTION:COMMIT;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@Select_Schemas.LIST_ALL_SCHEMAS_RADIO_BUTTON", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY", "CELL:0,8;CONTROL-TYPE:TABLE;OPTIMUM-SIZE:6;SIZE:560,120;"},
        {"@Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_DEFINER_COLUMN", "CONTROL-TYPE:COLUMN;ATTRIBUTE:SelectedSchemasCreator;"},
        {"@Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_NAME_COLUMN", "CONTROL-TYPE:COLUMN;ATTRIBUTE:SelectedSchemasName;"},
        {"@Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_OWNER_COLUMN", "CONTROL-TYPE:COLUMN;ATTRIBUTE:SelectedSchemasOwner;"},
        {"@Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_SYSTEM_NAME_COLUMN", "CONTROL-TYPE:COLUMN;ATTRIBUTE:SelectedSchemasSystemName;"},
        {"@Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_TEXT_COLUMN", "CONTROL-TYPE:COLUMN;ATTRIBUTE:SelectedSchemasText;"},
        {"@Select_Schemas.SCHEMA_NAME", "CELL:0,1;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:schemaName;OPTIMUM-LENGTH:40;"},
        {"@Select_Schemas.SCHEMA_RADIO_GROUP", "CELL:0,0;CONTROL-TYPE:BUTTONGROUP;ATTRIBUTE:SchemaGroup;BUTTONS:ENTER_SCHEMAS_RADIO_BUTTON,LIST_ALL_SCHEMAS_RADIO_BUTTON;"},
        {"Delete.DBF_DeleteObjectsConfirmHelpButton.TEXT", "Help"},
        {"Delete.DBF_DeleteObjectsConfirmTable.TEXT", "Objects to delete:"},
        {"Delete.DELETE_OPTION_CASCADE.TEXT", "Delete the dependent objects too"},
        {"Delete.DELETE_OPTION_RESTRICT.TEXT", "Do not delete when other objects depend on them"},
        {"Delete.DEPENDENT_HANDLING_GRP.TEXT", "Dependent objects"},
        {"Delete.IDCANCEL.TEXT", "Cancel"},
        {"Delete.IDOK.TEXT", "OK"},
        {"Delete.TEXT", "Delete"},
        {"Edit_Comments.COMMENTS.TEXT", "Comment:"},
        {"Edit_Comments.HELP_BTN.TEXT", "Help"},
        {"Edit_Comments.IDCANCEL.TEXT", "Cancel"},
        {"Edit_Comments.IDOK.TEXT", "OK"},
        {"Edit_Comments.SHOW_SQL_BTN.TEXT", "Show SQL"},
        {"Edit_Comments.TEXT", "Comments"},
        {"Rename.HELP_BTN.TEXT", "Help"},
        {"Select_Schemas.ALL_SCHEMA_LIST_COUNT.TEXT", ""},
        {"Select_Schemas.LIST_OF_ALL_SCHEMAS.ALL_SCHEMAS_NAME_COLUMN.TEXT", "Schema"},
        {"Select_Schemas.LIST_OF_ALL_SCHEMAS.ALL_SCHEMAS_TEXT_COLUMN.TEXT", "Text"},
        {"Select_Schemas.LIST_OF_ALL_SCHEMAS.TEXT", "Schemas found:"},
        {"Select_Schemas.LOCATION_FILTER.TEXT", "Location:"},
        {"Select_Schemas.NAME_FILTER.TEXT", "Name:"},
        {"Select_Schemas.SEARCH_BTN.TEXT", "Search"},
        {"Select_Schemas.DBF_CHANGE_SCHEMAS_ADD_BUTTON.TEXT", "Add"},
        {"Select_Schemas.DBF_CHANGE_SCHEMAS_REMOVE_BUTTON.TEXT", "Remove"},
        {"Select_Schemas.ENTER_SCHEMAS_RADIO_BUTTON.TEXT", "Enter schema names"},
        {"Select_Schemas.HELP_BTN.TEXT", "Help"},
        {"Select_Schemas.IDCANCEL.TEXT", "Cancel"},
        {"Select_Schemas.IDOK.TEXT", "OK"},
        {"Select_Schemas.LIST_ALL_SCHEMAS_RADIO_BUTTON.TEXT", "Search for schemas"},
        {"Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_DEFINER_COLUMN.TEXT", "Created by"},
        {"Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_NAME_COLUMN.TEXT", "Schema"},
        {"Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_OWNER_COLUMN.TEXT", "Owner"},
        {"Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_SYSTEM_NAME_COLUMN.TEXT", "System name"},
        {"Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.SCHEMAS_TO_DISPLAY_TEXT_COLUMN.TEXT", "Text"},
        {"Select_Schemas.LIST_OF_SCHEMAS_TO_DISPLAY.TEXT", "Schemas to display:"},
        {"Select_Schemas.SCHEMA_NAME.TEXT", "Schemas:"},
        {"Select_Schemas.SCHEMA_RADIO_GROUP.TEXT", "Schemas to add"},
        {"Select_Schemas.TEXT", "Select Schemas to Display"},
        {"Rename.IDCANCEL.TEXT", "Cancel"},
        {"Rename.IDOK.TEXT", "OK"},
        {"Rename.SHORT_NAME.TEXT", "System name:"},
        {"Rename.SQL_NAME.TEXT", "SQL name:"},
        {"Rename.TEXT", "Rename"},
    };
}
