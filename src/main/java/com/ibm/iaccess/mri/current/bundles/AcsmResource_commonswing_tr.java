/*
 * Supplies Turkish display text for a shared set of UI keys as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle selects this bundle for a Turkish locale because of the _tr suffix on
 * the class name. The constructor builds one key-to-value table, and getContents hands that same
 * table back. The ResourceBundle machinery calls getContents on its first lookup and copies the
 * pairs into its own map. Keys come from AcsMriKeys_commonswing constants, and values are literal
 * strings: plain labels, Formatter-style templates with positional arguments, and HTML fragments.
 * A key missing here falls through to any parent bundle, and MissingResourceException is thrown if
 * no bundle in the chain has it.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_tr;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * The annotation holds only a fixed notice string; nothing in this class reads it, and it plays no
 * part in key lookup. Extending ListResourceBundle leaves getContents as the only method to
 * supply, and the base class derives handleGetObject, getKeys and keySet from it. If the class is
 * renamed or moved, the package and the _tr suffix must still match what getBundle builds, which
 * is the base name with an underscore and the locale's language code appended. Otherwise this
 * table is never found for Turkish and only the parent bundles answer lookups.
 */
@Copyright_tr("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n")
public class AcsmResource_commonswing_tr extends ListResourceBundle
{
    /**
     * Table of rows with exactly two elements each: index 0 is the key and index 1 is the
     * localized value. When ListResourceBundle loads the table, it casts each key to String and
     * throws NullPointerException on a null key or value. So every key constant must be a non-null
     * String at run time, and every value must be non-null. If two rows share a key, the later row
     * replaces the earlier one in the loaded map, so the position in the table decides which text
     * wins. The field is final, so the reference cannot change once the constructor assigns it.
     */
    private final Object[][] m_contents;

