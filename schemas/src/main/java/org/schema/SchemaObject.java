package org.schema;

/**
 * An object of the schema.org model, as the JSON-LD parsers create it and the serializers write
 * it.
 */
public interface SchemaObject {
  /** The IRI written as {@code @id}, or null for an object built without an id. */
  String getId();
}
