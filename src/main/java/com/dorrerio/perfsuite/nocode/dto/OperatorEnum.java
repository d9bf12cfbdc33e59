/*
 * Lists the six comparison operators a condition can use. Each carries its JSON name, the symbol
 * used for a direct numeric comparison, and the suffix that tests a strcmp or compareTo result
 * against zero. The @SerializedName names match jsonValue, so Gson reads and writes the same
 * lowercase strings that getByJsonValue looks up.
 */
package com.dorrerio.perfsuite.nocode.dto;

import com.google.gson.annotations.SerializedName;

enum OperatorEnum {
    @SerializedName("equals") EQUALS("equals", "==", "== 0"),
    @SerializedName("greater") GREATER("greater", ">", "> 0"),
    @SerializedName("greater_equals") GREATER_EQUALS("greater_equals", ">=", ">= 0"),
    @SerializedName("lesser") LESSER("lesser", "<", "< 0"),
    @SerializedName("lesser_equals") LESSER_EQUALS("lesser_equals", "<=", "<= 0"),
    @SerializedName("not_equals") NOT_EQUALS("not_equals", "!=", "!= 0");
    
    private String jsonValue;
    private String operatorSymbol;
    private String strcmpOperator;
    
    OperatorEnum(String jsonValue, String operatorSymbol, String strcmpOperator) {
        this.jsonValue = jsonValue;
        this.operatorSymbol = operatorSymbol;
        this.strcmpOperator = strcmpOperator;
    }
    
    public String getJsonValue() {
        return jsonValue;
    }
    
    public String getOperatorSymbol() {
        return operatorSymbol;
    }
    
    public String getStrcmpOperator() {
        return strcmpOperator;
    }
    
    /**
     * Matches ignoring case, so "Greater_Equals" gives GREATER_EQUALS. Null or unmatched text,
     * such as "gt", falls back to EQUALS rather than failing.
     */
    public static OperatorEnum getByJsonValue(String jsonValue) {
        if (jsonValue == null) {
            return EQUALS;
        }
        for (OperatorEnum op : OperatorEnum.values()) {
            if (op.jsonValue.equalsIgnoreCase(jsonValue)) {
                return op;
            }
        }
        return EQUALS;
    }
}
