package com.ralrotro.licensing;

/**
 * The LicenseStringCodec class signs license strings and
 * checks their signatures.
 */
public final class LicenseStringCodec{

	/**
	 * Determines whether the client code license string has been modified and not signed correctly.
	 */	
	public static boolean isSignatureMismatched(License l) {
		
		// The correct signature of the license
		final String licenseSignature = sign(l);
		// The signature currently bound to the license.
		final String currentSignature = l.getEdition();
		
		// The signature is kept in the edition field; any change to the license's string form
		// causes a mismatch.
		return !licenseSignature.equals(currentSignature);
	}
	
	/**
	 * Generates a digital signature for a license.
	 * The signature is in string format.
	 */	
	public static String sign(final License l) {
		
		return LicenseCipher.sign(l.toString(), "SIGNING_KEY_PLACEHOLDER");
	}
	
	/**
	 * Removes the signature from a signed license string.
	 */	
	public static String unsign(final String s) {
		
		String unsigned = null;
		
		// A signed string is "license|signature", split at the last bar so the license text may
		// itself contain bars.
		if (s.indexOf("|") > -1) {
			
			// The license string without the signature.
			final String rawLicense = s.substring(0, s.lastIndexOf("|"));
			// The license signature.
			final String licenseSignature = s.substring(s.lastIndexOf("|") + 1, s.length());
				
			if (LicenseCipher.sign(rawLicense, "SIGNING_KEY_PLACEHOLDER").equals(licenseSignature))				
				unsigned = rawLicense;
		}
		// Null when there is no bar or the signature does not match.
		return unsigned;
	}
}
