/*
 * Holds a single mutable string, inline, through a getter and setter.
 */
package com.dorrerio.perfsuite.nocode.dto;

public class APICodeProcessor {

	String inline;

	public String getInline() {
		return inline;
	}

	public void setInline(String inline) {
		this.inline = inline;
	}

}
