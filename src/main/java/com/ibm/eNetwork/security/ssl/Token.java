/*
 * Pairs an entity name with the SSL token that TokenCache finds by that name.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.SSLToken;

class Token {
	public String entityName; // name the token is cached under
	public SSLToken tokenSSL; // the cached token

	Token(String entity, SSLToken cached) {
		this.entityName = entity;
		this.tokenSSL = cached;
	}
}
