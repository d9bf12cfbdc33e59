package com.dorrerio.perfsuite.nocode.dto;

/**
 * One side of a condition: its value, and the type ("string", "integer" or "double") that picks
 * how it is compared. It is the same typed value as an assertion's rhs.
 */
public class CompareCondition extends APIConfigScriptsDTO.RhsDTO {

}
