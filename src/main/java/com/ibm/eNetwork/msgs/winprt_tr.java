/*
 * Supplies Turkish text for the winprt message keys through the standard ListResourceBundle
 * mechanism, so a lookup with base name com.ibm.eNetwork.msgs.winprt and a Turkish locale resolves
 * here. The strings are written once as a flat key/value list. A static initializer folds that
 * list into the two-column table that getContents hands to ListResourceBundle. Keys prefixed WPIN_
 * hold interface labels, descriptions and trace-tool help lines, and WPEX_ keys hold error texts.
 * Several values carry %1 or %2 markers, which this class leaves untouched.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the part of the class name after the underscore against the
 * requested locale, so renaming the class would stop this bundle from being found.
 */
public class winprt_tr extends ListResourceBundle {
  /**
   * Returns the table built by the static block, and it is the same array object on every call.
   * ListResourceBundle reads it to answer getString and getKeys, so the table must be complete
   * before the first call, which class initialization guarantees.
   */
  public Object[][] getContents() {
    return resources;
  }
  private static final Object[] resourcesTemp = {
    "WPIN_TRACE_HELP_4",
    "0 izleme yok anlam\u0131ndad\u0131r ",
    "WPIN_PRT_SELECT",
    "Yaz\u0131c\u0131 Se\u00e7imi ",
    "WPIN_TRACE_HELP_3",
    "-L[izleme_d\u00fczeyi] izleme d\u00fczeyini (0-3) belirtir",
    "WPIN_TRACE_HELP_2",
    "Se\u00e7enekler \u015funlard\u0131r;",
    "WPEX_DLL_CALL_ERROR",
    "Yaz\u0131c\u0131 deste\u011fi DLL'de istenen y\u00f6ntem \u00e7a\u011fr\u0131lam\u0131yor.",
    "WPIN_PDT_NAME",
    "PDT Dosyas\u0131",
    "WPIN_TRACE_HELP_1",
    "kullan\u0131m: hodtracetool [-se\u00e7enekler]",
    "WPIN_LOGOFF", 
    "Oturum Kapat", 
    "WPIN_PRT_NAME", 
    "Yaz\u0131c\u0131 Ad\u0131 ", 
    "WPIN_NO_INSTALLED_PDT", 
    "Se\u00e7ilen PDT %1, kurulu PDT dosyalar\u0131 listesinde bulunamad\u0131.",
    "WPIN_SESS_NAME",  
    "Oturum Ad\u0131", 
    "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
     "Anasistemde yazd\u0131rma oturumu yaz\u0131c\u0131s\u0131 i\u00e7in %1 varsay\u0131lan yaz\u0131c\u0131 modeli se\u00e7ildi.",
    "WPIN_NO_MODEL",
    "Yaz\u0131c\u0131 s\u00fcr\u00fcc\u00fcs\u00fc %1 i\u00e7in e\u015fle\u015fen ya da varsay\u0131lan bir yaz\u0131c\u0131 modeli bulunamad\u0131.",
    "WPIN_SELECT_FONT_DESC",
    "Yaz\u0131y\u00fcz\u00fc se\u00e7imi ileti\u015fim kutusunu \u00e7a\u011f\u0131r\u0131r ",
    "WPIN_USE_OTHER_DESC",
    "Di\u011fer yaz\u0131c\u0131 kullan\u0131l\u0131r",
    "WPIN_DOWNLOAD_WARN",
    "Windows yaz\u0131c\u0131 se\u00e7imi yakla\u015f\u0131k 60 Kilobyte'l\u0131k yaz\u0131l\u0131m\u0131n a\u015fa\u011f\u0131 y\u00fcklenmesini gerektiriyor.",
    "WPIN_USE_PDT_Y_DESC",
    "Yaz\u0131c\u0131 tan\u0131mlama \u00e7izelgesi kullan\u0131l\u0131r",
    "WPIN_DRV_NAME",
    "Yaz\u0131c\u0131 S\u00fcr\u00fcc\u00fcs\u00fc", 
    "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
    "Anasistemde yazd\u0131rma oturumu yaz\u0131c\u0131s\u0131 i\u00e7in %1 varsay\u0131lan yaz\u0131c\u0131 tan\u0131mlama \u00e7izelgesi se\u00e7ildi.",
    "WPIN_NO_INSTALLED_MODEL",
    "Se\u00e7ilen yaz\u0131c\u0131 modeli %1, kurulu yaz\u0131c\u0131 modelleri listesinde bulunamad\u0131.",
    "WPIN_BAD_MODEL",
    "Model listesi dosyas\u0131nda hata var.  E\u015fle\u015fen ya da varsay\u0131lan bir yaz\u0131c\u0131 modeli bulunamad\u0131.",
    "WPEX_WRITE_DIR_ERROR",
    "Dizine yap\u0131lan\u0131\u015f verileri yaz\u0131lam\u0131yor.", 
    "WPIN_OTHER",  
    "Di\u011fer", 
    "WPIN_VIEW_BROWSER_N_DESC",
    "Dosyalar taray\u0131c\u0131da g\u00f6r\u00fcnt\u00fclenmez",
    "WPIN_BESTFIT_Y_DESC",       
    "En uygun yaz\u0131y\u00fcz\u00fc b\u00fcy\u00fckl\u00fc\u011f\u00fc hesaplan\u0131r", 
    "WPIN_TRACE_OUTPUT_FILENAME",
    "\u00c7\u0131k\u0131\u015f dosyas\u0131 ad\u0131:", 
    "WPIN_PRINT_ATTRIBUTES", 
    "\u00d6znitelikleri Yazd\u0131r", 
    "WPIN_USE_WINDOWS_DEFAULT_PRINTER",
    "Windows Yaz\u0131c\u0131s\u0131 Se\u00e7in",
    "WPIN_FONT_DESC",
    "Se\u00e7ilen Windows yaz\u0131y\u00fcz\u00fc ",
    "WPIN_NO_PDT",
    "Yaz\u0131c\u0131 s\u00fcr\u00fcc\u00fcs\u00fc %1 i\u00e7in e\u015fle\u015fen ya da varsay\u0131lan bir PDT bulunamad\u0131.",
    "WPIN_USE_WINDOWS_PRINTER",
    "Yazd\u0131rma Hedefi", 
    "WPIN_BAD_PDT",
    "PDT listesi dosyas\u0131nda hata var.  E\u015fle\u015fen ya da varsay\u0131lan PDT bulunamad\u0131. ",
    "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
    "Se\u00e7ilebilir oturum ya da yaz\u0131c\u0131 yok.", 
    "WPIN_USE_PDT",
    "Yaz\u0131c\u0131 Tan\u0131mlama \u00c7izelgesi Kullan",
    "WPIN_USE_ADOBE_Y_DESC",
    "Adobe PDF dosyas\u0131 olu\u015fturulur", 
    "WPEX_READ_DIR_ERROR",
    "Dizinden yap\u0131lan\u0131\u015f verileri okunam\u0131yor.", 
    "WPIN_USE_PDT_N_DESC",
    "Yaz\u0131c\u0131 tan\u0131mlama \u00e7izelgesi kullan\u0131lmaz",
    "WPIN_MOD_SELECT_SUCCESSFUL",
    "Anasistemde yazd\u0131rma oturumu yaz\u0131c\u0131s\u0131 i\u00e7in %1 yaz\u0131c\u0131 modeli se\u00e7ildi.",
    "WPIN_USE_DEFAULT",   
    "Varsay\u0131lan\u0131 Kullan", 
    "WPIN_HOST_PRT_SELECT",
    "Anasistemde Yazd\u0131rma Se\u00e7imi  ", 
    "WPIN_BESTFIT_N_DESC",       
    "En uygun yaz\u0131y\u00fcz\u00fc b\u00fcy\u00fckl\u00fc\u011f\u00fc hesaplanmaz", 
    "WPIN_PDT_SELECT_SUCCESSFUL",
    "Anasistemde yazd\u0131rma oturumu yaz\u0131c\u0131s\u0131 i\u00e7in %1 yaz\u0131c\u0131 tan\u0131mlama \u00e7izelgesi se\u00e7ildi.",
    "WPEX_PDT_PROP_ERROR", 
    "PDT listesi y\u00fcklenemedi.", 
    "WPIN_SELECT_PRT",  
    "Yaz\u0131c\u0131 Se\u00e7...", 
    "WPIN_TRACE_MAX_ENTRIES",
    "\u0130zleme giri\u015fi say\u0131s\u0131 \u00fcst s\u0131n\u0131r\u0131:",
    "WPEX_FILE_WRITE_ERROR",
    "%1 dosyas\u0131na yaz\u0131lam\u0131yor.", 
    "WPIN_PRINT_COLOR", 
    "Renk Yazd\u0131r", 
    "WPEX_PDT_SELECT_ERROR",
    "Se\u00e7ilen PDT %1, kurulu PDT dosyalar\u0131 aras\u0131nda bulunamad\u0131.",
    "WPIN_NO_MODEL_MANUFACTURER",
    "Se\u00e7ilen %1 yaz\u0131c\u0131 modelinin \u00fcreticisi, \u00fcreticiler listesinde bulunamad\u0131.",
    "WPIN_TRACE_LEVEL",
    "\u0130zleme d\u00fczeyi:", 
    "WPIN_SELECT_FONT",
    "Yaz\u0131y\u00fcz\u00fc Se\u00e7...", 
    "WPIN_USE_ADOBE_N_DESC",
    "Adobe PDF dosyas\u0131 olu\u015fturulmaz", 
    "WPIN_USE_WIN_DESC",
    "Yazd\u0131rma hedeflerinin listesi ", 
    "WPIN_WINDOWS_PRINTER",
    "Windows Yaz\u0131c\u0131s\u0131",
    "WPIN_WIN_PRT_NAME_DESC",
    "Windows yaz\u0131c\u0131s\u0131 ad\u0131", 
    "WPIN_USE_DEFAULT_DESC",
    "Varsay\u0131lan yaz\u0131c\u0131 kullan\u0131l\u0131r", 
    "WPIN_SELECT_PRT_DESC",
    "Yazd\u0131rma d\u00fczeni Windows ileti\u015fim kutusunu \u00e7a\u011f\u0131r\u0131r ", 
    "WPEX_FILE_DOWNLOAD_ERROR",
    "%1 dosyas\u0131 %2 kayna\u011f\u0131ndan y\u00fcklenemiyor.", 
    "WPIN_VIEW_BROWSER_Y_DESC",
    "Dosyalar taray\u0131c\u0131da g\u00f6r\u00fcnt\u00fclenir", 
    "WPIN_CHANGE_PRT",
    "Yaz\u0131c\u0131y\u0131 De\u011fi\u015ftir...", 
    "WPIN_WINDOWS_PRINTER_NAME",
    "Windows Yaz\u0131c\u0131s\u0131 Ad\u0131", 
    "WPIN_TRACE_HELP_8",
    "\u00f6rnek: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000", 
    "WPIN_FACE_NAME", 
    "Tip Ad\u0131", 
    "WPEX_DLL_LOAD_ERROR",
    "Yaz\u0131c\u0131 deste\u011fi DLL y\u00fcklenemiyor.", 
    "WPIN_TRACE_HELP_7",
    "-M[en\u00e7ok_giri\u015f]   izleme giri\u015fi say\u0131s\u0131 \u00fcst s\u0131n\u0131r\u0131n\u0131 belirtir", 
    "WPIN_BEST_FIT",
    "En Uygun B\u00fcy\u00fckl\u00fck", 
    "WPIN_TRACE_HELP_6",
    "-F[dosya_ad\u0131]   \u00e7\u0131k\u0131\u015f dosyas\u0131 ad\u0131n\u0131 belirtir", 
    "WPIN_FONT", 
    "Yaz\u0131y\u00fcz\u00fc", 
    "WPIN_TRACE_HELP_5",
    "3 t\u00fcm izlemeleri belirtir"          
  };
  /**
   * Lookup table
   */
  private static Object[][] resources;
  static {
    // Integer division yields the number of pairs, so with an odd count the last unpaired string
    // is dropped rather than read past the end. This block must appear after the resourcesTemp
    // declaration, because static initializers run in source order and a still-null array would
    // fail here.
    int length = resourcesTemp.length / 2;
    resources = new Object[length][];
    // Each row i takes elements 2i and 2i+1. For example, row 1 reads index 2 as its key and index
    // 3 as its value, giving rows shaped {key, text} as getContents requires.
    for (int i = 0; i < length; i ++) {
      // A fresh two-element row is created on each pass, because new Object[length][] leaves every
      // row null.
      resources[i] = new Object[2];
      resources[i][0] = resourcesTemp[(i * 2) + 0];
      resources[i][1] = resourcesTemp[(i * 2) + 1];
    }
  }
}
