package com.ralrotro.licensing;

/**
 * LicenseRequest corresponds to a query of the license server.
 */
public final class LicenseRequest{
	private UserID user;
	private HostID host;
	private TSFeatureID feature;
	private ApplicationID application;
	/**
	 * Holds the feature set id being asked about, not a License object.
	 */
	private FeatureSetId license;
	
	/**
	 * Any argument may be null; nothing is checked here, and every field can be replaced later
	 * through the setters.
	 */
	public LicenseRequest(UserID user, HostID host,
		TSFeatureID feature, ApplicationID applicationID, FeatureSetId license){
		this.user = user;
		this.host = host;
		this.feature = feature;
		this.application = applicationID;
		this.license = license;
	}
	
	public TSFeatureID getFeature(){
		return feature;
	}
	
	public void setFeature(TSFeatureID feature){
		this.feature = feature;
	}
	
	/**
	 * getApplicationID returns the application of this request.
	 *
	 */
	public ApplicationID getApplicationID(){
		return application;
	}
	
	/**
	 * setApplicationID sets the application of this request.
	 *
	 */
	public void setApplicationID(ApplicationID application){
		this.application = application;
	}
	
	public UserID getUser(){
		return user;
	}
	/**
	 * setUser sets the User field in this request
	 *
	 */
	public void setUser(UserID user){
		this.user = user;
	}
	/**
	 * getHost returns the host name/id of the machine requesting the license
	 *
	 */
	public HostID getHost(){
		return host;
	}
	/**
	 * setHost sets the host name/id of the machine requesting the license
	 * @param host, The host name/id
	 */
	public void setHost(HostID host){
		this.host = host;
	}
	
	/**
	 * getLicense returns the license of this request
	 *
	 */
	public FeatureSetId getLicense(){
		return this.license;
	}
	
	/**
	 * setLicense sets the license of this request
	 */
	public void setLicense(FeatureSetId l){
		this.license = l;
	}
	
	
}
