/*
 * Registers extra key-remap functions into a Data object and supplies two default key tables, one
 * for 5250 and one for 3270 sessions. addMoreFunctions is the entry point and calls
 * Data.addFunction many times: for punctuation and control characters, for optional APL
 * screen-attribute characters, for numeric host-function IDs through addTIDFunction, for
 * session-jump and view entries, and for keyboard layers and Vietnamese characters. Most display
 * labels come from AcsHod.getMessage lookups by message key. MAP_5250 and MAP_3270 are plain
 * strings of the form "letter+number = function", where the function is a bracketed name, a
 * decimal ID like those registered here, or a literal character.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.HOD.acs.AcsHod;

public class AcsMapFunctions
{
	/**
	 * Entries are added in a fixed order, and the final argument is 2 on every call. When
	 * includeApl is false, the APL attribute entries are left out entirely.
	 */
	public static void addMoreFunctions(Data aData, boolean includeApl)
	{
		// Covers '!' through '/' and skips any character Data already reports as a default
		// function. For example, '#' is added with the name "#" and the label "||#".
		for (char c = '!'; c <= '/'; c = (char)(c+1))
			if (!aData.isDefaultFunction(Character.toString(c)))
				aData.addFunction(""+ c, "||"+ c, 2);

		// This range starts at ':', so the ten digits between '/' and ':' are never registered
		// here. It runs up to '~' and includes both letter cases.
		for (char c = ':'; c <= '~'; c = (char)(c+1))
			if (!aData.isDefaultFunction(Character.toString(c)))
				aData.addFunction(""+ c, "||"+ c, 2);

		// Space and non-breaking space are added with no isDefaultFunction check, and they get
		// word or hex labels instead of the character itself.
		aData.addFunction(" ", "||SPACE", 2);   // Space
		aData.addFunction("\u00A0", "||0xA0", 2);   // Non-breaking space

		for (char c = '\u007F'; c <= '\u009F'; c = (char)(c+1))
			if (!aData.isDefaultFunction(Character.toString(c)))
			{
				String localString = "0x"+ Integer.toHexString(c).toUpperCase();
				aData.addFunction(""+ c, "||"+ localString, 2); // Non-printable characters
			}

		// Names use lowercase hex without padding, so i=0x2A gives "apl 2a" with the label
		// "QSN_SA_RED_BL (x'2A')". The entry has a null second argument and the type "char".
		if (includeApl)
			for (int i = 0x20; i <= 0x3F; i++)
				aData.addFunction("apl "+ Integer.toHexString(i), null, "char", getScreenAttributeName(i), 2);

		// Each host function is keyed by the decimal string of its ID, for example "263", and
		// labelled with the localized message for the given key.
		addTIDFunction(aData, (short) 263, "KEY_CLICKER");
		addTIDFunction(aData, (short) 262, "KEY_CURSOR_BLINK");
		addTIDFunction(aData, (short) 264, "KEY_NO_ACTION");
		addTIDFunction(aData, (short) 265, "KEY_OIA_FOCUS");
		addTIDFunction(aData, (short) 267, "KEY_RECONNECT");
		addTIDFunction(aData, (short) 268, "KEY_HEX_MODE");
		addTIDFunction(aData, (short) 271, "KEY_TABS_NEW_TAB");
		addTIDFunction(aData, (short) 277, "KEY_TABS_NEXT");
		addTIDFunction(aData, (short) 278, "KEY_TABS_PREVIOUS");
		addTIDFunction(aData, (short) 272, "KEY_TABS_CLOSE_TAB");
		addTIDFunction(aData, (short) 276, "KEY_TABS_UNDO_CLOSE_TAB");
		addTIDFunction(aData, (short) 280, "KEY_CHARACTER_BACKSPACE");
		addTIDFunction(aData, (short) 281, "KEY_CHARACTER_ADVANCE");
		addTIDFunction(aData, (short) 282, "KEY_SHOW_TAB_LIST");
		addTIDFunction(aData, (short) 285, "KEY_FIELD_EXIT_ENTER");
		addTIDFunction(aData, (short) 242, "KEY_MENU");

		// Codes 65 to 90 are 'A' to 'Z', which gives "[sessionA]" through "[sessionZ]". The letter
		// is passed as the message argument.
		for (int i = 65; i <= 90; i++)
		{
			String s = Character.toString((char)i);
			aData.addFunction("[session"+ s +  "]", null, "host", AcsHod.getMessage("KEY_JUMP_TO_SESSION", s), 2);
		}

		// Produces "[view1]" through "[view8]", with the digit as the message argument.
		for (int i = 1; i <= 8; i++)
		{
			String s = Integer.toString(i);
			aData.addFunction("[view"+ s +  "]", null, "host", AcsHod.getMessage("KEY_SHOW_VIEW", s), 2);
		}

		// These layer entries carry a non-null second argument ("V", "L", "LV"). "[latinlayer]"
		// uses its own name as the label instead of a message lookup.
		aData.addFunction("[vietnamlayer]", "V", "host", AcsHod.getMessage("KEY_VIETNAMESE_KEYBOARD_REMAP"), 2);
		aData.addFunction("[laolayer]", "L", "host", AcsHod.getMessage("KEY_LAO_KEYBOARD_REMAP"), 2);
		aData.addFunction("[latinlayer]", "LV", "host", "[latinlayer]", 2);
		addVietnameseCharacters(aData);

		addTIDFunction(aData, (short) 293, "KEY_FAST_CURSOR_DOWN");
		addTIDFunction(aData, (short) 294, "KEY_FAST_CURSOR_LEFT");
		addTIDFunction(aData, (short) 295, "KEY_FAST_CURSOR_RIGHT");
		addTIDFunction(aData, (short) 296, "KEY_FAST_CURSOR_UP");
		// The "D" second argument is why this entry calls addFunction directly rather than going
		// through addTIDFunction.
		aData.addFunction("[gensosi]", "D", "host",
			AcsHod.getMessage("KEY_SO_SI_GENERATE"), 2);

		// IDs 298 and 306 are registered directly because they need the non-null second arguments
		// "LV" and "LVTHB", and addTIDFunction always passes null.
		aData.addFunction(Integer.toString(298),
			"LV", "host", AcsHod.getMessage("KEY_SHOW_NONCOMPOSED_CURSOR"), 2);

		aData.addFunction(Integer.toString(306),
			"LVTHB", "host", AcsHod.getMessage("KEY_SWITCH_KEYBOARD_LAYER"), 2);

		// Screen History
		addTIDFunction(aData, (short) 300, "KEY_SCREEN_HISTORY_PAUSE");
		addTIDFunction(aData, (short) 301, "KEY_SCREEN_HISTORY_RESUME");
		addTIDFunction(aData, (short) 302, "KEY_SCREEN_HISTORY_START_ARCHIVE");
		addTIDFunction(aData, (short) 303, "KEY_SCREEN_HISTORY_STOP_ARCHIVE");
	}

	/**
	 * Converts the short ID to its decimal text (263 becomes "263") and always uses a null second
	 * argument and the type "host". This keeps the keys aligned with the numeric values used in
	 * MAP_5250 and MAP_3270.
	 */
	private static void addTIDFunction(Data data, short tid, String messageKey)
	{
		data.addFunction(Integer.toString(tid), null, "host", AcsHod.getMessage(messageKey), 2);
	}

	/**
	 * Covers exactly 32 to 63 (0x20 to 0x3F), the same range as the APL loop, so every APL entry
	 * added there gets a non-empty label. Each label ends with the value in hex, for example 40
	 * gives "QSN_SA_RED (x'28')".
	 */
	protected static String getScreenAttributeName(int attribute)
	{
		switch (attribute)
		{
			case 32: return "QSN_SA_GRN (x'20')";
			case 33: return "QSN_SA_GRN_RI (x'21')";
			case 34: return "QSN_SA_WHT (x'22')";
			case 35: return "QSN_SA_WHT_RI (x'23')";
			case 36: return "QSN_SA_GRN_UL (x'24')";
			case 37: return "QSN_SA_GRN_UL_RI (x'25')";
			case 38: return "QSN_SA_WHT_UL (x'26')";
			case 39: return "QSN_SA_ND (x'27')";
			case 40: return "QSN_SA_RED (x'28')";
			case 41: return "QSN_SA_RED_RI (x'29')";
			case 42: return "QSN_SA_RED_BL (x'2A')";
			case 43: return "QSN_SA_RED_RI_BL (x'2B')";
			case 44: return "QSN_SA_RED_UL (x'2C')";
			case 45: return "QSN_SA_RED_UL_RI (x'2D')";
			case 46: return "QSN_SA_RED_UL_BL (x'2E')";
			case 47: return "QSN_SA_ND_2F (x'2F')";
			case 48: return "QSN_SA_TRQ_CS (x'30')";
			case 49: return "QSN_SA_TRQ_CS_RI (x'31')";
			case 50: return "QSN_SA_YLW_CS (x'32')";
			case 51: return "QSN_SA_YLW_CS_RI (x'33')";
			case 52: return "QSN_SA_TRQ_UL (x'34')";
			case 53: return "QSN_SA_TRQ_UL_RI (x'35')";
			case 54: return "QSN_SA_YLW_UL (x'36')";
			case 55: return "QSN_SA_ND_37 (x'37')";
			case 56: return "QSN_SA_PNK (x'38')";
			case 57: return "QSN_SA_PNK_RI (x'39')";
			case 58: return "QSN_SA_BLU (x'3A')";
			case 59: return "QSN_SA_BLU_RI (x'3B')";
			case 60: return "QSN_SA_PNK_UL (x'3C')";
			case 61: return "QSN_SA_PNK_UL_RI (x'3D')";
			case 62: return "QSN_SA_BLU_UL (x'3E')";
			case 63: return "QSN_SA_ND_3F (x'3F')";
		}
		// Any value outside 32 to 63 falls through to an empty label.
		return "";
	}

	/**
	 * All entries use the second argument "V" and the type "char". Precomposed letters and the
	 * dong sign are labelled with the character itself.
	 */
	private static void addVietnameseCharacters(Data aData)
	{
		aData.addFunction("\u0102", "V", "char", Character.toString('\u0102'), 2);
		aData.addFunction("\u0103", "V", "char", Character.toString('\u0103'), 2);
		aData.addFunction("\u0110", "V", "char", Character.toString('\u0110'), 2);
		aData.addFunction("\u0111", "V", "char", Character.toString('\u0111'), 2);
		aData.addFunction("\u01A0", "V", "char", Character.toString('\u01A0'), 2);
		aData.addFunction("\u01A1", "V", "char", Character.toString('\u01A1'), 2);
		aData.addFunction("\u01AF", "V", "char", Character.toString('\u01AF'), 2);
		aData.addFunction("\u01B0", "V", "char", Character.toString('\u01B0'), 2);
		aData.addFunction("\u20AB", "V", "char", Character.toString('\u20AB'), 2);

		// Combining marks are labelled with localized message text instead of the bare mark.
		aData.addFunction("\u0300", "V", "char", AcsHod.getMessage("KEY_COMBINING_GRAVE_ACCENT"), 2);
		aData.addFunction("\u0301", "V", "char", AcsHod.getMessage("KEY_COMBINING_ACUTE_ACCENT"), 2);
		aData.addFunction("\u0303", "V", "char", AcsHod.getMessage("KEY_COMBINING_TILDE"), 2);
		aData.addFunction("\u0309", "V", "char", AcsHod.getMessage("KEY_COMBINING_HOOK_ABOVE"), 2);
		aData.addFunction("\u0323", "V", "char", AcsHod.getMessage("KEY_COMBINING_DOT_BELOW"), 2);
	}

	/**
	 * Some keys appear more than once with different functions, for example C78 for five layer
	 * functions and C67 for both [copy] and [close]. The array keeps every one of these entries in
	 * order. The whitespace around "=" mixes tabs and spaces from line to line.
	 */
	public static final String[] MAP_5250 =
	{
		"C122   = [altcsr]",
		"B27    = [attn]",
		"S27    = [sysreq]",
		"A37    = [backtabword]",
		"A39    = [tabword]",
		"S155   = [dup]",
		"A35    = [erinp]",
		"B109   = [field-]",
		"B107   = [field+]",
		"A19    = [test]",
		"A112   = [help]",
		"C19    = [printhost]",
		"B8	    = [backspace]",
		"B19	= [clear]",
		"C155	= [copy]",
		"C67	= [copy]",
		"M67    = [copy]",
		"B40	= [down]",
		"B37	= [left]",
		"B39	= [right]",
		"B38	= [up]",
		"B127	= [delete]",
		"B35	= [eof]",
		"B10	= [enter]",
		"B36	= [home]",
		"B155	= [insert]",
		"C33	= [jump]",
		"S40	= [markdown]",
		"S37	= [markleft]",
		"S39	= [markright]",
		"S38	= [markup]",
		"C40	= [movedown]",
		"C37	= [moveleft]",
		"C39	= [moveright]",
		"C38	= [moveup]",
		"B34	= [pagedn]",
		"B33	= [pageup]",
		"C86	= [paste]",
		"M86    = [paste]",
		"B112	= [pf1]",
		"B113	= [pf2]",
		"B114	= [pf3]",
		"B115	= [pf4]",
		"B116	= [pf5]",
		"B117	= [pf6]",
		"B118	= [pf7]",
		"B119	= [pf8]",
		"B120	= [pf9]",
		"B121	= [pf10]",
		"B122	= [pf11]",
		"B123	= [pf12]",
		"S112	= [pf13]",
		"S113	= [pf14]",
		"S114	= [pf15]",
		"S115	= [pf16]",
		"S116	= [pf17]",
		"S117	= [pf18]",
		"S118	= [pf19]",
		"S119	= [pf20]",
		"S120	= [pf21]",
		"S121	= [pf22]",
		"S122	= [pf23]",
		"S123	= [pf24]",
		"C36	= [rule]",
		"B9	    = [tab]",
		"C10	= [fldext]",
		"S36	= [fieldmark]",
		"S9	    = [backtab]",
		"S127	= [cut]",
		"C88	= [cut]",
		"C90	= [undo]",
		"S10	= [newline]",
		"C35    = [backtabword]",
		"C34    = [tabword]",
		"C127   = [deleteword]",
		"C114	= [altview]",
		"C112	= [dspsosi]",
		"C51	= [macaltview]",
		"C49	= [macdspsosi]",
		"A512     = \u00A2",  // Cent sign
		"A92      = \u00AC", // Logical NOT sign
		"A45      = \u00A3", // UK Pound sign

		"C67	= [close]",
		"C66	= [base]",
		"C70	= [fldrev]",
		"C78	= [bidilayer]",
		"C83	= [screenrev]",

		"C78	= [thailayer]",
		"C78	= [hindilayer]",

		"C78    = [vietnamlayer]",
		"C78    = [laolayer]",
		"C76	= [latinlayer]",

		"C84    = 271",
		"M84    = 271",
		"C87    = 272",
		"C115   = 272",
		"D84    = 276",
		"C9     = 277",
		"D9     = 278",
		"B525   = 282",
		"C17    = [newline]",
		"C16777233 = [reset]",
		"D77    = 242",

		"A38    = 296",
		"A40    = 293"
	};

	/**
	 * Shares most entries with MAP_5250. It omits C10 [fldext] and the A38/A40 fast-cursor IDs,
	 * and adds cursor-select, push, field-shaping and APL-keyboard functions. C17 maps to [enter]
	 * here but to [newline] in MAP_5250, and C84 appears both as 271 and as [initial].
	 */
	public static final String[] MAP_3270 =
	{
		"C122   = [altcsr]",
		"B27    = [attn]",
		"S27    = [sysreq]",
		"A37    = [backtabword]",
		"A39    = [tabword]",
		"S155   = [dup]",
		"A35    = [erinp]",
		"B109   = [field-]",
		"B107   = [field+]",
		"A19    = [test]",
		"A112   = [help]",
		"C19    = [printhost]",
		"B8     = [backspace]",
		"B19    = [clear]",
		"C155   = [copy]",
		"C67    = [copy]",
		"M67    = [copy]",
		"B40    = [down]",
		"B37    = [left]",
		"B39    = [right]",
		"B38    = [up]",
		"B127   = [delete]",
		"B35    = [eof]",
		"B10    = [enter]",
		"B36    = [home]",
		"B155   = [insert]",
		"C33    = [jump]",
		"S40    = [markdown]",
		"S37    = [markleft]",
		"S39    = [markright]",
		"S38    = [markup]",
		"C40    = [movedown]",
		"C37    = [moveleft]",
		"C39    = [moveright]",
		"C38    = [moveup]",
		"B34    = [pagedn]",
		"B33    = [pageup]",
		"C86    = [paste]",
		"M86    = [paste]",
		"B112   = [pf1]",
		"B113   = [pf2]",
		"B114   = [pf3]",
		"B115   = [pf4]",
		"B116   = [pf5]",
		"B117   = [pf6]",
		"B118   = [pf7]",
		"B119   = [pf8]",
		"B120   = [pf9]",
		"B121   = [pf10]",
		"B122   = [pf11]",
		"B123   = [pf12]",
		"S112   = [pf13]",
		"S113   = [pf14]",
		"S114   = [pf15]",
		"S115   = [pf16]",
		"S116   = [pf17]",
		"S117   = [pf18]",
		"S118   = [pf19]",
		"S119   = [pf20]",
		"S120   = [pf21]",
		"S121   = [pf22]",
		"S122   = [pf23]",
		"S123   = [pf24]",
		"C36    = [rule]",
		"B9     = [tab]",
		"S36    = [fieldmark]",
		"S9     = [backtab]",
		"S127   = [cut]",
		"C88    = [cut]",
		"C90    = [undo]",
		"S10    = [newline]",
		"C35    = [backtabword]",
		"C34    = [tabword]",
		"C127   = [deleteword]",
		"C114   = [altview]",
		"C112   = [dspsosi]",
		"C51    = [macaltview]",
		"C49    = [macdspsosi]",
		"A512     = \u00A2",  // Cent sign
		"A92      = \u00AC", // Logical NOT sign
		"A45      = \u00A3", // UK Pound sign

		"C67    = [close]",
		"C66    = [base]",
		"C70    = [fldrev]",
		"C78    = [bidilayer]",
		"C83    = [screenrev]",

		"C78    = [thailayer]",
		"C78    = [hindilayer]",

		"C78    = [vietnamlayer]",
		"C78    = [laolayer]",
		"C76    = [latinlayer]",

		"C84    = 271",
		"M84    = 271",
		"C87    = 272",
		"C115   = 272",
		"D84    = 276",
		"C9     = 277",
		"D9     = 278",
		"B525   = 282",
		"C16777233 = [reset]",

		"C120   = [cursel]",
		"A123   = [+cr]",
		"M90    = [undo]",

		"C65    = [autopush]",
		"C82    = [autorev]",
		"C68    = [csd]",
		"S111   = [endpush]",
		"C79    = [endpush]",
		"C189   = [fieldbase]",
		"C45    = [fieldbase]",
		"C187   = [fieldshape]",
		"C61    = [fieldshape]",
		"C69    = [final]",
		"C84    = [initial]",
		"C73    = [isolated]",
		"C77    = [middle]",
		"C80    = [push]",
		"S144   = [push]",
		"C119   = [aplkbd]",

		"C17    = [enter]",
		"D77    = 242",
	};
}
