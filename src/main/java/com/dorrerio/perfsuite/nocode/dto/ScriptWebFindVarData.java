/*
 * Holds the settings of one find step in a web script: the text to match with its
 * regular-expression and ignore-case flags, prefix and suffix bounds, page and id, what counts as
 * failure and what to do then, an optional count variable, and file, checksum and cookie
 * comparisons. getSearch_Type_String is the one method with logic, turning the integer search type
 * into a short code. All other fields are read and written by plain getters and setters that do no
 * checks and touch no other field. A fresh object has failOn "NOTFOUND", actionOnFail
 * STOP_ON_ERROR and search type SEARCH_STR.
 */
package com.dorrerio.perfsuite.nocode.dto;

public class ScriptWebFindVarData
{
  private int line;
  private String matchTextValue;
  private boolean isRegularExp;
  private boolean isIgnoreCase;
  /**
   * The suffix has its own regular-expression and ignore-case flags, kept apart from isRegularExp
   * and isIgnoreCase.
   */
  private boolean isRegularExpForSuffix;
  private boolean isIgnoreCaseForSuffix;
  /**
   * Kept as a free string; no getter or setter here checks it against a set of allowed values.
   */
  private String failOn = "NOTFOUND";
  private String pageName;
  private String idValue;
  private boolean isTextMatch;
  private boolean isCountVarNameEnabled;
  private boolean chkFailOn; // Check fail on
  private boolean isCompareFile;
  private boolean isCompareChecksum;
  private boolean isCompareChecksumCookie;
  private String prefixValue;
  private String suffixValue;
  private String saveCountVarName; 
  /**
   * Defaults to STOP_ON_ERROR.
   */
  private int actionOnFail = STOP_ON_ERROR;
  private String compareChecksumCookie;
  private String checksum;
  private String compareFileName;
  
  //For Find variable
  public final static int STOP_ON_ERROR = 0;
  /**
   * actionOnFail is meant to hold STOP_ON_ERROR (0) or CONTINUE_ON_ERROR (1), but setActionOnFail
   * stores any int it is given.
   */
  public final static int CONTINUE_ON_ERROR = 1;
  
  
  /**
   * Codes 0 to 5 for search_Type; any new code also needs a case in getSearch_Type_String, or it
   * maps to no string.
   */
  public final static int SEARCH_STR = 0;
  public final static int SEARCH_VAR_TXT = 1;
  public final static int SEARCH_VAR_PFX = 2;
  public final static int SEARCH_VAR_SFX = 3;
  public final static int SEARCH_VAR_PFX_SFX = 4;
  public final static int SEARCH_TXT_BOTH = 5;
  
  /**
   * Written only by getSearch_Type_String, so it holds the last code that method produced.
   */
  private String search_Type_String;
  private int search_Type;
  
  
  private int SearchIN_index;
  private boolean isSearchINFlag;
  
  
  public int getSearch_Type() 
  {
	  return search_Type;
  }

  public void setSearch_Type(int search_Type) 
  {
	  this.search_Type = search_Type;
  }

  /**
   * Maps search_Type through the switch, so 4 gives "VAR_PFX_SFX". An out-of-range value such as 9
   * hits default and leaves the field untouched, so the result is whatever the last call produced,
   * or null if nothing was mapped yet.
   */
  public String getSearch_Type_String() {
	  switch (getSearch_Type()) {
		  case SEARCH_STR:
			  search_Type_String = "STR";
			  break;
		  case SEARCH_VAR_TXT:
			  search_Type_String = "VAR_TXT";
			  break;
		  case SEARCH_VAR_PFX:
			  search_Type_String = "VAR_PFX";
			  break;
		  case SEARCH_VAR_SFX:
			  search_Type_String = "VAR_SFX";
			  break;
		  case SEARCH_VAR_PFX_SFX:
			  search_Type_String = "VAR_PFX_SFX";
			  break;
		  case SEARCH_TXT_BOTH:
			  search_Type_String = "TXT_BOTH";
			  break;
		  default:
			  break;
		  }
		  return search_Type_String;
  }

  public int getLine() {
	return line;
	}

  public String getMatchTextValue() {
	return matchTextValue;
	}

  public boolean getIsRegularExp() {
	return isRegularExp;
	}

  public boolean getIsRegularExpForSuffix() {
	return isRegularExpForSuffix;
	}

  public boolean getIsTextMatch() {
	return isTextMatch;
	}

  public boolean getIsCountVarNameEnabled() {
	return isCountVarNameEnabled;
	}

