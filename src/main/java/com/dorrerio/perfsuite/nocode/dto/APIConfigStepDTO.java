/*
 * Turns a list of step configurations into the text of a generated test script, one block per
 * enabled step. generateScriptForList keeps only enabled steps and calls toScriptBlock on each,
 * joining the blocks with a blank line. toScriptBlock gets the action call from
 * buildCoreActionScript and the assertion lines from getAssertionsScript. It wraps them in start
 * and end transaction calls, optional Base64-decoded pre-step and post-step code, an optional
 * condition block and a think-time call. The nested AssertionDTO renders each assertion either as
 * an ns_assert call or as a HERO_ELEMENT_BEGIN/END group, and CoordinatesDTO carries the swipe
 * numbers. The shared helpers addParam, isNotBlank and indent give every parameter the quoted
 * "name=value" form. On RDT runs buildCoreActionScript overwrites the locators and heroElement
 * fields with the platform maps, so the object keeps those values after generation.
 */
package com.dorrerio.perfsuite.nocode.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.stream.Collectors;

/**
 * This class represents the configuration for a single step in a test flow.
 * It holds the parameters for an action and provides methods
 * for generating the final script block.
 */
public class APIConfigStepDTO {

    /**
     * Defaults to true, so a step is generated unless this is explicitly set false;
     * generateScriptForList drops disabled steps before any of their code runs.
     */
    private boolean enable = true;
    private String stepName;
    private String label;
    private String type;
    private String url;
    private String tagName;
    private String value;
    /**
     * Each entry becomes a "key=value" parameter after the fixed parameters; on RDT runs with both
     * platform maps present, this field is replaced by the Android or iOS map.
     */
    private Map<String, String> locators;
    private Map<String, String> androidLocators;
    private Map<String, String> iosLocators;
    private String attributes;
    /**
     * Keys are upper-cased and prefixed in the output, so an entry "xpath" -> "//a" becomes
     * "heroElementXPATH=//a".
     */
    private Map<String, String> heroElement;
    private Map<String, String> androidHeroElement;
    private Map<String, String> iosHeroElement;
    /**
     * List position sets the $IFRAMEn number starting at 1; a null entry is skipped without using
     * a number, while an entry with neither key still uses one.
     */
    private List<Map<String, String>> iFrameLocator; // One map of iframe XPaths ("xpath", "xpath1") per frame
    private List<AssertionDTO> assertions;
    private String transaction;
    private String snapshot;
    private String preSnapshot;
    private String pageSource;
    private String subType;
    private String iframes;
    private boolean continueOnError;
    private CoordinatesDTO coordinates;
    private String appPackage;
    private String bundleId;
    private String appActivity;
    private String[] tags; 
    private int waitElementTimeout;
    
    /**
     * Written into every generated block with three decimals, so the default emits a think time of
     * 0.000.
     */
    private double thinkTime = 0.0;
    private int tabIndex;
    private boolean navigation = false;
    /**
     * The empty-string defaults here make addParam skip these parameters until they are set to
     * non-blank text.
     */
    private String headers = "";
    private String realBrowserOptionData = "";
    private String imageFile = "";
    private String userAction = "change";
    private String elementType = "TEXT";
    private String ordinal = "";
    private String idClassStr = "";
    private String iframeXpathData = "";
    private String content = "";
    /**
     * Emitted only when greater than zero, so 0 and negative values leave SCROLLPAGEX and
     * SCROLLPAGEY out.
     */
    private double scrollX;
    private double scrollY;
    /**
     * When true, the generic action call gets the literal flag "Optional=1"; navigation works the
     * same way with "Navigation=1".
     */
    private boolean optional = false;
    private String actionType;
    private int steps;
    
    private String id = "";
    
    private String eventType = "";
    
    private String description = "";
    private String clickCoordinates = "";
    private String ntlmAuthCredential = "";
    private String title = "";
    /**
     * timeout, direction and distancePct feed only the ns_scroll call; the defaults emit
     * "timeout=0", "direction=up" and "distancePct=0".
     */
    private int timeout = 0;
    private String direction = "up";
    private int distancePct = 0;
    
    /**
     * The inline text of preStep and postStep is Base64; toScriptBlock decodes it and indents each
     * line before and after the transaction.
     */
    APICodeProcessor preStep = null;
    APICodeProcessor postStep = null;
    
    /**
     * A null or empty list means no condition: the think time is written straight after the
     * end-transaction call instead of behind the should_add_think_time flag.
     */
    ArrayList<ConditionDTO> condition = null; // Conditions for the IF block
    // Credentials for the 'go' action
    private AuthCredentials authCredentials;

    // Getters
    public String getType() { return type; }
    public String getTransaction() { return transaction; }
    public String getStepName() { return stepName; }
    public String getUrl() { return url; }
    public String getTagName() { return tagName; }
    public String getValue() { return value; }
    public Map<String, String> getLocators() { return locators; }
    public Map<String, String> getAndroidLocators() { return androidLocators; }
    public Map<String, String> getIosLocators() { return iosLocators; }
    public Map<String, String> getHeroElement() { return heroElement; }
    public Map<String, String> getAndroidHeroElement() { return androidHeroElement; }
    public Map<String, String> getIosHeroElement() { return iosHeroElement; }
    
    /**
     * True as soon as any of the four platform maps has an entry whose key or value is non-blank;
     * a map holding only {"": " "} counts as empty. The generic locators and heroElement maps are
     * not checked.
     */
    public boolean hasCrossPlatformLocatorOrHeroData() {
        return hasMapData(androidLocators)
                || hasMapData(iosLocators)
                || hasMapData(androidHeroElement)
                || hasMapData(iosHeroElement);
    }

    public List<Map<String, String>> getIFrameLocator(){
        return iFrameLocator;
    }

    public void setIFrameLocator(List<Map<String, String>> iFrameLocator){
        this.iFrameLocator = iFrameLocator;
    }

