/*
 * Supplies Polish display text for the color-mapping screens (labels, color names, tooltips,
 * warnings and prompts) through the standard ListResourceBundle lookup. A static initializer
 * writes every entry as one flat array of alternating keys and strings, then splits it into the
 * two-element rows that ListResourceBundle expects. getContents hands those rows to the base
 * class, which builds its key table from them the first time a key is looked up. All state is
 * static and set once when the class is initialized, so every instance reads the same rows.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name ends in the ISO language code for Polish, which is how ResourceBundle.getBundle
 * picks this bundle for a Polish locale; keys missing here fall back to the parent bundle that
 * getBundle chains in.
 */
public class clrmp_pl
    extends ListResourceBundle
{
  /**
   * Flat working array: even positions hold keys, odd positions hold the text for the key just
   * before it, so order inside the array literal matters and a missing value would shift every
   * later pair.
   */
  private static final Object[] resourcesTemp;
  /**
   * Rows of exactly two elements, key then value, built once from resourcesTemp;
   * ListResourceBundle requires each key to be a String and each value non-null, and throws
   * NullPointerException otherwise when it loads them.
   */
  private static Object[][] resources;
  
  static {
    resourcesTemp = new Object[] {
        "KEY_CLRMAP_FG_COLORCHOOSER", "Wybieranie niestandardowego koloru pierwszego planu", "KEY_CLRMAP_PREVIEW", "Podgl\u0105d",
        "KEY_CLRMAP_ERROR", "B\u0142\u0105d", "KEY_CLR_RETURN", "Powr\u00f3t", "KEY_CLRMAP_5250_SI",
        "Wska\u017aniki statusu", "KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Wywo\u0142uje okno dialogowe, w kt\u00f3ry mo\u017cna wybra\u0107 niestandardowy kolor pierwszego planu ",
        "KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Wywo\u0142uje okno dialogowe, w kt\u00f3ry mo\u017cna wybra\u0107 niestandardowy kolor t\u0142a",
        "KEY_CLRMAP_VT_CA_xUBx", "Podkre\u015blenie, Miganie", "KEY_ACTFIELD_N_DESC",
        "Wy\u0142\u0105cz pod\u015bwietlanie pola aktywnego", "KEY_CLRMAP_VT_CA_BUxR",
        "Pogrubienie, Podkre\u015blenie, Zamiana kolor\u00f3w", "KEY_CLR_ACCEPT", "Accept", "KEY_CLRMAP_3270_RD", "Czerwony",
        "KEY_CLRMAP_RED", "Czerwony", "KEY_CLRMAP_VT_EI", "Wska\u017aniki b\u0142\u0119d\u00f3w",
        "KEY_CLR_REMAP_DEF_DLG_CANCEL", "Anuluj", "KEY_CLRMAP_CROSSHAIR_RULER_COLOR", "Kolor linijki krzy\u017cyka",
        "KEY_CLRMAP_VT_CA_xxBR", "Miganie, Zamiana kolor\u00f3w", "KEY_CLRMAP_5250_FC", "Kolor pola",
        "KEY_CLRMAP_3270_EI", "Wska\u017aniki b\u0142\u0119d\u00f3w", "KEY_CLRMAP_3270_WT", "Bia\u0142y",
        "KEY_CLRMAP_5250_RD", "Czerwony", "KEY_CLRMAP_3270_EA", "Atrybuty rozszerzone",
        "KEY_CLRMAP_VT_CA_xUBR", "Podkre\u015blenie, Miganie, Zamiana kolor\u00f3w", "KEY_CLRMAP_3270_DT",
        "Ciemnoturkusowy", "KEY_CLRMAP_VT_CA_xUxx", "Podkre\u015blenie", "KEY_CLRMAP_5250_EI",
        "Wska\u017aniki b\u0142\u0119d\u00f3w", "KEY_CLR_REMAP_DEF_DLG_TLE", "Ostrze\u017cenie", "KEY_CLRMAP_5250_WT",
        "Bia\u0142y", "KEY_BG_DESC", "Wybierz kolor t\u0142a", "KEY_CLRMAP_3270_DI",
        "Domy\u015blny intensywniejszy", "KEY_CLRMAP_3270_DG", "Ciemnozielony", "KEY_CLRMAP_3270_DF",
        "Domy\u015blny", "KEY_CLRMAP_3270_PP", "Purpurowy", "KEY_CLRMAP_ACTFIELD_HILITE",
        "Pod\u015bwietl pole aktywne:", "KEY_CLRMAP_3270_DB", "Ciemnoniebieski", "KEY_CLRMAP_PREV_DESC",
        "Podgl\u0105d ustawie\u0144 kolor\u00f3w", "KEY_CLRMAP_3270_PK", "R\u00f3\u017cowy",
        "KEY_CLRMAP_VT_CA_xxxR", "Zamiana kolor\u00f3w", "KEY_CLR_REMAP_DEF_DLG_OK", "OK",
        "KEY_CLRMAP_3270_IU", "Intensywniejszy, niechroniony", "KEY_CLRMAP_VT_II", "Wska\u017aniki informacyjne",
        "KEY_CLRMAP_ACTFIELD_HDG", "Pole aktywne jest polem, w kt\u00f3rym znajduje si\u0119 kursor.",
        "KEY_CLRMAP_VT_CA_xUxR", "Podkre\u015blenie, Zamiana kolor\u00f3w", "KEY_CLRMAP_3270_IP",
        "Intensywniejszy, chroniony", "KEY_CLRMAP_5250_PK", "R\u00f3\u017cowy", "KEY_CLRMAP_3270_OR",
        "Pomara\u0144czowy", "KEY_CLRMAP_3270_II", "Wska\u017aniki informacyjne", "KEY_CLRMAP_VT_OC",
        "Kolor obszaru OIA", "KEY_CLRMAP_VT_OB", "T\u0142o obszaru OIA", "KEY_CLRMAP_VT_CA_BxBx",
        "Pogrubienie, Miganie", "KEY_CLR_REMAP_DEF_DLG_MSG2",
        "Naci\u015bnij przycisk OK, aby zaakceptowa\u0107.", "KEY_CLR_REMAP_DEF_DLG_MSG1",
        "Spowoduje to zresetowanie wszystkich odwzorowa\u0144 kolor\u00f3w do ustawie\u0144 domy\u015blnych.",
        "KEY_FG_DESC", "Wybierz kolor pierwszego planu", "KEY_CLRMAP_ACTFIELD_ATTR", "Pole aktywne",
        "KEY_CLRMAP_VT_BO", "Pogrubiona", "KEY_CLRMAP_VT_BN", "Normalny", "KEY_CLRMAP_3270_OC", "Kolor obszaru OIA",
        "KEY_CLRMAP_3270_OB", "T\u0142o obszaru OIA", "KEY_CLRMAP_3270_BR", "Br\u0105zowy",
        "KEY_CLRMAP_VT_HIS_BO", "Historia, pogrubiona", "KEY_CLRMAP_FG_COLOR", "Kolor pierwszego planu",
        "KEY_CLRMAP_VT_HIS_BN", "Historia, zwyk\u0142a", "KEY_CLRMAP_VT_BC", "Kolor podstawowy",
        "KEY_CLRMAP_VT_CA_BUBx", "Pogrubienie, Podkre\u015blenie, Miganie", "KEY_CLRMAP_5250_II",
        "Wska\u017aniki informacyjne", "KEY_CLRMAP_3270_BL", "Niebieski", "KEY_CLRMAP_3270_BK", "Czarny",
        "KEY_CLRMAP_3270_NU", "Normalny, niechroniony", "KEY_CLRMAP_OTHER_CAT", "Inne", "KEY_CLRMAP_VT_HA",
        "Kolor historii", "KEY_CLRMAP_3270_NP", "Normalny, chroniony", "KEY_CLRMAP_GREEN", "Zielony",
        "KEY_CLRMAP_VT_AY", "\u017b\u00f3\u0142ty", "KEY_CLRMAP_VT_AW", "Bia\u0142y", "KEY_CLRMAP_CUSTCOLOR",
        "Kolor niestandardowy", "KEY_CLRMAP_3270_TQ", "Turkusowy", "KEY_CLRMAP_5250_OC", "Kolor obszaru OIA",
        "KEY_CLRMAP_3270_BA", "Atrybuty podstawowe", "KEY_CLRMAP_5250_OB", "T\u0142o obszaru OIA", "KEY_YES", "Tak",
        "KEY_CLRMAP_VT_AT", "Turkusowy", "KEY_CLRMAP_VT_AR", "Czerwony", "KEY_CLRMAP_VT_AP", "R\u00f3\u017cowy",
        "KEY_CLRMAP_BG_COLOR", "Kolor t\u0142a", "KEY_CLRMAP_SAMPLE", "Przyk\u0142ad", "KEY_CLRMAP_VT_CA_BxBR",
        "Pogrubienie, Miganie, Zamiana kolor\u00f3w", "KEY_CLRMAP_TREE_TITLE", "Kategorie",
        "KEY_CLRMAP_5250_BL", "Niebieski", "KEY_CLRMAP_BLUE", "Niebieski", "KEY_CLRMAP_VT_AI",
        "Wska\u017aniki ostrzegawcze", "KEY_CLRMAP_3270_GY", "Szary", "KEY_CLRMAP_VT_CA_Bxxx", "Pogrubiona",
        "KEY_CLRMAP_VT_AG", "Zielony", "KEY_ACTFIELD_Y_DESC", "W\u0142\u0105cz pod\u015bwietlanie pola aktywnego",
        "KEY_CLRMAP_VT_AB", "Niebieski", "KEY_CLRMAP_VT_AA", "Atrybuty ANSI", "KEY_CLRMAP_5250_TQ", "Turkusowy",
        "KEY_CLR_CFLT4", "Ostrze\u017cenie - konflikt kolor\u00f3w", "KEY_CLRMAP_3270_GN", "Zielony",
        "KEY_CLRMAP_3270_AI", "Wska\u017aniki ostrzegawcze", "KEY_CLR_CFLT3",
        "Kliknij przycisk Akceptuj, aby kontynuowa\u0107 pomimo konflikt\u00f3w, lub przycisk Powr\u00f3t, aby powr\u00f3ci\u0107 do okna Zmiana przypisania kolor\u00f3w.",
        "KEY_CLR_CFLT2", ".   %1, %2", "KEY_CLRMAP_VT_CA_BUBR",
        "Pogrubienie, Podkre\u015blenie, Miganie, Zamiana kolor\u00f3w", "KEY_CLR_CFLT1",
        "Poni\u017csze kolory pierwszego planu s\u0105 takie same, jak kolor t\u0142a, przez co niekt\u00f3re dane na ekranie nie b\u0119d\u0105 widoczne:",
        "KEY_CLRMAP_SCREEN_BG", "T\u0142o ekranu", "KEY_CLRMAP_VT_SI", "Wska\u017aniki statusu",
        "KEY_CLRMAP_3270_YW", "\u017b\u00f3\u0142ty", "KEY_CLRMAP_VT_CA_BUxx", "Pogrubienie, Podkre\u015blenie",
        "KEY_CLRMAP_3270_GA", "Atrybuty graficzne", "KEY_CLRMAP_3270_SI", "Wska\u017aniki statusu",
        "KEY_CLRMAP_3270_MD", "Musztardowy", "KEY_NO", "Nie", "KEY_CLRMAP_BLACK", "Default (Black)",
        "KEY_DIRECTIONS2", "lub wybierz z poni\u017cszej listy:", "KEY_CLRMAP_5250_GN", "Zielony",
        "KEY_CLRMAP_5250_AI", "Wska\u017aniki ostrzegawcze",
        "KEY_DIRECTIONS1", "Kliknij obszar na ekranie, kt\u00f3ry chcesz zmieni\u0107", "KEY_CLRMAP_VT_CA_xxBx",
        "Miganie", "KEY_CLRMAP_BG_COLORCHOOSER", "Wybieranie niestandardowego koloru t\u0142a",
        "KEY_CLRMAP_INPUTFORMAT", "B\u0142\u0105d formatu wej\u015bciowego. Oczekiwano liczby ca\u0142kowitej z zakresu od 0 do 255.",
        "KEY_CLRMAP_5250_YW", "\u017b\u00f3\u0142ty", "KEY_CLRMAP_VT_CA_BxxR", "Pogrubienie, Zamiana kolor\u00f3w"
    };
    // Pair up the flat key/value list into bundle entries
    Object[] entries = resourcesTemp;
    // Number of pairs is half the flat length; integer division rounds down, so an odd trailing
    // element would be left out rather than cause an out-of-range read.
    int i = entries.length / 2;
    // The outer array is sized to the pair count, and each slot is filled by the loop below before
    // getContents can be reached, because the static block finishes before any method of the class
    // runs.
    resources = new Object[i][];
    // Each pass j reads flat indexes 2j and 2j+1, for example j = 0 takes indexes 0 and 1 and
    // gives the row for KEY_CLRMAP_FG_COLORCHOOSER, and j = 1 takes indexes 2 and 3 and gives the
    // row for KEY_CLRMAP_PREVIEW.
    for (int j = 0; j < i; j++) {
      // A fresh two-slot array per entry keeps rows independent, so no two keys share one row
      // object.
      Object[] pair = new Object[2];
      pair[0] = resourcesTemp[(j * 2)];
      pair[1] = resourcesTemp[(j * 2 + 1)];
      // Rows keep the order of the literal; if a key appeared twice, the base class's table would
      // keep the value from the later row, because it is stored last.
      resources[j] = pair;
    }
  }
  
  /**
   * Called by ListResourceBundle when it builds its lookup table, not by application code looking
   * up a single message.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself rather than a copy, so any change made to it through this
    // reference is seen by every later caller and bundle instance.
    return resources;
  }
}
