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
        {"@Joing", "ROWS:2;COLUMNS:2;"},
        {"@Joing.CANCEL", "ACTION:CANCEL;CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@Joing.HELP", "CONSOLE-CONTRIBUTION:TRUE;CELL:2,0;"},
        {"@Joing.JoingGen", "ROWS:9;COLUMNS:2;"},
        {"@Joing.JoingGen.BtnEnd", "CELL:1,8;"},
        {"@Joing.JoingGen.BtnStart", "CELL:0,8;"},
        {"@Joing.JoingGen.CbInclude", "CELL:0,5;CONTROL-TYPE:CHECKBOX;ATTRIBUTE:CbInclude;"},
        {"@Joing.JoingGen.CbJrnIm", "CELL:0,6;CONTROL-TYPE:CHECKBOX;ATTRIBUTE:CbJrnIm;"},
        {"@Joing.JoingGen.LaJrnStart", "CELL:0,1;CONTROL-TYPE:LABEL;ATTRIBUTE:LaJrnStart;"},
        {"@Joing.JoingGen.StCurJled", "CELL:0,0;CONTROL-TYPE:LABEL;ATTRIBUTE:StCurJled;"},
        {"@Joing.JoingGen.StJrnName", "CELL:0,2;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:StJrnName;OPTIMUM-LENGTH:10;"},
        {"@Joing.JoingGen.StLibName", "CELL:0,3;CONTROL-TYPE:TEXTFIELD;ATTRIBUTE:StLibName;OPTIMUM-LENGTH:10;"},
        {"@Joing.JoingGen.rjFiltering", "CELL:0,7;CONTROL-TYPE:CHECKBOX;ATTRIBUTE:rjFiltering;"},
        {"@Joing.JoingInfo", "ROWS:5;COLUMNS:2;"},
        {"@Joing.JoingInfo.GpPartT", "CELL:0,4;CONTROL-TYPE:GROUP;SHOWN:FALSE;"},
        {"@Joing.JoingInfo.GpPartT.StPTApply", "CELL:0,0;CONTROL-TYPE:LABEL;ATTRIBUTE:StPTApply;"},
        {"@Joing.JoingInfo.GpPartT.StPTRollback", "CELL:0,1;CONTROL-TYPE:LABEL;ATTRIBUTE:StPTRollback;"},
        {"@Joing.JoingInfo.StLibAsp", "CELL:0,2;CONTROL-TYPE:LABEL;ATTRIBUTE:StLibAsp;"},
        {"@Joing.JoingInfo.StLibAspG", "CELL:0,3;CONTROL-TYPE:LABEL;ATTRIBUTE:StLibAspG;"},
        {"@Joing.JoingInfo.StRcvLib", "CELL:0,1;CONTROL-TYPE:LABEL;ATTRIBUTE:StRcvLib;"},
        {"@Joing.JoingInfo.StStartingRcv", "CELL:0,0;CONTROL-TYPE:LABEL;ATTRIBUTE:StStartingRcv;"},
        {"@Joing.JoingTabs", "CELL:0,0;CONTROL-TYPE:TABS;PAGES:JoingGen,JoingInfo;"},
        {"@Joing.OK", "ACTION:OK;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"@NewJo", "ROWS:5;COLUMNS:2;"},
        {"@NewJo.Cancel", "CONSOLE-CONTRIBUTION:TRUE;CELL:1,0;"},
        {"@NewJo.CbLibrary", "CELL:0,1;CONTROL-TYPE:COMBOBOX;"},
        {"@NewJo.EbJournal", "CELL:0,0;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:10;"},
        {"@NewJo.EbmDescription", "CELL:0,2;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:50;"},
        {"@NewJo.OK", "ACTION:OK;CONSOLE-CONTRIBUTION:TRUE;CELL:0,0;"},
        {"Joing.CANCEL.TEXT", "Cancel"},
        {"Joing.HELP.TEXT", "Help"},
        {"Joing.JoingGen.BtnEnd.TEXT", "End"},
        {"Joing.JoingGen.BtnStart.TEXT", "Start"},
        {"Joing.JoingGen.CbInclude.TEXT", "Include entries for open, close and force"},
        {"Joing.JoingGen.CbJrnIm.TEXT", "Journal images before and after change"},
        {"Joing.JoingGen.LaJrnStart.TEXT", "Last journaling start:"},
        {"Joing.JoingGen.StCurJled.TEXT", "Current status:"},
        {"Joing.JoingGen.StJrnName.TEXT", "Journal:"},
        {"Joing.JoingGen.StLibName.TEXT", "Library:"},
        {"Joing.JoingGen.TEXT", "General"},
        {"Joing.JoingGen.rjFiltering.TEXT", "Allow remote journal filtering"},
        {"Joing.JoingInfo.GpPartT.StPTApply.TEXT", "Partial transactions, apply:"},
        {"Joing.JoingInfo.GpPartT.StPTRollback.TEXT", "Partial transactions, rollback:"},
        {"Joing.JoingInfo.GpPartT.TEXT", "Partial transactions"},
        {"Joing.JoingInfo.StLibAsp.TEXT", "Journal disk pool:"},
        {"Joing.JoingInfo.StLibAspG.TEXT", "Journal disk pool group:"},
        {"Joing.JoingInfo.StRcvLib.TEXT", "Starting receiver library:"},
        {"Joing.JoingInfo.StStartingRcv.TEXT", "Starting receiver:"},
        {"Joing.JoingInfo.TEXT", "Details"},
        {"Joing.OK.TEXT", "OK"},
        {"Joing.TEXT", "Journaling"},
        {"NewJo.Cancel.TEXT", "Cancel"},
        {"NewJo.CbLibrary.TEXT", "Schema:"},
        {"NewJo.EbJournal.TEXT", "Name:"},
        {"NewJo.EbmDescription.TEXT", "Description:"},
        {"NewJo.OK.TEXT", "OK"},
        {"NewJo.TEXT", "New Journal"},
    };
}
