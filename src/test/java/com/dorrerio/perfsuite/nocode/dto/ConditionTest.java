/*
 * Tests how ConditionDTO lists become an if statement, and how the step generator wraps a
 * conditional step. The conditions helper parses JSON into ConditionDTO lists with the shared
 * Gson, so generateIfStatement and toString can be called directly. In the step-level tests, the
 * if block sets a should_add_think_time flag, and the think time is paid after the block only when
 * that flag is 1.
 */
package com.dorrerio.perfsuite.nocode.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.google.gson.reflect.TypeToken;

class ConditionTest {

	/**
	 * The anonymous TypeToken subclass keeps the generic element type, so Gson builds ConditionDTO
	 * objects rather than maps.
	 */
	private static ArrayList<ConditionDTO> conditions(String json) {
		return Scripts.GSON.fromJson(json, new TypeToken<ArrayList<ConditionDTO>>() {}.getType());
	}

	@Test
	void conditionalStepIsWrappedInAnIfBlock() {
		// "greater" with an integer rhs should give a > comparison on ns_get_int_val of the lhs
		// name.
		String script = Scripts.web("""
				[{"stepName": "buy", "type": "click", "thinkTime": 2,
				  "condition": [{"lhs": {"value": "count"}, "operator": "greater", "rhs": {"type": "integer", "value": "5"}}]}]
				""");
		// The block closes with } straight after the end transaction. Think time 2 becomes 2.000
		// inside the flag check, which resets the flag to 0 before pausing.
		assertEquals("""
				        // Condition block start for page : buy
				        if ((ns_get_int_val("count") > 5)) {
				        should_add_think_time = 1;
				        ns_start_transaction("buy");
				        ns_link("buy"            );
				        ns_end_transaction("buy", NS_AUTO_STATUS);}        if(should_add_think_time == 1){
				                should_add_think_time = 0;
				                ns_page_think_time(2.000);\s
				        }
				""", script);
	}

	@Test
	void javaAndJsStepsGetTheirOwnIfForms() {
		// The same step is run under two script types, and only the if line is checked.
		String step = """
				[{"stepName": "buy", "type": "click",
				  "condition": [{"lhs": {"value": "count"}, "operator": "lesser_equals", "rhs": {"type": "integer", "value": "5"}}]}]
				""";
		// java adds the nsApi. prefix; js also puts await before the lookup. lesser_equals becomes
		// <=.
		assertTrue(Scripts.generate(step, "java", false, null)
				.contains("\n        if ((nsApi.ns_get_int_val(\"count\") <= 5)) {\n"));
		assertTrue(Scripts.generate(step, "js", false, null)
				.contains("\n        if ((await nsApi.ns_get_int_val(\"count\") <= 5)) {\n"));
	}

	@Test
	void postStepCodeComesBeforeTheFlaggedThinkTime() {
		// The condition has no operator and no rhs type, yet the expected end still shows the
		// closing brace and the flag check, so the step is wrapped.
		String script = Scripts.web("""
				[{"stepName": "s", "type": "click", "postStep": {"inline": "bG9nKGEpOw=="},
				  "condition": [{"lhs": {"value": "a"}, "rhs": {"value": "b"}}]}]
				""");
		// Post-step code sits between the closing brace and the flag check. It is therefore
		// outside the condition and runs before the think time.
		assertTrue(script.endsWith("""
				        ns_end_transaction("s", NS_AUTO_STATUS);}
				        // post-step code for page : s

				        log(a);
				        if(should_add_think_time == 1){
				                should_add_think_time = 0;
				                ns_page_think_time(0.000);\s
				        }
				"""), script);
	}

