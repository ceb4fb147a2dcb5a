/*
 * Holds an EntryPoint's URL templates in a list that the getter hands out directly, so changes
 * made through it show here; getId is always null.
 */
package com.google.developers.schemas.impl;

import java.util.ArrayList;
import java.util.List;

import org.schema.EntryPoint;

public class EntryPointImpl implements EntryPoint {
  private List<String> urlTemplates = new ArrayList<>();

  @Override
  public String getId() {
    return null;
  }

  @Override
  public List<String> getUrlTemplates() {
    return urlTemplates;
  }

  /**
   * Replaces any templates already added, leaving exactly one.
   */
  @Override
  public void setUrlTemplate(String urlTemplate) {
    urlTemplates.clear();
    urlTemplates.add(urlTemplate);
  }

  @Override
  public void addUrlTemplate(String urlTemplate) {
    urlTemplates.add(urlTemplate);
  }
}
