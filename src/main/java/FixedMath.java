/**
 * 20.12 fixed-point maths: 4096 is 1.0. Angles are radians in fixed point.
 */
public class FixedMath {

	/** pi/2 in fixed point. */
	private static final int HALF_PI = 6434;

	/** Decimal text such as "57.29577951" or "-0.5" to fixed point (rounded). */
	public static int parse(String s) {
		s = s.trim();
		boolean negative = s.startsWith("-");
		if (negative || s.startsWith("+")) {
			s = s.substring(1);
		}
		int dot = s.indexOf('.');
		String whole = dot < 0 ? s : s.substring(0, dot);
		String frac = dot < 0 ? "" : s.substring(dot + 1);
		if (frac.length() > 9) {
			frac = frac.substring(0, 9);
		}
		long value = whole.length() > 0 ? Long.parseLong(whole) << 12 : 0;
		if (frac.length() > 0) {
			long scale = 1;
			for (int i = 0; i < frac.length(); i++) {
				scale *= 10;
			}
			value += ((Long.parseLong(frac) << 12) + scale / 2) / scale;
		}
		return (int) (negative ? -value : value);
	}

	public static int mul(int a, int b) {
		return (int) (((long) a * b) >> 12);
	}

	public static int div(int a, int b) {
		return (int) (((long) a << 12) / b);
	}

	/** Sine of a fixed-point angle in radians. */
	public static int sin(int rad) {
		return (int) (Math.sin(rad / 4096.0) * 4096.0);
	}

	/** Cosine of a fixed-point angle in radians. */
	public static int cos(int rad) {
		return (int) (Math.cos(rad / 4096.0) * 4096.0);
	}

	/** Arctangent of a fixed-point ratio, in fixed-point radians (-pi/2..pi/2). */
	public static int atan(int ratio) {
		double x = ratio / 4096.0;
		boolean invert = x > 1.0 || x < -1.0;
		if (invert) {
			x = 1.0 / x;
		}
		double ax = x < 0 ? -x : x;
		// |error| below 0.0015 rad on [-1, 1]
		double a = 0.7853981634 * x - x * (ax - 1.0) * (0.2447 + 0.0663 * ax);
		int result = (int) (a * 4096.0);
		if (invert) {
			result = (x > 0 ? HALF_PI : -HALF_PI) - result;
		}
		return result;
	}
}
