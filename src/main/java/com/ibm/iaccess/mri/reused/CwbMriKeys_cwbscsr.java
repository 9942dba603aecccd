/*
 * Defines the message keys for the cwbscsr resource bundle as public static final strings, each
 * filled by its own call to AcsMriHelper.generateKey() when the class is initialized. Java runs
 * these field initializers in declaration order and the static block after them, so the bundle is
 * registered with AcsMriHelper only once every field holds its key. The first read of any field,
 * or the first call to registerBundle(), sets off this whole sequence once per class loader.
 * Because the values come from method calls they are not compile-time constants: other classes
 * read them at run time instead of copying them in, and they cannot serve as switch labels or
 * annotation values.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbscsr;

//
// Key Class: CwbMriKeys_cwbscsr
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwbscsr
{
    /**
     * The call takes no argument, so the field name never reaches the helper and a field's value
     * depends only on its own call and the helper's state at that moment. Moving, inserting or
     * deleting a field changes where its call falls in this sequence, while renaming it does not
     * touch its value.
     */
    public static final String IDS_Tumplex = AcsMriHelper.generateKey();
    public static final String IDS_NA = AcsMriHelper.generateKey();
    public static final String IDS_Draft = AcsMriHelper.generateKey();
    public static final String IDS_NLQ = AcsMriHelper.generateKey();
    public static final String IDS_CurProp = AcsMriHelper.generateKey();
    public static final String IDS_DocProp = AcsMriHelper.generateKey();
    public static final String IDS_Portrait = AcsMriHelper.generateKey();
    public static final String IDS_Landscape = AcsMriHelper.generateKey();
    public static final String IDS_Portrait180 = AcsMriHelper.generateKey();
    public static final String IDS_Landscape270 = AcsMriHelper.generateKey();
    /**
     * IDS_DRVSTRSTART is initialized like every other field; nothing in this class treats it or
     * IDS_DRVSTREND as bounds, and the fields declared between them get no different handling.
     */
    public static final String IDS_DRVSTRSTART = AcsMriHelper.generateKey();
    /**
     * IDS_Dr1 through IDS_Dr10 are ten separate fields with no array or index behind them, so code
     * that wants all of them must name each one.
     */
    public static final String IDS_Dr1 = AcsMriHelper.generateKey();
    public static final String IDS_Dr2 = AcsMriHelper.generateKey();
    public static final String IDS_Dr3 = AcsMriHelper.generateKey();
    public static final String IDS_Dr4 = AcsMriHelper.generateKey();
    public static final String IDS_Dr5 = AcsMriHelper.generateKey();
    public static final String IDS_Dr6 = AcsMriHelper.generateKey();
    public static final String IDS_Dr7 = AcsMriHelper.generateKey();
    public static final String IDS_Dr8 = AcsMriHelper.generateKey();
    public static final String IDS_Dr9 = AcsMriHelper.generateKey();
    public static final String IDS_Dr10 = AcsMriHelper.generateKey();
    public static final String IDS_ManFeed = AcsMriHelper.generateKey();
    public static final String IDS_EnvFeed = AcsMriHelper.generateKey();
    public static final String IDS_ContFeed = AcsMriHelper.generateKey();
    public static final String IDS_NoTxtFound = AcsMriHelper.generateKey();
    /**
     * The IDP_ and IDS_ prefixes make no difference to how a field is built here: every field,
     * whatever its prefix, gets its value from the same kind of call.
     */
    public static final String IDP_NameRequired = AcsMriHelper.generateKey();
    public static final String IDP_UnexpectedErr = AcsMriHelper.generateKey();
    public static final String IDS_A2EProblem = AcsMriHelper.generateKey();
    public static final String IDP_DQPInfoErr = AcsMriHelper.generateKey();
    public static final String IDP_NoHostCP = AcsMriHelper.generateKey();
    public static final String IDS_DRVSTREND = AcsMriHelper.generateKey();
    /**
     * IDS_NumDrawers here and IDS_NumDrawer further down are distinct fields, each with its own
     * call, so the two never share a key even though their names differ by one letter.
     */
    public static final String IDS_NumDrawers = AcsMriHelper.generateKey();
    public static final String IDS_DefA2EPath = AcsMriHelper.generateKey();
    public static final String IDS_ABOUT_SCS_DRVR = AcsMriHelper.generateKey();
    public static final String IDS_ABOUT_DLG_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_RIGHTS_RESERVED = AcsMriHelper.generateKey();
    /**
     * IDS_TITLE is also declared in CwbMriKeys_cwbtfbr; the two are unrelated fields in different
     * classes, so a file that uses both must qualify each with its class name, and static imports
     * of both would make the simple name ambiguous.
     */
    public static final String IDS_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_VERSION = AcsMriHelper.generateKey();
    public static final String IDS_COPYRIGHT = AcsMriHelper.generateKey();
    public static final String IDS_LICENSE = AcsMriHelper.generateKey();
    public static final String IDS_TRADEMARK = AcsMriHelper.generateKey();
    public static final String IDS_COMPANY = AcsMriHelper.generateKey();
    public static final String IDS_Properties = AcsMriHelper.generateKey();
    public static final String IDS_PrintProperties = AcsMriHelper.generateKey();
    public static final String IDS_DefDocProperties = AcsMriHelper.generateKey();
    /**
     * IDS_PaperSrc and IDS_PaperSource, and likewise IDS_Collate and IDS_Collated, or IDS_Copies
     * and IDS_NumCopies, are separate fields with separate keys; using one in place of the other
     * still compiles but yields a different key.
     */
    public static final String IDS_PaperSrc = AcsMriHelper.generateKey();
    public static final String IDS_DefPaperSrc = AcsMriHelper.generateKey();
    public static final String IDS_Copies = AcsMriHelper.generateKey();
    public static final String IDS_Orientation = AcsMriHelper.generateKey();
    public static final String IDS_DuplexMode = AcsMriHelper.generateKey();
    public static final String IDS_PrtQuality = AcsMriHelper.generateKey();
    public static final String IDS_A2EPath = AcsMriHelper.generateKey();
    public static final String IDS_DefFont = AcsMriHelper.generateKey();
    public static final String IDS_Simplex = AcsMriHelper.generateKey();
    public static final String IDS_Duplex = AcsMriHelper.generateKey();
    public static final String IDS_UserTable = AcsMriHelper.generateKey();
    public static final String IDS_English500 = AcsMriHelper.generateKey();
    public static final String IDS_English37 = AcsMriHelper.generateKey();
    public static final String IDS_Value = AcsMriHelper.generateKey();
    public static final String IDP_DltStdFormMsg = AcsMriHelper.generateKey();
    public static final String IDP_DltStdForm = AcsMriHelper.generateKey();
    public static final String IDP_NewFormNameMsg = AcsMriHelper.generateKey();
    public static final String IDP_NewFormName = AcsMriHelper.generateKey();
    public static final String IDP_BadXTblMsg = AcsMriHelper.generateKey();
    public static final String IDP_BadXTbl = AcsMriHelper.generateKey();
    public static final String IDP_BadXTblPathMsg = AcsMriHelper.generateKey();
    public static final String IDP_BadXTblPath = AcsMriHelper.generateKey();
    public static final String IDP_DuplicateNames = AcsMriHelper.generateKey();
    public static final String IDS_DP = AcsMriHelper.generateKey();
    public static final String IDS_DPText = AcsMriHelper.generateKey();
    public static final String IDS_WP = AcsMriHelper.generateKey();
    public static final String IDS_TblFilter = AcsMriHelper.generateKey();
    public static final String IDS_Open = AcsMriHelper.generateKey();
    public static final String IDS_PropFor = AcsMriHelper.generateKey();
    public static final String IDP_DQPMemErr = AcsMriHelper.generateKey();
    public static final String IDP_DQPDevmErr = AcsMriHelper.generateKey();
    public static final String IDP_DQPFormErr = AcsMriHelper.generateKey();
    public static final String IDP_DQPDuplexErr = AcsMriHelper.generateKey();
    public static final String IDP_DQPOrientErr = AcsMriHelper.generateKey();
    public static final String IDP_DQPDevNameErr = AcsMriHelper.generateKey();
    public static final String IDP_DQPDefSrcErr = AcsMriHelper.generateKey();
    public static final String IDP_DQPCopyErr = AcsMriHelper.generateKey();
    public static final String IDP_DQPCollateErr = AcsMriHelper.generateKey();
    public static final String IDP_DimenError = AcsMriHelper.generateKey();
    public static final String IDP_Incorrect = AcsMriHelper.generateKey();
    public static final String IDS_Collate = AcsMriHelper.generateKey();
    public static final String IDS_Yes = AcsMriHelper.generateKey();
    public static final String IDS_No = AcsMriHelper.generateKey();
    public static final String IDS_On = AcsMriHelper.generateKey();
    public static final String IDS_Off = AcsMriHelper.generateKey();
    public static final String IDS_STConvPath = AcsMriHelper.generateKey();
    public static final String IDS_OK = AcsMriHelper.generateKey();
    public static final String IDS_ContCheck = AcsMriHelper.generateKey();
    public static final String IDS_CutCheck = AcsMriHelper.generateKey();
    public static final String IDS_ManCheck = AcsMriHelper.generateKey();
    public static final String IDS_EnvCheck = AcsMriHelper.generateKey();
    public static final String IDS_NumDrawer = AcsMriHelper.generateKey();
    public static final String IDS_MngForms = AcsMriHelper.generateKey();
    public static final String IDS_Undo = AcsMriHelper.generateKey();
    public static final String IDS_About = AcsMriHelper.generateKey();
    public static final String IDS_AddForm = AcsMriHelper.generateKey();
    public static final String IDS_DelForm = AcsMriHelper.generateKey();
    public static final String IDS_TopClip = AcsMriHelper.generateKey();
    public static final String IDS_LeftClip = AcsMriHelper.generateKey();
    public static final String IDS_RightClip = AcsMriHelper.generateKey();
    public static final String IDS_BottomClip = AcsMriHelper.generateKey();
    public static final String IDS_Height = AcsMriHelper.generateKey();
    public static final String IDS_Width = AcsMriHelper.generateKey();
    public static final String IDS_Units = AcsMriHelper.generateKey();
    public static final String IDS_Dimen = AcsMriHelper.generateKey();
    public static final String IDS_Millim = AcsMriHelper.generateKey();
    public static final String IDS_Inches = AcsMriHelper.generateKey();
    public static final String IDS_Cancel = AcsMriHelper.generateKey();
    public static final String IDS_FormName = AcsMriHelper.generateKey();
    public static final String IDS_FormList = AcsMriHelper.generateKey();
    public static final String IDS_Help = AcsMriHelper.generateKey();
    public static final String IDS_NumCopies = AcsMriHelper.generateKey();
    public static final String IDS_FontInfo = AcsMriHelper.generateKey();
    public static final String IDS_PaperSize = AcsMriHelper.generateKey();
    public static final String IDS_PaperSource = AcsMriHelper.generateKey();
    public static final String IDS_WhatsThis = AcsMriHelper.generateKey();
    public static final String IDS_ChangeStr = AcsMriHelper.generateKey();
    public static final String IDS_NetPTitle = AcsMriHelper.generateKey();
    public static final String IDS_NetDTitle = AcsMriHelper.generateKey();
    public static final String IDS_NoAssignment = AcsMriHelper.generateKey();
    public static final String IDS_InstallableOptions = AcsMriHelper.generateKey();
    public static final String IDS_InternalCodePage = AcsMriHelper.generateKey();
    public static final String IDS_Installed = AcsMriHelper.generateKey();
    public static final String IDS_NotInstalled = AcsMriHelper.generateKey();
    public static final String IDS_AutoSelected = AcsMriHelper.generateKey();
    public static final String IDP_PaperSourceInstalled = AcsMriHelper.generateKey();
    public static final String IDS_DrawFormTray = AcsMriHelper.generateKey();
    public static final String IDS_Font = AcsMriHelper.generateKey();
    public static final String IDS_FormToTray = AcsMriHelper.generateKey();
    /**
     * A new key must be declared above the static block, because a field placed after it would be
     * initialized only after registerBundle() has already run.
     */
    public static final String IDS_Collated = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public, so it can be called directly. A direct call first triggers class initialization if
     * it has not happened yet, and the static block already calls this method, so each direct call
     * registers the same name again on top of that automatic registration.
     */
    public static void registerBundle()
    {
        // The class literal makes a renamed or moved bundle class a compile error instead of a
        // stale string. getName() yields its fully qualified name, and taking the literal does not
        // run the bundle class's initializers.
        AcsMriHelper.registerBundle(CwbmResource_cwbscsr.class.getName());
    }
}
