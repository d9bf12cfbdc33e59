package com.dorrerio.perfsuite.nocode.dto;

public enum ScriptState {
	
	//Manually created script
	MANUAL("MANUAL"),
	//recorded script
	RECORDED("RECORDED"),
	//recorded script that was customized afterwards
	RECORDED_CUSTOMIZED("RECORDED_CUSTOMIZED");
	
	private String state;
	
	private ScriptState(String st) {
		state = st;
	}
	
	/**
	 * Returns the stored string, which matches the constant's name in every case.
	 */
	public String getState() {
		return state;
	}
}
