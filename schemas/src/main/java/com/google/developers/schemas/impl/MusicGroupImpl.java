/*
 * Adds nothing to ThingImpl; it only gives MusicGroup a concrete class, built with or without an
 * id.
 */
package com.google.developers.schemas.impl;

import org.schema.MusicGroup;

public class MusicGroupImpl extends ThingImpl implements MusicGroup {
  public MusicGroupImpl() {
  }

  public MusicGroupImpl(String id) {
    super(id);
  }
}
