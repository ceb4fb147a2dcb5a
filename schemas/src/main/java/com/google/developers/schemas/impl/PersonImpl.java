/*
 * Stores a Person's given names and emails as lists, apart from ThingImpl, with getId fixed at
 * null. The single-value getters read the first element, so after addGivenName("A") then
 * addGivenName("B"), getGivenName returns A.
 */
package com.google.developers.schemas.impl;

import java.util.ArrayList;
import java.util.List;

import org.schema.Person;

public class PersonImpl implements Person {
  private List<String> givenNames = new ArrayList<>();
  private List<String> emails = new ArrayList<>();

  @Override
  public String getId() {
    return null;
  }

  @Override
  public String getGivenName() {
    // An empty list yields null instead of an IndexOutOfBoundsException.
    return givenNames.isEmpty() ? null : givenNames.get(0);
  }

  @Override
  public List<String> getGivenNames() {
    return givenNames;
  }

  @Override
  public void setGivenName(String givenName) {
    givenNames.clear();
    givenNames.add(givenName);
  }

  @Override
  public void addGivenName(String givenName) {
    givenNames.add(givenName);
  }

  @Override
  public String getEmail() {
    return emails.isEmpty() ? null : emails.get(0);
  }

  @Override
  public List<String> getEmails() {
    return emails;
  }

  @Override
  public void addEmail(String email) {
    // Emails have no set method; each call appends, duplicates included.
    emails.add(email);
  }
}
