package com.ibm.iaccess.mri.reused.bundles;

import java.util.ListResourceBundle;

public class DBPMRI extends ListResourceBundle
{
    //constructor
    public DBPMRI()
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
        {"@Properties", "ROWS:10;COLUMNS:2;"},
        {"@Properties.CLOSE_BTN", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@Properties.COLLECTION_PERIOD", "CELL:0,4;CONTROL-TYPE:LABEL;ATTRIBUTE:DateCreated;"},
        {"@Properties.CREATED_BY", "CELL:0,7;CONTROL-TYPE:LABEL;ATTRIBUTE:CreatedBy;"},
        {"@Properties.EVENT", "CELL:0,5;CONTROL-TYPE:LABEL;ATTRIBUTE:Event;"},
        {"@Properties.FILTERS", "CELL:0,8;CONTROL-TYPE:TEXTAREA;ATTRIBUTE:Filters;OPTIMUM-SIZE:6;OPTIMUM-LENGTH:60;"},
        {"@Properties.HELP_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@Properties.NAME", "CELL:0,0;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:Name;OPTIMUM-LENGTH:30;"},
        {"@Properties.SCHEMA", "CELL:0,1;CONTROL-TYPE:COMBOBOX;ATTRIBUTE:Schema;"},
        {"@Properties.STATUS", "CELL:0,6;CONTROL-TYPE:LABEL;ATTRIBUTE:Status;"},
        {"@Properties.TABLE", "CELL:0,2;CONTROL-TYPE:COMBOBOX;ATTRIBUTE:Table;"},
        {"@Properties.TABLE_SIZE", "CELL:0,3;CONTROL-TYPE:LABEL;ATTRIBUTE:TableSize;"},
        {"@SnapshotProperties", "ROWS:2;COLUMNS:2;"},
        {"@SnapshotProperties.HELP_BTN", "CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@SnapshotProperties.OK_BTN", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@SnapshotProperties.Plan_Cache_Properties", "ROWS:1;COLUMNS:1;"},
        {"@SnapshotProperties.Plan_Cache_Properties.PropertiesTable", "CELL:0,0;CONTROL-TYPE:TABLE;ATTRIBUTE:SnapshotDetails;OPTIMUM-SIZE:12;SIZE:600,260;"},
        {"@SnapshotProperties.Properties", "ROWS:10;COLUMNS:2;"},
        {"@SnapshotProperties.Properties.CLOSE_BTN", "ACTION:CANCEL;CELL:0,9;"},
        {"@SnapshotProperties.Properties.COLLECTION_PERIOD", "CELL:0,4;CONTROL-TYPE:LABEL;ATTRIBUTE:DateCreated;"},
        {"@SnapshotProperties.Properties.CREATED_BY", "CELL:0,7;CONTROL-TYPE:LABEL;ATTRIBUTE:CreatedBy;"},
        {"@SnapshotProperties.Properties.EVENT", "CELL:0,5;CONTROL-TYPE:LABEL;ATTRIBUTE:Event;"},
        {"@SnapshotProperties.Properties.FILTERS", "CELL:0,8;CONTROL-TYPE:TEXTAREA;ATTRIBUTE:Filters;OPTIMUM-SIZE:6;OPTIMUM-LENGTH:60;"},
        {"@SnapshotProperties.Properties.NAME", "CELL:0,0;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:Name;OPTIMUM-LENGTH:30;"},
        {"@SnapshotProperties.Properties.SCHEMA", "CELL:0,1;CONTROL-TYPE:COMBOBOX;ATTRIBUTE:Schema;"},
        {"@SnapshotProperties.Properties.STATUS", "CELL:0,6;CONTROL-TYPE:LABEL;ATTRIBUTE:Status;"},
        {"@SnapshotProperties.Properties.TABLE", "CELL:0,2;CONTROL-TYPE:COMBOBOX;ATTRIBUTE:Table;"},
        {"@SnapshotProperties.Properties.TABLE_SIZE", "CELL:0,3;CONTROL-TYPE:LABEL;ATTRIBUTE:TableSize;"},
        {"@SnapshotProperties.TABS", "CELL:0,0;CONTROL-TYPE:TABS;PAGES:Properties,Plan_Cache_Properties;"},
        {"@New_Monitor_Wizard", "ROWS:2;COLUMNS:2;"},
        {"@New_Monitor_Wizard.CANCEL_BTN", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@New_Monitor_Wizard.FINISH_BTN", "ACTION:COMMIT;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@New_Monitor_Wizard.JOBS_PAGE", "ROWS:4;COLUMNS:2;"},
        {"@New_Monitor_Wizard.JOBS_PAGE.ADD_BTN", "CELL:0,2;"},
        {"@New_Monitor_Wizard.JOBS_PAGE.ALL_JOBS_OPTION", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@New_Monitor_Wizard.JOBS_PAGE.JOBS_CHOICE_GRP", "CELL:0,0;CONTROL-TYPE:BUTTONGROUP;ATTRIBUTE:JobsToMonitor;BUTTONS:ALL_JOBS_OPTION,SPECIFIC_JOBS_OPTION;"},
        {"@New_Monitor_Wizard.JOBS_PAGE.JOB_LIST_GRID", "CELL:0,1;CONTROL-TYPE:TABLE;ATTRIBUTE:SelectedJobsList;OPTIMUM-SIZE:6;SIZE:520,120;"},
        {"@New_Monitor_Wizard.JOBS_PAGE.REMOVE_BTN", "CELL:0,3;"},
        {"@New_Monitor_Wizard.JOBS_PAGE.SPECIFIC_JOBS_OPTION", "CONTROL-TYPE:RADIOBUTTON;"},
        {"@New_Monitor_Wizard.PAGES", "CELL:0,0;CONTROL-TYPE:TABS;PAGES:WELCOME_PAGE,JOBS_PAGE;"},
        {"@New_Monitor_Wizard.WELCOME_PAGE", "ROWS:2;COLUMNS:2;"},
        {"@New_Monitor_Wizard.WELCOME_PAGE.MONITOR_NAME", "CELL:0,0;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:Name;OPTIMUM-LENGTH:30;"},
        {"@New_Monitor_Wizard.WELCOME_PAGE.MONITOR_SCHEMA", "CELL:0,1;CONTROL-TYPE:COMBOBOX;ATTRIBUTE:Schema;"},
        {"New_Monitor_Wizard.CANCEL_BTN.TEXT", "Cancel"},
        {"New_Monitor_Wizard.FINISH_BTN.TEXT", "Finish"},
        {"New_Monitor_Wizard.JOBS_PAGE.ADD_BTN.TEXT", "Add..."},
        {"New_Monitor_Wizard.JOBS_PAGE.ALL_JOBS_OPTION.TEXT", "All jobs"},
        {"New_Monitor_Wizard.JOBS_PAGE.JOBS_CHOICE_GRP.TEXT", "Jobs to monitor"},
        {"New_Monitor_Wizard.JOBS_PAGE.JOB_LIST_GRID.TEXT", "Selected jobs:"},
        {"New_Monitor_Wizard.JOBS_PAGE.REMOVE_BTN.TEXT", "Remove"},
        {"New_Monitor_Wizard.JOBS_PAGE.SPECIFIC_JOBS_OPTION.TEXT", "Specific jobs"},
        {"New_Monitor_Wizard.JOBS_PAGE.TEXT", "Jobs"},
        {"New_Monitor_Wizard.TEXT", "New Performance Monitor"},
        {"New_Monitor_Wizard.WELCOME_PAGE.MONITOR_NAME.TEXT", "Name:"},
        {"New_Monitor_Wizard.WELCOME_PAGE.MONITOR_SCHEMA.TEXT", "Schema for data:"},
        {"New_Monitor_Wizard.WELCOME_PAGE.TEXT", "Monitor"},
        {"Properties.CLOSE_BTN.TEXT", "Close"},
        {"Properties.COLLECTION_PERIOD.TEXT", "Created:"},
        {"Properties.CREATED_BY.TEXT", "Created by:"},
        {"Properties.EVENT.TEXT", "Event:"},
        {"Properties.FILTERS.TEXT", "Filters:"},
        {"Properties.HELP_BTN.TEXT", "Help"},
        {"Properties.NAME.TEXT", "Name:"},
        {"Properties.SCHEMA.TEXT", "Schema:"},
        {"Properties.STATUS.TEXT", "Status:"},
        {"Properties.TABLE.TEXT", "Table:"},
        {"Properties.TABLE_SIZE.TEXT", "Table size:"},
        {"Properties.TEXT", "Properties"},
        {"SnapshotProperties.HELP_BTN.TEXT", "Help"},
        {"SnapshotProperties.OK_BTN.TEXT", "Close"},
        {"SnapshotProperties.Plan_Cache_Properties.TEXT", "Details"},
        {"SnapshotProperties.Properties.CLOSE_BTN.TEXT", "Close"},
        {"SnapshotProperties.Properties.COLLECTION_PERIOD.TEXT", "Created:"},
        {"SnapshotProperties.Properties.CREATED_BY.TEXT", "Created by:"},
        {"SnapshotProperties.Properties.EVENT.TEXT", "Event:"},
        {"SnapshotProperties.Properties.FILTERS.TEXT", "Filters:"},
        {"SnapshotProperties.Properties.NAME.TEXT", "Name:"},
        {"SnapshotProperties.Properties.SCHEMA.TEXT", "Schema:"},
        {"SnapshotProperties.Properties.STATUS.TEXT", "Status:"},
        {"SnapshotProperties.Properties.TABLE.TEXT", "Table:"},
        {"SnapshotProperties.Properties.TABLE_SIZE.TEXT", "Table size:"},
        {"SnapshotProperties.Properties.TEXT", "Snapshot"},
        {"SnapshotProperties.TEXT", "Properties"},
    };
}
