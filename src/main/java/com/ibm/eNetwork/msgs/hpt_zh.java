/*
 * Supplies Simplified Chinese display text for a printer-setup vocabulary as a ListResourceBundle:
 * manufacturer names, printer model labels, paper and envelope forms, paper-source labels, queue
 * and library prompts, and yes/no answers. All keys and texts are written as one flat array that
 * alternates key, then text. A static initializer runs once, when the class is initialized, and
 * folds that flat array into the two-column table that getContents hands to the ResourceBundle
 * machinery. ListResourceBundle calls getContents when it first needs a lookup and indexes the
 * pairs by key, so only the strict key-then-text alternation matters, not the order of the
 * entries. The only shared state is the two static arrays, and both are complete before any
 * instance method can run.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle resolves a base name of com.ibm.eNetwork.msgs.hpt with language zh to
 * this class by its name and creates it through its no-argument constructor. That constructor is
 * the implicit public one, so adding a constructor that takes arguments, or making the class
 * non-public, would stop the bundle from loading that way. Text lookups then go through the
 * inherited getString or getObject methods, which answer from the table that getContents returns.
 */
public class hpt_zh extends ListResourceBundle {
    /**
     * Does no work per call and hands back the table the static block built. ListResourceBundle
     * reads this table once per bundle instance to fill its key index. Because the method is
     * public, any caller can also read the table directly. Nothing here copies the table, so a
     * change a caller writes into a row shows up in every later call to getContents. That includes
     * calls made by other instances of this class that have not loaded their index yet.
     */
    public Object[][] getContents()
    {
        // This is never null when an instance calls it, because class initialization, including
        // the static block, finishes before any instance of the class can exist.
        return resources;
    }

