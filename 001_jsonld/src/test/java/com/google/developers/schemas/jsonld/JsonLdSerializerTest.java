/*
 * Builds a PersonImpl in memory, serializes it into a byte buffer, then reparses the output with
 * json-simple to check the written keys.
 */
package com.google.developers.schemas.jsonld;

import static org.junit.Assert.assertEquals;

import com.google.developers.schemas.impl.PersonImpl;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;
import org.schema.Person;

public class JsonLdSerializerTest {
  @Test
  public void writesSingleValueAsScalarAndSeveralAsArray() throws Exception {
    Person person = new PersonImpl();
    person.setGivenName("Sam");
    // Two emails give the email property several values, which must be written as a JSON array,
    // while givenName has one value and stays a plain string.
    person.addEmail("sam@one.example");
    person.addEmail("sam@two.example");
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    new JsonLdSerializer().serialize(person, out);

    JSONObject written = (JSONObject) new JSONParser().parse(out.toString());
    assertEquals("http://schema.org", written.get("@context"));
    assertEquals("Person", written.get("@type"));
    assertEquals("Sam", written.get("givenName"));
    // json-simple reads arrays into a List, so comparing with Arrays.asList works by list
    // equality.
    assertEquals(Arrays.asList("sam@one.example", "sam@two.example"), written.get("email"));
  }
}