    public List<AssertionDTO> getAssertions() { return assertions; }
    public String getSnapshot() {
    	return snapshot; 
    	}
    public String getPreSnapshot() { 
    	return preSnapshot; 
    }
    public String getSubType() { 
    	return subType; 
    }
    public double getThinkTime() { 
    	return thinkTime; 
    }
    public boolean isNavigation() { 
    	return navigation; 
    	}
    public String getHeaders() { 
    	return headers; 
    }
    public String getIframeXpathData() {
    	return iframeXpathData; 
    }
    public String getContent() { 
    	return content; 
    	}
    public double getScrollX() {
    	return scrollX; 
    }
    public double getScrollY() { 
    	return scrollY; 
    }
    
    public String getLabel() {
    	return this.label;
    }
    public void setLabel(String label) {
    	this.label = label;
    }
    
    public String getAttributes() {
    	return this.attributes;
    }
    public void setAttributes(String attributes) {
    	this.attributes = attributes;
    }
    
    public String getIframes() {
    	return this.iframes;
    }
    public void setIframes(String iframes) {
    	this.iframes = iframes;
    }
    
    public boolean isContinueOnError() {
    	return this.continueOnError;
    }
    public void setContinueOnError(boolean continueOnError) {
    	this.continueOnError = continueOnError;
    }
    
    public int getWaitElementTimeout() {
        return waitElementTimeout;
    }
    public void setWaitElementTimeout(int waitElementTimeout) {
        this.waitElementTimeout = waitElementTimeout;
    }
    
    public int getTabIndex() {
    	return tabIndex;
    }
    public void setTabIndex(int tabIndex) {
    	this.tabIndex = tabIndex;
    }
    
    public String getRealBrowserOptionData() {
    	return realBrowserOptionData;
    }
    public void setRealBrowserOptionData(String realBrowserOptionData) {
    	this.realBrowserOptionData = realBrowserOptionData;
    }
    
    public String getImageFile() {
    	return imageFile;
    }
    public void setImageFile(String imageFile) {
    	this.imageFile = imageFile;
    }
    
    public String getUserAction() {
    	return userAction;
    }
    public void setUserAction(String userAction) {
    	this.userAction = userAction;
    }
    
    public String getElementType() {
    	return elementType;
    }
    public void setElementType(String elementType) {
    	this.elementType = elementType;
    }
    
    public String getOrdinal() {
    	return ordinal;
    }
    public void setOrdinal(String ordinal) {
    	this.ordinal = ordinal;
    }
    
    public String getIdClassStr() {
    	return idClassStr;
    }
    public void setIdClassStr(String idClassStr) {
    	this.idClassStr = idClassStr;
    }
    
    public boolean isOptional() {
    	return optional;
    }
    public void setOptional(boolean optional) {
    	this.optional = optional;
    }
    
    public String getActionType() {
    	return actionType;
    }
    public void setActionType(String actionType) {
    	this.actionType = actionType;
    }
    
    public int getSteps() {
    	return this.steps;
    }
    public void setSteps(int steps) {
    	this.steps = steps;
    }
    
    public String getId() {
    	return this.id;
    }
    public void setId(String id) {
    	this.id = id;
    }
    
    public String getEventType() {
    	return this.eventType;
    }
    public void setEventType(String eventType) {
    	this.eventType = eventType;
    }
    
    public String getDescription() {
    	return this.description;
    }
    public void setDescription(String description) {
    	this.description = description;
    }
    
    public String getClickCoordinates() {
    	return this.clickCoordinates;
    }
    public void setClickCoordinates(String clickCoordinates) {
    	this.clickCoordinates = clickCoordinates;
    }
    
    public String getNtlmAuthCredential() {
    	return this.ntlmAuthCredential;
    }
    public void setNtlmAuthCredential(String ntlmAuthCredential) {
    	this.ntlmAuthCredential = ntlmAuthCredential;
    }
    
    public String getTitle() {
    	return this.title;
    }
    public void setTitle(String title) {
    	this.title = title;
    }

    // Setters
    public void setStepName(String stepName) { this.stepName = stepName; }
    public void setType(String type) { this.type = type; }
    public void setUrl(String url) { this.url = url; }
    public void setTagName(String tagName) { this.tagName = tagName; }
    public void setValue(String value) { this.value = value; }
    public void setLocators(Map<String, String> locators) { this.locators = locators; }
    public void setAndroidLocators(Map<String, String> androidLocators) { this.androidLocators = androidLocators; }
    public void setIosLocators(Map<String, String> iosLocators) { this.iosLocators = iosLocators; }
    public void setHeroElement(Map<String, String> heroElement) { this.heroElement = heroElement; }
    public void setAndroidHeroElement(Map<String, String> androidHeroElement) { this.androidHeroElement = androidHeroElement; }
    public void setIosHeroElement(Map<String, String> iosHeroElement) { this.iosHeroElement = iosHeroElement; }
    public void setAssertions(List<AssertionDTO> assertions) { this.assertions = assertions; }
    public void setTransaction(String transaction) { this.transaction = transaction; }
    public void setSnapshot(String snapshot) { this.snapshot = snapshot; }
    public void setPreSnapshot(String preSnapshot) { this.preSnapshot = preSnapshot; }
    public void setSubType(String subType) { this.subType = subType; }
    public void setThinkTime(double thinkTime) { this.thinkTime = thinkTime; }
    public void setNavigation(boolean navigation) { this.navigation = navigation; }
    public void setHeaders(String headers) { this.headers = headers; }
    public void setIframeXpathData(String iframeXpathData) { this.iframeXpathData = iframeXpathData; }
    public void setContent(String content) { this.content = content; }
    public void setScrollX(double scrollX) { this.scrollX = scrollX; }
    public void setScrollY(double scrollY) { this.scrollY = scrollY; }
    public CoordinatesDTO getCoordinates() { return coordinates; }
    public void setCoordinates(CoordinatesDTO coordinates) { this.coordinates = coordinates; }
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    public int getTimeout() {
    	return timeout;
    }
    
