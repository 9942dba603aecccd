/*
 * Supplies the Dutch text for the messages, usage lines and report labels of the IBM i
 * data-transfer command-line tools, keyed by the constants in CwbMriKeys_cwbtfbr. The class is a
 * ListResourceBundle, so callers never use it directly: ResourceBundle.getBundle picks it for a
 * Dutch locale by its "_nl" suffix and reads its table through getContents. Once the bundle is
 * loaded, each lookup returns the Dutch string paired with the key. Many values are
 * java.util.Formatter patterns whose numbered %n$s slots the caller fills with String.format or a
 * similar call.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_nl;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbtfbr;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the superclass calls getContents lazily, on the first key
 * lookup, and copies the pairs into an internal map. Later lookups read that map instead of
 * scanning the array. Keys this bundle lacks fall through to the parent bundle that the
 * ResourceBundle lookup chain attaches.
 */
@Copyright_nl("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbtfbr_nl extends ListResourceBundle
{
	private final Object[][] m_contents =
	{

		{ CwbMriKeys_cwbtfbr.IDS_PGMTITLE, "Gegevensoverdracht vanaf de IBM i" },
		{ CwbMriKeys_cwbtfbr.IDS_RECVSUCCESS, "Ontvangst is voltooid." },
		{ CwbMriKeys_cwbtfbr.IDS_RECVFAIL, "Ontvangst is mislukt." },
		{ CwbMriKeys_cwbtfbr.IDS_PCFDFMATCH, "PC-bestandsnaam en naam van bestand met beschrijving zijn hetzelfde.\\nOntvangst is mislukt." },
		{ CwbMriKeys_cwbtfbr.IDS_STARTSRVFAIL, "Er kan geen verbinding naar %1$s tot stand worden gebracht." },
		{ CwbMriKeys_cwbtfbr.IDS_DISPNOTSUPP, "Laden naar beeldscherm wordt niet ondersteund bij batchverwerking." },
		{ CwbMriKeys_cwbtfbr.IDS_NOTRECVFILE, "Het opgegeven bestand is geen ontvangstbestand - %1$s." },
		{ CwbMriKeys_cwbtfbr.IDS_KEYNOTFOUND, "Het bestand kan beschadigd zijn, sleutel is niet gevonden - %1$s." },
		{ CwbMriKeys_cwbtfbr.IDS_INVFILE, "Het bestand is ongeldig, mogelijk beschadigd - %1$s." },
		{ CwbMriKeys_cwbtfbr.IDS_RTONOTRECV, "%1$s is geen ontvangstbestand." },
		{ CwbMriKeys_cwbtfbr.IDS_INTERNALERROR, "Interne fout." },
		{ CwbMriKeys_cwbtfbr.IDS_INVFILETYPE, "Ongeldig bestandstype voor overdracht - %1$s." },
		{ CwbMriKeys_cwbtfbr.IDS_NOTVALIDREQ, "%1$s is geen geldige opdrachtbestand voor overdracht naar PC." },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_1, "RTOPCB [/S] [[/I] [bestandsnaam [/C] [...]] | [[/I] /F lijstbestand]] [/P bestandsnaam]" },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_2, "  /S         Statistische gegevens van overdracht afbeelden" },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_3, "  bestand    Een opdracht voor bestandsoverdracht vanaf de IBM i naar de PC (.DTF, .TTO)," },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_4, "             Rumba (.RTO) of Windows 3.1 (.DT)." },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_5, "  /C         Volgend bestand onafhankelijk van het vorige" },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_6, "             verwerken." },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_7, "  /F         Bestanden in bestandslijst (één per regel) verwerken." },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_8, "  bestandslijst - Bestand met lijst van over te brengen bestanden." },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_9, "Voorbeelden:" },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_10, "  RTOPCB c:\\\\temp\\\\test.tto" },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_11, "  RTOPCB /S c:\\\\temp\\\\test.tto /C c:\\\\temp\\\\trans.tto" },
		{ CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_12, "  RTOPCB /S /F c:\\\\temp\\\\transfer" },
		{ CwbMriKeys_cwbtfbr.IDS_INVSYSNAME, "De IBM i-naam is ongeldig of is niet geconfigureerd. Overdracht is mislukt." },
		{ CwbMriKeys_cwbtfbr.IDS_SNDSUCCESS, "Verzenden is voltooid." },
		{ CwbMriKeys_cwbtfbr.IDS_SNDFAIL, "Verzenden is mislukt." },
		{ CwbMriKeys_cwbtfbr.IDS_TOOMANYFILES, "Te veel bestanden opgegeven. Overdracht naar IBM i kan alleen met 1 bestand per keer." },
		{ CwbMriKeys_cwbtfbr.IDS_SNDHELP_1, "RFROMPCB [/S] [[/I] [bestandsnaam [/C] [...]] | [[/I] /F lijstbestand]]" },
		{ CwbMriKeys_cwbtfbr.IDS_SNDHELP_2, "  bestand    Een opdracht voor bestandsoverdracht vanaf een PC naar een IBM i (.DTT, .TFR)," },
		{ CwbMriKeys_cwbtfbr.IDS_TABLE, "Tabel" },
		{ CwbMriKeys_cwbtfbr.IDS_RFROM_TITLE, "Gegevensoverdracht naar de IBM i" },
		{ CwbMriKeys_cwbtfbr.IDS_NOTVALIDSND_REQ, "%1$s is geen geldige opdrachtbestand voor overdracht naar IBM i." },
		{ CwbMriKeys_cwbtfbr.IDS_IGNORE_WARNINGS, "  /I         Waarschuwingen negeren." },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_INIT_ERROR, "Vereiste componenten voor RXFERPCB kunnen niet worden geïnitialiseerd." },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_REQUEST_FAILED, "Overdrachtsopdracht %1$s is mislukt." },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_REQUEST_SUCCESS, "Overdrachtsopdracht %1$s is voltooid." },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_UNKNOWN_ERROR, "De reden voor de fout kan niet worden vastgesteld." },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_CANNOT_SET_UID, "Gebruikers-ID voor overdrachtsopdracht kan niet worden ingesteld." },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_CANNOT_SET_PWD, "Wachtwoord voor overdrachtsopdracht kan niet worden ingesteld." },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_TITLE, "IBM i-gegevensoverdracht RXFERPCB" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_ELAPSED_TIME, "Verstreken overdrachtstijd: %1$s uur %2$s minuten%3$s.%4$s seconden (%5$s ms)" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_TRUNCATION, "Afkapping" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_ROUNDING, "Afronding" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_MISSING_DATA, "Ontbrekende gegevens" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_UNTRANS_FIELD, "Niet-converteerbaar veld" },
		{ CwbMriKeys_cwbtfbr.IDS_SNDHELP_4, "  RFROMPCB c:\\\\temp\\\\test.tfr" },
		{ CwbMriKeys_cwbtfbr.IDS_NUMFILES, "Gemaakte bestanden: %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_TOTTABLES, "Totaalaantal tabellen: %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_TRANSFILE, "Overdrachtsbestand: %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_UNXLFIELDS, "Niet-converteerbare velden: %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_ROWSTRANS, "Overgebrachte rijen: %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_DEP_FAIL, "Overdracht is mislukt - afsluiten." },
		{ CwbMriKeys_cwbtfbr.IDS_NO_LIST_FILE, "Bestandslijst bestaat niet." },
		{ CwbMriKeys_cwbtfbr.IDS_SNDHELP_5, "             Rumba (.RTO) of Windows 3.1 (.DT)." },
		{ CwbMriKeys_cwbtfbr.IDS_SNDHELP_6, "  RFROMPCB /S c:\\\\temp\\\\test.tfr /C c:\\\\temp\\\\trans.tfr" },
		{ CwbMriKeys_cwbtfbr.IDS_SNDHELP_7, "  RFROMPCB /S /F c:\\\\temp\\\\transfer" },
		{ CwbMriKeys_cwbtfbr.IDS_TITLE, "Gegevensoverdracht in IBM i Access" },
		{ CwbMriKeys_cwbtfbr.IDS_PREVIOUS, "Vorige" },
		{ CwbMriKeys_cwbtfbr.IDS_NEXT, "Vlgnd" },
		{ CwbMriKeys_cwbtfbr.IDS_OUTOFMEM, "Onvoldoende geheugen." },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_UNKNOWN, "Onbekende fout" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_ERROR_TYPE, "      Fouttype:    %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_WARNING_TYPE, "      Waarschuwingstype:  %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_ROW, "      Rij:     %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_COLUMN, "      Kolom:  %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_ERR_MSGS, "Gegevensfout/waarschuwingsberichten:" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_ISERIES_ACCESS_MESSAGES, "Foutberichten IBM i Access:" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_USAGE,
				"RXFERPCB [aanvraag gebruikers-id wachtwoord [/P bestandsnaam]] | \\n         [/F [/T] lijstbestand gebruikers-ID wachtwoord]\\n\\n"
						+ "  aanvraag    Volledige gekwalificeerde naam van upload- of downloadaanvraag\\n             voor IBM i Access van het type .DTF, .DTT, .TTO of .TFR.\\n"
						+ "  /P         Een bestand met de waarden voor parametermerktekens (een\\n             waarde per regel), alleen downloadaanvragen worden ondersteund.\\n"
						+ "  /F         Bestanden in bestandslijst (één per regel) verwerken.\\n"
						+ "  /T         Proces beëindigen als een proces mislukt.\\n"
						+ "  bestandslijst - Bestand met lijst van over te brengen bestanden.\\n"
						+ "  gebr-ID    Een geldig IBM i gebruikersprofiel voor het\\n             systeem dat is opgegeven in de aanvraag.\\n"
						+ "  wachtwoord   Een geldig wachtwoord voor het opgegeven gebruikersprofiel." },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_COMPLETION_TIME, "   Voltooiingstijd          = %1$s-%2$s-%3$s %4$s.%5$s.%6$s.%7$s" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_ROWS_TRANSFERRED, "   Overgebrachte rijen        = %1$s" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_NO_DATA_ERRORS, "   Gegevensfouten         = Nee" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_ERRORS_OCC, "   Gegevensfouten         = Ja" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_NO_DATA_WARN, "   Gegevenswaarschuwingen = Nee" },
		{ CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_WARN_OCC, "   Gegevenswaarschuwingen = Ja" },
		{ CwbMriKeys_cwbtfbr.IDS_EMPTY_LISTFILE, "Er zijn geen aanvragen die moeten worden verwerkt. Het lijstbestand is leeg." },

		{ CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM1, "  /P         Een bestand dat de waarden voor parametermerktekens bevat (een waarde per regel)." },
		{ CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM2, "  RTOPCB /S c:\\\\temp\\\\test.dtf /P parfile.txt" },
		{ CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_MISSING, "De opdracht voor de gegevensoverdracht verwacht een parameterwaarde die niet is aangetroffen in het bestand met waarden voor parametermerktekens." },
		{ CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_NOTSUPPORTED, "Voor dit type overdrachtsopdracht moet geen bestand met waarden voor parametermerktekens worden opgegeven." },
		{ CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_NOTEXIST, "Het bestand met waarden voor parametermerktekens bestaat niet." },
		{ CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM_WHERE_ERROR,
				"De 'where'-clausule die in het overdrachtsopdrachtbestand is opgegeven, is onjuist. Controleer de syntaxis en breng de juiste wijzigingen aan." }

	};

	/**
	 * Called by ListResourceBundle when it first needs the table. It may also be called by code
	 * that wants every pair at once.
	 */
	@Override
	public Object[][] getContents()
	{
		// Hands back the same field array on every call rather than building a new one, so the
		// pairs come from the single table defined above.
		return m_contents;
	}

}
