package org.schema;

import java.util.List;

/**
 * A person. Every property holds a list of values; the single getter gives the first one, or null
 * when there is none.
 */
public interface Person extends SchemaObject {
  String getGivenName();

  List<String> getGivenNames();

  /** Replaces all given names with this one. */
  void setGivenName(String givenName);

  void addGivenName(String givenName);

  String getEmail();

  List<String> getEmails();

  void addEmail(String email);
}
