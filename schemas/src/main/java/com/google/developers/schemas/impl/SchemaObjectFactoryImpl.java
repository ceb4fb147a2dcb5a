/*
 * Maps full schema.org type IRIs to the impl classes, fixed once in the constructor, and
 * instantiates the mapped class on request.
 */
package com.google.developers.schemas.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.schema.SchemaObject;
import org.schema.SchemaObjectFactory;

/**
 * The default factory: makes the impl class of each supported type through its no-argument
 * constructor.
 */
public class SchemaObjectFactoryImpl implements SchemaObjectFactory {
  private Map<String, Class<? extends SchemaObject>> classesByType = new HashMap<>();

  public SchemaObjectFactoryImpl() {
    classesByType.put("http://schema.org/Person", PersonImpl.class);
    classesByType.put("http://schema.org/MusicAlbum", MusicAlbumImpl.class);
    classesByType.put("http://schema.org/MusicRecording", MusicRecordingImpl.class);
    classesByType.put("http://schema.org/MusicGroup", MusicGroupImpl.class);
    classesByType.put("http://schema.org/ListenAction", ListenActionImpl.class);
    classesByType.put("http://schema.org/EntryPoint", EntryPointImpl.class);
  }

  @Override
  public Set<String> getSupportedTypes() {
    // The key set is a view backed by the map, so removing from it removes that mapping.
    return classesByType.keySet();
  }

  @Override
  public SchemaObject createObject(String type)
      throws InstantiationException, IllegalAccessException {
    // An unmapped type makes get return null and this line throw NullPointerException, so the type
    // must be one of getSupportedTypes. Class.newInstance needs an accessible no-argument
    // constructor, which each mapped class has.
    return classesByType.get(type).newInstance();
  }
}
