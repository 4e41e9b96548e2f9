/*
 * Contract for a mutable tree node of a parsed stanza: a name, string attributes, an optional
 * namespace and text, and ordered children, with lookups of children by name and optionally by one
 * attribute value.
 */
package to.talk.droid.parser;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;

public interface IPacket {

  void addAttribute(String attributeName, String attributeValue);

  void addChild(IPacket children);

  boolean is(String name);

  Optional<String> getAttribute(String attribute);

  /**
   * Unlike the one-argument form, this returns the given default instead of an Optional when the
   * attribute is missing.
   */
  String getAttribute(String attribute, String defaultValue);

  Optional<String> getNamespace();

  void setNamespace(String namespace);

  String getName();

  Map<String, String> getAttrs();

  List<IPacket> getChildren();

  Optional<String> getText();

  void setText(String text);

  boolean hasAttr(String attr);

  void removeAttr(String attr);

  boolean hasChild(String childName);

  boolean hasChild(String childName, String attribute, String attributeValue);

  Optional<IPacket> getChild(String childName);

  Optional<IPacket> getChild(String childName, String attribute, String attributeValue);

  boolean hasChildren();

  boolean hasAttr(String attribute, String value);
}
