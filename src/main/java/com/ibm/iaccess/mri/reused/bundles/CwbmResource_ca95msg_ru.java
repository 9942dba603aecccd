/*
 * Supplies the Russian texts for the message-box, About, taskbar and sign-on/SSL-password keys of
 * CwbMriKeys_ca95msg as a ListResourceBundle. ResourceBundle.getBundle selects this class by its
 * _ru suffix. ListResourceBundle then calls getContents once to fill its internal key map, and
 * answers every later lookup from that map. A key absent here is searched for in the parent bundle
 * chain.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_ru;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg;

import java.util.ListResourceBundle;

@Copyright_ru(value =
{ "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" })
public class CwbmResource_ca95msg_ru extends ListResourceBundle
{
    // Each row is a key followed by its text, and row order does not matter for lookup.
    // ListResourceBundle casts every key to String and throws NullPointerException on a null key
    // or value. In the two wait messages, %1$s is the java.util.Formatter slot for the first
    // argument. Formatting with "USER1" gives "Выполняется вход в систему для пользователя
    // USER1...".
    private final Object m_contents[][] =
    { { CwbMriKeys_ca95msg.STR_OK, "OK" }, { CwbMriKeys_ca95msg.STR_CANCEL, "Отменить" }, { CwbMriKeys_ca95msg.STR_DEFAULT_TITLE, "Отображение сообщений IBM i Access" }, { CwbMriKeys_ca95msg.STR_MSGBOX_ERROR, "При попытке вывести окно сообщения возникла ошибка." }, { CwbMriKeys_ca95msg.STR_DEF_ABOUT_TITLE, "О программе IBM i Access" }, { CwbMriKeys_ca95msg.STR_VERSION, "Версия" }, { CwbMriKeys_ca95msg.STR_RELEASE, "Выпуск" }, { CwbMriKeys_ca95msg.STR_LEVEL, "Уровень модификации" }, { CwbMriKeys_ca95msg.STR_CA, "IBM i Access" }, { CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_WARNING, "Завершать работу приложения панели задач IBM i Access не рекомендуется.\\n\\nВы действительно хотите завершить работу этого приложения?" }, { CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_TITLE, "Панель задач IBM i Access" }, { CwbMriKeys_ca95msg.IDS_DFTUSER_TITLE, "Информация для входа в IBM i" }, { CwbMriKeys_ca95msg.IDS_WINDOWS_USERID_MSG, "Имя пользователя Windows нельзя применять в качестве ИД пользователя IBM i, так как оно содержит больше 10 символов. Для применения этой опции необходимо определить новое имя пользователя Windows, соответствующее правилам именования IBM i." }, { CwbMriKeys_ca95msg.IDS_DEFAULT_USERID_MSG, "При выборе данной опции должен быть определен ИД пользователя по умолчанию." }, { CwbMriKeys_ca95msg.IDS_SIGNON_WAIT_MSG, "Выполняется вход в систему для пользователя %1$s..." }, { CwbMriKeys_ca95msg.IDS_CHGPWD_WAIT_MSG, "Изменение пароля для пользователя %1$s..." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_TELNET, "Для применения идентификации клиента SSL в эмуляции 5250 необходим доступ к клиентским сертификатам." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_CA, "Для того чтобы сертификаты, выпущенные сертификатной компанией IBM i, могли считаться надежными, сертификатная компания будет помещена в базу данных ключей SSL." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_UPDATE_JAVA, "Обновить базу данных ключей Secure Sockets Layer (SSL) для Навигатора System i." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_NOPWD, "Не указан пароль." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_TITLE, "Пароль базы данных ключей" }, };

    @Override
    public Object[][] getContents()
    {
        // Returns the field's own array rather than a copy. ListResourceBundle reads it only while
        // first building its lookup map, so a change made to the array after that is never seen by
        // getString.
        return m_contents;
    }
}