    public String getDirection() {
    	return direction;
    }
    
    public int getDistancePct() {
    	return distancePct;
    }
    
    public void setTimeout(int timeout) {
    	this.timeout = timeout;
    }
    
    public void setDirection(String direction) {
    	this.direction = direction;
    }
    
    public void setDistancePct(int distancePct) {
    	this.distancePct = distancePct;
    }
    
    public void setTags(String[] tags) { this.tags = tags; }
    
    public String[] getTags(){ return tags; }
    
    public APICodeProcessor getPreStep(){
    	return preStep;
    }
    
    public void setPreStep(APICodeProcessor preStep) { this.preStep = preStep; }
    
    public APICodeProcessor getPostStep(){
    	return postStep;
    }
    
    public void setPostStep(APICodeProcessor postStep) { this.postStep = postStep; }
    
    // Condition getter and setter.
    public ArrayList<ConditionDTO> getCondition(){
    	return condition;
    }
    
    public void setCondition(ArrayList<ConditionDTO> condition) { this.condition = condition; }

	public AuthCredentials getAuthCredentials() {
		return authCredentials;
	}

	public void setAuthCredentials(AuthCredentials authCredentials) {
		this.authCredentials = authCredentials;
	}
	
	
	 // --- Main Method for Script Generation ---
    
    /**
     * Generates the script block for a list of steps.
     */
    public static String generateScriptForList(List<APIConfigStepDTO> stepList, String scriptType, boolean isRDT, String deviceType) {
        // A null or empty list yields an empty string, not null.
        if (stepList == null || stepList.isEmpty()) {
            return "";
        }

        // Step order is preserved, and a step whose block is null (unknown type, or a swipe
        // without coordinates) is dropped without leaving an extra separator.
        return stepList.stream()
            .filter(APIConfigStepDTO::isEnable) // Filter out disabled steps
            .map(step -> step.toScriptBlock(scriptType, isRDT, deviceType))
            .filter(Objects::nonNull) // Filter out nulls (e.g., for UNKNOWN steps)
            .collect(Collectors.joining("\n\n"));
    }
    
    /**
     * Returns null when the core action is blank, so the caller can filter the step out. Otherwise
     * the pieces are laid out in this order: pre-step code, condition header, start transaction,
     * action, assertions, end transaction, then either the think time or the closing brace, then
     * post-step code and finally the flag-guarded think time.
     */
    private String toScriptBlock(String scriptType, boolean isRDT, String deviceType) {
        StringBuilder scriptBlock = new StringBuilder();

        String coreActionScript = buildCoreActionScript(scriptType, isRDT, deviceType);
        
        // Catches both nulls from buildCoreActionScript, for an unknown type and for a swipe with
        // no coordinates, as well as a whitespace-only result.
        if (!isNotBlank(coreActionScript)) {
        	return null; // Return null to be filtered out if the core action is unknown
        }

        // A blank transaction falls back to stepName, and the same name, its double quotes
        // escaped, is used for both the start and end calls.
        String transactionName = String.valueOf(isNotBlank(this.transaction) ? this.transaction : this.stepName).replace("\"", "\\\"");
        String assertionsScript = getAssertionsScript(scriptType);
        // "java" and "js" match in any case and switch every call to the nsApi. form; any other
        // scriptType, including null, gives bare ns_ calls.
        boolean isJavaJs = "java".equalsIgnoreCase(scriptType) || "js".equalsIgnoreCase(scriptType);

        // indent(2) is eight spaces, the indent used for every top-level line of the block.
        String baseIndent = indent(2);
        
        // Attach pre-step code if available
        if (this.getPreStep() != null && this.getPreStep().getInline() != null && !this.getPreStep().getInline().isEmpty()) {
            // Invalid Base64 throws IllegalArgumentException here, and nothing in this class
            // catches it, so generating the whole list fails.
            byte[] decodedPreBytes = Base64.getDecoder().decode(this.getPreStep().getInline());
            String decodedPreString = new String(decodedPreBytes);
            scriptBlock.append(baseIndent).append("// pre-step code for page : " + this.stepName + "\n");
            // Each newline gets the base indent after it, so a multi-line snippet stays aligned;
            // "a();\nb();" becomes "        a();\n        b();".
            scriptBlock.append(baseIndent).append(decodedPreString.replace("\n", "\n"+baseIndent)).append("\n");
        }
                
        // Append the IF-ELSE Condition Logic dynamically //
        boolean hasCondition = (this.getCondition() != null && !this.getCondition().isEmpty());
        if (hasCondition) {
            
            // Java and JS conditions receive "await " to place in the generated if statement;
            // other script types receive an empty string.
            String awaitIFJS = isJavaJs ? "await " : "";
            
            // The returned condition text is indented line by line in the same way as the pre-step
            // code.
            String ifStatement = ConditionDTO.generateIfStatement(this.getCondition(), scriptType, awaitIFJS);
            scriptBlock.append(baseIndent + "// Condition block start for page : " + this.stepName + "\n");
            scriptBlock.append(baseIndent).append(ifStatement.replace("\n", "\n"+baseIndent)).append("\n");
            
            // Flag checked by the think-time block after the condition.
			scriptBlock.append(baseIndent + "should_add_think_time = 1;\n");
        }    

        // Assemble the final block
        String startTx = isJavaJs
                ? String.format("nsApi.ns_start_transaction(\"%s\");", transactionName)
                : String.format("ns_start_transaction(\"%s\");", transactionName);
        scriptBlock.append(baseIndent).append(startTx);
        // The action text already starts with its own indent, so only a newline is added here.
        scriptBlock.append("\n").append(coreActionScript);
        // A step with no named assertions adds nothing here, so no empty line appears between the
        // action and the end transaction.
        if (isNotBlank(assertionsScript)) {
            scriptBlock.append("\n").append(assertionsScript);
        }
        String endTx = isJavaJs
                ? String.format("nsApi.ns_end_transaction(\"%s\", NS_AUTO_STATUS);", transactionName)
                : String.format("ns_end_transaction(\"%s\", NS_AUTO_STATUS);", transactionName);
        scriptBlock.append("\n").append(baseIndent).append(endTx);

        // %.3f writes three decimals, so 1.5 becomes 1.500 and the default 0.0 becomes 0.000.
        // Locale.ROOT keeps the decimal mark a point whatever the default locale.
        String thinkTimeStr = isJavaJs
                ? String.format(Locale.ROOT, "nsApi.ns_page_think_time(%.3f); \n", this.thinkTime)
                : String.format(Locale.ROOT, "ns_page_think_time(%.3f); \n", this.thinkTime);
                
        // Without a condition the think time follows the end transaction directly; thinkTimeStr
        // ends with " \n", which finishes the line.
        if (!hasCondition) {
            scriptBlock.append("\n").append(baseIndent).append(thinkTimeStr);
        }
        
        if (hasCondition) {
        	// No newline comes before the brace, so it lands on the same line as the
        	// end-transaction call, for example ns_end_transaction("Login", NS_AUTO_STATUS);}.
        	scriptBlock.append("}"); // We need to close the if block after transaction and before post step code 
        }
        
        // Attach post-step code if available
        if (this.getPostStep() != null && this.getPostStep().getInline() != null && !this.getPostStep().getInline().isEmpty()) {
            byte[] decodedPostBytes = Base64.getDecoder().decode(this.getPostStep().getInline());
            String decodedPostString = new String(decodedPostBytes);
            scriptBlock.append("\n").append(baseIndent).append("// post-step code for page : " + this.stepName + "\n");
            // The post-step code is preceded by a blank line and a header comment line, and each
            // of its lines gets the base indent like the pre-step code.
            scriptBlock.append("\n").append(baseIndent).append(decodedPostString.replace("\n", "\n"+baseIndent)).append("\n");
        }
        
        // Add the think time once, after the conditional block and post-step code.
        if (hasCondition) {
			// The flag is set right after the condition text and reset to 0 here before the think
			// time, so a later block emits its think time only if its own assignment runs again.
			scriptBlock.append(baseIndent + "if(should_add_think_time == 1){\n");
			scriptBlock.append(baseIndent + baseIndent).append("should_add_think_time = 0;\n");
			scriptBlock.append(baseIndent + baseIndent).append(thinkTimeStr);
			scriptBlock.append(baseIndent + "}\n");
		}
        
        return scriptBlock.toString();
    }
    
