package com.dorrerio.perfsuite.nocode.dto;

import java.util.List;

/**
 * One flow of a script: the steps handed to APIConfigStepDTO.generateScriptForList.
 */
public class APIConfigFlowDTO {

	private List<APIConfigStepDTO> steps;

	public List<APIConfigStepDTO> getSteps() {
		return steps;
	}

	public void setSteps(List<APIConfigStepDTO> steps) {
		this.steps = steps;
	}

}
