/*
 * Supplies Polish display texts as a ListResourceBundle, with the same keys as the Norwegian
 * bundle: printer selection, PDT and model messages, DLL and directory errors, and trace tool
 * help. The literal key/text list is paired into a two-column table once, when the class
 * initializes. getContents returns that table so ResourceBundle can resolve a key to its Polish
 * text.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The "_pl" suffix is the locale part ResourceBundle.getBundle matches when choosing this class
 * for a Polish locale.
 */
public class winprt_pl extends ListResourceBundle {
    private static final Object[] resourcesTemp = { "WPIN_TRACE_HELP_4",
                    "0 oznacza brak \u015bledzenia ", "WPIN_PRT_SELECT",
                    "Wyb\u00f3r drukarki ", "WPIN_TRACE_HELP_3",
                    "-L[poziom_\u015bledzenia] okre\u015bla poziom \u015bledzenia (0-3)",
                    "WPIN_TRACE_HELP_2", "gdzie opcje obejmuj\u0105;",
                    "WPEX_DLL_CALL_ERROR",
                    "Wywo\u0142anie \u017c\u0105danej metody z biblioteki DLL obs\u0142ugi drukarki nie powiod\u0142o si\u0119.",
                    "WPIN_PDT_NAME", "Plik PDT", "WPIN_TRACE_HELP_1",
                    "u\u017cycie: hodtracetool [-opcje]", "WPIN_LOGOFF",
                    "Wyloguj si\u0119", "WPIN_PRT_NAME",
                    "Nazwa drukarki ", "WPIN_NO_INSTALLED_PDT",
                    "Wybranego pliku PDT %1 nie znaleziono na li\u015bcie zainstalowanych plik\u00f3w PDT.",
                    "WPIN_SESS_NAME", "Nazwa sesji",
                    "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
                    "Domy\u015blny model drukarki %1 zosta\u0142 wybrany jako drukarka sesji drukowania z hosta.",
                    "WPIN_NO_MODEL",
                    "Dla sterownika drukarki %1 nie znaleziono pasuj\u0105cego ani domy\u015blnego modelu drukarki.",
                    "WPIN_SELECT_FONT_DESC",
                    "Otwiera okno dialogowe wyboru czcionki ",
                    "WPIN_USE_OTHER_DESC", "U\u017cyj innej drukarki",
                    "WPIN_DOWNLOAD_WARN",
                    "Wyb\u00f3r drukarki Windows wymaga pobrania oko\u0142o 60 kB oprogramowania.",
                    "WPIN_USE_PDT_Y_DESC",
                    "U\u017cyj tabeli definicji drukarki", "WPIN_DRV_NAME",
                    "Sterownik drukarki",
                    "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
                    "Domy\u015blny plik PDT %1 zosta\u0142 wybrany dla drukarki sesji drukowania z hosta.",
                    "WPIN_NO_INSTALLED_MODEL",
                    "Zaznaczonego modelu drukarki %1 nie znaleziono na li\u015bcie zainstalowanych modeli drukarek.",
                    "WPIN_BAD_MODEL",
                    "W pliku listy modeli wyst\u0105pi\u0142 b\u0142\u0105d.  Nie znaleziono pasuj\u0105cego ani domy\u015blnego modelu drukarki.",
                    "WPEX_WRITE_DIR_ERROR",
                    "Nie mo\u017cna zapisa\u0107 danych konfiguracyjnych w tym katalogu.",
                    "WPIN_OTHER", "Inne", "WPIN_VIEW_BROWSER_N_DESC",
                    "Nie wy\u015bwietlaj plik\u00f3w w przegl\u0105darce",
                    "WPIN_BESTFIT_Y_DESC",
                    "Oblicz najlepiej dopasowan\u0105 wielko\u015b\u0107 czcionki",
                    "WPIN_TRACE_OUTPUT_FILENAME",
                    "Nazwa pliku wyj\u015bciowego:", "WPIN_PRINT_ATTRIBUTES",
                    "Atrybuty wydruku",
                    "WPIN_USE_WINDOWS_DEFAULT_PRINTER",
                    "Wybierz drukark\u0119 Windows", "WPIN_FONT_DESC",
                    "Wybrana czcionka Windows ", "WPIN_NO_PDT",
                    "Dla sterownika drukarki %1 nie znaleziono pasuj\u0105cej ani domy\u015blnej tabeli PDT.",
                    "WPIN_USE_WINDOWS_PRINTER", "Drukuj do", "WPIN_BAD_PDT",
                    "W pliku listy tabel PDT wyst\u0105pi\u0142 b\u0142\u0105d.  Nie znaleziono pasuj\u0105cego ani domy\u015blnego pliku PDT. ",
                    "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
                    "Nie ma sesji ani drukarki do wyboru.", "WPIN_USE_PDT",
                    "U\u017cyj tabeli definicji drukarki",
                    "WPIN_USE_ADOBE_Y_DESC", "Utw\u00f3rz plik Adobe PDF",
                    "WPEX_READ_DIR_ERROR",
                    "Nie mo\u017cna pobra\u0107 danych konfiguracyjnych z tego katalogu.",
                    "WPIN_USE_PDT_N_DESC",
                    "Nie u\u017cywaj tabeli definicji drukarki",
                    "WPIN_MOD_SELECT_SUCCESSFUL",
                    "Model drukarki %1 zosta\u0142 wybrany jako drukarka sesji drukowania z hosta.",
                    "WPIN_USE_DEFAULT", "U\u017cyj domy\u015blnej",
                    "WPIN_HOST_PRT_SELECT",
                    "Wyb\u00f3r drukarki hosta  ", "WPIN_BESTFIT_N_DESC",
                    "Nie obliczaj najlepiej dopasowanej wielko\u015bci czcionki",
                    "WPIN_PDT_SELECT_SUCCESSFUL",
                    "Plik PDT %1 zosta\u0142 wybrany dla drukarki sesji drukowania z hosta.",
                    "WPEX_PDT_PROP_ERROR",
                    "Nie mo\u017cna by\u0142o za\u0142adowa\u0107 listy tabel PDT",
                    "WPIN_SELECT_PRT", "Wybierz drukark\u0119...",
                    "WPIN_TRACE_MAX_ENTRIES",
                    "Maksymalna liczba pozycji \u015bledzenia:",
                    "WPEX_FILE_WRITE_ERROR",
                    "Nie mo\u017cna zapisa\u0107 danych w pliku %1.",
                    "WPIN_PRINT_COLOR", "Kolor wydruku",
                    "WPEX_PDT_SELECT_ERROR",
                    "Wybranego pliku %1 nie znaleziono w\u015br\u00f3d zainstalowanych plik\u00f3w PDT.",
                    "WPIN_NO_MODEL_MANUFACTURER",
                    "Producenta wybranego modelu drukarki %1 nie znaleziono na li\u015bcie producent\u00f3w.",
                    "WPIN_TRACE_LEVEL", "Poziom \u015bledzenia:",
                    "WPIN_SELECT_FONT", "Wybierz czcionk\u0119...",
                    "WPIN_USE_ADOBE_N_DESC",
                    "Nie tw\u00f3rz pliku Adobe PDF",
                    "WPIN_USE_WIN_DESC",
                    "Lista docelowych miejsc drukowania ",
                    "WPIN_WINDOWS_PRINTER", "Drukarka Windows",
                    "WPIN_WIN_PRT_NAME_DESC", "Nazwa drukarki Windows",
                    "WPIN_USE_DEFAULT_DESC",
                    "U\u017cyj domy\u015blnej drukarki", "WPIN_SELECT_PRT_DESC",
                    "Otwiera standardowe okno dialogowe Ustawienia wydruku ",
                    "WPEX_FILE_DOWNLOAD_ERROR",
                    "Nie mo\u017cna pobra\u0107 pliku %1 z %2.",
                    "WPIN_VIEW_BROWSER_Y_DESC",
                    "Wy\u015bwietl pliki w przegl\u0105darce",
                    "WPIN_CHANGE_PRT", "Zmie\u0144 drukark\u0119...",
                    "WPIN_WINDOWS_PRINTER_NAME",
                    "Nazwa drukarki Windows", "WPIN_TRACE_HELP_8",
                    "przyk\u0142ad: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
                    "WPIN_FACE_NAME", "Nazwa kroju czcionki",
                    "WPEX_DLL_LOAD_ERROR",
                    "Nie mo\u017cna za\u0142adowa\u0107 biblioteki DLL obs\u0142ugi drukarki.",
                    "WPIN_TRACE_HELP_7",
                    "-M[maks_pozycji]     okre\u015bla maksymaln\u0105 liczb\u0119 pozycji \u015bledzenia",
                    "WPIN_BEST_FIT", "Najlepsze dopasowanie",
                    "WPIN_TRACE_HELP_6",
                    "-F[nazwa_pliku]      okre\u015bla nazw\u0119 pliku wyj\u015bciowego",
                    "WPIN_FONT", "Czcionka", "WPIN_TRACE_HELP_5",
                    "3 oznacza \u015bledzenie pe\u0142ne" };

    /**
     * Set once by the static initializer and then shared by all instances; nothing else in this
     * class writes it.
     */
    private static Object[][] resources;

    static {
                // Taken from the array literal, so the row count always follows the list above.
                int size = resourcesTemp.length;
                // Halving gives one row per pair; with 6 elements there are 3 rows, and with an
                // odd count the unpaired last element is silently left out.
                resources = new Object[size/2][];

                // Row i copies elements 2*i and 2*i+1. For i=0 that pairs resourcesTemp[0],
                // "WPIN_TRACE_HELP_4", with resourcesTemp[1], the text for trace level zero. Each
                // row is a fresh two-element array, but the key and text objects are the same ones
                // held in resourcesTemp.
                for (int i=0; i<size/2; i++)
                    resources[i] = new Object[] { resourcesTemp[2*i], resourcesTemp[2*i + 1] };
    }

    /**
     * ListResourceBundle reads this table to build its key lookup; a null key or text there makes
     * that fail, and a repeated key keeps the later text.
     */
    public Object[][] getContents() {
                // Returns the shared static array, not a copy, so a caller that modifies a row
                // changes it for every instance of this class.
                return resources;
    }
}
