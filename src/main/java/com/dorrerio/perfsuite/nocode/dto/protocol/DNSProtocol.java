/*
 * Holds the settings of a DNS query and writes them as the text of an ns_dns_query call through
 * toString.
 */
package com.dorrerio.perfsuite.nocode.dto.protocol;

public class DNSProtocol
{
  private String dnsServer;
  private String domain;
  /**
   * Null means toString leaves the RECURSIVE argument out.
   */
  private Integer recursive; // Optional
  private String protocol;
  private String type ;

  public String getDnsServer()
  {
    return dnsServer;
  }

  public void setDnsServer(String dnsServer)
  {
    this.dnsServer = dnsServer;
  }

  public String getDomain()
  {
    return domain;
  }

  public void setDomain(String domain)
  {
    this.domain = domain;
  }

  public Integer getRecursive()
  {
    return recursive;
  }

  public void setRecursive(Integer recursive)
  {
    this.recursive = recursive;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }

@Override
public String toString() {
    // Leaves %s as a literal placeholder for the first argument and prints unset fields as null,
    // as in TYPE=null; recursive 1 adds a RECURSIVE=1 line.
    return "ns_dns_query(\"%s\",\n" +
            "        \"DNS_SERVER_IP=" + dnsServer + "\",\n" +
            "        \"PROTO=" + protocol + "\",\n" +
            "        \"NAME=" + domain + "\",\n" +
            "        \"TYPE=" + type + "\"" +
            (recursive != null ? ",\n        \"RECURSIVE=" + recursive + "\"" : "");
}



}