	@Test
	void everyJsonOperatorNameMapsToItsSymbol() {
		// The first condition has no relationalOperator. The others mix the case of and/or to show
		// that the match ignores case.
		ArrayList<ConditionDTO> list = conditions("""
				[{"lhs": {"value": "n"}, "operator": "equals", "rhs": {"type": "integer", "value": "1"}},
				 {"lhs": {"value": "n"}, "operator": "greater", "rhs": {"type": "integer", "value": "1"}, "relationalOperator": "and"},
				 {"lhs": {"value": "n"}, "operator": "greater_equals", "rhs": {"type": "integer", "value": "1"}, "relationalOperator": "OR"},
				 {"lhs": {"value": "n"}, "operator": "lesser", "rhs": {"type": "integer", "value": "1"}, "relationalOperator": "and"},
				 {"lhs": {"value": "n"}, "operator": "lesser_equals", "rhs": {"type": "integer", "value": "1"}, "relationalOperator": "or"},
				 {"lhs": {"value": "n"}, "operator": "not_equals", "rhs": {"type": "integer", "value": "1"}, "relationalOperator": "And"}]
				""");
		// Each later condition joins the previous one with && or ||, with no grouping beyond each
		// comparison. For example, equals gives ==, greater_equals gives >= and not_equals gives
		// !=.
		assertEquals("if ((ns_get_int_val(\"n\") == 1) && (ns_get_int_val(\"n\") > 1) || (ns_get_int_val(\"n\") >= 1)"
				+ " && (ns_get_int_val(\"n\") < 1) || (ns_get_int_val(\"n\") <= 1) && (ns_get_int_val(\"n\") != 1)) {",
				ConditionDTO.generateIfStatement(list, "c", ""));
	}

	@Test
	void stringAndDoubleComparesPerLanguage() {
		// The first rhs has no type, so it is compared as a string. The second writes "Double"
		// with a capital D.
		ArrayList<ConditionDTO> list = conditions("""
				[{"lhs": {"value": "gen_1"}, "operator": "not_equals", "rhs": {"value": "asdf"}},
				 {"lhs": {"value": "price"}, "operator": "greater", "rhs": {"type": "Double", "value": "9.5"}, "relationalOperator": "and"}]
				""");
		// A null script type and null prefix give the C form: strcmp on ns_eval_string of
		// "{gen_1}" for strings, and ns_get_double_val for doubles.
		assertEquals("if ((strcmp(ns_eval_string(\"{gen_1}\"), \"asdf\") != 0) && (ns_get_double_val(\"price\") > 9.5)) {",
				ConditionDTO.generateIfStatement(list, null, null));
		// "Java" in upper case still picks the Java form, where compareTo replaces strcmp. The
		// "await " prefix passed in does not appear.
		assertEquals("if ((nsApi.ns_eval_string(\"{gen_1}\").compareTo(\"asdf\") != 0)"
				+ " && (nsApi.ns_get_double_val(\"price\") > 9.5)) {",
				ConditionDTO.generateIfStatement(list, "Java", "await "));
		// toString on one condition gives a one-condition if. js wraps the awaited call in
		// parentheses before compareTo.
		assertEquals("if (((await nsApi.ns_eval_string(\"{gen_1}\")).compareTo(\"asdf\") != 0)) {",
				list.get(0).toString("js", "await "));
		// The no-argument toString gives the C form.
		assertEquals("if ((ns_get_double_val(\"price\") > 9.5)) {", list.get(1).toString());
	}

	@Test
	void incompleteConditionsAreSkipped() {
		// The first condition has no rhs. The second has no operator, which ends up as ==.
		ArrayList<ConditionDTO> list = conditions("""
				[{"lhs": {"value": "a"}},
				 {"lhs": {"value": "b"}, "rhs": {"type": "integer", "value": "2"}}]
				""");
		// The condition without an rhs is left out entirely.
		assertEquals("if ((ns_get_int_val(\"b\") == 2)) {", ConditionDTO.generateIfStatement(list, "c", ""));
		// The same incomplete condition is appended with "and", and it still adds nothing, not
		// even a dangling &&.
		list.add(list.get(0));
		list.get(2).setRelationalOperator("and");
		assertEquals("if ((ns_get_int_val(\"b\") == 2)) {", ConditionDTO.generateIfStatement(list, "c", ""));
		// An empty list gives an empty string rather than an empty if.
		assertEquals("", ConditionDTO.generateIfStatement(new ArrayList<>(), "c", ""));
	}
}
