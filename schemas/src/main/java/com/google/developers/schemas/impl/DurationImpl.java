/*
 * Wraps a duration text unchanged for toString to return, with getId always null so the object has
 * no @id.
 */
package com.google.developers.schemas.impl;

import org.schema.Duration;

public class DurationImpl implements Duration {
  private String duration;

  public DurationImpl(String duration) {
    this.duration = duration;
  }

  @Override
  public String getId() {
    return null;
  }

  @Override
  public String toString() {
    return duration;
  }
}
