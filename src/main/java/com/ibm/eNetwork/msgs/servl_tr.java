package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Turkish message bundle. It has the same key set as the other servl_ bundles, and keys not found
 * here are looked up in the parent bundle.
 */
public class servl_tr extends ListResourceBundle
{

    // Language = Turkish
    public Object[][] getContents()
    {
        // Returns the table built by the static initialiser, and ListResourceBundle builds its
        // lookup map from it.
        return resources;
    }

    /**
     * Keys and translated texts alternate in one flat array, and each i18n comment repeats the
     * text that follows it. Inserting or removing a single element misaligns every later pair, so
     * a key would then map to another key.
     */
    private static final Object resourcesTemp[] = { 
				/* i18n:İzlemeyi Durdur */
				"SVR_STOP_TRACE", "İzlemeyi Durdur",
				/* i18n:OS/400 Yetkili Sunucu Kapısı */
				"KEY_OS400PROXY_PORT", "OS/400 Yetkili Sunucu Kapısı", 
				/* i18n:Yetkili Sunucu Hizmetini Etkinleştir */
				"KEY_OS400PROXY_ENABLE", "Yetkili Sunucu Hizmetini Etkinleştir",
				/* i18n:İzlemeyi Başlat */
				"SVR_START_TRACE", "İzlemeyi Başlat",
				/* i18n:Oturum Kapat */
				"SVR_LOGOFF", "Oturum Kapat",
				/* i18n:Uygula */
				"KEY_OS400PROXY_APPLY", "Uygula",
				/* i18n:İzleme Etkin */
				"SVR_SERVICE_MGR_TRACE_ACTIVE", "İzleme Etkin",
                                /* i18n:Bağlantı Sayısı Üst Sınırı */
				"KEY_OS400PROXY_MAX_CONNECTIONS", "Bağlantı Sayısı Üst Sınırı",
				/* i18n:Denetimci Oturumu */
				"SVR_ADMIN_LOGIN", "Denetimci Oturumu",
				/* i18n:Hizmeti Durdur */
				"SVR_STOP_SERVICE", "Hizmeti Durdur",
				/* i18n:OS/400 Yetkili Sunucusu */
				"KEY_OS400PROXY_SERVICE_NAME", "OS/400 Yetkili Sunucusu",
				/* i18n:Başlatıldı */
				"SVR_STARTED", "Başlatıldı",
				/* i18n:Yetkili Sunucu Hizmetini Etkinleştir */
				"KEY_OS400PROXY_YES_DESC", "Yetkili Sunucu Hizmetini Etkinleştir",
				/* i18n:Yardım */
				"KEY_OS400PROXY_HELP", "Yardım",
				/* i18n:Yardım */
				"SVR_HELP", "Yardım",
				/* i18n:Durduruldu */
				"SVR_STOPPED", "Durduruldu",
				/* i18n:Değişikliklerin atılmasını sağlar */
				"KEY_OS400PROXY_CANCEL_DESC", "Değişikliklerin atılmasını sağlar",
				/* i18n:Yenile */
				"SVR_REFRESH", "Yenile",
				/* i18n:Hayır */
				"KEY_OS400PROXY_NO", "Hayır",
				/* i18n:Hizmet Durumu */
				"SVR_SERVICE_STATUS", "Hizmet Durumu",
				/* i18n:Sunucu Günlüğü */
				"SVR_VIEW_SERVER_LOG", "Sunucu Günlüğü",
				/* i18n:İzleme Durumu */
				"SVR_TRACE_STATUS", "İzleme Durumu",
				/* i18n:Hizmeti Başlat */
				"SVR_START_SERVICE", "Hizmeti Başlat",
				/* i18n:Service Manager İzlemesi */
				"SVR_SERVICE_MGR_TRACE", "Service Manager İzlemesi",
				/* i18n:İzleme Düzeyi */
				"SVR_SERVICE_MGR_TRACE_LEVEL", "İzleme Düzeyi",
				/* i18n:Hizmet */
				"SVR_SERVICE", "Hizmet",
				/* i18n:İptal */
				"KEY_OS400PROXY_CANCEL", "İptal",
				/* i18n:Hayır */
				"NO", "Hayır",
				/* i18n:Bilinmiyor */
				"SVR_UNKOWN", "Bilinmiyor",
				/* i18n:Değişikliklerin kabul edilip uygulanmasını sağlar */
				"KEY_OS400PROXY_APPLY_DESC", "Değişikliklerin kabul edilip uygulanmasını sağlar",
				/* i18n:Evet */
				"YES", "Evet",
				/* i18n:Hizmetler */
				"SVR_SERVICES", "Hizmetler",
				/* i18n:Evet */
				"KEY_OS400PROXY_YES", "Evet",
				/* i18n:Yetkili Sunucu Hizmetini Geçersiz Kıl */
				"KEY_OS400PROXY_NO_DESC", "Yetkili Sunucu Hizmetini Geçersiz Kıl"
    };
                                    
    /**
     * Built once from resourcesTemp when the class is initialised.
     */
    private static Object resources[][];

    static
    {
      // Half the array length gives the row count; for example, 66 elements give 33 rows. Integer
      // division drops an odd last element.
      int i = resourcesTemp.length / 2;
      resources = new Object [i][];

      // Row j pairs element 2j, the key, with element 2j+1, the text.
      for (int j=0;j<i; j++)
        resources[j] = new Object[] { resourcesTemp[j*2],resourcesTemp[(j*2)+1] };
    }
}
