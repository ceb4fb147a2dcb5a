/*
 * Checks JsonLdParser against short JSON-LD strings: a Person with a two-element email array, a
 * type no factory handles, and text cut off before the object closes.
 */
package com.google.developers.schemas.jsonld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.json.simple.parser.ParseException;
import org.junit.Test;
import org.schema.Person;

public class JsonLdParserTest {
  @Test
  public void parsesPersonWithSeveralEmails() throws ParseException {
    Person person = (Person) new JsonLdParser().parse("{\"@context\":\"http://schema.org\","
        + "\"@type\":\"Person\",\"givenName\":\"Sam\","
        + "\"email\":[\"sam@one.example\",\"sam@two.example\"]}");

    assertEquals("Sam", person.getGivenName());
    // A JSON array for email is expected back as a list in document order.
    assertEquals(Arrays.asList("sam@one.example", "sam@two.example"), person.getEmails());
  }

  @Test
  public void typeWithoutFactoryGivesNull() throws ParseException {
    // Book is not a type the parser can build, so parse returns null instead of throwing.
    assertNull(new JsonLdParser().parse("{\"@type\":\"Book\",\"name\":\"Dune\"}"));
  }

  @Test(expected = ParseException.class)
  public void malformedTextThrows() throws ParseException {
    // The text ends after a comma, so the object is never closed.
    new JsonLdParser().parse("{\"@type\":\"Person\",");
  }
}
