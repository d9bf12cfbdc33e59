/*
 * Checks how step assertions become script text, through Scripts.web for C output and
 * Scripts.generate for js output. Each test parses a JSON step list, then compares the whole
 * script or looks for a fragment. A hero-element assertion is written twice: once inside the
 * action call between HERO_ELEMENT_BEGIN and HERO_ELEMENT_END, and once as its own assert call. A
 * plain assertion appears only as an assert call after the action.
 */
package com.dorrerio.perfsuite.nocode.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AssertionTest {

	@Test
	void assertionsFollowTheActionAndHeroOnesGoInsideIt() {
		// The third assertion has a blank name, and the expected text shows nothing for it. The
		// hero assertion's failureVal and failMessage must come out as actionOnFail and
		// failureMessage.
		String script = Scripts.web("""
				[{"stepName": "home", "type": "click", "locators": {"ID": "logo"},
				  "assertions": [
				    {"assertionName": "title_ok", "assertOnType": "text", "assertOnCondition": "contains",
				     "assertionValue": "Shop", "xpath": "//h1", "class": "title"},
				    {"assertionName": "banner", "isHeroElement": true, "assertOnType": "XPath", "xpath": "//img",
				     "failureVal": "stop", "failMessage": "no banner"},
				    {"assertionName": " ", "assertionValue": "dropped"}]}]
				""");
		// The expected order is start transaction, the action with the hero block, every kept
		// assertion in list order, end transaction, then think time. The trailing \s keeps the
		// space after the think-time call, which a text block would otherwise strip.
		assertEquals("""
				        ns_start_transaction("home");
				        ns_link("home"            ,
				            "ID=logo",
				            "HERO_ELEMENT_BEGIN",
				            "valueType=XPath",
				            "XPATH=//img",
				            "actionOnFail=stop",
				            "failureMessage=no banner",
				            "HERO_ELEMENT_END");
				        ns_assert("title_ok",
				            "valueType=text",
				            "operator=contains",
				            "value=Shop",
				            "XPATH=//h1",
				            "CLASS=title");
				        ns_assert("banner",
				            "valueType=XPath",
				            "XPATH=//img",
				            "actionOnFail=stop",
				            "failureMessage=no banner");
				        ns_end_transaction("home", NS_AUTO_STATUS);
				        ns_page_think_time(0.000);\s
				""", script);
	}

	@Test
	void matchingPatternKeepsOneEscapeForQuotesAndBackslashes() {
		// The JSON value is a"b\c.
		String script = Scripts.web("""
				[{"stepName": "s", "type": "click",
				  "assertions": [{"assertionName": "p", "isHeroElement": true, "matchingPattern": "a\\"b\\\\c"}]}]
				""");
		// Only one level of escaping appears. The JSON value a"b\c is written as a\"b\\c in both
		// the hero block and the assert call, so the script literal reads back as the original
		// value.
		assertTrue(script.contains("""
				            "HERO_ELEMENT_BEGIN",
				            "matchingPattern=a\\"b\\\\c",
				            "HERO_ELEMENT_END");
				"""), script);
		assertTrue(script.contains("""
				        ns_assert("p",
				            "matchingPattern=a\\"b\\\\c");
				"""), script);
	}

	@Test
	void elementAssertionsPreferTheirElementCondition() {
		// js output also shows the nsApi. prefix on assert calls.
		String script = Scripts.generate("""
				[{"stepName": "s", "type": "click",
				  "assertions": [{"assertionName": "e", "assertOnType": "Element", "assertConditionEle": "visible",
				                  "assertOnCondition": "equals"},
				                 {"assertionName": "t", "assertOnType": "text", "assertConditionEle": "visible",
				                  "assertOnCondition": "equals"}]}]
				""", "js", false, null);
		// For an Element assertion the operator comes from assertConditionEle (visible). A text
		// assertion with the same two fields keeps assertOnCondition (equals).
		assertTrue(script.contains("""
				        nsApi.ns_assert("e",
				            "valueType=Element",
				            "operator=visible");
				        nsApi.ns_assert("t",
				            "valueType=text",
				            "operator=equals");
				"""), script);
		// Neither assertion sets isHeroElement, so no hero block is written.
		assertFalse(script.contains("HERO_ELEMENT_BEGIN"), script);
	}
}
