package com.dorrerio.perfsuite.nocode.dto;

/**
 * One entry of a script's runlogic list. No member of it is read yet.
 */
public class Runlogic {

}
