/*
 * Checks that Gson fills APIConfigScriptsDTO and its nested types from a script configuration, and
 * that defaults hold when fields are absent. It also checks the text of DNSProtocol.toString,
 * which is a format string with a slot for the query name. Last, it checks the labels that
 * ScriptWebFindVarData gives its search type codes.
 */
package com.dorrerio.perfsuite.nocode.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.dorrerio.perfsuite.nocode.dto.protocol.DNSProtocol;
import com.dorrerio.perfsuite.nocode.dto.protocol.ProtocolEnum;

class ScriptConfigTest {

	@Test
	void scriptConfigurationIsReadFromJson() {
		// One document covers parameters, both assertion lists, runlogic, state, protocol and two
		// flows, one of them empty.
		APIConfigScriptsDTO script = Scripts.GSON.fromJson("""
				{"scriptType": "js", "state": "RECORDED_CUSTOMIZED", "protocol": {"type": "DNS"},
				 "parameters": {"users": [{"name": "user", "value": "admin"}]},
				 "assertions": [{"name": "a1"}],
				 "assertionsV2": [{"operator": "lt", "lhs": {"errorThreshold": 500, "type": "time"},
				                   "rhs": {"type": "number", "value": "200"}, "page": ["home"]}],
				 "runlogic": [{}, {}],
				 "flows": {"login": {"steps": [{"stepName": "home", "type": "go", "url": "/"}]},
				           "logout": {"steps": []}}}
				""", APIConfigScriptsDTO.class);
		// parameters is a map from name to a list of string maps.
		assertEquals("admin", script.getParameters().get("users").get(0).get("value"));
		assertEquals("a1", script.getAssertions().get(0).get("name"));
		APIConfigScriptsDTO.AssertionV2DTO assertion = script.getAssertionsV2().get(0);
		// errorThreshold is read as a number from the lhs.
		assertEquals(500, assertion.getLhs().getErrorThreshold());
		assertEquals("200", assertion.getRhs().getValue());
		// The runlogic entries are empty objects and are only counted.
		assertEquals(2, script.getRunlogic().size());
		// The state string maps to its ScriptState constant, and the protocol type maps to
		// ProtocolEnum.DNS.
		assertEquals(ScriptState.RECORDED_CUSTOMIZED, script.getState());
		assertEquals(ProtocolEnum.DNS, script.getProtocol().getType());
		assertEquals(0, script.getFlows().get("logout").getSteps().size());
		// With scriptType js, the go step becomes nsApi.ns_browser with its url.
		assertEquals("""
				        nsApi.ns_start_transaction("home");
				        nsApi.ns_browser("home"            ,
				            "url=/");
				        nsApi.ns_end_transaction("home", NS_AUTO_STATUS);
				        nsApi.ns_page_think_time(0.000);\s
				""", APIConfigStepDTO.generateScriptForList(script.getFlows().get("login").getSteps(),
				script.getScriptType(), false, null));
	}

	@Test
	void absentFieldsKeepTheirDefaultsAndToStringSummarises() {
		APIConfigScriptsDTO script = Scripts.GSON.fromJson("""
				{"type": "web", "parameters": {"p": [{"k": "v"}]}, "rumsid": "r1", "refId": "x"}
				""", APIConfigScriptsDTO.class);
		// With no state the value is MANUAL, and with no runlogic the list is empty rather than
		// null.
		assertEquals(ScriptState.MANUAL, script.getState());
		assertEquals(0, script.getRunlogic().size());
		// toString names only these fields, and refId is not among them. scriptType defaults to
		// empty and scriptMode defaults to visual.
		assertEquals("APIConfigScriptsDTO [parameters={p=[{k=v}]}, assertions=null, flows=null, scriptType=,"
				+ " scriptMode=visual, type=web, RDT_NATIVE=null, rumsid=r1, primaryOS=null]", script.toString());
	}

	@Test
	void dnsQueryCallIsFormattedWithItsName() {
		DNSProtocol dns = Scripts.GSON.fromJson("""
				{"dnsServer": "127.0.0.1", "protocol": "UDP", "domain": "example.com", "type": "A", "recursive": 1}
				""", DNSProtocol.class);
		// The first %s is filled with the query name. Each field follows on its own line under a
		// fixed key.
		assertEquals("""
				ns_dns_query("lookup",
				        "DNS_SERVER_IP=127.0.0.1",
				        "PROTO=UDP",
				        "NAME=example.com",
				        "TYPE=A",
				        "RECURSIVE=1\"""", String.format(dns.toString(), "lookup"));
		// With recursive null, the RECURSIVE line is left out and TYPE ends the call.
		dns.setRecursive(null);
		assertTrue(String.format(dns.toString(), "q").endsWith("\n        \"TYPE=A\""));
	}

	@Test
	void searchTypeCodesAreLabelled() {
		// Code 4 read from JSON is labelled VAR_PFX_SFX.
		ScriptWebFindVarData data = Scripts.GSON.fromJson("{\"search_Type\": 4}", ScriptWebFindVarData.class);
		assertEquals("VAR_PFX_SFX", data.getSearch_Type_String());
		// setSearch_Type does not recompute the label, which still reads VAR_PFX_SFX after the
		// code is set to 9.
		data.setSearch_Type(9);
		assertEquals("VAR_PFX_SFX", data.getSearch_Type_String());
		// A fresh object's label is STR.
		assertEquals("STR", new ScriptWebFindVarData().getSearch_Type_String());
		// Code 9 read from JSON gets no label and gives null.
		assertNull(Scripts.GSON.fromJson("{\"search_Type\": 9}", ScriptWebFindVarData.class).getSearch_Type_String());
	}
}