    /**
     * Even positions hold the lookup keys and odd positions hold the text shown for the key just
     * before it, so every entry must be added or removed as a key-and-text pair. The part after a
     * prefix such as KEY_MFRTYPMDL_ is only a lookup key and need not match the model in the text:
     * KEY_MFRTYPMDL_IBM5575 gives "IBM 5579-H02 打印机". Different keys may share the same text, as
     * KEY_MFRTYPMDL_IBM4340 and KEY_MFRTYPMDL_INFOPRINT40 both do. Product names and several
     * paper-form names such as Letter, Legal and Executive stay in Latin script, while generic
     * words are in Chinese.
     */
    private static final Object[] resourcesTemp = {

        "KEY_MFRTYPMDL_HPIIID", "HP LaserJet IIID",


        "KEY_MFRTYPMDL_PANASONIC6020", "Panasonic DP-6020 打印机",


        "KEY_MFRTYPMDL_HP4000", "HP LaserJet 4000 系列",


        "KEY_MFRTYPMDL_INFOPRINT2105", "IBM Infoprint 2105 打印机",


        "KEY_MFRTYPMDL_IBM2390_1", "IBM 2390 Plus 打印机",


        "KEY_MFRTYPMDL_INFOPRINT1422", "IBM Infoprint 1422",


        "KEY_FORM_EXECUTIVE", "Executive",


        "KEY_MFRTYPMDL_IBM3116", "IBM 3116 页式打印机",


        "KEY_MFRTYPMDL_IBM3112", "IBM 3112 页式打印机",


        "KEY_MFRTYPMDL_HPIIP", "HP LaserJet IIP",


        "KEY_MFRTYPMDL_IBM2391", "IBM 2391 个人打印机系列 II",


        "KEY_MFRTYPMDL_IBM2390", "IBM 2390 个人打印机系列 II",


        "KEY_MFRTYPMDL_HPIII", "HP LaserJet III",


        "KEY_MFRTYPMDL_PANASONIC6010", "Panasonic DP-6010 打印机",


        "KEY_MFRTYPMDL_XRX4220MRP", "Xerox 4220/MRP (HP 方式)",


        "KEY_MFRTYPMDL_HPIID", "HP LaserJet IID",


        "KEY_FORM_B5_ISO", "B5（ISO）",


        "KEY_MFRTYPMDL_LEXMARKE330_1", "Lexmark E332n 打印机",


        "KEY_MFRTYPMDL_OKI590IBM", "Okidata Microline 590 (IBM 方式)",


        "KEY_MFRTYPMDL_INFOPRINT1412", "IBM Infoprint 1412",


        "KEY_MFR_XEROX", "Xerox",


        "KEY_MFRTYPMDL_INFOPRINT1410", "IBM Infoprint 1410 MFP",


        "KEY_MFRTYPMDL_IBM39303", "IBM 39303 IBM 3930-03S 页式打印机",


        "KEY_MFRTYPMDL_IBM39302", "IBM 39302 IBM 3930-02S 页式打印机",


        "KEY_MFRTYPMDL_HP520", "HP DeskJet 520",


        "KEY_MFRTYPMDL_INFOPRINT1372", "IBM Infoprint 1372",


        "KEY_MFRTYPMDL_PAN4430HP", "Panasonic KX-P4430 (HP 方式)",


        "KEY_MFRTYPMDL_EPLQ1170", "Epson LQ-1170",


        "KEY_MFRTYPMDL_INFOPRINT1354C", "IBM Infoprint Color 1354",


        "KEY_MFRTYPMDL_EPSQ1170", "Epson SQ-1170",


        "KEY_MFRTYPMDL_IBM2381", "IBM 2381 个人打印机系列 II",


        "KEY_MFRTYPMDL_IBM2380", "IBM 2380 个人打印机系列 II",


        "KEY_MFRTYPMDL_IBM5216", "IBM 5216 字轮式打印机",


        "KEY_MFRTYPMDL_IBM5575", "IBM 5579-H02 打印机",


        "KEY_FORM_MONARCH", "Monarch",


        "KEY_USE_CUSTOMIZING_OBJECT", "使用定制对象",


        "KEY_MFRTYPMDL_IBM4247ASF", "IBM 4247 (单进纸器和 ASF)",


        "KEY_MFRTYPMDL_IBM47122", "IBM 4712-2 事务处理打印机",


        "KEY_MFRTYPMDL_IBM47121", "IBM 4712-1 事务处理打印机",


        "KEY_MFRTYPMDL_LEXMARKC752", "Lexmark C752 彩色打印机",


        "KEY_MFRTYPMDL_LEXMARKC750", "Lexmark C750 彩色打印机",


        "KEY_MFRTYPMDL_RICOHCL4000", "Ricoh Aficio CL4000 彩色打印机系列",


        "KEY_MFRTYPMDL_EPEPL7000", "Epson EPL-7000",


        "KEY_FORM_B4_ISO", "B4（ISO）",


        "KEY_MFRTYPMDL_INFOPRINT105", "IBM Infoprint 105",


        "KEY_MFRTYPMDL_IBM5204", "IBM 5204-1 Quickwriter",


        "KEY_MFRTYPMDL_INFOPRINT2790", "IBM Infoprint 2090ES 打印机",


        "KEY_MFRTYPMDL_IBM5202", "IBM 5202-1 Quietwriter III",


        "KEY_MFRTYPMDL_IBM5201", "IBM 5201-2 Quietwriter",


        "KEY_MFRTYPMDL_PAN4451HP", "Panasonic KX-P4451 (HP 方式)",


        "KEY_MFRTYPMDL_IBMPAGES_7", "IBM 5584-G02 打印机",


        "KEY_MFRTYPMDL_IBMPAGES_6", "IBM 5584-H02 打印机",


        "KEY_MFRTYPMDL_LEXMARKT634", "Lexmark T634 打印机",


        "KEY_MFRTYPMDL_IBMPAGES_5", "IBM 5584-K02 打印机",


        "KEY_MFRTYPMDL_IBMPAGES_4", "IBM 5585-H01 打印机",


        "KEY_MFRTYPMDL_NECP2", "NEC P2 Pinwriter",


        "KEY_MFRTYPMDL_HP500", "HP DeskJet 500",


        "KEY_MFRTYPMDL_LEXMARKT632", "Lexmark T632 打印机",


        "KEY_MFRTYPMDL_IBMPAGES_3", "IBM 5586-H02 打印机",


        "KEY_MFRTYPMDL_LEXOPTRAW", "Lexmark Optra W 打印机系列",


        "KEY_MFRTYPMDL_IBMPAGES_2", "IBM 5587-H01 打印机",


        "KEY_MFRTYPMDL_INFOPRINT1352", "IBM Infoprint 1352",


        "KEY_MFRTYPMDL_LEXMARKT630", "Lexmark T630 打印机",


        "KEY_MFRTYPMDL_IBMPAGES_1", "IBM 5588-H02 打印机",


        "KEY_MFRTYPMDL_LEXOPTRAT", "Lexmark Optra T 打印机",


        "KEY_MFRTYPMDL_LEXOPTRAS", "Lexmark Optra S 打印机系列",


        "KEY_MFRTYPMDL_LEXOPTRAN", "Lexmark Optra N 打印机",


        "KEY_MFRTYPMDL_LEXMARKW820", "Lexmark W820 打印机",


        "KEY_MFRTYPMDL_IBM4912", "IBM Infoprint 12 (4320)",


        "KEY_MFRTYPMDL_HP5000", "HP LaserJet 5000 系列",


        "KEY_MFRTYPMDL_INFOPRINT2785", "IBM Infoprint 2085 打印机（2785）",


        "KEY_MFRTYPMDL_LEXMARKW", "Lexmark W 系列打印机",


        "KEY_FORM_SAME", "同一个",


        "KEY_MFRTYPMDL_PAN2624EP", "Panasonic KX-P2624 (Epson 方式)",


        "KEY_MFRTYPMDL_LEXOPTRAC", "Lexmark Optra C 彩色打印机",


        "KEY_MFRTYPMDL_PAN1695EP", "Panasonic KX-P1695 (Epson 方式)",


        "KEY_MFRTYPMDL_LEXMARKT", "Lexmark T 系列打印机",


        "KEY_MFRTYPMDL_LEXMARKT622", "Lexmark T622 打印机",


        "KEY_MFRTYPMDL_IBM5152", "IBM 5152 图形打印机",


        "KEY_MFRTYPMDL_HPDBCS", "HP LaserJet 兼容打印机（DBCS）",


        "KEY_MFRTYPMDL_LEXMARKT620", "Lexmark T620 打印机",


        "KEY_MFRTYPMDL_HP1200C", "HP DeskJet 1200C",


        "KEY_MFRTYPMDL_LEXMARKE", "Lexmark E 系列打印机",


        "KEY_MFRTYPMDL_IBM4076", "IBM 4076 ExecJet II 打印机（HP 方式）",


        "KEY_MFRTYPMDL_LEXMARKC", "Lexmark C 系列打印机",


        "KEY_MFRTYPMDL_RICOHAP400", "Ricoh Aficio AP400 打印机",


        "KEY_FORM_B5_JIS", "B5（JIS）",


        "KEY_MFRTYPMDL_LEXMARKW812", "Lexmark W812 打印机",


        "KEY_MFRTYPMDL_IBM4072", "IBM 4072 ExecJet",


        "KEY_MFRTYPMDL_IBM4070", "IBM 4070 IJ",


        "KEY_MFRTYPMDL_INFOPRINT2775", "IBM Infoprint 2075ES 打印机",


        "KEY_MFRTYPMDL_OKI591IBM", "Okidata Microline 591 (IBM 方式)",


        "KEY_MFRTYPMDL_NECP2200", "NEC P2200 Pinwriter",


        "KEY_MFRTYPMDL_IBM6408EP_1", "IBM 6408-CTA 打印机（Epson 方式）",


        "KEY_MFRTYPMDL_INFOPRINT1332", "IBM Infoprint 1332",


        "KEY_MFRTYPMDL_RICOH2045", "Ricoh Aficio 2045 打印机",


        "KEY_ASCII_CODEPAGE_899", "ASCII 代码页 899",


        "KEY_MFRTYPMDL_EPLX810", "Epson LX-810",


        "KEY_HOST_FONT", "主机字体",


        "KEY_MFRTYPMDL_IBM39303_1", "IBM 39303 IBM 3930-03D 页式打印机",


        "KEY_MFRTYPMDL_IBM3816", "IBM 3816 页式打印机",


        "KEY_MFRTYPMDL_INFOPRINT2761", "IBM Infoprint 2060ES 打印机",


        "KEY_MFRTYPMDL_IBM3812", "IBM 3812 页式打印机",


        "KEY_MFRTYPMDL_IBM4247DUAL", "IBM 4247 (双进纸器)",


        "KEY_MFRTYPMDL_NECPCPR201_1", "NEC PC-PR201",


        "KEY_MFRTYPMDL_PANASONIC3520", "Panasonic DP-3520 打印机",


        "KEY_FORM_B4_JIS", "B4（JIS）",


        "KEY_MFRTYPMDL_INFOPRINT8C", "IBM Infoprint Color 8 (4308)",


        "KEY_MFRTYPMDL_RICOH2035", "Ricoh Aficio 2035 打印机",


        "KEY_MFRTYPMDL_INFOPRINT2000", "IBM Infoprint 2000",


        "KEY_MFRTYPMDL_RICOH2032", "Ricoh Aficio 2032 打印机",


        "KEY_MFRTYPMDL_IBM4019HP", "IBM 4019 激光打印机（HP 方式）",


        "KEY_MFRTYPMDL_EPDFX8000", "Epson DFX-8000",


        "KEY_MFRTYPMDL_RICOHCL5000", "Ricoh CL5000 彩色打印机",


        "KEY_MFRTYPMDL_EPEPL8000", "Epson EPL-8000",


        "KEY_MFRTYPMDL_NECP2200XE", "NEC P2200 XE Pinwriter",


        "KEY_MFRTYPMDL_HP1100", "HP LaserJet 1100 系列",


        "KEY_MFRTYPMDL_INFOPRINT85", "IBM Infoprint 85",


        "KEY_FORM_LEDGER", "Ledger",


        "KEY_MFR_OKIDATA", "Okidata",


        "KEY_MFRTYPMDL_PANASONIC3510", "Panasonic DP-3510 打印机",


        "KEY_MFRTYPMDL_EPLQ2550", "Epson LQ-2550",


        "KEY_MFRTYPMDL_IBM4244MAN", "IBM 4244 (单进纸器或手工进纸选择)",


        "KEY_ENVELOPE_HOPPER", "信封大小",


        "KEY_MFRTYPMDL_RICOH2027", "Ricoh Aficio 2027 打印机",


        "KEY_MFRTYPMDL_INFOPRINT1312", "IBM Infoprint 1312",


        "KEY_MFRTYPMDL_PAN1624EP", "Panasonic KX-P1624 (Epson 方式)",


        "KEY_MFRTYPMDL_RICOH2022", "Ricoh Aficio 2022 打印机",


        "KEY_MFRTYPMDL_IBM42082", "IBM 4208-2 Proprinter XL24E",


        "KEY_MFRTYPMDL_IBM42081", "IBM 4208-1 Proprinter XL24",


        "KEY_MFRTYPMDL_OKI184IBM", "Okidata Microline 184 Turbo (IBM 方式)",


        "KEY_MFRTYPMDL_LEXMARKX422", "Lexmark X422 MFP",


        "KEY_MFRTYPMDL_EPLQ1070", "Epson LQ-1070",


        "KEY_FORM_NUMBER10", "10 号",


        "KEY_MFRTYPMDL_INFOPRINT70", "IBM Infoprint 70",


        "KEY_MFRTYPMDL_OKI390IBM", "Okidata Microline 390 Plus (IBM 方式)",


        "KEY_MFRTYPMDL_RICOHCL7100", "Ricoh Aficio CL7100 彩色打印机",


        "KEY_MFRTYPMDL_RICOH2018", "Ricoh Aficio 2018 打印机",


        "KEY_MFRTYPMDL_RICOH2015", "Ricoh Aficio 2015 打印机",


        "KEY_MFRTYPMDL_IBM4037", "IBM 4037 5E 打印机",


        "KEY_MFRTYPMDL_IBM42072", "IBM 4207-2 Proprinter X24E",


        "KEY_MFRTYPMDL_IBM42071", "IBM 4207-1 Proprinter X24",


        "KEY_CUSTOMIZING_LIBRARY", "对象库",


        "KEY_FORM_DL", "DL",


        "KEY_FORM_DEFAULT", "缺省值",


        "KEY_DRAWER_2", "纸张大小(源 2)",


        "KEY_DRAWER_1", "纸张大小(源 1)",


        "KEY_MFRTYPMDL_IBMPAGES", "IBM 5589-H01 打印机",


        "KEY_MFRTYPMDL_IBM4019_1", "IBM 4019E 激光打印机 E",


        "KEY_MFRTYPMDL_HPCOLORLJ", "HP Color LaserJet 系列",


        "KEY_MFRTYPMDL_IBM4029", "IBM 4029-010 激光打印机 5E",


        "KEY_MFRTYPMDL_RICOHAP600N", "Ricoh AP600N 打印机",


        "KEY_MFRTYPMDL_EPSQ870", "Epson SQ-870",


        "KEY_MFRTYPMDL_EPFX870", "Epson FX-870",


        "KEY_MFRTYPMDL_PANASONIC4520", "Panasonic DP-4520 打印机",


        "KEY_MFRTYPMDL_HPPAINT_2", "HP PaintJet XL300",


        "KEY_MFRTYPMDL_HPPAINT_1", "HP PaintJet XL",


        "KEY_MFRTYPMDL_IBM4770", "IBM 4770 InkJet 事务处理打印机",


        "KEY_FORM_C5", "C5",


        "KEY_MFRTYPMDL_IBM4029HP", "IBM 4029-010 激光打印机 5E (HP 方式)",


        "KEY_MFRTYPMDL_IBM4019", "IBM 4019 激光打印机",


        "KEY_MFRTYPMDL_LEXMARKT522", "Lexmark T522 打印机",


        "KEY_MFRTYPMDL_LEXMARKT520", "Lexmark T520 打印机",


        "KEY_MFRTYPMDL_NECP5300", "NEC P5300 Pinwriter",


        "KEY_MFRTYPMDL_OKI3410", "Okidata Pacemark 3410",


        "KEY_MFRTYPMDL_HPIIISI", "HP LaserJet IIISi",


        "KEY_MFRTYPMDL_EPFX1170", "Epson FX-1170",


        "KEY_MFRTYPMDL_HPII", "HP LaserJet 系列 II",


        "KEY_MFRTYPMDL_INFOPRINT40", "IBM Infoprint 40 (4332)",


        "KEY_MFRTYPMDL_RICOHAP3200", "Ricoh AP3200 打印机",


        "KEY_MFRTYPMDL_PANASONIC4510", "Panasonic DP-4510 打印机",


        "KEY_MFRTYPMDL_IBM4244DUAL", "IBM 4244 (双进纸器)",


        "KEY_FORM_B5", "B5",


        "KEY_FORM_B4", "B4",


        "KEY_MFRTYPMDL_PAN2180EP", "Panasonic KX-P2180 (Epson 方式)",


        "KEY_MFR_PANASONIC", "Panasonic",


        "KEY_MFRTYPMDL_IBM4039HP_9", "IBM 激光打印机 4039-16L Plus (HP 方式)",


        "KEY_MFRTYPMDL_IBM4039HP_8", "IBM 激光打印机 4039-16L (HP 方式)",


        "KEY_MFRTYPMDL_IBM4039HP_7", "IBM 激光打印机 4039-12L Plus (HP 方式)",


        "KEY_MFRTYPMDL_IBM4039HP_6", "IBM 激光打印机 4039-12L (HP 方式)",


        "KEY_MFRTYPMDL_INFOPRINT32", "IBM Infoprint 32（4332）（V4R5 及更高版本）",


        "KEY_MFRTYPMDL_INFOPRINT2706", "IBM Infoprint 2105ES 打印机",


        "KEY_MFRTYPMDL_IBM4039HP_5", "IBM 激光打印机 4039-12R Plus (HP 方式)",


        "KEY_MFRTYPMDL_INFOPRINT2705", "IBM Infoprint 2705 打印机",


        "KEY_MFRTYPMDL_IBM4039HP_4", "IBM 激光打印机 4039-12R (HP 方式)",


        "KEY_MFRTYPMDL_IBM4039HP_3", "IBM 激光打印机 4039-10R Plus (HP 方式)",


        "KEY_MFRTYPMDL_IBM6412EP_1", "IBM 6412-CTA 打印机（Epson 方式）",


        "KEY_MFRTYPMDL_IBM4039HP_2", "IBM 激光打印机 4039-10R (HP 方式)",


        "KEY_MFRTYPMDL_OKI391IBM", "Okidata Microline 391 Plus (IBM 方式)",


        "KEY_MFRTYPMDL_EPFX850", "Epson FX-850",


        "KEY_MFRTYPMDL_IBM4039HP_1", "IBM 激光打印机 4039-10D Plus (HP 方式)",


        "KEY_MFRTYPMDL_IBM39302_1", "IBM 39302 IBM 3930-02D 页式打印机",


        "KEY_FORM_LEGAL", "Legal",


        "KEY_FORM_A5", "A5",


        "KEY_FORM_A4", "A4",


        "KEY_MFRTYPMDL_IBM5575_21", "IBM 4208-502 打印机",


        "KEY_FORM_A3", "A3",


        "KEY_MFRTYPMDL_INFOPRINT1226", "IBM Infoprint 1226",


        "KEY_MFRTYPMDL_PAN2124EP", "Panasonic KX-P2124 (Epson 方式)",


        "KEY_MFRTYPMDL_INFOPRINT1228C", "IBM Infoprint Color 1228",


        "KEY_MFRTYPMDL_IBM5575_20", "IBM 5327-011 打印机",


        "KEY_MFRTYPMDL_INFOPRINT1222", "IBM Infoprint 1222",


        "KEY_MFRTYPMDL_RICOHCL3100_1", "Ricoh Aficio CL3100N 彩色打印机",


        "KEY_MFRTYPMDL_CANLIPS3", "Canon LIPS3 DBCS 打印机",


        "KEY_MFRTYPMDL_LEXMARKE330", "Lexmark E330 打印机",


        "KEY_MFRTYPMDL_PAN1191EP", "Panasonic KX-P1191 (Epson 方式)",


        "KEY_MFR_LEXMARK", "Lexmark",


        "KEY_MFRTYPMDL_WORKIO_BM_2", "Panasonic WORKiO DP-60xx 系列打印机",


        "KEY_MFRTYPMDL_INFOPRINT21", "IBM Infoprint 21（4322）",


        "KEY_MFRTYPMDL_WORKIO_BM_1", "Panasonic WORKiO DP-45xx 系列打印机",


        "KEY_MFRTYPMDL_INFOPRINT20", "IBM Infoprint 20（4320）",


        "KEY_MFRTYPMDL_IBM6500", "IBM Infoprint 650ES（PPDS 方式）",


        "KEY_MFRTYPMDL_IBM4029_3", "IBM 4029-040 激光打印机 10L",


        "KEY_MFRTYPMDL_IBM4029_2", "IBM 4029-030 激光打印机 10",


        "KEY_MFR_NEC", "NEC",


        "KEY_MFRTYPMDL_IBM4029_1", "IBM 4029-020 激光打印机 6",


        "KEY_MFRTYPMDL_IBM5575_19", "IBM 5407-011 打印机",


        "KEY_MFRTYPMDL_IBM5575_18", "IBM 5417-011 打印机",


        "KEY_MFRTYPMDL_XRX4219MRP", "Xerox 4219/MRP (HP 方式)",


        "KEY_MFRTYPMDL_IBM5575_17", "IBM 5572-B02 打印机",


        "KEY_MFRTYPMDL_XRX4235", "Xerox 4235 LaserPrinting (HP 方式)",


        "KEY_MFRTYPMDL_IBM5575_16", "IBM 5573-G02 打印机",


        "KEY_MFRTYPMDL_IBM5575_15", "IBM 5573-H02 打印机",


        "KEY_MFRTYPMDL_IBM5575_14", "IBM 5573-J02 打印机",


        "KEY_MFRTYPMDL_IBM3916HP", "IBM 3916 页式打印机（HP 方式）",


        "KEY_MFRTYPMDL_IBM5575_13", "IBM 5573-K02 打印机",


        "KEY_FORM_LETTER", "Letter",


        "KEY_MFRTYPMDL_IBM5575_12", "IBM 5575-B02 打印机(带 SBCS 盒式磁带)",


        "KEY_MFRTYPMDL_IBM5575_11", "IBM 5575-F02 打印机(带 SBCS 盒式磁带)",


        "KEY_MFRTYPMDL_IBM5575_10", "IBM 5575-H02 打印机",


        "KEY_MFRTYPMDL_IBM42023", "IBM 4202-3 Proprinter III XL",


        "KEY_MFRTYPMDL_LEXMARKE323", "Lexmark E323 打印机",


        "KEY_MFRTYPMDL_IBM42022", "IBM 4202-2 Proprinter II XL",


        "KEY_MESSAGE_QUEUE", "消息队列",


        "KEY_MFRTYPMDL_LEXMARKE322", "Lexmark E322 打印机",


        "KEY_MFRTYPMDL_IBM42021", "IBM 4202-1 Proprinter XL",


        "KEY_MFRTYPMDL_IBM4340", "IBM Infoprint 40 (4332)",


        "KEY_MFRTYPMDL_IBM3912HP", "IBM 3912 页式打印机（HP 方式）",


        "KEY_MFRTYPMDL_PANASONIC3010", "Panasonic DP-3010 打印机",


        "KEY_MFRTYPMDL_HP320", "HP DeskJet 320",


        "KEY_MFRTYPMDL_INFOPRINT12", "IBM Infoprint 12 (4320)",


        "KEY_PRINTER_MANUFACTURER", "打印机制造商",


        "KEY_MFRTYPMDL_INFOPRINT1334C", "IBM Infoprint Color 1334",


        "KEY_MFRTYPMDL_IBM4039HP", "IBM 激光打印机 4039-10D (HP 方式)",


        "KEY_MFRTYPMDL_RICOHCL7000", "Ricoh CL7000 彩色打印机",


        "KEY_MFRTYPMDL_IBM6412_1", "IBM 6412-CTA 打印机（IBM 方式）",


        "KEY_MFRTYPMDL_OKI820", "Okidata OL820 LED 页式打印机",


        "KEY_MFRTYPMDL_IBM2381_1", "IBM 2381 Plus 打印机",


        "KEY_MFRTYPMDL_IBM42013", "IBM 4201-3 Proprinter III",


        "KEY_MFRTYPMDL_IBM42012", "IBM 4201-2 Proprinter II",


        "KEY_MFRTYPMDL_IBM42011", "IBM 4201-1 Proprinter",


        "KEY_MFRTYPMDL_NECP6300", "NEC P6300 Pinwriter",


        "KEY_MFRTYPMDL_IBM4332", "IBM Infoprint 32（V4R5 之前）",


        "KEY_MFRTYPMDL_IBM6412EP", "IBM 6412-A00 打印机（Epson 方式）",


        "KEY_MFRTYPMDL_INFOPRINT650ES", "IBM Infoprint 650ES（Epson 方式）",


        "KEY_MFRTYPMDL_HP310", "HP DeskJet 310",


        "KEY_MFRTYPMDL_EPAP5500", "Epson ActionPrinter 5500",


        "KEY_MFRTYPMDL_IBM4244ASF", "IBM 4244 (单进纸器和 ASF)",


        "KEY_MFRTYPMDL_PAN1180EP", "Panasonic KX-P1180 (Epson 方式)",


        "KEY_MFRTYPMDL_HP560C", "HP DeskJet 560C",


        "KEY_MFRTYPMDL_IBM4070EP", "IBM 4070 IJ (Epson 方式)",


        "KEY_MFRTYPMDL_NECPCPR201", "NEC PC-PR101",


        "KEY_MFRTYPMDL_OKI810", "Okidata OL810 LED 页式打印机",


        "KEY_MFRTYPMDL_IBM4029HP_3", "IBM 4029-040 激光打印机 10L (HP 方式)",


        "KEY_MFRTYPMDL_IBM4029HP_2", "IBM 4029-030 激光打印机 10 (HP 方式)",


        "KEY_MFRTYPMDL_IBM4029HP_1", "IBM 4029-020 激光打印机 6 (HP 方式)",


        "KEY_MFRTYPMDL_IBM4324", "IBM 网络打印机 24",


        "KEY_MFRTYPMDL_IBM4320", "IBM Infoprint 20",


        "KEY_MFRTYPMDL_HP8000", "HP LaserJet 8000 系列",


        "KEY_MFRTYPMDL_EPLQ570", "Epson LQ-570",


        "KEY_MFRTYPMDL_PANASONIC2310", "Panasonic DP-2310 打印机",


        "KEY_MFRTYPMDL_PAN4450IHP", "Panasonic KX-P4450i (HP 方式)",


        "KEY_MFRTYPMDL_LEXOPTRA", "Lexmark Optra 系列(HP 方式)",


        "KEY_MFRTYPMDL_PAN1124EP", "Panasonic KX-P1124 (Epson 方式)",


        "KEY_MFRTYPMDL_INFOPRINT1400C", "IBM Infoprint Color 14xx 系列打印机",


        "KEY_MFR_COMPAQ", "Compaq",


        "KEY_MFRTYPMDL_IBM4317", "IBM 网络打印机 17",


        "KEY_MFRTYPMDL_OKI800", "Okidata OL800 LED 页式打印机",


        "KEY_MFRTYPMDL_IBM4312", "IBM 网络打印机 12",


        "KEY_MFRTYPMDL_OKI400", "Okidata OL400 LED 页式打印机",


        "KEY_MFRTYPMDL_INFOPRINT1145", "IBM Infoprint 1145",


        "KEY_PRINTER_MODEL", "打印机型号",


        "KEY_MFRTYPMDL_LEXMARKT420", "Lexmark T420 打印机",


        "KEY_MFRTYPMDL_EPAP2250", "Epson ActionPrinter 2250",


        "KEY_MFRTYPMDL_NECP5200", "NEC P5200 Pinwriter",


        "KEY_MFRTYPMDL_INFOPRINT1140", "IBM Infoprint 1140",


        "KEY_MFRTYPMDL_HP5SI", "HP LaserJet 5Si",


        "KEY_YES", "是",


        "KEY_MFRTYPMDL_ESCPDBCS", "Epson ESC/P DBCS 打印机",


        "KEY_MFRTYPMDL_RICOHCL3100", "Ricoh Aficio CL3000e 彩色打印机",


        "KEY_MFR_HP", "HP",


        "KEY_MFRTYPMDL_IBM4308", "IBM Infoprint Color 8",


        "KEY_MFRTYPMDL_IBMPAGES300_2", "IBM 网络打印机 24 (带分页功能)",


        "KEY_MFRTYPMDL_IBMPAGES300_1", "IBM 网络打印机 17 (带分页功能)",


        "KEY_MFRTYPMDL_HP6", "HP LaserJet 6 系列",


        "KEY_MFRTYPMDL_HP5", "HP LaserJet 5 系列",


        "KEY_MFRTYPMDL_INFOPRINT1130", "IBM Infoprint 1130",


        "KEY_NO", "否",


        "KEY_MFRTYPMDL_HP4", "HP LaserJet 4",


        "KEY_MFRTYPMDL_XRX4700II", "Xerox 4700 II 彩色文档打印机（HP 方式）",


        "KEY_MFRTYPMDL_IBM6412", "IBM 6412-A00 打印机（IBM 方式）",


        "KEY_MFRTYPMDL_PAN4410HP", "Panasonic KX-P4410 (HP 方式)",


        "KEY_MFRTYPMDL_IBM2391_1", "IBM 2391 Plus 打印机",


        "KEY_FORM_CONT80", "后续页(80 列)",


        "KEY_FORM_NUMBER9", "9 号",


        "KEY_MFRTYPMDL_LEXMARKC912", "Lexmark C912 彩色打印机",


        "KEY_MFRTYPMDL_LEXMARKC910", "Lexmark C910 彩色打印机",


        "KEY_MFRTYPMDL_PAN2123EP", "Panasonic KX-P2123 (Epson 方式)",


        "KEY_MFRTYPMDL_INFOPRINT1125", "IBM Infoprint 1125",


        "KEY_MFRTYPMDL_INFOPRINT1120", "IBM Infoprint 1120",


        "KEY_MFRTYPMDL_LEXMARKC510", "Lexmark C510 彩色打印机",


        "KEY_MFRTYPMDL_IBM4019HP_1", "IBM 4019E 激光打印机 E（HP 方式）",


        "KEY_MFRTYPMDL_IBM6408", "IBM 6408-A00 打印机（IBM 方式）",


        "KEY_MFRTYPMDL_IBM4247MAN", "IBM 4247 (单进纸器或手工进纸选择)",


        "KEY_MFRTYPMDL_CPQPM20", "COMPAQ PageMark 20（HP 方式）",


        "KEY_MFRTYPMDL_IBM6404", "IBM 6404 打印机",


        "KEY_MFRTYPMDL_WORKIO_BL_1", "Panasonic WORKiO DP-30xx 系列打印机",


        "KEY_MESSAGE_LIBRARY", "队列库",


        "KEY_MFRTYPMDL_LEX4227", "Lexmark 4227 表格打印机",


        "KEY_MFRTYPMDL_PAN1654EP", "Panasonic KX-P1654 (Epson 方式)",


        "KEY_MFRTYPMDL_IBM6400", "IBM 6400 打印机（IBM 方式）",


        "KEY_FORM_NONE", "无",


        "KEY_MFRTYPMDL_EPDFX5000", "Epson DFX-5000",


        "KEY_MFRTYPMDL_RICOHCL2000", "Ricoh Aficio CL2000 彩色打印机",


        "KEY_MFRTYPMDL_INFOPRINT1116", "IBM Infoprint 1116",


        "KEY_MFRTYPMDL_OKI393IBM", "Okidata Microline 393 Plus (IBM 方式)",


        "KEY_MFRTYPMDL_CPQPM15", "COMPAQ PageMark 15（HP 方式）",


        "KEY_MFRTYPMDL_RICOHAP4510", "Ricoh AP4510 打印机",


        "KEY_MFRTYPMDL_OKI320IBM", "Okidata Microline 320 (IBM 方式)",


        "KEY_MFRTYPMDL_WORKIO_CR", "Panasonic WORKiO DP-Cxxx 系列彩色打印机",


        "KEY_MFRTYPMDL_HP1600C", "HP DeskJet 1600C",


        "KEY_MFRTYPMDL_INFOPRINT1220C", "IBM Infoprint Color 1220",


        "KEY_MFRTYPMDL_IBM4230_1", "IBM 4230-4I3 打印机（IBM 方式）",


        "KEY_MFRTYPMDL_INFOPRINT1500", "IBM Infoprint 15xx 系列",


        "KEY_MFRTYPMDL_IBM47222", "IBM 4722-2 文档打印机",


        "KEY_MFRTYPMDL_IBM47221", "IBM 4722-1 文档打印机",


        "KEY_MFRTYPMDL_IBM2380_1", "IBM 2380 Plus 打印机",


        "KEY_MFRTYPMDL_IBM5575_9", "IBM 5577-B02 打印机",


        "KEY_MFRTYPMDL_IBM5575_8", "IBM 5577-F02 打印机",


        "KEY_MFRTYPMDL_IBM4232", "IBM 4232-302 打印机（IBM 方式）",


        "KEY_MFRTYPMDL_NECP6200", "NEC P6200 Pinwriter",


        "KEY_MFRTYPMDL_EPAP3250", "Epson ActionPrinter 3250",


        "KEY_MFRTYPMDL_IBM5575_7", "IBM 5577-H02 打印机",


        "KEY_MFRTYPMDL_IBM5575_6", "IBM 5577-G02 打印机",


        "KEY_MFRTYPMDL_IBM4230", "IBM 4230-4S3 打印机（IBM 方式）",


        "KEY_MFRTYPMDL_IBM5575_5", "IBM 5577-J02 打印机",


        "KEY_MFRTYPMDL_IBM5575_4", "IBM 5577-K02 打印机",


        "KEY_MFRTYPMDL_IBM5575_3", "IBM 5579-S02 打印机",


        "KEY_MFRTYPMDL_IBM5575_2", "IBM 5577-T02 打印机",


        "KEY_MFRTYPMDL_IBM5575_1", "IBM 5579-K02 打印机",


        "KEY_MFRTYPMDL_WORKIO_BM", "Panasonic WORKiO DP-35xx 系列打印机",


        "KEY_MFRTYPMDL_WORKIO_BL", "Panasonic WORKiO DP-23xx 系列打印机",


        "KEY_MFRTYPMDL_HPPAINT", "HP PaintJet",


        "KEY_MFRTYPMDL_HP550C", "HP DeskJet 550C",


        "KEY_MFR_EPSON", "Epson",


        "KEY_MFRTYPMDL_EPAP5000", "Epson ActionPrinter 5000",


        "KEY_MFRTYPMDL_IBM6500EP", "IBM Infoprint 650ES（Epson 方式）",


        "KEY_MFRTYPMDL_EPLQ870", "Epson LQ-870",


        "KEY_MFRTYPMDL_EPLQ510", "Epson LQ-510",


        "KEY_MFRTYPMDL_IBM4226", "IBM 4226-302 打印机",


        "KEY_MFR_CANON", "Canon",


        "KEY_MFRTYPMDL_PAN1180IEP", "Panasonic KX-P1180i (Epson 方式)",


        "KEY_MFRTYPMDL_PAN1123EP", "Panasonic KX-P1123 (Epson 方式)",


        "KEY_MFRTYPMDL_XRX4215MRP", "Xerox 4215/MRP (HP 方式)",


        "KEY_MFR_IBM", "IBM",


        "KEY_MFRTYPMDL_PAN4420HP", "Panasonic KX-P4420 (HP 方式)",


        "KEY_MFRTYPMDL_IBM6408_1", "IBM 6408-CTA 打印机（IBM 方式）",


        "KEY_MFR_RICOH", "Ricoh",


        "KEY_MFRTYPMDL_RICOH1515", "Ricoh Aficio 1515 打印机系列",


        "KEY_MFRTYPMDL_IBM6408EP", "IBM 6408-A00 打印机（Epson 方式）",


        "KEY_MFRTYPMDL_EPLQ860", "Epson LQ-860",


        "KEY_MFRTYPMDL_IBM4216", "IBM 4216-10 个人页式打印机",


        "KEY_MFRTYPMDL_RICOHAP900", "Ricoh Aficio AP900 打印机系列",


        "KEY_MFRTYPMDL_IBM4212", "IBM 4212 Proprinter 24P",


        "KEY_MFRTYPMDL_IBM6404EP", "IBM 6404 打印机（Epson 方式）",


        "KEY_MFRTYPMDL_INFOPRINT2085", "IBM Infoprint 2085",


        "KEY_MFRTYPMDL_LEX2391", "Lexmark 表格打印机 2391 Plus",


        "KEY_MFRTYPMDL_LEX2390", "Lexmark 表格打印机 2390 Plus",


        "KEY_MFRTYPMDL_IBM6400EP", "IBM 6400 打印机（Epson 方式)",


        "KEY_MFRTYPMDL_IBM3130", "IBM 3130 高级功能打印机",


        "KEY_MFRTYPMDL_LEXOPTRASC", "Lexmark Optra SC 彩色打印机",


        "KEY_MFRTYPMDL_PAN1124IEP", "Panasonic KX-P1124i (Epson 方式)",


        "KEY_MFRTYPMDL_INFOPRINT1357C", "IBM Infoprint Color 1357",


        "KEY_MFRTYPMDL_HPIIIP", "HP LaserJet IIIP",


        "KEY_MFRTYPMDL_IBMPAGES300", "IBM 网络打印机 12 (带分页功能)",


        "KEY_MFRTYPMDL_XRX4230MRP", "Xerox 4230/MRP (HP 方式)",


        "KEY_MFRTYPMDL_OKI321IBM", "Okidata Microline 321 (IBM 方式)",


        "KEY_FORM_CONT132", "后续页(132 列)",


        "KEY_MFRTYPMDL_LEX2381", "Lexmark 表格打印机 2381 Plus",


        "KEY_MFRTYPMDL_LEX2380", "Lexmark 表格打印机 2380 Plus",


        "KEY_MFRTYPMDL_HP540", "HP DeskJet 540",


        "KEY_CUSTOMIZING_OBJECT", "定制对象"};


