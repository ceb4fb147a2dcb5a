/*
 * Declares an EntryPoint's URL templates as a list, with one method to replace them and one to
 * append.
 */
package org.schema;

import java.util.List;

public interface EntryPoint extends SchemaObject {
  List<String> getUrlTemplates();

  void setUrlTemplate(String urlTemplate);

  void addUrlTemplate(String urlTemplate);
}
