/*
 * A mutable linked node: depth, parent and sibling can be changed through setters, while the value
 * is fixed by the constructor. Links and depth start as null and 0, and neither constructor links
 * the node to others, so parent and sibling must be wired afterwards.
 */
package com.jallatro.tools;

/**
 * Node holding a value, an int and links to two other nodes.
 */
public final class TreeNode {
	private Object value = null;
	private int depth = 0;
	private TreeNode parent;
	private TreeNode sibling = null;

	public TreeNode() {
		this.value = null;
		this.parent = null;
		this.sibling = null;
	}

	public TreeNode(Object data) {
		this.value = data;
		this.parent = null;
	}

	public final Object getValue() {
		return this.value;
	}

	public final void setDepth(int n) {
		this.depth = n;
	}

	public final void setParent(TreeNode p) {
		this.parent = p;
	}

	public final TreeNode getParent() {
		return this.parent;
	}

	public final void setSibling(TreeNode snew) {
		this.sibling = snew;
	}

	public final TreeNode getSibling() {
		return this.sibling;
	}

	public final int getDepth() {
		return this.depth;
	}
}
