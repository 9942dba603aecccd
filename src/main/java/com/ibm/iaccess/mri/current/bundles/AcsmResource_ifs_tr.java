/*
 * Supplies the Turkish text for the integrated file system plugin's menus, dialogs, status bar and
 * message panel as a ListResourceBundle. Every entry pairs a key constant from AcsMriKeys_ifs with
 * its display string. getContents hands the whole table to the ResourceBundle machinery, which
 * then answers getString and getObject from it. Because the class name ends in _tr,
 * ResourceBundle.getBundle can pick it for a Turkish locale when it looks up the base name
 * AcsmResource_ifs in this package. Many values are format patterns whose %s and %d specifiers the
 * calling code fills in, so this class holds text only and does no formatting itself.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_tr;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * Stays a public class with the implicit public no-argument constructor because
 * ResourceBundle.getBundle finds and creates bundle classes by name through reflection. Renaming
 * the class, dropping the _tr suffix or moving it out of this package means it is no longer found
 * for the Turkish locale. When a key is absent here, the lookup goes on to the parent bundle that
 * getBundle links in. getString throws MissingResourceException only when no bundle in that chain
 * has the key.
 */
@Copyright_tr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_ifs_tr extends ListResourceBundle
{
  /**
   * Each row is a key/value pair, and the keys must be Strings. Neither element may be null, or
   * the first lookup fails, and if a key repeats, the later row wins. Under java.util.Formatter
   * the specifiers are filled left to right, so reordering them in a translation changes which
   * argument lands where unless explicit indexes such as %1$s are used. For example,
   * STATUS_BAR_FILE_LOADED_FILTER with the arguments 12, 40 and *.txt reads 12 / 40 nesne
   * gösteriliyor. Süzgeç: "*.txt". A %d, as in MESSAGE_PANEL_PASTE_SUCCESS, needs an integer
   * argument.
   */
  private final Object[][] m_contents = {
    //--- Plugin info ---
    {AcsMriKeys_ifs.PLUGIN_GUITEXT, "Tümleşik Dosya Sistemi"},
    {AcsMriKeys_ifs.PLUGIN_HOVERTEXT, "<html><p style='margin-top: 0;'><b>Tümleşik Dosya Sistemi</b>, IBM i olanağınızın tümleşik dosya sistemine göz atmaya ve tümleşik dosya sistemindeki nesnelerle birlikte çalışmaya yönelik şu şekilde arabirim sağlar:</p><ul><li>Yeni klasörler (dizinler, kitaplıklar ve klasörler) yarat</li><li>Nesneleri sil</li><li>Nesneleri yeniden adlandır</li><li>İstemci sisteminiz ile IBM i olanağınız arasında nesneleri kopyala</li><li>Tümleşik dosya sistemindeki nesneleri IBM i olanağına ya da başka bir IBM i olanağındaki tümleşik dosya sistemine kopyala</li><li>Nesneleri başka bir IBM i olanağına (ya da birkaçına) gönder</li><li>Nesnelerin özelliklerini görüntüle</li></ul><p><b>Not</b>:  Bir IBM i olanağından diğerine nesneleri kopyalama ya da gönderme işlemi, QFileSvr.400 dosya sistemini kullanır.</p><p>Bu görev, bir sistem konfigürasyonu gerektirir. Bir sistem konfigürasyonu eklemek ya da bunu değiştirmek için <b>Yönetim</b> görevleri içinden <b>Sistem Konfigürasyonu</b> seçeneğini belirleyin.</p><html>"},
    {AcsMriKeys_ifs.PLUGIN_NAME, "Tümleşik Dosya Sistemi Yönetimi"},
    // MainFrame
    {AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s - %s"},
    // Views menu bar items
    {AcsMriKeys_ifs.VIEW_ALL_FILES, "Tüm dizinleri ve dosyaları göster"},
    {AcsMriKeys_ifs.VIEW_LOAD_BOX, "Aşağı yükleme ve yukarı yükleme durumunu göster"},
    {AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "İletileri temizle"},
    // Context menu items
    {AcsMriKeys_ifs.MENU_ITEM_SEND, "Gönder..."},
    {AcsMriKeys_ifs.MENU_ITEM_DELETE, "Sil"},
    {AcsMriKeys_ifs.MENU_ITEM_RENAME, "Yeniden Adlandır..."},
    {AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "Aşağı Yükle"},
    {AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "Yukarı Yükle..."},
    {AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "Özellikler"},
    {AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "Yeni Klasör..."},
    {AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED, "Yolu /QFileSvr.400, /QNTC ya da /QOPT ile başlayan nesneler için işlemlere izin verilmez."},
    // Toolbar items
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "İptal"},
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "Yenile"},
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "Üst dizin"},
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "Temizle"},
    // Create directory dialog
    {AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "Yeni Klasör"},
    {AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "Ad:"},
    // DoubleCheck (delete & download)
    {AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "Aşağıda gösterilen nesneleri silin:"},
    {AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "Aşağıda gösterilen nesneleri aşağıya yükleyin:"},
    // ObjExists Dialog
    {AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "Nesne Zaten Var"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "Var Olanı Tut"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "Durdur"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "Atla"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "Başkasıyla Değiştir"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT, "Hedef nesne zaten var. Değiştirmek istiyor musunuz?"},
    // Filter Dialog
    {AcsMriKeys_ifs.FILTER_PANEL_FILTER, "Süzgeç"},
    // Paste Dialog
    {AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "Yapıştır"},
    {AcsMriKeys_ifs.PASTE_PANEL_PROMPT, "Aşağıda gösterilen kaynak nesneleri hedefe yapıştırmak istiyor musunuz?"},
    // Load Box Dialog
    {AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "Aşağı Yükleme ve Yukarı Yükleme Durumu"},
    {AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "Yukarı Yüklemeler"},
    {AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "Aşağı Yüklemeler"},
    {AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "Geçerli bir %s yok"},
    // Copy Dialog
    {AcsMriKeys_ifs.DIALOG_LABEL_SOURCE, "Kaynak:"},
    {AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION, "Hedef:"},
    {AcsMriKeys_ifs.DIALOG_TITLE_SOURCE, "Kaynak"},
    {AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION, "Hedef"},
    {AcsMriKeys_ifs.DIALOG_LABEL_OBJECT, "Nesneler"},
    {AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM, "Sistem:"},
    {AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY, "Dizin:"},
    // Rename dialog
    {AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "Yeniden Adlandır"},
    // Send dialog
    {AcsMriKeys_ifs.SEND_DIALOG_TITLE, "Gönderme"},
    {AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "Sistemler:"},
    {AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "Seçenekler"},
    {AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - Tüm nesneler kopyalanır ve değiştirilir"},
    {AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - Yalnızca yeni nesneler kopyalanır"},
    {AcsMriKeys_ifs.SEND_PANEL_SEND_OLD, "*OLD - Yalnızca var olan nesneler kopyalanır ve değiştirilir"},
    // Upload Dialog
    {AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "Yukarı Yükle"},
    {AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE, "Bir dosya seçin:"},
    {AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING, "Var olan dosyayı değiştir"},
    // Preferences panel
    {AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE, "IFS"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD, "Aşağı Yükleme Konumu"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "İlk Dizin"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW, "Görünüm"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD, "Aşağı yükleme klasörü"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP, "Masaüstü"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR, "Ana dizin"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC, "Bir konum belirleyin:"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL, "Ayrıntılı iletileri göster"},
    // Properties
    {AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "Özellikler"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "Genel"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "Büyüklük:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "Where:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "İye:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "ASP:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "Yaratıldığı tarih:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "Değiştirildiği tarih:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "Erişilme:"},
    // DirListButtonPanel
    {AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "Dizin"},
    // Generic status bar text
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "Nesneler listeleniyor: %s nesne"},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s nesne"},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "Nesneler listeleniyor: %s nesne listelendi. Süzgeç: \"%s\""},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s nesne listeleniyor. Süzgeç: \"%s\""},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER, "Nesneler listeleniyor: %s / %s nesne gösteriliyor. Süzgeç: \"%s\""},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "%s / %s nesne gösteriliyor. Süzgeç: \"%s\""},
    {AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "Belirtilen yol yok."},
    // File list pane column header text
    {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON, ""},
    {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME, "Ad"},
    {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE, "Boyut (KB)"},
    {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "Son Değiştirme Tarihi"},
    // Content of the Columns in the System Combobox
    {AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME, "Anasistem Adı"},
    // Message window (general error strings)
    {AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "İletiler"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR, "Hata oluştu. Daha fazla bilgi için önceki ayrıntılı iletilere bakın. İzlemek için temizleme işlemi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "Geçici nesneler kaldırılırken bir hata oluştu.  Daha fazla bilgi için önceki ayrıntılı iletilere bakın"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "%s - %s için ASP bilgileri alınamıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "İzin reddedildi: %s"},
    // Info for save file out stages
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "%s, %s hedefine kaydediliyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR, "%s, geçerli yayın düzeyi için %s hedefine kaydediliyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "%s, %s yayın düzeyi için %s hedefine kaydediliyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE, "Kayıt dosyaları aktarım için %s hedefinde birleştiriliyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR, "Yürürlükteki  yayın düzeyi kayıt dosyaları aktarım için %s hedefinde birleştiriliyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER, "%s yayın düzeyi kayıt dosyaları aktarım için %s hedefinde birleştiriliyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "%s - %s, %s - %s hedefine aktarılıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "Birleştirilen %s kayıt dosyası, %s hedefine geri yükleniyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "%s içinden %s geri yükleniyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "%s kitaplığı, %s içinden kaldırılıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "%s, %s hedefine kopyalanıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "%s dizini, %s içinden kaldırılıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "Nesne kopyalandı."},
    // Save to save file stages
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "Geçici nesneler yaratılıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "Seçilen nesneler kaydediliyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "%s içinden %s içine aktarılıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "Kayıtlı nesneler geri yükleniyor"},
    // Info for Copy
    {AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "Kopyalama için hazırlanıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "Kopyalama başarılı oldu"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY, "Bir nesne seçilmediğinden herhangi bir nesne kopyalanmadı"},
    // Info for Paste
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "Yapıştırma için hazırlanıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s zaten var"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "%s değiştirilmedi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, "%s değiştirilmedi. Kalan nesneler kopyalanmadı"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "%s değiştirildi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY, "Kopyalama arabelleğinde bir nesne yok"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "%d / %d nesne başarıyla yapıştırıldı"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "Nesneler yapıştırılamadı"},
    // Info for Send
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "Gönderme için hazırlanıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "Nesneler %s hedefine gönderiliyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "Nesneler başarıyla %s hedefine gönderildi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "%d / %d nesne başarıyla %s hedefine gönderildi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "Nesneler %s hedefine gönderilemedi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "%d / %d sisteme başarıyla gönderildi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "Nesneler gönderilemedi"},
    // Download panel
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "%s aşağı yükleniyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "Aşağı yükleme dizini yok"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "%s, %s içinde zaten var"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "%s okunamıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "%s başarıyla aşağı yüklendi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "%s aşağı yüklenemedi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "%s aşağı yüklemesi iptal edildi"},
    // DeletePanel
    {AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "%s siliniyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "%s başarıyla silindi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "%s silinmedi"},
    // Upload
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "%s yok"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "%s yukarı yükleniyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s geçerli bir dizin değil"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s zaten var. Yukarı yüklemeyi tamamlamak için nesneyi değiştirme seçeneğini belirleyin"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "%s yaratılamıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "%s yazılamıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "%s başarıyla yukarı yüklendi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "%s yukarı yüklenemedi"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "%s yukarı yüklemesi iptal edildi"},
    // Rename
    {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "%s yeniden adlandırılıyor"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "%s başarıyla %s olarak yeniden adlandırıldı"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "%s yeniden adlandırılamadı"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "%s yeniden adlandırması iptal edildi"},
    // CreateDir
    {AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "%s klasörü başarıyla yaratıldı"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "%s klasörü yaratılamadı"},
    // DownloadThread
    {AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "Aşağı yükleme hazırlanıyor"},
    {AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "Aşağı yükleme başlatılıyor"},
    // UploadThread
    {AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING, "Yukarı yükleme hazırlanıyor"},
    {AcsMriKeys_ifs.UPLOAD_STATUS_STARTING, "Yukarı yükleme başlatılıyor"},
    // LoadBox
    {AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s / %s"},
  };

  /**
   * ResourceBundle calls this once, the first time it needs a lookup, and copies the rows into its
   * own map. Later lookups never read the array again, so changing m_contents after the first
   * getString has no visible effect.
   */
  @Override
  public Object[][] getContents()
  {
    // The same array instance is returned on every call rather than a copy. This is acceptable
    // only because the framework copies it once; any other caller that writes into the returned
    // array changes the table for everyone who reads it afterward.
    return m_contents;
  }
}