    /**
     * Returns null for a type the selected enum reports as UNKNOWN, and for a swipe without
     * coordinates. Swipe and scroll use fixed call formats; every other type becomes the enum's
     * function name followed by the step name and the quoted parameters.
     */
    private String buildCoreActionScript(String scriptType, boolean isRDT, String deviceType) {
        String functionName;
        boolean isUnknown = false;

        // Determine function name and check for unknown step
        if (isRDT) {
            // isRDT selects RDTStepType or StepType, and the function name comes from that enum;
            // the swipe and scroll checks below compare the raw type string instead.
            RDTStepType rdtType = RDTStepType.fromString(this.type);
            if (rdtType == RDTStepType.UNKNOWN) {
                isUnknown = true;
            }
            functionName = rdtType.getFunctionName();
        } else {
            StepType normalType = StepType.fromString(this.type);
            if (normalType == StepType.UNKNOWN) {
                isUnknown = true;
            }
            functionName = normalType.getFunctionName();
        }

        if (isUnknown) {
            // Do not generate script for unknown step types.
            return null;
        }

        boolean isJavaJs = "java".equalsIgnoreCase(scriptType) || "js".equalsIgnoreCase(scriptType);
        
        // Use the deviceType argument to select platform-specific locators
        if (isRDT && this.androidLocators != null && this.iosLocators != null) {
            if ("android".equals(deviceType)) {
                this.locators = this.androidLocators;
                if (this.androidHeroElement != null) { 
                    this.heroElement = this.androidHeroElement; 
                }
            } else if ("ios".equals(deviceType)) {
                this.locators = this.iosLocators;
                if (this.iosHeroElement != null) { 
                    this.heroElement = this.iosHeroElement; 
                }
            }
        }

        // Eight spaces for the call line and twelve for each parameter line.
        String baseIndent = indent(2);
        String paramIndent = indent(3);

        // Handle special actions with custom formats FIRST.
        if ("swipe".equalsIgnoreCase(this.type)) {
            if (this.coordinates != null) {
                StringJoiner sj = new StringJoiner(",\n" + paramIndent);
                if (this.heroElement != null) {
                    this.heroElement.forEach((key, val) -> addParam(sj, "heroElement" + key.toUpperCase(), val));
                }
                // The leading ",\n" plus indent is added only when a hero parameter exists, so the
                // call has no trailing comma when heroElement is empty.
                String heroParams = sj.length() > 0 ? ",\n" + paramIndent + sj.toString() : "";

                // The coordinate fields go in through %s and %d as plain numbers, and isRelative
                // through %b as true or false; for example startX 10 is written as "startX=10".
                String swipeCommand = String.format(
                    "ns_swipe(\"%s\",\n%s\"startX=%s\",\n%s\"startY=%s\",\n%s\"endX=%s\",\n%s\"endY=%s\",\n%s\"screenWidth=%d\",\n%s\"screenHeight=%d\",\n%s\"duration=%d\",\n%s\"isRelative=%b\"%s\n%s);",
                    this.stepName, paramIndent, this.coordinates.getStartX(),
                    paramIndent, this.coordinates.getStartY(), paramIndent, this.coordinates.getEndX(),
                    paramIndent, this.coordinates.getEndY(), paramIndent, this.coordinates.getScreenWidth(),
                    paramIndent, this.coordinates.getScreenHeight(), paramIndent, this.coordinates.getDuration(),
                    paramIndent, this.coordinates.isRelative(), heroParams, baseIndent
                );
                return baseIndent + (isJavaJs ? "nsApi." : "") + swipeCommand;
            }
            // A swipe with null coordinates produces no script, and toScriptBlock then drops the
            // whole step.
            return null;
        } 
        else if ("scroll".equalsIgnoreCase(this.type)) {
            // A scroll carries only its locators and hero entries as extra parameters; url, value
            // and the other common parameters are never added to it.
            StringJoiner scj = new StringJoiner(",\n" + paramIndent);
            if (this.locators != null) {
                this.locators.forEach((key, val) -> addParam(scj, key, val));
            }
            if (this.heroElement != null) {
                this.heroElement.forEach((key, val) -> addParam(scj, "heroElement" + key.toUpperCase(), val));
            }
            String locatorAndHeroParams = scj.length() > 0 ? ",\n" + paramIndent + scj.toString() : "";

            // With the defaults and no locators the result is ns_scroll("Name", "direction=up",
            // "timeout=0", "distancePct=0"), with each parameter on its own indented line and ");"
            // on the last line.
            String scrollCommand = String.format(
                "ns_scroll(\"%s\",\n%s\"direction=%s\",\n%s\"timeout=%d\",\n%s\"distancePct=%d\"%s\n%s);",
                this.stepName, paramIndent, this.getDirection(), paramIndent, this.getTimeout(),
                paramIndent, this.getDistancePct(), locatorAndHeroParams, baseIndent
            );
            return baseIndent + (isJavaJs ? "nsApi." : "") + scrollCommand;
        }
        
        // --- Generic Action Building ---
        String funcPrefix = isJavaJs ? "nsApi." : "";
        StringJoiner sj = new StringJoiner(",\n" + paramIndent);
        // The call opening is the joiner's first element and ends with the parameter indent, so
        // ",\n" joins the first parameter to it. With no parameters the result is fn("Step1") with
        // twelve spaces before ");". A null stepName throws NullPointerException here.
        sj.add(baseIndent + funcPrefix + functionName + "(\"" + this.stepName.replace("\"", "\\\"") + "\"" + paramIndent);

        // Add Auth Credentials for 'go' action before other params
        if ("go".equalsIgnoreCase(this.type) && authCredentials != null
                && authCredentials.getUsername()
                != null && !authCredentials.getUsername().isEmpty()
                && authCredentials.getPassword() != null && !authCredentials.getPassword().isEmpty()) {
            // Sent as a single "AuthCredential=user:password" parameter ahead of the common ones;
            // addParam escapes any double quotes in either part.
            addParam(sj, "AuthCredential",
                    authCredentials.getUsername() + ":" + authCredentials.getPassword());
        }
        
        // Add common parameters
        addParam(sj, "url", this.url);
        addParam(sj, "value", this.value);
        addParam(sj, "tagName", this.tagName);
        addParam(sj, "subType", this.subType);
        addParam(sj, "Snapshot", this.snapshot);
        addParam(sj, "PreSnapshot", this.preSnapshot);
        addParam(sj, "PageSource", this.pageSource);
        addParam(sj, "Headers", this.headers);
        addParam(sj, "IframeXpath", this.iframeXpathData);
        // For iOS with a non-empty bundleId, the bundle id is sent under the name "appPackage"; in
        // every other case the appPackage field is sent.
        if ("ios".equals(deviceType) && bundleId != null && !bundleId.isEmpty()) {
            addParam(sj, "appPackage", this.bundleId);
        } else {
            addParam(sj, "appPackage", this.appPackage);
        }
        addParam(sj, "appActivity", this.appActivity);
        
		if (isNotBlank(this.content)) {
			// Removing newlines joins lines without a space, so "Hello\nWorld " becomes
			// "HelloWorld".
			addParam(sj, "content", this.content.replace("\n", "").trim());  // Trimmed the New line character and space
		}
        
        // Add scroll positions and boolean flags
        if (this.scrollX > 0) {
        	// The double is concatenated with Java's default formatting, so 120 becomes
        	// "SCROLLPAGEX=120.0".
        	sj.add("\"SCROLLPAGEX=" + this.scrollX + "\"");
        }
        if (this.scrollY > 0) {
        	sj.add("\"SCROLLPAGEY=" + this.scrollY + "\""); 
        }
        if (this.navigation) {
        	sj.add("\"Navigation=1\"");
        }
        if (this.optional) {
        	sj.add("\"Optional=1\"");
        }
        
       // Add Iframe xpaths into custom format from the iFrameLocator method.
        if (this.iFrameLocator != null) {
			// The array always has two slots; an empty iFrameLocator list yields two empty strings
			// and adds nothing.
			String[] iframeStrings = iFrameLocatorToStringArray();
			if (iframeStrings[0] != null && !iframeStrings[0].isEmpty()) {
				// These strings are added directly rather than through addParam, so the xpath text
				// goes into the quotes unchanged.
				sj.add("\"IFRAMEXPATH=" + iframeStrings[0] + "\"");
			}
			
			if (iframeStrings[1] != null && !iframeStrings[1].isEmpty()) {
				sj.add("\"IFRAMEXPATH1=" + iframeStrings[1] + "\"");
			}
		}

        // Add other parameters from maps and lists
        if (this.locators != null) {
            // Locator and hero parameters follow the map's own iteration order, which depends on
            // the Map implementation passed in.
            this.locators.forEach((key, val) -> addParam(sj, key, val));
        }
        if (this.heroElement != null) {
            this.heroElement.forEach((key, val) -> addParam(sj, "heroElement" + key.toUpperCase(), val));
        }
        // Only assertions flagged as hero are inlined here as BEGIN/END groups.
        // getAssertionsScript still renders every named assertion, hero or not, as a separate
        // ns_assert line.
        if (this.assertions != null && !this.assertions.isEmpty()) {
        	this.assertions.forEach((AssertionDTO assertionEle) -> {
        		if(assertionEle != null && assertionEle.isHeroElement()) {
        			sj.add(assertionEle.toHeroElementString());
        		}
        	});
        }

        return sj.toString() + ");";
    }
    
