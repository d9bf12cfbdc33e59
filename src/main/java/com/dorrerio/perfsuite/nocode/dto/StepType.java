/*
 * Turns the step type names found in JSON into script function names: each constant pairs one JSON
 * name with one function name, and fromString picks the constant by name, falling back to UNKNOWN.
 */
package com.dorrerio.perfsuite.nocode.dto;

import java.util.Arrays;

public enum StepType
{

  LAUNCH_APP("LaunchApp", "ns_launch_app"),
  SWIPE("swipe", "ns_swipe"),
  GO("go", "ns_browser"),
  CLICK("click", "ns_link"),
  INPUT("input", "ns_edit_field"),
  SCROLL("scroll", "ns_scroll"),
  DOUBLE_CLICK("dblClick", "ns_element"),
  HOVER("hover", "ns_mouse_hover"),
  SEND_KEYS("sendkeys", "ns_key_event"),
  SELECT("select", "ns_list"),
  SELECT_RADIO("selectRadio", "ns_radio_group"),
  CHECK("check", "ns_check_box"),
  /**
   * Function names repeat (ns_list, ns_edit_field, ns_browser_action), so only jsonType tells
   * constants apart.
   */
  MULTI_SELECT("multiSelect", "ns_list"),
  INPUT_FILES("inputFiles", "ns_edit_field"),
  SWITCH_TAB("switchTab", "ns_tab_action"),
  GO_BACK("goBack", "ns_browser_action"),
  GO_FORWARD("goForward", "ns_browser_action"),
  UNKNOWN("unknown", "ns_abstract_element");

  private final String jsonType;
  private final String functionName;


  StepType(String jsonType, String functionName)
  {
      this.jsonType = jsonType;
      this.functionName = functionName;
  }

  public String getFunctionName()
  {
      return functionName;
  }

  /**
   * Compares the untrimmed text ignoring case: "DBLCLICK" gives DOUBLE_CLICK, " click" gives
   * UNKNOWN.
   */
  public static StepType fromString(String text)
  {
      if (text == null || text.trim().isEmpty())
      {
          return UNKNOWN;
      }
      return Arrays.stream(StepType.values())
              .filter(type -> type.jsonType.equalsIgnoreCase(text))
              .findFirst()
              .orElse(UNKNOWN);
  }
}
