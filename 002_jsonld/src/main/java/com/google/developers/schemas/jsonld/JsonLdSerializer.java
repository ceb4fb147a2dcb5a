/*
 * Turns a tree of schema.org model objects into a JSON-LD document. serialize asks serializeObject
 * for a sorted map of the root object, adds the @context, and writes the map as pretty-printed
 * JSON. serializeObject finds the object's org.schema interfaces and looks up each mapped
 * property's getter by reflection. Dates and literals become strings, and nested objects become
 * nested maps built by recursion.
 */
package com.google.developers.schemas.jsonld;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.developers.schemas.impl.DurationImpl;
import com.google.developers.schemas.impl.EntryPointImpl;
import com.google.developers.schemas.impl.ListenActionImpl;
import com.google.developers.schemas.impl.MusicAlbumImpl;
import com.google.developers.schemas.impl.MusicGroupImpl;
import com.google.developers.schemas.impl.MusicRecordingImpl;
import com.google.developers.schemas.impl.SchemaObjectFactoryImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.schema.EntryPoint;
import org.schema.ListenAction;
import org.schema.MusicAlbum;
import org.schema.MusicGroup;
import org.schema.MusicRecording;
import org.schema.SchemaMapping;
import org.schema.SchemaObject;
import org.schema.SchemaObjectFactory;

public class JsonLdSerializer {

  private SchemaMapping schemaMapping;
  private Map<String, SchemaObjectFactory> objectFactoriesByType;
  /**
   * Formats to minute precision with a literal Z suffix, so seconds and milliseconds are dropped,
   * for example a time of 14:05:59 UTC becomes "T14:05Z".
   */
  private DateFormat isoDateFormat;

