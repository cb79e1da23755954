/*
 * Immutable pair of ints compared by value, so it can serve as a hash-map key.
 */
package app.menu;

public final class IntPair
{
	public final int first;
	public final int second;
	
	public IntPair( int newFirst, int newSecond )
	{
		first = newFirst;
		second = newSecond;
	}

	@Override
	public final boolean equals( Object obj )
	{
		if (!( obj instanceof IntPair )) return false;
		IntPair p = (IntPair) obj;
		return ( first == p.first && second == p.second );
	}

	@Override
	public final int hashCode()
	{
		// The first value is shifted into the high bits, so (1,0) hashes to 65536 and (0,1) hashes
		// to 1.
		return ( ( first << 16 ) ^ second );
	}
}
