package com.dorrerio.perfsuite.nocode.dto;

/**
 * Username and password of a go step, written as the AuthCredential=username:password param.
 */
public class AuthCredentials {

	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
