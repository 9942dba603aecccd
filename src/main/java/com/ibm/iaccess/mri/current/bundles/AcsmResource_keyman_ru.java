/*
 * Supplies the Russian texts of the key management window, its certificate view and its command
 * line description as key/value pairs named by AcsMriKeys_keyman constants.
 * ResourceBundle.getBundle chooses this class when the requested locale's language is ru. Callers
 * then read each text with getString. ListResourceBundle reads the table through getContents on
 * the first lookup and caches it as a map.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ru;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 The AcsmResource_keyman class provides resources for the
 Key Management Graphical User Interface in a particular locale.
 **/

@Copyright_ru("Licensed Materials - Property of Example Vendor\n" +"5733-XJ1\n" +"(C) Copyright Example Vendor 2012, 2017.\n" +"All Rights Reserved.\n" +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsmResource_keyman_ru extends ListResourceBundle
{
  /**
   * Rows are {key, value}. Keys are cast to String, a null key or value stops the map from
   * loading, and for a repeated key the last row wins. The validity pattern needs six date
   * arguments, start three times and then end three times, because each unindexed %tB, %td or %tY
   * consumes the next one. %s in the view title takes the next argument, and %1$s in the push rows
   * always takes the first.
   */
  private final Object[][] m_contents =
  {
    { AcsMriKeys_keyman.IDS_WINDOW_TITLE, "Управление ключами" },
    { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT, "Содержимое базы данных" },
    { AcsMriKeys_keyman.IDS_GROUP_DBINFO, "Информация о базе данных ключей" },
    { AcsMriKeys_keyman.IDS_BTN_DBTYPE, "Тип базы данных:" },
    { AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL, "Метка ключа:" },
    { AcsMriKeys_keyman.IDS_BTN_ADD, "Добавить..." },
    { AcsMriKeys_keyman.IDS_BTN_DELETE, "Удалить" },
    { AcsMriKeys_keyman.IDS_BTN_VIEW, "Просмотреть..." },
    { AcsMriKeys_keyman.IDS_BTN_EXTRACT, "Извлечь..." },
    { AcsMriKeys_keyman.IDS_BTN_RENAME, "Переименовать" },
    { AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES, "Файлы сертификатов (*.cer;*.crt;*.der;*.arm)" },
    { AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL, "Введите новую метку:" },
    { AcsMriKeys_keyman.IDS_MENU_KDBFILE, "&Файл базы данных ключей" },
    { AcsMriKeys_keyman.IDS_MENUITEM_CREATE, "Создать..." },
    { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE, "Закрыть" },
    { AcsMriKeys_keyman.IDS_MENUITEM_CHGPW, "Изменить пароль..." },
    { AcsMriKeys_keyman.IDS_LABEL_DATATYPE, "Тип данных:" },
    { AcsMriKeys_keyman.IDS_LABEL_KEYSIZE, "Длина ключа:" },
    { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS, "Свойства сертификата" },
    { AcsMriKeys_keyman.IDS_LABEL_SERIALNO, "Серийный номер:" },
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO, "Кому выдан:" },
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY, "Кем выдан:" },
    { AcsMriKeys_keyman.IDS_LABEL_VALIDITY, "Действие:" },
    { AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT, "Отпечаток:" },
    { AcsMriKeys_keyman.IDS_LABEL_SIGALG, "Алгоритм подписи:" },
    { AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES, "Альтернативные имена субъекта" },
    { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR, "Адрес электронной почты:" },
    { AcsMriKeys_keyman.IDS_LABEL_IPADDR, "IP-адрес:" },
    { AcsMriKeys_keyman.IDS_LABEL_DNSNAME, "Имя DNS:" },
    { AcsMriKeys_keyman.IDS_LABEL_VERSION, "Версия:" },
    { AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE, "Информация о ключе для [%s]" },
    { AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR, "Действителен с %tB %td, %tY по %tB %td, %tY" },
    { AcsMriKeys_keyman.CL_DESC, "Позволяет пользователю управлять ключами и сертификатами SSL" },
    { AcsMriKeys_keyman.CL_GUITEXT, "Управление ключами" },
    { AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "Объединить..." },
    { AcsMriKeys_keyman.PROMPT_WINKDBPWD, "Введите пароль базы данных ключей Windows:" },
    { AcsMriKeys_keyman.STATUS_PUSHING_CERT, "Сохранение сертификата '%1$s':" },
    { AcsMriKeys_keyman.CERT_PUSH_ERROR, "***Ошибка: %1$s" },
    { AcsMriKeys_keyman.TEXT_PUSHWIN, "Сохранить в Windows..." },
  };

  /**
   * Called by ListResourceBundle, not by the window code. Keys absent here are sought in the
   * parent bundle, and getString throws MissingResourceException if none has them.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the field without copying. Because ListResourceBundle builds its map only once, the
    // array must be final in content before the first lookup.
    return m_contents;
  }
}
