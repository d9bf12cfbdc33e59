package com.dorrerio.perfsuite.nocode.dto;

/**
 * One side of a condition: its value, and the type ("string", "integer" or "double") that picks
 * how it is compared.
 */
public class CompareCondition {

	private String type;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
