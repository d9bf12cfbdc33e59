package com.dorrerio.perfsuite.nocode.dto;

import java.util.List;

import com.google.gson.Gson;

/**
 * Reads test JSON with Gson as the library's caller does.
 */
final class Scripts {

	static final Gson GSON = new Gson();

	private Scripts() {
	}

	/** Reads a JSON array of steps as the one flow "f" of a script configuration. */
	static List<APIConfigStepDTO> steps(String stepsJson) {
		String script = "{\"flows\": {\"f\": {\"steps\": " + stepsJson + "}}}";
		return GSON.fromJson(script, APIConfigScriptsDTO.class).getFlows().get("f").getSteps();
	}

	static String generate(String stepsJson, String scriptType, boolean isRDT, String deviceType) {
		return APIConfigStepDTO.generateScriptForList(steps(stepsJson), scriptType, isRDT, deviceType);
	}

	static String web(String stepsJson) {
		return generate(stepsJson, "c", false, null);
	}
}
