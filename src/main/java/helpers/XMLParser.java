package helpers;

import definition.ResponseBodyType;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import object.XMLNode;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {

	/**
	 * Returns {ResponseBodyType, XMLNode}: the root element as a tree, typed Array when it holds
	 * more than one element and Single otherwise. A reply that is not XML gives Errors and an
	 * empty node, in which no child is found.
	 */
	public Object[] parseXmlString(String xml) {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			XMLNode node = toNode(root);
			ResponseBodyType type = node.getChildren().size() > 1 ? ResponseBodyType.ResponseBodyTypeArray
					: ResponseBodyType.ResponseBodyTypeSingle;
			return new Object[] { type, node };
		} catch (Exception e) {
			return new Object[] { ResponseBodyType.ResponseBodyTypeErrors, new XMLNode() };
		}
	}

	private XMLNode toNode(Element element) {
		XMLNode node = new XMLNode(element.getTagName());
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			node.getAttributes().put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				node.getChildren().add(toNode((Element) children.item(i)));
			}
		}
		return node;
	}
}
