/*
 * Builds a MusicAlbum with two tracks and an artist, serializes it under a shifted default time
 * zone, and reads the output back with Jackson's ObjectMapper. It then checks ids, types, nested
 * objects and the date format.
 */
package com.google.developers.schemas.jsonld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.developers.schemas.impl.DurationImpl;
import com.google.developers.schemas.impl.MusicAlbumImpl;
import com.google.developers.schemas.impl.MusicGroupImpl;
import com.google.developers.schemas.impl.MusicRecordingImpl;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.schema.MusicAlbum;
import org.schema.MusicGroup;
import org.schema.MusicRecording;

public class JsonLdSerializerTest {
  @Test
  @SuppressWarnings("unchecked")
  public void writesObjectTree() throws Exception {
    MusicAlbum album = new MusicAlbumImpl("http://music.example/album/1");
    album.setName("First");
    // 2001-09-09T01:46:40Z, written in UTC whatever the default zone.
    album.setDatePublished(new Date(1000000000000L));
    for (String name : new String[] {"One", "Two"}) {
      MusicRecording track = new MusicRecordingImpl("http://music.example/track/" + name);
      track.setName(name);
      track.setDuration(new DurationImpl("T2M"));
      album.addTrack(track);
    }
    // The group is built without an id, so its written object must lack @id.
    MusicGroup group = new MusicGroupImpl();
    group.setName("Band");
    album.setByArtist(group);
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    TimeZone defaultZone = TimeZone.getDefault();
    // In GMT+05:00 the same instant reads 06:46, so the expected 01:46Z shows the date is
    // formatted in UTC and not the default zone.
    TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
    try {
      new JsonLdSerializer().serialize(album, out);
    } finally {
      // Restoring in finally keeps the changed default zone out of later tests even when serialize
      // throws.
      TimeZone.setDefault(defaultZone);
    }

    Map<String, Object> written = new ObjectMapper().readValue(out.toString(), Map.class);
    assertEquals("http://schema.org", written.get("@context"));
    assertEquals("http://music.example/album/1", written.get("@id"));
    assertEquals("MusicAlbum", written.get("@type"));
    assertEquals("First", written.get("name"));
    // The expected form has minutes but no seconds: 01:46:40 is written as 01:46Z.
    assertEquals("2001-09-09T01:46Z", written.get("datePublished"));
    List<Map<String, Object>> tracks = (List<Map<String, Object>>) written.get("track");
    assertEquals(2, tracks.size());
    assertEquals("http://music.example/track/Two", tracks.get(1).get("@id"));
    assertEquals("MusicRecording", tracks.get(1).get("@type"));
    assertEquals("Two", tracks.get(1).get("name"));
    // The Duration is written as its toString, the same T2M text it was built from.
    assertEquals("T2M", tracks.get(1).get("duration"));
    Map<String, Object> artist = (Map<String, Object>) written.get("byArtist");
    assertEquals("MusicGroup", artist.get("@type"));
    assertEquals("Band", artist.get("name"));
    assertFalse(artist.containsKey("@id"));
    // Only the top-level object carries @context; nested objects omit it.
    assertFalse(artist.containsKey("@context"));
  }
}
