/*
 * Lists the two protocol kinds, HTTP and DNS.
 */
package com.dorrerio.perfsuite.nocode.dto.protocol;

public enum ProtocolEnum
{
  HTTP,
  DNS
}
