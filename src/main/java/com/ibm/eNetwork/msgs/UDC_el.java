/*
 * Supplies Greek dialog, menu and help text for an editor that maps user-defined characters
 * between host, local and JIS code points, as a Java ListResourceBundle. Keys and translations are
 * written as one flat array of alternating entries. A static block regroups that array into the
 * two-element rows that getContents hands to the bundle machinery, which looks strings up by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Holds only static data, so every instance returns the same table.
 */
public class UDC_el extends ListResourceBundle 
{
    // implement methods in ResourceBundle
    // ===================================
	@Override
	public Object[][] getContents()
	{
		// Returns the shared array itself rather than a copy. ListResourceBundle reads it on the
		// first key lookup, so the static block must already have filled every row, which class
		// initialisation guarantees.
		return m_Contents;
	}

    // Set of messages, as alternating key/value pairs
    private static final Object[] m_contentsTemp = {
    "DLG_BUTTON_YES", 
    "Ναι", 
	"CONFIRM_DLG_TITLE",
	"Επικύρωση",
	"UDC_MAP_TITLE",
	"Τροποποίηση αντιστοιχιών καθορισμένων από χρήστη χαρακτήρων (UDC)",
	"CHANGE_DLG_CHOOSE_PC",
	"Επιλογή κωδικοσημείου τοπικού συστήματος",
	"CHANGE_DLG_UP",
	"Αύξηση αριθμού κωδικοσημείου",
	"UDC_HOSTHAN2JIS",
	"Αντιστοίχιση κωδικοσημείου Han κεντρικού συστήματος σε κωδικοσημείο JIS",
	"UDC_FILE",
	"Αρχείο",
	"UDC_SEARCH_HOST",
	"Αναζήτηση κωδικοσημείου κεντρικού συστήματος",
	"CHANGE_DLG_CHOOSE_RANGE",
	"Επιλογή εύρους κωδικοσημείων",
	"CHANGE_DLG_CHOOSE_JIS",
	"Επιλογή κωδικοσημείου JIS",
	"CONFIRM_DLG_MSG2_1",
	"σε",
	"DLG_BUTTON_CANCEL",
	"Ακύρωση",
	"UDC_FILE_SAVE",
	"Αποθήκευση",
	"NOTIFY_DLG_MSG_FIND",
	"Δεν εντοπίστηκε το κωδικοσημείο",
	"UDC_HELP",
	"Βοήθεια",
	"CONFIRM_DLG_MSG1_1",
	"σε",
	"UDC_HOST2PC",
	"Αντιστοίχιση κωδικοσημείου κεντρικού συστήματος σε κωδικοσημείο τοπικού συστήματος",
	"UDC_HOSTHAN2PC",
	"Αντιστοίχιση κωδικοσημείου Han κεντρικού συστήματος σε κωδικοσημείο τοπικού συστήματος",
	"UDC_FILE_OPEN",
	"Άνοιγμα",
	"UDC_SEARCH_HOSTHAN",
	"Αναζήτηση κωδικοσημείου Han κεντρικού συστήματος",
	"UDC_FILE_NEW",
	"Νέο",
	"UDC_JIS2HOST",
	"Αντιστοίχιση κωδικοσημείου JIS σε κωδικοσημείο κεντρικού συστήματος",
	"NOTIFY_DLG_MSG",
	"Καθορίσατε μη έγκυρη τιμή",
	"DLG_BUTTON_OK",
	"OK",
	"DLG_BUTTON_DEFAULT",
	"Προεπιλογή",
	"CHANGE_DLG_TITLE_SURFIX",
	"* ",
	"CHANGE_DLG_TITLE_HOSTHAN",
	"Αλλαγή κωδικοσημείου Han κεντρικού συστήματος",
	"CHANGE_DLG_TITLE_PC",
	"Αλλαγή κωδικοσημείου τοπικού συστήματος",
	"CHANGE_DLG_DOWN",
	"Μείωση αριθμού κωδικοσημείου",
	"UDC_SEARCH",
	"Αναζήτηση",
	"UDC_PC2HOSTHAN",
	"Αντιστοίχιση κωδικοσημείου τοπικού συστήματος σε κωδικοσημείο Han κεντρικού συστήματος",
	"UDC_HELP_HELP",
	"Βοήθεια για την τροποποίηση αντιστοιχιών UDC",
	"CONFIRM_DLG_MSG2",
	"Και αλλαγή",
	"CONFIRM_DLG_MSG1",
	"Αλλαγή",
	"UDC_PC2HOST",
	"Αντιστοίχιση κωδικοσημείου τοπικού συστήματος σε κωδικοσημείο κεντρικού συστήματος",
	"UDC_FILE_SAVEAS",
	"Αποθήκευση ως",
	"SELECT_CP_DLG_TITLE",
	"Επιλογή κωδικοσελίδας κεντρικού συστήματος",
	"UDC_SEARCH_JIS",
	"Αναζήτηση κωδικοσημείου JIS",
	"CHANGE_DLG_CHOOSE_HOSTHAN",
	"Επιλογή κωδικοσημείου Han κεντρικού συστήματος ",
	"DLG_BUTTON_NO",
	"Όχι",
	"CHANGE_DLG_CHOOSE_HOST",
	"Επιλογή κωδικοσημείου κεντρικού συστήματος",
	"UDC_HOST2JIS",
	"Αντιστοίχιση κωδικοσημείου κεντρικού συστήματος σε κωδικοσημείο JIS",
	"UDC_JIS2HOSTHAN",
	"Αντιστοίχιση κωδικοσημείου JIS σε κωδικοσημείο Han κεντρικού συστήματος",
	"UDC_SEARCH_PC",
	"Αναζήτηση κωδικοσημείου τοπικού συστήματος",
	"UDC_EXIT",
	"Έξοδος",
	"UDC_HELP_05",
	"5. Επαναλάβετε τα βήματα 2-4 έως ότου ολοκληρώσετε και στη συνέχεια αποθηκεύστε την αλλαγμένη αντιστοιχία ως αρχείο .gtt επιλέγοντας \"Αρχείο\" -> \"Αποθήκευση\".",
	"UDC_HELP_04",
	"4. Εμφανίζεται το παράθυρο επικύρωσης.  Αν θέλετε να επικυρώσετε την αλλαγή, πατήστε το κουμπί \"\u039f\u039a\".  Αν όχι, πατήστε το κουμπί \"Ακύρωση\".",
	"UDC_HELP_03",
	"3. Αλλάξτε την αντιστοιχία είτε χρησιμοποιώντας τα κουμπιά Πάνω/Κάτω είτε πληκτρολογώντας ένα κωδικοσημείο και πατώντας \"\u039f\u039a\" στη συνέχεια.",
	"CHANGE_DLG_TITLE_HOST",
	"Αλλαγή κωδικοσημείου κεντρικού συστήματος",
	"NOTIFY_DLG_TITLE",
	"Ειδοποίηση",
	"UDC_HELP_02",
	"2. Επιλέξτε το είδος αντιστοιχίας από το μενού \"Ορισμός\" και επιλέξετε ένα κωδικοσημείο που θέλετε να αλλάξετε.  Εμφανίζεται το παράθυρο Αλλαγή αντιστοιχίας κωδικοσημείου.",
	"UDC_HELP_01",
	"1. Επιλέξτε την κωδικοσελίδα του κεντρικού συστήματος και πατήστε το κουμπί \"\u039f\u039a\".",
	"CHANGE_DLG_TITLE_JIS",
	"Αλλαγή κωδικοσημείου JIS",
	"UDC_SET",
	"Ορισμός",
	"NOTIFY_DLG_MSG_FILESAVE",
	"Θέλετε να αποθηκευτεί το παλιό αρχείο;"
    };

    // Implementation for operating with resources
    // ===========================================
    // Object array representing resources
    private static Object[][] m_Contents = new Object[m_contentsTemp.length / 2][];

	static {
		// Runs after both field initialisers because static code executes in source order.
		// m_contentsTemp must be declared above m_Contents, or its length would be read while it
		// is still null.
		int i = 0;
		// Counts rows written, advancing once for every two entries consumed.
		int index = 0;
		// Assumes an even entry count. With an odd count, the second read in the last pass runs
		// past the end and class initialisation fails.
		while(i < m_contentsTemp.length ) {
			// Builds a fresh row each pass so that no two keys share storage.
			Object temp[] = new Object[2];
			// Even positions hold keys. For example, entries 0 and 1 form row 0, pairing
			// DLG_BUTTON_YES with its translation.
			temp[0] = m_contentsTemp[i++];
			// Odd positions hold the translated text for the key read just before.
			temp[1] = m_contentsTemp[i++];
				
			// The row index stays below m_contentsTemp.length / 2, the size allotted to
			// m_Contents.
			m_Contents[index++] = temp;
		}
	}
}
