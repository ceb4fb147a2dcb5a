package org.schema;

/** A duration such as {@code T3M27S}, written as its {@code toString()}. */
public interface Duration extends SchemaObject {
}
