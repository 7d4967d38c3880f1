/*
 * Compares a double with a double, int or long by absolute difference against a fixed tolerance,
 * in either argument order.
 */
package fr.pcsoft.wdjava.framework.charset;

public class ApproxEquals
{
	private static double tolerance = 0.000001;

	public static boolean approxEquals(double value, double other) {
		// The test is strict: 1.0000005 against 1.0 differs by 5e-7 and gives true, while a gap of
		// 0.000001 or more gives false.
		return Math.abs(value - other) < tolerance;
	}

	public static boolean approxEquals(double value, int other) {
		return Math.abs(value - other) < tolerance;
	}

	public static boolean approxEquals(double value, long other) {
		return Math.abs(value - other) < tolerance;
	}

	public static boolean approxEquals(int value, double other) {
		return Math.abs(value - other) < tolerance;
	}

	public static boolean approxEquals(long value, double other) {
		return Math.abs(value - other) < tolerance;
	}
}
