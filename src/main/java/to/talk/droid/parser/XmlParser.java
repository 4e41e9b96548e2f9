package to.talk.droid.parser;

import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Turns one XML stanza string into an IPacket tree via DOM. A prefixed name is split on ':', and
 * the prefix is kept as the packet's namespace.
 */
public class XmlParser {
    private static final Pattern PATTERN = Pattern.compile(":");

    /**
     * Converts the String content of an XML stanza to it's representative {@link IPacket}
     * @param xml raw XML data that represents the XML stanza
     * @return The {@link IPacket} representative of the XML stanza
     * @throws IOException if there was an exception parsing the xml
     * @throws org.xml.sax.SAXException if there was an exception parsing the xml
     */
    public static IPacket getPacketFromXml(String xml) throws IOException, SAXException, ParserConfigurationException {
        return makePacket(getRootNode(xml));
    }

    /**
     * Parses the whole string and returns the document's first child, which the caller treats as
     * the stanza root.
     */
    private static Node getRootNode(String xml) throws ParserConfigurationException, IOException, SAXException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // stanzas never carry a DTD; refusing it keeps external entities out
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser
        }
        // Entity references are left as reference nodes rather than replaced by their content.
        dbf.setExpandEntityReferences(false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        InputSource is = new InputSource();
        is.setCharacterStream(new StringReader(xml));
        Document document = db.parse(is);
        return document.getFirstChild();
    }

    private static IPacket makePacket(Node node) {
        IPacket packet = null;
        // Non-element nodes yield null, so every caller must skip null results.
        if(node.getNodeType() == Node.ELEMENT_NODE) {
            packet = new Packet(getNodeName(node));
            packet.setNamespace(getNamespace(node));
            if(node.hasAttributes()) {
                addAttributesToPacket((Element) node, packet);
            }
            if(node.hasChildNodes()) {
                // A lone text child becomes the packet text. When there are element children, text
                // between them, including whitespace, is dropped, because makePacket returns null
                // for it.
                if (hasSingleTextChild(node)) {
                    packet.setText(node.getFirstChild().getNodeValue());
                } else {
                    addChildrenToPacket(node, packet);
                }
            }
        }
        return packet;
    }

    /**
     * "x:auth" gives "auth"; a name without ':' is returned as is.
     */
    private static String getNodeName(Node node) {
        String name = node.getNodeName();
        if(name.contains(":")) {
            String[] groups = PATTERN.split(name);
            name = groups[1];
        }
        return name;
    }

    /**
     * Returns the prefix text, e.g. "x" for "x:auth", not a namespace URI. Returns null when the
     * name has no ':'.
     */
    private static String getNamespace(Node node) {
        String name = node.getNodeName();
        String namespace = null;
        if(name.contains(":")) {
            String[] groups = PATTERN.split(name);
            namespace = groups[0];
        }
        return namespace;
    }

    private static void addChildrenToPacket(Node node, IPacket packet) {
        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            IPacket child = makePacket(nodeList.item(i));
            if(child != null) {
                packet.addChild(child);
            }
        }
    }

    private static void addAttributesToPacket(Element node, IPacket packet) {
        NamedNodeMap attributes = node.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            // Attribute names are kept whole, including any prefix such as "x:auth".
            packet.addAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        }
    }

    private static boolean hasSingleTextChild(Node node) {
        // True only for exactly one child that is text: "<a>hi</a>" qualifies, "<a>hi<b/></a>"
        // does not.
        return node.getChildNodes().getLength() == 1 && (node.getFirstChild().getNodeType() == Node.TEXT_NODE
                || node.getFirstChild().getNodeType() == Node.CDATA_SECTION_NODE);
    }
}
