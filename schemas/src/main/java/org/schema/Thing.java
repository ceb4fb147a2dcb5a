package org.schema;

import java.net.URI;
import java.util.List;

/** The properties of schema.org's Thing, shared by the types that extend it. */
public interface Thing extends SchemaObject {
  List<String> getNames();

  /** Replaces all names with this one. */
  void setName(String name);

  void addName(String name);

  List<String> getDescriptions();

  void setDescription(String description);

  void addDescription(String description);

  List<URI> getImages();

  void setImage(URI image);

  List<URI> getUrls();

  void setUrl(URI url);

  List<URI> getSameAsList();

  void addSameAs(URI sameAs);

  List<ListenAction> getPotentialActions();

  void addPotentialAction(ListenAction potentialAction);
}
