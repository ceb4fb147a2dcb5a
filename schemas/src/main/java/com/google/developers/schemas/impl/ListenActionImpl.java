/*
 * Keeps a ListenAction's targets in one list that addTarget appends to and getTargets returns
 * directly, so callers see later additions; getId is always null.
 */
package com.google.developers.schemas.impl;

import java.util.ArrayList;
import java.util.List;

import org.schema.EntryPoint;
import org.schema.ListenAction;

public class ListenActionImpl implements ListenAction {
  private List<EntryPoint> targets = new ArrayList<>();

  @Override
  public String getId() {
    return null;
  }

  @Override
  public List<EntryPoint> getTargets() {
    return targets;
  }

  @Override
  public void addTarget(EntryPoint target) {
    targets.add(target);
  }
}
