/*
 * Supplies a fixed table of Turkish display strings for a set of system-property dialogs through
 * the standard ListResourceBundle mechanism, keyed by constants from CwbMriKeys_cwbumas4.
 * ResourceBundle.getBundle selects this class when the requested locale matches the _tr suffix on
 * the bundle's base name. On the first key lookup the base class calls getContents and copies
 * every pair into an internal map, which then answers later getString calls. The class holds no
 * other state, needs no setup call and is only read. A key missing from the table is looked up in
 * the parent bundle chain, and a key found nowhere raises MissingResourceException.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_tr;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbumas4;

import java.util.ListResourceBundle;

/**
 * Each row of m_contents is a two-element pair: the first element must be a String key and the
 * second is the display text. When building its map, ListResourceBundle casts each key to String
 * and throws NullPointerException for a null key or value. If two rows share a key, the later
 * row's value replaces the earlier one. IDS_GEN_VRM_VALUE holds positional placeholders %1$s, %2$s
 * and %3$s, so formatting it with String.format takes three arguments; for example "7", "3", "0"
 * fill them in that order. IDS_SSL_DOWNLOAD_TITLE takes one argument for %1$s.
 */
@Copyright_tr( "Licensed Materials - Property of Acme Vendor\n" +
    "5733-XJ1\n" +
    "(C) Copyright Acme Vendor 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n" )
