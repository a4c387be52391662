/*
 * Holds the data for one event as public fields, mostly paired with plain setters and getters,
 * plus a copy method that builds a new instance by passing this object's getter results into the
 * new one's setters. Location can be set as two separate coordinates or from an Android Location,
 * which fills both at once. Only getNote and getTimestamp change what they return: the first turns
 * null into an empty string and the second hands out a new Date. Standard cloning is refused, so
 * copy is the duplication path.
 */
package app.emv.context;

import android.location.Location;

import com.google.android.gms.internal.measurement.w4_2;

import java.math.BigDecimal;
import java.util.Date;

import app.actions.AdRequest;
import app.actions.Action;
import app.settings.Settings2;

public final class EventData {

  public String name, category, tag;
  public String title, subject, summary, caption, extra, note;
  public String message, body, footer, header;
  public String description, link, key, token;
  /**
   * BigDecimal is immutable, so copy can pass the same instances to the duplicate without the two
   * objects sharing mutable state.
   */
  public BigDecimal amount, price;
  public int count;
  public Date timestamp;
  // Coordinates, -1 when no location is set
  public double latitude = -1, longitude = -1;
  /**
   * The payload array and the metadata Action are stored by reference, so after copy the original
   * and the duplicate point at the same array and Action.
   */
  public Action metadata; public byte[] payload; public String imageUrl = null;
  public Settings2 source; public w4_2 attributes;
  public AdRequest adRequest;
  public boolean active, hidden, flagged, clickable, visible;

  /**
   * Returns a copy of this event data object; tag, summary, caption and the visible flag are not copied
   */
  public EventData copy() {
    // Each field goes through a getter where one exists, so the duplicate inherits the getters'
    // conversions: a null note arrives as an empty string, and the timestamp is a fresh Date.
    // Because getTimestamp calls timestamp.getTime(), copy needs timestamp to be set; if it is
    // null, the call ends in a NullPointerException before anything is returned.
    EventData duplicate = new EventData();
    duplicate.setAttributes(attributes);
    duplicate.setSource(getSource());
    duplicate.setAdRequest(getAdRequest());
    duplicate.setExtra(getExtra());
    duplicate.setClickable(isClickable());
    duplicate.setFlagged(isFlagged());
    duplicate.setHidden(isHidden());
    duplicate.setActive(isActive());
    // Price, payload, metadata and attributes have no getters and are read straight from the
    // fields, so the duplicate holds the same references as this object.
    duplicate.setPayload(payload);
    duplicate.setMetadata(metadata);
    duplicate.setTimestamp(getTimestamp());
    duplicate.setName(getName());
    duplicate.setCategory(getCategory());
    duplicate.setLatitude(getLatitude());
    duplicate.setLongitude(getLongitude());
    duplicate.setCount(getCount());
    duplicate.setAmount(getAmount());
    duplicate.setPrice(price);
    duplicate.setToken(getToken());
    duplicate.setImageUrl(getImageUrl());
    duplicate.setTitle(getTitle());
    duplicate.setSubject(getSubject());
    duplicate.setNote(getNote());
    duplicate.setLink(getLink());
    duplicate.setKey(getKey());
    duplicate.setDescription(getDescription());
    duplicate.setMessage(getMessage());
    duplicate.setBody(getBody());
    duplicate.setFooter(getFooter());
    duplicate.setHeader(getHeader());
    return duplicate;
  }

  public void setName(String entryName) {
    name = entryName;
  }

  public void setLink(String entryLink) {
    link = entryLink;
  }

  public void setBody(String entryBody) {
    body = entryBody;
  }

  public void setTitle(String entryTitle) {
    title = entryTitle;
  }

  public void setToken(String entryToken) {
    token = entryToken;
  }

  public void setExtra(String entryExtra) {
    extra = entryExtra;
  }

  public void setHeader(String entryHeader) {
    header = entryHeader;
  }

  public void setFooter(String entryFooter) {
    footer = entryFooter;
  }

  public void setKey(String entryKey) {
    key = entryKey;
  }

  public void setNote(String entryNote) {
    note = entryNote;
  }

  public void setSubject(String entrySubject) {
    subject = entrySubject;
  }

