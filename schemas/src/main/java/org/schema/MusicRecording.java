/*
 * Declares a recording as a Thing with durations, read as a list and replaced by one value.
 */
package org.schema;

import java.util.List;

public interface MusicRecording extends Thing {
  List<Duration> getDurations();

  void setDuration(Duration duration);
}
