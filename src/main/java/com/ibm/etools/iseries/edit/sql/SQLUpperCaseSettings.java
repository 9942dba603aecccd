/*
 * Holds separate case settings for SQL keywords and identifiers and applies them to text. Both
 * public converters go through one private method that switches on a setting: UPPER uses NlsUtil,
 * LOWER uses String.toLowerCase, INITIAL capitalises each part split at certain separators, and
 * IGNORE or any other value leaves the text as is. Identifiers in double quotes skip conversion.
 */
package com.ibm.etools.iseries.edit.sql;

import com.ibm.etools.iseries.util.NlsUtil;
import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class SQLUpperCaseSettings {

	/**
	 * Only exactly 0 counts as off in the required checks, so an unknown number such as 7 still
	 * reports casing as required.
	 */
	public static final int IGNORE = 0;
	public static final int UPPER = 1;
	public static final int LOWER = 2;
	public static final int INITIAL = 3;
	
	private final int keywords;
	private final int identifiers;
	
	/**
	 * Applies one setting to both keywords and identifiers.
	 */
	public SQLUpperCaseSettings(int setting){
		this(setting, setting);
	}
	
	public SQLUpperCaseSettings(int keywords, int identifiers){
		this.keywords = keywords;
		this.identifiers = identifiers;
	}
	
	public boolean isUpperCasingRequired(){
		return keywords != IGNORE || identifiers != IGNORE;
	}
	
	public boolean isKeywordUpperCasingRequired(){
	    return keywords != IGNORE;
    }
	
	
	@Override
	public String toString() {
		// Any value other than LOWER, IGNORE or INITIAL, unknown ones included, is shown as Upper.
		String identifiersSetting = "Upper";
		if (identifiers == LOWER){
			identifiersSetting = "Lower";
		}else if (identifiers == IGNORE){
			identifiersSetting = "Ignore";
		}else if (identifiers == INITIAL){
			identifiersSetting = "Initial";
		}
		
		String keywordsSetting = "Upper";
		if (keywords == LOWER){
			keywordsSetting = "Lower";
		}else if (keywords == IGNORE){
			keywordsSetting = "Ignore";
		}else if (keywords == INITIAL){
			keywordsSetting = "Initial";
		}
		return "identifiers = " + identifiersSetting + ", " + //$NON-NLS-1$ //$NON-NLS-2$
				"keywords = " + keywordsSetting; //$NON-NLS-1$
	}

	
	private String uppercase(String value, int setting){
		String result = null;
		
		switch (setting) {
		case UPPER:
			result = NlsUtil.toUpperCase(value);
			break;
		case LOWER:
			result = value.toLowerCase();
			break;
		// Splits recursively at a leading star, otherwise at the first colon, then dot, then
		// underscore, then space, keeping the separator; a part with none gets an upper first
		// letter and a lower rest. For example my_table.col splits at the dot into my_table and
		// col, giving My_Table.Col.
		case INITIAL:
			int indexOfDot = value.indexOf('.');
			int indexOfUnderscore = value.indexOf('_');
			int indexOfColon = value.indexOf(':');
			int indexOfStar = value.indexOf('*');
			int indexOfSpace = value.indexOf(' ');
			// An empty part, such as the one between two adjacent separators, comes back
			// unchanged.
			if (value.length() == 0){
				result = value;
			}else if (value.length() == 1){
				// A single character goes through String.toUpperCase rather than NlsUtil.
				result = value.toUpperCase();
			}else if (indexOfStar == 0){
				result = "*" + uppercase(value.substring(1), setting); //$NON-NLS-1$
			}else if (indexOfColon > -1){
				result = uppercase(value.substring(0, indexOfColon), setting) + ':' + uppercase(value.substring(indexOfColon + 1), setting);


			}else if (indexOfDot > -1){
				result = uppercase(value.substring(0, indexOfDot), setting) + '.' + uppercase(value.substring(indexOfDot + 1), setting);
			}else if (indexOfUnderscore > -1){
				result = uppercase(value.substring(0, indexOfUnderscore), setting) + '_' + uppercase(value.substring(indexOfUnderscore + 1), setting);
			}else if (indexOfSpace > -1){
				result = uppercase(value.substring(0, indexOfSpace), setting) + ' ' + uppercase(value.substring(indexOfSpace + 1), setting);
			}else{
				result = NlsUtil.toUpperCase(value.substring(0, 1)) + value.substring(1).toLowerCase();

			}
			break;
		default:
			result = value;
			break;
		}
		return result;
		
			
	}
	
	public String uppercaseIndentifier(String value){
		String result = null;
		// Text whose trimmed form starts or ends with a double quote, such as "MyCol", keeps its
		// case whatever the identifier setting.
		if (value.trim().startsWith("\"") || value.trim().endsWith("\"")){
			result = value;
		}else {
			result = uppercase(value, identifiers);
		}
		return result;
	}

	public String uppercaseKeywordOrBif(String value){
		return uppercase(value, keywords);
	}

	public int getKwdSetting()
	{
		return keywords;
	}
	
	public int getIdentifiersSetting()
	{
		return identifiers;
	}
}
