/*
 * Turns JSON-LD text into schema.org objects by reflection. parse reads the text as a JSON object
 * and hands it to parseObject. parseObject maps @type to a full schema.org URL, has the factory
 * registered for that URL create the object, then fills it through the object's add methods,
 * recursing into nested objects. The factory map is the only shared state. The constructor
 * registers SchemaObjectFactoryImpl; other factories must be registered before parsing the types
 * they supply.
 */
package com.google.developers.schemas.jsonld;

import com.google.developers.schemas.impl.SchemaObjectFactoryImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.schema.Person;
import org.schema.SchemaObject;
import org.schema.SchemaObjectFactory;

public class JsonLdParser {
  private JSONParser parser = new JSONParser();
  /**
   * Keyed by full type URL; a later factory listing the same type replaces the earlier one.
   */
  private Map<String, SchemaObjectFactory> objectFactoriesByType =
      new HashMap<String, SchemaObjectFactory>();
  
  public JsonLdParser() {
    registerObjectFactory(new SchemaObjectFactoryImpl());
  }
  
  public void registerObjectFactory(SchemaObjectFactory factory) {
    for (String type : factory.getSupportedTypes()) {
      objectFactoriesByType.put(type, factory);
    }
  }
  
  public SchemaObject parse(String content) throws ParseException {
    // Throws ClassCastException if the top level of the text is an array or a plain value rather
    // than an object.
    JSONObject data = (JSONObject) parser.parse(content);
    return parseObject(data);
  }
  
  @SuppressWarnings("unchecked")
  private SchemaObject parseObject(JSONObject data) {
    String objectType = "http://schema.org/" + data.get("@type");
    SchemaObjectFactory factory = objectFactoriesByType.get(objectType);
    if (factory == null) {
      return null;
    }
    
    SchemaObject object = null;
    try {
      object = factory.createObject(objectType);
      
      // Only interfaces declared by the concrete class itself are scanned, not those of its
      // superclasses; each add method of an org.schema. interface names one property.
      for (Class iface : object.getClass().getInterfaces()) {
        if (iface.getName().startsWith("org.schema.")) {
          for (Method method : iface.getDeclaredMethods()) {
            if (method.getName().startsWith("add")) {
              String propertyName = method.getName().substring(3);
              // Lower-cases the first letter, e.g. "addGivenName" becomes "GivenName" and then
              // "givenName", which must match the JSON key exactly.
              propertyName = propertyName.toLowerCase().charAt(0)+propertyName.substring(1);
              if (data.containsKey(propertyName)) {
                try {
                  Class firstParameterType = method.getParameterTypes()[0];
                  // Schema-typed parameters take nested JSON objects parsed recursively; an
                  // element that is not an object throws ClassCastException, and a nested type
                  // with no factory yields null, which is still passed to the add method.
                  if (firstParameterType.getName().startsWith("org.schema")) {
                    Object propertyValue = data.get(propertyName);
                    if (propertyValue instanceof JSONArray) {  // Handle arrays
                      for (Object value : (JSONArray) propertyValue) {
                        SchemaObject nestedObject = parseObject((JSONObject) value);
                        method.invoke(object,nestedObject);
                      }    
                    } else {  // Handle single object
                      SchemaObject nestedObject = parseObject((JSONObject) propertyValue);
                      method.invoke(object,nestedObject);
                    }
                    
                  } else if (firstParameterType.getName().equals("java.lang.String")) {
                    Object propertyValue = data.get(propertyName);
                    if (propertyValue instanceof JSONArray) {  // Handle arrays
                      // Each string in the array is added in order by a separate call; a
                      // non-string element throws ClassCastException.
                      for (Object value : (JSONArray) data.get(propertyName)) {
                        method.invoke(object,(String) value);
                      }    
                    } else {  // Handle single string
                      method.invoke(object,(String) propertyValue);
                    }                  
                  }
                  
                } catch (IllegalArgumentException e) {
                  // A failed call or a value of the wrong kind is printed and only this property is
                  // skipped; parsing continues.
                  e.printStackTrace();
                } catch (ClassCastException e) {
                  e.printStackTrace();
                } catch (IllegalAccessException e) {
                  e.printStackTrace();
                } catch (InvocationTargetException e) {
                  e.printStackTrace();
                }
              }
            }
          }
        }
      }

    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    // Null if no factory supports the type or creation failed; otherwise may be only partly filled.
    return object;
  }
  
  /**
   * Parses a small Person document and prints its given name.
   */
  public static void main (String[] args) {
    String jsonld =
        "{" +
            "\"@context\":\"http://schema.org\"," +
            "\"@type\":\"Person\"," +
            "\"givenName\":\"Alex\"" +
        "}";
    
    JsonLdParser parser = new JsonLdParser();
    try {
      Person person = (Person) parser.parse(jsonld);
      System.out.println(person.getGivenName());
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }
}
