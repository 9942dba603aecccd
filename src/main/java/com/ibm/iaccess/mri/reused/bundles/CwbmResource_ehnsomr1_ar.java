/*
 * Supplies Arabic display text for the key constants in CwbMriKeys_ehnsomr1 by subclassing the JDK
 * ListResourceBundle, whose lookups read the single key/text table held in m_contents. The table
 * covers labels for spooled output attributes and for the filter and status-line fields, values
 * for status, device type, data stream, form type and other printer settings, and a few error and
 * dialog messages. Different keys may map to the same text, such as the library label repeated for
 * many fields, and some entries hold English text. No code here chooses between keys; callers look
 * one up by key and receive the text from the matching row.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_ar;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomr1;

import java.util.ListResourceBundle;

/**
 * TERMINOLOGY:
 * KEY - string constant referenced by the program to retrieve a MRI.  This is usually a string enumeration value from the Resource class.
 * MRI - the natural language text associated with a key in the list below
 */
@Copyright_ar("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class CwbmResource_ehnsomr1_ar extends ListResourceBundle
{
  // contents
  private final Object[][] m_contents = new Object [][]  {
  { CwbMriKeys_ehnsomr1.SPLC_General, "عام" },
  { CwbMriKeys_ehnsomr1.SPLC_PrinterQueue, "وحدة الطباعة/صف" },
  { CwbMriKeys_ehnsomr1.SPLC_Copies, "نسخ" },
  { CwbMriKeys_ehnsomr1.SPLC_Pages, "صفحات" },
  { CwbMriKeys_ehnsomr1.SPLC_PageRange, "مدى الصفحات المطلوب طباعتها" },
  { CwbMriKeys_ehnsomr1.SPLC_Forms, "نماذج ورق" },
  { CwbMriKeys_ehnsomr1.SPLC_Origin, "أصل" },
  { CwbMriKeys_ehnsomr1.SPLC_Layout, "الشكل العام" },
  { CwbMriKeys_ehnsomr1.SPLC_PageSize, "حجم الصفحة" },
  { CwbMriKeys_ehnsomr1.SPLC_FrontMargin, "هامش  أمامي" },
  { CwbMriKeys_ehnsomr1.SPLC_BackMargin, "هامش  خلفي" },
  { CwbMriKeys_ehnsomr1.SPLC_Overlay, "نموذج" },
  { CwbMriKeys_ehnsomr1.SPLC_FrontOverlayOffset, "الجانب الأمامي لأوفست نموذج الورق" },
  { CwbMriKeys_ehnsomr1.SPLC_BackOverlayOffset, "الجانب الخلفي لأوفست نموذج الورق" },
  { CwbMriKeys_ehnsomr1.SPLC_Font, "أطقم طباعة" },
  { CwbMriKeys_ehnsomr1.SPLC_CharacterIdentifier, "كود تعريف الحروف" },
  { CwbMriKeys_ehnsomr1.SPLC_IGC, "IGC" },
  { CwbMriKeys_ehnsomr1.SPLC_Other, "آخر" },
  { CwbMriKeys_ehnsomr1.SPLC_DeviceRequirements, "متطلبات الجهاز" },
  { CwbMriKeys_ehnsomr1.SPLC_EdgeStitching, "وصل الحروف" },
  { CwbMriKeys_ehnsomr1.SPLC_UserDefined, "معرّف بواسطة مستخدم" },
  { CwbMriKeys_ehnsomr1.SPLC_SaddleStitching, "وصل المقدمة" },

  { CwbMriKeys_ehnsomr1.CWBSO_SFL_SpooledFileName, "اسم مخرجات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_JobName, "العملية" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserName, "المستخدم" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_JobNumber, "رقم عملية" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_SpooledFileNumber, "عدد" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_OutputQueueName, "صف المخرجات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_OutputQueueLibraryName, "مكتبة صف مخرجات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DeviceNames, "وحدة طباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserSpecifiedData, "بيانات معرّفة بواسطة المستخدم" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_Status, "الحالة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_TotalPages, "عدد الصفحات بكل نسخة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CurrentPage, "صفحة حالية" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CopiesLeftToProduce, "نسخ تم تركها" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FormType, "نوع نموذج الورق" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_OutputPriority, "أولوية في صف المخرجات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DateFileOpened, "تاريخ التكوين" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_TimeFileOpened, "وقت التكوين" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DeviceType, "نوع الجهاز" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FileAvailable, "المخرجات التي أصبحت متاحة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_HoldFileBeforeWritten, "حجز المخرجات قبل الكتابة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_SaveFileAfterWritten, "حفظ بعد الطباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_StartingPage, "صفحة البدء" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_EndingPage, "صفحة الانهاء" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_LastPagePrinted, "آخر صفحة تم طباعتها" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_RestartPrinting, "اعادة البدء في الطباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_TotalCopies, "اجمالي عدد النسخ" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_LinesPerInch, "عدد السطور الموجودة بكل بوصة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CharactersPerInch, "عدد الحروف الموجودة بكل بوصة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DeviceFileName, "ملف الجهاز" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DeviceFileLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ProgramThatOpenedFileName, "برنامج" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ProgramThatOpenedFileLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_AccountingCode, "كود المحاسبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_RecordLength, "طول السجل" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_MaximumRecords, "الحد الأقصى من عدد السجلات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PrinterDeviceType, "نوع وحدة الطباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PrintFidelity, "دقة الطباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ReplaceUnprintableCharacters, "استبدال الحروف" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ReplacementCharacter, "حرف الاستبدال" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PageLength, "طول الصفحة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PageWidth, "عرض الصفحة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_NumberOfSeparators, "عدد فواصل الصفحات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_OverflowLineNumber, "عدد السطور الاضافية" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DbcsData, "بيانات DBCS" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DbcsExtensionCharacters, "حروف لاحقات DBCS" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DbcsShiftOutShiftIn, "DBCS Shift-Out Shift-In Spacing" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DbcsCharacterRotation, "دوران حروف DBCS" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DbcsCharactersPerInch, "عدد حروف DBCS الموجودة بكل بوصة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_GraphicCharacterSet, "مجموعة الحروف البيانية" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CodePage, "صفحة الشفرة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FormDefinitionName, "تعريف نموذج" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FormDefinitionLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_SourceDrawer, "درج المصدر" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PrinterFont, "كود تعريف أطقم الطباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PageRotation, "دوران صفحة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_Justification, "برهان" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PrintOnBothSides, "طباعة على الجانبين" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FoldRecords, "حفظ سجلات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ControlCharacter, "حرف التحكم" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_AlignForms, "محاذاة صفحة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PrintQuality, "نوعية الطباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FormFeed, "اضافة نموذج ورق" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PagesPerSide, "عدد الصفحات الموجودة بكل جانب" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FrontOverlayName, "احلال الجانب الأمامي" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FrontOverlayLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FrontOverlayOffsetDown, "أسفل" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FrontOverlayOffsetAcross, "من خلال" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_BackOverlayName, "الجانب الخلفي من الورق" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_BackOverlayLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_BackOverlayOffsetDown, "أسفل" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_BackOverlayOffsetAcross, "من خلال" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UnitOfMeasure, "وحدة القياس\u009f" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PageDefinitionName, "تعريف الصفحة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PageDefinitionLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_LineSpacing, "المسافة الموجودة بين السطور" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PointSize, "حجم الخط" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FrontMarginOffsetDown, "أوفست لأسفل" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FrontMarginOffsetAcross, "أوفست من جانب الى آخر" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_BackMarginOffsetDown, "أوفست لأسفل" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_BackMarginOffsetAcross, "أوفست من جانب الى آخر" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_MeasurementMethod, "طريقة القياس" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CharacterSetName, "مجموعة حروف أطقم الطباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CharacterSetLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CodePageName, "صفحة الشفرة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CodePageLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CodedFontName, "طاقم طباعة مشفر" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CodedFontLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DbcsCodedFontName, "طاقم طباعة DBCS مشفر" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DbcsCodedFontLibraryName, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserDefinedFile, "ملف معرّف بواسطة المستخدم" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ReduceOutput, "تقليل المخرجات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_OutputBin, "مخرجات ثنائية" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CodedCharacterSetId, "CCSID" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserSpecifiedText, "نص  طباعة محدد بواسطة المستخدم" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_SystemWhereCreated, "النظام الذي تم تكوين البيانات فيه" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_NetworkIdWhereCreated, "شبكة الاتصالات التي تم تكوين مخرجات فيها" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserWhoCreated, "المستخدم الذي قام بتكوين مخرجات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_AdvancedFunctionPrintingResource, "مصدر AFP" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DefineCharacters, "حروف معرّفة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CharacterPerInchChanges, "حروف المتغير الموجودة بكل بوصة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_Transparency, "شفافية" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DoubleWideCharacters, "Double-Wide Characters" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DbcsCharacterRotationCommands, "حروف DBCS التي تم دورانها" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_Extended3812Font, "أطقم طباعة 3812 الممتدة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FieldOutlining, "الحد الخارجي للمجال" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FinalFormText, "نص  نموذج نهائي" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_BarCode,  "Bar Codes"},
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DrawerChange, "درج متغير" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CharacterId, "كود حروف المتغير" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_LinesPerInchChanges, "عدد سطور المتغير بكل بوصة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_VariableFont, "أطقم طباعة متغيرة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_Highlight, "اظهار" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PageRotate, "دوران" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_Subscript, "Subscript" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_Superscript, "Superscript" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_Graphics, "بيانيات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ASCIITransparency, "محاكاة وحدة طباعة الحاسب الشخصي" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_IPDSTransparentData, "بيانات IPDS الشفافة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DateLastAccessed, "تاريخ آخر اتصال" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_PageCountEstimated, "صفحات متوقعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FileSize, "حجم الملف بالبايت" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_AuxilliaryStoragePool, "مستودع التخزين الاضافي" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CornerStapling, "تشبيك الأوراق من الركن" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ReferenceEdge, "حد المرجع" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ReferenceEdgeOffset, "أوفست حد المرجع" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_NumberOfStaples, "عدد المشابك" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ReplacementFontResolution, "تغيير درجة ووضوح طاقم الطباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_CodedFontPointSize, "حجم طاقم الطباعة المشفر" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_FontCharacterSetPointSize, "حجم مجموعة حروف طاقم الطباعة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DbcsCodedFontPointSize, "حجم طاقم طباعة DBCS المشفر" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_ConstantBack, "Constant Back" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_SaddleReferenceEdge, "حد المرجع" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_SaddleNumberOfStaples, "عدد المشابك" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_JobSystemName, "النظام الذي يتم من خلاله تشغيل العملية التي قامت بتكوين مخرجات" },
  { CwbMriKeys_ehnsomr1.SFLF_Title, "تضمين" },
  { CwbMriKeys_ehnsomr1.SFLF_Inc_User, "المستخدم" },
  { CwbMriKeys_ehnsomr1.SFLF_Inc_OutputQueue, "صف المخرجات" },
  { CwbMriKeys_ehnsomr1.SFLF_Inc_FormType, "نوع نموذج الورق" },
  { CwbMriKeys_ehnsomr1.SFLF_Inc_UserData, "بيانات معرّفة بواسطة المستخدم" },
  { CwbMriKeys_ehnsomr1.SFLF_Inc_Status, "الحالة" },
  { CwbMriKeys_ehnsomr1.SFLF_Inc_Device, "وحدة طباعة" },
  { CwbMriKeys_ehnsomr1.SFLF_Inc_JobName, "اسم عملية" },
  { CwbMriKeys_ehnsomr1.SFLF_Sts_User, "مستخدم: " },
  { CwbMriKeys_ehnsomr1.SFLF_Sts_OutputQueue, "صف مخرجات: " },
  { CwbMriKeys_ehnsomr1.SFLF_Sts_FormType, "نوع نموذج الورق: " },
  { CwbMriKeys_ehnsomr1.SFLF_Sts_UserData, "بيانات محددة بواسطة مستخدم: " },
  { CwbMriKeys_ehnsomr1.SFLF_Sts_Status, "حالة: " },
  { CwbMriKeys_ehnsomr1.SFLF_Sts_Device, "وحدة طباعة: " },
  { CwbMriKeys_ehnsomr1.SFLF_Sts_JobName, "عملية: " },

  { CwbMriKeys_ehnsomr1.IDS_Yes, "Yes" },
  { CwbMriKeys_ehnsomr1.IDS_No, "لا" },
  { CwbMriKeys_ehnsomr1.IDS_NotScheduledToPrintYet, "لم يتم جدولته للطباعة" },
  { CwbMriKeys_ehnsomr1.IDS_Held, "ايقاف مؤقت" },
  { CwbMriKeys_ehnsomr1.IDS_MessageWaiting, "الرسالة في حالة انتظار" },
  { CwbMriKeys_ehnsomr1.IDS_StillBeingCreated, "جاري التكوين" },
  { CwbMriKeys_ehnsomr1.IDS_ConvertingForAFPPrinter, "تم تحويله لوحدة طباعة AFP" },
  { CwbMriKeys_ehnsomr1.IDS_SentToPrinter, "ارسال لوحدة طباعة" },
  { CwbMriKeys_ehnsomr1.IDS_WaitingToPrint, "مستعد" },
  { CwbMriKeys_ehnsomr1.IDS_PrintedAndKept, "تم طباعته والاحتفاظ به" },
  { CwbMriKeys_ehnsomr1.IDS_Printing, "طباعة" },
  { CwbMriKeys_ehnsomr1.IDS_EndingPage, "صفحة الانهاء" },
  { CwbMriKeys_ehnsomr1.IDS_PageNumber, "رقم الصفحة" },
  { CwbMriKeys_ehnsomr1.IDS_LibraryList, "استخدام كشف المكتبات" },
  { CwbMriKeys_ehnsomr1.IDS_CurrentLibrary, "استخدام المكتبة الحالية" },
  { CwbMriKeys_ehnsomr1.IDS_Library, "استخدام المكتبة" },
  { CwbMriKeys_ehnsomr1.IDS_StartingPage, "صفحة البدء" },
  { CwbMriKeys_ehnsomr1.IDS_NextPage, "صفحة تالية" },
  { CwbMriKeys_ehnsomr1.IDS_LastPage, "آخر صفحة" },
  { CwbMriKeys_ehnsomr1.IDS_Standard, "قياسي" },
  { CwbMriKeys_ehnsomr1.IDS_SystemValue, "قيمة نظام" },
  { CwbMriKeys_ehnsomr1.IDS_Name, "الاسم" },
  { CwbMriKeys_ehnsomr1.IDS_NotAssigned, "لم يتم التخصيص" },
  { CwbMriKeys_ehnsomr1.IDS_PageLimitExceeded, "تم تعدي حد الصفحة" },
  { CwbMriKeys_ehnsomr1.IDS_BeingSent, "جاري الارسال" },

  { CwbMriKeys_ehnsomr1.IDS_DeviceTypePrinter, "وحدة طباعة" },
  { CwbMriKeys_ehnsomr1.IDS_DeviceTypeDiskette, "قرص\u009f" },
  { CwbMriKeys_ehnsomr1.IDS_DeviceTypeTape, "شريط" },

  { CwbMriKeys_ehnsomr1.IDS_AFPDS, "AFPDS" },
  { CwbMriKeys_ehnsomr1.IDS_AFPDSLineData, "AFPDS وبيانات الخط" },
  { CwbMriKeys_ehnsomr1.IDS_IPDS, "IPDS" },
  { CwbMriKeys_ehnsomr1.IDS_LineData, "بيانات الخط" },
  { CwbMriKeys_ehnsomr1.IDS_SCS, "SCS" },
  { CwbMriKeys_ehnsomr1.IDS_ASCIIData, "بيانات ASCII" },

  { CwbMriKeys_ehnsomr1.IDS_ContinuousForms, "مستمر" },
  { CwbMriKeys_ehnsomr1.IDS_CutForms, "ورقة واحدة (يدوي)" },
  { CwbMriKeys_ehnsomr1.IDS_AutoCutForms, "ورقة واحدة (آلي)" },

  // printer capabilities
  { CwbMriKeys_ehnsomr1.IDS_DeviceDefault, "جهاز مفترض\u009f" },

  // source drawer
  { CwbMriKeys_ehnsomr1.IDS_EnvelopeDrawer, "درج المظاريف" },
  { CwbMriKeys_ehnsomr1.IDS_FormDefinition, "تعريف نموذج محدد للمستخدم" },
  { CwbMriKeys_ehnsomr1.IDS_Tumble, "Tumble" },

  // printer fonts
  { CwbMriKeys_ehnsomr1.IDS_Text, "نص\u009f" },

  // justification methods
  { CwbMriKeys_ehnsomr1.IDS_None, "لا شيء" },

  // measurement methods
  { CwbMriKeys_ehnsomr1.IDS_Centimeters, "سنتيمتر" },
  { CwbMriKeys_ehnsomr1.IDS_Inches, "بوصة" },
  { CwbMriKeys_ehnsomr1.IDS_RowsAndColumns, "صفوف وأعمدة" },

  // unit of measures for fonts
  { CwbMriKeys_ehnsomr1.IDS_UnitOfMeasurement, "قيمة وحدة القياس\u009f" },

  // line spacing
  { CwbMriKeys_ehnsomr1.IDS_SingleSpaced,      "مساحة واحدة" },
  { CwbMriKeys_ehnsomr1.IDS_DoubleSpaced,      "مساحتين" },
  { CwbMriKeys_ehnsomr1.IDS_TripleSpaced,      "ثلاث مساحات" },

  // levels of carriage control
  { CwbMriKeys_ehnsomr1.IDS_ControlCharacter,  "قيمة حروف التحكم" },

  // levels of record format
  { CwbMriKeys_ehnsomr1.IDS_RecordFormat,      "نسق السجل" },

  // levels of automatic computer output reduction
  { CwbMriKeys_ehnsomr1.IDS_Automatic,         "آلي" },

  // build type
  { CwbMriKeys_ehnsomr1.IDS_ComputerOutputReduction,           "تقليل مخرجات الحاسب الآلي" },
  { CwbMriKeys_ehnsomr1.IDS_QualifiedJob,              "اسم عملية" },

  // back margins
  { CwbMriKeys_ehnsomr1.IDS_SameAsFront,       "مثل الأمام" },

  // default values
  { CwbMriKeys_ehnsomr1.IDS_CharactersPerInch, "قيمة الحروف بكل بوصة" },
  { CwbMriKeys_ehnsomr1.IDS_FirstCharacterFormsControl,  "التحكم في أول حرف" },
  { CwbMriKeys_ehnsomr1.IDS_FontCharacterSet,    "قيمة مجموعة حروف طاقم الطباعة" },
  { CwbMriKeys_ehnsomr1.IDS_OneHalfOfCharacterPerInch, "1/2 عدد الحروف بكل بوصة" },
  { CwbMriKeys_ehnsomr1.IDS_PrinterGroup, "المجموعة" },
  { CwbMriKeys_ehnsomr1.IDS_FinishedPrinting, "الانتهاء من الطباعة" },
  { CwbMriKeys_ehnsomr1.IDS_OneSpace, "مساحة 1" },
  { CwbMriKeys_ehnsomr1.IDS_NoSpace, "لا توجد مساحة" },
  { CwbMriKeys_ehnsomr1.IDS_90Degrees, "90 درجة مئوية" },
  { CwbMriKeys_ehnsomr1.IDS_180Degrees, "180 درجة مئوية" },
  { CwbMriKeys_ehnsomr1.IDS_270Degrees, "270 درجة مئوية" },
  { CwbMriKeys_ehnsomr1.IDS_One, "1" },
  { CwbMriKeys_ehnsomr1.IDS_Two, "2" },
  { CwbMriKeys_ehnsomr1.IDS_Four, "4" },
  { CwbMriKeys_ehnsomr1.IDS_Continuous2Forms, "2 مستمر" },

  // punch holes types
  { CwbMriKeys_ehnsomr1.IDS_TopRight, "الجانب العلوي اليمين" },
  { CwbMriKeys_ehnsomr1.IDS_TopLeft, "الجانب العلوي اليسار" },
  { CwbMriKeys_ehnsomr1.IDS_BottomRight, "الجانب الأسفل اليمين" },
  { CwbMriKeys_ehnsomr1.IDS_BottomLeft, "الجانب الأسفل اليسار" },

  { CwbMriKeys_ehnsomr1.IDS_TopEdge, "أعلى" },

  { CwbMriKeys_ehnsomr1.IDS_Condensed, "20 بكل 3 بوصات" },

  // conditioned space characters
  { CwbMriKeys_ehnsomr1.IDS_Right, "No Space Shift-Out، 2 Spaces Shift-In" },

  { CwbMriKeys_ehnsomr1.IDS_Absolute, "مطلق" },
  { CwbMriKeys_ehnsomr1.IDS_Content, "محتويات" },

  // print quality
  { CwbMriKeys_ehnsomr1.IDS_Draft, "نسخة أولية" },
  { CwbMriKeys_ehnsomr1.IDS_NearLetterQuality, "Near Letter Quality" },
  { CwbMriKeys_ehnsomr1.IDS_FastDraft, "نسخة أولية سريعة" },

  // file end action (for auto text object)
  { CwbMriKeys_ehnsomr1.IDS_Immediate, "في الحال" },
  { CwbMriKeys_ehnsomr1.IDS_FileEnd, "عند اتمام ملف" },
  { CwbMriKeys_ehnsomr1.IDS_JobEnd, "عند اتمام عملية" },

  // values
  { CwbMriKeys_ehnsomr1.IDS_PrinterDefault, "وحدة طباعة مفترضة" },
  { CwbMriKeys_ehnsomr1.IDS_Font, "قيمة كود تعريف طاقم الطباعة" },
  { CwbMriKeys_ehnsomr1.IDS_Job, "قيمة عملية" },
  { CwbMriKeys_ehnsomr1.IDS_Priority, "أولوية" },

  // general
  { CwbMriKeys_ehnsomr1.IDS_NoMaximum, "لا يوجد حد أقصى" },

  // user details
  { CwbMriKeys_ehnsomr1.IDS_CurrentUser, "مستخدم حالي" },
  { CwbMriKeys_ehnsomr1.IDS_Names, "أسماء" },
  { CwbMriKeys_ehnsomr1.IDS_All, "iSeries Navigator" },
  { CwbMriKeys_ehnsomr1.IDS_CurrentJob, "عملية حالية" },

  // printer dialog
  { CwbMriKeys_ehnsomr1.IDS_Printers, "وحدات الطباعة" },

  // subfile error messages
  { CwbMriKeys_ehnsomr1.SUB_SFL_MSGWTG_INELIGIBLE, 
    "لا تكون خاصية الرد على الرسالة متاحة لمخرجات وحدة الطباعة وذلك اذا لم تكن الرسالة في حالة انتظار" }, 
  { CwbMriKeys_ehnsomr1.SUB_SFL_NO_VIEWER, 
    "لم يمكن ايجاد وظيفة AFP Viewer.  تأكد من أنك قد قمت بتركيب هذا الاختيار من System i Access." },
  { CwbMriKeys_ehnsomr1.SUB_SFL_VIEWER_MEMORY, "لا توجد ذاكرة كافية لبدء برنامج مشاهدة AFP." },
 
  { CwbMriKeys_ehnsomr1.SUB_SFL_OPEN_TITLE, "فتح مخرجات وحدة الطباعة" }, 
  { CwbMriKeys_ehnsomr1.SUB_SFL_MENU_DESC, "التعامل مع مخرجات وحدة طباعة" }, 

  // properties
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserDefinedObject, "عنصر" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserDefinedObjectLib, "مكتبة" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserDefinedObjectType, "نوع عنصر" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserDefinedData, "بيانات" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_AFPCharacters, "حروف AFP" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_DecimalFormat, "نسق عشري" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_TableReferenceCharacter, "حروف مرجع الجدول" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_IPDSPassThrough, "IPDS Pass Through" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserDefinedOptions, "اختيار" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_UserResourceLibrary, "مكتبة مصدر المستخدم" },
  { CwbMriKeys_ehnsomr1.CWBSO_SFL_StapleOffsets, "تشبيك أوفست" },

  { CwbMriKeys_ehnsomr1.IDS_BottomEdge, "أسفل" },
  { CwbMriKeys_ehnsomr1.IDS_RightEdge, "يمين" },
  { CwbMriKeys_ehnsomr1.IDS_LeftEdge, "يسار" },

  // font orientations
  { CwbMriKeys_ehnsomr1.IDS_Inline, "مجموعة حروف بيانات الملف" },
  { CwbMriKeys_ehnsomr1.IDS_InlineD, "مجموعة حروف البيانات / جهاز مفترض\u009f" },

  { CwbMriKeys_ehnsomr1.IDS_JobLibraryList, "استخدام كشف مكتبة العملية" },

  // search parameters
  { CwbMriKeys_ehnsomr1.IDS_Search, "بحث" },
  { CwbMriKeys_ehnsomr1.IDS_File, "قيمة ملف" },
  { CwbMriKeys_ehnsomr1.IDS_DataArea, "مساحة بيانات" },
  { CwbMriKeys_ehnsomr1.IDS_DataQueue, "صف البيانات" },

  //type of file descriptions
  { CwbMriKeys_ehnsomr1.IDS_FileObject, "الملف" },
  { CwbMriKeys_ehnsomr1.IDS_PSFConfiguration, "عنصر توصيف PSF" },
  { CwbMriKeys_ehnsomr1.IDS_UserIndex, "فهرس  مستخدم" },
  { CwbMriKeys_ehnsomr1.IDS_UserQueue, "صف المستخدم" },
  { CwbMriKeys_ehnsomr1.IDS_UserSpace, "مساحة مستخدم" },

  { CwbMriKeys_ehnsomr1.IDS_240, "240" },
  { CwbMriKeys_ehnsomr1.IDS_300, "300" },

  // end constants
  };

  //-----------------------------------------------------
  @Override
  public Object[][] getContents()
  {
    // Returns the field itself rather than a copy, so every call hands back the same array.
    // ListResourceBundle reads this array once, on the first lookup or key listing, and copies
    // each pair into its own map; the rows are not read again after that. During that copy the
    // base class casts each first element to String and throws NullPointerException if a key or
    // text is null, so every row here must hold a non-null String key and a non-null value. If two
    // rows carried the same key, the later row would replace the earlier one in the map. A key
    // with no row is passed on to a parent bundle if one is set; otherwise getString throws
    // MissingResourceException.
    return m_contents;
  }
}