public class CwbmResource_cwbumas4_tr extends ListResourceBundle
{
  // The set of all resources.
  private final Object[][] m_contents =
  {
    { CwbMriKeys_cwbumas4.IDC_GEN_TITLE, "Genel" }
  , { CwbMriKeys_cwbumas4.IDC_GEN_OPSYS, "\u0130\u015fletim Sistemi (i5/OS)" }
  , { CwbMriKeys_cwbumas4.IDC_IPL_TITLE, "Yeniden Ba\u015flat" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_STANDARD, "Standart" }
  , { CwbMriKeys_cwbumas4.IDC_IPL_SYSTEMVALUES, "Sistem De\u011ferleri" }
  , { CwbMriKeys_cwbumas4.IDS_IPL_SYSTEMVALUES_TEXT1, "Yenileme se\u00e7eneklerini denetleyen sistem de\u011ferlerini de\u011fi\u015ftirmek i\u00e7in Konfig\u00fcrasyon ve Hizmet alt\u0131ndaki Sistem De\u011ferleri'ne gidin ya da Sistem De\u011ferleri d\u00fc\u011fmesini t\u0131klat\u0131n. " }
  , { CwbMriKeys_cwbumas4.IDS_IPL_ADVANCED_TEXT, "Yeniden ba\u015flatma se\u00e7eneklerini yaln\u0131zca sonraki yeniden ba\u015flatma i\u00e7in de\u011fi\u015ftirmek istiyorsan\u0131z, Geli\u015fmi\u015f d\u00fc\u011fmesini t\u0131klat\u0131n." }
  , { CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED, "Geli\u015fmi\u015f" }
  , { CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED_TITLE, "Geli\u015fmi\u015f Yeniden Ba\u015flatma \u00d6zellikleri" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_ALWAYS, "Her Zaman" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_1HOUR, "1 saat" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_1DAY, "1 g\u00fcn" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_1WEEK, "1 hafta" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_NEVER, "Hi\u00e7bir zaman - IP adresi belirleyin" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_AFTER_STARTUP, "Ba\u015flatmadan sonra" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_SERVER, "Sistem" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_LOCAL, "Yerel" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_CONNECTION_TITLE, "Ba\u011flant\u0131" }
  , { CwbMriKeys_cwbumas4.IDS_LIC_INUSE, "Ki\u015fisel bilgisayar\u0131n\u0131zdaki uygulamalar taraf\u0131ndan kullan\u0131l\u0131yor" }
  , { CwbMriKeys_cwbumas4.IDS_LIC_AVAILABLE, "Kullan\u0131lm\u0131yor, serbest b\u0131rak\u0131labilir" }
  , { CwbMriKeys_cwbumas4.IDS_LIC_NOTINUSE, "Kullan\u0131lm\u0131yor" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_BAD_WINDOWS_USERID, "Windows kullan\u0131c\u0131 kimli\u011finiz 10 karakterden uzun oldu\u011fundan i5/OS kullan\u0131c\u0131 kimli\u011fi olarak kullan\u0131lamaz. Bu se\u00e7ene\u011fi kullanabilmek i\u00e7in, i5/OS adland\u0131rma kurallar\u0131na uyan yeni bir Windows kullan\u0131c\u0131 ad\u0131 belirleyin." }
  , { CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS, "IP adresi belirleyin." }
  , { CwbMriKeys_cwbumas4.IDS_GEN_VRM_VALUE, "S\u00fcr\u00fcm %1$s Yay\u0131n %2$s De\u011fi\u015fiklik %3$s" }
  , { CwbMriKeys_cwbumas4.IDS_IPL_NOT_AUTHORIZED, "Bu sisteme ili\u015fkin yeniden ba\u015flatma \u00f6zniteliklerini de\u011fi\u015ftirme yetkiniz yok.\\n\\nBu de\u011ferleri de\u011fi\u015ftirebilmek i\u00e7in *SECADM ve *ALLOBJ yetkinizin olmas\u0131 gerekir." }
  , { CwbMriKeys_cwbumas4.IDS_IPL_ATTRIBUTES, "Yeniden Ba\u015flatma \u00d6znitelikleri" }
  , { CwbMriKeys_cwbumas4.IDS_DATE_TIME_REQ, "Zamanlanm\u0131\u015f yeniden ba\u015flatma se\u00e7ene\u011fi belirlendi\u011finde, hem tarih, hem de saat de\u011feri belirlenmelidir." }
  , { CwbMriKeys_cwbumas4.IDS_DATE_INVALID, "Belirlenen tarih ge\u00e7erli bir tarih de\u011fil." }
  , { CwbMriKeys_cwbumas4.IDS_DATE_ERROR1, "Belirlenen tarih de\u011feri, en \u00e7ok 11 ayl\u0131k bir d\u00f6nem i\u00e7inde yer almal\u0131d\u0131r." }
  , { CwbMriKeys_cwbumas4.IDS_DATE_ERROR2, "Y\u00fcr\u00fcrl\u00fckteki tarihten \u00f6nceki bir tarih de\u011feri belirlenemez." }
  , { CwbMriKeys_cwbumas4.IDS_TIME_INVALID, "Belirlenen saat ge\u00e7erli bir saat de\u011fil.\\n\\n00:01 ile 23:59 aras\u0131nda bir de\u011fer belirleyin." }
  , { CwbMriKeys_cwbumas4.IDS_TIME_ERROR1, "Y\u00fcr\u00fcrl\u00fckteki tarih belirlendi\u011finde, IPL i\u015flemi en az 5 dakika sonras\u0131 i\u00e7in zamanlanmal\u0131d\u0131r." }
  , { CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING1, "Yeniden ba\u015flatma tipini de\u011fi\u015ftirme iste\u011finde bulundunuz. i5/OS bu de\u011feri yaln\u0131zca, anahtar Normal (Ola\u011fan) konumunda oldu\u011funda kullan\u0131r; Auto (Otomatik), Secure (G\u00fcvenli) ya da Manual (El ile) konumlar\u0131nda bu de\u011fer kullan\u0131lmaz.\\n\\n" }
  , { CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2, "\"\"G\u00fc\u00e7 ar\u0131zas\u0131ndan sonra otomatik yeniden ba\u015flatma\"\", \"\"Uzaktan a\u00e7ma ve yeniden ba\u015flatma\"\" ya da \"\"Zamanlanm\u0131\u015f yeniden ba\u015flatma\"\" de\u011ferini de\u011fi\u015ftirmek istediniz." }
  , { CwbMriKeys_cwbumas4.IDS_KEYLOCK_WARNING, "Anahtar konumu, g\u00fcvenlik nedenleriyle Manual (El ile) konumuna getirilemez." }
  , { CwbMriKeys_cwbumas4.IDS_AS4_CONNECT_WARNING, "Y\u00fcr\u00fcrl\u00fckteki ba\u011flant\u0131 \u00f6zelliklerini de\u011fi\u015ftirdiniz. De\u011fi\u015ftirilen ayarlar\u0131n y\u00fcr\u00fcrl\u00fc\u011fe girmesi i\u00e7in \u00e7al\u0131\u015fmakta olan t\u00fcm uygulamalar\u0131 kapay\u0131p yeniden ba\u015flatman\u0131z gerekir." }
  , { CwbMriKeys_cwbumas4.IDS_AS4_SSL_WARNING, "\"\"G\u00fcvenlik alan\u0131nda SSL g\u00fcvenli\u011fi uygula\"\" se\u00e7ene\u011fini kullanmak istediniz.  Bu g\u00fcvenlik olana\u011f\u0131n\u0131 desteklemeyen i\u015flevler ge\u00e7ersiz k\u0131l\u0131nacak." }
  , { CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARN_OKCANCEL, "Devam etmek i\u00e7in Tamam d\u00fc\u011fmesini t\u0131klat\u0131n.\\n\\nDe\u011fi\u015fikli\u011fi iptal etmek i\u00e7in \u0130ptal d\u00fc\u011fmesini kullan\u0131n." }
  , { CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2B, "i5/OS bu de\u011feri yaln\u0131zca, anahtar Normal (Ola\u011fan) ya da Auto (Otomatik) konumunda oldu\u011funda kullan\u0131r; Secure (G\u00fcvenli) ya da Manual (El ile) konumlar\u0131nda bu de\u011fer kullan\u0131lmaz.\\n\\n" }
  , { CwbMriKeys_cwbumas4.IDS_AS4_LICENSE_ERROR, "Lisans verileri al\u0131n\u0131rken bir hata ortaya \u00e7\u0131kt\u0131.  L\u00fctfen ba\u011flant\u0131n\u0131z\u0131 do\u011frulay\u0131n." }
  , { CwbMriKeys_cwbumas4.IDS_CERTIFICATE_AUTHORITY, "System i Access \u00fcr\u00fcn\u00fcn\u00fcn i5/OS Sertifika Yetkilisi taraf\u0131ndan imzalanan ya da yarat\u0131lan sunucu sertifikalar\u0131na g\u00fcvenmesi i\u00e7in i5/OS Sertifika Yetkilisi'nin bu bilgisayara y\u00fcklenmesi gerekir. Not: System i Access ile ba\u015fka baz\u0131 Sertifika Yetkilileri sa\u011flan\u0131r ve bunlar\u0131n a\u015fa\u011f\u0131 y\u00fcklenmesi gerekmez." }
  , { CwbMriKeys_cwbumas4.IDS_AS4_DEFAULT_TIMEOUT, "Yok" }
  , { CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOADING_PROGRESS, "Certificate Authority a\u015fa\u011f\u0131 y\u00fckleniyor..." }
  , { CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_TITLE, "Sertifika Yetkilisini A\u015fa\u011f\u0131 Y\u00fckle - %1$s" }
  , { CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_CA_SUCCESS, "i5/OS Certificate Authority y\u00fcklendi." }
  , { CwbMriKeys_cwbumas4.IDS_SSL_NOT_INSTALLED, "SSL (G\u00fcvenli Yuva Arabirimi Katman\u0131) ba\u011flant\u0131s\u0131 do\u011frulanam\u0131yor; System i Access \u00fcr\u00fcn\u00fcn\u00fcn SSL bile\u015feni kurulu de\u011fil." }
  , { CwbMriKeys_cwbumas4.IDS_SSL_DCM_NOT_INSTALLED, "i5/OS Certificate Authority y\u00fcklenemiyor; bu sistemde Digital Certificate Manager (DCM) kurulu de\u011fil." }
  , { CwbMriKeys_cwbumas4.IDS_SSL_DCM_NO_CA, "i5/OS Certificate Authority y\u00fcklenemiyor; Digital Certificate Manager (DCM), bir i5/OS Certificate Authority i\u00e7ermiyor." }
  , { CwbMriKeys_cwbumas4.IDS_SSL_DETAILS, "Ayr\u0131nt\u0131lar" }
  , { CwbMriKeys_cwbumas4.IDS_DCMNOCA, "Certificate Authority y\u00fcklenemiyor; Digital Certificate Manager (DCM), bir Certificate Authority i\u00e7ermiyor." }
  , { CwbMriKeys_cwbumas4.IDS_DCMNOTINSTALLED, "Certificate Authority y\u00fcklenemiyor; bu sistemde Digital Certificate Manager (DCM) kurulu de\u011fil." }
  , { CwbMriKeys_cwbumas4.IDS_SECURESOCKETS, "G\u00fcvenli Yuvalar" }
  , { CwbMriKeys_cwbumas4.IDS_USERIDREQUIRED, "\u0130lkeler, varsay\u0131lan bir kullan\u0131c\u0131 kimli\u011fini g\u00f6revlendirdi, ancak bu kullan\u0131c\u0131 yok. Bu ayar\u0131 d\u00fczeltmesi i\u00e7in sistem denetimcinize ba\u015fvurun." }
  , { CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS6, "IPv6 adresi belirleyin." }
  , { CwbMriKeys_cwbumas4.IDS_AS4_FORMAT_IPADDRESS, "Belirlenen IP adresi ge\u00e7erli de\u011fil. \\n\\nBir IPv4 adresi belirleniyorsa, nnn.nnn.nnn.nnn \\nbi\u00e7iminde olmas\u0131 gerekir (burada nnn, 0 - 255 aras\u0131ndaki\\nbir ondal\u0131k say\u0131y\u0131 belirtir. IPv4 adresinin a\u011f tan\u0131t\u0131c\u0131s\u0131 \\n(ID) b\u00f6l\u00fcm\u00fc i\u00e7in tamam\u0131yla ikili s\u0131f\u0131rlar kullan\u0131ld\u0131ysa,\\nbu IPv4 adresi ge\u00e7erli de\u011fildir. \\n\\nxxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx uzun \\nbi\u00e7imiyle bir IPv6 adresi eklenebilir (burada x, \\n4 bitlik onalt\u0131l\u0131 bir say\u0131d\u0131r).\\nBa\u015ftaki 0'lar at\u0131labilir. 0 bitlerini g\u00f6stermek i\u00e7in bir kez '::' \u00f6zel noktalama \\ni\u015fareti kullan\u0131labilir." }
  , { CwbMriKeys_cwbumas4.IDS_AS4_NEVER_IPV6, "Hi\u00e7bir zaman - IPv6 adresi belirleyin" } 
  };
  
  /**
   * This is the public method for acquiring the entire list
   * of properties within this property set.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the same array on each call rather than a copy, and the base class reads it into
    // its lookup map on first use. Sequences written as \\n in the source reach callers as two
    // characters, a backslash and an n, not as line breaks. Each doubled \"\" yields two quote
    // characters. The returned text keeps both exactly as written.
    return m_contents;
  }
}
