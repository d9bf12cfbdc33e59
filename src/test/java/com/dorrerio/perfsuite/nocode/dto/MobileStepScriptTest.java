/*
 * Tests RDT mode, where generateScriptForList gets isRDT true and a device type. APP_STEPS holds a
 * launch step with both appPackage and bundleId, and a click step with generic locators plus
 * Android and iOS locator and hero data. The tests show that the device type picks which
 * platform's data replaces the generic data, and that RDT mode maps step types to its own function
 * names.
 */
package com.dorrerio.perfsuite.nocode.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MobileStepScriptTest {

	/**
	 * Generic and per-platform locators are both given, so each test can see which set wins.
	 */
	private static final String APP_STEPS = """
			[{"stepName": "launch", "type": "LaunchApp", "appPackage": "com.shop", "bundleId": "com.ShopApp",
			  "appActivity": ".Main"},
			 {"stepName": "cart", "type": "click", "locators": {"ID": "generic"},
			  "androidLocators": {"ID": "shop:id/cart"}, "iosLocators": {"ACCESSIBILITYID": "cartButton"},
			  "androidHeroElement": {"xpath": "//TextView"}, "iosHeroElement": {"xpath": "//StaticText"}}]
			""";

	@Test
	void androidStepsUseRdtFunctionsAndAndroidLocators() {
		String script = Scripts.generate(APP_STEPS, "c", true, "android");
		// On Android, launch writes appPackage and appActivity. The click becomes ns_click with
		// the Android ID, and the hero xpath is written as heroElementXPATH.
		assertEquals("""
				        ns_start_transaction("launch");
				        ns_launch_app("launch"            ,
				            "appPackage=com.shop",
				            "appActivity=.Main");
				        ns_end_transaction("launch", NS_AUTO_STATUS);
				        ns_page_think_time(0.000);\s


				        ns_start_transaction("cart");
				        ns_click("cart"            ,
				            "ID=shop:id/cart",
				            "heroElementXPATH=//TextView");
				        ns_end_transaction("cart", NS_AUTO_STATUS);
				        ns_page_think_time(0.000);\s
				""", script);
	}

	@Test
	void iosStepsUseIosLocatorsAndBundleId() {
		String script = Scripts.generate(APP_STEPS, "c", true, "ios");
		// On iOS, the bundleId is written under the appPackage param name.
		assertTrue(script.contains("\"appPackage=com.ShopApp\""), script);
		// The iOS locator key, ACCESSIBILITYID, is used as the param name, and the iOS hero xpath
		// replaces the Android one.
		assertTrue(script.contains("""
				        ns_click("cart"            ,
				            "ACCESSIBILITYID=cartButton",
				            "heroElementXPATH=//StaticText");
				"""), script);
	}

	@Test
	void locatorsStayWithoutBothPlatformsOrAKnownDevice() {
		// Only Android locators are given, so the generic ID stays even with device android.
		String onlyAndroid = Scripts.generate("""
				[{"stepName": "a", "type": "click", "locators": {"ID": "generic"}, "androidLocators": {"ID": "droid"}}]
				""", "c", true, "android");
		// "web" is not android or ios, so the generic locators and appPackage are kept.
		String otherDevice = Scripts.generate(APP_STEPS, "c", true, "web");
		assertTrue(onlyAndroid.contains("\"ID=generic\""), onlyAndroid);
		assertTrue(otherDevice.contains("\"ID=generic\""), otherDevice);
		assertTrue(otherDevice.contains("\"appPackage=com.shop\""), otherDevice);
	}

	@Test
	void rdtAndWebModesReadStepTypesFromTheirOwnTables() {
		// PressBack and sendkeys show the difference between the RDT and web step-type tables.
		String steps = "[{\"stepName\": \"back\", \"type\": \"PressBack\"}, {\"stepName\": \"k\", \"type\": \"sendkeys\"}]";
		String rdt = Scripts.generate(steps, "c", true, "android");
		String web = Scripts.web(steps);
		// RDT maps PressBack to ns_navigate_back and sendkeys to ns_send_keys.
		assertTrue(rdt.contains("ns_navigate_back(\"back\""), rdt);
		assertTrue(rdt.contains("ns_send_keys(\"k\""), rdt);
		// In web mode PressBack produces nothing, not even a transaction carrying its name.
		assertFalse(web.contains("back"), web);
		// Web mode maps sendkeys to ns_key_event.
		assertTrue(web.contains("ns_key_event(\"k\""), web);
	}

	@Test
	void swipeWithCoordinatesHasItsOwnLayout() {
		// s2 is a swipe with no coordinates.
		String script = Scripts.generate("""
				[{"stepName": "s1", "type": "swipe", "heroElement": {"id": "list"},
				  "coordinates": {"startX": 10, "startY": 20, "endX": 30, "endY": 40, "screenWidth": 1080,
				                  "screenHeight": 1920, "duration": 500, "isRelative": true}},
				 {"stepName": "s2", "type": "swipe"}]
				""", "java", true, "android");
		// The expected text is the whole script and holds only s1, so a swipe without coordinates
		// writes nothing. With coordinates, each field becomes one param in a fixed order, the
		// hero comes last, and the closing parenthesis sits on its own line.
		assertEquals("""
				        nsApi.ns_start_transaction("s1");
				        nsApi.ns_swipe("s1",
				            "startX=10",
				            "startY=20",
				            "endX=30",
				            "endY=40",
				            "screenWidth=1080",
				            "screenHeight=1920",
				            "duration=500",
				            "isRelative=true",
				            "heroElementID=list"
				        );
				        nsApi.ns_end_transaction("s1", NS_AUTO_STATUS);
				        nsApi.ns_page_think_time(0.000);\s
				""", script);
	}

	@Test
	void scrollWritesDirectionTimeoutDistanceThenLocators() {
		String script = Scripts.generate("""
				[{"stepName": "down", "type": "scroll", "direction": "down", "timeout": 3, "distancePct": 50,
				  "locators": {"ID": "feed"}, "heroElement": {"xpath": "//end"}},
				 {"stepName": "plain", "type": "scroll"}]
				""", "c", true, "android");
		// The params come in this order: direction, timeout, distancePct, then locators, then the
		// hero.
		assertTrue(script.contains("""
				        ns_scroll("down",
				            "direction=down",
				            "timeout=3",
				            "distancePct=50",
				            "ID=feed",
				            "heroElementXPATH=//end"
				        );
				"""), script);
		// With no fields set, scroll writes direction up, timeout 0 and distancePct 0, and no
		// locator params.
		assertTrue(script.contains("""
				        ns_scroll("plain",
				            "direction=up",
				            "timeout=0",
				            "distancePct=0"
				        );
				"""), script);
	}
}