    /**
     * Public no-argument constructor; ResourceBundle.getBundle creates bundles of this kind
     * reflectively through such a constructor. Removing it or narrowing its access would stop this
     * class from serving the Turkish locale. Each instance builds a fresh table, but getBundle
     * caches the bundles it loads, so in normal use the table is built once and not on every
     * lookup. Building the rows here, and not inside getContents, means repeated getContents calls
     * return one and the same array.
     */
    public AcsmResource_commonswing_tr() {
        // Values are stored exactly as written. Ampersands, leading spaces, tab characters,
        // trailing padding and newline escapes are all part of the text, and this class interprets
        // none of them. Templates use java.util.Formatter positional specifiers. For example,
        // String.format applied to the KEY_INPUT_TOO_LONG value with "Ad", "10" and "12" gives
        // three lines: "Ad", then one stating the 10-character limit, then one stating the current
        // length of 12. Values that begin with <html> are shown as HTML markup, not plain text,
        // when set as the text of Swing labels or buttons. Concatenated pieces form one string per
        // value.
        m_contents = new Object[][] {
            { AcsMriKeys_commonswing.BUTTON_APPLY, "&Uygula" }, 
            { AcsMriKeys_commonswing.BUTTON_BROWSE, "&Göz at" }, 
            { AcsMriKeys_commonswing.BUTTON_CANCEL, "İ&ptal" }, 
            { AcsMriKeys_commonswing.BUTTON_HELP, "&Yardım" }, 
            { AcsMriKeys_commonswing.BUTTON_OK, "&Tamam" }, 
            { AcsMriKeys_commonswing.BUTTON_RESET, "&İlk durum" }, 
            { AcsMriKeys_commonswing.BUTTON_SAVE, "&Sakla" }, 

            

            { AcsMriKeys_commonswing.KEY_ABOUT_TARGET, "%1$s Hakkında" }, 
            { AcsMriKeys_commonswing.KEY_ACTIONS, "İşlemler" }, 
            { AcsMriKeys_commonswing.KEY_BUILD_ID, "Oluşturma tanıtıcısı: %1$s" }, 
            { AcsMriKeys_commonswing.KEY_BUILD_VERSION, "Oluşturma sürümü: %1$s" }, 
            { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT, "Konfigürasyon Kökü" }, 
            { AcsMriKeys_commonswing.KEY_CONNECTIONS, "Bağlantılar" }, 
            { AcsMriKeys_commonswing.KEY_CONSOLE, "Konsol" }, 
            { AcsMriKeys_commonswing.KEY_DATABASE, "Veri tabanı" }, 
            { AcsMriKeys_commonswing.KEY_CONSOLE_5250, "5250 Konsolu" }, 
            { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP, 
                "<html><b>5250 Konsolu</b>, seçilen sistemin konsolunda bir 5250 görüntü oturumunu başlatır.  " +
                "Bu görev, <b>LAN</b> konsolu ya da <b>HMC</b> konsolu için bir sistem konfigürasyonu gerektirir." +

                "<p> " +

                "<b>LAN Konsolu</b>, tek bir sistemi yönetmek içindir ve şu özellikleri içerir: " +

                "<ul>" +
                "<li>Konsol sözcüğünü içeren isteğe bağlı bir filigran.</li>" +
                "<li>sistem tipini, modeli, seri numarasını, bölümü, yürürlükteki IPL Kipini ve Sistem Başvuru Kodları'nı (SRC) görüntüleyen isteğe bağlı bir konsol çubuğu.</li>" +
                "</ul>Bir <b>LAN</b> konsoluna ilişkin sistem konfigürasyonu eklemek ya da bunu değiştirmek için <b>Yönetim</b> görevleri içinden <b>Sistem Konfigürasyonları</b> seçeneğini belirleyin.  <b>Konsol</b> sekmesinde, <b>LAN Konsolu</b> seçeneğini belirleyin ve <b>Hizmet anasistem adı</b> alanına bir ad girin." +

                "<p>" +
                "Hardware Management Console (<b>HMC</b>), birden çok sistemi ya da bölümü yönetmek içindir." +

                "<p>" +
                "HMC konsoluna ilişkin bir sistem konfigürasyonu eklemek ya da bunu değiştirmek için <b>Yönetim</b> görevleri içinden <b>Sistem Konfigürasyonları</b> seçeneğini belirleyin.  <b>Konsol</b> sekmesinde, <b>HMC 5250 Konsolu</b> seçeneğini belirleyin ve <b>Anasistem adı / IP adresi</b> alanına bir değer girin." +

            "</html>"
            },
            { AcsMriKeys_commonswing.KEY_CONSOLE_HELP, 
                "<html><b>Konsol</b> görevleri, IBM i sistemlerinize ilişkin konsollara erişim sağlar.  Her göreve ilişkin ek bilgilere, imleç görevin üzerine getirilerek ya da görevler arasında gezinmek için ok tuşları kullanılarak erişilebilir." +
                "<p>Bu gruptaki görevler, konsol konfigürasyonuna sahip bir sistem konfigürasyonu gerektirir.  Bir sistem konfigürasyonu eklemek ya da bunu değiştirmek için <b>Yönetim</b> görevleri içinden <b>Sistem Konfigürasyonu</b> seçeneğini belirleyin." +
            "</html>"
            },
            { AcsMriKeys_commonswing.KEY_CONSOLE_VCP, "Sanal Denetim Panosu" }, 
            { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP, 
                "<html><b>Sanal Denetim Panosu (VCP)</b>, sisteminize ilişkin, normalde yalnızca denetim panosunda sağlanan bilgileri görüntülemenize olanak tanır.  VCP kullanılarak görüntülenebilen bilgiler şunlardır:" +
                "<ul>" +
                "<li>Makine tipi, model, seri numarası ve bölüm numarası</li>" +
                "<li>İlk Program Yükleme (IPL) kipi: Olağan, El ile</li>" +
                "<li>IPL tipi: A, B, C, D</li>" +
                "<li>Yürürlükteki IPL için Sistem Başvuru Kodları (SRC)</li>" +
                "<li>Sisteme VCP bağlantısının durumu</li>" +
                "</ul>VCP, IPL kipini değiştirme, sistemi yeniden başlatma ve Adanmış Hizmet Araçları'nı etkinleştirme gibi belirli hizmet işlevlerini de gerçekleştirmenize olanak tanır." +

                "<p>Bu görev, <b>LAN Konsolu</b> için <b>Hizmet anasistem adı</b> belirlenmiş olarak, bir sistem konfigürasyonu tanımlanmış olmasını gerektirir.  Bir sistem konfigürasyonu eklemek ya da bunu değiştirmek için <b>Yönetim</b> görevleri içinden <b>Sistem Konfigürasyonu</b> seçeneğini belirleyin.  <b>LAN Konsolu</b> için <b>Hizmet anasistem adı</b>, <b>Konsol</b> sekmesinde belirlenmiş olabilir.</html>"

            },
            { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY, "Döküm Dizini" },
            { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE, "Erişilirlik kipini geçerli kıl" }, 
            { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS, "Tanımlama panosunu geçerli kıl" }, 
            { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS, "Araç ipucu iletilerini geçerli kıl" }, 
            { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES, "Tüm İşlemleri Sonlandır" }, 
            { AcsMriKeys_commonswing.KEY_GENERAL, "Genel" }, 
            { AcsMriKeys_commonswing.KEY_GENERAL_HELP, 
                "<html><b>Genel</b> görevler, en yaygın kullanılan görevlerdir.  Her göreve ilişkin ek bilgilere, imleç görevin üzerine getirilerek ya da görevler arasında gezinmek için ok tuşları kullanılarak erişilebilir." +
                "<p>Bu gruptaki görevler, bir sistem konfigürasyonu gerektirir. Bir sistem konfigürasyonu eklemek ya da bunu değiştirmek için <b>Yönetim</b> görevleri içinden <b>Sistem Konfigürasyonu</b> seçeneğini belirleyin." +
                "</html>"
            },

            { AcsMriKeys_commonswing.KEY_DATABASE_HELP,
                "<html><b>Veri tabanı</b> görevleri, DB2 for i veri tabanlarınıza erişmenize ve bu veri tabanlarını çözümlemenize olanak sağlar</html>"
            },
            { AcsMriKeys_commonswing.KEY_HMI, "Donanım Yönetimi Arabirimi" }, 
            { AcsMriKeys_commonswing.KEY_HMI_1, "Donanım Yönetimi Arabirimi 1" }, 
            { AcsMriKeys_commonswing.KEY_HMI_2, "Donanım Yönetimi Arabirimi 2" }, 
            { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP, "Donanım yönetimi arabirimine ilişkin anasistem adını ya da IP adresini belirleyin. https kullanılarak bir Web tarayıcısı açılır. Gerekirse, belirli bir kapı eklenebilir." }, 
            { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME, "Lisans yenileme aralığı (dakika):" }, 
            { AcsMriKeys_commonswing.KEY_HOST_NAME, "Anasistem adı:" }, 
            { AcsMriKeys_commonswing.KEY_INFORMATION, "Bilgi" }, 
            { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG, "%1$s\nGiriş değeri %2$s karakterden uzun olamaz.\nYürürlükteki uzunluk %3$s karakterdir." }, 
            { AcsMriKeys_commonswing.KEY_LAUNCHING, "%1$s başlatılıyor" }, 
            { AcsMriKeys_commonswing.KEY_L1C, "Navigator for i" }, 
            { AcsMriKeys_commonswing.KEY_L1C_HELP, 
                "<html><b>Navigator for i</b>, seçilen sisteme ilişkin <b>Navigator for i</b> oturum açma sayfasını görüntülemek için varsayılan web tarayıcısını başlatır.  <b>Navigator for i</b>, IBM i işletim sistemiyle birleştirilen, zengin özellikli bir sistem yönetim konsoludur. <b>Navigator for i</b>, web tarayıcısını kullanarak kaynaklara ve işlere erişmek ve bunları yönetmek için web tabanlı bir grafik arabirimdir." +
                "<p><b>Navigator for i</b> arabirimindeki sistem yönetimi görevleri şunları içerir: Sistem Görevleri, Temel İşlemler, İş Yönetimi, Konfigürasyon ve Hizmet, Ağ, Tümleşik Sunucu Yönetimi, Güvenlik, Kullanıcılar ve Gruplar, Veri Tabanları, Günlük Yönetimi, Performans, Dosya Sistemleri, İnternet Konfigürasyonları, vb." +
                "<p>Bu görev, bir sistem konfigürasyonu gerektirir.  Bir sistem konfigürasyonu eklemek ya da bunu değiştirmek için <b>Yönetim</b> görevleri içinden <b>Sistem Konfigürasyonu</b> seçeneğini belirleyin." +
            "</html>"
            },
            { AcsMriKeys_commonswing.KEY_LAN_CONSOLE, "LAN Konsolu / Sanal Denetim Panosu" }, 
            { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS, "Yerel Ayarlar" }, 
            { AcsMriKeys_commonswing.KEY_LOCALE, "Yerel Bilgiler:" }, 
            { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL, "Günlük düzeyi:" }, 
            { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY, "Günlük Dizini" }, 
            { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE, "HMC 5250 Konsolu" }, 
            { AcsMriKeys_commonswing.KEY_MANAGEMENT, "Yönetim" }, 
            { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP, 
                "<html><b>Yönetim</b> görevleri, IBM i sistemlerinize ilişkin konfigürasyonları tanımlar ve birleştirir.  Her göreve ilişkin ek bilgilere, imleç görevin üzerine getirilerek ya da görevler arasında gezinmek için ok tuşları kullanılarak erişilebilir." +
            "</html>"
            },
            { AcsMriKeys_commonswing.KEY_MB_SIZE, "%1$s MB" }, 
            { AcsMriKeys_commonswing.KEY_NOTES, "Notlar" }, 
            { AcsMriKeys_commonswing.KEY_PATH_COLON, "Yol:" }, 
            { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED, "%1$s sistemine ilişkin %2$s, yürürlükteki sistem konfigürasyonu bu görev için uygulanabilir olmadığından başlatılamıyor." }, 
            { AcsMriKeys_commonswing.KEY_PRODUCT_NAME, "IBM i Access Client Solutions" }, 

            { AcsMriKeys_commonswing.KEY_PROVIDED_BY, "Sağlayan" }, 
            { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, "%1$s öğesini kullanmak için bir sistem konfigürasyonu seçmeniz ya da yaratmanız gerekir." }, 
            { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY, "Hizmet Dizini" },
            { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME, "Hizmet araçları adı:" }, 
            { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE, "Destek Ana Sayfası" }, 
            { AcsMriKeys_commonswing.KEY_SYSTEM, "Sistem:" }, 
            { AcsMriKeys_commonswing.KEY_TOOLS, "Araçlar" }, 
            { AcsMriKeys_commonswing.KEY_USE_SSL, "SSL kullan" }, 
            { AcsMriKeys_commonswing.KEY_UTILITIES, "Hizmet Programları" }, 
            { AcsMriKeys_commonswing.KEY_UTILITIES_HELP, "Hizmet Programları Yardımı" }, 
            { AcsMriKeys_commonswing.KEY_VALUE, "Değer" }, 
            { AcsMriKeys_commonswing.KEY_VERSION, "Sürüm: %1$s" }, 
            { AcsMriKeys_commonswing.KEY_VRM_FULL, "Sürüm %1$s Yayın Düzeyi %2$s Değişiklik %3$s" }, 
            { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION, 
                "<html><h3><b>IBM i Access Client Solutions Uygulamasına Hoş Geldiniz</b></h3>IBM i Access Client Solutions, IBM i sisteminizi kullanmak ve yönetmek için en yaygın kullanılan görevleri birleştiren, platformdan bağımsız bir arabirim sağlar.  Her göreve ilişkin ek bilgilere, imleç görevin üzerine getirilerek ya da gruplar ve görevler arasında gezinmek için sekme ve ok tuşları kullanılarak erişilebilir.  Bir görev seçmek için, görevi tıklatın ya da göreve gitmek için sekme ve ok tuşlarını kullanın ve ardından Enter tuşuna basın."+
                "<p>Başlamak için, kullanmak ya da yönetmek istediğiniz her IBM i sistemi için bir sistem konfigürasyonu ekleyin.  Bir sistem konfigürasyonu eklemek için <b>Yönetim</b> görevleri içinden <b>Sistem Konfigürasyonları</b> seçeneğini belirleyin.</p>" +
                "</html>"
            },
            { AcsMriKeys_commonswing.MENU_ADVANCED, "Gelişmiş" }, 
            { AcsMriKeys_commonswing.MENU_EDIT, "&Düzenle" }, 
            { AcsMriKeys_commonswing.MENU_ACTIONS, "İş&lemler" }, 
            { AcsMriKeys_commonswing.MENU_FILE, "&Dosya" }, 
            { AcsMriKeys_commonswing.MENU_HELP, "&Yardım" }, 
            { AcsMriKeys_commonswing.MENU_VIEW, "G&örünüm" }, 
            { AcsMriKeys_commonswing.MENU_TOOLS, "&Araçlar" }, 
            { AcsMriKeys_commonswing.MENUITEM_ABOUT, "Hakkında" }, 
            { AcsMriKeys_commonswing.MENUITEM_COPY, "Kopyala" }, 
            { AcsMriKeys_commonswing.MENUITEM_CUT, "Kes" }, 
            { AcsMriKeys_commonswing.MENUITEM_EXIT, "Çık" }, 
            { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS, "Sistemleri dışa aktar..." }, 
            { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS, "Yardımın İçindekiler" }, 
            { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS, "Sistemleri içe aktar..." }, 
            { AcsMriKeys_commonswing.MENUITEM_NEW, "Yeni" }, 
            { AcsMriKeys_commonswing.MENUITEM_OPEN, "Aç..." }, 
            { AcsMriKeys_commonswing.MENUITEM_PASTE, "Yapıştır" }, 
            { AcsMriKeys_commonswing.MENUITEM_PREFERENCES, "Tercihler..." }, 
            { AcsMriKeys_commonswing.MENUITEM_REFRESH, "Yenile" }, 
            { AcsMriKeys_commonswing.MENUITEM_SAVE, "Sakla" }, 
            { AcsMriKeys_commonswing.MENUITEM_SAVEAS, "Yeni Adla Sakla..." }, 
            { AcsMriKeys_commonswing.MENUITEM_SELECTALL, "Tümünü seç" }, 
            { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL, "Seçimleri kaldır" }, 
            { AcsMriKeys_commonswing.MENUITEM_STATUSBAR, "Durum çubuğu" }, 
            { AcsMriKeys_commonswing.MENUITEM_UNDO, "Geri Al" }, 
            { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP, "&Hizmet Günlükleri Oluştur" }, 
            { AcsMriKeys_commonswing.PLEASE_WAIT, "Lütfen bekleyin..." }, 
            { AcsMriKeys_commonswing.CHECKING_AUTH, "Yetkiler denetleniyor" }, 
            { AcsMriKeys_commonswing.SELECT_A_FILE, "Lütfen bir dosya belirleyin" }, 
            { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL, "Bunu yapmak istediğinizden emin misiniz?" }, 
            { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR, "&Hedef Dizini Aç" }, 
            { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK, "İletişim penceresini kapatır ve yaptığınız tüm değişiklikleri saklar" }, 
            { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY, "İletişim penceresini kapatmadan, yaptığınız tüm değişiklikleri saklar" }, 
            { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL, "Yaptığınız değişiklikleri saklamadan iletişim penceresini kapatır" }, 
            { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP, "İletişim penceresine ilişkin yardım bilgilerini görüntüler" }, 
            { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK, "< &Geri" }, 
            { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT, "İ&leri >" }, 
            { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH, "&Son" }, 

            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN, "&Aç" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE, "&Sakla" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL, "İptal" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "Seçilen dosyayı açar" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "Seçilen dosyayı saklar" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "Tüm değişiklikleri saklamadan iletişim penceresini iptal eder" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "Burada ara:" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "Dosya tipleri:" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "Dosya adı:" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME, "Klasör adı:" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "Bir Düzey Yukarı" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER, "Yeni Klasör Yarat" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST, "Liste" }, 
            { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS, "Ayrıntılar" }, 

            { AcsMriKeys_commonswing.BUTTON_DELETE, "Sil" }, 
            { AcsMriKeys_commonswing.BUTTON_OPEN, "Aç" }, 
            { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL, "SSL ile varsayılan iletişim" }, 
            { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE, "İstemci SSL'si FIPS uyumlu olmalıdır" }, 
            
            { AcsMriKeys_commonswing.KEY_SYNTAX, " Sözdizimi: %1$s" },
            { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, " Sözdizimi: %1$s [Seçenekler]" },
            { AcsMriKeys_commonswing.KEY_VALID_OPTIONS, " Geçerli seçenekler şunlardır:" },
            { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS, "\t  /%1$s" },

            { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING, "Oturum açma bilgileri için netrc dosyasını okuyun" }, 
            { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, "Devam etmek istiyor musunuz?" }, 
            { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES, "Güncellemeleri Ara" }, 
            { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE, "Bir güncelleme kullanılabilir." }, 
            { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE, "Kullanılabilir bir güncelleme yok." }, 
            { AcsMriKeys_commonswing.CURRENT_VERSION, "Yürürlükteki Sürüm    " }, 
            { AcsMriKeys_commonswing.AVAILABLE_VERSION, "Kullanılabilir Sürüm  " }, 
            { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "Güncelleme kullanılabilir olduğunda bildirim gönder" }, 
        };
    }

    /**
     * Overrides the one abstract method of ListResourceBundle. The base class calls it lazily, on
     * the first getObject, getKeys or keySet call, and builds its lookup map from the returned
     * rows inside a synchronized load. Edits made to the array after that load are therefore never
     * seen by lookups. getKeys then enumerates the keys of this table together with those of any
     * parent bundle, so a key listed here hides the same key in a parent.
     */
    @Override
    public Object[][] getContents() {
        // Returns the field itself rather than a copy, so the same array object comes back on
        // every call. A caller that writes into it before the first lookup would change what the
        // bundle loads.
        return m_contents;
    }
}
