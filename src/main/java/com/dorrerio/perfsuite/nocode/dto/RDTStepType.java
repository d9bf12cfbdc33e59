/*
 * Pairs each step type name with a function name. fromString finds the constant whose jsonType
 * equals the given text ignoring case, and getFunctionName returns its paired function name.
 * Several constants share one function, such as INPUT and SEND_KEYS, SELECT and MULTI_SELECT, or
 * GO_BACK and GO_FORWARD, so a function name alone does not identify the step.
 */
package com.dorrerio.perfsuite.nocode.dto;

import java.util.Arrays;

public enum RDTStepType {
	LAUNCH_APP("LaunchApp", "ns_launch_app"),
	SWIPE("swipe","ns_swipe"),
    CLICK("click","ns_click"), 
    INPUT("input","ns_send_keys"), 
    SEND_KEYS("sendkeys","ns_send_keys"),
    GO("go", "ns_open_url"), 
    SCROLL("scroll","ns_scroll"), 
    DOUBLE_CLICK("dblClick","ns_element"), 
    HOVER("hover","ns_mouse_hover"),
    SELECT("select","ns_list"),
    SELECT_RADIO("selectRadio","ns_radio_group"),
    CHECK("check","ns_check_box"),
    MULTI_SELECT("multiSelect","ns_list"),
    INPUT_FILES("inputFiles","ns_edit_field"),
    SWITCH_TAB("switchTab","ns_tab_action"),
    GO_BACK("goBack","ns_browser_action"),
    GO_FORWARD("goForward","ns_browser_action"),
    SWITCH_TO_PORTAIT("SwitchToPortrait","ns_switch_to_portrait"),
    SWITCH_TO_LANDSCAPE("SwitchToLandscape","ns_switch_to_landscape"),
    HIDE_KEYBOARD("HideKeyboard","ns_hide_keyboard"),
    PRESS_BACK("PressBack","ns_navigate_back"),
    UNKNOWN("unknown", "ns_abstract_element");

    private final String jsonType;
    private final String functionName;

    RDTStepType(String jsonType, String functionName) {
        this.jsonType = jsonType;
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }

    /**
     * Null or blank text gives UNKNOWN, and so does any unmatched name. Matching does not trim the
     * text, so " click" gives UNKNOWN while "CLICK" gives CLICK. Since no two jsonType values are
     * equal ignoring case, findFirst has at most one candidate.
     */
    public static RDTStepType fromString(String text) {
        if (text == null || text.trim().isEmpty()) {
            return UNKNOWN;
        }

        return Arrays.stream(values())
                .filter(type -> type.jsonType.equalsIgnoreCase(text))
                .findFirst()
                .orElse(UNKNOWN); 
    }
}
