/*
 * Checks a LicenseRequest against each restriction of one License in order, returning the first
 * result that is not valid.
 */
package com.ralrotro.licensing;

import com.ralrotro.licensing.restriction.FeatureRestriction;

import java.util.Iterator;

public final class RestrictionChecker{
	private License license;
	
	public RestrictionChecker(License license){
		this.license = license;
	}
	
	public License getLicense(){
		return license;
	}
	
	public LicenseResult checkLicense(LicenseRequest request, TSLicenseServer server){
		
		LicenseResult actionResult = new LicenseResult();
		actionResult.setValid(false);
		
		License l = getLicense();
		
		// An invalid license skips every restriction and returns the default invalid result.
		if (l.isValid()){
			for (Iterator i = l.getRestrictions().iterator(); i.hasNext(); ){
				FeatureRestriction r = (FeatureRestriction)i.next();
				actionResult = r.evaluate(request, server, l.isFromServer());
				
				if (!actionResult.isValid()) return actionResult;
			}
			
			// Reached only when all restrictions passed or there were none.
			actionResult.setValid(true);
		}
		return actionResult;
	}
	
}
