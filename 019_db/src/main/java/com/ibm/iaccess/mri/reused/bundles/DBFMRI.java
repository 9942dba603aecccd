package com.ibm.iaccess.mri.reused.bundles;

import java.util.ListResourceBundle;

public class DBFMRI extends ListResourceBundle
{
    //constructor
    public DBFMRI()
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
        {"@DBF_Column_Definition", "ROWS:12;COLUMNS:2;"},
        {"@DBF_Column_Definition.CANCEL_BTN", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@DBF_Column_Definition.COLUMN_DEFAULT_VALUE", "CELL:0,4;ATTRIBUTE:DefaultValue;CONTROL-TYPE:COMBOBOX;"},
        {"@DBF_Column_Definition.COLUMN_NAME", "CELL:0,0;OPTIMUM-LENGTH:40;ATTRIBUTE:Name;CONTROL-TYPE:TEXTFIELD;"},
        {"@DBF_Column_Definition.COLUMN_NULLABLE_CHK", "CELL:0,5;ATTRIBUTE:Nullable;CONTROL-TYPE:CHECKBOX;"},
        {"@DBF_Column_Definition.COLUMN_SYSTEM_NAME", "CELL:0,1;ATTRIBUTE:SystemName;CONTROL-TYPE:COMBOBOX;"},
        {"@DBF_Column_Definition.COLUMN_TEXT", "CELL:0,3;OPTIMUM-LENGTH:50;ATTRIBUTE:Text;CONTROL-TYPE:TEXTFIELD;"},
        {"@DBF_Column_Definition.DATA_TYPE_CONTROLS", "CELL:0,2;CONTROL-TYPE:GROUP;"},
        {"@DBF_Column_Definition.DATA_TYPE_CONTROLS.DATA_TYPE", "CELL:0,0;CONTROL-TYPE:COMBOBOX;ATTRIBUTE:DataTypeBean#DataType;"},
        {"@DBF_Column_Definition.DATA_TYPE_CONTROLS.LENGTH", "CELL:0,1;OPTIMUM-LENGTH:10;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:DataTypeBean#Length;"},
        {"@DBF_Column_Definition.DATA_TYPE_CONTROLS.PRECISION", "CELL:0,2;OPTIMUM-LENGTH:5;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:DataTypeBean#Precision;"},
        {"@DBF_Column_Definition.DATA_TYPE_CONTROLS.SCALE", "CELL:0,3;OPTIMUM-LENGTH:5;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:DataTypeBean#Scale;"},
        {"@DBF_Column_Definition.HELP_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@DBF_Column_Definition.OK_BTN", "ACTION:COMMIT;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@DBF_Columns_Grid", "ROWS:4;COLUMNS:2;"},
        {"@DBF_Columns_Grid.KEY_COLUMNS_GRID", "CELL:0,1;CONTROL-TYPE:GROUP;"},
        {"@DBF_Columns_Grid.KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID", "CELL:0,0;CONTROL-TYPE:TABLE;ATTRIBUTE:ColumnList;OPTIMUM-SIZE:8;SIZE:400,160;"},
        {"@DBF_Columns_Grid.TABLE_COLUMNS_GRID", "CELL:0,0;CONTROL-TYPE:GROUP;"},
        {"@DBF_Columns_Grid.TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID", "CELL:0,0;CONTROL-TYPE:TABLE;ATTRIBUTE:ColumnList;OPTIMUM-SIZE:8;SIZE:400,160;"},
        {"@DBF_Create_Schema", "ROWS:6;COLUMNS:2;"},
        {"@DBF_Create_Schema.AddToSchemaList", "CELL:0,4;CONTROL-TYPE:CHECKBOX;ATTRIBUTE:AddToSchemaList;"},
        {"@DBF_Create_Schema.CreateAsStdLibrary", "CELL:0,3;CONTROL-TYPE:CHECKBOX;ATTRIBUTE:CreateAsStdLibrary;"},
        {"@DBF_Create_Schema.DISKPOOL", "CELL:0,2;CONTROL-TYPE:COMBOBOX;EDITABLE:FALSE;ATTRIBUTE:DiskPool;"},
        {"@DBF_Create_Schema.HELP_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:3,0;"},
        {"@DBF_Create_Schema.IDCANCEL", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@DBF_Create_Schema.IDOK", "ACTION:COMMIT;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@DBF_Create_Schema.NAME", "CELL:0,0;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:Name;OPTIMUM-LENGTH:40;"},
        {"@DBF_Create_Schema.SHOW_SQL_BUTTON", "CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;ACTION:SHOW_SQL_BUTTON;"},
        {"@DBF_Create_Schema.DESCRIPTION", "CELL:0,1;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:Text;OPTIMUM-LENGTH:50;"},
        {"@DBF_Table_Definition_Main", "ROWS:21;COLUMNS:2;"},
        {"@DBF_Table_Definition_Main.HELP_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:3,0;"},
        {"@DBF_Table_Definition_Main.IDCANCEL", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@DBF_Table_Definition_Main.OK_BTN", "ACTION:COMMIT;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@DBF_Table_Definition_Main.SHOW_SQL_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS", "CONTROL-TYPE:GROUP;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS", "CELL:0,1;CONTROL-TYPE:GROUP;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.ADD_BTN", "CELL:0,0;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.BROWSE_BTN", "CELL:5,0;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.DEFINITION_BTN", "CELL:1,0;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.MOVE_DOWN_BTN", "CELL:4,0;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.MOVE_UP_BTN", "CELL:3,0;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.REMOVE_BTN", "CELL:2,0;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_GRID", "CELL:0,0;CONTROL-TYPE:GROUP;"},
        {"@DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_GRID.COLUMN_DEFINITION_GRID", "CELL:0,0;CONTROL-TYPE:TABLE;ATTRIBUTE:ColumnGridBean#ColumnList;OPTIMUM-SIZE:8;SIZE:600,180;"},
        {"@DBF_Table_Definition_Main.TABLE_DETAILS", "CONTROL-TYPE:GROUP;"},
        {"@DBF_Table_Definition_Main.TABLE_DETAILS.RECORD_FORMAT_NAME", "CELL:0,4;ATTRIBUTE:RecordFormatName;CONTROL-TYPE:COMBOBOX;"},
        {"@DBF_Table_Definition_Main.TABLE_DETAILS.SYSTEM_TABLE_NAME", "CELL:0,1;ATTRIBUTE:SystemTableName;CONTROL-TYPE:COMBOBOX;"},
        {"@DBF_Table_Definition_Main.TABLE_DETAILS.TABLE_NAME", "CELL:0,0;OPTIMUM-LENGTH:40;ATTRIBUTE:TableName;CONTROL-TYPE:TEXTFIELD;"},
        {"@DBF_Table_Definition_Main.TABLE_DETAILS.TABLE_SCHEMA_NAME", "CELL:0,2;ATTRIBUTE:TableSchemaName;CONTROL-TYPE:COMBOBOX;"},
        {"@DBF_Table_Definition_Main.TABLE_DETAILS.TABLE_TEXT", "CELL:0,3;OPTIMUM-LENGTH:50;ATTRIBUTE:TableText;CONTROL-TYPE:TEXTFIELD;"},
        {"@DBF_Table_Definition_Main.TABLE_TABS", "CELL:0,0;CONTROL-TYPE:TABS;PAGES:TABLE_DETAILS,TABLE_COLUMNS;"},
        {"DBF_Column_Definition.CANCEL_BTN.TEXT", "Cancel"},
        {"DBF_Column_Definition.COLUMN_DEFAULT_VALUE.TEXT", "Default value:"},
        {"DBF_Column_Definition.COLUMN_NAME.TEXT", "Column name:"},
        {"DBF_Column_Definition.COLUMN_NULLABLE_CHK.TEXT", "Nullable"},
        {"DBF_Column_Definition.COLUMN_SYSTEM_NAME.TEXT", "System column name:"},
        {"DBF_Column_Definition.COLUMN_TEXT.TEXT", "Text:"},
        {"DBF_Column_Definition.DATA_TYPE_CONTROLS.DATA_TYPE.TEXT", "Type:"},
        {"DBF_Column_Definition.DATA_TYPE_CONTROLS.LENGTH.TEXT", "Length:"},
        {"DBF_Column_Definition.DATA_TYPE_CONTROLS.PRECISION.TEXT", "Precision:"},
        {"DBF_Column_Definition.DATA_TYPE_CONTROLS.SCALE.TEXT", "Scale:"},
        {"DBF_Column_Definition.HELP_BTN.TEXT", "Help"},
        {"DBF_Column_Definition.OK_BTN.TEXT", "OK"},
        {"DBF_Column_Definition.TEXT", "Column"},
        {"DBF_Columns_Grid.KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID.TEXT", "Key columns:"},
        {"DBF_Columns_Grid.TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID.TEXT", "Table columns:"},
        {"DBF_Columns_Grid.TEXT", "Columns"},
        {"DBF_Create_Schema.AddToSchemaList.TEXT", "Add to list of schemas to display"},
        {"DBF_Create_Schema.CreateAsStdLibrary.TEXT", "Create as standard library"},
        {"DBF_Create_Schema.DISKPOOL.TEXT", "Create in:"},
        {"DBF_Create_Schema.HELP_BTN.TEXT", "Help"},
        {"DBF_Create_Schema.IDCANCEL.TEXT", "Cancel"},
        {"DBF_Create_Schema.IDOK.TEXT", "OK"},
        {"DBF_Create_Schema.NAME.TEXT", "Schema name:"},
        {"DBF_Create_Schema.SHOW_SQL_BUTTON.TEXT", "Show SQL"},
        {"DBF_Create_Schema.TEXT", "New Schema"},
        {"DBF_Create_Schema.DESCRIPTION.TEXT", "Description:"},
        {"DBF_Table_Definition_Main.HELP_BTN.TEXT", "Help"},
        {"DBF_Table_Definition_Main.IDCANCEL.TEXT", "Cancel"},
        {"DBF_Table_Definition_Main.OK_BTN.TEXT", "OK"},
        {"DBF_Table_Definition_Main.SHOW_SQL_BTN.TEXT", "Show SQL"},
        {"DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.ADD_BTN.TEXT", "Add..."},
        {"DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.BROWSE_BTN.TEXT", "Browse..."},
        {"DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.DEFINITION_BTN.TEXT", "Definition..."},
        {"DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.MOVE_DOWN_BTN.TEXT", "Move Down"},
        {"DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.MOVE_UP_BTN.TEXT", "Move Up"},
        {"DBF_Table_Definition_Main.TABLE_COLUMNS.COLUMN_BUTTONS.REMOVE_BTN.TEXT", "Remove"},
        {"DBF_Table_Definition_Main.TABLE_COLUMNS.TEXT", "Columns"},
        {"DBF_Table_Definition_Main.TABLE_DETAILS.RECORD_FORMAT_NAME.TEXT", "Record format name:"},
        {"DBF_Table_Definition_Main.TABLE_DETAILS.SYSTEM_TABLE_NAME.TEXT", "System table name:"},
        {"DBF_Table_Definition_Main.TABLE_DETAILS.TABLE_NAME.TEXT", "Table:"},
        {"DBF_Table_Definition_Main.TABLE_DETAILS.TABLE_SCHEMA_NAME.TEXT", "Schema:"},
        {"DBF_Table_Definition_Main.TABLE_DETAILS.TABLE_TEXT.TEXT", "Text:"},
        {"DBF_Table_Definition_Main.TABLE_DETAILS.TEXT", "Table"},
        {"DBF_Table_Definition_Main.TEXT", "Table"},
    };
}
