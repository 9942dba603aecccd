package com.ibm.eNetwork.beans.HOD.vietnam;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.awt.textOIA.TextOIA;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;

@Copyright("Licensed Materials - Property of Sample Vendor\n(C) Copyright Sample Vendor 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
/**
 * OIA that shows whether the Vietnamese or the English keyboard layer is active.
 */
public class TextOIAVietnam extends TextOIA {

	private final String vietnamese;

	private final String english;

	/**
	 * Create an instance of TextOIAVietnam.
	 * @param resources
	 *            a reference to the Environment class used to get resources when requested by the TextOIAVietnam.
	 */
	public TextOIAVietnam(Environment resources, String lang, String type, String model) {
		super(resources, lang);

		english = resources.getMessage("hod", "OIA_LANGUAGE_EN");
		vietnamese = AcsHod.getMessage("KEY_VIETNAMESE_KEYBOARD");

		// Language "2" gets a language indicator in the OIA table
		if ("2".equals(lang)) {
			// tableOrder and OIATable are filled in step so that the index of "LANG" in tableOrder
			// is also the position of its text in OIATable.
			tableOrder.addElement("LANG");
			OIATable.add(english);
		}
	}

	public void OIAEvent(OIAEvent event) {

		long mask = event.getChangedMask();
		long oia = event.getNewState();

		// Input inhibit changes are handled by the base class
		if ((mask & ~0x7fe0L) != mask) {
			super.OIAEvent(event);
			return;
		}

		// Does the mask past contain a change we are interested in?
		Long maskCopy = new Long(mask);
		// Only the low 32 bits of the mask are compared, and they must be exactly 0x1000000, so a
		// language change that arrives together with any other change goes to the base class
		// instead.
		if (maskCopy.intValue() != 0x1000000) {
			super.OIAEvent(event);
			return;
		}
		// Update the language of the OIA
		stateLanguageLayer(oia);
	}

	private void stateLanguageLayer(long oia) {
		// The index comes from tableOrder each time; if the "LANG" entry was never added (lang not
		// "2"), indexOf returns -1 and that index is what replaceItem receives.
		tableIndex = tableOrder.indexOf("LANG");
		// Bit 0x1000000 set means the Vietnamese layer is active; clear means English.
		if ((oia & 0x1000000L) == 0x1000000L) {
			message = vietnamese;
		} else {
			message = english;
		}
		replaceItem(message, tableIndex); // table changed, lang
		// changed. Replace item and
		// set status
	}

	public void setECLSession(ECLSession eclSession, boolean doDataCopy) {
		if (eclSession == null)
			return;

		// The base class is attached to the session before the OIA is read, so the indicator
		// starts out matching the session's current language state.
		super.setECLSession(eclSession, doDataCopy);
		ECLOIA oia = eclSession.GetOIA();
		if (oia != null) {
			stateLanguageLayer(oia.GetStatusFlagsEx());
		}
	}

}
