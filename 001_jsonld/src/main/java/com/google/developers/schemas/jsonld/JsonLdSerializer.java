/*
 * Writes schema.org objects as JSON-LD by reflection. serialize builds a JSON tree with
 * serializeObject, adds @context at the root only, and writes it out. serializeObject reads each
 * singular getter of the object's org.schema. interfaces and derives the name of the matching
 * plural getter. It calls that plural getter to collect the values, recursing into nested schema
 * objects.
 */
package com.google.developers.schemas.jsonld;

import com.google.developers.schemas.impl.PersonImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.atteo.evo.inflector.English;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.schema.Person;
import org.schema.SchemaObject;

public class JsonLdSerializer {
  public void serialize(SchemaObject thing, OutputStream out) throws IOException {
    JSONObject root = serializeObject(thing);
    root.put("@context", "http://schema.org");
    
    // Written as UTF-8; closing the writer also closes out.
    Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
    root.writeJSONString(writer);
    writer.close();
  }
  
  @SuppressWarnings("unchecked")
  private JSONObject serializeObject(SchemaObject thing) {
    JSONObject obj = new JSONObject();
    Class thingClass = thing.getClass();
    
    for (Class iface : thingClass.getInterfaces()) {
      if (iface.getName().startsWith("org.schema.")) {
        // If the class declares several org.schema. interfaces, the last one scanned sets @type,
        // while properties of all of them go into the same object.
        obj.put("@type", iface.getSimpleName());
                
        for (Method method : iface.getDeclaredMethods()) {
          // Singular getters only identify the property and its element type; the values come from
          // the plural getter.
          if (method.getName().startsWith("get") && !method.getReturnType().getName().equals("java.util.List")) {  // Ignore list methods
            String propertyName = method.getName().substring(3);
            propertyName = propertyName.toLowerCase().charAt(0) + propertyName.substring(1);  // Turn to camel case
            
            // Get name to pass to "getMultiple" method
            String multiMethodName = "";
            // For names ending in a preposition the stem is pluralized and the suffix kept, e.g.
            // "memberOf" gives "getMembersOf"; otherwise the whole name is pluralized, e.g.
            // "email" gives "getEmails".
            if (propertyName.endsWith("Of") || propertyName.endsWith("In") ||
                       propertyName.endsWith("On") || propertyName.endsWith("At")) {
              multiMethodName = English.plural(propertyName.substring(0, propertyName.length() - 2)) +
                  propertyName.substring(propertyName.length() - 2);
            } else {
              multiMethodName = English.plural(propertyName);
            }
            multiMethodName = "get" + multiMethodName.toUpperCase().charAt(0) +
                multiMethodName.substring(1);  // Turn to camel case and prepend "get"
                        
            try {
              // A null parameter-type array looks up a public no-argument method; if there is
              // none, NoSuchMethodException is printed and the property is left out.
              Method multiMethod = iface.getMethod(multiMethodName, null);
              JSONArray values = new JSONArray();
              // Element kind follows the singular getter's return type; any other return type
              // leaves values empty, so the property is dropped.
              if (method.getReturnType().getName().startsWith("org.schema")) {
                for (SchemaObject v : (List<SchemaObject>) multiMethod.invoke(thing)) {
                  values.add(serializeObject(v));
                }
              } else if (method.getReturnType().getName().equals("java.lang.String")) {
                for (String v : (List<String>) multiMethod.invoke(thing)) {
                  values.add(v);
                }
              }
              
              // One value is written bare, several as an array and none not at all, so a reader
              // sees a scalar or an array depending on the count.
              if (values.size() == 1) {
                obj.put(propertyName, values.get(0));
              } else if (values.isEmpty()){
                // Do nothing
              } else {
                obj.put(propertyName, values);
              }
              
            } catch (IllegalArgumentException e) {
              e.printStackTrace();
            } catch (IllegalAccessException e) {
              e.printStackTrace();
            } catch (InvocationTargetException e) {
              e.printStackTrace();
            } catch (SecurityException e) {
              e.printStackTrace();
            } catch (NoSuchMethodException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    
    return obj;
  }
  
  /**
   * Builds a Person with one given name and two email addresses and writes it to standard output.
   */
  public static void main(String[] args) throws IOException {
    Person person = new PersonImpl();
    person.setGivenName("Alex");
    person.addEmail("alex@mail.example");
    person.addEmail("alex.doe@home.example");
  
    JsonLdSerializer serializer = new JsonLdSerializer();
    serializer.serialize(person, System.out);
  }
}
