/*
 * Extends ThingImpl with a list of durations that setDuration replaces with a single value.
 */
package com.google.developers.schemas.impl;

import java.util.ArrayList;
import java.util.List;

import org.schema.Duration;
import org.schema.MusicRecording;

public class MusicRecordingImpl extends ThingImpl implements MusicRecording {
  private List<Duration> durations = new ArrayList<>();

  public MusicRecordingImpl() {
  }

  public MusicRecordingImpl(String id) {
    super(id);
  }

  /**
   * With no adder, a second duration can be added only through the list this returns.
   */
  @Override
  public List<Duration> getDurations() {
    return durations;
  }

  @Override
  public void setDuration(Duration duration) {
    durations.clear();
    durations.add(duration);
  }
}
