package org.schema;

import java.util.Set;

/**
 * Creates the implementations of schema.org objects for the types it supports, so that a parser
 * does not depend on any implementation class.
 */
public interface SchemaObjectFactory {
  /** The full type IRIs this factory creates, e.g. {@code http://schema.org/Person}. */
  Set<String> getSupportedTypes();

  SchemaObject createObject(String type) throws InstantiationException, IllegalAccessException;
}
