/*
 * Supplies one fixed table of localized user-interface text as a java.util.ListResourceBundle,
 * keyed by constants from CwbMriKeys_ehnsomri. The class keeps no logic of its own:
 * ListResourceBundle calls getContents, turns each two-element row into a key/value entry in its
 * lookup map, and then answers getString and getObject from that map. The class name ends in the
 * "ar" locale suffix. That is the name ResourceBundle.getBundle searches for when asked for base
 * name CwbmResource_ehnsomri in this package with an Arabic locale, so loading is driven by that
 * naming rule rather than by a direct reference.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_ar;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomri;

import java.util.ListResourceBundle;

/**
 * CwbmResource_ehnsomri
 *
 * Arabic resources for the ehnsomri keys.
 *
 **/
@Copyright_ar(value = "Licensed Materials - Property of Examplesoft\n" +
                    "5733-XJ1\n" +
                    "(C) Copyright Examplesoft 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n")
public class CwbmResource_ehnsomri_ar extends ListResourceBundle
{

    /**
     * Each row is {key, value}, with the key from CwbMriKeys_ehnsomri and the value a String
     * literal. ListResourceBundle casts each key to String and requires both key and value to be
     * non-null, or building its lookup fails, so any new key constant must be a non-null String.
     * Rows go into a map in array order, so if a key appears twice the later row silently replaces
     * the earlier one. Apart from that, the order and the grouping comments have no effect on
     * lookup. Several values hold java.util.Formatter placeholders such as %1$s and %2$s, so
     * callers must pass that many arguments when formatting. Each "\\n" in the source is a
     * backslash followed by the letter n, not a line break.
     */
    private final Object[][] m_contents =
    {

        /****************************************************************************/
        /* 
         * Caption for Display Messages dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.DISPLAYMESSAGES_CAPTION, "\u0639\u0631\u0636  \u0631\u0633\u0627\u0626\u0644"},

        /* 
         * Static text in Display Messages dialog
         */
        {CwbMriKeys_ehnsomri.IDC_DLGDSPMSG_LISTTEXT, "\u0631\u0633\u0627\u0626\u0644 \u0642\u0627\u0645\u062a \u0627\u0644\u0648\u0638\u064a\u0641\u0629 \u0628\u0627\u0631\u0633\u0627\u0644\u0647\u0627:"},

        /* 
         * Column headings in a dialog or window
         */
        {CwbMriKeys_ehnsomri.IDC_PRTDLGHEAD_JOBNAME, "\u0627\u0633\u0645 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDC_PRTDLGHEAD_DESCRIPTION, "\u0627\u0644\u0648\u0635\u0641"},

        /****************************************************************************/
        /*
         * Caption for Find dialog
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.FINDDLG_CAPTION, "\u062a\u0635\u0641\u062d \u0639\u0646\u0627\u0635\u0631"},

        /* 
         * Buttons in Find dialog
         */
        {CwbMriKeys_ehnsomri.IDC_FINDDLG_SEARCH, "\u0628\u062d\u062b"},

        /* 
         * Group box titles and static text
         */
        {CwbMriKeys_ehnsomri.IDC_FINDDLG_SEARCHFOR, "\u0628\u062d\u062b \u0639\u0646"},

        {CwbMriKeys_ehnsomri.IDC_FINDDLG_RESULTS, "\u0646\u062a\u0627\u0626\u062c \u0627\u0644\u0628\u062d\u062b"},

        {CwbMriKeys_ehnsomri.IDC_FINDDLG_OBJECT, "\u0639\u0646\u0635\u0631"},

        {CwbMriKeys_ehnsomri.IDC_FINDDLG_LIBRARY, "\u0645\u0643\u062a\u0628\u0629"},

        {CwbMriKeys_ehnsomri.IDC_FINDDLG_LISTTEXT, "\u062a\u062d\u062f\u064a\u062f \u0648\u0627\u062d\u062f \u0645\u0645\u0627 \u064a\u0644\u064a:"},

        /****************************************************************************/
        /*
         * menu names in Find dialog
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDC_FINDOBJECT_LIBRARY, "\u0645\u0643\u062a\u0628\u0629"},

        {CwbMriKeys_ehnsomri.IDC_FINDOBJECT_OBJNAME, "\u0627\u0633\u0645 \u0639\u0646\u0635\u0631"},

        /****************************************************************************/
        /*
         * Strings for FindDlgHdr
         */

        /****************************************************************************/
        /* PD TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_PD, "\u062a\u0635\u0641\u062d \u062a\u0639\u0631\u064a\u0641\u0627\u062a \u0627\u0644\u0635\u0641\u062d\u0629"},
        /* PD Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_PD, "\u062a\u0639\u0631\u064a\u0641 \u0627\u0644\u0635\u0641\u062d\u0629"},
        /* FD TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_FD, "\u062a\u0635\u0641\u062d \u062a\u0639\u0631\u064a\u0641\u0627\u062a \u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0648\u0631\u0642"},
        /* FD Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_FD, "\u062a\u0639\u0631\u064a\u0641 \u0646\u0645\u0648\u0630\u062c"},
        /* OBJECT TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_OBJECT, "\u062a\u0635\u0641\u062d \u0639\u0646\u0627\u0635\u0631"},
        /* OBJECT Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_OBJECT, "\u0639\u0646\u0635\u0631"},
        /* WORKSTATION TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_WORKSTATION, "\u062a\u0635\u0641\u062d \u0648\u062d\u062f\u0627\u062a \u0639\u0645\u0644"},
        /* WORKSTATION Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_WORKSTATION, "\u0648\u062d\u062f\u0627\u062a \u0639\u0645\u0644"},
        /* OUTQ TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_OUTQ, "\u062a\u0635\u0641\u062d \u0635\u0641\u0648\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a"},
        /* OUTQ Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_OUTQ, "\u0635\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a"},
        /* JOBQ TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_JOBQ, "\u062a\u0635\u0641\u062d \u0635\u0641\u0648\u0641 \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a"},
        /* JOBQ Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_JOBQ, "\u0635\u0641 \u0639\u0645\u0644\u064a\u0629"},
        /* OVL TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_OVL, "\u062a\u0635\u0641\u062d \u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0635\u0641\u062d\u0629"},
        /* OVL Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_OVL, "\u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0635\u0641\u062d\u0629"},
        /* TBL TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_TBL, "\u062a\u0635\u0641\u062d \u062c\u062f\u0627\u0648\u0644"},
        /* TBL Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_TBL, "\u062c\u062f\u0648\u0644"},
        /* MSGQ TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_MSGQ, "\u062a\u0635\u0641\u062d \u0635\u0641\u0648\u0641 \u0627\u0644\u0631\u0633\u0627\u0626\u0644"},
        /* MSGQ Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_MSGQ, "\u0635\u0641 \u0627\u0644\u0631\u0633\u0627\u0626\u0644"},
        /* USRPRF TITLE */
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_USRPRF, "\u062a\u0635\u0641\u062d \u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646"},
        /* USRPRF Object Type*/
        {CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_USRPRF, "\u0645\u0644\u0641 \u0645\u0648\u0627\u0635\u0641\u0627\u062a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645"},
        /* NO OBJECTS FOUND */
        {CwbMriKeys_ehnsomri.IDS_NO_OBJECTS_FOUND, "\u0644\u0645 \u064a\u062a\u0645 \u0627\u064a\u062c\u0627\u062f \u0639\u0646\u0627\u0635\u0631"},
        /* LIBRARY LIST */
        {CwbMriKeys_ehnsomri.IDS_LIBRARYLIST, "\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0643\u0634\u0641 \u0627\u0644\u0645\u0643\u062a\u0628\u0627\u062a"},
        /* ALL LIBRARIES */
        {CwbMriKeys_ehnsomri.IDS_ALLLIBRARIES, "\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0643\u0644 \u0627\u0644\u0645\u0643\u062a\u0628\u0627\u062a"},
        /* CURRENT LIBRARY */
        {CwbMriKeys_ehnsomri.IDS_CURRENTLIBRARY, "\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0645\u0643\u062a\u0628\u0629 \u0627\u0644\u062d\u0627\u0644\u064a\u0629"},
        /* ALL USER LIBRARIES */
        {CwbMriKeys_ehnsomri.IDS_ALLUSERLIBS, "\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0643\u0644 \u0645\u0643\u062a\u0628\u0627\u062a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645"},
        /* USER PORTION OF LIBRARY LIST */
        {CwbMriKeys_ehnsomri.IDS_ALLLIBL, "\u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u062e\u0627\u0635  \u0628\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0641\u064a \u0643\u0634\u0641 \u0627\u0644\u0645\u0643\u062a\u0628\u0627\u062a"},
        /* ALL */
        {CwbMriKeys_ehnsomri.IDS_ALL, "\u0643\u0644 \u0627\u0644\u0639\u0646\u0627\u0635\u0631"},
        /* INVALID LIBRARY NAME */
        {CwbMriKeys_ehnsomri.IDS_DLGFIND_INVALIDLIBNAME, "\u0627\u0633\u0645 \u0627\u0644\u0645\u0643\u062a\u0628\u0629 \u0627\u0644\u0645\u062d\u062f\u062f \u063a\u064a\u0631 \u0635\u062d\u064a\u062d."},

        /* Find PD System Object Types Title */
        {CwbMriKeys_ehnsomri.IDS_FIND_PD, "\u062a\u062d\u062f\u064a\u062f \u062a\u0639\u0631\u064a\u0641 \u0648\u0627\u062d\u062f \u0645\u0646 \u062a\u0639\u0631\u064a\u0641\u0627\u062a \u0627\u0644\u0635\u0641\u062d\u0629:"},
        /* SELECT One PD Object Type #1 Plural */
        {CwbMriKeys_ehnsomri.IDS_FIND_PDS, "\u062a\u062d\u062f\u064a\u062f \u062a\u0639\u0631\u064a\u0641 \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u062a\u0639\u0631\u064a\u0641\u0627\u062a \u0627\u0644\u0635\u0641\u062d\u0629:"},
        /* SELECT One FD Object Type #1*/
        {CwbMriKeys_ehnsomri.IDS_FIND_FD, "\u062a\u062d\u062f\u064a\u062f \u062a\u0639\u0631\u064a\u0641 \u0648\u0627\u062d\u062f \u0645\u0646 \u062a\u0639\u0631\u064a\u0641\u0627\u062a \u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0648\u0631\u0642:"},
        /* SELECT One FD Object Type #1 Plural*/
        {CwbMriKeys_ehnsomri.IDS_FIND_FDS, "\u062a\u062d\u062f\u064a\u062f \u062a\u0639\u0631\u064a\u0641 \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u062a\u0639\u0631\u064a\u0641\u0627\u062a \u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0648\u0631\u0642:"},
        /* SELECT One Object Type #1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_OBJECT, "\u062a\u062d\u062f\u064a\u062f \u0639\u0646\u0635\u0631 \u0648\u0627\u062d\u062f \u0645\u0646 \u0647\u0630\u0647 \u0627\u0644\u0639\u0646\u0627\u0635\u0631:"},
        /* SELECT One Object Type #1 Plural*/
        {CwbMriKeys_ehnsomri.IDS_FIND_OBJECTS, "\u062a\u062d\u062f\u064a\u062f \u0639\u0646\u0635\u0631 \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0647\u0630\u0647 \u0627\u0644\u0639\u0646\u0627\u0635\u0631:"},
        /* SELECT One USRPRF Object Type #1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_USRPRF, "\u062a\u062d\u062f\u064a\u062f \u0645\u0644\u0641 \u0645\u0648\u0627\u0635\u0641\u0627\u062a \u0648\u0627\u062d\u062f \u0645\u0646 \u0645\u0644\u0641\u0627\u062a \u0645\u0648\u0627\u0635\u0641\u0627\u062a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645:"},
        /* SELECT One USRPRF Object Type #1 Plural */
        {CwbMriKeys_ehnsomri.IDS_FIND_USRPRFS, "\u062a\u062d\u062f\u064a\u062f \u0645\u0633\u062a\u062e\u062f\u0645 \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0647\u0624\u0644\u0627\u0621 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646:"},
        /* SELECT One OUTQ Object Type #1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_OUTQ, "\u062a\u062d\u062f\u064a\u062f \u0635\u0641 \u0648\u0627\u062d\u062f \u0645\u0646 \u0635\u0641\u0648\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a:"},
        /* SELECT One OUTQ Object Type #1 Plural */
        {CwbMriKeys_ehnsomri.IDS_FIND_OUTQS, "\u062a\u062d\u062f\u064a\u062f \u0635\u0641 \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0635\u0641\u0648\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a:"},
        /* SELECT One MSGQ Object Type #1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_MSGQ, "\u062a\u062d\u062f\u064a\u062f \u0635\u0641 \u0648\u0627\u062d\u062f \u0645\u0646 \u0635\u0641\u0648\u0641 \u0627\u0644\u0631\u0633\u0627\u0626\u0644:"},
        /* SELECT One MSGQ Object Type #1 Plural*/
        {CwbMriKeys_ehnsomri.IDS_FIND_MSGQS, "\u062a\u062d\u062f\u064a\u062f \u0635\u0641 \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0635\u0641\u0648\u0641 \u0627\u0644\u0631\u0633\u0627\u0626\u0644:"},
        /* SELECT One JOBQ Object Type #1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_JOBQ, "\u062a\u062d\u062f\u064a\u062f \u0635\u0641 \u0648\u0627\u062d\u062f \u0645\u0646 \u0635\u0641\u0648\u0641 \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a:"},
        /* SELECT One JOBQ Object Type #1 Plural */
        {CwbMriKeys_ehnsomri.IDS_FIND_JOBQS, "\u062a\u062d\u062f\u064a\u062f \u0635\u0641 \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0635\u0641\u0648\u0641 \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a:"},
        /* SELECT One OVL Object Type #1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_OVL, "\u062a\u062d\u062f\u064a\u062f \u0646\u0645\u0648\u0630\u062c \u0648\u0627\u062d\u062f \u0645\u0646 \u0646\u0645\u0627\u0630\u062c \u0647\u0630\u0647 \u0627\u0644\u0635\u0641\u062d\u0629:"},
        /* SELECT One OVL Object Type #1 Plural*/
        {CwbMriKeys_ehnsomri.IDS_FIND_OVLS, "\u062a\u062d\u062f\u064a\u062f \u0646\u0645\u0648\u0630\u062c \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0646\u0645\u0627\u0630\u062c \u0647\u0630\u0647 \u0627\u0644\u0635\u0641\u062d\u0627\u062a:"},
        /* SELECT One TBL Object Type #1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_TBL, "\u062a\u062d\u062f\u064a\u062f \u062c\u062f\u0648\u0644 \u0648\u0627\u062d\u062f \u0645\u0646 \u0647\u0630\u0647 \u0627\u0644\u062c\u062f\u0627\u0648\u0644:"},
        /* SELECT One TBL Object Type #1 Plural*/
        {CwbMriKeys_ehnsomri.IDS_FIND_TBLS, "\u062a\u062d\u062f\u064a\u062f \u062c\u062f\u0648\u0644 \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0647\u0630\u0647 \u0627\u0644\u062c\u062f\u0627\u0648\u0644:"},
        /* SELECT One PRT Object Type #1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_PRT, "\u062a\u062d\u062f\u064a\u062f \u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629 \u0648\u0627\u062d\u062f\u0629 \u0645\u0646 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0637\u0628\u0627\u0639\u0629:"},
        /* SELECT One PRT Object Type Plural#1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_PRTS, "\u062a\u062d\u062f\u064a\u062f \u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629 \u0648\u0627\u062d\u062f\u0629 \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0637\u0628\u0627\u0639\u0629:"},
        /* SELECT One WRKSTN Object Type #1 */
        {CwbMriKeys_ehnsomri.IDS_FIND_WRKSTN, "\u062a\u062d\u062f\u064a\u062f \u0648\u062d\u062f\u0629 \u0639\u0645\u0644 \u0648\u0627\u062d\u062f\u0629 \u0645\u0646 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0639\u0645\u0644:"},
        /* SELECT One WRKSTN Object Type #1 Plural*/
        {CwbMriKeys_ehnsomri.IDS_FIND_WRKSTNS, "\u062a\u062d\u062f\u064a\u062f \u0648\u062d\u062f\u0629 \u0639\u0645\u0644 \u0648\u0627\u062d\u062f\u0629 \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0639\u0645\u0644:"},

        /****************************************************************************/
        /* 
         * Caption for Message Details dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.MSGDETAILS_CAPTION, "\u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0645\u0641\u0635\u0651\u0644\u0629 \u0639\u0646 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"},

        /*  
         *  controls in the Message Details dialog
         */
        {CwbMriKeys_ehnsomri.IDC_DLGMSGDTL_MSGID_STATIC, "\u0647\u0648\u064a\u0629 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGMSGDTL_DATETIME_STATIC, "\u062a\u0627\u0631\u064a\u062e \u0648\u0648\u0642\u062a \u0627\u0644\u0627\u0631\u0633\u0627\u0644"},

        {CwbMriKeys_ehnsomri.IDC_DLGMSGDTL_MSGDTL, "\u0631\u0633\u0627\u0644\u0629:"},

        /* 
         * Second Level Message Details control
         */
        {CwbMriKeys_ehnsomri.IDC_DLGMSGDTL2_MSGDTL, "\u0631\u0633\u0627\u0644\u0629 \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0629:"},

        /* 
         * Caption for more advanced Message Details dialog
         */
        {CwbMriKeys_ehnsomri.MSGDETAILS2_CAPTION, "\u062a\u0641\u0627\u0635\u064a\u0644 \u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0627\u0644\u0645\u062a\u0642\u062f\u0645\u0629"},

        /* 
         * Error in creating a dialog
         */
        {CwbMriKeys_ehnsomri.IDS_UNABLETOCREATEDIALOG, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u0643\u0648\u064a\u0646 \u062d\u0648\u0627\u0631"},

        /* 
         * Unknown error text
         */
        {CwbMriKeys_ehnsomri.IDS_UNKNOWNERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u063a\u064a\u0631 \u0645\u0639\u0631\u0648\u0641"},

        /* 
         *  Message Details
         */
        {CwbMriKeys_ehnsomri.IDS_DLGMSG_NOSECONDLEVELTEXT, "-- \u0644\u0627\u0634\u064a\u0621 --"},
        {CwbMriKeys_ehnsomri.IDS_DLGMSG_NOTAVAILABLE, "\u063a\u064a\u0631 \u0645\u062a\u0627\u062d"},

        /****************************************************************************/
        /* 
         * Caption for Delete Messages dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.MSGDLT_CAPTION, "\u062a\u0623\u0643\u064a\u062f \u0627\u0644\u062d\u0630\u0641"},

        /* 
         * Static text in Delete Messages dialog
         */
        {CwbMriKeys_ehnsomri.IDC_DLGDLTMSG_LISTTEXT, "\u0631\u0633\u0627\u0626\u0644 \u0645\u0637\u0644\u0648\u0628 \u062d\u0630\u0641\u0647\u0627:"},

        /* 
         * Messages List controls
         */
        {CwbMriKeys_ehnsomri.IDC_DLGCOMMSG_USER, "\u0631\u0627\u0633\u0644"},

        {CwbMriKeys_ehnsomri.IDC_DLGCOMMSG_DATETIME, "\u062a\u0627\u0631\u064a\u062e/\u0648\u0642\u062a"},

        {CwbMriKeys_ehnsomri.IDC_DLGCOMMSG_TEXT, "\u0646\u0635\u009f"},

        /****************************************************************************/
        /* 
         * Strings for Reply and Send Reply dialogs
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.STDRPYMSG_CAPTION, "\u0631\u062f"},

        /* 
         * Static text in Reply Message dialog
         */
        {CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_FROM, "\u0645\u0646"},

        {CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_MSGID, "\u0647\u0648\u064a\u0629 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_DATE, "\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u0627\u0631\u0633\u0627\u0644"},

        {CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_TIME, "\u0648\u0642\u062a \u0627\u0644\u0627\u0631\u0633\u0627\u0644"},

        {CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_MSGTEXT, "\u0631\u0633\u0627\u0644\u0629:"},

        {CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_REPLY, "\u0631\u062f:"},

        /*  
         *  LIBL Names
         */
        {CwbMriKeys_ehnsomri.IDS_DLG_LIBL, "\u0643\u0634\u0641 \u0627\u0644\u0645\u0643\u062a\u0628\u0627\u062a"},
        {CwbMriKeys_ehnsomri.IDS_DLG_ALL, "iSeries Navigator"},
        {CwbMriKeys_ehnsomri.IDS_DLG_ALLLIB, "\u0643\u0644 \u0627\u0644\u0645\u0643\u062a\u0628\u0627\u062a"},
        {CwbMriKeys_ehnsomri.IDS_DLG_CURLIB, "\u0645\u0643\u062a\u0628\u0629 \u062d\u0627\u0644\u064a\u0629"},
        {CwbMriKeys_ehnsomri.IDS_DLG_USERLIBL, "\u0627\u0644\u062c\u0632\u0621 \u0627\u0644\u062e\u0627\u0635  \u0628\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0641\u064a \u0643\u0634\u0641 \u0627\u0644\u0645\u0643\u062a\u0628\u0627\u062a"},
        {CwbMriKeys_ehnsomri.IDS_DLG_ALLUSER, "\u0643\u0644 \u0645\u0643\u062a\u0628\u0627\u062a \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u064a\u0646"},

        /****************************************************************************/
        /* 
         * Print dialog strings
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDS_DLGPRT_ALLPRT, "\u0643\u0644 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_SYSVAL, "\u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0646\u0638\u0627\u0645"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_OUTQNAME, "\u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629 \u0645\u0641\u062a\u0631\u0636\u0629"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_MSGQDEVD, "\u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629 \u0645\u0641\u062a\u0631\u0636\u0629"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_MSGQREQS, "\u0645\u0633\u062a\u062e\u062f\u0645 \u0645\u0641\u062a\u0631\u0636\u009f"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_ALLFORMS, "iSeries Navigator"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_ALLFORMSG, "\u0643\u0644\u060c \u062a\u062c\u0645\u064a\u0639 \u062d\u0633\u0628 \u0627\u0644\u0646\u0648\u0639"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_STANDARD, "\u0642\u064a\u0627\u0633\u064a"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INQMSG, "\u0631\u0633\u0627\u0626\u0644 \u0627\u0633\u062a\u0639\u0644\u0627\u0645\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INFOMSG, "\u0631\u0633\u0627\u0626\u0644 \u0627\u062e\u0628\u0627\u0631\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_NOMSG, "\u0644\u0627 \u062a\u0648\u062c\u062f \u0631\u0633\u0627\u0626\u0644"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_MSG, "\u0631\u0633\u0627\u0626\u0644 \u0627\u062e\u0628\u0627\u0631\u064a\u0629 \u0648\u0627\u0633\u062a\u0639\u0644\u0627\u0645\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_SEPS, "\u0645\u0644\u0641 \u0645\u0641\u062a\u0631\u0636\u009f"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_DRAWERFILE, "\u0645\u0644\u0641 \u0645\u0641\u062a\u0631\u0636\u009f"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_DRAWERDEVD, "\u062c\u0647\u0627\u0632 \u0645\u0641\u062a\u0631\u0636\u009f"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_YES, "Yes"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_NO, "\u0644\u0627"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_NORDYF, "\u0628\u0639\u062f \u0637\u0628\u0627\u0639\u0629 \u0643\u0644 \u0627\u0644\u0645\u0644\u0641\u0627\u062a"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_FILEEND, "\u0628\u0639\u062f \u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u062d\u0627\u0644\u064a"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_FILE, "\u0645\u0644\u0641 \u0645\u0641\u062a\u0631\u0636\u009f"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_WTR, "\u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0645\u0641\u062a\u0631\u0636\u0629"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_FIRST, "\u0641\u064a \u0623\u0648\u0644 \u0645\u0644\u0641 \u0641\u0642\u0637"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_NONE, "\u0641\u064a \u0623\u0648\u0644 \u0645\u0644\u0641 \u0645\u062a\u0627\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_LAST, "\u0622\u062e\u0631 \u0645\u0644\u0641"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_ONLY, "\u0641\u0642\u0637"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_BEGIN, "\u0635\u0641\u062d\u0629 \u0627\u0644\u0628\u062f\u0621 \u0627\u0644\u0645\u0641\u062a\u0631\u0636\u0629"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_UNAVAILABLE, "\u063a\u064a\u0631 \u0645\u062a\u0627\u062d"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_POWEREDOFFNA, "\u0645\u063a\u0644\u0642 \u0623\u0648 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_STOPPED, "\u0627\u064a\u0642\u0627\u0641"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_MSGWAITING, "\u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0641\u064a \u062d\u0627\u0644\u0629 \u0627\u0646\u062a\u0638\u0627\u0631"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_HELD, "\u0627\u064a\u0642\u0627\u0641 \u0645\u0624\u0642\u062a"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_STOPPENDING, "\u0627\u064a\u0642\u0627\u0641 (\u062a\u0623\u062c\u064a\u0644)"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_HOLDPENDING, "\u0627\u064a\u0642\u0627\u0641 \u0645\u0624\u0642\u062a (\u062a\u0623\u062c\u064a\u0644)"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_WAITFORPRINTER, "\u0627\u0646\u062a\u0638\u0627\u0631 \u0628\u062f\u0621 \u062a\u0634\u063a\u064a\u0644 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_WAITTOSTART, "\u0627\u0646\u062a\u0638\u0627\u0631 \u0627\u0644\u0628\u062f\u0621"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_PRINTING, "\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_WAITFORPO, "\u0627\u0646\u062a\u0638\u0627\u0631 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_CONNECTPENDING, "\u062a\u0623\u062c\u064a\u0644 \u0627\u0644\u0627\u062a\u0635\u0627\u0644"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_POWEREDOFF, "\u0627\u064a\u0642\u0627\u0641 \u062a\u0634\u063a\u064a\u0644"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_UNUSABLE, "\u063a\u064a\u0631 \u0645\u0633\u062a\u062e\u062f\u0645"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_BEINGSERVICED, "\u062c\u0627\u0631\u064a \u0635\u064a\u0627\u0646\u062a\u0647\u0627"},

        {CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_UNKNOWN, "\u063a\u064a\u0631 \u0645\u0639\u0631\u0648\u0641"},

        {CwbMriKeys_ehnsomri.IDS_DLGSPLF_ONESPLF, "\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f \u062c\u0632\u0621 \u0648\u0627\u062d\u062f \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644 \u0645\u0646 \u0623\u062c\u0632\u0627\u0621 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629."},

        {CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDOUTQNAME, "\u0627\u0633\u0645 \u0635\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d."},

        {CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDOUTQLIB, "\u0627\u0633\u0645 \u0645\u0643\u062a\u0628\u0629 \u0635\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d."},

        {CwbMriKeys_ehnsomri.IDS_DLGSPLF_ONEUSER, "\u064a\u062c\u0628 \u0627\u062f\u062e\u0627\u0644 \u0645\u0633\u062a\u062e\u062f\u0645 \u0648\u0627\u062d\u062f \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644."},

        {CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDUSERNAME, "\u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d."},

        {CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDSYSNAME, "\u0627\u0633\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d."},

        {CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDPRTNAME, "\u0627\u0633\u0645 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d."},

        {CwbMriKeys_ehnsomri.IDS_DLGSPLF_ONEPRINTER, "\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f \u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629."},

        {CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDVMCLASS, "\u0641\u0626\u0629 VM \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629."},

        {CwbMriKeys_ehnsomri.IDS_ERROR_RETRIEVING_MSG, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0633\u062a\u0631\u062c\u0627\u0639 \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0639\u0646 \u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0645\u0646 \u0627\u0644\u0646\u0638\u0627\u0645"},

        {CwbMriKeys_ehnsomri.IDS_ERROR_SENDING_REPLYMSG, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0631\u0633\u0627\u0644\u0629 \u0631\u0633\u0627\u0644\u0629 \u0627\u0644\u0631\u062f"},
        {CwbMriKeys_ehnsomri.IDS_ERROR_INVALID_REPLY, "\u0627\u0644\u0631\u062f \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGFIND_ATLEASTONE, "\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f \u0628\u0646\u062f \u0648\u0627\u062d\u062f \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644"},

        {CwbMriKeys_ehnsomri.IDS_DLGMSG_ONEMSG, "\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f \u0631\u0633\u0627\u0644\u0629 \u0648\u0627\u062d\u062f\u0629 \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644."},

        {CwbMriKeys_ehnsomri.IDS_DLGFIND_TOOMANY, "\u062a\u0645 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0639\u062f\u064a\u062f \u0645\u0646 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a. \\n\\n\u0627\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649 \u0644\u0639\u062f\u062f \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u0645\u0633\u0645\u0648\u062d \u0628\u0647\u0627 \u0647\u0648 %1$s."},
        {CwbMriKeys_ehnsomri.IDC_FINDOBJECT_TOOLONG_LIBRARY, "\u0627\u0633\u0645 \u0627\u0644\u0645\u0643\u062a\u0628\u0629 \u0637\u0648\u064a\u0644 \u0644\u0644\u063a\u0627\u064a\u0629.  \u0642\u062f \u064a\u062a\u0645 \u0627\u062f\u062e\u0627\u0644 \u0645\u062c\u0645\u0648\u0639\u0629 \u0645\u0646 \u0627\u0644\u062d\u0631\u0648\u0641 \u0628\u062d\u062f \u0623\u0642\u0635\u0649 \u0639\u0634\u0631\u0629 \u062d\u0631\u0648\u0641"},

        {CwbMriKeys_ehnsomri.IDC_FINDOBJECT_TOOLONG_OBJNAME, "\u0627\u0633\u0645 \u0627\u0644\u0639\u0646\u0635\u0631 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0637\u0648\u064a\u0644 \u0644\u0644\u063a\u0627\u064a\u0629.  \u064a\u062a\u0645 \u0627\u062f\u062e\u0627\u0644 \u0645\u062c\u0645\u0648\u0639\u0629 \u0645\u0646 \u0627\u0644\u062d\u0631\u0648\u0641 \u0628\u062d\u062f \u0623\u0642\u0635\u0649 \u0639\u0634\u0631\u0629 \u062d\u0631\u0648\u0641."},
        {CwbMriKeys_ehnsomri.IDC_JOBLOG, "\u0633\u062c\u0644 \u0639\u0645\u0644\u064a\u0629"},

        /* 
         *  Button text strings used in Job Window or Product Window
         */
        {CwbMriKeys_ehnsomri.IDC_DETAILS, "\u062a\u0641\u0627\u0635\u064a\u0644"},
        {CwbMriKeys_ehnsomri.IDC_DELETE, "\u062d\u0630\u0641"},
        {CwbMriKeys_ehnsomri.IDC_RESTART, "\u062d\u0633\u0646\u0627"},
        {CwbMriKeys_ehnsomri.IDC_RELEASE, "\u062d\u0633\u0646\u0627"},
        {CwbMriKeys_ehnsomri.IDC_START, "\u062d\u0633\u0646\u0627"},
        {CwbMriKeys_ehnsomri.IDC_STOP, "\u062d\u0633\u0646\u0627"},

        /* 
         * Printer find dialog
         */
        {CwbMriKeys_ehnsomri.PRTFIND_CAPTION, "\u062a\u0635\u0641\u062d \u0648\u062d\u062f\u0627\u062a \u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGFINDSPLF_PRINTER, "\u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 "},

        /* 
         * Spooled file status group box
         */
        {CwbMriKeys_ehnsomri.IDC_DLGFINDSPLF_STATUS, "\u0627\u0644\u062d\u0627\u0644\u0629"},

        /****************************************************************************/
        /* 
         * Caption for Delete spooled file dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.SPLFDLGDLT_CAPTION, "\u062a\u0623\u0643\u064a\u062f \u0627\u0644\u062d\u0630\u0641"},

        /* 
         * Static text in Delete spooled file dialog
         */
        {CwbMriKeys_ehnsomri.IDC_DLGDLTSPLF_LISTTEXT, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u062d\u0630\u0641\u0647\u0627:"},

        /****************************************************************************/
        /*
         * Send spooled file dialog strings
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.SPLFDLGSEND_CAPTION, "\u0627\u0631\u0633\u0627\u0644"},

        /* 
         * Static text on Send spooled file dialog
         */
        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_LISTTEXT, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u0627\u0631\u0633\u0627\u0644\u0647\u0627:"},

        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_SENDTO, "\u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u0649:"},

        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_USERNAME, "\u0627\u0633\u0645 \u0645\u0633\u062a\u062e\u062f\u0645"},

        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_SYSTEMNAME, "\u0627\u0633\u0645 \u0646\u0638\u0627\u0645"},

        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_RCDONLY, "\u062a\u0633\u062c\u064a\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0641\u0642\u0637"},

        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_ALLDATA, "\u0643\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a"},

        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_RCDFORMAT, "\u0646\u0633\u0642 \u0627\u0644\u0633\u062c\u0644:"},

        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_LISTSYSTEM, "\u0646\u0638\u0627\u0645"},

        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_LISTUSER, "\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645"},

        {CwbMriKeys_ehnsomri.IDC_OK, "\u062d\u0633\u0646\u0627"},
        {CwbMriKeys_ehnsomri.IDC_CANCEL, "\u0627\u0644\u063a\u0627\u0621"},
        {CwbMriKeys_ehnsomri.IDC_HELP, "\u0645\u0633\u0627\u0639\u062f\u0629"},

        {CwbMriKeys_ehnsomri.IDC_ADD, "\u0627\u0636\u0627\u0641\u0629"},
        {CwbMriKeys_ehnsomri.IDC_SEND, "\u062d\u0633\u0646\u0627"},
        {CwbMriKeys_ehnsomri.IDC_REMOVE, "\u0627\u0632\u0627\u0644\u0629"},
        {CwbMriKeys_ehnsomri.IDC_ADVANCED, "\u0645\u062a\u0642\u062f\u0645..."},
        {CwbMriKeys_ehnsomri.IDC_FIND, "\u062a\u0635\u0641\u062d..."},
        {CwbMriKeys_ehnsomri.IDC_FINDSIMPLE, "\u062a\u0635\u0641\u062d..."},
        {CwbMriKeys_ehnsomri.IDC_HOLD, "\u062d\u0633\u0646\u0627"},
        {CwbMriKeys_ehnsomri.IDC_MOVE, "\u062d\u0633\u0646\u0627"},
        {CwbMriKeys_ehnsomri.IDC_REPLY, "\u0631\u062f"},
        {CwbMriKeys_ehnsomri.IDC_DISCONNECT, "\u0627\u0646\u0647\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644"},

        /* 
         * Caption for Hold spooled file dialog
         */
        {CwbMriKeys_ehnsomri.SPLFDLGHOLD_CAPTION, "\u0627\u064a\u0642\u0627\u0641 \u0645\u0624\u0642\u062a"},

        /* 
         * controls in Hold spooled file dialog
         */
        {CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_IMMED, "\u0641\u064a \u0627\u0644\u062d\u0627\u0644"},

        {CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_PAGEEND, "\u0639\u0646\u062f \u0646\u0647\u0627\u064a\u0629 \u0627\u0644\u0635\u0641\u062d\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_LISTTEXT, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u062d\u062c\u0632\u0647\u0627:"},

        {CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_WHENTOHOLD, "\u062d\u062c\u0632 \u0645\u062e\u0631\u062c\u0627\u062a:"},

        /* 
         * controls in Complete Spooled File Name dialog
         */
        {CwbMriKeys_ehnsomri.IDC_DLGCOMSPLF_USERDATA, "\u0628\u064a\u0627\u0646\u0627\u062a \u0645\u0639\u0631\u0651\u0641\u0629 \u0628\u0648\u0627\u0633\u0637\u0629 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645"},
        {CwbMriKeys_ehnsomri.IDC_DLGCOMSPLF_USER, "\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645"},
        {CwbMriKeys_ehnsomri.IDC_DLGCOMSPLF_FILENAME, "\u0627\u0633\u0645 \u0645\u062e\u0631\u062c\u0627\u062a"},

        /****************************************************************************/
        /* 
         * Caption for Move To Printer Output Queue Dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.SPLFDLGMOVE_CAPTION, "\u0646\u0642\u0644"},

        /* 
         * Labels in Move To Printer Output Queue Dialog
         */
        {CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_PRINTER, "\u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_OUTPUTQUEUE, "\u0635\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a"},

        {CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_LISTTEXT, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u0646\u0642\u0644\u0647\u0627:"},

        {CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_LIBRARY, "\u0645\u0643\u062a\u0628\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_MOVETO, "\u0646\u0642\u0644 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0649:"},

        /***************************************************************/
        /* Advanced Send Options */
        {CwbMriKeys_ehnsomri.SPLFSENDADVANCED_CAPTION, "\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u0645\u062a\u0642\u062f\u0645"},
        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_SENDPRIORITY, "\u0623\u0648\u0644\u0648\u064a\u0629 \u0627\u0644\u0627\u0631\u0633\u0627\u0644:"},
        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_SP_NORMAL, "\u0623\u0648\u0644\u0648\u064a\u0629 \u0627\u0644\u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u0639\u0627\u062f\u064a\u0629"},
        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_SP_HIGH, "\u0623\u0648\u0644\u0648\u064a\u0629 \u0627\u0644\u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u0639\u0644\u064a\u0627"},
        {CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_VMCLASS, "\u0641\u0626\u0629 VM/MVS"},
        /***************************************************************/

        /* 
         *   strings used in many job dialog's
         */
        {CwbMriKeys_ehnsomri.IDS_DLGJOB_CNTRLD, "\u062a\u0645 \u0627\u0644\u062a\u062d\u0643\u0645 \u0641\u064a\u0647"},

        {CwbMriKeys_ehnsomri.IDS_DLGJOB_IMMED, "\u0641\u064a \u0627\u0644\u062d\u0627\u0644"},
        {CwbMriKeys_ehnsomri.IDS_DLGJOB_YES, "Yes"},
        {CwbMriKeys_ehnsomri.IDS_DLGJOB_NO, "\u0644\u0627"},
        {CwbMriKeys_ehnsomri.IDS_DLGJOB_SAME, "\u0646\u0641\u0633"},
        {CwbMriKeys_ehnsomri.IDS_DLGJOB_NOMAX, "\u0644\u0627 \u064a\u0648\u062c\u062f \u062d\u062f \u0623\u0642\u0635\u0649"},
        {CwbMriKeys_ehnsomri.IDS_DLGJOB_NONE, "\u0644\u0627 \u0634\u064a\u0621"},
        {CwbMriKeys_ehnsomri.IDS_DLGJOB_GROUPJOB, "\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u0645\u062c\u0645\u0648\u0639\u0629"},
        {CwbMriKeys_ehnsomri.IDS_DLGJOB_ALL, "iSeries Navigator"},

        /* 
         *   Job list column headings used by job dialogs
         */
        {CwbMriKeys_ehnsomri.IDC_JOBDLGHEAD_JOBNAME, "\u0627\u0633\u0645 \u0639\u0645\u0644\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDC_JOBDLGHEAD_USER, "\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645"},

        {CwbMriKeys_ehnsomri.IDC_JOBDLGHEAD_TYPE, "\u0627\u0644\u0646\u0648\u0639"},

        /****************************************************************************/
        /*
         * Disconnect Job Dialog
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.JOBDLGDISC_CAPTION, "\u0627\u0646\u0647\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644"},

        {CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_KJL_YES, "Yes"},
        {CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_KJL_NO, "\u0644\u0627"},

        {CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_DCL_DEFAULT, "\u0648\u062d\u062f\u0629 \u0627\u0644\u0639\u0645\u0644 \u0627\u0644\u0645\u0641\u062a\u0631\u0636\u0629"},
        {CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_DCL_YES, "Yes"},
        {CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_DCL_NO, "\u0644\u0627"},

        {CwbMriKeys_ehnsomri.IDC_DLGJOBDISC_LISTTEXT, "\u0639\u0645\u0644\u064a\u0627\u062a \u0645\u0637\u0644\u0648\u0628 \u0627\u0646\u0647\u0627\u0621 \u0627\u062a\u0635\u0627\u0644\u0647\u0627:"},

        {CwbMriKeys_ehnsomri.IDC_JOGDLGDISC_KEEPGROUP, "\u0627\u0644\u0627\u062d\u062a\u0641\u0627\u0638 \u0628\u0633\u062c\u0644 \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a"},

        {CwbMriKeys_ehnsomri.IDC_JOBDLGDISC_DROPGROUP, "\u0633\u062d\u0628 \u062e\u0637 \u0627\u0644\u0627\u062a\u0635\u0627\u0644\u0627\u062a"},

        /****************************************************************************/
        /*
         * Hold Job Dialog
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.JOBDLGHOLD_CAPTION, "\u0627\u064a\u0642\u0627\u0641 \u0645\u0624\u0642\u062a"},

        {CwbMriKeys_ehnsomri.IDC_DLGHOLDJOB_HPO_YES, "Yes"},
        {CwbMriKeys_ehnsomri.IDC_DLGHOLDJOB_HPO_NO, "\u0644\u0627"},

        {CwbMriKeys_ehnsomri.IDC_DLGJOBHOLD_LISTTEXT, "\u0639\u0645\u0644\u064a\u0627\u062a \u0645\u0637\u0644\u0648\u0628 \u062d\u062c\u0632\u0647\u0627:"},

        {CwbMriKeys_ehnsomri.IDC_JOBDLGHOLD_HOLDGROUP, "\u062d\u062c\u0632 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0644\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u0645\u062d\u062f\u062f\u0629"},

        /****************************************************************************/
        /*
         * End Job
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.JOBDLGEND_CAPTION, "\u062a\u0623\u0643\u064a\u062f \u0627\u0644\u062d\u0630\u0641/\u0627\u0644\u0627\u0646\u0647\u0627\u0621"},

        {CwbMriKeys_ehnsomri.IDC_DLGJOBEND_LISTTEXT, "\u0639\u0645\u0644\u064a\u0627\u062a \u0645\u0637\u0644\u0648\u0628 \u0627\u0646\u0647\u0627\u0621\u0647\u0627"},

        {CwbMriKeys_ehnsomri.IDC_DLGENDJOB_HOW, "\u0643\u064a\u0641\u064a\u0629 \u0627\u0644\u0627\u0646\u0647\u0627\u0621"},

        {CwbMriKeys_ehnsomri.IDC_DLGENDJOB_DELAY, "\u0648\u0642\u062a \u0627\u0644\u062a\u0623\u062c\u064a\u0644\u060c \u0628\u0627\u0644\u062b\u0648\u0627\u0646\u064a"},

        {CwbMriKeys_ehnsomri.IDC_DLGENDJOB_DELETE, "\u062d\u0630\u0641 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGENDJOB_MAX, "\u0627\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649 \u0645\u0646 \u0639\u062f\u062f \u0627\u062f\u062e\u0627\u0644\u0627\u062a \u0633\u062c\u0644 \u0627\u0644\u0639\u0645\u0644\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGENDJOB_ADDITIONAL, "\u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062a\u0641\u0627\u0639\u0644\u064a\u0629 \u0627\u0644\u0627\u0636\u0627\u0641\u064a\u0629"},

        /****************************************************************************/
        /* 
         * controls in Move Job Dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.JOBDLGMOVE_CAPTION, "\u0646\u0642\u0644"},

        {CwbMriKeys_ehnsomri.IDC_DLGJOBMOVE_LISTTEXT, "\u0639\u0645\u0644\u064a\u0627\u062a \u0645\u0637\u0644\u0648\u0628 \u0646\u0642\u0644\u0647\u0627:"},

        {CwbMriKeys_ehnsomri.IDC_JOBDLGMOVE_JOBGROUP, "\u0635\u0641 \u0639\u0645\u0644\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGMOVEJOB_NAME, "\u0627\u0644\u0627\u0633\u0645"},

        {CwbMriKeys_ehnsomri.IDC_DLGMOVEJOB_LIBRARY, "\u0645\u0643\u062a\u0628\u0629"},

        /****************************************************************************/
        /*
         * Error Messages Used In One Or More Job Dialogs
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDS_DLGJOB_ONEJOB, "\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f \u0639\u0645\u0644\u064a\u0629 \u0648\u0627\u062d\u062f\u0629 \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644."},

        {CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDDELAYTIME, "\u0648\u0642\u062a \u0627\u0644\u062a\u0623\u062c\u064a\u0644 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d.  \u062a\u062a\u0631\u0627\u0648\u062d \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0635\u062d\u064a\u062d\u0629 \u0645\u0627 \u0628\u064a\u0646 1 \u0627\u0644\u0649 999999 \u062b\u0627\u0646\u064a\u0629."},

        {CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDMAXLOGCOMBO, "\u0627\u0644\u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647\u0627 \u0644\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649 \u0645\u0646 \u0639\u062f\u062f \u0627\u062f\u062e\u0627\u0644\u0627\u062a \u0627\u0644\u0633\u062c\u0644 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629.  \u062a\u062a\u0631\u0627\u0648\u062d \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0635\u062d\u064a\u062d\u0629 \u0645\u0627 \u0628\u064a\u0646 \u0627\u0644\u0631\u0642\u0645 \u0635\u0641\u0631 \u06482147483647."},

        {CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDJOBQNAME, "\u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 \u0635\u0641 \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645 i5/OS \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDJOBQLIB, "\u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 \u0645\u0643\u062a\u0628\u0629 \u0635\u0641 \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645 i5/OS \u0635\u062d\u064a\u062d"},

        /****************************************************************************/
        /* 
         * Error Messages in Spooled File Print dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDS_DLGPRT_ONEPRT, "\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f \u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629 \u0648\u0627\u062d\u062f\u0629 \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644."},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDPAGENUMBER, "\u0631\u0642\u0645 \u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d."},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDPRINTER, "\u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645 i5/OS \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDMSGQNAME, "\u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 \u0635\u0641 \u0627\u0644\u0631\u0633\u0627\u0626\u0644 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645 i5/OS \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDMSGQLIB, "\u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 \u0645\u0643\u062a\u0628\u0629 \u0635\u0641 \u0627\u0644\u0631\u0633\u0627\u0626\u0644 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645 i5/OS \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDFORMTYPE, "\u0644\u0627 \u064a\u0639\u062f \u0646\u0648\u0639 \u0627\u0644\u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645 i5/OS \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDWRITERNAME, "\u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 \u0648\u062d\u062f\u0629 \u0627\u0644\u0643\u062a\u0627\u0628\u0629 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645 i5/OS \u063a\u064a\u0631 \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDSPLF, "\u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645 i5/OS \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDJOBNAME, "\u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645 i5/OS \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDUSERNAME, "\u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0627\u0633\u0645  i5/OS \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDJOBNUMBER, "\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDSPLFNUM, "\u0631\u0642\u0645 \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d"},

        /****************************************************************************/
        /* 
         * static text and button text in spooled file column dialogs
         * and strings in spooled file column dialogs.
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.TXT_COLUMN2, "\u0623\u0639\u0645\u062f\u0629 \u0645\u0637\u0644\u0648\u0628 \u0639\u0631\u0636\u0647\u0627 :"},

        {CwbMriKeys_ehnsomri.TXT_COLSORT1, "\u0645\u062c\u0627\u0644\u0627\u062a \u0645\u062a\u0627\u062d\u0629 \u0644\u0644\u0641\u0631\u0632:"},
        {CwbMriKeys_ehnsomri.TXT_COLSORT2, "\u0641\u0631\u0632 \u0628\u0646\u0627\u0621\u0627 \u0644\u0645\u0627 \u064a\u0644\u064a:"},
        {CwbMriKeys_ehnsomri.DLGCOLUMNS_CAPTION, "\u0623\u0639\u0645\u062f\u0629"},
        {CwbMriKeys_ehnsomri.DLGSORT_CAPTION, "\u0641\u0631\u0632"},
        {CwbMriKeys_ehnsomri.ID_OK, "\u062d\u0633\u0646\u0627"},
        {CwbMriKeys_ehnsomri.ID_SORT, "\u0641\u0631\u0632"},
        {CwbMriKeys_ehnsomri.ID_CANCEL, "\u0627\u0644\u063a\u0627\u0621"},
        {CwbMriKeys_ehnsomri.ID_HELP, "\u0645\u0633\u0627\u0639\u062f\u0629"},
        {CwbMriKeys_ehnsomri.ID_ADDBEFORE, "\u0627\u0636\u0627\u0641\u0629 \u0642\u0628\u0644  -->"},
        {CwbMriKeys_ehnsomri.ID_ADDAFTER, "\u0627\u0636\u0627\u0641\u0629 \u0628\u0639\u062f  -->"},
        {CwbMriKeys_ehnsomri.ID_REMOVE, "\u0627\u0632\u0627\u0644\u0629 <--"},
        {CwbMriKeys_ehnsomri.TXT_COLUMN1, "\u0623\u0639\u0645\u062f\u0629 \u0645\u062a\u0627\u062d\u0629 \u0644\u0644\u0639\u0631\u0636 :"},

        /****************************************************************************/
        /* 
         *  Stop a Printer Dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.PRTDLGSTOP_CAPTION, "\u0627\u064a\u0642\u0627\u0641"},

        {CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_WTE_CTRLD, "\u0628\u0639\u062f \u0627\u0644\u0646\u0633\u062e\u0629 \u0627\u0644\u062d\u0627\u0644\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_WTE_IMMED, "\u0641\u064a \u0627\u0644\u062d\u0627\u0644"},

        {CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_WTE_PAGEEND, "\u0639\u0646\u062f \u0646\u0647\u0627\u064a\u0629 \u0627\u0644\u0635\u0641\u062d\u0629 "},

        {CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_LISTTEXT, "\u0648\u062d\u062f\u0627\u062a \u0637\u0628\u0627\u0639\u0629 \u0645\u0637\u0644\u0648\u0628 \u0627\u064a\u0642\u0627\u0641\u0647\u0627:"},

        {CwbMriKeys_ehnsomri.IDC_PRTDLGSTOP_STOPGROUP, "\u0627\u064a\u0642\u0627\u0641 \u0627\u0644\u0637\u0628\u0627\u0639\u0629:"},

        {CwbMriKeys_ehnsomri.IDC_PRTDLGHEAD_PRTNAME, "\u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629"},

        /****************************************************************************/
        /* 
         * Strings in Work With Printers dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_MSGOPT, "\u0627\u062e\u0637\u0627\u0631 \u0628\u0646\u0648\u0639 \u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0648\u0631\u0642:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_FILESEPS, "\u0639\u062f\u062f \u0635\u0641\u062d\u0627\u062a \u0627\u0644\u0641\u0627\u0635\u0644:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_DRAWERSEPS, "\u062f\u0631\u062c \u0627\u0644\u0641\u0627\u0635\u0644:"},
        {CwbMriKeys_ehnsomri.IDC_STRPRT_PRTFIND, "\u062a\u0635\u0641\u062d..."},

        /****************************************************************************/
        /* 
         * Start Printer dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.PRTSTART_CAPTION, "\u0628\u062f\u0621"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_PRINTER, "\u0627\u0633\u0645 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_OUTQNAME, "\u0635\u0641 \u0627\u0644\u0645\u062e\u0631\u062c\u0627\u062a:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_OUTQLIB, "\u0645\u0643\u062a\u0628\u0629:"},

        /****************************************************************************/
        /* 
         * Start Printer dialog strings
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_MSGQNAME, "\u0635\u0641 \u0627\u0644\u0631\u0633\u0627\u0626\u0644:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_MSGQLIB, "\u0645\u0643\u062a\u0628\u0629:"},
        {CwbMriKeys_ehnsomri.IDC_STRPRT_MSGQFIND, "\u062a\u0635\u0641\u062d..."},
        {CwbMriKeys_ehnsomri.IDC_STRPRT_OUTQFIND, "\u062a\u0635\u0641\u062d..."},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_FORMTYPEOPTS, "\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a \u0646\u0648\u0639 \u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0648\u0631\u0642:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_FORMTYPE, "\u0646\u0648\u0639 \u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0648\u0631\u0642:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_JOBNUMBER, "\u0639\u062f\u062f:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_SPLFNUMBER, "\u0631\u0642\u0645 \u0645\u0644\u0641:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_STARTINGPAGE, "\u0635\u0641\u062d\u0629 \u0627\u0644\u0628\u062f\u0621:"},

        /****************************************************************************/
        /* 
         * Start Printer Advanced dialog strings
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.PRTSTARTADV_CAPTION, "\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u0628\u062f\u0621 \u0627\u0644\u0645\u062a\u0642\u062f\u0645\u0629"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_WTRNAME, "\u0627\u0633\u0645 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_AUTOEND, "\u0627\u0646\u0647\u0627\u0621 \u062a\u0634\u063a\u064a\u0644 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0622\u0644\u064a\u0627:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_AUTOENDOPTS, "\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u0627\u0646\u0647\u0627\u0621 \u0627\u0644\u0622\u0644\u064a:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_AUTOENDWHEN, "\u0639\u0646\u062f \u0627\u0644\u0627\u0646\u062a\u0647\u0627\u0621:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_ALLOWDIRECTPRT, "\u0627\u062a\u0627\u062d\u0629 \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0645\u0628\u0627\u0634\u0631\u0629:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_ALIGNPAGE, "\u0645\u062d\u0627\u0630\u0627\u0629 \u0627\u0644\u0648\u0631\u0642:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_SPLFNAME, "\u0623\u0648\u0644 \u0645\u0644\u0641 \u0645\u0637\u0644\u0648\u0628 \u0637\u0628\u0627\u0639\u062a\u0647:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_JOBNAME, "\u0627\u0633\u0645 \u0639\u0645\u0644\u064a\u0629:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_USERNAME, "\u0645\u0633\u062a\u062e\u062f\u0645:"},

        /****************************************************************************/
        /* 
         * Restart Printer dialog
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.PRTDLGRESTART_CAPTION, "\u0627\u0639\u0627\u062f\u0629 \u0628\u062f\u0621"},
        {CwbMriKeys_ehnsomri.IDC_PRTDLGRESTART_RESTARTGROUP, "\u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0628\u062f\u0621 \u0639\u0646\u062f:"},
        {CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_STRPAGE, "\u0635\u0641\u062d\u0629 \u0627\u0644\u0628\u062f\u0621"},
        {CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_PAGEEND, "\u0635\u0641\u062d\u0629 \u0627\u0644\u0646\u0647\u0627\u064a\u0629"},

        /****************************************************************************/
        /* 
         * strings for Restart Printer dialog
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_NEXT, "\u0635\u0641\u062d\u0629 \u062a\u0627\u0644\u064a\u0629"},
        {CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_PAGENUM, "\u0631\u0642\u0645 \u0627\u0644\u0635\u0641\u062d\u0629"},

        /****************************************************************************/
        /*
         * Release 'To' Printer Dialog Strings
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_FILENAME, "\u0627\u0633\u0645 \u0645\u0644\u0641:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_USERNAME, "\u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_NUMPAGES, "\u0639\u062f\u062f \u0627\u0644\u0635\u0641\u062d\u0627\u062a:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_NUMCOPIES, "\u0646\u0633\u062e \u0645\u0637\u0644\u0648\u0628 \u0637\u0628\u0627\u0639\u062a\u0647\u0627:"},
        {CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_FORMTYPE, "\u0646\u0648\u0639 \u0646\u0645\u0648\u0630\u062c \u0627\u0644\u0648\u0631\u0642:"},

        /****************************************************************************/
        /* 
         * Hold Printer dialog strings
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.PRTDLGHOLD_CAPTION, "\u0627\u064a\u0642\u0627\u0641 \u0645\u0624\u0642\u062a"},
        {CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_WTH_IMMED, "\u0641\u064a \u0627\u0644\u062d\u0627\u0644"},
        {CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_WTH_ACC, "\u0628\u0639\u062f \u0627\u0644\u0646\u0633\u062e \u0627\u0644\u062d\u0627\u0644\u064a"},
        {CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_WTH_PAGEEND, "\u0639\u0646\u062f \u0646\u0647\u0627\u064a\u0629 \u0627\u0644\u0635\u0641\u062d\u0629"},
        {CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_LISTTEXT, "\u0648\u062d\u062f\u0627\u062a \u0637\u0628\u0627\u0639\u0629 \u0645\u0637\u0644\u0648\u0628 \u0627\u064a\u0642\u0627\u0641\u0647\u0627 \u0645\u0624\u0642\u062a\u0627:"},
        {CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_HOLDGROUP, "\u0627\u064a\u0642\u0627\u0641 \u062a\u0634\u063a\u064a\u0644 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0645\u0624\u0642\u062a\u0627:"},
        {CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_PRTNAME, "\u0627\u0633\u0645 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        /****************************************************************************/
        /*
         * Release Printer Strings
         */

        /****************************************************************************/
        {CwbMriKeys_ehnsomri.PRTDLGRELEASE_CAPTION, "\u0627\u0646\u0647\u0627\u0621 \u0627\u064a\u0642\u0627\u0641"},
        {CwbMriKeys_ehnsomri.IDC_DLGPRTRELEASE_LISTTEXT, "\u0648\u062d\u062f\u0627\u062a \u0637\u0628\u0627\u0639\u0629 \u0645\u0637\u0644\u0648\u0628 \u0627\u0646\u0647\u0627\u0621 \u0627\u064a\u0642\u0627\u0641\u0647\u0627:"},
        {CwbMriKeys_ehnsomri.IDC_PRTDLGRELEASE_RLSGROUP, "\u0628\u062f\u0621 \u0627\u0644\u0637\u0628\u0627\u0639\u0629:"},
        {CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_CURPAGE, "\u0639\u0646\u062f \u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u062d\u0627\u0644\u064a\u0629"},
        {CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_BEGPAGE, "\u0639\u0646\u062f \u0628\u062f\u0627\u064a\u0629 \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u062d\u0627\u0644\u064a"},
        {CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_BYPASS, "\u0639\u0646\u062f \u0628\u062f\u0627\u064a\u0629 \u0627\u0644\u0645\u0644\u0641 \u0627\u0644\u062a\u0627\u0644\u064a"},
        {CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_PAGENUM, "\u0639\u0646\u062f \u0631\u0642\u0645 \u0627\u0644\u0635\u0641\u062d\u0629:"},

        /****************************************************************************/
        /* 
         * Main menu items and separators
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDSM_Exit2, "\u0627\u063a\u0644\u0627\u0642 \u0646\u0627\u0641\u0630\u0629"},

        /*  View menu */
        {CwbMriKeys_ehnsomri.IDSM_Refresh2, "\u062a\u062c\u062f\u064a\u062f \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0646\u0627\u0641\u0630\u0629"},
        {CwbMriKeys_ehnsomri.IDSM_SortBy2, "\u0627\u062a\u0627\u062d\u0629 \u0627\u0644\u0641\u0631\u0632 \u0628\u0648\u0627\u0633\u0637\u0629 \u0639\u0645\u0648\u062f \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0639\u0645\u0648\u062f"},
        {CwbMriKeys_ehnsomri.IDSM_Filters2, "\u0639\u0631\u0636  \u0645\u0639\u064a\u0627\u0631 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631 \u0644\u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0646\u0627\u0641\u0630\u0629"},
        {CwbMriKeys_ehnsomri.IDSM_Columns2, "\u0627\u062a\u0627\u062d\u0629 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a \u0648\u062a\u0631\u062a\u064a\u0628 \u0627\u0644\u0623\u0639\u0645\u062f\u0629"},
        {CwbMriKeys_ehnsomri.IDSM_Font2, "\u0627\u062a\u0627\u062d\u0629 \u0627\u0645\u0643\u0627\u0646\u064a\u0629 \u0627\u062e\u062a\u064a\u0627\u0631 \u0637\u0627\u0642\u0645 \u0637\u0628\u0627\u0639\u0629 \u0645\u062e\u062a\u0644\u0641"},
        {CwbMriKeys_ehnsomri.IDSM_Status2, "\u0639\u0631\u0636 \u0623\u0648 \u0627\u062e\u0641\u0627\u0621 \u0645\u0643\u0627\u0646 \u0627\u0644\u0645\u0639\u0644\u0648\u0645\u0627\u062a"},
        {CwbMriKeys_ehnsomri.IDSM_Toolbar2, "\u0639\u0631\u0636  \u0623\u0648 \u0627\u062e\u0641\u0627\u0621 \u062e\u0637 \u0627\u0644\u0623\u062f\u0648\u0627\u062a"},
        {CwbMriKeys_ehnsomri.IDSM_Info2, "\u0639\u0631\u0636  \u0623\u0648 \u0627\u062e\u0641\u0627\u0621 \u062e\u0637 \u0627\u0644\u062d\u0627\u0644\u0629"},

        /*  File menu  */
        {CwbMriKeys_ehnsomri.IDSS_File2, "\u064a\u062a\u0636\u0645\u0646 \u0627\u0644\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u062a\u064a \u064a\u0645\u0643\u0646 \u062a\u0646\u0641\u064a\u0630\u0647\u0627"},

        /*  View menu  */
        {CwbMriKeys_ehnsomri.IDSM_View2, "\u064a\u062a\u0636\u0645\u0646 \u0627\u0644\u0623\u0648\u0627\u0645\u0631 \u0627\u0644\u0644\u0627\u0632\u0645\u0629 \u0644\u062a\u0639\u062f\u064a\u0644 \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0646\u0627\u0641\u0630\u0629"},

        /*  Options menu  */
        {CwbMriKeys_ehnsomri.IDSM_Options2, "\u064a\u062a\u0636\u0645\u0646 \u0627\u0644\u0623\u0648\u0627\u0645\u0631 \u0627\u0644\u0644\u0627\u0632\u0645\u0629 \u0644\u062a\u0639\u062f\u064a\u0644 \u0647\u0630\u0647 \u0627\u0644\u0646\u0627\u0641\u0630\u0629"},

        /*  Help menu  */
        {CwbMriKeys_ehnsomri.IDSM_Help2, "\u064a\u062a\u0636\u0645\u0646 \u0623\u0648\u0627\u0645\u0631 \u0644\u0639\u0631\u0636 \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0629"},

        /*  View submenu  */
        {CwbMriKeys_ehnsomri.IDSM_LargeIcons2, "\u0639\u0631\u0636  \u0628\u0646\u0648\u062f \u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0634\u0627\u0631\u0627\u062a \u0643\u0628\u064a\u0631\u0629"},
        {CwbMriKeys_ehnsomri.IDSM_SmallIcons2, "\u0639\u0631\u0636  \u0628\u0646\u0648\u062f \u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0634\u0627\u0631\u0627\u062a \u0635\u063a\u064a\u0631\u0629"},
        {CwbMriKeys_ehnsomri.IDSM_List2, "\u0639\u0631\u0636  \u0628\u0646\u0648\u062f \u0641\u064a \u0627\u0644\u0643\u0634\u0641"},
        {CwbMriKeys_ehnsomri.IDSM_Details2, "\u0639\u0631\u0636 \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0639\u0646 \u0643\u0644 \u0628\u0646\u062f \u0645\u0648\u062c\u0648\u062f \u0641\u064a \u0627\u0644\u0646\u0627\u0641\u0630\u0629"},

        /*  View toolbar  */
        {CwbMriKeys_ehnsomri.IDSM_TBRefresh2, "\u062a\u062c\u062f\u064a\u062f \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0646\u0627\u0641\u0630\u0629"},

        /*  Help menu items  */
        {CwbMriKeys_ehnsomri.IDSM_Contents2, "\u0639\u0631\u0636  \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0629"},
        {CwbMriKeys_ehnsomri.IDSM_SearchHelp2, "\u0639\u0631\u0636  \u0645\u0633\u0627\u0639\u062f\u0629 \u0639\u0627\u0645\u0629 \u0644\u0647\u0630\u0647 \u0627\u0644\u0646\u0627\u0641\u0630\u0629"},
        {CwbMriKeys_ehnsomri.IDSM_Use2, "\u0634\u0631\u062d \u0643\u064a\u0641\u064a\u0629 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0629"},
        {CwbMriKeys_ehnsomri.IDSM_About2, "\u0639\u0631\u0636  \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0639\u0646 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c \u0648\u062d\u0642\u0648\u0642 \u0627\u0644\u0646\u0634\u0631"},

        {CwbMriKeys_ehnsomri.IDSM_LargeIconsTT, "\u0634\u0627\u0631\u0627\u062a \u0643\u0628\u064a\u0631\u0629"},

        {CwbMriKeys_ehnsomri.IDSS_TemporaryDisc, "\u0627\u0646\u0647\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0645\u0624\u0642\u062a\u0627..."},

        {CwbMriKeys_ehnsomri.IDSS_Delete2, "\u062d\u0630\u0641 \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u0645\u062d\u062f\u062f\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_Open2, "\u0639\u0631\u0636  \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0627\u0644\u0628\u0646\u062f."},

        {CwbMriKeys_ehnsomri.IDSS_Release2, "\u062a\u0631\u0643 \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u0645\u062d\u062f\u062f\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_Properties2, "\u0639\u0631\u0636 \u062e\u0635\u0627\u0626\u0635 \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u0645\u062d\u062f\u062f\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_MessageWaiting2, "\u0627\u0644\u0631\u062f \u0639\u0644\u0649 \u0627\u0644\u0631\u0633\u0627\u0644\u0629 \u0627\u0644\u062a\u064a \u0644\u0647\u0627 \u062d\u0627\u0644\u0629 \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631."},

        {CwbMriKeys_ehnsomri.IDSS_Help2, "\u0639\u0631\u0636  \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0629 \u0627\u0644\u0639\u0627\u0645\u0629 \u0644\u0644\u0646\u0627\u0641\u0630\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_Move2, "\u0646\u0642\u0644 \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u0645\u062d\u062f\u062f\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_Restart2, "\u0627\u0639\u0627\u062f\u0629 \u0628\u062f\u0621 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_PrinterOutput2, "\u0639\u0631\u0636  \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0644\u0644\u0628\u0646\u062f."},
        {CwbMriKeys_ehnsomri.IDSS_JobLog2, "\u0639\u0631\u0636  \u0633\u062c\u0644 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 \u0644\u0644\u0628\u0646\u062f."},
        {CwbMriKeys_ehnsomri.IDSS_Start2, "\u0639\u0631\u0636  \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_Stop2, "\u0627\u064a\u0642\u0627\u0641 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_MakeAvailable2, "\u0627\u062a\u0627\u062d\u0629 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_MakeUnavailable2, "\u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_Publish2, "\u062a\u063a\u064a\u064a\u0631 \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0627\u0644\u0646\u0634\u0631 \u0627\u0644\u062a\u064a \u062a\u062a\u0639\u0644\u0642 \u0628\u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629."},

        {CwbMriKeys_ehnsomri.IDSS_PrintNext2, "\u0642\u064a\u0627\u0645 \u0627\u0644\u0628\u0646\u062f \u0627\u0644\u0645\u062d\u062f\u062f \u0628\u0637\u0628\u0627\u0639\u0629 \u0645\u0627 \u064a\u0644\u064a."},

        {CwbMriKeys_ehnsomri.IDSS_Send2, "\u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u0649 \u0645\u0633\u062a\u062e\u062f\u0645 \u0622\u062e\u0631."},

        {CwbMriKeys_ehnsomri.IDSS_HoldMenu2, "\u062d\u062c\u0632 \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u0645\u062d\u062f\u062f\u0629."},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Open, "\u0641\u062a\u062d \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Properties, "\u0639\u0631\u0636 \u062e\u0635\u0627\u0626\u0635 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629."},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Hold, "\u062d\u062c\u0632 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Release, "\u0627\u0646\u0647\u0627\u0621 \u0627\u064a\u0642\u0627\u0641 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Send, "\u0627\u0631\u0633\u0627\u0644 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Delete, "\u062d\u0630\u0641 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Open_TT, "\u0641\u062a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Properties_TT, "\u0627\u0644\u062e\u0635\u0627\u0626\u0635\u009f"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Hold_TT, "\u0627\u064a\u0642\u0627\u0641 \u0645\u0624\u0642\u062a"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Release_TT, "\u0627\u0646\u0647\u0627\u0621 \u0627\u064a\u0642\u0627\u0641"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Send_TT, "\u0627\u0631\u0633\u0627\u0644"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Delete_TT, "\u062d\u0630\u0641"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Reply, "\u0627\u0644\u0631\u062f \u0639\u0644\u0649 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"},

        {CwbMriKeys_ehnsomri.IDS_SFLTB_Reply_TT, "\u0631\u062f"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Properties, "\u0639\u0631\u0636 \u062e\u0635\u0627\u0626\u0635 \u0627\u0644\u0639\u0645\u0644\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Hold, "\u0627\u064a\u0642\u0627\u0641 \u0639\u0645\u0644\u064a\u0629 \u0645\u0624\u0642\u062a\u0627"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Release, "\u0627\u0646\u0647\u0627\u0621 \u0627\u064a\u0642\u0627\u0641 \u0639\u0645\u0644\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_PrinterOutput, "\u0639\u0631\u0636  \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0644\u0644\u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u0645\u062d\u062f\u062f\u0629"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Delete, "\u062d\u0630\u0641 (\u0627\u0644\u063a\u0627\u0621) \u0639\u0645\u0644\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Properties_TT, "\u0627\u0644\u062e\u0635\u0627\u0626\u0635\u009f"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Hold_TT, "\u0627\u064a\u0642\u0627\u0641 \u0645\u0624\u0642\u062a"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Release_TT, "\u0627\u0646\u0647\u0627\u0621 \u0627\u064a\u0642\u0627\u0641"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_PrinterOutput_TT, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Delete_TT, "\u062d\u0630\u0641"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Reply, "\u0627\u0644\u0631\u062f \u0639\u0644\u0649 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"},

        {CwbMriKeys_ehnsomri.IDS_JOBTB_Reply_TT, "\u0631\u062f"},

        {CwbMriKeys_ehnsomri.IDS_PRTTB_Properties, "\u0639\u0631\u0636 \u062e\u0635\u0627\u0626\u0635 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_PRTTB_Hold, "\u0627\u064a\u0642\u0627\u0641 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0645\u0624\u0642\u062a\u0627"},

        {CwbMriKeys_ehnsomri.IDS_PRTTB_Release, "\u0627\u0646\u0647\u0627\u0621 \u0627\u064a\u0642\u0627\u0641 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_PRTTB_PrinterOutput, "\u0639\u0631\u0636  \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0644\u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0627\u0644\u0645\u062d\u062f\u062f\u0629"},

        {CwbMriKeys_ehnsomri.IDS_PRTTB_Properties_TT, "\u0627\u0644\u062e\u0635\u0627\u0626\u0635\u009f"},

        {CwbMriKeys_ehnsomri.IDS_PRTTB_Hold_TT, "\u0627\u064a\u0642\u0627\u0641 \u0645\u0624\u0642\u062a"},

        {CwbMriKeys_ehnsomri.IDS_PRTTB_Release_TT, "\u0627\u0646\u0647\u0627\u0621 \u0627\u064a\u0642\u0627\u0641"},

        {CwbMriKeys_ehnsomri.IDS_PRTTB_PrinterOutput_TT, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629"},

        {CwbMriKeys_ehnsomri.IDS_JBLTB_Open, "\u0639\u0631\u0636  \u062a\u0641\u0627\u0635\u064a\u0644 \u0631\u0633\u0627\u0644\u0629 \u0633\u062c\u0644 \u0627\u0644\u0639\u0645\u0644\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDS_JBLTB_Open_TT, "\u0641\u062a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_MSGTB_Open, "\u0639\u0631\u0636  \u062a\u0641\u0627\u0635\u064a\u0644 \u0631\u0633\u0627\u0644\u0629"},

        {CwbMriKeys_ehnsomri.IDS_MSGTB_Properties, "\u0639\u0631\u0636 \u062e\u0635\u0627\u0626\u0635 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"},

        {CwbMriKeys_ehnsomri.IDS_MSGTB_Delete, "\u062d\u0630\u0641 \u0631\u0633\u0627\u0644\u0629"},

        {CwbMriKeys_ehnsomri.IDS_MSGTB_Open_TT, "\u0641\u062a\u062d"},

        {CwbMriKeys_ehnsomri.IDS_MSGTB_Properties_TT, "\u0627\u0644\u062e\u0635\u0627\u0626\u0635\u009f"},

        {CwbMriKeys_ehnsomri.IDS_MSGTB_Delete_TT, "\u062d\u0630\u0641"},

        {CwbMriKeys_ehnsomri.IDS_MSGTB_Reply, "\u0627\u0644\u0631\u062f \u0639\u0644\u0649 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"},

        {CwbMriKeys_ehnsomri.IDS_MSGTB_Reply_TT, "\u0631\u062f"},

        {CwbMriKeys_ehnsomri.IDS_NOPCSPATH, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u062f\u064a\u062f \u0645\u0643\u0627\u0646 \u0645\u0633\u0627\u0631 System i Access."},

        {CwbMriKeys_ehnsomri.IDS_NORMTOBJ, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0633\u062a\u0631\u062c\u0627\u0639 \u0633\u062c\u0644\u0627\u062a \u0645\u0646 \u0643\u0634\u0641 \u0627\u0644\u0646\u0638\u0627\u0645."},

        {CwbMriKeys_ehnsomri.IDS_CONNECTING, "\u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0646\u0638\u0627\u0645 ..."},

        {CwbMriKeys_ehnsomri.IDS_REFRESHLIST, "\u062a\u062c\u062f\u064a\u062f \u0643\u0634\u0641 \u0645\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 ..."},

        {CwbMriKeys_ehnsomri.IDS_RETRIEVE, "\u0627\u0633\u062a\u0631\u062c\u0627\u0639 \u0643\u0634\u0641 \u0627\u0644\u0645\u0639\u0644\u0648\u0645\u0627\u062a..."},

        {CwbMriKeys_ehnsomri.IDS_UPDATEHOST, "\u062a\u0639\u062f\u064a\u0644 \u0628\u064a\u0627\u0646\u0627\u062a System i ..."},

        {CwbMriKeys_ehnsomri.IDS_NOHELP, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0629."},

        {CwbMriKeys_ehnsomri.IDS_TITLE, "\u0643\u0634\u0641 \u0628\u0639\u0646\u0627\u0635\u0631 \u0627\u0644\u0646\u0638\u0627\u0645"},

        {CwbMriKeys_ehnsomri.IDS_LISTTOOBIG, "\u062a\u0645 \u0627\u0644\u0648\u0635\u0648\u0644 \u0644\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649 \u0645\u0646 \u062d\u062c\u0645 \u0645\u062c\u0645\u0648\u0639\u0629 \u0645\u0646 \u0627\u0644\u0643\u0634\u0648\u0641 \u064a\u0635\u0644 \u0639\u062f\u062f\u0647\u0627\u0627\u0644\u0649 32,767 \u0633\u062c\u0644."},

        {CwbMriKeys_ehnsomri.IDS_NOLISTITEMS, "** No items match include criteria **"},

        {CwbMriKeys_ehnsomri.IDS_ITEMDELETED, "*Deleted*"},

        {CwbMriKeys_ehnsomri.IDS_RANGEUNKNOWN, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u062f\u064a\u062f \u0645\u062f\u0649 \u0627\u0644\u0642\u064a\u0645\u0629 \u0641\u064a \u0647\u0630\u0627 \u0627\u0644\u0648\u0642\u062a."},

        {CwbMriKeys_ehnsomri.IDS_RANGEERROR, "\u0627\u0644\u0642\u064a\u0645\u0629 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629.\\n\\n\u064a\u062c\u0628 \u0623\u0646 \u062a\u0643\u0648\u0646 \u0627\u0644\u0642\u064a\u0645\u0629 \u0628\u064a\u0646 %1$s \u0648 %2$s"},

        {CwbMriKeys_ehnsomri.IDS_TIMER, "%1$s \u062f\u0642\u064a\u0642\u0629"},

        {CwbMriKeys_ehnsomri.IDS_LISTSIZE, "\u0627\u0644\u0628\u0646\u0648\u062f %1$s - %2$s \u0645\u0646 %3$s"},

        {CwbMriKeys_ehnsomri.IDS_OUTOFMEMORY, "\u062e\u0637\u0623 \u0641\u064a \u062a\u062e\u0635\u064a\u0635 \u0630\u0627\u0643\u0631\u0629"},

        {CwbMriKeys_ehnsomri.IDS_ERRORTITLE, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0645\u0634\u0627\u0647\u062f\u0629 \u0639\u0646\u0635\u0631 \u0627\u0644\u0646\u0638\u0627\u0645"},

        {CwbMriKeys_ehnsomri.IDS_SORTLIST, "\u062a\u062c\u062f\u064a\u062f \u0648\u0641\u0631\u0632 \u0643\u0634\u0641 \u0645\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 ..."},

        {CwbMriKeys_ehnsomri.IDS_VIEWSAVED, "\u062a\u0645 \u062d\u0641\u0638 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629."},

        {CwbMriKeys_ehnsomri.IDS_NOCOLUMNS, "\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f \u0639\u0645\u0648\u062f \u0648\u0627\u062d\u062f \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644."},

        {CwbMriKeys_ehnsomri.IDS_NOSELECT, "\u062a\u062d\u062f\u064a\u062f \u0628\u0646\u062f \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u0627\u0636\u0627\u0641\u062a\u0647\u0627 \u0645\u0646 \u0645\u0631\u0628\u0639 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u064a\u0633\u0627\u0631."},

        {CwbMriKeys_ehnsomri.IDS_TOOMANYSELECTED, "\u064a\u062c\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0644\u0645\u0631\u0628\u0639 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0645\u0648\u062c\u0648\u062f \u0639\u0644\u0649 \u0627\u0644\u064a\u0645\u064a\u0646 \u0628\u0646\u062f \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u0645\u062d\u062f\u062f\u0629."},

        {CwbMriKeys_ehnsomri.IDS_NOSELECTRMV, "\u062a\u062d\u062f\u064a\u062f \u0628\u0646\u062f \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u0645\u0637\u0644\u0648\u0628 \u0627\u0632\u0627\u0644\u062a\u0647\u0627 \u0645\u0646 \u0645\u0631\u0628\u0639 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u064a\u0645\u064a\u0646."},

        {CwbMriKeys_ehnsomri.IDS_ABOUT_CA, "\u0646\u0628\u0630\u0629 \u0639\u0646 System i Access"},

        {CwbMriKeys_ehnsomri.IDS_CA, "System i Access"},

        {CwbMriKeys_ehnsomri.IDS_LISTSIZE2, "%1$s \u0645\u0646 %2$s \u0639\u0646\u0635\u0631"},

        {CwbMriKeys_ehnsomri.IDS_STATICCOLADD, "\u0642\u062f \u0644\u0627 \u064a\u062a\u0645 \u0627\u0636\u0627\u0641\u0629 \u0627\u0644\u0623\u0639\u0645\u062f\u0629 \u0642\u0628\u0644 \u0627\u0644\u0639\u0645\u0648\u062f \u0627\u0644\u0623\u0648\u0644 \u0627\u0644\u0645\u0648\u062c\u0648\u062f \u0641\u064a \u0627\u0644\u0643\u0634\u0641."},

        {CwbMriKeys_ehnsomri.IDS_STATICCOLREM, "\u0642\u062f \u0644\u0627 \u064a\u062a\u0645 \u0627\u0632\u0627\u0644\u0629 \u0627\u0644\u0639\u0645\u0648\u062f \u0627\u0644\u0623\u0648\u0644 \u0627\u0644\u0645\u0648\u062c\u0648\u062f \u0641\u064a \u0627\u0644\u0643\u0634\u0641."},

        {CwbMriKeys_ehnsomri.IDS_PRIMARYENV, "\u0628\u064a\u0626\u0629 \u0623\u0648\u0644\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDS_AS400NETWORK, "\u0634\u0628\u0643\u0629 \u0627\u062a\u0635\u0627\u0644\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u062e\u062f\u0645\u0629"},

        {CwbMriKeys_ehnsomri.IDS_ENVNOSYSTEMS, "\u0644\u0645 \u064a\u062a\u0645 \u062a\u0648\u0635\u064a\u0641 \u0648\u062d\u062f\u0627\u062a \u062e\u062f\u0645\u0629 System i \u0644\u0628\u064a\u0626\u0629 \u0627\u0644\u0639\u0645\u0644 \u0627\u0644\u0641\u0639\u0627\u0644\u0629."},

        {CwbMriKeys_ehnsomri.IDS_FILTERSYSTEM, "\u0627\u0644\u0646\u0638\u0627\u0645:"},

        {CwbMriKeys_ehnsomri.IDS_LISTSIZE0, "%1$s \u0639\u0646\u0635\u0631"},

        {CwbMriKeys_ehnsomri.IDS_CONVERTDBCSERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u062d\u0648\u064a\u0644 %1$s \u0627\u0644\u0649 EBCDIC.  \u0627\u0644\u0642\u064a\u0645\u0629 \u0637\u0648\u064a\u0644\u0629 \u062c\u062f\u0627."},

        {CwbMriKeys_ehnsomri.IDC_PROPERTY_HDG, "\u062e\u0627\u0635\u064a\u0629"},

        {CwbMriKeys_ehnsomri.IDC_VALUE_HDG, "\u0642\u064a\u0645\u0629"},

        {CwbMriKeys_ehnsomri.IDC_OK_BUT, "\u062d\u0633\u0646\u0627"},

        {CwbMriKeys_ehnsomri.IDC_ADVANCED_BUT, "\u0645\u062a\u0642\u062f\u0645"},

        {CwbMriKeys_ehnsomri.IDC_BASIC_BUT, "\u0623\u0633\u0627\u0633\u064a"},

        {CwbMriKeys_ehnsomri.IDC_CANCEL_BUT, "\u0627\u0644\u063a\u0627\u0621"},

        {CwbMriKeys_ehnsomri.IDC_HELP_BUT, "\u0645\u0633\u0627\u0639\u062f\u0629"},

        {CwbMriKeys_ehnsomri.IDC_FIND_BUT, "\u062a\u0635\u0641\u062d..."},

        {CwbMriKeys_ehnsomri.IDC_LIBRARY_GROUP, "\u0645\u0643\u062a\u0628\u0629"},

        {CwbMriKeys_ehnsomri.IDC_OBJECT_TYPE, "\u0646\u0648\u0639 \u0639\u0646\u0635\u0631"},

        {CwbMriKeys_ehnsomri.PUI_PROP_RETRIEVE, "\u062c\u0627\u0631\u064a \u0627\u0633\u062a\u0631\u062c\u0627\u0639 \u062e\u0635\u0627\u0626\u0635 \u0645\u0646 \u0627\u0644\u0646\u0638\u0627\u0645..."},

        {CwbMriKeys_ehnsomri.PUI_LEVEL_BASIC, "\u062c\u0627\u0631\u064a \u0639\u0631\u0636 \u0627\u0644\u062e\u0635\u0627\u0626\u0635 \u0627\u0644\u0623\u0633\u0627\u0633\u064a\u0629"},

        {CwbMriKeys_ehnsomri.PUI_LEVEL_ADVANCED, "\u062c\u0627\u0631\u064a \u0639\u0631\u0636 \u0643\u0644 \u0627\u0644\u062e\u0635\u0627\u0626\u0635\u009f"},

        {CwbMriKeys_ehnsomri.PUI_RANGE_ERROR, "\u0627\u0644\u0642\u064a\u0645\u0629 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629.  \u0627\u0644\u0642\u064a\u0645\u0629 \u064a\u062c\u0628 \u0623\u0646 \u062a\u0643\u0648\u0646 \u0628\u064a\u0646 ...\\n\\n%1$s \u0648 %2$s."},

        {CwbMriKeys_ehnsomri.PUI_INTEGER_ERROR, "\u0627\u0644\u0642\u064a\u0645\u0629 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629.  \u0627\u0644\u0642\u064a\u0645\u0629 \u064a\u062c\u0628 \u0623\u0646 \u062a\u0643\u0648\u0646 \u0631\u0642\u0645 \u0635\u062d\u064a\u062d \u0628\u064a\u0646 ...\\n\\n %1$s \u0648 %2$s."},

        {CwbMriKeys_ehnsomri.PUI_RANGE_NOT_AVAIL, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u062f\u064a\u062f \u0645\u062f\u0649 \u0627\u0644\u0642\u064a\u0645\u0629 \u0641\u064a \u0647\u0630\u0627 \u0627\u0644\u0648\u0642\u062a."},

        {CwbMriKeys_ehnsomri.PUI_LIST_SELECTIONS, "\u0642\u064a\u0645 \u062d\u0627\u0644\u064a\u0629:"},

        {CwbMriKeys_ehnsomri.PUI_PROP_UPDATING, "\u062c\u0627\u0631\u064a \u062a\u0639\u062f\u064a\u0644 \u062e\u0635\u0627\u0626\u0635 \u0639\u0644\u0649 \u0627\u0644\u0646\u0638\u0627\u0645..."},

        {CwbMriKeys_ehnsomri.PUI_NAME_TOOLONG, "\u0627\u0644\u0627\u0633\u0645 %1$s \u0637\u0648\u064a\u0644 \u062c\u062f\u0627.  \u064a\u062c\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0647\u0630\u0627 \u0627\u0644\u0627\u0633\u0645 %2$s \u062d\u0631\u0641\u0627 \u0623\u0648 \u0623\u0642\u0644."},

        {CwbMriKeys_ehnsomri.PUI_LIST_MULTSELECT, "\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631 '\u0643\u0644' \u0623\u0648 \u0627\u062e\u062a\u064a\u0627\u0631 \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u0645\u0639\u0631\u0648\u0636\u0629 \u0623\u0633\u0641\u0644."},

        {CwbMriKeys_ehnsomri.PUI_VALUE_REQ, "\u0627\u0644\u0642\u064a\u0645\u0629 \u0645\u0637\u0644\u0648\u0628\u0629."},

        {CwbMriKeys_ehnsomri.PUI_OBJECT_CHANGED, "\u062a\u0645 \u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0628\u0646\u062f \u0627\u0644\u0630\u064a \u062a\u0645 \u062d\u0630\u0641\u0647."},

        {CwbMriKeys_ehnsomri.PUI_SELECTION_REQ, "\u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062f \u0627\u062e\u062a\u064a\u0627\u0631.  \\n\\n\u0642\u0645 \u0628\u062a\u062d\u062f\u064a\u062f \u0648\u0627\u062d\u062f \u0623\u0648 \u0623\u0643\u062b\u0631 \u0645\u0646 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a \u0645\u0646 \u0627\u0644\u0643\u0634\u0641 \u0623\u0648 \u062d\u062f\u062f '\u0643\u0644'."},

        {CwbMriKeys_ehnsomri.PUI_NAME_NOT_VALID, "\u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u0630\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d."},

        {CwbMriKeys_ehnsomri.PUI_LIST_SINGSELECT, "\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631 '\u0643\u0644' \u0623\u0648 \u0627\u062e\u062a\u064a\u0627\u0631 \u0648\u0627\u062d\u062f \u0645\u0646 \u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062a\u0627\u0644\u064a\u0629."},

        {CwbMriKeys_ehnsomri.IDS_MESSAGEBOXTITLE, "System i Access for Windows"},

        {CwbMriKeys_ehnsomri.IDS_HOSTRETRIEVALERROR, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0633\u062a\u0631\u062c\u0627\u0639 \u0628\u064a\u0627\u0646\u0627\u062a System i."},

        {CwbMriKeys_ehnsomri.IDS_HOSTUPDATEERROR, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u0639\u062f\u064a\u0644 \u0628\u064a\u0627\u0646\u0627\u062a System i."},

        {CwbMriKeys_ehnsomri.IDS_RETRIEVALERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c \u0623\u062b\u0646\u0627\u0621 \u0627\u0633\u062a\u0631\u062c\u0627\u0639 \u0628\u064a\u0627\u0646\u0627\u062a System i."},

        {CwbMriKeys_ehnsomri.IDS_FILTERDATAERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c \u0623\u062b\u0646\u0627\u0621 \u062a\u0639\u062f\u064a\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u062a\u0646\u0642\u064a\u062d."},

        {CwbMriKeys_ehnsomri.IDS_INTERNALERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0628\u0631\u0646\u0627\u0645\u062c System i Access."},

        {CwbMriKeys_ehnsomri.IDS_OPERATIONSNAVIGATOR, "System i Navigator"},

        {CwbMriKeys_ehnsomri.IDS_APPADM_ACTIVE_RTV, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0633\u062a\u0631\u062c\u0627\u0639 \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0627\u0644\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0649 %1$s \u0641\u064a %2$s."},

        {CwbMriKeys_ehnsomri.SOF_OUTOFMEMORY, "\u0644\u0627 \u062a\u0648\u062c\u062f \u0630\u0627\u0643\u0631\u0629 \u0643\u0627\u0641\u064a\u0629 - \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0644\u0627\u0633\u062a\u0645\u0631\u0627\u0631."},

        {CwbMriKeys_ehnsomri.SOF_SYSTEMNOTCONNECTED, "\u0646\u0638\u0627\u0645 \u063a\u064a\u0631 \u0645\u062a\u0635\u0644."},

        {CwbMriKeys_ehnsomri.SOF_COMMNOTAVAILABLE, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644\u0627\u062a \u0623\u062b\u0646\u0627\u0621 \u0645\u062d\u0627\u0648\u0644\u0629 \u0628\u062f\u0621 \u0645\u062d\u0627\u062f\u062b\u0629 \u0627\u0644\u0646\u0638\u0627\u0645."},

        {CwbMriKeys_ehnsomri.SOF_TOOMANYINSTANCES, "\u062a\u0648\u062c\u062f \u0627\u0644\u0639\u062f\u064a\u062f \u0645\u0646 \u0627\u0644\u0646\u0648\u0627\u0641\u0630 \u0627\u0644\u0641\u0639\u0651\u0627\u0644\u0629.  \u0642\u0645 \u0628\u0627\u063a\u0644\u0627\u0642 \u0628\u0639\u0636  \u0627\u0644\u0646\u0648\u0627\u0641\u0630 \u062b\u0645 \u0623\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0623\u062e\u0631\u0649."},

        {CwbMriKeys_ehnsomri.SOF_ENVIRONMENTNOTSUPPORTED, "\u064a\u062a\u0637\u0644\u0628 \u0647\u0630\u0627 \u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c \u0636\u0631\u0648\u0631\u0629 \u0627\u062a\u0627\u062d\u0629 \u0628\u0631\u0646\u0627\u0645\u062c Windows** 3.1 \u0623\u0648 \u0628\u0631\u0646\u0627\u0645\u062c \u0623\u062d\u062f\u062b."},

        {CwbMriKeys_ehnsomri.SOF_PROGRAMNOTAVAILABLE, "\u0627\u0644\u0628\u0631\u0646\u0627\u0645\u062c \u063a\u064a\u0631 \u0645\u062a\u0627\u062d \u0639\u0644\u0649 \u0627\u0644\u0646\u0638\u0627\u0645.  \u0644\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u0645\u0633\u0627\u0639\u062f\u0629\u060c \u0627\u062a\u0635\u0644 \u0628\u0645\u0648\u062c\u0647 \u0627\u0644\u0646\u0638\u0627\u0645."},

        {CwbMriKeys_ehnsomri.SOF_SECURITYNOTVALID, "\u063a\u064a\u0631 \u0645\u0635\u0631\u062d \u0628\u0648\u062c\u0648\u062f \u0639\u0646\u0627\u0635\u0631 \u0646\u0638\u0627\u0645 \u0639\u0644\u0649 \u0627\u0644\u0646\u0638\u0627\u0645.  \u0627\u062a\u0635\u0644 \u0628\u0645\u0648\u062c\u0647 \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643 \u0644\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u0627\u0644\u062a\u0635\u0631\u064a\u062d \u0627\u0644\u0645\u0646\u0627\u0633\u0628."},

        {CwbMriKeys_ehnsomri.SOF_COMMFAILURE, "\u0641\u0634\u0644 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644\u0627\u062a.  \u0644\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u0645\u0633\u0627\u0639\u062f\u0629\u060c \u0627\u062a\u0635\u0644 \u0628\u0645\u0648\u062c\u0647 \u0627\u0644\u0646\u0638\u0627\u0645."},

        {CwbMriKeys_ehnsomri.SOF_SECURITY_ERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0645\u0633\u062a\u0648\u0649 \u0627\u0644\u0633\u0631\u064a\u0629"},

        {CwbMriKeys_ehnsomri.SOF_CONFIG_ERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0645\u0648\u0627\u0635\u0641\u0627\u062a."},

        {CwbMriKeys_ehnsomri.SOF_LICENSE_ERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u062a\u0631\u062e\u064a\u0635."},

        {CwbMriKeys_ehnsomri.SOF_HOST_NOT_FOUND, "\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u0636\u064a\u0641 \u063a\u064a\u0631 \u0641\u0639\u0651\u0627\u0644 \u0623\u0648 \u0623\u0646\u0647 \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f."},

        {CwbMriKeys_ehnsomri.SOF_SYSTEM_NAME_ERROR, "\u0627\u0633\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0637\u0648\u064a\u0644 \u0644\u0644\u063a\u0627\u064a\u0629."},

        {CwbMriKeys_ehnsomri.SOF_RMTPGM_CALL_ERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0633\u062a\u062f\u0639\u0627\u0621 \u0628\u0631\u0646\u0627\u0645\u062c \u0639\u0644\u0649 \u0627\u0644\u0646\u0638\u0627\u0645."},

        {CwbMriKeys_ehnsomri.IDS_CurrentUserFilter, "\u0645\u0633\u062a\u062e\u062f\u0645 \u062d\u0627\u0644\u064a"},
        {CwbMriKeys_ehnsomri.IDS_SFLLISTTITLE, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 "},
        {CwbMriKeys_ehnsomri.IDS_SFLTITLE, "\u062e\u0635\u0627\u0626\u0635  \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},
        {CwbMriKeys_ehnsomri.IDS_SFLFILTERTITLE, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 - \u062a\u0636\u0645\u064a\u0646"},
        {CwbMriKeys_ehnsomri.IDS_JOBLISTTITLE, "\u0639\u0645\u0644\u064a\u0627\u062a"},
        {CwbMriKeys_ehnsomri.IDS_JOBTITLE, "\u062e\u0635\u0627\u0626\u0635 \u0627\u0644\u0639\u0645\u0644\u064a\u0629"},
        {CwbMriKeys_ehnsomri.IDS_JOBFILTERTITLE, "\u0639\u0645\u0644\u064a\u0627\u062a - \u062a\u0636\u0645\u064a\u0646"},
        {CwbMriKeys_ehnsomri.IDS_PRTLISTTITLE, "\u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},
        {CwbMriKeys_ehnsomri.IDS_PRTTITLE, "\u062e\u0635\u0627\u0626\u0635 \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},
        {CwbMriKeys_ehnsomri.IDS_PRTFILTERTITLE, "\u0648\u062d\u062f\u0627\u062a \u0637\u0628\u0627\u0639\u0629 - \u062a\u0636\u0645\u064a\u0646"},
        {CwbMriKeys_ehnsomri.IDS_JBLLISTTITLE, "\u0633\u062c\u0644 \u0639\u0645\u0644\u064a\u0629"},
        {CwbMriKeys_ehnsomri.IDS_JBLTITLE, "\u062e\u0635\u0627\u0626\u0635 \u0633\u062c\u0644 \u0639\u0645\u0644\u064a\u0629"},
        {CwbMriKeys_ehnsomri.IDS_JBLFILTERTITLE, "\u0633\u062c\u0644 \u0639\u0645\u0644\u064a\u0629 - \u062a\u0636\u0645\u064a\u0646"},
        {CwbMriKeys_ehnsomri.IDS_MSGLISTTITLE, "\u0627\u0644\u0631\u0633\u0627\u0626\u0644"},
        {CwbMriKeys_ehnsomri.IDS_MSGTITLE, "\u062e\u0635\u0627\u0626\u0635 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"},
        {CwbMriKeys_ehnsomri.IDS_MSGFILTERTITLE, "\u0631\u0633\u0627\u0626\u0644 - \u062a\u0636\u0645\u064a\u0646"},
        {CwbMriKeys_ehnsomri.IDS_SFLVIEWERTITLE, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629 - "},

        {CwbMriKeys_ehnsomri.IDS_SERVERJOBFILTERTITLE, "\u0639\u0645\u0644\u064a\u0627\u062a \u0648\u062d\u062f\u0629 \u062e\u062f\u0645\u0629 - \u062a\u0636\u0645\u064a\u0646"},

        {CwbMriKeys_ehnsomri.IDS_SERVERJOBLISTTITLE, "\u0639\u0645\u0644\u064a\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u062e\u062f\u0645\u0629"},

        /*
         * SOF subclass messages
         */
        {CwbMriKeys_ehnsomri.SUB_INTERNAL_ERROR, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u062f\u0627\u062e\u0644\u064a \u0641\u064a SOF Subclass."},

        /* 
         *  SOF Object operations
         */
        {CwbMriKeys_ehnsomri.SUB_HOLD_RESULT, "\u062a\u0645 \u0627\u064a\u0642\u0627\u0641 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_RELEASE_RESULT, "\u062a\u0645 \u0627\u0637\u0644\u0627\u0642 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_SEND_RESULT, "\u062a\u0645 \u0627\u0631\u0633\u0627\u0644 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_DELETE_RESULT, "\u062a\u0645 \u062d\u0630\u0641 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_PRINTNEXT_RESULT, "\u0646\u0635 \u0637\u0628\u0627\u0639\u0629 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_MOVE_RESULT, "\u062a\u0645 \u0646\u0642\u0644 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_DISCONNECT_RESULT, "\u062a\u0645 \u0642\u0637\u0639 \u0627\u062a\u0635\u0627\u0644 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_START_RESULT, "\u062a\u0645 \u0628\u062f\u0621 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_RESTART_RESULT, "\u062a\u0645 \u0627\u0639\u0627\u062f\u0629 \u0628\u062f\u0621 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_STOP_RESULT, "\u062a\u0645 \u0627\u064a\u0642\u0627\u0641 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_MAKEAVAILABLE_RESULT, "\u062a\u0645 \u0627\u062a\u0627\u062d\u0629 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_MAKEUNAVAILABLE_RESULT, "\u062a\u0645 \u0627\u0644\u063a\u0627\u0621 \u0627\u062a\u0627\u062d\u0629 %1$s \u0645\u0646 %2$s"},

        {CwbMriKeys_ehnsomri.SUB_REPLYTOMESSAGE_RESULT, "\u062a\u0645 \u0627\u0631\u0633\u0627\u0644 %1$s \u0645\u0646 %2$s \u0631\u062f"},

        {CwbMriKeys_ehnsomri.SUB_ACTIONINELIGIBLE, "\u0627\u0644\u062a\u0635\u0631\u0641 \u0627\u0644\u0645\u062d\u062f\u062f \u063a\u064a\u0631 \u0645\u0633\u0645\u0648\u062d \u0628\u0647 \u0628\u0627\u0644\u0646\u0633\u0628\u0629 \u0627\u0644\u0649 %1$s"},

        {CwbMriKeys_ehnsomri.SUB_INVALIDAS400NAME, "\u0627\u0644\u0627\u0633\u0645\u060c %1$s\u060c \u0644\u0627 \u064a\u0639\u062f \u0627\u0633\u0645 i5/OS \u0635\u062d\u064a\u062d.  \\n\\n\u064a\u062c\u0628 \u0623\u0646 \u062a\u0628\u062f\u0623 \u0623\u0633\u0645\u0627\u0621 i5/OS \u0628\u0627\u0644\u062d\u0631\u0648\u0641 A-Z \u0623\u0648 $ # \u0623\u0648 @.  \u0627\u0644\u062d\u0631\u0648\u0641 \u0627\u0644\u062a\u0627\u0644\u064a\u0629 \u064a\u0645\u0643\u0646 \u0623\u0646 \u062a\u0643\u0648\u0646 A-Z \u0623\u0648 0-9 \u0623\u0648 _ $ # \u0623\u0648 @."},

        {CwbMriKeys_ehnsomri.SUB_INVALIDJOBNAME, "\u0627\u0633\u0645 \u0627\u0644\u0639\u0645\u0644 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d. \\n\\n\u0627\u0633\u0645 \u0639\u0645\u0644 i5/OS \u064a\u062a\u0643\u0648\u0646 \u0645\u0646 \u062b\u0644\u0627\u062b\u0629 \u0623\u062c\u0632\u0627\u0621:  \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u060c \u0648\u0643\u0648\u062f \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645\u060c \u0648\u0627\u0633\u0645 \u0627\u0644\u0639\u0645\u0644.  \u0639\u0644\u0649 \u0633\u0628\u064a\u0644 \u0627\u0644\u0645\u062b\u0627\u0644:  025347/TSMITH/PAYROLL."},

        {CwbMriKeys_ehnsomri.SUB_PUBLISH_RESULT, "\u0642\u0627\u0645\u062a %1$s \u0645\u0646 %2$s \u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629 \u0628\u0627\u0633\u062a\u0644\u0627\u0645 \u062a\u063a\u064a\u064a\u0631\u0627\u062a \u0627\u0644\u0646\u0634\u0631"},

        {CwbMriKeys_ehnsomri.SUB_JOB_SS_INCORRECT, "\u0642\u064a\u0645\u0629 \u0645\u062d\u062f\u062f\u0627\u062a \u0627\u0644\u062a\u062d\u0648\u0644 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629.\\n\\n\u0627\u0644\u0642\u064a\u0645\u0629 \u064a\u062c\u0628 \u0623\u0646 \u062a\u0643\u0648\u0646 8 \u062d\u0631\u0648\u0641 \u0648\u0643\u0644 \u062d\u0631\u0641 \u064a\u062c\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 0 (\u0627\u064a\u0642\u0627\u0641)\u060c \u0623\u0648 1 (\u062a\u0634\u063a\u064a\u0644)\u060c \u0623\u0648 X (\u0628\u062f\u0648\u0646 \u062a\u063a\u064a\u064a\u0631)."},

        {CwbMriKeys_ehnsomri.SUB_JOB_NUMBER_INCORRECT, "\u0642\u064a\u0645\u0629 \u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629.  \\n\\n\u0627\u0644\u0642\u064a\u0645\u0629 \u064a\u062c\u0628 \u0623\u0646 \u062a\u0643\u0648\u0646 \u0645\u0646 6 \u0623\u0631\u0642\u0627\u0645.  \u0627\u0644\u0645\u062f\u0649 \u0627\u0644\u0635\u062d\u064a\u062d \u0647\u0648 000000 - 999999."},

        {CwbMriKeys_ehnsomri.SUB_JOB_DATE_INCORRECT, "\u0642\u064a\u0645\u0629 \u0627\u0644\u062a\u0627\u0631\u064a\u062e \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629. \\n\\n\u064a\u062c\u0628 \u0623\u0646 \u064a\u062a\u0645 \u0627\u062f\u062e\u0627\u0644 \u0627\u0644\u0642\u064a\u0645\u0629 \u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0646\u0633\u0642 \u0627\u0644\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u062d\u0627\u0644\u064a.  \u0648\u0627\u0630\u0627 \u062a\u0645 \u0627\u062f\u062e\u0627\u0644 \u0627\u0644\u0641\u0648\u0627\u0635\u0644\u060c \u0641\u064a\u062c\u0628 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0641\u0627\u0635\u0644 \u0627\u0644\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u062d\u0627\u0644\u064a."},

        {CwbMriKeys_ehnsomri.SUB_JOB_TIME_INCORRECT, "\u0642\u064a\u0645\u0629 \u0627\u0644\u0648\u0642\u062a \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629. \\n\\n\u064a\u062c\u0628 \u0623\u0646 \u064a\u062a\u0645 \u0627\u062f\u062e\u0627\u0644 \u0627\u0644\u0642\u064a\u0645\u0629 \u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0646\u0633\u0642 \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a.  \u0648\u0627\u0630\u0627 \u062a\u0645 \u0627\u062f\u062e\u0627\u0644 \u0627\u0644\u0641\u0648\u0627\u0635\u0644\u060c \u0641\u064a\u062c\u0628 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0641\u0627\u0635\u0644 \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a."},

        {CwbMriKeys_ehnsomri.SUB_JOB_LSTJBL_PARM_ERR, "\u0645\u0639\u0627\u0645\u0644\u0627\u062a LSTJBL.EXE \u062a\u0639\u062f \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629.  \u0648\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0645\u0639\u0627\u0645\u0644\u0627\u062a /system \u0648 /job. \\n\\n\u0645\u062b\u0627\u0644:  LSTJBL /system SYSNAME /job 012349/QUSER/QPADEV07"},

        /*  
         * Errors when starting Network Print Server viewer
         */
        {CwbMriKeys_ehnsomri.NPS_VIEWEROPENFAILED, "\u062d\u062f\u062b \u062e\u0637\u0623 Server Access \u0623\u062b\u0646\u0627\u0621 \u0641\u062a\u062d \u0645\u0644\u0641."},
        {CwbMriKeys_ehnsomri.NPS_VIEWERREADFAILED, "\u062d\u062f\u062b \u062e\u0637\u0623 Server Access \u0623\u062b\u0646\u0627\u0621 \u0642\u0631\u0627\u0621\u0629 \u0645\u0644\u0641."},
        {CwbMriKeys_ehnsomri.NPS_VIEWERSEEKFAILED, "\u062d\u062f\u062b \u062e\u0637\u0623 Server Access \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u0628\u062d\u062b \u0639\u0646 \u0645\u0644\u0641."},
        {CwbMriKeys_ehnsomri.NPS_VIEWERCLOSEFAILED, "\u062d\u062f\u062b \u062e\u0637\u0623 Server Access \u0623\u062b\u0646\u0627\u0621 \u0627\u063a\u0644\u0627\u0642 \u0645\u0644\u0641."},
        {CwbMriKeys_ehnsomri.NPS_VIEWERSTARTFAILED, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0628\u062f\u0621 \u0628\u0631\u0646\u0627\u0645\u062c \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629."},
        {CwbMriKeys_ehnsomri.NPS_VIEWERLOADFAILED, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u0645\u064a\u0644 \u0628\u0631\u0646\u0627\u0645\u062c \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 \u0645\u0633\u0628\u0642\u0627."},
        {CwbMriKeys_ehnsomri.NPS_VIEWERENDFAILED, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0644\u063a\u0627\u0621 \u062a\u062d\u0645\u064a\u0644 \u0628\u0631\u0646\u0627\u0645\u062c \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629."},

        /*  
         * Missing Network Print Server prestart job error
         */
        {CwbMriKeys_ehnsomri.NPS_PRESTARTJOBNOTFOUND, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u064a\u062c\u0627\u062f \u0639\u0645\u0644 \u0645\u0627 \u0642\u0628\u0644 \u0627\u0644\u0628\u062f\u0621 \u0644\u0648\u062d\u062f\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 Network Print Server \u0639\u0644\u0649 \u0648\u062d\u062f\u0629 \u0627\u0644\u062e\u062f\u0645\u0629. \\n\\n\u0642\u0645 \u0628\u0627\u062f\u062e\u0627\u0644 \u0627\u0644\u0623\u0645\u0631 \u0627\u0644\u062a\u0627\u0644\u064a \u0628\u0627\u0644\u0646\u0638\u0627\u0645:\\n\\nSTRPJ SBS(QCMN)  PGM(QNPSERVR)"},
        /* 
         * Access System Objects
         */
        {CwbMriKeys_ehnsomri.ACCOBJECTS_CAPTION, "\u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0639\u0646\u0635\u0631 \u0627\u0644\u0646\u0638\u0627\u0645"},

        /*
         *  Select System Objects
         */
        {CwbMriKeys_ehnsomri.IDS_SS_NOHELP, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0629."},
        {CwbMriKeys_ehnsomri.IDS_SS_NOTCONNECTED, "\u0627\u0644\u0646\u0638\u0627\u0645 %1$s \u063a\u064a\u0631 \u0645\u062a\u0635\u0644.\\n\\n\u062d\u062f\u062f \u0646\u0638\u0627\u0645 \u0645\u062a\u0635\u0644 \u0628\u0627\u0644\u0641\u0639\u0644\u060c \u0623\u0648 \u0627\u0630\u0647\u0628 \u0627\u0644\u0649 \u0645\u0631\u0628\u0639 \u062d\u0648\u0627\u0631 \u0627\u0644\u0648\u0635\u0644\u0627\u062a \u0644\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0646\u0638\u0627\u0645."},
        {CwbMriKeys_ehnsomri.IDS_SS_SYSTEMCONNREQ, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0628\u062f\u0621 \u0645\u062d\u0627\u062f\u062b\u0629 \u0627\u0644\u0649 %1$s.\\n\\n\u062a\u0623\u0643\u062f \u0645\u0646 \u0623\u0646 \u0647\u0630\u0627 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u062a\u0635\u0644.  \u0648\u0627\u0630\u0627 \u0643\u0627\u0646 \u0643\u0630\u0644\u0643\u060c \u0627\u0631\u062c\u0639 \u0627\u0644\u0649 \u0633\u062c\u0644 System i Access \u0627\u0644\u062a\u0627\u0631\u064a\u062e\u064a \u0623\u0648 \u0633\u062c\u0644 \u0627\u0644\u0645\u0634\u0627\u0643\u0644 \u0644\u0644\u062a\u0639\u0631\u0641 \u0639\u0644\u0649 \u0627\u0644\u0623\u062e\u0637\u0627\u0621."},

        /*  
         * NPS Viewer Mainline
         */
        {CwbMriKeys_ehnsomri.IDC_SYSNAME, "\u0646\u0638\u0627\u0645: "},
        {CwbMriKeys_ehnsomri.IDC_POSTAT, "\u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},
        {CwbMriKeys_ehnsomri.IDC_JOBSTAT, "\u0639\u0645\u0644\u064a\u0627\u062a"},
        {CwbMriKeys_ehnsomri.IDC_PRTSTAT, "\u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},
        {CwbMriKeys_ehnsomri.IDC_MSGSTAT, "\u0627\u0644\u0631\u0633\u0627\u0626\u0644"},
        {CwbMriKeys_ehnsomri.IDC_POSTAT2, "\u0627\u0644\u062a\u0639\u0627\u0645\u0644 \u0645\u0639 \u0643\u0634\u0641 \u0645\u062e\u0631\u062c\u0627\u062a \u0648\u062d\u062f\u0629 \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},
        {CwbMriKeys_ehnsomri.IDC_JOBSTAT2, "\u0627\u0644\u062a\u0639\u0627\u0645\u0644 \u0645\u0639 \u0643\u0634\u0641 \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a"},
        {CwbMriKeys_ehnsomri.IDC_PRTSTAT2, "\u0627\u0644\u062a\u0639\u0627\u0645\u0644 \u0645\u0639 \u0643\u0634\u0641 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0637\u0628\u0627\u0639\u0629"},
        {CwbMriKeys_ehnsomri.IDC_MSGSTAT2, "\u0627\u0644\u062a\u0639\u0627\u0645\u0644 \u0645\u0639 \u0643\u0634\u0641 \u0627\u0644\u0631\u0633\u0627\u0626\u0644"},

        /*
         * select system dialog
         */
        {CwbMriKeys_ehnsomri.SELECTSYSTEM_CAPTION, "\u062a\u062d\u062f\u064a\u062f \u0646\u0638\u0627\u0645"},
        {CwbMriKeys_ehnsomri.IDC_SS_TEXT1, "\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0646\u0638\u0627\u0645 \u0644\u064a\u062a\u0645 \u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647 \u0644\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0639\u0646\u0627\u0635\u0631."},
        {CwbMriKeys_ehnsomri.IDC_SS_TEXT2, "\u0627\u0633\u0645 \u0646\u0638\u0627\u0645"},
        {CwbMriKeys_ehnsomri.IDC_SS_ESTCONN, "\u0648\u0635\u0644\u0627\u062a"},
        {CwbMriKeys_ehnsomri.IDC_SS_OK, "\u062d\u0633\u0646\u0627"},
        {CwbMriKeys_ehnsomri.IDC_SS_CANCEL, "\u0627\u0644\u063a\u0627\u0621"},
        {CwbMriKeys_ehnsomri.IDC_SS_HELP, "\u0645\u0633\u0627\u0639\u062f\u0629"},

        /****************************************************************************/
        /* 
         * toolbar tool tips
         */
        /****************************************************************************/
        {CwbMriKeys_ehnsomri.IDSM_SmallIconsTT, "\u0634\u0627\u0631\u0627\u062a \u0635\u063a\u064a\u0631\u0629"},
        {CwbMriKeys_ehnsomri.IDSM_ListTT, "\u0643\u0634\u0641"},
        {CwbMriKeys_ehnsomri.IDSM_DetailsTT, "\u062a\u0641\u0627\u0635\u064a\u0644"},
        {CwbMriKeys_ehnsomri.IDSM_RefreshTT, "\u062a\u062c\u062f\u064a\u062f"},

        /*
         * PrintServer strings
         */
        {CwbMriKeys_ehnsomri.IDSS_NO_SHARE, "\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u0645\u064a\u0644 \u0645\u0634\u0627\u0631\u0643\u0627\u062a \u0637\u0628\u0627\u0639\u0629  i5/OS NetServer. \u0644\u0646 \u062a\u0642\u0648\u0645 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0637\u0628\u0627\u0639\u0629 \u0628\u0639\u0631\u0636 \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0627\u0644\u0645\u0634\u0627\u0631\u0643\u0629."},

    };

    /**
     * Implements the one abstract method of ListResourceBundle. The base class calls it when it
     * builds its key-to-value map.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the field's own array rather than a copy, so the same instance comes back on
        // every call and any caller that writes into it changes this bundle's data. The reference
        // is final but the rows and values inside the array can still be changed.
        return m_contents;
    }


}
