/*
 * Builds the opening line of an if statement as source text from a list of comparison conditions,
 * for Java, JS or C targets. generateIfStatement asks each condition for its expression through
 * generateConditionExpression. It joins the non-empty expressions with the && or || set by the
 * later condition's relationalOperator, and wraps the result in "if (" and ") {". Each expression
 * compares lhs's value, read through an ns_eval_string, ns_get_int_val or ns_get_double_val call,
 * against rhs's value, and rhs's type picks the string, integer or double form. toString runs the
 * same path for this one condition.
 */
package com.dorrerio.perfsuite.nocode.dto;

import java.util.ArrayList;

public class ConditionDTO {
    
	/**
	 * A new condition defaults to EQUALS with the join "none" and null sides, so it produces no
	 * expression until both lhs and rhs are set.
	 */
	private String type = "if";
    private CompareCondition lhs = null;
    private OperatorEnum operator = OperatorEnum.EQUALS;
    private CompareCondition rhs = null;
    private String relationalOperator = "none";
    
    public ConditionDTO() {
    }
    
    public ConditionDTO(String type, CompareCondition lhs, OperatorEnum operator, CompareCondition rhs,
			String relationalOperator) {
		super();
		this.type = type;
		this.lhs = lhs;
		this.operator = operator;
		this.rhs = rhs;
		this.relationalOperator = relationalOperator;
	}

	public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public CompareCondition getLhs() {
        return lhs;
    }
    
    public void setLhs(CompareCondition lhs) {
        this.lhs = lhs;
    }
    
    public OperatorEnum getOperator() {
        return operator;
    }
    
    /**
     * A null argument keeps the current operator, and text that matches no operator falls back to
     * EQUALS through getByJsonValue.
     */
    public void setOperator(String operatorValue) {
        if (operatorValue != null) {
            this.operator = OperatorEnum.getByJsonValue(operatorValue);
        }
    }
    
    /**
     * Accepts null, after which generateConditionExpression returns an empty string for this
     * condition.
     */
    public void setOperator(OperatorEnum operator) {
        this.operator = operator;
    }
    
    /**
     * Unlike setOperator(String), a null argument here resets the operator to EQUALS instead of
     * leaving it unchanged.
     */
    public void setOperatorFromJson(String jsonValue) {
        this.operator = OperatorEnum.getByJsonValue(jsonValue);
    }
    
    public CompareCondition getRhs() {
        return rhs;
    }
    
    public void setRhs(CompareCondition rhs) {
        this.rhs = rhs;
    }
    
    public String getRelationalOperator() {
        return relationalOperator;
    }
    
    public void setRelationalOperator(String relationalOperator) {
        this.relationalOperator = relationalOperator;
    }
    

