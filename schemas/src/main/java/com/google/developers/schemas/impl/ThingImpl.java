/*
 * Stores the Thing properties shared by the album, recording and group classes, each as a list so
 * a property can hold several values. Set methods clear the list and add one value, add methods
 * append, and getters return the live list. That live list is how properties with no adder can
 * still gain values.
 */
package com.google.developers.schemas.impl;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.schema.ListenAction;
import org.schema.Thing;

/** The base of the types that are Things: holds the id and the properties they inherit. */
public abstract class ThingImpl implements Thing {
  /**
   * Null when built with the no-argument constructor; there is no way to change it after
   * construction.
   */
  private String id;
  private List<String> names = new ArrayList<>();
  private List<String> descriptions = new ArrayList<>();
  private List<URI> images = new ArrayList<>();
  private List<URI> urls = new ArrayList<>();
  private List<URI> sameAsList = new ArrayList<>();
  private List<ListenAction> potentialActions = new ArrayList<>();

  protected ThingImpl() {
  }

  protected ThingImpl(String id) {
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public List<String> getNames() {
    return names;
  }

  /**
   * After setName("X"), getNames is [X] however many names were there before.
   */
  @Override
  public void setName(String name) {
    names.clear();
    names.add(name);
  }

  @Override
  public void addName(String name) {
    names.add(name);
  }

  @Override
  public List<String> getDescriptions() {
    return descriptions;
  }

  @Override
  public void setDescription(String description) {
    descriptions.clear();
    descriptions.add(description);
  }

  @Override
  public void addDescription(String description) {
    descriptions.add(description);
  }

  @Override
  public List<URI> getImages() {
    return images;
  }

  @Override
  public void setImage(URI image) {
    images.clear();
    images.add(image);
  }

  @Override
  public List<URI> getUrls() {
    return urls;
  }

  @Override
  public void setUrl(URI url) {
    urls.clear();
    urls.add(url);
  }

  @Override
  public List<URI> getSameAsList() {
    return sameAsList;
  }

  /**
   * sameAs has an adder but no set method, whereas image and url have set methods but no adder.
   */
  @Override
  public void addSameAs(URI sameAs) {
    sameAsList.add(sameAs);
  }

  @Override
  public List<ListenAction> getPotentialActions() {
    return potentialActions;
  }

  @Override
  public void addPotentialAction(ListenAction potentialAction) {
    potentialActions.add(potentialAction);
  }
}
