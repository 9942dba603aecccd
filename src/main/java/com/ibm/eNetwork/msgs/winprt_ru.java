/*
 * Supplies the Russian texts for printer selection, printer settings and trace-tool help as a
 * ListResourceBundle. The text sits in a flat key/value array, and a static initializer regroups
 * it into the two-column table that getContents hands to the bundle machinery.
 * ResourceBundle.getBundle picks this class for Russian locales because of its "_ru" name suffix.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_ru extends ListResourceBundle
{

  /**
   * Returns the same static table on every call, not a copy. ListResourceBundle calls this method
   * when it builds its key lookup. That build fails with a NullPointerException if any key or
   * value is null. When a key appears twice, the later pair wins.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Keys sit at even indices and their texts at the following odd index, so the array length must
   * be even. Entries such as "%1" and "%2" are kept inside the translated sentences, and the "-L",
   * "-F" and "-M" option letters and the hodtracetool name stay untranslated. Pair order has no
   * effect on lookup, since the bundle maps texts by key.
   */
  private static final Object[] resourcesTemp = {
    "WPIN_TRACE_HELP_4",
    "0 - без трассировок ",
    "WPIN_PRT_SELECT",
    "Выбор принтера ",
    "WPIN_TRACE_HELP_3",
    "-L[уровень_трассировки] задает уровень трассировки (0-3)",
    "WPIN_TRACE_HELP_2",
    "где опции:",
    "WPEX_DLL_CALL_ERROR",
    "Невозможно вызвать запрошенный метод в DLL поддержки принтера.",
    "WPIN_PDT_NAME",
    "Файл PDT",
    "WPIN_TRACE_HELP_1",
    "использование: hodtracetool [-опции]",
    "WPIN_LOGOFF",
    "Завершение работы",
    "WPIN_PRT_NAME",
    "Имя принтера ",
    "WPIN_NO_INSTALLED_PDT",
    "Выбранная PDT %1 не обнаружена в списке установленных файлов PDT.",
    "WPIN_SESS_NAME",
    "Имя сеанса",
    "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
    "Для принтера в сеансе принтера хоста выбрана модель принтера по умолчанию, %1.",
    "WPIN_NO_MODEL",
    "Для драйвера принтера %1 не обнаружена ни соответствующая модель, ни модель по умолчанию.",
    "WPIN_SELECT_FONT_DESC",
    "Вызывает диалоговое окно выбора шрифта ",
    "WPIN_USE_OTHER_DESC",
    "Использовать другой принтер",
    "WPIN_DOWNLOAD_WARN",
    "Для выбора принтера Windows необходимо загрузить программные средства, объемом примерно 60 Кб.",
    "WPIN_USE_PDT_Y_DESC",
    "Использовать таблицу определения принтера",
    "WPIN_DRV_NAME",
    "Драйвер принтера",
    "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
    "Для принтера в сеансе принтера хоста выбрана PDT по умолчанию, %1.",
    "WPIN_NO_INSTALLED_MODEL",
    "Выбранная модель принтера %1 не обнаружена в списке установленных моделей принтеров.",
    "WPIN_BAD_MODEL",
    "В файле списка моделей есть ошибка.  Не обнаружена ни соответствующая модель, ни модель по умолчанию.",
    "WPEX_WRITE_DIR_ERROR",
    "Невозможно записать данные о конфигурации в каталог.",
    "WPIN_OTHER",
    "Другое",
    "WPIN_VIEW_BROWSER_N_DESC",
    "Не просматривать файлы в браузере",
    "WPIN_BESTFIT_Y_DESC",
    "Определить оптимальный размер шрифта",
    "WPIN_TRACE_OUTPUT_FILENAME",
    "Имя выходного файла:",
    "WPIN_PRINT_ATTRIBUTES",
    "Атрибуты печати",
    "WPIN_USE_WINDOWS_DEFAULT_PRINTER",
    "Выбрать принтер Windows",
    "WPIN_FONT_DESC",
    "Выбранный шрифт Windows ",
    "WPIN_NO_PDT",
    "Для драйвера принтера %1 не обнаружена ни соответствующая PDT, ни PDT по умолчанию.",
    "WPIN_USE_WINDOWS_PRINTER",
    "Печатать на",
    "WPIN_BAD_PDT",
    "В файле списка PDT есть ошибка.  Не обнаружена ни соответствующая PDT, ни PDT по умолчанию. ",
    "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
    "Нет сеанса или принтера, которые можно было бы выбрать.",
    "WPIN_USE_PDT",
    "Использовать таблицу определения принтера",
    "WPIN_USE_ADOBE_Y_DESC",
    "Генерировать файл Adobe PDF",
    "WPEX_READ_DIR_ERROR",
    "Невозможно прочитать данные о конфигурации из каталога.",
    "WPIN_USE_PDT_N_DESC",
    "Не использовать таблицу определения принтера",
    "WPIN_MOD_SELECT_SUCCESSFUL",
    "Для принтера в сеансе принтера хоста выбрана модель принтера %1.",
    "WPIN_USE_DEFAULT",
    "Использовать значение по умолчанию",
    "WPIN_HOST_PRT_SELECT",
    "Выбор принтера хоста  ",
    "WPIN_BESTFIT_N_DESC",
    "Не определять оптимальный размер шрифта",
    "WPIN_PDT_SELECT_SUCCESSFUL",
    "Для принтера в сеансе принтера хоста выбрана PDT %1.",
    "WPEX_PDT_PROP_ERROR",
    "Не удалось загрузить список PDT.",
    "WPIN_SELECT_PRT",
    "Выбор принтера...",
    "WPIN_TRACE_MAX_ENTRIES",
    "Максимальное число записей трассировки:",
    "WPEX_FILE_WRITE_ERROR",
    "Невозможно записать данные в файл %1.",
    "WPIN_PRINT_COLOR",
    "Цвет печати",
    "WPEX_PDT_SELECT_ERROR",
    "Не удалось найти PDT %1 среди установленных файлов PDT.",
    "WPIN_NO_MODEL_MANUFACTURER",
    "Изготовитель выбранной модели принтера %1 не обнаружен в списке изготовителей.",
    "WPIN_TRACE_LEVEL",
    "Уровень трассировки:",
    "WPIN_SELECT_FONT",
    "Выбор шрифта...",
    "WPIN_USE_ADOBE_N_DESC",
    "Не генерировать файл Adobe PDF",
    "WPIN_USE_WIN_DESC",
    "Список мест назначения печати ",
    "WPIN_WINDOWS_PRINTER",
    "Принтер Windows",
    "WPIN_WIN_PRT_NAME_DESC",
    "Имя принтера Windows",
    "WPIN_USE_DEFAULT_DESC",
    "Использовать принтер по умолчанию",
    "WPIN_SELECT_PRT_DESC",
    "Вызывает общее диалоговое окно параметров печати Windows ",
    "WPEX_FILE_DOWNLOAD_ERROR",
    "Невозможно загрузить файл %1 из %2.",
    "WPIN_VIEW_BROWSER_Y_DESC",
    "Просмотреть файлы в браузере",
    "WPIN_CHANGE_PRT",
    "Изменить принтер...",
    "WPIN_WINDOWS_PRINTER_NAME",
    "Имя принтера Windows",
    "WPIN_TRACE_HELP_8",
    "пример: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
    "WPIN_FACE_NAME",
    "Имя начертания",
    "WPEX_DLL_LOAD_ERROR",
    "Невозможно загрузить DLL поддержки принтера.",
    "WPIN_TRACE_HELP_7",
    "-M[макс_число_записей] задает максимальное число записей трассировки",
    "WPIN_BEST_FIT",
    "Оптимальная аппроксимация",
    "WPIN_TRACE_HELP_6",
    "-F[имя_файла] задает имя выходного файла",
    "WPIN_FONT",
    "Шрифт",
    "WPIN_TRACE_HELP_5",
    "3 - все трассировки",
 
  };

  /**
   * Integer division gives one row per key/value pair, for example 10 flat entries become 5 rows.
   * With an odd length, the last key would get no row, and the loop below would read past the
   * array end.
   */
  private static Object[][] resources = new Object[resourcesTemp.length/2][];
  static {
	// Runs once, when the class is initialized, so resources is full before any instance can call
	// getContents. Stepping by 2 with i/2 sends indices 0 and 1 to row 0, indices 2 and 3 to row
	// 1, and so on. If the flat length were odd, i+1 would be out of range and class
	// initialization would fail.
	for (int i = 0; i < resourcesTemp.length; i+=2) {
		// Each row is a two-element {key, text} array, the shape ListResourceBundle expects from
		// getContents.
		resources[i/2] = new Object[] { resourcesTemp[i], resourcesTemp[i+1] };
	}
 }

}
