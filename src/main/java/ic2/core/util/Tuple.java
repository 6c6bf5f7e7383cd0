/*
 * A mutable pair with public fields a and b.
 */
package ic2.core.util;

public class Tuple
{
	public static class T2<TA, TB>
	{
		public T2(TA a, TB b)
		{
			this.a = a;
			this.b = b;
		}

		public TA a;
		public TB b;
	}
}
