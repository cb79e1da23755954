/*
 * Base node of a menu tree that holds a name built from code points, aliases, a visibility flag
 * and a list of child entries. The constructor links each child back to the new entry through
 * parent. Subclasses supply the icon through loadDrawable. Equality and hashing use name, aliases,
 * order and children, but not visible or parent.
 */
package app.menu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class MenuEntry implements Serializable
{
	/**
	 * One shared immutable list is given to every entry built without children, so those entries
	 * cannot add children later.
	 */
	public static final List EMPTY_CHILDREN = Collections.emptyList();

	public final String name;
	public final int order;
	public final String[] aliases;
	public final boolean visible;
	public final List children;
	public MenuEntry parent;

	public MenuEntry( final int order, final String[] aliases, final boolean visible, final MenuEntry... children )
	{
		// The single value becomes a one-code-point name; for example, 65 gives the one-character
		// name "A".
		this( new int[]{ order }, aliases, visible, children );
	}

	public MenuEntry( final int[] order, final String[] aliases, final boolean visible, final MenuEntry... children )
	{
		// The name is built from the given code points
		this.name = new String( order, 0, order.length );
		this.aliases = aliases;
		this.order = -1;
		this.visible = visible;
		// Arrays.asList is backed by the varargs array and does not copy it, so later writes to
		// that array show up in children.
		this.children = children.length == 0 ? EMPTY_CHILDREN : Arrays.asList( children );

		// Each child's back-link is overwritten, so a child passed to two parents points at
		// whichever parent was built last.
		for ( MenuEntry entry : children )
		{
			entry.parent = this;
		}
	}

	public abstract BitmapDrawable loadDrawable( final Context context );

	@Override
	public final boolean equals( final Object that )
	{
		if ( this == that ) { return true; }
		// The getClass test means entries of different subclasses are never equal, even when every
		// field matches.
		if ( that == null || getClass() != that.getClass() ) { return false; }
		final MenuEntry thatEntry = (MenuEntry) that;
		// Children are compared element by element through this same method, so whole subtrees
		// must match. Leaving parent out keeps the comparison from climbing back up and looping.
		return order == thatEntry.order &&
				name.equals( thatEntry.name ) &&
				Arrays.equals( aliases, thatEntry.aliases ) &&
				children.equals( thatEntry.children );
	}

	@Override
	public final int hashCode()
	{
		int result = name.hashCode();
		result = 31 * result + Arrays.hashCode( aliases );
		result = 31 * result + order;
		result = 31 * result + children.hashCode();
		return result;
	}
}
