package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class UDC_sl extends ListResourceBundle{
    /**
     * Hands out the static array directly. ListResourceBundle builds its key table from it on
     * first use, so changing the array after that has no effect on lookups. Null entries would
     * make that build fail.
     */
    public Object[][] getContents() { return resources; }
    
    /**
     * Keys sit at even positions and texts at the following odd positions. Inserting or deleting a
     * single element shifts every later pair and mismatches keys with texts. Some values end in a
     * space, and that space is returned as part of the text.
     */
    private static final Object[] resourcesTemp = {  
               "DLG_BUTTON_YES", "Da", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_TITLE", "Potrditev", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_MAP_TITLE", "Urejevalnik uporabni\u0161ko definiranih preslikav znakov", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_PC", "Izberi lokalno kodo", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_UP", "Pove\u010daj kodo", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HOSTHAN2JIS", "Preslikaj kodo Han gostitelja v kodo JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE", "Datoteka", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH_HOST", "Najdi kodo gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_RANGE", "Izberi obseg", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_JIS", "Izberi kodo JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_MSG2_1", "v", //$NON-NLS-1$ //$NON-NLS-2$
               "DLG_BUTTON_CANCEL", "Prekli\u010di", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE_SAVE", "Shrani", //$NON-NLS-1$ //$NON-NLS-2$
               "NOTIFY_DLG_MSG_FIND", "Kode ni mogo\u010de najti", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP", "Pomo\u010d", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_MSG1_1", "v", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HOST2PC", "Preslikaj kodo gostitelja v lokalno kodo", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HOSTHAN2PC", "Preslikaj kodo Han gostitelja v lokalno kodo", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE_OPEN", "Odpri", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH_HOSTHAN", "Najdi kodo Han gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE_NEW", "Novo", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_JIS2HOST", "Preslikaj kodo JIS v kodo gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "NOTIFY_DLG_MSG", "Dodelili ste neveljavno vrednost", //$NON-NLS-1$ //$NON-NLS-2$
               "DLG_BUTTON_OK", "V redu", //$NON-NLS-1$ //$NON-NLS-2$
               "DLG_BUTTON_DEFAULT", "Privzetek", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_SURFIX", "za preslikavo ", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_HOSTHAN", "Spremeni kodo Han gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_PC", "Spremeni lokalno kodo", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_DOWN", "Zmanj\u0161aj kodo", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH", "Najdi", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_PC2HOSTHAN", "Preslikaj lokalno kodo v kodo Han gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_HELP", "Pomo\u010d za Urejevalnik uporabni\u0161ko definiranih preslikav znakov", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_MSG2", "in spremeni", //$NON-NLS-1$ //$NON-NLS-2$
               "CONFIRM_DLG_MSG1", "Spremeni", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_PC2HOST", "Preslikaj lokalno kodo v kodo gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_FILE_SAVEAS", "Shrani kot", //$NON-NLS-1$ //$NON-NLS-2$
               "SELECT_CP_DLG_TITLE", "Izbira kodne strani gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH_JIS", "Najdi kodo JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_HOSTHAN", "Izberi kodo Han gostitelja ", //$NON-NLS-1$ //$NON-NLS-2$
               "DLG_BUTTON_NO", "Ne", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_CHOOSE_HOST", "Izberi kodo gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HOST2JIS", "Preslikaj kodo gostitelja v kodo JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_JIS2HOSTHAN", "Preslikaj kodo JIS v kodo Han gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SEARCH_PC", "Najdi lokalno kodo", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_EXIT", "Izhod", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_05", "5. Ponavljajte korake od 2 do 4, dokler ne kon\u010date, in nato shranite spremenjeno preslikavo kot datoteko .gtt s pomo\u010djo menija \"Datoteka\" -> \"Shrani\".", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_04", "4. Prika\u017ee se potrditveno pogovorno okno.  \u010ce je v redu, kliknite gumb \"V redu\".  V nasprotnem primeru kliknite gumb \"Prekli\u010di\".", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_03", "3. Spremenite preslikavo s pomo\u010djo gumbov Navzgor/Navzdol ali pa vpi\u0161ite kodno to\u010dko in pritisnite gumb \"V redu\".", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_HOST", "Spremeni kodo gostitelja", //$NON-NLS-1$ //$NON-NLS-2$
               "NOTIFY_DLG_TITLE", "Obvestilo", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_02", "2. Na meniju \"Nastavitev\" izberite tip preslikave, nato pa \u0161e kodno to\u010dko, ki jo \u017eelite spremeniti.  Nato se prika\u017ee pogovorno okno Preslikava.", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_HELP_01", "1. Izberite kodno stran gostitelja in pritisnite gumb \"V redu\".", //$NON-NLS-1$ //$NON-NLS-2$
               "CHANGE_DLG_TITLE_JIS", "Spremeni kodo JIS", //$NON-NLS-1$ //$NON-NLS-2$
               "UDC_SET", "nabor", //$NON-NLS-1$ //$NON-NLS-2$
               "NOTIFY_DLG_MSG_FILESAVE", "Ali \u017eelite shraniti staro datoteko?" //$NON-NLS-1$ //$NON-NLS-2$
    	}; 
    /**
     * Two-column form of resourcesTemp filled by the static block. This block must stay after
     * resourcesTemp's declaration, because a static initializer cannot read a field declared
     * later.
     */
    private static Object[][] resources;
    static {
        // Integer division gives one row per pair: 110 elements give 55 rows. A stray odd element
        // would be silently ignored.
        resources=new  Object[resourcesTemp.length/2][];
        // Copies pair i from positions i*2 and i*2+1. The last pair, i = 54, reads positions 108
        // and 109, which stays inside the array.
        for (int i = 0; i < resources.length; i++) {
            Object[] items  =new Object[2];
            items[0]=resourcesTemp[i*2];
            items[1]=resourcesTemp[i*2+1];
            resources[i]=items;  
         }
    }
}
