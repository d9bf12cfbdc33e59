/*
 * Tests generateScriptForList on web-mode steps, plus two APIConfigStepDTO helpers. Most tests
 * parse JSON steps through Scripts, then compare the full output or look for a fragment. The last
 * two tests call iFrameLocatorToStringArray and hasCrossPlatformLocatorOrHeroData directly on
 * parsed steps. Together they pin down transaction wrapping, param escaping and order, pre- and
 * post-step code, credentials and iframe params.
 */
package com.dorrerio.perfsuite.nocode.dto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class StepScriptTest {

	@Test
	void webStepsBecomeTransactionsAroundTheirActions() {
		// The think time keeps its decimal point under a locale that writes a comma.
		Locale defaultLocale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		String script;
		try {
			// The disabled step "old" and the unknown type "teleport" are expected to vanish.
			// sign_in carries its own transaction name, SignIn.
			script = Scripts.web("""
					[{"stepName": "open_home", "type": "go", "url": "https://shop.example.com/", "thinkTime": 1.5},
					 {"stepName": "old", "type": "click", "enable": false},
					 {"stepName": "sign_in", "type": "click", "transaction": "SignIn",
					  "locators": {"XPATH": "//button", "ID": "signin"}},
					 {"stepName": "mystery", "type": "teleport"}]
					""");
		} finally {
			// The locale is restored in finally, so later tests keep the default even if
			// generation throws.
			Locale.setDefault(defaultLocale);
		}
		// The transaction name replaces the step name only in the start and end calls; ns_link
		// keeps sign_in. Locators keep their JSON order, XPATH then ID. Think time 1.5 is written
		// with three decimals as 1.500, and two blank lines separate steps.
		assertEquals("""
				        ns_start_transaction("open_home");
				        ns_browser("open_home"            ,
				            "url=https://shop.example.com/");
				        ns_end_transaction("open_home", NS_AUTO_STATUS);
				        ns_page_think_time(1.500);\s


				        ns_start_transaction("SignIn");
				        ns_link("sign_in"            ,
				            "XPATH=//button",
				            "ID=signin");
				        ns_end_transaction("SignIn", NS_AUTO_STATUS);
				        ns_page_think_time(0.000);\s
				""", script);
	}

	@Test
	void javaAndJsScriptsCallThroughNsApi() {
		String step = "[{\"stepName\": \"home\", \"type\": \"go\", \"url\": \"/\"}]";
		// "JS" in upper case shows that the script type is matched ignoring case.
		for (String type : new String[] { "java", "JS" }) {
			String script = Scripts.generate(step, type, false, null);
			assertTrue(script.contains("        nsApi.ns_start_transaction(\"home\");\n"
					+ "        nsApi.ns_browser(\"home\""), script);
			assertTrue(script.contains("        nsApi.ns_end_transaction(\"home\", NS_AUTO_STATUS);\n"
					+ "        nsApi.ns_page_think_time(0.000);"), script);
		}
		// C output has no nsApi. prefix at all.
		assertFalse(Scripts.web(step).contains("nsApi."));
	}

	@Test
	void actionParamsFollowTheirRules() {
		// The fields test escaping and dropping: quotes in the name and value, a blank tagName, a
		// newline and trailing space in content, a fractional scrollY, and two true flags.
		String script = Scripts.web("""
				[{"stepName": "say \\"hi\\"", "type": "input", "value": "a \\"b\\"", "tagName": " ",
				  "content": "line1\\nline2 ", "scrollY": 2.5, "navigation": true, "optional": true,
				  "heroElement": {"xpath": "//h1"}}]
				""");
		// Quotes are backslash-escaped, and the blank tagName is absent. content loses its newline
		// and trailing space, giving line1line2. scrollY is written as SCROLLPAGEY=2.5, true flags
		// become =1, and the hero xpath comes last.
		assertTrue(script.contains("""
				        ns_edit_field("say \\"hi\\""            ,
				            "value=a \\"b\\"",
				            "content=line1line2",
				            "SCROLLPAGEY=2.5",
				            "Navigation=1",
				            "Optional=1",
				            "heroElementXPATH=//h1");
				"""), script);
		// The transaction name is escaped the same way as the action name.
		assertTrue(script.contains("        ns_start_transaction(\"say \\\"hi\\\"\");\n"), script);
	}

	@Test
	void emptyOrMissingStepListGivesEmptyScript() {
		// A null list and an empty list both give an empty string.
		assertEquals("", APIConfigStepDTO.generateScriptForList(null, "c", false, null));
		assertEquals("", APIConfigStepDTO.generateScriptForList(List.of(), "c", false, null));
	}

	@Test
	void preAndPostStepCodeIsDecodedAndIndented() {
		// pre: "int a = 1;\nint b = 2;", post: "log(a);"
		String script = Scripts.web("""
				[{"stepName": "s", "type": "click", "preStep": {"inline": "aW50IGEgPSAxOwppbnQgYiA9IDI7"},
				  "postStep": {"inline": "bG9nKGEpOw=="}}]
				""");
		// Each pre-step line is indented by eight spaces under a header comment, before the
		// transaction starts. Post-step code follows the think time, with a header and a blank
		// line.
		assertEquals("""
				        // pre-step code for page : s
				        int a = 1;
				        int b = 2;
				        ns_start_transaction("s");
				        ns_link("s"            );
				        ns_end_transaction("s", NS_AUTO_STATUS);
				        ns_page_think_time(0.000);\s

				        // post-step code for page : s

				        log(a);
				""", script);
	}

	@Test
	void preStepCodeThatIsNotBase64IsRejected() {
		// Bad inline code makes the exception propagate out of generateScriptForList; the step is
		// not skipped.
		assertThrows(IllegalArgumentException.class,
				() -> Scripts.web("[{\"stepName\": \"s\", \"type\": \"click\", \"preStep\": {\"inline\": \"not base64!\"}}]"));
	}

	@Test
	void goStepWritesItsCredentialsFirst() {
		String script = Scripts.web("""
				[{"stepName": "login", "type": "go", "url": "https://x/",
				  "authCredentials": {"username": "admin", "password": "p\\"w"}}]
				""");
		// AuthCredential comes before url as username:password, and the quote in the password is
		// escaped.
		assertTrue(script.contains("""
				        ns_browser("login"            ,
				            "AuthCredential=admin:p\\"w",
				            "url=https://x/");
				"""), script);
	}

	@Test
	void credentialsNeedBothPartsAndAGoStep() {
		// An empty password writes no credential param, and neither does a non-go step.
		String noPassword = Scripts.web("""
				[{"stepName": "a", "type": "go", "url": "/", "authCredentials": {"username": "admin", "password": ""}}]
				""");
		String click = Scripts.web("""
				[{"stepName": "b", "type": "click", "authCredentials": {"username": "admin", "password": "pw"}}]
				""");
		assertFalse(noPassword.contains("AuthCredential"), noPassword);
		assertFalse(click.contains("AuthCredential"), click);
	}

	@Test
	void iframeLocatorsBecomeIframeXpathParams() {
		String script = Scripts.web("""
				[{"stepName": "pay", "type": "click", "locators": {"ID": "pay"},
				  "iFrameLocator": [{"xpath": "//iframe[1]"}, {"xpath": "//iframe[2]", "xpath1": "//frame"}]}]
				""");
		// The frames' xpath values are joined with a space and numbered $IFRAME1 and $IFRAME2 by
		// position. IFRAMEXPATH1 holds only the second frame's xpath1, still numbered 2. Both
		// iframe params come before the locators.
		assertTrue(script.contains("""
				        ns_link("pay"            ,
				            "IFRAMEXPATH=$IFRAME1=//iframe[1] $IFRAME2=//iframe[2]",
				            "IFRAMEXPATH1=$IFRAME2=//frame",
				            "ID=pay");
				"""), script);
	}

	@Test
	void iframeNumbersFollowNonNullFramesAndBlankXpathsAreLeftOut() {
		APIConfigStepDTO step = Scripts.steps("""
				[{"iFrameLocator": [{"xpath": "//a"}, {"xpath1": "//b", "xpath": "  "}, null, {"xpath": " //c "}]}]
				""").get(0);
		// Trace: //a gives $IFRAME1. The second frame's blank xpath is dropped, but its xpath1 //b
		// gives $IFRAME2 in the second string. The null entry takes no number, so the padded " //c
		// " is trimmed and gets $IFRAME3.
		assertArrayEquals(new String[] { "$IFRAME1=//a $IFRAME3=//c", "$IFRAME2=//b" },
				step.iFrameLocatorToStringArray());
		// With no frames the result is two empty strings, not null.
		assertArrayEquals(new String[] { "", "" }, new APIConfigStepDTO().iFrameLocatorToStringArray());
	}

	@Test
	void crossPlatformCheckLooksOnlyAtAndroidAndIosData() {
		// The steps hold, in order: generic data only, an iOS locator with a blank key and empty
		// value, an Android hero, and an iOS locator whose key is set but whose value is blank.
		List<APIConfigStepDTO> steps = Scripts.steps("""
				[{"locators": {"ID": "a"}, "heroElement": {"xpath": "//a"}},
				 {"iosLocators": {" ": ""}},
				 {"androidHeroElement": {"xpath": "//b"}},
				 {"iosLocators": {"ID": " "}}]
				""");
		// Generic locators and hero data do not count.
		assertFalse(steps.get(0).hasCrossPlatformLocatorOrHeroData());
		// A blank key with an empty value does not count.
		assertFalse(steps.get(1).hasCrossPlatformLocatorOrHeroData());
		// An Android hero xpath counts.
		assertTrue(steps.get(2).hasCrossPlatformLocatorOrHeroData());
		// A named iOS locator counts even when its value is blank.
		assertTrue(steps.get(3).hasCrossPlatformLocatorOrHeroData());
	}
}
