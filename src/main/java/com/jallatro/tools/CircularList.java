/*
 * Keeps values in a ring of TreeNode objects with a movable cursor held in head. add appends a
 * node whose depth is its insertion index and links it both ways, closing the ring through head.
 * seekTo and getAt find a node by walking parent links at most size+1 steps, and advance moves the
 * cursor one link in the direction set by reversed. Because the cursor is head, seekTo and advance
 * change what getHeadValue, nextValue and the other lookups read; moves counts cursor steps since
 * the last seekTo.
 */
package com.jallatro.tools;

import com.jallatro.log.Logger2;

/**
 * 节点循环链表
 */

public final class CircularList
{
	/**
	 * When true, advance and nextValue follow parent links (rising depth); when false they follow
	 * sibling links (falling depth).
	 */
	private boolean reversed = false;
	private int position = 0;	
	private TreeNode head = null;
	private TreeNode tail = null;
	private int size = 0;
	private int moves = 0;
	private int limit = 0;

	public CircularList()
	{
		this.head = null;
		this.tail = null;
		this.size = 0;
		this.moves = 0;
	}

	public final Object getHeadValue()
	{
		return this.head.getValue();
	}

	/**
	 * Parent links run forward and sibling links backward: adding A, B, C gives depths 0, 1, 2,
	 * parent A→B→C→A and sibling C→B→A→C, while a single node links to itself both ways.
	 */
	public final void add(Object value)
	{
		TreeNode node = new TreeNode(value);
		// Depth is the key that seekTo and getAt compare against the requested index.
		node.setDepth(this.size);

		if (this.head == null) // 首节点
		{
			this.head = node;
			this.tail = node;
		}
		else
		{
			this.tail.setParent(node);
			node.setSibling(this.tail);
			this.tail = node;
		}
		// The ring is closed through the current head, so an add after seekTo or advance joins the
		// new tail to the cursor node rather than to depth 0.
		this.head.setSibling(this.tail); //默认游标元素是头
		this.tail.setParent(this.head);
		this.size += 1;
	}

	public final void setReversed(boolean isReversed)
	{
		this.reversed = isReversed;
	}

	public final boolean seekTo(int index)
	{
		// moves restarts even when the seek is rejected.
		this.moves = 0;

		if (index > this.size - 1)
		{
			Logger2.error("OO", "设置的范围越界了");
			return false;
		}

		// The walk starts at the cursor and follows parent links, so any index below size is met
		// within size steps of the ring.
		TreeNode currNode = this.head;

		if (currNode.getDepth() == index)
		{
			this.head = currNode;
		}

		int i = 0;

		do
		{
			// A missing parent link ends the walk with success but leaves the cursor where it is.
			if (currNode.getParent() == null)
			{
				this.position = index;
				return true;
			}

			if (currNode.getDepth() == index)
			{
				this.head = currNode;
				this.position = index;
				return true;
			}

			currNode = currNode.getParent();
			i++;
		} while (i <= this.size);

		Logger2.error("OO", "因为设置的索引在链表中没有找到");
		return false;
	}

	public final TreeNode getHeadNode()
	{
		return this.head;
	}

	/**
	 * Same walk as seekTo but read-only: the cursor does not move, and null stands for an index
	 * out of range or not found.
	 */
	public final Object getAt(int index)
	{
		if (index > this.size - 1)
		{
			Logger2.error("OO", "设置的范围越界了");
			return null;
		}
		new TreeNode();
		TreeNode currNode = this.head;

		if (currNode.getDepth() == index)
		{
			return currNode.getValue();
		}

		int i = 0;

		do
		{
			if (currNode.getParent() == null)
			{
				return null;
			}

			if (currNode.getDepth() == index)
			{
				return currNode.getValue();
			}

			currNode = currNode.getParent();
			i++;
		} while (i <= this.size);

		Logger2.error("OO", "因为设置的索引在链表中没有找到");
		return null;
	}

	/**
	 * In normal order the cursor moves to the previous insertion (A→C→B in the three-node
	 * example), in reversed order to the next; each step adds one to moves.
	 */
	public final void advance()
	{
		if (this.reversed)
		{
			if (this.head.getParent() == null) {
				return;
			}
			this.moves += 1;
			this.head = this.head.getParent();
		}
		else
		{
			if (this.head.getSibling() == null) {
				return;
			}
			this.moves += 1;
			this.head = this.head.getSibling();
		}
	}

	/**
	 * limit is stored for callers and read back by getLimit; this class never compares it with
	 * moves.
	 */
	public final void setLimit(int lap)
	{
		this.limit = lap;
	}

	/**
	 * Reads the node advance would move to, without moving.
	 */
	public final Object nextValue()
	{
		if (this.reversed)
		{
			return this.head.getParent() != null ? this.head.getParent().getValue() : null;
		}

		return this.head.getSibling() != null ? 
				this.head.getSibling().getValue() : null;
	}

	/**
	 * Looks two links ahead along the same direction as nextValue; thirdNextValue below looks
	 * three ahead.
	 */
	public final Object nextNextValue()
	{
		if (this.reversed)
		{
			return this.head.getParent().getParent() != null ? this.head.getParent().getParent().getValue() : null;
		}

		return this.head.getSibling().getSibling() != null ? this.head.getSibling().getSibling().getValue() : null;
	}

	public final Object thirdNextValue()
	{
		if (this.reversed)
		{
			return this.head.getParent().getParent().getParent() != null ? this.head.getParent().getParent().getParent().getValue() : null;
		}

		return this.head.getSibling().getSibling().getSibling() != null ? this.head.getSibling().getSibling().getSibling().getValue() : null;
	}

	/**
	 * Reads the opposite link, the node the cursor would leave on advance.
	 */
	public final Object previousValue()
	{
		if (this.reversed)
		{
			return this.head.getSibling() != null ? this.head.getSibling().getValue() : null;
		}

		return this.head.getParent() != null ? this.head.getParent().getValue() : null;
	}

	public final int getSize()
	{
		return this.size;
	}

	public final int getMoves()
	{
		return this.moves;
	}

	public final int getLimit()
	{
		return this.limit;
	}
}
