/*
 * Adds the album properties to ThingImpl, each stored as a list: set methods clear it and store
 * one value, add methods append. The getters return the live lists, so a caller that adds to them
 * changes the album.
 */
package com.google.developers.schemas.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.schema.MusicAlbum;
import org.schema.MusicGroup;
import org.schema.MusicRecording;

public class MusicAlbumImpl extends ThingImpl implements MusicAlbum {
  /**
   * Dates have no adder, so beyond setDatePublished, which leaves one element, this list grows
   * only through its getter.
   */
  private List<Date> datePublishedList = new ArrayList<>();
  private List<MusicRecording> tracks = new ArrayList<>();
  private List<MusicGroup> byArtists = new ArrayList<>();

  public MusicAlbumImpl() {
  }

  public MusicAlbumImpl(String id) {
    super(id);
  }

  @Override
  public List<Date> getDatePublishedList() {
    return datePublishedList;
  }

  @Override
  public void setDatePublished(Date datePublished) {
    datePublishedList.clear();
    datePublishedList.add(datePublished);
  }

  @Override
  public List<MusicRecording> getTracks() {
    return tracks;
  }

  @Override
  public void addTrack(MusicRecording track) {
    tracks.add(track);
  }

  @Override
  public List<MusicGroup> getByArtists() {
    return byArtists;
  }

  /**
   * setByArtist then addByArtist gives two artists; the reverse order leaves only the one that was
   * set.
   */
  @Override
  public void setByArtist(MusicGroup byArtist) {
    byArtists.clear();
    byArtists.add(byArtist);
  }

  @Override
  public void addByArtist(MusicGroup byArtist) {
    byArtists.add(byArtist);
  }
}
