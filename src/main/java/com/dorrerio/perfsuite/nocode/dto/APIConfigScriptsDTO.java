/*
 * A mutable bean that holds a script configuration's data: parameters, assertions in two forms,
 * flows, runlogic entries, a protocol, and owner, ordering, capacity and state fields. The nested
 * static classes AssertionV2DTO, LhsDTO, RhsDTO and UiDTO make up each assertionsV2 entry, and
 * each entry holds one LhsDTO, one RhsDTO and one UiDTO. Some fields start with values a reader
 * sees before any setter runs: parameters, assertions, flows and type are null, scriptType is
 * empty, scriptMode is "visual", state is MANUAL, and assertionsV2 and runlogic are empty lists.
 * Setters store the reference they are given, so a caller that later edits a passed-in collection
 * changes this object too.
 */
package com.dorrerio.perfsuite.nocode.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APIConfigScriptsDTO {
	
	/**
	 * Maps each key to a list of string-to-string maps, and stays null until setParameters runs,
	 * so readers must check for null rather than for an empty map.
	 */
	HashMap<String, ArrayList<HashMap<String, String>>> parameters = null;
	/**
	 * The older flat form of assertions, one string map per assertion. It starts null, unlike
	 * assertionsV2, which starts as an empty list.
	 */
	ArrayList<HashMap<String, String>> assertions = null;
	/**
	 * Keyed by string and null until setFlows runs.
	 */
	HashMap<String, APIConfigFlowDTO> flows = null;
	/**
	 * A fresh object has a non-null scriptType (empty) and scriptMode ("visual"), while type
	 * starts null.
	 */
	String scriptType = "";
	String scriptMode = "visual";
	String type = null;
	String refId;

	public String getRumsid() {
		return rumsid;
	}

	public void setRumsid(String rumsid) {
		this.rumsid = rumsid;
	}

	/**
	 * Declared after its accessors and starts null like the other unset reference fields.
	 */
	private String rumsid ;
	/**
	 * The field keeps the name RDT_NATIVE as written, with accessors getRDT_NATIVE and
	 * setRDT_NATIVE, and the list starts null.
	 */
	private List<Map<String, Object>> RDT_NATIVE;
	String ownerId;
	String md5FromServer;
	NOCodeProtocol protocol;
	
	 /**
	  * order and genCapacity are primitives, so an unset value reads as 0, with no null case to
	  * check.
	  */
	 int order;
	 int genCapacity;
	 
	 String primaryOS;
	 
	 /**
	  * Starts as an empty list, so getAssertionsV2 returns a non-null list unless setAssertionsV2
	  * has been passed null.
	  */
	 private List<AssertionV2DTO> assertionsV2 = new ArrayList<>();
	 /**
	  * New objects start in the MANUAL state.
	  */
	 private ScriptState state = ScriptState.MANUAL;
	

	public HashMap<String, ArrayList<HashMap<String, String>>> getParameters() {
		return parameters;
	}

	public void setParameters(HashMap<String, ArrayList<HashMap<String, String>>> parameters) {
		this.parameters = parameters;
	}

	public ArrayList<HashMap<String, String>> getAssertions() {
		return assertions;
	}

	public void setAssertions(ArrayList<HashMap<String, String>> assertions) {
		this.assertions = assertions;
	}

	public HashMap<String, APIConfigFlowDTO> getFlows() {
		return flows;
	}

	public void setFlows(HashMap<String, APIConfigFlowDTO> flows) {
		this.flows = flows;
	}

	public String getScriptType() {
		return scriptType;
	}

	public void setScriptType(String scriptType) {
		this.scriptType = scriptType;
	}

	/**
	 * Despite the is prefix, this returns the String scriptMode, the same field that getScriptMode
	 * returns.
	 */
	public String isScriptMode() {
		return scriptMode;
	}

	public void setScriptMode(String scriptMode) {
		this.scriptMode = scriptMode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getScriptMode() {
		return scriptMode;
	}

	public List<Map<String, Object>> getRDT_NATIVE() {
		return RDT_NATIVE;
	}

	public void setRDT_NATIVE(List<Map<String, Object>> rDT_NATIVE) {
		this.RDT_NATIVE = rDT_NATIVE;
	}

	public int getGenCapacity() {
		return genCapacity;
	}

	public void setGenCapacity(int genCapacity) {
		this.genCapacity = genCapacity;
	}

	/**
	 * Declared between methods but still set to an empty list when the object is constructed, like
	 * the other field initialisers.
	 */
	List<Runlogic> runlogic = new ArrayList<>();

	public List<Runlogic> getRunlogic() {
		return runlogic;
	}

	public void setRunlogic(List<Runlogic> runlogic) {
		this.runlogic = runlogic;
	}

	public String getPrimaryOS() {
		return primaryOS;
	}

	public void setPrimaryOS(String primaryOS) {
		this.primaryOS = primaryOS;
	}

	/**
	 * Prints only parameters, assertions, flows, scriptType, scriptMode, type, RDT_NATIVE, rumsid
	 * and primaryOS, using each collection's own toString. The other fields, refId, ownerId,
	 * md5FromServer, protocol, order, genCapacity, runlogic, assertionsV2 and state, are not
	 * printed, so two objects that differ only in those print the same.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("APIConfigScriptsDTO [parameters=");
		builder.append(parameters);
		builder.append(", assertions=");
		builder.append(assertions);
		builder.append(", flows=");
		builder.append(flows);
		builder.append(", scriptType=");
		builder.append(scriptType);
		builder.append(", scriptMode=");
		builder.append(scriptMode);
		builder.append(", type=");
		builder.append(type);
		builder.append(", RDT_NATIVE=");
		builder.append(RDT_NATIVE);
		builder.append(", rumsid=");
		builder.append(rumsid);
		builder.append(", primaryOS=");
		builder.append(primaryOS);
		builder.append("]");
		return builder.toString();
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getMd5FromServer() {
		return md5FromServer;
	}

	public void setMd5FromServer(String md5FromServer) {
		this.md5FromServer = md5FromServer;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public List<AssertionV2DTO> getAssertionsV2() {
		return assertionsV2;
	}

	/**
	 * Replaces the default empty list with the caller's reference, and passing null makes
	 * getAssertionsV2 return null.
	 */
	public void setAssertionsV2(List<AssertionV2DTO> assertionsV2) {
		this.assertionsV2 = assertionsV2;
	}

	public ScriptState getState() {
		return state;
	}

	/**
	 * Accepts null, which replaces the MANUAL default.
	 */
	public void setState(ScriptState state) {
		this.state = state;
	}
	
	/**
	 * One assertion entry holds string settings for operator, target, error message, error codes,
	 * occurrence and failure handling, a locator map, a page list, and nested lhs, rhs and ui
	 * parts. Every field starts null.
	 */
	public static class AssertionV2DTO{

		private String inlineURLPattern;
        private String operator;
        private String errorMsg;
        private String target;
        /**
         * Stored by reference as given, with no copy made.
         */
        private Map<String, String> locators;
        private String assertOnErrorCodes;
        private String saveOccurence;
        private String actionOnFail;
        private UiDTO ui;
        private LhsDTO lhs;
        private List<String> page;
        private RhsDTO rhs;
		public String getInlineURLPattern() {
			return inlineURLPattern;
		}
		public void setInlineURLPattern(String inlineURLPattern) {
			this.inlineURLPattern = inlineURLPattern;
		}
		public String getOperator() {
			return operator;
		}
		public void setOperator(String operator) {
			this.operator = operator;
		}
		public String getErrorMsg() {
			return errorMsg;
		}
		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}
		public String getTarget() {
			return target;
		}
		public void setTarget(String target) {
			this.target = target;
		}
		public Map<String, String> getLocators() {
			return locators;
		}
		public void setLocators(Map<String, String> locators) {
			this.locators = locators;
		}
		public String getAssertOnErrorCodes() {
			return assertOnErrorCodes;
		}
		public void setAssertOnErrorCodes(String assertOnErrorCodes) {
			this.assertOnErrorCodes = assertOnErrorCodes;
		}
		public String getSaveOccurence() {
			return saveOccurence;
		}
		public void setSaveOccurence(String saveOccurence) {
			this.saveOccurence = saveOccurence;
		}
		public String getActionOnFail() {
			return actionOnFail;
		}
		public void setActionOnFail(String actionOnFail) {
			this.actionOnFail = actionOnFail;
		}
		public UiDTO getUi() {
			return ui;
		}
		public void setUi(UiDTO ui) {
			this.ui = ui;
		}
		public LhsDTO getLhs() {
			return lhs;
		}
		public void setLhs(LhsDTO lhs) {
			this.lhs = lhs;
		}
		public List<String> getPage() {
			return page;
		}
		public void setPage(List<String> page) {
			this.page = page;
		}
		public RhsDTO getRhs() {
			return rhs;
		}
		public void setRhs(RhsDTO rhs) {
			this.rhs = rhs;
		}

        
        
	}
	
	

	/**
	 * Holds a single string, rhsText, which is null until set.
	 */
	public static class UiDTO {
        private String rhsText;

		public String getRhsText() {
			return rhsText;
		}

		public void setRhsText(String rhsText) {
			this.rhsText = rhsText;
		}
		
		

    }
	
	/**
	 * The left side of an assertion: two int thresholds and two boolean flags that default to 0
	 * and false, plus four strings (arg1, function, subType and type) that default to null.
	 */
	public static class LhsDTO {
    	
        /**
         * Because these are primitives, an unset threshold cannot be told apart from an explicit
         * 0.
         */
        private int warnThreshold;
        private int errorThreshold;
        private boolean ignoreWarn;
        private String arg1;
        private String function;
        private String subType;
        private String type;
        private boolean includeDNSTime;

        public int getWarnThreshold() {
            return warnThreshold;
        }

        public void setWarnThreshold(int warnThreshold) {
            this.warnThreshold = warnThreshold;
        }

        public int getErrorThreshold() {
            return errorThreshold;
        }

        public void setErrorThreshold(int errorThreshold) {
            this.errorThreshold = errorThreshold;
        }

        public boolean isIgnoreWarn() {
            return ignoreWarn;
        }

        public void setIgnoreWarn(boolean ignoreWarn) {
            this.ignoreWarn = ignoreWarn;
        }

		public String getArg1() {
			return arg1;
		}

		public void setArg1(String arg1) {
			this.arg1 = arg1;
		}

		public String getFunction() {
			return function;
		}

		public void setFunction(String function) {
			this.function = function;
		}

		public String getSubType() {
			return subType;
		}

		public void setSubType(String subType) {
			this.subType = subType;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public boolean isIncludeDNSTime() {
			return includeDNSTime;
		}

		public void setIncludeDNSTime(boolean includeDNSTime) {
			this.includeDNSTime = includeDNSTime;
		}
    }
	
	/**
	 * The right side of an assertion, as a type string and a value string, both null until set.
	 */
	public static class RhsDTO {
        private String type;
        private String value;

        // Getters and setters
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    
	/**
	 * Returns the NOCodeProtocol wrapper, which is null until setProtocol runs, and whose own type
	 * field may also still be null.
	 */
	public NOCodeProtocol getProtocol() {
		return protocol;
	}

	public void setProtocol(NOCodeProtocol protocol) {
		this.protocol = protocol;
	}

	
}
