/*
 * Supplies a fixed table of localized display strings, keyed by the constants of
 * CwbMriKeys_ca400cpl, through the standard ListResourceBundle mechanism. The class holds no logic
 * beyond exposing that table. The base ResourceBundle machinery calls getContents, builds its own
 * key-to-value map from the returned pairs, and then answers getString or getObject requests from
 * that map. The entries cover labels, tab names, and dialog and error messages. Callers never
 * index the array directly; they look values up by key.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_tr;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;

import java.util.ListResourceBundle;

/**
 * The annotation carries one string literal whose embedded \n escapes separate its lines. It adds
 * no entries to the bundle and plays no part in key lookup.
 */
@Copyright_tr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca400cpl_tr extends ListResourceBundle
{
  /**
   * Each inner array is one pair: the key at index 0 and the text at index 1. ListResourceBundle
   * casts each key to String and rejects a null key or a null value with a NullPointerException
   * when it builds its map. If two pairs share a key, the later put overwrites the earlier, so the
   * last pair wins. Two different keys may share the same text, as IDS_LOG and IDS_SRVFILE do
   * here. In IDS_CP_ERROR_TEXT, the sequence \\n stores a backslash followed by the letter n, not
   * a line break, so "\\n\\n" adds four characters. The ampersands in IDS_YES and IDS_NO are
   * likewise stored as part of the value.
   */
  private final Object[][] m_contents = { 


  {CwbMriKeys_ca400cpl.IDS_SRVTAB,"Hizmet"}, 
  {CwbMriKeys_ca400cpl.IDS_GENERAL,"Genel"}, 
  {CwbMriKeys_ca400cpl.IDS_HISTLOG,"Ge\u00E7mi\u015F g\u00FCnl\u00FC\u011F\u00FC"}, 
  {CwbMriKeys_ca400cpl.IDS_DATATRACE,"Ayr\u0131nt\u0131 izleme"}, 
  {CwbMriKeys_ca400cpl.IDS_TRACEFILE,"Ayr\u0131nt\u0131 izleme dosyas\u0131"}, 
  {CwbMriKeys_ca400cpl.IDS_BROWSE,"G\u00F6z At..."},         
  {CwbMriKeys_ca400cpl.IDS_SETHIST,"Ge\u00E7mi\u015F G\u00FCnl\u00FC\u011F\u00FC - \u00D6zellikler"}, 
  {CwbMriKeys_ca400cpl.IDS_SETTRACE,"Ayr\u0131nt\u0131 \u0130zleme - \u00D6zellikler"}, 
  {CwbMriKeys_ca400cpl.IDS_CPCAPTION,"Denetim Panosu"}, 
  {CwbMriKeys_ca400cpl.IDS_CA400NAME,"IBM i Access for Windows \u00D6zellikleri"}, 
  {CwbMriKeys_ca400cpl.IDS_CA400DESC,"IBM i Access for Windows"}, 
  {CwbMriKeys_ca400cpl.IDS_VERSION,"S\u00FCr\u00FCm"}, 
  {CwbMriKeys_ca400cpl.IDS_RELEASE,"Yay\u0131n D\u00FCzeyi"}, 
  {CwbMriKeys_ca400cpl.IDS_MODLEVEL,"De\u011Fi\u015Fiklik D\u00FCzeyi"}, 
  {CwbMriKeys_ca400cpl.IDS_ENTRACE,"Giri\u015F noktas\u0131 izleme"}, 
  {CwbMriKeys_ca400cpl.IDS_SETENTRACE,"Giri\u015F Noktas\u0131 \u0130zleme - \u00D6zellikler"}, 
  {CwbMriKeys_ca400cpl.IDS_NLS,"Dil"}, 
  {CwbMriKeys_ca400cpl.IDS_CHGLANG,"Dil de\u011Fi\u015Ftirme"}, 
  {CwbMriKeys_ca400cpl.IDS_ENTFILE,"Giri\u015F noktas\u0131 izleme dosyas\u0131"}, 

  {CwbMriKeys_ca400cpl.IDS_RMTCMD,"Gelen Uzak Komut"}, 
  {CwbMriKeys_ca400cpl.IDS_ADDUSRTITLE,"Yetkili Kullan\u0131c\u0131 Eklenmesi"}, 
  {CwbMriKeys_ca400cpl.IDS_CHGPWTITLE,"Parolay\u0131 De\u011Fi\u015Ftir"}, 
  {CwbMriKeys_ca400cpl.IDS_SERVICELEVEL,"Hizmet d\u00FCzeyi"}, 
  {CwbMriKeys_ca400cpl.IDS_CADEV,"IBM i Access Geli\u015Ftiricileri"}, 
  {CwbMriKeys_ca400cpl.IDS_CAWRITE,"IBM i Access Yazarlar\u0131"}, 
  {CwbMriKeys_ca400cpl.IDS_CAART,"IBM i Access Sanat\u00E7\u0131lar\u0131"}, 
  {CwbMriKeys_ca400cpl.IDS_CATEST,"IBM i Access Test Uzmanlar\u0131"}, 
  {CwbMriKeys_ca400cpl.IDS_CAADM,"IBM i Access Denetimcileri"}, 
  {CwbMriKeys_ca400cpl.IDS_LOG,"Tip"}, 
  {CwbMriKeys_ca400cpl.IDS_SYSTEM,"Sistem"}, 
  {CwbMriKeys_ca400cpl.IDS_UID,"Kullan\u0131c\u0131 Kimli\u011Fi"}, 
  {CwbMriKeys_ca400cpl.IDS_AUTOSTART,"Otomatik ba\u015Flat"}, 
  {CwbMriKeys_ca400cpl.IDS_CACHEERR,"Parola \u00F6nbelle\u011Fine eri\u015Filemiyor."}, 
  {CwbMriKeys_ca400cpl.IDS_ENTRYDEF,"Giri\u015F \u00F6nceden tan\u0131mlanm\u0131\u015Ft\u0131."}, 
  {CwbMriKeys_ca400cpl.IDS_PWMATCH,"Girilen parolalar e\u015Fle\u015Fmiyor."}, 
  {CwbMriKeys_ca400cpl.IDS_OTHERTAB,"Di\u011Fer"}, 
  {CwbMriKeys_ca400cpl.IDS_SRVFILE,"Tip"}, 
  {CwbMriKeys_ca400cpl.IDS_PASSWORDSTAB,"Parolalar"}, 
  {CwbMriKeys_ca400cpl.IDS_AS400CONN,"IBM i Ba\u011Flant\u0131s\u0131"}, 
  {CwbMriKeys_ca400cpl.IDS_DFTUSER,"Varsay\u0131lan Kullan\u0131c\u0131"}, 
  {CwbMriKeys_ca400cpl.IDS_NONE,"Yok"}, 

  
  {CwbMriKeys_ca400cpl.IDS_LOGTRCTAB,"Tan\u0131lama Ara\u00E7lar\u0131"}, 
  
  
  {CwbMriKeys_ca400cpl.IDS_SELECT_DIR, "Dizin se\u00E7imi"},
  
 
  
  
  
  {CwbMriKeys_ca400cpl.IDS_DEFAULT,"Varsay\u0131lan de\u011Fer"}, 
    
     { CwbMriKeys_ca400cpl.IDS_CP_ERROR_TEXT, 
     "Karakter d\u00f6n\u00FC\u015Ft\u00FCrme i\u015Flemlerine ili\u015Fkin ge\u00E7ersiz k\u0131lma de\u011Ferlerinden biri hatal\u0131.  Ge\u00E7erli de\u011Ferler \u015Funlard\u0131r\\n\\n" +
     "-  Bo\u015Fluk\\n\\n-  En \u00e7ok 6 say\u0131sal karakter\\n\\n" +
     "-"
     },
    
     
     { CwbMriKeys_ca400cpl.IDS_MSG_NO_FILTER,
     "S\u00FCzge\u00E7 tan\u0131mlamadan bile\u015Fen s\u00FCzgeci kullan\u0131lmas\u0131 se\u00E7ene\u011Fini belirlediniz. Bu i" +
     "leti\u015Fim penceresinden \u00E7\u0131kmadan \u00F6nce S\u00FCzge\u00E7 tan\u0131mla d\u00FC\u011Fmesini t\u0131klatarak " +
     "s\u00FCzge\u00E7 tan\u0131mlay\u0131n." },

    
    { CwbMriKeys_ca400cpl.IDS_EVERY_TIME, "Her zaman"},
    { CwbMriKeys_ca400cpl.IDS_NEVER, "Hi\u00E7bir Zaman"},
    { CwbMriKeys_ca400cpl.IDS_YES, "&Evet"},
    { CwbMriKeys_ca400cpl.IDS_NO, "&Hay\u0131r"},
    { CwbMriKeys_ca400cpl.IDS_PERIODICALLY, "Belirli aral\u0131klarla"},
    { CwbMriKeys_ca400cpl.IDS_INVALID_DATE, "Girilen tarih de\u011Feri ge\u00E7ersiz."},
    
    
    { CwbMriKeys_ca400cpl.IDS_ERROR_UPD_MRI, "Belirlenen dile ili\u015Fkin yaz\u0131c\u0131 s\u00FCr\u00FCc\u00Fcs\u00FC bilgileri g\u00FCncellenirken hata ortaya \u00E7\u0131kt\u0131." },

    
    { CwbMriKeys_ca400cpl.IDS_ENCRYPTION_40_BIT, "40-bit" },
    { CwbMriKeys_ca400cpl.IDS_ENCRYPTION_56_BIT, "56-bit" },
    { CwbMriKeys_ca400cpl.IDS_ENCRYPTION_128_BIT, "128-bit" },    
    
    // SSL Tab
    { CwbMriKeys_ca400cpl.IDS_KEYDB_FILE, "Anahtar veri taban\u0131 dosyas\u0131" },
    { CwbMriKeys_ca400cpl.IDS_MSG_NOT_KEYDB, "Belirledi\u011Finiz dosya, anahtar veri taban\u0131 dosyas\u0131 de\u011Fil. Anahtar veri taban\u0131 dosyalar\u0131n\u0131n uzant\u0131s\u0131 .KDB olmal\u0131d\u0131r."},
    { CwbMriKeys_ca400cpl.IDS_SSLTAB, "G\u00FCvenli Yuvalar" },
    { CwbMriKeys_ca400cpl.IDS_MSG_KEYDB_TOO_LONG, "Anahtar veri taban\u0131 dosyas\u0131 i\u00E7in belirlenen ad \u00E7ok uzun." },

    // Commandline modes
    {CwbMriKeys_ca400cpl.IDS_CMDMODE_NEW, "Yeni konsol"}, 
    {CwbMriKeys_ca400cpl.IDS_CMDMODE_NORMAL, "Ola\u011Fan"}, 
    {CwbMriKeys_ca400cpl.IDS_CMDMODE_DETACHED, "Ba\u011Flant\u0131s\u0131 kesik"}, 
    
    // PC5250
    {CwbMriKeys_ca400cpl.IDS_PC5250, "PC5250"}, 
    
    // Path is blank
    {CwbMriKeys_ca400cpl.IDS_BLANK_PATH, "Belirlenen yol bo\u015F.  L\u00FCtfen bir yol girin, G\u00F6z at d\u00FC\u011Fmesini kullan\u0131n ya da farkl\u0131 bir se\u00E7enek belirleyin."},
    
    // Admin settings dialog
    {CwbMriKeys_ca400cpl.IDS_ADMINTAB, "Denetim Sistemi"},
    {CwbMriKeys_ca400cpl.IDS_ADD_SYSTEM_AND_USER,"Sistem ve Kullan\u0131c\u0131 Ekle"},
    {CwbMriKeys_ca400cpl.IDS_USERID_SYSTEM_REQUIRED,"Sistem ve kullan\u0131c\u0131 belirlenmeli."},
    {CwbMriKeys_ca400cpl.IDS_UNABLE_TO_CONTACT_SYSTEM, "Belirlenen sistemle ba\u011flant\u0131 kurulam\u0131yor." },
    {CwbMriKeys_ca400cpl.IDS_CONNECT_WAS_INVALID, "Belirlenen sistem ve kullan\u0131c\u0131 kullan\u0131lam\u0131yor." },
    {CwbMriKeys_ca400cpl.IDS_NOT_ADMIN_SERVER, "Belirlenen sistem bir denetim sistemi de\u011Fil." },
    {CwbMriKeys_ca400cpl.IDS_USER, "Kullan\u0131c\u0131" },    
    {CwbMriKeys_ca400cpl.IDS_NO_ADMIN_SPECIFIED, "Y\u00FCr\u00FCrl\u00FCkte olan bir denetim sistemi yok" },    
    {CwbMriKeys_ca400cpl.IDS_EVERY_CLIENT_SESSION, "Her istemci oturumunda" },      
    {CwbMriKeys_ca400cpl.IDS_CANT_REMOVE_ADMIN, "Y\u00FCr\u00FCrl\u00FCkteki denetim tan\u0131t\u0131m\u0131 kald\u0131r\u0131lam\u0131yor." },
    {CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_CHANGED, "Ki\u015fisel bilgisayar\u0131n\u0131zdaki denetim sistemi ayarlar\u0131 de\u011fi\u015ftirildi. De\u011fi\u015ftirilen ayarlar\u0131n kullan\u0131labilmesi i\u00e7in \u00e7al\u0131\u015fmakta olan t\u00fcm uygulamalar kapat\u0131l\u0131p yeniden ba\u015flat\u0131lmal\u0131." },
    {CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_NO_CHANGE, "De\u011fi\u015ftirilen bir ayar saptanmad\u0131." },
    {CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_COMPLETE, "Ki\u015fisel bilgisayar\u0131n\u0131zdaki denetim sistemi ayarlar\u0131 tarand\u0131. De\u011fi\u015ftirilen ayarlar\u0131n kullan\u0131labilmesi i\u00e7in \u00e7al\u0131\u015fmakta olan t\u00fcm uygulamalar kapat\u0131l\u0131p yeniden ba\u015flat\u0131lmal\u0131." },
    {CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_SYSTEM, "Sistem, bir denetim sistemi de\u011fil."},
    
    {CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_USER, "Kullan\u0131c\u0131, bu sistem taraf\u0131ndan denetlenmiyor."},
    {CwbMriKeys_ca400cpl.IDS_USER_PROFILE_DOES_NOT_EXIST, "Kullan\u0131c\u0131 bu sistemde yok."},
    
    {CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_PROMPT, "Ge\u00e7i\u015f bilgi istemi" },
    {CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_AUTO, "Otomatik ge\u00e7i\u015f"},
    {CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_DONOT, "Ge\u00e7i\u015f ger\u00e7ekle\u015ftirme" },
    
    {CwbMriKeys_ca400cpl.IDS_FIPS_CHG_REQ_REBOOT, "FIPS Uyumlulu\u011fu ayar\u0131 de\u011fi\u015ftirildi.  Bu ayar\u0131n ge\u00e7erli olmas\u0131 i\u00e7in Windows'un kapat\u0131lmas\u0131 ve yeniden ba\u015flat\u0131lmas\u0131 gerekir." }
    
  };


  /**
   * ListResourceBundle invokes this method on first lookup and copies the pairs into a map it
   * keeps. Later lookups do not call it again for that bundle instance. An entry added here must
   * therefore appear in the array itself, not be supplied lazily. Because the array is built by an
   * instance field initializer, each new bundle instance gets its own copy.
   */
  @Override
  public Object[][] getContents()
    {
      // The field is returned as is, with no defensive copy. Any code that calls getContents
      // directly receives the live array and could change its entries. Once the map has been
      // built, such changes would no longer reach lookups through this bundle.
      return m_contents; 
    }
}
