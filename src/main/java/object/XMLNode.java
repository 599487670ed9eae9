package object;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One element of a reply: its name, its attributes and the elements directly inside it.
 */
public class XMLNode {
	private String name;
	private HashMap<String, String> attributes = new HashMap<String, String>();
	private ArrayList<XMLNode> children = new ArrayList<XMLNode>();

	public XMLNode() {
	}

	public XMLNode(String name) {
		this.name = name;
	}

	/**
	 * The first element directly inside this one with the given name, or null.
	 */
	public XMLNode findChild(String name) {
		for (XMLNode child : children) {
			if (name.equals(child.name)) {
				return child;
			}
		}
		return null;
	}

	public HashMap<String, String> getAttributes() {
		return attributes;
	}

	public ArrayList<XMLNode> getChildren() {
		return children;
	}
}
