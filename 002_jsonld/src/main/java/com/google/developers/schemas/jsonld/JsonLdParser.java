package com.google.developers.schemas.jsonld;

import com.fasterxml.jackson.core.JsonParseException;
import com.github.jsonldjava.core.JsonLdError;
import com.github.jsonldjava.core.JsonLdOptions;
import com.github.jsonldjava.core.JsonLdProcessor;
import com.github.jsonldjava.utils.JsonUtils;
import com.google.developers.schemas.impl.SchemaObjectFactoryImpl;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schema.Person;
import org.schema.SchemaMapping;
import org.schema.SchemaObject;
import org.schema.SchemaObjectFactory;

/**
 * A class that parses Json-LD files, creating the appropriate model objects.
 * Parsing is done using a {@link SchemaObjectFactory} that is registered for
 * creating instances of a type. This is used to avoid the creation of an actual
 * implementation of {@link SchemaObject}, separating the creation of this type
 * of object from its general functionality.
 * 
 */
public class JsonLdParser {

  private SchemaMapping schemaMapping;
  private Map<String, SchemaObjectFactory> objectFactoriesByType;

  public JsonLdParser() {
    this.schemaMapping = new SchemaMapping();
    this.objectFactoriesByType = new HashMap<String, SchemaObjectFactory>();

    // The default factory is registered first, so any factory registered afterwards overrides it
    // for the types they share.
    registerObjectFactory(new SchemaObjectFactoryImpl());
  }

  /**
   * Registers an object factory for creating objects of certain {@code @type}s.
   * This factory will be used to create the implementations of schema.org
   * objects. A factory registered later replaces an earlier one for the same
   * {@code @type}.
   * 
   * @param objectFactory
   *          the factory to register for all of its supported types
   */
  public void registerObjectFactory(SchemaObjectFactory objectFactory) {
    for (String type : objectFactory.getSupportedTypes()) {
      this.objectFactoriesByType.put(type, objectFactory);
    }
  }

  /**
   * Parses one JSON-LD document and returns the object for its top-level node, or null when that
   * object cannot be created.
   */
  public SchemaObject parse(String data) throws JsonParseException,
      IOException, JsonLdError {
    Object input = JsonUtils.fromString(data);
    Map<String, String> context = new HashMap<String, String>();
    JsonLdOptions options = new JsonLdOptions();
    // Compaction against an empty context resolves terms against @context into full IRIs, which
    // is the form the schema mapping uses for type and property keys, and leaves one map with
    // @type as one IRI, plain values, and an array only where there are several.
    Map<String, Object> compactedData = JsonLdProcessor
        .compact(input, context, options);

    return parseObject(compactedData);
  }

  private SchemaObject parseObject(Map<String, Object> data) {
    // @type is read as a single string and selects both the factory and the property list for this
    // node.
    String objectType = (String) data.get("@type");
    SchemaObjectFactory factory = objectFactoriesByType.get(objectType);
    if (factory == null) {
      return null;
    }
    SchemaObject object = null;
    try {
      object = factory.createObject(objectType);
      // Only properties the mapping lists for this type are read; any other keys in the data are
      // ignored.
      for (String propertyId : schemaMapping.getProperties(objectType)) {
        if (data.containsKey(propertyId)) {
          try {
            String adderMethod = schemaMapping.getSetterMethod(propertyId);
            Method method = Arrays.stream(object.getClass().getMethods())
                .filter(m -> m.getName().equals(adderMethod)).findFirst().orElse(null);

            String expectedType = schemaMapping.getExpectedType(propertyId);

            // Text values go to the method as strings; a list makes one call per element, so
            // repeated values accumulate.
            if (expectedType.equals("http://schema.org/Text")) {
              Object propertyValue = data.get(propertyId);
              if (propertyValue instanceof List<?>) {
                for (Object value : (List) data.get(propertyId)) {
                  method.invoke(object, (String) value);
                }
              } else {
                method.invoke(object, (String) propertyValue);
              }
            } else {
              // Non-text values are nested objects that are parsed recursively
              Object propertyValue = data.get(propertyId);
              if (propertyValue instanceof List<?>) {
                for (Object value : (List<Object>) propertyValue) {
                  // Each nested map is resolved through its own @type, so nesting depth follows
                  // the input.
                  SchemaObject nestedObject = parseObject((Map<String, Object>) value);
                  method.invoke(object, nestedObject);
                }
              } else {
                SchemaObject nestedObject = parseObject((Map<String, Object>) propertyValue);
                method.invoke(object, nestedObject);
              }
            }
          } catch (IllegalArgumentException e) {
            e.printStackTrace();
          } catch (ClassCastException e) {
            e.printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          } catch (InvocationTargetException e) {
            e.printStackTrace();
          } catch (SecurityException e) {
            e.printStackTrace();
          }
        }
      }

    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return object;
  }

  public static void main(String[] args) {
    String jsonld = "{\"@context\":\"http://schema.org\",\"@type\":\"Person\",\"givenName\":\"Jordan\"}";
    JsonLdParser parser = new JsonLdParser();
    try {
      Person person = (Person) parser.parse(jsonld);
      System.out.println(person.getGivenName());
    } catch (JsonParseException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JsonLdError e) {
      e.printStackTrace();
    }
  }
}
