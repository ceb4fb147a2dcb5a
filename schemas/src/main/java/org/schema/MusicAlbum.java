/*
 * Declares the album properties on top of Thing, each read as a list: dates are only replaced,
 * tracks only appended, and artists either way.
 */
package org.schema;

import java.util.Date;
import java.util.List;

public interface MusicAlbum extends Thing {
  List<Date> getDatePublishedList();

  void setDatePublished(Date datePublished);

  List<MusicRecording> getTracks();

  void addTrack(MusicRecording track);

  List<MusicGroup> getByArtists();

  void setByArtist(MusicGroup byArtist);

  void addByArtist(MusicGroup byArtist);
}