  public boolean getIsIgnoreCase() {
	return isIgnoreCase;
	}

  public boolean getIsIgnoreCaseForSuffix() {
	return isIgnoreCaseForSuffix;
	}

  public String getFailOn() {
	return failOn;
	}

  public String getPrefixValue() {
	return prefixValue;
	}

  public String getSuffixValue() {
	return suffixValue;
	}

  public String getSaveCountVarName() {
	return saveCountVarName;
	}

  public int getActionOnFail() {
	return actionOnFail;
	}

  public String getPageName() {
	return pageName;
	}

  public String getIDValue() {
	return idValue;
	}

  public void setLine(int line) {
	this.line = line;
	}

  public void setMatchTextValue(String matchTextValue) {
	this.matchTextValue = matchTextValue;
	}

  public void setIsRegularExp(boolean isRegularExp) {
	this.isRegularExp = isRegularExp;
	}

  public void setIsRegularExpForSuffix(boolean isRegularExpForSuffix) {
	this.isRegularExpForSuffix = isRegularExpForSuffix;
	}

  public void setIsTextMatch(boolean isTextMatch) {
	this.isTextMatch = isTextMatch;
	}

  public void setIsCountVarNameEnabled(boolean isCountVarNameEnabled) {
	this.isCountVarNameEnabled = isCountVarNameEnabled;
	}

  public void setIsIgnoreCase(boolean isIgnoreCase) {
	this.isIgnoreCase = isIgnoreCase;
	}

  public void setIsIgnoreCaseForSuffix(boolean isIgnoreCaseForSuffix) {
	this.isIgnoreCaseForSuffix = isIgnoreCaseForSuffix;
	}

  public void setFailOn(String failOn) {
	this.failOn = failOn;
	}

  public void setPrefixValue(String prefixValue) {
	this.prefixValue = prefixValue;
	}

  public void setSuffixValue(String suffixValue) {
	this.suffixValue = suffixValue;
	}

  public void setSaveCountVarName(String saveCountVarName) {
	this.saveCountVarName = saveCountVarName;
	}

  public void setActionOnFail(int actionOnFail) {
	this.actionOnFail = actionOnFail;
	}

  public void setPageName(String pageName) {
	this.pageName = pageName;
	}

  public void setIDValue(String iDValue) {
	this.idValue = iDValue;
	}

/**
 * Accessor names differ from field names here: the cookie value is compareChecksumCookie, the HTTP
 * cookie flag is isCompareChecksumCookie, the file value is compareFileName and the checksum value
 * is checksum.
 */
public String getCompareChecksumCookieValue() {
	return compareChecksumCookie;
}

public void setCompareChecksumCookieValue(String compareChecksumCookie) {
	this.compareChecksumCookie = compareChecksumCookie;
}

public boolean getIsCompareChecksumHTTPCookie() {
	return isCompareChecksumCookie;
}

public void setIsCompareChecksumHTTPCookie(boolean isCompareChecksumCookie) {
	this.isCompareChecksumCookie = isCompareChecksumCookie;
}

public boolean getIsCompareChecksum() {
	return isCompareChecksum;
}

public void setIsCompareChecksum(boolean isCompareChecksum) {
	this.isCompareChecksum = isCompareChecksum;
}

public String getCompareFileValue() {
	return compareFileName;
}

public void setCompareFileValue(String compareFileName) {
	this.compareFileName = compareFileName;
}

public boolean getIsCompareFile() {
	return isCompareFile;
}

public void setIsCompareFile(boolean isCompareFile) {
	this.isCompareFile = isCompareFile;
}

public boolean getChkFailOn() {
	return chkFailOn;
}

public void setChkFailOn(boolean chkFailOn) {
	this.chkFailOn = chkFailOn;
}

public String getCompareChecksumValue() {
	return checksum;
}

public void setCompareChecksumValue(String checksum) {
	this.checksum = checksum;
}

public int getSearchIN_index() {
	return SearchIN_index;
}

public void setSearchIN_index(int searchIN_index) {
	// No this is needed, because the field SearchIN_index and the parameter searchIN_index differ
	// in case.
	SearchIN_index = searchIN_index;
}

/**
 * This flag getter uses the is prefix, unlike the getIs accessors of the other booleans.
 */
public boolean isSearchINFlag() {
	return isSearchINFlag;
}

public void setSearchINFlag(boolean isSearchINFlag) {
	this.isSearchINFlag = isSearchINFlag;
}


}