    /**
     * This holds one row per key-and-text pair, each row being a two-element array of the key and
     * then its text. The field has no initializer, and only the static block below assigns it, so
     * it stays null until that block has run.
     */
    private static Object[][] resources;
    // Turn the flat key/value list into the pairs getContents() returns
    static {
        // i always points at a key in the flat list. It starts at the first key and moves forward
        // two entries per pass, so it never lands on a text.
        int i=0;
        // The row count is half the flat length, using integer division; for example, 6 flat
        // entries give 3 rows. With an empty flat list this makes zero rows, and the loop below
        // never runs. In that case every lookup misses here and is left to a parent bundle, or
        // ends in MissingResourceException. This block sits after the resourcesTemp declaration
        // because class initializers run in source order, so the flat list is fully built by the
        // time its length is read.
        resources = new Object[resourcesTemp.length/2][];
        // This loop relies on the flat list having an even length. With an odd length such as 5,
        // the table gets 2 rows, and the passes with i = 0 and i = 2 succeed. On the pass with i =
        // 4, the text read at index 5 is out of range and throws ArrayIndexOutOfBoundsException.
        // During class initialization that surfaces as ExceptionInInitializerError, and the bundle
        // then cannot be loaded at all.
        while (i < resourcesTemp.length) {
            // A new array is made for each pair so that no two rows share storage; a single reused
            // array would leave every row showing the last pair.
            Object[] o1 = new Object[2];
            // The key comes from the even index i, matching the rule ListResourceBundle uses, in
            // which column 0 of each row is the key.
            o1[0] = resourcesTemp[i];
            // The text comes from the odd index just after the key; it goes in column 1, where
            // ListResourceBundle expects the value.
            o1[1] = resourcesTemp[i+1];
            // Halving the even index gives the row number exactly: i = 0 fills row 0, i = 2 fills
            // row 1, and i = 4 fills row 2. The last pass, for a flat length n, fills row n/2 - 1,
            // the final slot of the table.
            resources[i/2] = o1;
            // Stepping by 2 keeps i on a key at every pass. A step of 1 would treat texts as keys,
            // and it would also overwrite rows, because two consecutive values of i (such as 2 and
            // 3) halve to the same row.
            i = i + 2;
        }
    }
}
