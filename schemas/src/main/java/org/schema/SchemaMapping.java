package org.schema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The schema.org types and properties that this model holds: the properties of each type,
 * inherited ones included, and for each property its expected type and the methods that hold its
 * values on the model interfaces. Types and properties are named by their full IRIs.
 */
public class SchemaMapping {
  private static final String SCHEMA_ORG = "http://schema.org/";

  /** Each row: a type, the type it inherits properties from (null for none), its own properties. */
  private static final String[][] TYPES = {
    {"Thing", null, "name", "description", "image", "url", "sameAs", "potentialAction"},
    {"MusicAlbum", "Thing", "datePublished", "track", "byArtist"},
    {"MusicRecording", "Thing", "duration"},
    {"MusicGroup", "Thing"},
    {"ListenAction", null, "target"},
    {"EntryPoint", null, "urlTemplate"},
    {"Person", null, "givenName", "email"},
  };

  /** Each row: a property, its expected type, its list getter, its adder (null for none). */
  private static final String[][] PROPERTIES = {
    {"name", "Text", "getNames", "addName"},
    {"description", "Text", "getDescriptions", "addDescription"},
    {"image", "URL", "getImages", null},
    {"url", "URL", "getUrls", null},
    {"sameAs", "URL", "getSameAsList", null},
    {"potentialAction", "ListenAction", "getPotentialActions", "addPotentialAction"},
    {"datePublished", "Date", "getDatePublishedList", null},
    {"track", "MusicRecording", "getTracks", "addTrack"},
    {"byArtist", "MusicGroup", "getByArtists", "addByArtist"},
    {"duration", "Duration", "getDurations", null},
    {"target", "EntryPoint", "getTargets", "addTarget"},
    {"urlTemplate", "Text", "getUrlTemplates", "addUrlTemplate"},
    {"givenName", "Text", "getGivenNames", "addGivenName"},
    {"email", "Text", "getEmails", "addEmail"},
  };

  /** Types whose values are written as JSON strings. */
  private static final List<String> LITERAL_TYPES =
      Arrays.asList(SCHEMA_ORG + "Text", SCHEMA_ORG + "URL", SCHEMA_ORG + "Date");

  private Map<String, List<String>> propertiesByType = new HashMap<>();
  private Map<String, String[]> propertyRows = new HashMap<>();

  public SchemaMapping() {
    for (String[] row : TYPES) {
      List<String> properties = new ArrayList<>();
      if (row[1] != null) {
        properties.addAll(propertiesByType.get(SCHEMA_ORG + row[1]));
      }
      for (int i = 2; i < row.length; i++) {
        properties.add(SCHEMA_ORG + row[i]);
      }
      propertiesByType.put(SCHEMA_ORG + row[0], properties);
    }
    for (String[] row : PROPERTIES) {
      propertyRows.put(SCHEMA_ORG + row[0], row);
    }
  }

  public List<String> getProperties(String typeId) {
    return propertiesByType.get(typeId);
  }

  public String getExpectedType(String propertyId) {
    return SCHEMA_ORG + propertyRows.get(propertyId)[1];
  }

  /** The name of the getter that returns all values as a list, or null where there is none. */
  public String getGetterMethod(String propertyId) {
    return propertyRows.get(propertyId)[2];
  }

  /** The name of the one-parameter method that adds one value, or null where there is none. */
  public String getSetterMethod(String propertyId) {
    return propertyRows.get(propertyId)[3];
  }

  public boolean isLiteralType(String typeId) {
    return LITERAL_TYPES.contains(typeId);
  }

  /** True for a schema type whose value is written as its {@code toString()}. */
  public boolean isStringLiteralType(String typeId) {
    return (SCHEMA_ORG + "Duration").equals(typeId);
  }
}