    /**
     * Builds the "$IFRAMEn=..." strings for the xpath and xpath1 locators of all frames.
     * **/
    
    public String[] iFrameLocatorToStringArray() {
		// Returning two empty strings instead of null lets the caller index [0] and [1] without a
		// null check on the array.
		if (iFrameLocator == null || iFrameLocator.isEmpty()) {
			return new String[] { "", "" };
		}

		StringBuilder xpathPart = new StringBuilder();
		StringBuilder xpath1Part = new StringBuilder();

		int frameCounter = 1; // Counter for $IFRAME1, $IFRAME2, etc.

		// For example, [{xpath:"/a", xpath1:"/b"}, {xpath:"/c"}] yields ["$IFRAME1=/a
		// $IFRAME2=/c", "$IFRAME1=/b"].
		for (Map<String, String> frameMap : iFrameLocator) {
			if (frameMap == null)
				continue;

			String xpathValue = frameMap.get("xpath");
			String xpath1Value = frameMap.get("xpath1");

			// A whitespace-only value counts as missing, and present values are trimmed before
			// they are appended.
			boolean hasXpath = xpathValue != null && !xpathValue.trim().isEmpty();
			boolean hasXpath1 = xpath1Value != null && !xpath1Value.trim().isEmpty();

			// Only add to XPATH string if it exists
			if (hasXpath) {
				if (xpathPart.length() > 0)
					xpathPart.append(" ");
				xpathPart.append("$IFRAME").append(frameCounter).append("=").append(xpathValue.trim());
			}

			// Only add to XPATH1 string if it exists
			if (hasXpath1) {
				if (xpath1Part.length() > 0)
					xpath1Part.append(" ");
				xpath1Part.append("$IFRAME").append(frameCounter).append("=").append(xpath1Value.trim());
			}

			// The counter advances for every non-null frame, so a frame that has only xpath1 still
			// takes its number in both strings' numbering.
			frameCounter++;
		}

		return new String[] { xpathPart.toString(), xpath1Part.toString() };
	}