  public JsonLdSerializer() {
    this.schemaMapping = new SchemaMapping();
    this.objectFactoriesByType = new HashMap<String, SchemaObjectFactory>();
    this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");

    registerObjectFactory(new SchemaObjectFactoryImpl());
    // The literal 'Z' in the pattern claims UTC, so the formatter must actually use UTC; otherwise
    // the JVM's default zone would be printed under a UTC label.
    isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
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

  public void serialize(SchemaObject thing, OutputStream outputStream)
      throws IOException {
    Map<String, Object> root = serializeObject(thing);
    // Only the root map gets @context; nested maps from the recursion carry just @id, @type and
    // properties, and inherit the context in JSON-LD.
    root.put("@context", "http://schema.org");
    // Written as UTF-8. Closing the writer also closes the given stream, so the caller cannot write
    // to it afterwards.
    Writer writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
    ObjectMapper mapper = new ObjectMapper();
    ObjectWriter objWriter = mapper.writer().withDefaultPrettyPrinter();
    writer.write(objWriter.writeValueAsString(root));
    writer.close();

  }

  private Map<String, Object> serializeObject(SchemaObject thing) {
    // A TreeMap makes output keys sorted, so "@context", "@id" and "@type" come before property
    // names and output order is stable.
    Map<String, Object> obj = new TreeMap<>();
    Class<?> thingClass = thing.getClass();

    for (Class<?> interfaceClass : thingClass.getInterfaces()) {
      // Only schema.org model interfaces contribute properties; if several match, their properties
      // merge into one map and @type ends up as the last matching interface's simple name.
      if (interfaceClass.getName().startsWith("org.schema.")) {
        if (thing.getId() != null) {
          obj.put("@id", thing.getId());
        }
        obj.put("@type", interfaceClass.getSimpleName());
        String typeId = new StringBuilder("http://schema.org/")
            .append(interfaceClass.getSimpleName()).toString();
        for (String propertyId : schemaMapping.getProperties(typeId)) {
          String[] propertyParts = propertyId.split("/");
          String propertyName = propertyParts[propertyParts.length - 1];
          // Properties with no getter in the mapping are skipped by the null check below.
          String multiMethodName = schemaMapping.getGetterMethod(propertyId);

          try {
            if (multiMethodName != null) {
              // The getter is looked up on the interface with no parameters; if absent, the
              // NoSuchMethodException handler prints it and only this property is lost.
              Method multiMethod = interfaceClass
                  .getMethod(multiMethodName);
              String returnType = schemaMapping.getExpectedType(propertyId);
              List<Object> values = new ArrayList<>();

              // Date values are checked before other literal types so they get the ISO form rather
              // than Date.toString().
              if (returnType.equals("http://schema.org/Date")) {
                for (Date d : (List<Date>) multiMethod.invoke(thing)) {
                  if (d != null) {
                    values.add(isoDateFormat.format(d));
                  }
                }
              } else if (schemaMapping.isLiteralType(returnType)) {
                for (Object v : (List<?>) multiMethod.invoke(thing)) {
                  if (v != null) {
                    values.add(v.toString());
                  }
                }
              } else {
                // Some non-literal expected types are written as their toString() text instead of
                // as nested objects, depending on the mapping.
                boolean stringLiteral = schemaMapping.isStringLiteralType(returnType);
                for (SchemaObject v : (List<SchemaObject>) multiMethod.invoke(thing)) {
                  if (stringLiteral) {
                    values.add(v.toString());
                  } else {
                    values.add(serializeObject(v));
                  }
                }
              }

              // A single value is written directly, several as an array
              if (values.size() == 1) {
                obj.put(propertyName, values.get(0));
              } else if (!values.isEmpty()) {
                obj.put(propertyName, values);
              }
            }
          } catch (IllegalArgumentException e) {
            // Each failure is confined to one property; the loop continues with the rest, and the
            // object is still returned with whatever was collected.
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
    return obj;
  }

  /**
   * Builds a sample album with tracks, an artist and a listen action with two entry points, then
   * writes it as JSON-LD to standard output.
   */
  public static void main(String[] args) throws IOException,
      URISyntaxException {
    MusicAlbum album = new MusicAlbumImpl("http://amplitude.fm/album/456");
    album.setName("If You Wait");
    album.setImage(new URI("/img/if_you_wait.jpg"));
    album.addSameAs(new URI("http://www.freebase.com/m/0xl0pn2"));
    album.setDescription("If You Wait is the debut studio album by English "
        + "electronic music band London Grammar. It was released on September "
        + "9, 2013 on Metal & Dust Recordings, while being distributed by "
        + "Warner/Chappell and Columbia Records.");
    // The deprecated Date constructor takes years since 1900 and a zero-based month, so this is 3
    // September 2012 at local midnight, which the UTC formatter may print with a different day or
    // hour.
    album.setDatePublished(new Date(112, 8, 3));

    MusicRecording track1 = new MusicRecordingImpl(
        "http://amplitude.fm//track/789");
    track1.setName("Hey Now");
    track1.setDuration(new DurationImpl("T3M27S"));
    album.addTrack(track1);

    MusicRecording track2 = new MusicRecordingImpl(
        "http://amplitude.fm//track/789");
    track2.setName("Stay Awake");
    track2.setDuration(new DurationImpl("T3M5S"));
    album.addTrack(track2);

    MusicRecording track3 = new MusicRecordingImpl(
        "http://amplitude.fm//track/789");
    track3.setName("Shyer");
    track3.setDuration(new DurationImpl("T3M7S"));
    album.addTrack(track3);

    MusicRecording track4 = new MusicRecordingImpl(
        "http://amplitude.fm//track/789");
    track4.setName("Wasting My Young Years");
    track4.setDuration(new DurationImpl("T3M24S"));
    album.addTrack(track4);

    MusicGroup artist = new MusicGroupImpl("http://amplitude.fm/artist/123");
    artist.setName("London Grammar");
    artist.setUrl(new URI("/artist/123"));
    album.setByArtist(artist);

    ListenAction listenAction = new ListenActionImpl();
    album.addPotentialAction(listenAction);

    EntryPoint webEntryPoint = new EntryPointImpl();
    webEntryPoint.setUrlTemplate("http://amplitude.fm/album/456?autoplay=true");
    listenAction.addTarget(webEntryPoint);

    EntryPoint mobileEntryPoint = new EntryPointImpl();
    mobileEntryPoint
        .setUrlTemplate("android-app://com.developers.google.schemas.music-sample");
    listenAction.addTarget(mobileEntryPoint);

    JsonLdSerializer serializer = new JsonLdSerializer();
    // serialize closes the stream it writes to, so System.out is closed after this call.
    serializer.serialize(album, System.out);
  }
}
