/*
 * Provides the Turkish texts for the CwbMriKeys_ca95msg keys covering dialogs, the taskbar exit
 * prompt, sign-on and SSL key-database password prompts. The _tr suffix lets
 * ResourceBundle.getBundle choose this class for Turkish locales. ListResourceBundle loads the
 * rows from getContents into a map at first use. Keys not listed here fall through to the parent
 * bundle.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_tr;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg;

import java.util.ListResourceBundle;

@Copyright_tr(value =
{ "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" })
public class CwbmResource_ca95msg_tr extends ListResourceBundle
{
    // ListResourceBundle puts the rows into a HashMap in array order. If a key appeared twice, the
    // later row's text would replace the earlier one. Here %1$s sits at the start of the sentence,
    // to fit Turkish word order. Formatting "%1$s kullanıcısı için parola değiştiriliyor..." with
    // "USER1" gives "USER1 kullanıcısı için parola değiştiriliyor...". As in the other bundles,
    // "\\n" is kept as a literal backslash and n.
    private final Object m_contents[][] =
    { { CwbMriKeys_ca95msg.STR_OK, "Tamam" }, { CwbMriKeys_ca95msg.STR_CANCEL, "İptal" }, { CwbMriKeys_ca95msg.STR_DEFAULT_TITLE, "IBM i Access İleti Görüntüleyici" }, { CwbMriKeys_ca95msg.STR_MSGBOX_ERROR, "İleti kutusu görüntülenmeye çalışılırken hata ortaya çıktı." }, { CwbMriKeys_ca95msg.STR_DEF_ABOUT_TITLE, "IBM i Access Hakkında" }, { CwbMriKeys_ca95msg.STR_VERSION, "Sürüm" }, { CwbMriKeys_ca95msg.STR_RELEASE, "Yayın Düzeyi" }, { CwbMriKeys_ca95msg.STR_LEVEL, "Değişiklik Düzeyi" }, { CwbMriKeys_ca95msg.STR_CA, "IBM i Access" }, { CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_WARNING, "IBM i Access görev çubuğu uygulamasının sona erdirilmesi önerilmez.\\n\\nUygulamayı sona erdirmek istiyor musunuz?" }, { CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_TITLE, "IBM i Access Görev Çubuğu" }, { CwbMriKeys_ca95msg.IDS_DFTUSER_TITLE, "IBM i Oturum Açma Bilgileri" }, { CwbMriKeys_ca95msg.IDS_WINDOWS_USERID_MSG, "Windows kullanıcı kimliğiniz 10 karakterden uzun olduğundan IBM i kullanıcı kimliği olarak kullanılamaz. Bu seçeneği kullanabilmek için, IBM i adlandırma kurallarına uyan yeni bir Windows kullanıcı adı belirleyin." }, { CwbMriKeys_ca95msg.IDS_DEFAULT_USERID_MSG, "Bu seçenek belirlendiğinde varsayılan kullanıcı kimliği girilmesi zorunludur." }, { CwbMriKeys_ca95msg.IDS_SIGNON_WAIT_MSG, "%1$s kullanıcısı için oturum açma devam ediyor..." }, { CwbMriKeys_ca95msg.IDS_CHGPWD_WAIT_MSG, "%1$s kullanıcısı için parola değiştiriliyor..." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_TELNET, "5250 öykünme programı için SSL istemci doğrulamasına izin vermek için, istemci sertifikalarınıza erişim gereklidir." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_CA, "Bu IBM i Certificate Authority tarafından kullanılan sertifikaların güvenilir kabul edilmesi için, Certificate Authority, SSL anahtar veri tabanına yerleştirilecek." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_UPDATE_JAVA, "System i Navigator için Güvenli Yuva Arabirimi Katmanı (SSL) anahtar veri tabanını yenilemek için." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_NOPWD, "Parola girilmedi." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_TITLE, "Anahtar Veri Tabanı Parola İstemi" }, };

    @Override
    public Object[][] getContents()
    {
        // Returns the stored rows unchanged and uncopied. ListResourceBundle calls this method
        // only while building its lookup map, not on each getString call.
        return m_contents;
    }
}
