/*
 * Holds one parsed element as a mutable node: a name, a HashMap of attributes, an ordered list of
 * child nodes, and nullable text and namespace exposed as Guava Optionals. Name matching in is,
 * hasChild and getChild ignores case, while attribute values are compared with exact equals.
 * getAttrs and getChildren hand out the live collections, so callers that change them change the
 * packet.
 */
package to.talk.droid.parser;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Packet implements IPacket  {
  private String _namespace;
  private final String _name;
  private final Map<String, String> _attrs;
  private final List<IPacket> _children;
  private String _text;

  public Packet(String name) {
    _name = name;
    // The capacities are only initial sizes; both collections grow as attributes and children are
    // added.
    _attrs = new HashMap<>(12);
    _children = new ArrayList<>(6);
    _text = null;
    _namespace = null;
  }

  public Packet(String name, String value) {
    this(name);
    _text = value;
  }

  @Override
  public void addAttribute(String attributeName, String attributeValue) {
    _attrs.put(attributeName, attributeValue);
  }

  @Override
  public void addChild(IPacket children) {
    _children.add(children);
  }

  @Override
  public boolean is(String name) {
    // Case-insensitive, so is("MESSAGE") matches a packet named "message"; a null argument gives
    // false.
    return _name.equalsIgnoreCase(name);
  }

  @Override
  public Optional<String> getAttribute(String attribute) {
    // Absent both when the key is missing and when it was stored with a null value, since HashMap
    // allows null values.
    return Optional.fromNullable(_attrs.get(attribute));
  }

  @Override
  public String getAttribute(String attribute, String defaultValue) {
    // Uses containsKey, so a key stored with null returns null rather than the default.
    return _attrs.containsKey(attribute) ? _attrs.get(attribute) : defaultValue;
  }

  @Override
  public Optional<String> getNamespace() {
    return Optional.fromNullable(_namespace);
  }

  @Override
  public void setNamespace(String namespace) {
    _namespace = namespace;
  }

  @Override
  public String getName() {
    return _name;
  }

  @Override
  public Map<String, String> getAttrs() {
    return _attrs;
  }

  @Override
  public List<IPacket> getChildren() {
    return _children;
  }

  @Override
  public Optional<String> getText() {
    return Optional.fromNullable(_text);
  }

  @Override
  public void setText(String text) {
    _text = text;
  }

  @Override
  public boolean hasAttr(String attr) {
    return _attrs.containsKey(attr);
  }

  @Override
  public void removeAttr(String attr) {
    _attrs.remove(attr);
  }

  @Override
  public boolean hasChild(String childName) {
    for (IPacket packet : _children) {
      if (packet.is(childName)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasChild(String childName, String attribute, String attributeValue) {
    // Scans children in insertion order and needs both a case-insensitive name match and an exact
    // value match; a same-named child with another value or without the attribute is skipped.
    for (IPacket packet : _children) {
      if (packet.is(childName)) {
        Optional<String> attributeValueOpt = packet.getAttribute(attribute);

        if (attributeValueOpt.isPresent() && attributeValueOpt.get().equals(attributeValue)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public Optional<IPacket> getChild(String childName) {
    // Returns the first child in insertion order whose name matches, even if later children share
    // that name.
    for (IPacket packet : _children) {
      if (packet.is(childName)) {
        return Optional.of(packet);
      }
    }
    return Optional.absent();
  }

  @Override
  public Optional<IPacket> getChild(String childName, String attribute, String attributeValue) {
    for (IPacket packet : _children) {
      if (packet.is(childName)) {
        Optional<String> attributeValueOpt = packet.getAttribute(attribute);

        if (attributeValueOpt.isPresent() && attributeValueOpt.get().equals(attributeValue)) {
          return Optional.of(packet);
        }
      }
    }
    return Optional.absent();
  }

  @Override
  public boolean hasChildren() {
    return _children.size() > 0;
  }

  @Override
  public boolean hasAttr(String attribute, String value) {
    Optional<String> attributeValue = getAttribute(attribute);

    // A null value never matches, because equals(null) is false on the stored string.
    return attributeValue.isPresent() && attributeValue.get().equals(value);
  }

  @Override
  public String toString() {
    return "Packet{" +
        "_namespace='" + _namespace + '\'' +
        ", _name='" + _name + '\'' +
        ", _attrs=" + _attrs +
        ", _children=" + _children +
        ", _text='" + _text + '\'' +
        '}';
  }
}