    /**
     * Each assertion renders through AssertionDTO.toString, which returns null for a blank name,
     * and such entries are dropped. The rest get the eight-space indent and the nsApi. prefix when
     * needed, and are joined with single newlines.
     */
    private String getAssertionsScript(String scriptType) {
        if (this.assertions == null || this.assertions.isEmpty()) return "";

        boolean isJavaJs = "java".equalsIgnoreCase(scriptType) || "js".equalsIgnoreCase(scriptType);
        String prefix = indent(2) + (isJavaJs ? "nsApi." : "");

        return this.assertions.stream()
            .map(AssertionDTO::toString)
            .filter(Objects::nonNull)
            .map(script -> prefix + script)
            .collect(Collectors.joining("\n"));
    }

    // --- Helper Methods ---

    private static boolean isNotBlank(String str) {
        // Whitespace-only text counts as blank, the same as null or empty.
        return str != null && !str.trim().isEmpty();
    }

    /**
     * Scans only until the first entry with a non-blank key or value, so one meaningful entry is
     * enough to return true.
     */
    private static boolean hasMapData(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return false;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (isNotBlank(entry.getKey()) || isNotBlank(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both the name and the value must be non-blank. Only double quotes in the value are escaped,
     * so say "Hi" becomes "value=say \"Hi\""; the name is inserted unchanged.
     */
    private static void addParam(StringJoiner joiner, String paramName, String paramValue) {
        if (isNotBlank(paramName) && isNotBlank(paramValue)) {
            joiner.add("\"" + paramName + "=" + paramValue.replace("\"", "\\\"") + "\"");
        }
    }
    
    /**
     * Four spaces per level: indent(2) gives 8 spaces, indent(3) gives 12, and zero or a negative
     * level gives "".
     */
    private static String indent(int level) {
        final int spacesPerLevel = 4;
        if (level <= 0) return "";
        StringBuilder sb = new StringBuilder(level * spacesPerLevel);
        for (int i = 0; i < level * spacesPerLevel; i++) sb.append(" ");
        return sb.toString();
    }
    
    public String getAppPackage() {
        return this.appPackage;
    }
    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getBundleId() {
        return this.bundleId;
    }
    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getAppActivity() {
        return this.appActivity;
    }
    public void setAppActivity(String appActivity) {
        this.appActivity = appActivity;
    }    
    
    /**
     * One assertion on a step. toString renders it as an ns_assert call and toHeroElementString as
     * a HERO_ELEMENT_BEGIN/END fragment; both emit the same parameters in the same order.
     */
    public static class AssertionDTO {
        private String assertionName, assertionDesc, assertOnType, assertOnPropName, assertOnCondition, assertionValue, assertConditionEle;
        private String xpath, id;
        /**
         * Maps the JSON key "class", which cannot be a Java field name, onto className; it is
         * emitted as "CLASS".
         */
        @SerializedName("class")
        private String className;
        private String cssPath, domString, role;
        private int[] coordinates;
        private String accessibilityId, xpath1, xpath2, androidUIAutomator, androidDataMatcher, androidViewTag, iOSClassChain, iOSNsPredicateString;
        private String failureVal, failMessage;
        /**
         * Decides whether buildCoreActionScript inlines this assertion as a hero group inside the
         * action call.
         */
        private boolean isHeroElement = false;
        private String min, max, matchingPattern, matchingIndex, tags;

        public String getAssertionName() { return assertionName; }
        public void setAssertionName(String assertionName) { this.assertionName = assertionName; }
        public String getAssertionDesc() { return assertionDesc; }
        public void setAssertionDesc(String assertionDesc) { this.assertionDesc = assertionDesc; }
        public String getAssertOnType() { return assertOnType; }
        public void setAssertOnType(String assertOnType) { this.assertOnType = assertOnType; }
        public String getAssertOnPropName() { return assertOnPropName; }
        public void setAssertOnPropName(String assertOnPropName) { this.assertOnPropName = assertOnPropName; }
        public String getAssertOnCondition() { return assertOnCondition; }
        public void setAssertOnCondition(String assertOnCondition) { this.assertOnCondition = assertOnCondition; }
        public String getAssertionValue() { return assertionValue; }
        public void setAssertionValue(String assertionValue) { this.assertionValue = assertionValue; }
        public String getAssertConditionEle() { return assertConditionEle; }
        public void setAssertConditionEle(String assertConditionEle) { this.assertConditionEle = assertConditionEle; }
        public String getXpath() { return xpath; }
        public void setXpath(String xpath) { this.xpath = xpath; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getClassName() { return className; }
        public void setClassName(String className) { this.className = className; }
        public String getCssPath() { return cssPath; }
        public void setCssPath(String cssPath) { this.cssPath = cssPath; }
        public String getDomString() { return domString; }
        public void setDomString(String domString) { this.domString = domString; }
        public String getRole() { return role; }
        public void setRole(String role) { this.role = role; }
        public int[] getCoordinates() { return coordinates; }

        public void setCoordinates(int[] coordinates) { this.coordinates = coordinates; }
        public String getAccessibilityId() { return accessibilityId; }
        public void setAccessibilityId(String accessibilityId) { this.accessibilityId = accessibilityId; }
        public String getXpath1() { return xpath1; }
        public void setXpath1(String xpath1) { this.xpath1 = xpath1; }
        public String getXpath2() { return xpath2; }
        public void setXpath2(String xpath2) { this.xpath2 = xpath2; }
        public String getAndroidUIAutomator() { return androidUIAutomator; }
        public void setAndroidUIAutomator(String androidUIAutomator) { this.androidUIAutomator = androidUIAutomator; }
        public String getAndroidDataMatcher() { return androidDataMatcher; }
        public void setAndroidDataMatcher(String androidDataMatcher) { this.androidDataMatcher = androidDataMatcher; }
        public String getAndroidViewTag() { return androidViewTag; }
        public void setAndroidViewTag(String androidViewTag) { this.androidViewTag = androidViewTag; }
        public String getIOSClassChain() { return iOSClassChain; }
        public void setIOSClassChain(String iOSClassChain) { this.iOSClassChain = iOSClassChain; }
        public String getIOSNsPredicateString() { return iOSNsPredicateString; }
        public void setIOSNsPredicateString(String iOSNsPredicateString) { this.iOSNsPredicateString = iOSNsPredicateString; }
        public String getFailureVal() { return failureVal; }
        public void setFailureVal(String failureVal) { this.failureVal = failureVal; }
        public String getFailMessage() { return failMessage; }
        public void setFailMessage(String failMessage) { this.failMessage = failMessage; }
        public boolean isHeroElement() { return isHeroElement; }
        public void setHeroElement(boolean heroElement) { isHeroElement = heroElement; }
        public String getMin() { return min; }
        public void setMin(String min) { this.min = min; }
        public String getMax() { return max; }
        public void setMax(String max) { this.max = max; }
        public String getMatchingPattern() { return matchingPattern; }
        public void setMatchingPattern(String matchingPattern) { this.matchingPattern = matchingPattern; }
        public String getMatchingIndex() { return matchingIndex; }
        public void setMatchingIndex(String matchingIndex) { this.matchingIndex = matchingIndex; }
        public String getTags() { return tags; }
        public void setTags(String tags) { this.tags = tags; }

        /**
         * Passes only non-blank values on; addParam then adds the quoted "key=value" element with
         * double quotes escaped.
         */
        private void safeAddParam(StringJoiner sj, String key, String value) {
            if (value != null && !value.trim().isEmpty()) {
                APIConfigStepDTO.addParam(sj, key, value);
            }
        }
        
        /**
         * Backslashes are doubled before addParam escapes quotes, so a"b\c becomes a"b\\c here and
         * a\"b\\c in the output.
         */
        private String escapeSpecialChars(String value) {
			if (value == null)
				return null;

			// Only backslashes are doubled here; addParam escapes the double quotes.
			value = value.replace("\\", "\\\\");

			return value;
		}

        /**
         * Has no name and no call wrapper; the whole multi-line fragment is added as one element
         * to the action call's joiner, so the caller's separator comes before HERO_ELEMENT_BEGIN.
         */
        public String toHeroElementString() {
        	String paramIndent = APIConfigStepDTO.indent(3); // Adjust indent level
            StringJoiner sj = new StringJoiner(",\n" + paramIndent);

            // Add the opening tag
            sj.add("\"HERO_ELEMENT_BEGIN\"");

            // Add all relevant parameters using safeAddParam
            safeAddParam(sj, "valueType", this.assertOnType);
            safeAddParam(sj, "propertyName", this.assertOnPropName);

            // When the type is "element" in any case, a non-null assertConditionEle is chosen even
            // if it is blank. safeAddParam then drops it, so no operator is emitted, and
            // assertOnCondition is not used as a fallback.
            String operator = "element".equalsIgnoreCase(assertOnType) 
        			&& this.assertConditionEle != null
                    ? this.assertConditionEle
                    : this.assertOnCondition;
            
            safeAddParam(sj, "operator", operator);
            safeAddParam(sj, "value", this.assertionValue);
            safeAddParam(sj, "XPATH", this.xpath);
            safeAddParam(sj, "XPATH1", this.xpath1);
            safeAddParam(sj, "XPATH2", this.xpath2);
            safeAddParam(sj, "ID", this.id);
            safeAddParam(sj, "CLASS", this.className);
            safeAddParam(sj, "CSSPATH", this.cssPath);
            safeAddParam(sj, "DOMSTRING", this.domString);
            safeAddParam(sj, "ROLE", this.role);
            safeAddParam(sj, "ACCESSIBILITYID", this.accessibilityId);
            safeAddParam(sj, "ANDROID_UIAUTOMATOR", this.androidUIAutomator);
            safeAddParam(sj, "ANDROID_DATAMATCHER", this.androidDataMatcher);
            safeAddParam(sj, "ANDROID_VIEWTAG", this.androidViewTag);
            safeAddParam(sj, "IOS_CLASSCHAIN", this.iOSClassChain);
            safeAddParam(sj, "IOS_NSPREDICATE", this.iOSNsPredicateString);
            safeAddParam(sj, "min", this.min);
            safeAddParam(sj, "max", this.max);
            safeAddParam(sj, "matchingPattern", escapeSpecialChars(this.matchingPattern));
            safeAddParam(sj, "matchingIndex", this.matchingIndex);
            safeAddParam(sj, "tags", this.tags);
            safeAddParam(sj, "actionOnFail", this.failureVal);
            safeAddParam(sj, "failureMessage", this.failMessage);

            // Add the closing tag
            sj.add("\"HERO_ELEMENT_END\"");

            // This will return:
            // "HERO_ELEMENT_BEGIN",
            //     "valueType=XPath",
            //     "XPATH=[@title='Hit the Henge']",
            //     "HERO_ELEMENT_END"
            return sj.toString();
        }
        
        @Override
        public String toString() {
            // A blank name yields null, which getAssertionsScript filters out, so such an
            // assertion appears only in its hero form, if it is flagged as hero.
            if (!APIConfigStepDTO.isNotBlank(this.assertionName)) {
                return null;
            }

            String paramIndent = APIConfigStepDTO.indent(3); // Adjust indent level as needed
            // The prefix already ends with the separator text, so an assertion with no parameters
            // still renders as ns_assert("Name", followed by an indented line holding ");".
            StringJoiner sj = new StringJoiner(",\n" + paramIndent,
                "ns_assert(\"" + this.assertionName.replace("\"", "\\\"") + "\",\n" + paramIndent,
                ");"
            );

            safeAddParam(sj, "valueType", this.assertOnType);
            safeAddParam(sj, "propertyName", this.assertOnPropName);

            // The operator is chosen by the same rule as in toHeroElementString, including the
            // blank assertConditionEle case.
            String operator = "element".equalsIgnoreCase(this.assertOnType) 
            		&& this.assertConditionEle != null
                    ? this.assertConditionEle
                    : this.assertOnCondition;
            
            safeAddParam(sj, "operator", operator);
            safeAddParam(sj, "value", this.assertionValue);
            safeAddParam(sj, "XPATH", this.xpath);
            safeAddParam(sj, "XPATH1", this.xpath1);
            safeAddParam(sj, "XPATH2", this.xpath2);
            safeAddParam(sj, "ID", this.id);
            safeAddParam(sj, "CLASS", this.className);
            safeAddParam(sj, "CSSPATH", this.cssPath);
            safeAddParam(sj, "DOMSTRING", this.domString);
            safeAddParam(sj, "ROLE", this.role);
            safeAddParam(sj, "ACCESSIBILITYID", this.accessibilityId);
            safeAddParam(sj, "ANDROID_UIAUTOMATOR", this.androidUIAutomator);
            safeAddParam(sj, "ANDROID_DATAMATCHER", this.androidDataMatcher);
            safeAddParam(sj, "ANDROID_VIEWTAG", this.androidViewTag);
            safeAddParam(sj, "IOS_CLASSCHAIN", this.iOSClassChain);
            safeAddParam(sj, "IOS_NSPREDICATE", this.iOSNsPredicateString);
            safeAddParam(sj, "min", this.min);
            safeAddParam(sj, "max", this.max);
            // Only matchingPattern gets the extra backslash doubling; the other values pass
            // through addParam's quote escaping alone.
            safeAddParam(sj, "matchingPattern", escapeSpecialChars(this.matchingPattern));
            safeAddParam(sj, "matchingIndex", this.matchingIndex);
            safeAddParam(sj, "tags", this.tags);
            safeAddParam(sj, "actionOnFail", this.failureVal);
            safeAddParam(sj, "failureMessage", this.failMessage);

            return sj.toString();
        }
		    
		    
    }

    /**
     * Swipe geometry read by the ns_swipe format. Unset numbers stay 0 and isRelative stays false,
     * so those values are written as given.
     */
    public static class CoordinatesDTO {
        private int startX;
        private int startY;
        private int endX;
        private int endY;
        private int screenWidth;
        private int screenHeight;
        private int duration;
        private boolean isRelative;

        public int getStartX() { return startX; }
        public void setStartX(int startX) { this.startX = startX; }
        public int getStartY() { return startY; }
        public void setStartY(int startY) { this.startY = startY; }
        public int getEndX() { return endX; }
        public void setEndX(int endX) { this.endX = endX; }
        public int getEndY() { return endY; }
        public void setEndY(int endY) { this.endY = endY; }
        public int getScreenWidth() { return screenWidth; }
        public int getScreenHeight() { return screenHeight; }
        public int getDuration() { return duration; }
        public boolean isRelative() { return isRelative; }
        public void setScreenWidth(int screenWidth) { this.screenWidth = screenWidth; }
        public void setScreenHeight(int screenHeight) { this.screenHeight = screenHeight; }
        public void setDuration(int duration) { this.duration = duration; }
        public void setRelative(boolean isRelative) { this.isRelative = isRelative; }
    }
    
    /**
     * Sent as the "PageSource" parameter of the generic action call and skipped when blank; the
     * swipe and scroll formats do not include it.
     */
    public String getPageSource() {
    	return this.pageSource;
    }
    public void setPageSource(String pageSource) {
    	this.pageSource = pageSource;
    }
}
