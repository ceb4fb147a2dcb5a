/*
 * Declares a ListenAction's targets, read as a list and appended one EntryPoint at a time.
 */
package org.schema;

import java.util.List;

public interface ListenAction extends SchemaObject {
  List<EntryPoint> getTargets();

  void addTarget(EntryPoint target);
}
