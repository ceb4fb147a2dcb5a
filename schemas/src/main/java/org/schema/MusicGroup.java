/*
 * Declares a MusicGroup as a Thing with no properties of its own.
 */
package org.schema;

public interface MusicGroup extends Thing {
}