  public void setCount(int entryCount) {
    count = entryCount;
  }

  public void setMessage(String entryMessage) {
    message = entryMessage;
  }

  public void setCaption(String entryCaption) {
    caption = entryCaption;
  }

  public void setSource(Settings2 baseCPUEvent) {
    source = baseCPUEvent;
  }

  public void setSummary(String entrySummary) {
    summary = entrySummary;
  }

  public void setTag(String entryTag) {
    tag = entryTag;
  }

  public void setCategory(String entryCategory) {
    category = entryCategory;
  }

  public void setDescription(String entryDescription) {
    description = entryDescription;
  }

  public void setHidden(boolean eventHiddenFlag) {
    hidden = eventHiddenFlag;
  }

  public void setActive(boolean activeStatus) {
    active = activeStatus;
  }

  public void setClickable(boolean clickableStatus) {
    clickable = clickableStatus;
  }

  public void setFlagged(boolean selectionStatus) {
    flagged = selectionStatus;
  }

  public void setMetadata(Action metadataAction) {
    metadata = metadataAction;
  }

  public void setAmount(BigDecimal entryAmount) {
    amount = entryAmount;
  }

  public void setPrice(BigDecimal entryPrice) {
    price = entryPrice;
  }

  public void setTimestamp(Date date) {
    timestamp = date;
  }

  public void setImageUrl(String url) {
    imageUrl = url;
  }

  /**
   * Both coordinates come from the same Location, so they describe one point; passing null resets
   * both together rather than leaving a stale pair.
   */
  public void setLocation(Location selectedLocation) {
    if (selectedLocation != null) {
      latitude = selectedLocation.getLatitude();
      longitude = selectedLocation.getLongitude();
    } else {
      latitude = longitude = -1;
    }
  }

  public void setPayload(byte[] uninterpretedData) {
    payload = uninterpretedData;
  }

  /**
   * Unlike setLocation, these setters change one coordinate at a time, so a caller can end up with
   * a pair where only one side is -1.
   */
  public void setLatitude(double locationLatitude) {
    latitude = locationLatitude;
  }

  public void setLongitude(double locationLongitude) {
    longitude = locationLongitude;
  }

  public void setAdRequest(AdRequest request) {
    adRequest = request;
  }

  public void setAttributes(w4_2 customBundle) {
    attributes = customBundle;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isFlagged() {
    return flagged;
  }

  public boolean isClickable() {
    return clickable;
  }

  public boolean isVisible() {
    return visible;
  }

  // Never returns null
  public String getNote() {
    // For example, on a new object whose note was never set this returns "", and copy then stores
    // that empty string in the duplicate's note field.
    return note != null ? note : "";
  }

  public String getBody() {
    return body;
  }

  public String getTag() {
    return tag;
  }

  public String getName() {
    return name;
  }

  public String getLink() {
    return link;
  }

  public String getKey() {
    return key;
  }

  public String getHeader() {
    return header;
  }

  public String getFooter() {
    return footer;
  }

  public String getToken() {
    return token;
  }

  public String getTitle() {
    return title;
  }

  public String getExtra() {
    return extra;
  }

  public String getSubject() {
    return subject;
  }

  public String getCaption() {
    return caption;
  }

  public String getSummary() {
    return summary;
  }

  public String getCategory() {
    return category;
  }

  public String getMessage() {
    return message;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getDescription() {
    return description;
  }

  public int getCount() {
    return count;
  }

  public Action getMetadata() {
    return metadata;
  }

  public BigDecimal getAmount() {
    return amount;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  // Returns a defensive copy of the timestamp
  public Date getTimestamp() {
    // Builds the new Date from the millisecond value of the stored one, whereas setTimestamp
    // stores the caller's own Date, so later changes to that caller's object still show up here.
    return new Date(timestamp.getTime());
  }

  public AdRequest getAdRequest() {
    return adRequest;
  }

  public Settings2 getSource() {
    return source;
  }

  /**
   * Declared final and always throwing, so Object cloning is unavailable and duplicates come only
   * from copy, with its own choice of fields.
   */
  @Override
  public final Object clone() throws CloneNotSupportedException {
    throw new CloneNotSupportedException();
  }
}
