package digitalclock.xiaoxiaotu.com;

/**
 * Holds the digit images of the nine clock styles as shared static arrays, indexed by style - 1
 * (1 to 9 are the drawable prefixes a to h and j).
 */
public class ResGlob {
	/**
	 * Each row is one style's {digit width, digit height, colon width} in pixels, the real sizes
	 * of its images.
	 */
	public static final int[][] intNumSize={
		{40,64,16},
		{48,72,20},
		{36,56,14},
		{52,80,20},
		{44,68,18},
		{56,88,24},
		{60,96,24},
		{32,48,12},
		{50,76,22}
		};

	/**
	 * Each row is one style's drawable ids: 0 to 9 the digits of those values, 10 the colon.
	 */
	public static final int[][] intNumberRes={
		{R.drawable.a0,R.drawable.a1,R.drawable.a2,R.drawable.a3,R.drawable.a4,R.drawable.a5,R.drawable.a6,R.drawable.a7,R.drawable.a8,R.drawable.a9,R.drawable.a_mao},
		{R.drawable.b0,R.drawable.b1,R.drawable.b2,R.drawable.b3,R.drawable.b4,R.drawable.b5,R.drawable.b6,R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b_mao},
		{R.drawable.c0,R.drawable.c1,R.drawable.c2,R.drawable.c3,R.drawable.c4,R.drawable.c5,R.drawable.c6,R.drawable.c7,R.drawable.c8,R.drawable.c9,R.drawable.c_mao},
		{R.drawable.d0,R.drawable.d1,R.drawable.d2,R.drawable.d3,R.drawable.d4,R.drawable.d5,R.drawable.d6,R.drawable.d7,R.drawable.d8,R.drawable.d9,R.drawable.d_mao},
		{R.drawable.e0,R.drawable.e1,R.drawable.e2,R.drawable.e3,R.drawable.e4,R.drawable.e5,R.drawable.e6,R.drawable.e7,R.drawable.e8,R.drawable.e9,R.drawable.e_mao},
		{R.drawable.f0,R.drawable.f1,R.drawable.f2,R.drawable.f3,R.drawable.f4,R.drawable.f5,R.drawable.f6,R.drawable.f7,R.drawable.f8,R.drawable.f9,R.drawable.f_mao},
		{R.drawable.g0,R.drawable.g1,R.drawable.g2,R.drawable.g3,R.drawable.g4,R.drawable.g5,R.drawable.g6,R.drawable.g7,R.drawable.g8,R.drawable.g9,R.drawable.g_mao},
		{R.drawable.h0,R.drawable.h1,R.drawable.h2,R.drawable.h3,R.drawable.h4,R.drawable.h5,R.drawable.h6,R.drawable.h7,R.drawable.h8,R.drawable.h9,R.drawable.h_mao},
		{R.drawable.j0,R.drawable.j1,R.drawable.j2,R.drawable.j3,R.drawable.j4,R.drawable.j5,R.drawable.j6,R.drawable.j7,R.drawable.j8,R.drawable.j9,R.drawable.j_mao}
		};
}
