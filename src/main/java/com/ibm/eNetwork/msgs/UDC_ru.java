package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Russian strings for the user-defined character mapping editor. ResourceBundle picks this class
 * by its _ru suffix. Each key should match a key in the other UDC locale classes. A key missing
 * here is looked up in the parent bundle, if one exists.
 */
public class UDC_ru extends ListResourceBundle{
    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it once to
     * build its lookup table, and a null key or value there throws NullPointerException.
     */
    public Object[][] getContents() { return resources; }
    
    /**
     * Flat list of alternating key and value: even indexes are keys, odd indexes are their texts.
     * The length must stay even. With an odd length, the division below drops the trailing
     * element. If a key appears twice, the later pair wins in the bundle's lookup.
     */
    private static final Object[] resourcesTemp = {  
               "DLG_BUTTON_YES", "Да", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_TITLE", "Подтверждение", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_MAP_TITLE", "Редактор отображения пользовательских символов", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_PC", "Выбрать локальный код", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_UP", "Увеличить код", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HOSTHAN2JIS", "Отобразить код хоста Han в код JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE", "Файл", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH_HOST", "Искать код хоста", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_RANGE", "Выбрать диапазон", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_JIS", "Выбрать код JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_MSG2_1", "на", //$NON-NLS-1$ //$NON-NLS-2$
               "DLG_BUTTON_CANCEL", "Отмена", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE_SAVE", "Сохранить", //$NON-NLS-1$ //$NON-NLS-2$
               "NOTIFY_DLG_MSG_FIND", "Не удается найти код", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP", "Справка", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_MSG1_1", "на", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HOST2PC", "Отобразить код хоста в локальный код", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HOSTHAN2PC", "Отобразить код хоста Han в локальный код", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE_OPEN", "Открыть", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH_HOSTHAN", "Искать код хоста Han", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE_NEW", "Создать", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_JIS2HOST", "Отобразить код JIS в код хоста", //$NON-NLS-1$ //$NON-NLS-2$
               "NOTIFY_DLG_MSG", "Вы назначили недопустимое значение", //$NON-NLS-1$ //$NON-NLS-2$
               "DLG_BUTTON_OK", "OK", //$NON-NLS-1$ //$NON-NLS-2$
               "DLG_BUTTON_DEFAULT", "По умолчанию", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_SURFIX", "- отображение ", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_HOSTHAN", "Изменить код хоста Han", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_PC", "Изменить локальный код", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_DOWN", "Уменьшить код", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH", "Поиск", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_PC2HOSTHAN", "Отобразить локальный код в код хоста Han", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_HELP", "Справка для Редактора отображения пользовательских символов", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_MSG2", "И изменить", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_MSG1", "Изменить", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_PC2HOST", "Отобразить локальный код в код хоста", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE_SAVEAS", "Сохранить как", //$NON-NLS-1$ //$NON-NLS-2$
               "SELECT_CP_DLG_TITLE", "Выбор кодовой страницы хоста", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH_JIS", "Искать код JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_HOSTHAN", "Выбрать код хоста Han ", //$NON-NLS-1$ //$NON-NLS-2$
               "DLG_BUTTON_NO", "Нет", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_HOST", "Выбрать код хоста", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HOST2JIS", "Отобразить код хоста в код JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_JIS2HOSTHAN", "Отобразить код JIS в код хоста Han", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH_PC", "Искать локальный код", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_EXIT", "Выход", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_05", "5. Повторяйте пункты 2-4, пока не закончите редактирование, и сохраните измененное отображение в виде файла .gtt при помощи меню \"Файл\" -> \"Сохранить\".", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_04", "4. Появится диалоговое окно подтверждения.  Если все правильно, нажмите кнопку \"OK\".  В противном случае нажмите кнопку \"Отмена\".", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_03", "3. Измените отображение либо при помощи кнопок со стрелками вверх и вниз, либо непосредственно введя код, и нажмите кнопку \"OK\".", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_HOST", "Изменить код хоста", //$NON-NLS-1$ //$NON-NLS-2$
               "NOTIFY_DLG_TITLE", "Уведомление", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_02", "2. Выберите тип отображения в меню \"Задать\", а затем изменяемый код.  После этого появится диалоговое окно Отображение.", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_01", "1. Выберите кодовую страницу хоста и нажмите кнопку \"OK\".", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_JIS", "Изменить код JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SET", "Задать", //$NON-NLS-1$ //$NON-NLS-2$
               "NOTIFY_DLG_MSG_FILESAVE", "Хотите сохранить старый файл?" //$NON-NLS-1$ //$NON-NLS-2$
    	}; 
    /**
     * Same pairs as resourcesTemp, regrouped as {key, value} rows in the form getContents must
     * return. Built once, when the class is initialized.
     */
    private static Object[][] resources;
    static{
        // With 55 pairs, resourcesTemp has 110 elements and this makes 55 rows.
        resources=new  Object[resourcesTemp.length/2][];
        // Row i takes elements 2i and 2i+1. For example, row 3 gets resourcesTemp[6] as its key
        // and resourcesTemp[7] as its text.
        for (int i = 0; i < resources.length; i++) {
            Object[] items  =new Object[2];
            items[0]=resourcesTemp[i*2];
            items[1]=resourcesTemp[i*2+1];
            resources[i]=items;  
         }
    }

}