    /**
     * Returns an empty string when lhs, rhs or operator is null, which makes generateIfStatement
     * skip this condition. The language is lowercased and defaults to "c", and any language other
     * than java or js also takes the C branch. rhs's type is lowercased and defaults to "string",
     * and any type other than string or integer takes the double branch. Values are appended as
     * given, so a null value appears as the text null.
     */
    private String generateConditionExpression(String language, String awaitPrefix) {
        if (lhs == null || rhs == null || operator == null) {
            return "";
        }
        
        String lang = language != null ? language.toLowerCase() : "c";
        String rhsType = rhs.getType() != null ? rhs.getType().toLowerCase() : "string";
        String lhsVal = lhs.getValue();
        String rhsVal = rhs.getValue();
        
        StringBuilder expr = new StringBuilder();
        
        switch (lang) {
            case "java":
            	// nsApi.ns_eval_string("{gen_1}").compareTo("asdf") == 0
                if ("string".equals(rhsType)) {
                    expr.append("nsApi.ns_eval_string(\"{").append(lhsVal).append("}\").compareTo(\"")
                        .append(rhsVal).append("\") ");
                    expr.append(operator.getStrcmpOperator());
                } else if ("integer".equals(rhsType)) {
                    // The numeric branches pass lhsVal without the braces the string branch adds
                    // and leave rhsVal unquoted. For example, lhs "count", integer rhs "5" and
                    // GREATER give nsApi.ns_get_int_val("count") > 5.
                    expr.append("nsApi.ns_get_int_val(\"").append(lhsVal).append("\") ");
                    expr.append(operator.getOperatorSymbol()).append(" ").append(rhsVal);
                } else {
                    expr.append("nsApi.ns_get_double_val(\"").append(lhsVal).append("\") ");
                    expr.append(operator.getOperatorSymbol()).append(" ").append(rhsVal);
                }
                break;
                
            case "js":
            	 // A null awaitPrefix counts as none, and the prefix is inserted exactly as given,
            	 // so it must carry its own trailing space, as in "await ".
            	 String await = awaitPrefix != null ? awaitPrefix : "";
                if ("string".equals(rhsType)) {
                    // The awaited value is wrapped, so compareTo is called on the string itself.
                    expr.append(await.isEmpty() ? "" : "(" + await)
                        .append("nsApi.ns_eval_string(\"{").append(lhsVal).append("}\")")
                        .append(await.isEmpty() ? "" : ")").append(".compareTo(\"")
                        .append(rhsVal).append("\") ");
                    // With awaitPrefix "await ", lhs gen_1, rhs asdf and EQUALS, the result is
                    // (await nsApi.ns_eval_string("{gen_1}")).compareTo("asdf") == 0. With no
                    // prefix, the extra parentheses are left out.
                    expr.append(operator.getStrcmpOperator());
                } else if ("integer".equals(rhsType)) {
                    // The numeric forms put the prefix directly before the call with no wrapping,
                    // as in await nsApi.ns_get_int_val("count") >= 3.
                    expr.append(await).append("nsApi.ns_get_int_val(\"").append(lhsVal).append("\") ");
                    expr.append(operator.getOperatorSymbol()).append(" ").append(rhsVal);
                } else {
                    expr.append(await).append("nsApi.ns_get_double_val(\"").append(lhsVal).append("\") ");
                    expr.append(operator.getOperatorSymbol()).append(" ").append(rhsVal);
                }
                break;
                
            case "c":
            default:
                // The C string form tests strcmp's result against 0 in the same way compareTo is
                // tested. EQUALS with lhs gen_1 and rhs asdf gives
                // strcmp(ns_eval_string("{gen_1}"), "asdf") == 0.
                if ("string".equals(rhsType)) {
                    expr.append("strcmp(ns_eval_string(\"{").append(lhsVal).append("}\"), \"")
                        .append(rhsVal).append("\") ");
                    expr.append(operator.getStrcmpOperator());
                } else if ("integer".equals(rhsType)) {
                    expr.append("ns_get_int_val(\"").append(lhsVal).append("\") ");
                    expr.append(operator.getOperatorSymbol()).append(" ").append(rhsVal);
                } else {
                    expr.append("ns_get_double_val(\"").append(lhsVal).append("\") ");
                    expr.append(operator.getOperatorSymbol()).append(" ").append(rhsVal);
                }
                break;
        }
        
        return expr.toString();
    }
    
    /**
     * Reads relationalOperator ignoring case: and gives " && ", or gives " || ", and null, none or
     * any other text gives an empty string.
     */
    private String getRelationalOperatorSymbol() {
        if (relationalOperator == null || "none".equalsIgnoreCase(relationalOperator)) {
            return "";
        }
        if ("and".equalsIgnoreCase(relationalOperator)) {
            return " && ";
        } else if ("or".equalsIgnoreCase(relationalOperator)) {
            return " || ";
        }
        return "";
    }
    
    /**
     * Returns an empty string for a null or empty list. Otherwise any condition whose expression
     * comes back empty is skipped along with its join, and if every condition is skipped the
     * result is "if () {". Example in C: condition A (lhs gen_1, string rhs asdf, EQUALS) and
     * condition B (lhs count, integer rhs 5, GREATER, relationalOperator or) give if
     * ((strcmp(ns_eval_string("{gen_1}"), "asdf") == 0) || (ns_get_int_val("count") > 5)) {.
     */
    public static String generateIfStatement(ArrayList<ConditionDTO> conditions, String language, String awaitPrefix) {
        if (conditions == null || conditions.isEmpty()) {
            return "";
        }
        
        StringBuilder ifStatement = new StringBuilder();
        ifStatement.append("if (");
        
        for (int i = 0; i < conditions.size(); i++) {
            ConditionDTO condition = conditions.get(i);
            String expr = condition.generateConditionExpression(language, awaitPrefix);
            
            if (!expr.isEmpty()) {
                // The join before a written condition is read from that condition, so the first
                // written condition's relationalOperator is never used.
                if (ifStatement.length() > "if (".length()) {
                    ifStatement.append(condition.getRelationalOperatorSymbol());
                }
                ifStatement.append("(").append(expr).append(")");
            }
        }
        
        // Only the opening brace is written; this method produces no body and no closing brace.
        ifStatement.append(") {");
        
        return ifStatement.toString();
    }
    
    /**
     * Uses the C form with no await prefix. One integer condition gives if
     * ((ns_get_int_val("count") > 5)) {, with doubled parentheses, and a condition missing a side
     * gives if () {.
     */
    @Override
    public String toString() {
        return toString("c", "");
    }
    
    /**
     * Wraps this condition in a one-element list so the shared generation path runs. This
     * condition's relationalOperator is never applied, because it is the first one written.
     */
    public String toString(String language, String awaitPrefix) {
        ArrayList<ConditionDTO> single = new ArrayList<>();
        single.add(this);
        return generateIfStatement(single, language, awaitPrefix);
    }
}
