/*
 * Exercises the Jackson-based JsonLdParser on nested objects under track and byArtist, malformed
 * input, an unsupported type and a caller-registered SchemaObjectFactory. Each test builds its own
 * parser, so a registered factory stays with that test.
 */
package com.google.developers.schemas.jsonld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fasterxml.jackson.core.JsonParseException;
import com.google.developers.schemas.impl.PersonImpl;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.schema.MusicAlbum;
import org.schema.MusicRecording;
import org.schema.Person;
import org.schema.SchemaObject;
import org.schema.SchemaObjectFactory;

public class JsonLdParserTest {
  @Test
  public void parsesNestedObjects() throws Exception {
    MusicAlbum album = (MusicAlbum) new JsonLdParser().parse("{\"@context\":\"http://schema.org\","
        + "\"@type\":\"MusicAlbum\",\"name\":\"First\","
        + "\"track\":[{\"@type\":\"MusicRecording\",\"name\":\"One\"},"
        + "{\"@type\":\"MusicRecording\",\"name\":\"Two\"}],"
        + "\"byArtist\":{\"@type\":\"MusicGroup\",\"name\":\"Band\"}}");

    // Names come back as lists, because ThingImpl keeps every property as a list even when it has
    // one value.
    assertEquals(Collections.singletonList("First"), album.getNames());
    List<MusicRecording> tracks = album.getTracks();
    assertEquals(2, tracks.size());
    assertEquals(Collections.singletonList("One"), tracks.get(0).getNames());
    assertEquals(Collections.singletonList("Two"), tracks.get(1).getNames());
    // byArtist is a single object in the JSON, not an array, yet it still arrives as a one-element
    // list.
    assertEquals(Collections.singletonList("Band"), album.getByArtists().get(0).getNames());
  }

  @Test(expected = JsonParseException.class)
  public void malformedTextThrows() throws Exception {
    // The test expects Jackson's JsonParseException for the truncated text.
    new JsonLdParser().parse("{\"@type\":\"Person\",");
  }

  @Test
  public void typeWithoutFactoryGivesNull() throws Exception {
    assertNull(new JsonLdParser().parse(
        "{\"@context\":\"http://schema.org\",\"@type\":\"Book\",\"name\":\"Dune\"}"));
  }

  @Test
  public void registeredFactoryCreatesItsTypes() throws Exception {
    final Person own = new PersonImpl();
    JsonLdParser parser = new JsonLdParser();
    parser.registerObjectFactory(new SchemaObjectFactory() {
      @Override
      public Set<String> getSupportedTypes() {
        // The factory names the full type IRI, so the test relies on the short @type Person being
        // expanded against the schema.org context.
        return Collections.singleton("http://schema.org/Person");
      }

      @Override
      public SchemaObject createObject(String type) {
        // Returning one fixed instance lets assertSame prove that the parser filled this factory's
        // object rather than one from the default factory.
        return own;
      }
    });

    SchemaObject parsed = parser.parse(
        "{\"@context\":\"http://schema.org\",\"@type\":\"Person\",\"givenName\":\"Kim\"}");

    assertSame(own, parsed);
    assertEquals("Kim", own.getGivenName());
  }
}
