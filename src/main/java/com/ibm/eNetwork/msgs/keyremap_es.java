package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Spanish messages for key remapping and the pop-up keypad, looked up by key through the standard
 * ResourceBundle mechanism. Keys in brackets, keys with a POPPAD_ prefix and plain key names are
 * all looked up as separate strings. For example, "[pf2]" and "POPPAD_[pf2]" are two independent
 * entries.
 */
public class keyremap_es extends ListResourceBundle {
    /**
     * Returns the same array built once in the static block, not a new array on each call.
     */
    public Object[][] getContents() {
        return resources;
    }
    /**
     * Flat list read two at a time: each even index holds a key and the next odd index holds its
     * Spanish text. A value written across several lines with "+" is still one element, so entries
     * such as KEY_INVALID_DATA_MESSAGE and KEY_RESET_QUESTION keep the pairing intact. Adding a
     * key without its value shifts every later pair by one, and each key would then be paired with
     * the wrong text. Trailing spaces and tabs inside values are part of the displayed text and
     * are returned exactly as written.
     */
    private static final Object[] resourcesTemp = new Object[]{
        "POPPAD_[pf2]", "FP2", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[moveleft]", "MoverIzq", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypadenter]", "Intro del \u00E1rea de teclado", //$NON-NLS-1$ //$NON-NLS-2$
        "ENTER_NUMPAD", "Intro (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_EDIT_DESC", "Editar una funci\u00F3n personalizada de la lista", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[final]", "Act.final", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[rule]", "Regla", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[fieldbase]", "BaseCampo", //$NON-NLS-1$ //$NON-NLS-2$
        "menu", "Mandatos de men\u00FA", //$NON-NLS-1$ //$NON-NLS-2$
        "[markleft]", "Marcar izquierda", //$NON-NLS-1$ //$NON-NLS-2$
        "PAGE_DOWN_NUMPAD", "Avance p\u00E1gina (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf1]", "FP1", //$NON-NLS-1$ //$NON-NLS-2$
        "PLUS", "M\u00E1s", //$NON-NLS-1$ //$NON-NLS-2$
        "[DisplayPoppad4]", "Mostrar \u00E1rea de teclado emergente 4", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[bof]", "BOF", //$NON-NLS-1$ //$NON-NLS-2$
        "CONTROL", "Control", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[cursorrev]", "VTDirAct", //$NON-NLS-1$ //$NON-NLS-2$
        "ESCAPE", "Escape", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_CUSTOM_FUNCTIONS_LABEL", "Funciones personalizadas", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf9]", "May\u00FAs F9", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[telnetbreak]", "Interrump", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_NAME_DESC", "Nombre de la funci\u00F3n personalizada  ", //$NON-NLS-1$ //$NON-NLS-2$
        "[right]", "Cursor a la derecha", //$NON-NLS-1$ //$NON-NLS-2$
        "PROPS", "Propiedades", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[newline]", "NuevL\u00EDn", //$NON-NLS-1$ //$NON-NLS-2$
        "[DisplayPoppad3]", "Mostrar \u00E1rea de teclado emergente 3", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_DEF_DLG_TLE", "Aviso", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[docmode]", "Doc", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_NON_REPEATING_LIST", "Lista de teclas sin repetici\u00F3n.", //$NON-NLS-1$ //$NON-NLS-2$
        "[initial]", "Inicial", //$NON-NLS-1$ //$NON-NLS-2$
        "[pa3]", "AP3", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf8]", "May\u00FAs F8", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf19]", "Mpf19", //$NON-NLS-1$ //$NON-NLS-2$
        "TAB", "Tabulador", //$NON-NLS-1$ //$NON-NLS-2$
        "ALPHANUMERIC", "Alfanum\u00E9rico", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[printhost]", "ImpSist", //$NON-NLS-1$ //$NON-NLS-2$
        "[DisplayPoppad2]", "Mostrar \u00E1rea de teclado emergente 2", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[base]", "Base", //$NON-NLS-1$ //$NON-NLS-2$
        "FINAL", "Final", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_DATA_COLON", "Datos:", //$NON-NLS-1$ //$NON-NLS-2$
        "macro", "Macros", //$NON-NLS-1$ //$NON-NLS-2$
        "CAPSLOCK", "Bloq May\u00FAs", //$NON-NLS-1$ //$NON-NLS-2$
        "[pa2]", "AP2", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf7]", "May\u00FAs F7", //$NON-NLS-1$ //$NON-NLS-2$
        "AGAIN", "Otra vez", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf18]", "Mpf18", //$NON-NLS-1$ //$NON-NLS-2$
        "LESS", "Menor", //$NON-NLS-1$ //$NON-NLS-2$
        "UNDO", "Deshacer", //$NON-NLS-1$ //$NON-NLS-2$
        "[DisplayPoppad1]", "Mostrar \u00E1rea de teclado emergente 1", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_SAVE", "Guardar", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_ABOVE_DOT", "Punto superior de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMLOCK", "Bloq Num", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[wordwrap]", "AcomodPal", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F24", "F24", //$NON-NLS-1$ //$NON-NLS-2$
        "[pa1]", "AP1", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F23", "F23", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf6]", "May\u00FAs F6", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F22", "F22", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F21", "F21", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F20", "F20", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf17]", "Mpf17", //$NON-NLS-1$ //$NON-NLS-2$
        "[csd]", "CSD", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad_minus]", "Tecla-", //$NON-NLS-1$ //$NON-NLS-2$
        "KANA", "Kana", //$NON-NLS-1$ //$NON-NLS-2$
        "COMPOSE", "Componer", //$NON-NLS-1$ //$NON-NLS-2$
        "QUOTE", "Comillas simples", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_DELETE_DESC", "Eliminar una funci\u00F3n personalizada de la lista", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[erasefld]", "BoCmp", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F19", "F19", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F18", "F18", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F17", "F17", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pa3]", "AP3", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F14", "F14", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F13", "F13", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf5]", "May\u00FAs F5", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F12", "F12", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F11", "F11", //$NON-NLS-1$ //$NON-NLS-2$
        "SHIFT_LEFT", "May\u00FAs (izquierda) ", //$NON-NLS-1$ //$NON-NLS-2$
        "[cursel]", "Seleccionar cursor", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F10", "F10", //$NON-NLS-1$ //$NON-NLS-2$
        "HOME_NUMPAD", "Inicio (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf16]", "Mpf16", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[cursel]", "SelCr", //$NON-NLS-1$ //$NON-NLS-2$
        "[autopush]", "Inversi\u00F3n autom\u00E1tica de direcci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "END_MAIN", "Fin            ", //$NON-NLS-1$ //$NON-NLS-2$		
        "[altcsr]", "Alternar cursor", //$NON-NLS-1$ //$NON-NLS-2$
        "CONTROL_LEFT", "Control (izquierda)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[altcsr]", "AltCr", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_CARON", "V de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad9]", "Tecla 9 ", //$NON-NLS-1$ //$NON-NLS-2$
        "FIND", "Buscar", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_GRAVE", "Grave de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_ALL_BUTTONS_SHADOW", "Sombra de los botones", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pa2]", "AP2", //$NON-NLS-1$ //$NON-NLS-2$
        "F24", "F24", //$NON-NLS-1$ //$NON-NLS-2$
        "F23", "F23", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf4]", "May\u00FAs F4", //$NON-NLS-1$ //$NON-NLS-2$
        "F22", "F22", //$NON-NLS-1$ //$NON-NLS-2$
        "F21", "F21", //$NON-NLS-1$ //$NON-NLS-2$
        "F20", "F20", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf15]", "Mpf15", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_PAD_TEXT", "Texto PAD", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf24]", "FP24", //$NON-NLS-1$ //$NON-NLS-2$
        "[eraseeof]", "Borrar hasta fin de campo", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_ADD_CUSTOM_FUNCTION_TITLE", "A\u00F1adir una funci\u00F3n personalizada", //$NON-NLS-1$ //$NON-NLS-2$
        "[tabout]", "Sin tabulador", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad8]", "Tecla 8 ", //$NON-NLS-1$ //$NON-NLS-2$
        "F19", "F19", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_PRESS_KEY", "Pulsar una tecla", //$NON-NLS-1$ //$NON-NLS-2$
        "F18", "F18", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad_comma]", "Tecla,", //$NON-NLS-1$ //$NON-NLS-2$
        "F17", "F17", //$NON-NLS-1$ //$NON-NLS-2$
        "F16", "F16", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_DOUBLE_ACUTE", "Agudo doble de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "SHIFT", "Desplazar ", //$NON-NLS-1$ //$NON-NLS-2$
        "F15", "F15", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pa1]", "AP1", //$NON-NLS-1$ //$NON-NLS-2$
        "F14", "F14", //$NON-NLS-1$ //$NON-NLS-2$
        "F13", "F13", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[attn]", "Atenci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf3]", "May\u00FAs F3", //$NON-NLS-1$ //$NON-NLS-2$
        "F12", "F12", //$NON-NLS-1$ //$NON-NLS-2$
        "[altview]", "Vista alternativa", //$NON-NLS-1$ //$NON-NLS-2$
        "F11", "F11", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[csd]", "CSDActDes", //$NON-NLS-1$ //$NON-NLS-2$
        "F10", "F10", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf14]", "Mpf14", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf23]", "FP23", //$NON-NLS-1$ //$NON-NLS-2$
        "[help]", "Ayuda", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_NUM_OF_ROWS_COLON", "N\u00FAmero de filas:", //$NON-NLS-1$ //$NON-NLS-2$
        "MINUS", "Menos", //$NON-NLS-1$ //$NON-NLS-2$
        "PAUSE", "Pausa", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad7]", "Tecla 7 ", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_BACKSLASH", "Barra inclinada invertida", //$NON-NLS-1$ //$NON-NLS-2$
        "[toggle7heb]", "Conmutar modalidad hebreo de 7 bits", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_EDIT", "Editar", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf2]", "May\u00FAs F2", //$NON-NLS-1$ //$NON-NLS-2$
        "user", "Funciones de sistema principal definidas por el usuario", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf13]", "Mpf13", //$NON-NLS-1$ //$NON-NLS-2$
        "JAPANESE_KATAKANA", "Katakana japon\u00E9s", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf22]", "FP22", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[previousword]", "PalabrAnt", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_ASSIGN", "Asignar una tecla", //$NON-NLS-1$ //$NON-NLS-2$
        "RIGHT_NUMPAD", "Derecha (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_ALL_BUTTONS_HILIGHT", "Resaltado de botones", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad6]", "Tecla 6 ", //$NON-NLS-1$ //$NON-NLS-2$
        "[markup]", "Marcar arriba", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[copy]", "EdicCopia", //$NON-NLS-1$ //$NON-NLS-2$
        "PAGE_UP_NUMPAD", "Retroceso p\u00E1gina (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[markup]", "MarcArrib", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_WARNING", "Aviso", //$NON-NLS-1$ //$NON-NLS-2$
        "[dup]", "Duplicaci\u00F3n de campo", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[textvisualdisp]", "VisualVis", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf1]", "May\u00FAs F1", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_ALL_BUTTONS_TEXT", "Texto de los botones", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_DELETE_QUESTION", "\u00BFEst\u00E1 seguro de que desea suprimir esta funci\u00F3n personalizada?", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_vt[pagedn]", "VTSigu", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf12]", "Mpf12", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_IOTA", "Ypogegrammeni griego de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf21]", "FP21", //$NON-NLS-1$ //$NON-NLS-2$
        "vt[pageup]", "PantAnt", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[latinlayer]", "CapaLat", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad5]", "Tecla 5 ", //$NON-NLS-1$ //$NON-NLS-2$
        "CIRCUMFLEX", "Circunflejo", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_RESET", "Restaurar todo", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf11]", "Mpf11", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf20]", "FP20", //$NON-NLS-1$ //$NON-NLS-2$
        "[markright]", "Marcar derecha", //$NON-NLS-1$ //$NON-NLS-2$
        "DOWN_MAIN", "Abajo           ", //$NON-NLS-1$ //$NON-NLS-2$
        "SHIFT_RIGHT", "May\u00FAs (derecha) ", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[nextword]", "PalabrSig", //$NON-NLS-1$ //$NON-NLS-2$
        "KATAKANA", "Katakana", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad4]", "Tecla 4 ", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_BUTTON_TEXT_COLON", "Texto del bot\u00F3n:", //$NON-NLS-1$ //$NON-NLS-2$
        "[movedown]", "Mover recuadro de delimitaci\u00F3n hacia abajo", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[hindilayer]", "CapaHindi", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[paste]", "EdicPeg", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf10]", "Mpf10", //$NON-NLS-1$ //$NON-NLS-2$
        "LEFT_NUMPAD", "Izquierda (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "[fldext]", "Salir del campo", //$NON-NLS-1$ //$NON-NLS-2$
        "[fieldbase]", "Base de campo", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[fldext]", "SdaCpo", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf19]", "FP19", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad3]", "Tecla 3 ", //$NON-NLS-1$ //$NON-NLS-2$
        "DOLLAR", "D\u00F3lar", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_CATEGORY_DESC", "Seleccione la categor\u00EDa de asignaci\u00F3n de teclas que va a modificar.", //$NON-NLS-1$ //$NON-NLS-2$
        "UP_NUMPAD", "Arriba (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypadenter]", "VTNumIntr", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[dup]", "Duplicar", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[DisplayPoppad]", "Vis\u00C1rea", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_REASSIGN_QUESTION", "%1 est\u00E1 asignada actualmente a \"%2\".  \u00BFDesea reasignar a \"%3\"?", //$NON-NLS-1$ //$NON-NLS-2$
        "[cursorrev]", "Invertir direcci\u00F3n del cursor", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_CENT", "Centavo", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[home]", "Inicio", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf18]", "FP18", //$NON-NLS-1$ //$NON-NLS-2$
        "[tabword]", "Tabulador de palabra", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_DIAERESIS", "Di\u00E9resis de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "[left]", "Cursor a la izquierda", //$NON-NLS-1$ //$NON-NLS-2$
        "applet", "Applets", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad2]", "Tecla 2 ", //$NON-NLS-1$ //$NON-NLS-2$
        "[aplkbd]", "Teclado APL", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_KEY", "Tecla", //$NON-NLS-1$ //$NON-NLS-2$
        "EXCLAMATION_MARK", "Signo de admiraci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "[push]", "Inversi\u00F3n de direcci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_vt[delete]", "VTElimin", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf20]", "May\u00FAs F20", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_SINGLE_BUTTON_TEXT", "Texto de un bot\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "CUT", "Cortar", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf17]", "FP17", //$NON-NLS-1$ //$NON-NLS-2$
        "CONVERT", "Convertir", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad_minus]", "VTNum-", //$NON-NLS-1$ //$NON-NLS-2$
        "ENTER_MAIN", "Intro             ", //$NON-NLS-1$ //$NON-NLS-2$
        "KANA_LOCK", "Bloqueo Kana", //$NON-NLS-1$ //$NON-NLS-2$
        "[moveup]", "Mover recuadro de delimitaci\u00F3n hacia arriba", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad1]", "Tecla 1 ", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[close]", "Cerrar", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[moveup]", "MovrArrib", //$NON-NLS-1$ //$NON-NLS-2$
        "[printhost]", "Impresi\u00F3n de sistema principal", //$NON-NLS-1$ //$NON-NLS-2$
        "INVERTED_EXCLAMATION_MARK", "Signo de admiraci\u00F3n invertido", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_NUM_OF_COLS_COLON", "N\u00FAmero de columnas:", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_LOGICAL_NOT", "No l\u00F3gico", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf16]", "FP16", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[jump]", "Cambiar", //$NON-NLS-1$ //$NON-NLS-2$
        "PAGE_DOWN_MAIN", "Avance p\u00E1gina           ", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad0]", "Tecla 0 ", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_KEY_ASSIGNMENT", "Asignaci\u00F3n de teclas", //$NON-NLS-1$ //$NON-NLS-2$
        "[enter]", "Intro", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_CUSTOM_FUNCTION_EDITOR_TITLE", "Editor de funciones personalizadas", //$NON-NLS-1$ //$NON-NLS-2$
        "[up]", "Cursor arriba", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[sysreq]", "PetSis", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf15]", "FP15", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[markleft]", "MarcarIzq", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[thailayer]", "CapaTail", //$NON-NLS-1$ //$NON-NLS-2$
        "INSERT_NUMPAD", "Insertar (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad_comma]", "VTNum,", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_CUSTOMIZE", "Personalizar", //$NON-NLS-1$ //$NON-NLS-2$
        "[isolated]", "Aislada", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf14]", "FP14", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_EURO", "Euro", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_NO_DATA_MESSAGE", "Debe entrar los datos de la funci\u00F3n personalizada.", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_NUM_OF_PADS", "N\u00FAmero de \u00E1reas de teclado", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_REMOVE_KEY", "Quitar tecla", //$NON-NLS-1$ //$NON-NLS-2$
        "ALT_GRAPH", "Alt Gr", //$NON-NLS-1$ //$NON-NLS-2$
        "AMPERSAND", "Ampersand", //$NON-NLS-1$ //$NON-NLS-2$
        "PRINT_SCREEN", "Imprimir pantalla", //$NON-NLS-1$ //$NON-NLS-2$
        "ALT_RIGHT", "Alt (derecha)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf13]", "FP13", //$NON-NLS-1$ //$NON-NLS-2$
        "[fieldshape]", "Forma de campo", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_INVALID_DATA_MESSAGE",
                       "Los datos de la funci\u00F3n personalizada no son v\u00E1lidos.  Consulte la ayuda para"
                       + "\tobtener m\u00E1s informaci\u00F3n.", //$NON-NLS-1$
        "DEAD_ABOVE_RING", "Anillo superior de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[right]", "Derecha", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[clear]", "Borrar", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_UPPER_BAR", "Barra superior", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[up]", "Arriba", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf12]", "FP12", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[down]", "Abajo", //$NON-NLS-1$ //$NON-NLS-2$
        "HOME_MAIN", "Inicio              ", //$NON-NLS-1$ //$NON-NLS-2$
        "ALL_CANDIDATES", "Todos los candidatos", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[deleteword]", "SuprPalab", //$NON-NLS-1$ //$NON-NLS-2$
        "PASTE", "Pegar", //$NON-NLS-1$ //$NON-NLS-2$
        "vt[home]", "Seleccionar", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_vt[home]", "VTSelecc", //$NON-NLS-1$ //$NON-NLS-2$
        "CLEAR", "Borrar", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf11]", "FP11", //$NON-NLS-1$ //$NON-NLS-2$
        "JAPANESE_HIRAGANA", "Hiragana japon\u00E9s", //$NON-NLS-1$ //$NON-NLS-2$
        "END_NUMPAD", "Fin (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "DOUBLE_QUOTE", "Dobles comillas", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[autorev]", "InvAuto", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_CATEGORY", "Categor\u00EDa", //$NON-NLS-1$ //$NON-NLS-2$
        "CONTROL_RIGHT", "Control (derecha)", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_ADD_DESC", "A\u00F1adir una nueva funci\u00F3n personalizada a la lista", //$NON-NLS-1$ //$NON-NLS-2$
        "[keypad_dot]", "Tecla.", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf10]", "FP10", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[endpush]", "FinInvDir", //$NON-NLS-1$ //$NON-NLS-2$
        "[columnhead]", "Ajustar cabecera de columna", //$NON-NLS-1$ //$NON-NLS-2$
        "[rule]", "Regla", //$NON-NLS-1$ //$NON-NLS-2$
        "[field-]", "Campo menos", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[field-]", "Campo-", //$NON-NLS-1$ //$NON-NLS-2$
        "PAGE_UP_MAIN", "Retroceso p\u00E1gina            ", //$NON-NLS-1$ //$NON-NLS-2$
        "ACCEPT", "Aceptar", //$NON-NLS-1$ //$NON-NLS-2$
        "vt[pf16]", "DO", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_vt[pf16]", "VTHacer", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[fieldmark]", "MarcaCmpo", //$NON-NLS-1$ //$NON-NLS-2$
        "HIRAGANA", "Hiragana", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_SEMIVOICED_SOUND", "Sonido semisonoro de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "vt[pf15]", "Ayuda", //$NON-NLS-1$ //$NON-NLS-2$
        "[sysreq]", "Petici\u00F3n del sistema", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_vt[pf15]", "VTAyuda", //$NON-NLS-1$ //$NON-NLS-2$
        "META_RIGHT", "Meta (derecha)", //$NON-NLS-1$ //$NON-NLS-2$
        "[tab]", "Tabulaci\u00F3n de campo", //$NON-NLS-1$ //$NON-NLS-2$
        "INPUT_METHOD_ON_OFF", "M\u00E9todo de entrada Act/Des", //$NON-NLS-1$ //$NON-NLS-2$
        "[field+]", "Campo m\u00E1s", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[field+]", "Campo+", //$NON-NLS-1$ //$NON-NLS-2$
        "char", "Caracteres", //$NON-NLS-1$ //$NON-NLS-2$
        "FULL_WIDTH", "Ancho completo", //$NON-NLS-1$ //$NON-NLS-2$
        "[base]", "Base", //$NON-NLS-1$ //$NON-NLS-2$
        "[backtab]", "Tabulador de retroceso", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_CIRCUMFLEX", "Circunflejo de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_SET_TO_DEFAULTS", "Establecer en los valores por omisi\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "LEFT_BRACE", "Llave izquierda", //$NON-NLS-1$ //$NON-NLS-2$
        "UNDERSCORE", "Subrayado", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[screenrev]", "InvPant", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_vt[pageup]", "VTAnt", //$NON-NLS-1$ //$NON-NLS-2$
        "[dspsosi]", "Mostrar SO/SI", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_YES", "S\u00ED", //$NON-NLS-1$ //$NON-NLS-2$
        "[print]", "Imprimir pantalla", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_YEN", "Yen simplificado", //$NON-NLS-1$ //$NON-NLS-2$
        "[changeformat]", "Cambiar formato", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[moveright]", "MoverDcha", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[initial]", "Act Ini", //$NON-NLS-1$ //$NON-NLS-2$
        "COLON", "Dos puntos", //$NON-NLS-1$ //$NON-NLS-2$
        "PREVIOUS_CANDIDATE", "Candidato anterior", //$NON-NLS-1$ //$NON-NLS-2$
        "[cut]", "Cortar", //$NON-NLS-1$ //$NON-NLS-2$
        "BACK_QUOTE", "Comilla invertida", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[tab]", "Tabulador", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_SEARCH", "Buscar tecla", //$NON-NLS-1$ //$NON-NLS-2$
        "META_LEFT", "Meta (izquierda)", //$NON-NLS-1$ //$NON-NLS-2$
        "LEFT_PARENTHESIS", "Par\u00E9ntesis izquierdo", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_DELETE", "Suprimir", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[movedown]", "MovrAbajo", //$NON-NLS-1$ //$NON-NLS-2$
        "COPY", "Copiar", //$NON-NLS-1$ //$NON-NLS-2$
        "F9", "F9", //$NON-NLS-1$ //$NON-NLS-2$
        "F8", "F8", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_BROKEN_BAR", "Barra dividida", //$NON-NLS-1$ //$NON-NLS-2$
        "F7", "F7", //$NON-NLS-1$ //$NON-NLS-2$
        "SUBTRACT", "- (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "F6", "F6", //$NON-NLS-1$ //$NON-NLS-2$
        "F5", "F5", //$NON-NLS-1$ //$NON-NLS-2$
        "F4", "F4", //$NON-NLS-1$ //$NON-NLS-2$
        "F3", "F3", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_NO_NAME_MESSAGE", "Debe entrar un nombre de funci\u00F3n personalizada.", //$NON-NLS-1$ //$NON-NLS-2$
        "F2", "F2", //$NON-NLS-1$ //$NON-NLS-2$        
        "POPPAD_NUM_OF_PADS_COLON", "N\u00FAmero de \u00E1reas de teclado:", //$NON-NLS-1$ //$NON-NLS-2$
        "F1", "F1", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[changeformat]", "CambForm", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_ADD_KEY", "A\u00F1adir tecla", //$NON-NLS-1$ //$NON-NLS-2$
        "[thailayer]", "Dise\u00F1o del teclado tailand\u00E9s", //$NON-NLS-1$ //$NON-NLS-2$
        "[markdown]", "Marcar abajo", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_STATIC_FUNCTION_MESSAGE", "* Estas funciones no se pueden suprimir.", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_WINDOW_BACKGROUND", "Fondo de ventana", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_WON", "Won coreano", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_CEDILLA", "Cedilla de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_ADD", "A\u00F1adir", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[test]", "PetPrueba", //$NON-NLS-1$ //$NON-NLS-2$
        "[attn]", "Atenci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[autopush]", "InvAutDir", //$NON-NLS-1$ //$NON-NLS-2$
        "[newline]", "Nueva l\u00EDnea", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[cut]", "EdicCorta", //$NON-NLS-1$ //$NON-NLS-2$
        "[docmode]", "Modalidad de documento", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_BAD_NAME_MESSAGE", "El nombre de funci\u00F3n personalizada no puede terminar en \" *\".", //$NON-NLS-1$ //$NON-NLS-2$
        "INSERT_MAIN", "Insertar           ", //$NON-NLS-1$ //$NON-NLS-2$
        "RIGHT_BRACE", "Llave derecha", //$NON-NLS-1$ //$NON-NLS-2$
        "[middle]", "Media", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_ANGKHANKHU", "Thai Angkhankhu", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad9]", "VTNum9", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[middle]", "Act Med", //$NON-NLS-1$ //$NON-NLS-2$
        "[reset]", "Restablecer", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[eraseeof]", "SuEOF", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_NOT_ASSIGNED", "No asignada", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_NON_REPEATING_LIST_DESC", "Muestra todas las teclas sin repetici\u00F3n.", //$NON-NLS-1$ //$NON-NLS-2$
        "[DisplayPoppad]", "Mostrar \u00E1rea de teclado emergente", //$NON-NLS-1$ //$NON-NLS-2$
        "[copy]", "Copiar", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf20]", "Mpf20", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf9]", "Mpf9", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_DEFAULT", "Restaurar tecla", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad8]", "VTNum8", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[backspace]", "Retroceso", //$NON-NLS-1$ //$NON-NLS-2$
        "[backtabword]", "Tabulador de retroceso de palabra", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[altview]", "VistaAlt", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_9", "9 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_ACUTE", "Agudo de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_8", "8 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_7", "7 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_6", "6 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_5", "5 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_4", "4 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_3", "3 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_DATA_DESC", "Datos de la funci\u00F3n personalizada ", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_2", "2 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_1", "1 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "vt[eof]", "Buscar", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMPAD_0", "0 (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "AT", "Arroba", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf8]", "Mpf8", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad7]", "VTNum7", //$NON-NLS-1$ //$NON-NLS-2$
        "[erinp]", "Borrar entrada", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_PAD_4", "\u00C1rea 4", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_PAD_3", "\u00C1rea 3", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_PAD_2", "\u00C1rea 2", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_PAD_1", "\u00C1rea 1", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[enter]", "Intro", //$NON-NLS-1$ //$NON-NLS-2$
        "[PoppadFocus]", "Establecer el foco en el \u00E1rea de teclado emergente",  //$NON-NLS-1$
		"[erasefld]", "Borrar campo",  //$NON-NLS-1$
        "POPPAD_SIZE", "Tama\u00F1o", //$NON-NLS-1$ //$NON-NLS-2$
        "[pagedn]", "Avance p\u00E1gina", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf7]", "Mpf7", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pagedn]", "AvP\u00E1g", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad6]", "VTNum6", //$NON-NLS-1$ //$NON-NLS-2$
        "ASTERISK", "Asterisco", //$NON-NLS-1$ //$NON-NLS-2$
        "SCROLL_LOCK", "Bloq Despl", //$NON-NLS-1$ //$NON-NLS-2$
        "META", "Meta", //$NON-NLS-1$ //$NON-NLS-2$
        "RIGHT_PARENTHESIS", "Par\u00E9ntesis derecho", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf19]", "FP19", //$NON-NLS-1$ //$NON-NLS-2$
        "[+cr]", "Cursor gr\u00E1fico", //$NON-NLS-1$ //$NON-NLS-2$
        "SEPARATOR", ", (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[bidilayer]", "CapaNac", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf6]", "Mpf6", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad5]", "VTNum5", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[toggle7heb]", "Conm7Heb", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_ELEMENTS_COLON", "Elementos:", //$NON-NLS-1$ //$NON-NLS-2$
        "[home]", "Inicio", //$NON-NLS-1$ //$NON-NLS-2$
        "[fieldmark]", "Marca de campo", //$NON-NLS-1$ //$NON-NLS-2$
        "[vt-pf4]", "FP4", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf18]", "FP18", //$NON-NLS-1$ //$NON-NLS-2$
        "[final]", "Final", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[vt-pf4]", "VTPF4", //$NON-NLS-1$ //$NON-NLS-2$
        "[unmark]", "Quit.marc", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[unmark]", "Quit.marc", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_KEY_REPETITION", "Repetici\u00F3n de teclas", //$NON-NLS-1$ //$NON-NLS-2$
        "[moveleft]", "Mover recuadro de delimitaci\u00F3n hacia la izquierda", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf5]", "Mpf5", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad4]", "VTNum4", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_FONGMAN", "Thai Fongman", //$NON-NLS-1$ //$NON-NLS-2$
        "host", "Funciones de sistema principal", //$NON-NLS-1$ //$NON-NLS-2$
        "HALF_WIDTH", "Media anchura", //$NON-NLS-1$ //$NON-NLS-2$
        "[latinlayer]", "Capa de teclado Lat\u00EDn", //$NON-NLS-1$ //$NON-NLS-2$
        "[vt-pf3]", "FP3", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[DisplayPoppad4]", "Vis\u00C1rea4", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[toggleheb]", "ConmutHeb", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf17]", "FP17", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_DESCRIPTION_COLON", "Descripci\u00F3n:", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[vt-pf3]", "VTPF3", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_NAME_COLON", "Nombre:", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_TILDE", "Tilde", //$NON-NLS-1$ //$NON-NLS-2$
        "UP_MAIN", "Arriba           ", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf4]", "Mpf4", //$NON-NLS-1$ //$NON-NLS-2$
        "NUMBER_SIGN", "Signo de n\u00FAmero", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad3]", "VTNum3", //$NON-NLS-1$ //$NON-NLS-2$
        "ALT", "Alt", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_NON_REPEATING", "Teclas sin repetici\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "DOWN_NUMPAD", "Abajo (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf24]", "FP24", //$NON-NLS-1$ //$NON-NLS-2$
        "[vt-pf2]", "FP2", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[DisplayPoppad3]", "Vis\u00C1rea3", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[fieldshape]", "FormCampo", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf19]", "May\u00FAs F19", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf16]", "FP16", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[vt-pf2]", "VTPF2", //$NON-NLS-1$ //$NON-NLS-2$
        "[jump]", "Saltar a sesi\u00F3n siguiente", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[+cr]", "CursGr\u00E1f", //$NON-NLS-1$ //$NON-NLS-2$
        "MULTIPLY", "* (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[tabword]", "TabPalabr", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf3]", "Mpf3", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad2]", "VTNum2", //$NON-NLS-1$ //$NON-NLS-2$
        "[screenrev]", "Inversi\u00F3n de pantalla", //$NON-NLS-1$ //$NON-NLS-2$
        "[delete]", "Suprimir car\u00E1cter", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf23]", "FP23", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[delete]", "Suprimir", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[help]", "Ayuda", //$NON-NLS-1$ //$NON-NLS-2$
        "[eof]", "Fin del campo", //$NON-NLS-1$ //$NON-NLS-2$
        "[vt-pf1]", "FP1", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[DisplayPoppad2]", "Vis\u00C1rea2", //$NON-NLS-1$ //$NON-NLS-2$
        "[moveright]", "Mover recuadro de delimitaci\u00F3n hacia la derecha", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf18]", "May\u00FAs F18", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf15]", "FP15", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[PoppadFocus]", "\u00C1reaFoco", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[vt-pf1]", "VTPF1", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_EDIT_CUSTOM_FUNCTION_TITLE", "Editar funci\u00F3n personalizada", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[undo]", "EdicDesha", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf2]", "Mpf2", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad1]", "VTNum1", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf22]", "FP22", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[DisplayPoppad1]", "Vis\u00C1rea1", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf17]", "May\u00FAs F17", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf14]", "FP14", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_SINGLE_BUTTON_SHADOW", "Sombra de un bot\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_CONFIRM_DELETION_TITLE", "Confirmar supresi\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "ALT_LEFT", "Alt (izquierda)", //$NON-NLS-1$ //$NON-NLS-2$
        "DELETE_NUMPAD", "Suprimir (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[Spf1]", "Mpf1", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad0]", "VTNum0", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf21]", "FP21", //$NON-NLS-1$ //$NON-NLS-2$
        "[wordwrap]", "Acomodar palabras", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf16]", "May\u00FAs F16", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf13]", "FP13", //$NON-NLS-1$ //$NON-NLS-2$
        "[telnetbreak]", "Interrump", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[columnhead]", "VTEncaCol", //$NON-NLS-1$ //$NON-NLS-2$
        "[fldrev]", "Inversi\u00F3n de campo", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[fldrev]", "InvCpo", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_DATA_ASSIGNED_MESSAGE", "Estos datos ya se han asignado a la funci\u00F3n \"%1\" de la categor\u00EDa \"%2\".", //$NON-NLS-1$	  
        "POPPAD_[pf20]", "FP20", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf9]", "FP9", //$NON-NLS-1$ //$NON-NLS-2$
        "custom", "Funciones personalizadas", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_CIRCUMFLEX", "Circunflejo", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[eof]", "FinCmp", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[isolated]", "Act Aisl", //$NON-NLS-1$ //$NON-NLS-2$
        "[insert]", "Insertar", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf15]", "May\u00FAs F15", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf12]", "FP12", //$NON-NLS-1$ //$NON-NLS-2$
        "BACKSPACE", "Retroceso", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[insert]", "Insertar", //$NON-NLS-1$ //$NON-NLS-2$
        "[down]", "Cursor abajo", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_CONFIG_TITLE", "Personalizar \u00E1rea de teclado emergente", //$NON-NLS-1$ //$NON-NLS-2$
        "[close]", "Cerrar", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_MACRON", "Macron de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf8]", "FP8", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf14]", "May\u00FAs F14", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf11]", "FP11", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_DEF_DLG_MSG2", "Pulse Aceptar si est\u00E1 conforme.", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_DEF_DLG_MSG1", "Se restablecer\u00E1 su \u00E1rea de teclado emergente a la Sesi\u00F3n actual con sus valores originales.", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_BREVE", "Breve de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "NO_CONVERT", "No convertir", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf7]", "FP7", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_ALL_BUTTONS_FACE", "Superficie de los botones", //$NON-NLS-1$ //$NON-NLS-2$
        "[backspace]", "Retroceso", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf13]", "May\u00FAs F13", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf10]", "FP10", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_SINGLE_BUTTON_HILIGHT", "Resaltado de un bot\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[print]", "ImprPant",  //$NON-NLS-1$ //$NON-NLS-2$
        "JAPANESE_ROMAN", "Roman japon\u00E9s", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[left]", "Izquierda", //$NON-NLS-1$ //$NON-NLS-2$
        "HELP", "Ayuda", //$NON-NLS-1$ //$NON-NLS-2$
        "DIVIDE", "/ (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "MODE_CHANGE", "Cambio de modalidad", //$NON-NLS-1$ //$NON-NLS-2$
        "RIGHT_MAIN", "Derecha           ", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[push]", "Inversi\u00F3n de direcci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf9]", "FP9", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf6]", "FP6", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[backtabword]", "TabRtPal", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf12]", "May\u00FAs F12", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[markdown]", "MarcAbajo", //$NON-NLS-1$ //$NON-NLS-2$
        "[wordright]", "Avance de tabulador de palabra", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf8]", "FP8", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf5]", "FP5", //$NON-NLS-1$ //$NON-NLS-2$
        "vt[pagedn]", "PantSig", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf11]", "May\u00FAs F11", //$NON-NLS-1$ //$NON-NLS-2$
        "GREATER", "Mayor", //$NON-NLS-1$ //$NON-NLS-2$
        "ADD", "+ (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "[deleteword]", "Suprimir palabra", //$NON-NLS-1$ //$NON-NLS-2$
        "[clear]", "Borrar", //$NON-NLS-1$ //$NON-NLS-2$
        "CANCEL", "Cancelar", //$NON-NLS-1$ //$NON-NLS-2$
        "CODE_INPUT", "Entrada de c\u00F3digo", //$NON-NLS-1$ //$NON-NLS-2$
        "[bidilayer]", "Capa de teclado nacional", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[textlogicaldisp]", "VisualL\u00F3g", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf7]", "FP7", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf4]", "FP4", //$NON-NLS-1$ //$NON-NLS-2$
        "[paste]", "Pegar", //$NON-NLS-1$ //$NON-NLS-2$
        "[Spf10]", "May\u00FAs F10", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_VOICED_SOUND", "Sonido sonoro de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "BUTTON1", "Bot\u00F3n1", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE", "EL nombre de la funci\u00F3n personalizada ya existe.", //$NON-NLS-1$
        "[nextword]", "Palabra siguiente", //$NON-NLS-1$ //$NON-NLS-2$
        "STOP", "Detener", //$NON-NLS-1$ //$NON-NLS-2$
        "DELETE_MAIN", "Suprimir           ", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf6]", "FP6", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf3]", "FP3", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F9", "F9",  //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F8", "F8",  //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F7", "F7",  //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F6", "F6",  //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[reset]", "Restablecer", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_SINGLE_BUTTON_FACE", "Superficie de un bot\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F4", "F4",  //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_TILDE", "Tilde de combinaci\u00F3n", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F3", "F3",  //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[keypad_dot]", "VTNum.", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_F1", "F1", //$NON-NLS-1$ //$NON-NLS-2$
        "[toggleheb]", "Conmutar modalidad de 7 bits/8 bits", //$NON-NLS-1$ //$NON-NLS-2$
		"[enterreset]", "Intro o Restablecer\t                                        ",  //$NON-NLS-1$
        "[wordleft]", "Retroceso de tabulador de palabra", //$NON-NLS-1$ //$NON-NLS-2$
        "EURO", "Euro", //$NON-NLS-1$ //$NON-NLS-2$
        "ROMAN_CHARACTERS", "Caracteres Roman", //$NON-NLS-1$
        "KANJI", "Kanji", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf5]", "FP5", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf2]", "FP2", //$NON-NLS-1$ //$NON-NLS-2$
        "[autorev]", "Inversi\u00F3n autom\u00E1tica", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_CUSTOM_FUNCTIONS_BUTTON", "Funciones personalizadas...", //$NON-NLS-1$ //$NON-NLS-2$
        "DEAD_OGONEK", "Gancho nasal", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[backtab]", "TabRetro", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_YAMAKKAN", "Thai Yamakkan", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_vt[eof]", "VTBuscar", //$NON-NLS-1$ //$NON-NLS-2$
        "[endpush]", "FinInvDir", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf4]", "FP4", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_KHOMUT", "Thai Khomut", //$NON-NLS-1$ //$NON-NLS-2$
        "[pf1]", "FP1", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[erinp]", "BoEnt", //$NON-NLS-1$ //$NON-NLS-2$
        "[bof]", "Principio del campo", //$NON-NLS-1$ //$NON-NLS-2$
        "SPACE", "Espacio", //$NON-NLS-1$ //$NON-NLS-2$
        "vt[delete]", "Eliminar", //$NON-NLS-1$ //$NON-NLS-2$
        "[pageup]", "Retroceso p\u00E1gina", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pageup]", "ReP\u00E1g", //$NON-NLS-1$ //$NON-NLS-2$
        "DECIMAL", ". (\u00E1reanum)", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_NO", "No", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[dspsosi]", "SOSI", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[pf3]", "FP3", //$NON-NLS-1$ //$NON-NLS-2$
        "[test]", "Petici\u00F3n de prueba", //$NON-NLS-1$ //$NON-NLS-2$
        "LEFT_MAIN", "Izquierda           ", //$NON-NLS-1$ //$NON-NLS-2$
        "POPPAD_[markright]", "MarcrDcha", //$NON-NLS-1$ //$NON-NLS-2$
        "[previousword]", "Palabra anterior", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_UNASSIGN", "Desasignar tecla", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_POUND", "N\u00FAmero", //$NON-NLS-1$ //$NON-NLS-2$
        "KEY_RESET_QUESTION", "Se restablecer\u00E1 su teclado a la Sesi\u00F3n actual con sus valores originales." //$NON-NLS-1$
                        +"  \u00BFDesea continuar?"   //$NON-NLS-1$
    };

    /**
     * Key/value rows in the two-column shape that ListResourceBundle expects. The static block
     * fills them from resourcesTemp. That block can only read resourcesTemp because resourcesTemp
     * is declared above it, and Java runs static initializers in textual order. Moving this
     * declaration and the block above resourcesTemp would make the loop see a null array.
     */
    private static Object[][] resources;

    static{
        // One row per key/value pair, so the row count is half the element count. For example, 6
        // elements give 3 rows. With an odd count, integer division drops the last element, and
        // that key is silently missing from the bundle.
        resources = new Object[resourcesTemp.length / 2][];
        // Runs once, when the class is initialized. After that, resources does not change anywhere
        // in this class.
        for(int i = 0; i < resources.length; i++){
            // Row i takes elements 2i and 2i+1. For example, row 1 is built from elements 2 and 3,
            // which is the second key and its text.
            Object[] keyinfo = {resourcesTemp[i * 2], resourcesTemp[i * 2 + 1]};
            // Each row holds exactly two elements, in key-then-value order.
            resources[i] = keyinfo;
        }
    }
}
