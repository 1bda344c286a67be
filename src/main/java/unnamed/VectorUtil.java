package unnamed;

import java.util.Vector;

/**
 * Contains some additional methods not provided by the standard {@link Vector}
 * class.
 */
public final class VectorUtil {
	
	/**
	 * Adds all elements of a source vector to a target vector.
	 * 
	 * @param source Source vector, whose elements will be added.
	 * @param target Target vector, where elements will be added.
	 */
	public static void appendAll(Vector source, Vector target) {
		// The size is read once, so passing the same vector as source and target copies it exactly
		// once.
		int n = source.size();
		for (int i = 0; i < n; i++) {
			target.addElement(source.elementAt(i));
		}
	}
}
