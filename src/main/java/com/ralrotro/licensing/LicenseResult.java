package com.ralrotro.licensing;

/**
 * LicenseResult class represents the result of a license request
 *
 */
public class LicenseResult{
	
	private boolean valid;
	private boolean hidden = false;
	private String message = "";
	private static String errorPagePrefix = "TSLicenseErrorPage.jsp?errorMessage=";
	
	public LicenseResult(){
		// A new result is invalid, not hidden, with an empty message.
		valid = false;
		hidden = false;
		message = "";
	}
	
	public String getMessage(){
		return message;
	}
	
	public void setMessage(String message){
		this.message = message;
	}
	
	public boolean isValid(){
		return valid;
	}
	
	public void setValid(boolean valid){
		this.valid = valid;
	}
	
	public String toString(){
		return isValid() + ":" + getMessage();
	}
	

	
	/**
	 * Returns the error page address for the given message,
	 * with spaces replaced by underscores.
	 */
	public static String getErrorPageUrl(String message){
		// Only spaces are replaced; the message must not be null.
		return errorPagePrefix+message.replaceAll(" ", "_");
	}
	
	public boolean isHidden() {
		return hidden;
	}


	public void setHidden(boolean overlay) {
		this.hidden = overlay;
	}
}
