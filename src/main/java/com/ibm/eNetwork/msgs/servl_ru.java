/*
 * Supplies Russian display strings for service, trace and proxy settings as a ListResourceBundle.
 * The static initializer splits a flat key and text array once into the two-column table.
 * getContents hands that table to the ResourceBundle machinery, which then answers getString
 * lookups by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class servl_ru extends ListResourceBundle{
    /**
     * Returns the shared table itself, not a copy. It is already complete before any call, because
     * class initialization runs the static block first.
     */
    public Object[][] getContents()
    {
        return resources;
    }
    
    /**
     * Even indexes hold keys and the next odd index holds that key's text, so entries must be
     * added in pairs.
     */
    private static final Object[] resourcesTemp = {
    "SVR_STOP_TRACE", 
    "Остановить трассировку", 
    "KEY_OS400PROXY_PORT", 
    "Порт Proxy-сервера OS/400", 
    "KEY_OS400PROXY_ENABLE", 
    "Разрешить службу прокси-сервера", 
    "SVR_START_TRACE", 
    "Запустить трассировку", 
    "SVR_LOGOFF", 
    "Завершение работы", 
    "KEY_OS400PROXY_APPLY", 
    "Применить", 
    "SVR_SERVICE_MGR_TRACE_ACTIVE", 
    "Трассировка активна", 
    "KEY_OS400PROXY_MAX_CONNECTIONS", 
    "Максимум соединений", 
    "SVR_ADMIN_LOGIN", 
    "Регистрация администратора", 
    "SVR_STOP_SERVICE", 
    "Остановить службу", 
    "KEY_OS400PROXY_SERVICE_NAME", 
    "Proxy-сервер OS/400", 
    "SVR_STARTED", 
    "Started", 
    "KEY_OS400PROXY_YES_DESC", 
    "Разрешить службу прокси-сервера", 
    "KEY_OS400PROXY_HELP", 
    "Справка", 
    "SVR_HELP", 
    "Справка", 
    "SVR_STOPPED", 
    "Останов", 
    "KEY_OS400PROXY_CANCEL_DESC", 
    "Отмена, чтобы отказаться от изменений", 
    "SVR_REFRESH", 
    "Обновить", 
    "KEY_OS400PROXY_NO", 
    "Нет", 
    "SVR_SERVICE_STATUS", 
    "Состояние службы", 
    "SVR_VIEW_SERVER_LOG", 
    "Журнал сервера", 
    "SVR_TRACE_STATUS", 
    "Состояние трассировки", 
    "SVR_START_SERVICE", 
    "Запустить службу", 
    "SVR_SERVICE_MGR_TRACE", 
    "Трассировка диспетчера служб", 
    "SVR_SERVICE_MGR_TRACE_LEVEL", 
    "Уровень трассировки", 
    "SVR_SERVICE", 
    "Служба", 
    "KEY_OS400PROXY_CANCEL", 
    "Отмена", 
    "NO", 
    "Нет", 
    "SVR_UNKOWN", 
    "Неизвестно", 
    "KEY_OS400PROXY_APPLY_DESC", 
    "Применить, чтобы принять изменения", 
    "YES", 
    "Да", 
    "SVR_SERVICES", 
    "Службы", 
    "KEY_OS400PROXY_YES", 
    "Да", 
    "KEY_OS400PROXY_NO_DESC", 
    "Выключить службу прокси-сервера" };
    private static Object resources[][];

    static {
        // The row count is half the length, so 68 entries give 34 rows, and an odd trailing entry
        // would be dropped.
        int i = resourcesTemp.length / 2;
        resources = new Object[i][];
        for(int j = 0; j < i; j++)
            resources[j] = (new Object[] {
                resourcesTemp[j * 2], resourcesTemp[j * 2 + 1]
                 });
    }

}
