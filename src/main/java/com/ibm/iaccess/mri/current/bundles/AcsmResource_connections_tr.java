package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_tr;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
 * This class contains Turkish resources for the connection management.
 */
@Copyright_tr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_connections_tr extends ListResourceBundle
{
    /**
     * Key/value pairs handed to ListResourceBundle: column 0 is the lookup key taken from
     * AcsMriKeys_connections and column 1 is the Turkish text shown for it. ListResourceBundle
     * builds its lookup table from these rows, so every key must be a non-null String and every
     * value non-null, or loading the bundle fails. A key listed twice is not an error; the later
     * row silently replaces the earlier one. A key missing here is looked up in the parent bundle
     * for the fallback locale instead, so leaving a row out shows untranslated text rather than
     * throwing. Entries whose text holds "%1$s" are format patterns: the caller fills that slot
     * with an argument, for example a system name, so the placeholder must stay in the translated
     * text exactly as written. Entries that start with "<html>" are rendered as HTML by Swing
     * components, so their tags must stay balanced and the text must keep "<html>" at the very
     * start. Row order does not matter to lookup; the rows are grouped by key name only for
     * reading.
     */
    private final Object[][]       m_contents = new Object[][]
    {
        { AcsMriKeys_connections.KEY_ADD_SYSTEM, "Yeni Sistem Ekle" },                                                                              // Add System button
        { AcsMriKeys_connections.KEY_ADD_TOOLTIP, "Yeni bir sistem tanımı ekle" },                                                                  // Add System button tooltip
        { AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM, "Bu sistem bağlantılarını silmek istediğinizden emin misiniz?" },                            // Delete System(s) confirmation
        { AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION, "IBM i sertifika yetkilisi tarafından imzalanan ya da yaratılan sunucu sertifikalarını güvenilir kabul edebilmesi için, IBM i sertifika yetkilisinin bu iş istasyonuna yüklenmesi gerekir." },              // Download Certificate Authority description of CA text
        { AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP, "Seçilen sistemden yürürlükteki kullanıcının yerel güven depolama alanına bir sertifika yetkisi yükleyin." },                                                                               // Download Certificate Authority button
        { AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY, "Sertifika Yetkilisi" },                                                                // Certificate Authority
        { AcsMriKeys_connections.KEY_CONNECTION, "Bağlantı" },                                                                                  // Connection
        { AcsMriKeys_connections.KEY_COPY_SYSTEM, "Seçilen Sistemi Kopyala" },                                                                      // Copy System button
        { AcsMriKeys_connections.KEY_COPY_TOOLTIP, "Seçilen sistem konfigürasyonunu kopyala" },                                                                 // Copy System button tooltip        
        { AcsMriKeys_connections.KEY_DEFAULT_USER, "Varsayılan kullanıcı adı:" },                                                                 // Label for default user
        { AcsMriKeys_connections.KEY_DELETE, "Sil" },                                                                                     // Delete button
        { AcsMriKeys_connections.KEY_DELETE_SYSTEMS, "Seçilen Sistemleri Sil" },                                                                    // Delete System(s) button
        { AcsMriKeys_connections.KEY_DELETE_TOOLTIP, "Seçilen sistem konfigürasyonlarını sil" },                                                                   // Delete System(s) button tooltip        
        { AcsMriKeys_connections.KEY_DESCRIPTION, "Tanımlama" },                                                                                  // Description
        { AcsMriKeys_connections.KEY_DESCRIPTION_COLON, "Tanımlama:" },                                                                           // Description:
        { AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP, "Bu sisteme ilişkin bir tanımlama girin" },                                                    // Description field tooltip
        { AcsMriKeys_connections.KEY_DISCOVER, "Konsolu Bul..." },                                                                                  // Discover Console button
        { AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP, "Konsol konfigürasyonları için yerel ağda arama yap" },                                                                     // Discover Console button tooltip        
        { AcsMriKeys_connections.KEY_EDIT_SYSTEM, "Seçilen Sistemi Düzenle" },                                                                            // Edit System button
        { AcsMriKeys_connections.KEY_EDIT_TOOLTIP, "Seçilen sistem konfigürasyonunu düzenle" },                                                                     // Edit System button tooltip               
        { AcsMriKeys_connections.KEY_FORMAT, "Biçim:" },                                                                                          // Format:
        { AcsMriKeys_connections.KEY_GENERAL, "Genel" },                                                                                          // General
        { AcsMriKeys_connections.KEY_HMI_1_TOOLTIP, "Donanım yönetimi arabiriminin birincil adını ya da IP adresini girin" },                                // Primary Hardware Management Interface name or IP address field tooltip       
        { AcsMriKeys_connections.KEY_HMI_2_TOOLTIP, "Donanım yönetimi arabiriminin ikincil adını ya da IP adresini girin" },                                // Secondary Hardware Management Interface name or IP address field tooltip       
        { AcsMriKeys_connections.KEY_HMI_HELP, "<html><b>Donanım Yönetimi Arabirimi</b>, seçilen sisteme ilişkin donanım yönetimi arabirimini görüntülemek için, https iletişim kuralını kullanarak varsayılan web tarayıcısını başlatır.  Donanım yönetimi arabirimi örnekleri şunlardır:<ul><li>Advanced System Management Interface (ASMI)</li><li>Integrated Virtualization Manager (IVM)</li><li>Hardware Management Console (HMC)</li></ul>Bu görev, <b>Donanım Yönetimi Arabirimi</b> belirlenmiş olarak, bir sistem konfigürasyonunun tanımlanmış olmasını gerektirir.<p>Bir sistem konfigürasyonu eklemek ya da bunu değiştirmek için <b>Yönetim</b> görevleri içinden <b>Sistem Konfigürasyonu</b> seçeneğini belirleyin.  <b>Donanım Yönetimi Arabirimi</b>, <b>Konsol</b> sekmesinde belirlenir.</html>" },      // html        // HMI Help
        { AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, "Anasistem adı / IP adresi:" },                                                             // Host name or IP address
        { AcsMriKeys_connections.KEY_IP_ADDRESS, "IP Adresi" },                                                                           // IP Address
        { AcsMriKeys_connections.KEY_IP_ADDRESS_COLON, "IP adresi:" },                                                                            // IP Address colon
        { AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID, "%1$s, geçerli bir giriş değil. Lütfen IPv4 ya da IPv6 biçiminde bir değer belirleyin." },                  // IP Address invalid
        { AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE, "Yanlış IP Adresi Biçimi" },                                                         // Invalid IP Address format
        { AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT, "IPv4: X.X.X.X, burada X ondalık bir değerdir (0 - 255)" },                                     // IPv4 format description
        { AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT, "IPv6: X:X:X:X:X:X:X:X, burada X on altılı bir değerdir (0 - ffff)" },                                     // IPv6 format description
        { AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP, "IP adresi arama sıklığı:" },                                                                  // IP address lookup frequency
        { AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP, "Bu sistemi yönetmek için kullanılan HMC adını ya da IP adresini girin" },                                          // Name or IP address of the HMC that manages this system field tooltip
        { AcsMriKeys_connections.KEY_MANAGE_SYSTEMS, "Sistem Konfigürasyonları" },                                                                             // Manage System Configurations page name

        { AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP, "<html><b>Sistem Konfigürasyonları</b>, IBM i sistemlerinize ilişkin sistem konfigürasyonlarını yaratmak ve yönetmek için bir arabirim sağlar.  Kullanmayı ya da yönetmeyi planladığınız her IBM i sistemine ilişkin sistem konfigürasyonunu yaratmak için bu görevi kullanın.  <b>Sistem Konfigürasyonları</b> şunları destekler:<ul><li>yeni sistem konfigürasyonları yaratma</li><li>varolan sistem konfigürasyonlarına ilişkin tercihleri değiştirme (SSL ya da parola istemi)</li><li>varolan sistem konfigürasyonuna bir konsol konfigürasyonu ekleme ya da yeni sisteme ilişkin konsol bulma</li></ul>Aynı diğer görevleri kullanmadan önce sistem konfigürasyonları yaratmak için bu görevi kullanın.</html>" },                                                                                                                  // html           // System Configurations help text
        { AcsMriKeys_connections.KEY_NAME_REQUIRED, "Sistem adı ya da hizmet anasistem adı belirlenmelidir." },                                             // Name or service host name must be specified
        { AcsMriKeys_connections.KEY_NEW, "Yeni" },                                                                                             // New button
        { AcsMriKeys_connections.KEY_NEW_TOOLTIP, "Yen bir sistem konfigürasyonu yaratın." },                                                           // New button tooltip
        { AcsMriKeys_connections.KEY_NO_SYS_SELECTED, "Sistemi silmek için öncelikle listeden bir sistem seçmeniz gerekir." },                              // Please select a system to delete
        { AcsMriKeys_connections.KEY_ONE_MONTH, "Bir ay" },                                                                                      // One month
        { AcsMriKeys_connections.KEY_OPERATING_SYSTEM, "i5/OS Sürümü:" },                                                                         // i5/OS Version:
        { AcsMriKeys_connections.KEY_PASSWORD_PROMPT, "Parola İstemi" },                                                                          // Password Prompt
        { AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST, "Bekleyen saklanmamış konfigürasyon değişiklikleri var. Bu değişiklikleri saklamak istiyor musunuz?" },   // There are pending configuration changes
        { AcsMriKeys_connections.KEY_PERFORMANCE, "Performans" },                                                                                  // Performance
        { AcsMriKeys_connections.KEY_PROMPT_ALWAYS, "Her zaman kullanıcı adı ve parola bilgisi isteminde bulun" },                                                                   // Always prompt for the user ID and password option
        { AcsMriKeys_connections.KEY_PROMPT_NONE, "Kerberos doğrulaması kullan; bilgi isteminde bulunma" },                                                               // Password Prompt - don't prompt using Kerberos
        { AcsMriKeys_connections.KEY_PROMPT_ONCE, "Bir kez bilgi isteminde bulunmak için varsayılan kullanıcı adını kullan ve bir daha sorma" },                                                                         // Password Prompt - prompt once 
        { AcsMriKeys_connections.KEY_PROMPT_SESSION, "Her sistem için bir kez bilgi isteminde bulunmak üzere varsayılan kullanıcı adını kullan" },                                                                           // Password Prompt - prompt once for each system
        { AcsMriKeys_connections.KEY_PROMPT_SHARED, "Paylaşılan kimlik bilgilerini kullan" },                                                                                            // Password Prompt - use shared credentials
        { AcsMriKeys_connections.KEY_SAVE, "Sakla" },                                                                                            // Save button
        { AcsMriKeys_connections.KEY_SAVE_SLASH_COPY, "Sakla/Kopyala" },                                                                                  // Save/Copy button (text)
        { AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP, "İletişim penceresini kapatmadan yeni sistemi kaydeder ve sonraki sistem girişi için tüm alanları korur" },                                                                                                   // Save/Copy button tooltip
        { AcsMriKeys_connections.KEY_SAVE_SLASH_NEW, "Sakla/Yeni" },                                                                                            // Save/New button (text)
        { AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP, "İletişim penceresini kapatmadan yeni sistemi kaydeder, ardından sonraki sistem girişi için tüm alanları temizler" },                                                                                                   // Save/New button tooltip
        { AcsMriKeys_connections.KEY_SAVE_TOOLTIP, "Bu sisteme ilişkin değişiklikleri sakla" },                                                                                               // Save button tooltip
        { AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER, "Güvenli Yuva Arabirimi Katmanı (SSL)" },                                                       // SSL
        { AcsMriKeys_connections.KEY_SECURITY, "Güvenlik" },                                                                                         // Security
        { AcsMriKeys_connections.KEY_SERIAL_NUMBER, "Seri Numarası:" },                                                                                // Serial Number
        { AcsMriKeys_connections.KEY_SERVICE_NAME_COLON, "Hizmet anasistem adı:" },                                                                           // Service Name:
        { AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP, "Bu sisteme ilişkin hizmet arabiriminin adını ya da IP adresini girin" },                                 // Service name or IP address field tooltip
        { AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER, "Hizmet Anasistem Adı" },                                                                        // Service Tools Server
        { AcsMriKeys_connections.KEY_SIGNON_TIMEOUT, "Oturum açma zamanaşımı" },                                                                        // Signon timeout
        { AcsMriKeys_connections.KEY_SYSTEM_CONSOLE, "IBM i System 5250 Konsolu" },                                                               // IBM i System 5250 Console
        { AcsMriKeys_connections.KEY_SYSTEM_EXISTS, "Sistem Zaten Var" },                                                                                    // System Already Exists
        { AcsMriKeys_connections.KEY_SYSTEM_NAME, "Sistem Adı" },                                                                                  // System Name
        { AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON, "Sistem adı:" },                                                                                   // System Name:
        { AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME, "Sistem adı (Genel sekmesi), IBM i System 5250 Konsolunun adıyla (Konsol sekmesi) aynı değere sahip olamaz" },  // The system name cannot be the same as the IBM i System 5250 Console name.
        { AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP, "Bu sistemin anasistem adını, IP adresini ya da benzersiz adını girin" },                                 // System name field tooltip
        { AcsMriKeys_connections.KEY_SYSTEM_IP, "IP Adresi" },                                                                            // System IP Address
        { AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM, "%1$s sistemi önceden var. Yeni bir sistem eklemek için farklı bir ad girin." },           // 1) System Name, that has been specified by the user
        { AcsMriKeys_connections.KEY_TYPE_MODEL, "Tip - Model:" },                                                                                // Type-model:
        { AcsMriKeys_connections.KEY_USE_SSL_CONNECTION, "Bağlantı için SSL güvenliği uygula" },                                                        // use a SSL connection to the system
        { AcsMriKeys_connections.KEY_VERIFY_CONNECT, "Bağlantıyı Doğrula" },                                                                   // Verify Connection button label, verifies that a connection can be established to the specified system name
        { AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP, "Sistem adıyla bağlantı kurulabileceğini doğrulayın." },     // button tooltip for Verify Connection
        { AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT, "Aşağıdaki düğme, sistem adıyla bağlantı kurulabileceğini doğrulayacaktır. SSL kullanılıyorsa, sizden sertifikalara güvenmeniz istenecektir." },    // text displayed before the Verify Connection stuff
        { AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION, "SSL bağlantısını doğrula" },                                                          // Verify SSL Connection button label, verifies that a SSL connection can be established to the specified system name
        { AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT, "Sistem adıyla SSL bağlantısının kurulabileceğini doğrulayın." }        // button tooltip for Verify SSL Connection
    };

    /**
     * Called by ListResourceBundle the first time a key is looked up in this bundle, not at
     * construction. The returned array is read to fill the bundle's own lookup table, so the rows
     * are read once per bundle instance after loading.
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the same array instance on every call instead of building a new one. That
        // works only while nothing writes into the returned rows after the bundle has loaded them.
        return m_contents;
    }
}
