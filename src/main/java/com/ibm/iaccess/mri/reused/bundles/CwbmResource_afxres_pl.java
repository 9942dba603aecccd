/*
 * Supplies the Polish texts for the message keys defined in CwbMriKeys_afxres as a
 * ListResourceBundle: file dialog titles, document, file and archive error messages, input
 * validation prompts, mail system errors and a pixel unit label. ResourceBundle.getBundle picks
 * this class by its _pl suffix when the Polish locale is requested. The first key lookup on the
 * bundle makes the inherited ListResourceBundle code call getContents once and build a key-to-text
 * map from the returned rows. Later lookups read only that map, and a key with no row here falls
 * through to the bundle's parent chain.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pl;
import com.ibm.iaccess.mri.reused.CwbMriKeys_afxres;

import java.util.ListResourceBundle;

/**
 * The annotation carries the licence notice as one concatenated string, and its \n escapes are
 * real line breaks. This differs from the message texts below, where a doubled backslash keeps the
 * backslash in the string.
 */
@Copyright_pl(
    "Licensed Materials - Property of IBM\n"
    + "5733-XJ1\n"
    + "(C) Copyright IBM Corp. 2012, 2017.\n"
    + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class CwbmResource_afxres_pl extends ListResourceBundle 
{

  /**
   * Each row is a {key, text} pair. ListResourceBundle casts the key to String and throws
   * NullPointerException if a key or text is null, and if two rows share a key, the later row
   * replaces the earlier one in the lookup map. Placeholders such as %1$s and %2$s use
   * java.util.Formatter positional syntax, so arguments are matched by index wherever they fall in
   * the Polish word order. For example, String.format on the AFX_IDP_PARSE_INT_RANGE text with 1
   * and 10 yields "Wprowadź liczbę całkowitą z zakresu od 1 do 10." Sequences written as \\n or
   * \\205 reach the string as a backslash followed by characters, not as a line break or other
   * control character, so the code that reads these texts decides how they are treated.
   */
  private final Object[][] m_contents = {

    {CwbMriKeys_afxres.AFX_IDS_OPENFILE,"Otwórz"},
    {CwbMriKeys_afxres.AFX_IDS_SAVEFILE,"Zapisz jako"},
    {CwbMriKeys_afxres.AFX_IDS_ALLFILTER,"Wszystkie pliki (*.*)"},
    {CwbMriKeys_afxres.AFX_IDS_UNTITLED,"Bez tytułu"},
    {CwbMriKeys_afxres.AFX_IDS_ABOUT,"Informacje o %1$s\\205"},
    {CwbMriKeys_afxres.AFX_IDS_MEMORY_EXCEPTION,"Brak pamięci."},
    {CwbMriKeys_afxres.AFX_IDS_NOT_SUPPORTED_EXCEPTION,"Podjęto próbę wykonania nieobsługiwanej operacji."},
    {CwbMriKeys_afxres.AFX_IDS_RESOURCE_EXCEPTION,"Wymagany zasób był niedostępny."},
    {CwbMriKeys_afxres.AFX_IDS_USER_EXCEPTION,"Wystąpił nieznany błąd."},
    {CwbMriKeys_afxres.AFX_IDP_INVALID_FILENAME,"Nieprawidłowa nazwa pliku."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_OPEN_DOC,"Otwarcie dokumentu nie powiodło się."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_SAVE_DOC,"Zapisanie dokumentu nie powiodło się."},
    {CwbMriKeys_afxres.AFX_IDP_ASK_TO_SAVE,"Zapisać zmiany w %1$s?"},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_CREATE_DOC,"Utworzenie pustego dokumentu nie powiodło się."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_TOO_LARGE,"Plik jest zbyt duży do otwarcia."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_START_PRINT,"Nie można uruchomić zadania drukowania."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_LAUNCH_HELP,"Uruchomienie pomocy nie powiodło się."},
    {CwbMriKeys_afxres.AFX_IDP_INTERNAL_FAILURE,"Wewnętrzny błąd aplikacji."},
    {CwbMriKeys_afxres.AFX_IDP_COMMAND_FAILURE,"Wykonanie komendy nie powiodło się."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_MEMORY_ALLOC,"Brak wystarczającej ilości pamięci na wykonanie operacji."},
    {CwbMriKeys_afxres.AFX_IDP_GET_NOT_SUPPORTED,"Nie można odczytać właściwości tylko do zapisu."},
    {CwbMriKeys_afxres.AFX_IDP_SET_NOT_SUPPORTED,"Nie można zapisać właściwości tylko do odczytu."},
    {CwbMriKeys_afxres.AFX_IDP_UNREG_DONE,"Pozycje rejestru systemu zostały usunięte i plik INI (jeśli istniał) został usunięty."},
    {CwbMriKeys_afxres.AFX_IDP_UNREG_FAILURE,"Nie wszystkie pozycje rejestru systemu (lub pliki INI) zostały usunięte."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_INVALID_FORMAT,"Nieoczekiwany format pliku."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_INVALID_PATH,"%1$s\\nNie można znaleźć pliku.\\nSprawdź, czy podano poprawną nazwę pliku i ścieżkę."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_DISK_FULL,"Docelowy dysk jest pełny."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_ACCESS_READ,"Nie można odczytać pliku %1$s, ponieważ został on otwarty przez kogoś innego."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_ACCESS_WRITE,"Nie można zapisać w pliku %1$s, ponieważ jest on dostępny tylko do odczytu lub został otwarty przez kogoś innego."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_IO_ERROR_READ,"Wystąpił nieoczekiwany błąd podczas odczytu pliku %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_IO_ERROR_WRITE,"Wystąpił nieoczekiwany błąd podczas zapisu do pliku %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_INT,"Wprowadź wartość całkowitą."},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_REAL,"Wprowadź liczbę>"},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_INT_RANGE,"Wprowadź liczbę całkowitą z zakresu od %1$s do %2$s."},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_REAL_RANGE,"Wprowadź liczbę z zakresu od %1$s do %2$s."},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_STRING_SIZE,"Wprowadź znaki - nie więcej niż %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_RADIO_BUTTON,"Wybierz przycisk."},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_BYTE,"Wprowadź wartość całkowitą z przedziału od 0 do 255."},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_UINT,"Wprowadź dodatnią wartość całkowitą."},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_DATETIME,"Wprowadź datę i/lub godzinę."},
    {CwbMriKeys_afxres.AFX_IDP_PARSE_CURRENCY,"Wprowadź walutę."},
    {CwbMriKeys_afxres.AFX_IDS_UNKNOWNTYPE,"Nieznany typ"},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_TO_NOTIFY,"%1$s\\nNie można zarejestrować dokumentu.\\nDokument może być już otwarty."},
    {CwbMriKeys_afxres.AFX_IDP_NO_ERROR_AVAILABLE,"Nie ma żadnego dostępnego komunikatu o błędzie."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_NONE,"Nie wystąpił żaden błąd."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_GENERIC,"Wystąpił nieznany błąd przy próbie uzyskania dostępu do pliku %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_NOT_FOUND,"Plik %1$s nie został odnaleziony."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_BAD_PATH,"%1$s zawiera niepoprawną ścieżkę."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_TOO_MANY_OPEN,"Nie można otworzyć pliku %1$s, ponieważ jest zbyt wiele otwartych plików."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_ACCESS_DENIED,"Dostęp do pliku %1$s został odrzucony."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_INVALID_FILE,"Z plikiem %1$s powiązano niepoprawny uchwyt pliku."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_REMOVE_CURRENT,"Nie można usunąć katalogu %1$s, ponieważ jest to bieżący katalog."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_DIR_FULL,"Nie można utworzyć katalogu %1$s, ponieważ katalog jest pełny."}, 
    {CwbMriKeys_afxres.AFX_IDP_FILE_BAD_SEEK,"Wyszukiwanie w %1$s nie powiodło się"}, 
    {CwbMriKeys_afxres.AFX_IDP_FILE_HARD_IO,"Wystąpił błąd we/wy sprzętu przy próbie uzyskania dostępu do %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_SHARING,"Wystąpiło naruszenie zasad współużytkowania przy próbie uzyskania dostępu do %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_LOCKING,"Wystąpiło naruszenie blokady podczas próby uzyskania dostępu do %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_DISKFULL,"Dysk jest pełny przy próbie uzyskania dostępu do %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_FILE_EOF,"Podjęto próbę uzyskania dostępu poza koniec pliku %1$s."}, 
    {CwbMriKeys_afxres.AFX_IDS_UNNAMED_FILE,"plik bez nazwy"},
    {CwbMriKeys_afxres.AFX_IDP_ARCH_NONE,"Nie wystąpił żaden błąd."},
    {CwbMriKeys_afxres.AFX_IDP_ARCH_GENERIC,"Wystąpił nieznany błąd przy próbie uzyskania dostępu do pliku %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_ARCH_READONLY,"Podjęto próbę zapisu podczas odczytu %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_ARCH_ENDOFFILE,"Podjęto próbę uzyskania dostępu poza koniec pliku %1$s."}, 
    {CwbMriKeys_afxres.AFX_IDP_ARCH_WRITEONLY,"Podjęto próbę odczytu podczas zapisu do pliku %1$s."},
    {CwbMriKeys_afxres.AFX_IDP_ARCH_BADINDEX,"Plik %1$s ma zły format."},
    {CwbMriKeys_afxres.AFX_IDP_ARCH_BADCLASS,"%1$s zawiera nieoczekiwany obiekt."},
    {CwbMriKeys_afxres.AFX_IDP_ARCH_BADSCHEMA,"%1$s zawiera niepoprawny schemat."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_MAPI_LOAD,"Nie można załadować obsługi systemu poczty."},
    {CwbMriKeys_afxres.AFX_IDP_INVALID_MAPI_DLL,"Niepoprawna biblioteka DLL systemu poczty."},
    {CwbMriKeys_afxres.AFX_IDP_FAILED_MAPI_SEND,"Program do wysyłania poczty nie mógł wysłać wiadomości."},
    {CwbMriKeys_afxres.AFX_IDS_OCC_SCALEUNITS_PIXELS,"piks."},

  };

  /**
   * ListResourceBundle calls this method when it builds its lookup map, which happens on the first
   * getObject, getString or getKeys call on the bundle instance. After that, the rows are not read
   * again for that instance.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the field itself, not a copy, and the bundle's map is filled from it.
    return m_contents;
  }
}
