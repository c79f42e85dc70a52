/*
 * Holds fixed tables of integer attribute ids, grouped into numbered arrays, plus int constants
 * that name positions inside some of those arrays. Pair a constant with its own array only:
 * ATTRS_n[ATTRS_n_INDEX_k] is the id stored at position k of ATTRS_n. The same id often sits at
 * different positions in different arrays, so a constant taken from one array can pick the wrong
 * entry in another. The class has no methods. All of its state is static and is set up once, when
 * the class is first initialized.
 */
package app.ui.attrs;

/**
 * Styled attribute sets: each array lists attribute resource ids, and each
 * {@code _INDEX_n} constant is the position of an attribute within its array.
 */
public final class AttributeIds
{
    /**
     * Holds 29 ids in ascending order, and no index constants follow it in this class. Positions 0
     * and 1 hold 2130968643 and 2130968650, which are also ATTRS_5[0] and ATTRS_5[1]. At position
     * 2 the two arrays differ: 2130968651 here, 2130968761 in ATTRS_5. Positions 3 to 8
     * (2130968799 to 2130968804) reappear two places later in ATTRS_120, at positions 5 to 10.
     */
    public static final int[] ATTRS_1 = new int[] { 2130968643, 2130968650, 2130968651, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968842, 2130968866, 2130968867, 2130968893, 2130968984, 2130968991, 2130968998, 2130968999, 2130969003, 2130969015, 2130969035, 2130969148, 2130969214, 2130969262, 2130969279, 2130969280, 2130969389, 2130969392, 2130969489, 2130969499 };
    /**
     * Single-element array, so 0 is its only valid index. Its id, 16842931, is also the first
     * entry of ATTRS_40 and ATTRS_62.
     */
    public static final int[] ATTRS_2 = new int[] { 16842931 };
    /**
     * Single-element array whose id, 16843071, is also ATTRS_25[0] and ATTRS_121[3]. An index that
     * works here reads a different id in those arrays.
     */
    public static final int[] ATTRS_3 = new int[] { 16843071 };
    /**
     * Zero-length array. Any index into it throws ArrayIndexOutOfBoundsException, and a loop over
     * it runs zero times. The declaration is final, which fixes only the reference: the elements
     * of every array in this class can still be written, and a write would be seen by all readers
     * of the shared array.
     */
    public static final int[] ATTRS_4 = new int[0];
    public static final int[] ATTRS_5 = new int[] { 2130968643, 2130968650, 2130968761, 2130968984, 2130969392, 2130969499 };
    public static final int[] ATTRS_6 = new int[] { 2130968916, 2130969021 };
    /**
     * Eight ids, with the smaller value first. No index constants follow this array.
     */
    public static final int[] ATTRS_7 = new int[] { 16842994, 2130968701, 2130968702, 2130969137, 2130969138, 2130969210, 2130969348, 2130969351 };
    /**
     * Equal element for element to ATTRS_109, but each new int[] expression creates its own array.
     * The two references are therefore never == to each other, and writing into one leaves the
     * other unchanged.
     */
    public static final int[] ATTRS_8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * 16843161 is at position 1 here and at position 0 in ATTRS_10. ATTRS_110 holds it alone.
     */
    public static final int[] ATTRS_9 = new int[] { 16842960, 16843161 };
    public static final int[] ATTRS_10 = new int[] { 16843161, 16843849, 16843850, 16843851 };
    /**
     * Eight ids, each with a constant for positions 0 to 7, so every entry has a name. Worked
     * example: ATTRS_11[ATTRS_11_INDEX_3] reads position 3, which is 2130968893. The same id is at
     * position 4 of ATTRS_45, so that constant belongs to this array only.
     */
    public static final int[] ATTRS_11 = new int[] { 16842964, 16843919, 16844096, 2130968893, 2130968917, 2130969127, 2130969128, 2130969383 };
    /**
     * Each index constant is a static final int set from a literal, which makes it a compile-time
     * constant. Other classes compile its value into their own code, so a changed value reaches
     * them only after they are recompiled. If an id is inserted into an array, every constant for
     * a later position must grow by one to keep pointing at the same id.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;
    /**
     * Four ids, with no index constants in this class.
     */
    public static final int[] ATTRS_12 = new int[] { 2130969374, 2130969375, 2130969377, 2130969378 };
    /**
     * Both positions are named by ATTRS_13_INDEX_0 and ATTRS_13_INDEX_1, which give 2130969124 and
     * 2130969125.
     */
    public static final int[] ATTRS_13 = new int[] { 2130969124, 2130969125 };
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int[] ATTRS_14 = new int[] { 16843033, 2130969365, 2130969487, 2130969488 };
    public static final int[] ATTRS_15 = new int[] { 16843074, 2130969483, 2130969484, 2130969485 };
    /**
     * Seven ids. The first, 16842804, is also the first entry of ATTRS_17, ATTRS_26, ATTRS_77,
     * ATTRS_119 and ATTRS_121.
     */
    public static final int[] ATTRS_16 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    public static final int[] ATTRS_17 = new int[] { 16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968875, 2130968876, 2130968877, 2130968878, 2130968880, 2130968881, 2130968882, 2130968883, 2130968940, 2130968962, 2130968972, 2130969058, 2130969130, 2130969439, 2130969467 };
    /**
     * The largest array by far. Position 0 holds 16842839 and position 1 holds 16842926, and no
     * index constants follow it here.
     */
    public static final int[] ATTRS_18 = new int[] { 16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968617, 2130968618, 2130968619, 2130968620, 2130968636, 2130968673, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968703, 2130968704, 2130968717, 2130968726, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968782, 2130968783, 2130968789, 2130968814, 2130968857, 2130968862, 2130968863, 2130968868, 2130968870, 2130968885, 2130968886, 2130968889, 2130968890, 2130968892, 2130968998, 2130969013, 2130969133, 2130969134, 2130969135, 2130969136, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969239, 2130969240, 2130969241, 2130969261, 2130969263, 2130969283, 2130969285, 2130969286, 2130969287, 2130969304, 2130969307, 2130969309, 2130969310, 2130969362, 2130969363, 2130969404, 2130969450, 2130969452, 2130969453, 2130969454, 2130969456, 2130969457, 2130969458, 2130969459, 2130969462, 2130969463, 2130969501, 2130969502, 2130969503, 2130969504, 2130969535, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556 };
    /**
     * Seven ids, and constants 0 to 6 name every position. For example, ATTRS_19_INDEX_6 gives the
     * last id, 2130969533.
     */
    public static final int[] ATTRS_19 = new int[] { 2130968644, 2130968654, 2130968656, 2130969000, 2130969181, 2130969219, 2130969533 };
    public static final int ATTRS_19_INDEX_0 = 0;
    public static final int ATTRS_19_INDEX_1 = 1;
    public static final int ATTRS_19_INDEX_2 = 2;
    public static final int ATTRS_19_INDEX_3 = 3;
    public static final int ATTRS_19_INDEX_4 = 4;
    public static final int ATTRS_19_INDEX_5 = 5;
    public static final int ATTRS_19_INDEX_6 = 6;
    /**
     * Nine ids. Constants name positions 1 to 8 only, so position 0 (16843065) has no named
     * constant in this class.
     */
    public static final int[] ATTRS_20 = new int[] { 16843065, 2130968989, 2130969016, 2130969191, 2130969339, 2130969342, 2130969511, 2130969514, 2130969516 };
    /**
     * Worked example: ATTRS_20[ATTRS_20_INDEX_1] is 2130968989, the first of the larger ids in
     * this array.
     */
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_20_INDEX_8 = 8;
    /**
     * Eleven ids. The last three (2130969233, 2130969235, 2130969236) are exactly ATTRS_54, so
     * ATTRS_54[k] equals ATTRS_21[k + 8]. For example, ATTRS_54[2] and ATTRS_21[10] are both
     * 2130969236.
     */
    public static final int[] ATTRS_21 = new int[] { 2130968652, 2130968893, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968992, 2130969233, 2130969235, 2130969236 };
    /**
     * Starts with the same two ids as ATTRS_21 (2130968652 and 2130968893), then diverges at
     * position 2.
     */
    public static final int[] ATTRS_22 = new int[] { 2130968652, 2130968893, 2130969027, 2130969030, 2130969032, 2130969033, 2130969036, 2130969048, 2130969049, 2130969050, 2130969057, 2130969188 };
    /**
     * Thirteen ids. Constants name positions 0 to 11, so the final position 12 (2130969316) has no
     * named constant here. Position 11, ATTRS_23_INDEX_11, holds 2130969313.
     */
    public static final int[] ATTRS_23 = new int[] { 16843840, 2130968652, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130968978, 2130969313, 2130969316 };
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_2 = 2;
    public static final int ATTRS_23_INDEX_3 = 3;
    public static final int ATTRS_23_INDEX_4 = 4;
    public static final int ATTRS_23_INDEX_5 = 5;
    public static final int ATTRS_23_INDEX_6 = 6;
    public static final int ATTRS_23_INDEX_7 = 7;
    public static final int ATTRS_23_INDEX_8 = 8;
    public static final int ATTRS_23_INDEX_9 = 9;
    public static final int ATTRS_23_INDEX_10 = 10;
    public static final int ATTRS_23_INDEX_11 = 11;
    public static final int[] ATTRS_24 = new int[] { 2130968624 };
    /**
     * Thirteen ids, with a single named position. Position 3 is 2130968708, while position 2 is
     * 2130968707, so an off-by-one here reads a neighbouring id.
     */
    public static final int[] ATTRS_25 = new int[] { 16843071, 16843072, 2130968707, 2130968708, 2130968709, 2130968711, 2130968712, 2130968713, 2130968805, 2130968806, 2130968808, 2130968809, 2130968811 };
    public static final int ATTRS_25_INDEX_3 = 3;
    /**
     * Forty-two ids. Constants cover positions 0 to 37 and 39 to 41, and position 38 holds
     * 2130969316 with no named constant. ATTRS_26_INDEX_37 reads 2130969313, the same id that
     * ATTRS_75_INDEX_0 reads from ATTRS_75.
     */
    public static final int[] ATTRS_26 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968720, 2130968721, 2130968724, 2130968725, 2130968727, 2130968728, 2130968729, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968742, 2130968743, 2130968744, 2130968746, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968906, 2130968990, 2130969004, 2130969009, 2130969294, 2130969313, 2130969316, 2130969344, 2130969464, 2130969468 };
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_2 = 2;
    public static final int ATTRS_26_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_4 = 4;
    public static final int ATTRS_26_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_6 = 6;
    public static final int ATTRS_26_INDEX_7 = 7;
    public static final int ATTRS_26_INDEX_8 = 8;
    public static final int ATTRS_26_INDEX_9 = 9;
    public static final int ATTRS_26_INDEX_10 = 10;
    public static final int ATTRS_26_INDEX_11 = 11;
    public static final int ATTRS_26_INDEX_12 = 12;
    public static final int ATTRS_26_INDEX_13 = 13;
    public static final int ATTRS_26_INDEX_14 = 14;
    public static final int ATTRS_26_INDEX_15 = 15;
    public static final int ATTRS_26_INDEX_16 = 16;
    public static final int ATTRS_26_INDEX_17 = 17;
    public static final int ATTRS_26_INDEX_18 = 18;
    public static final int ATTRS_26_INDEX_19 = 19;
    public static final int ATTRS_26_INDEX_20 = 20;
    public static final int ATTRS_26_INDEX_21 = 21;
    public static final int ATTRS_26_INDEX_22 = 22;
    public static final int ATTRS_26_INDEX_23 = 23;
    public static final int ATTRS_26_INDEX_24 = 24;
    public static final int ATTRS_26_INDEX_25 = 25;
    public static final int ATTRS_26_INDEX_26 = 26;
    public static final int ATTRS_26_INDEX_27 = 27;
    public static final int ATTRS_26_INDEX_28 = 28;
    public static final int ATTRS_26_INDEX_29 = 29;
    public static final int ATTRS_26_INDEX_30 = 30;
    public static final int ATTRS_26_INDEX_31 = 31;
    public static final int ATTRS_26_INDEX_32 = 32;
    public static final int ATTRS_26_INDEX_33 = 33;
    public static final int ATTRS_26_INDEX_34 = 34;
    public static final int ATTRS_26_INDEX_35 = 35;
    public static final int ATTRS_26_INDEX_36 = 36;
    public static final int ATTRS_26_INDEX_37 = 37;
    /**
     * The constants jump from 37 to 39. This one reads 2130969344, and position 38 lies between
     * them.
     */
    public static final int ATTRS_26_INDEX_39 = 39;
    public static final int ATTRS_26_INDEX_40 = 40;
    public static final int ATTRS_26_INDEX_41 = 41;
    /**
     * Seven ids, all named. 2130969311 and 2130969354 also sit in ATTRS_69, at positions 1 and 2.
     * So ATTRS_27_INDEX_6 and ATTRS_69_INDEX_2 pick the same id, 2130969354, from arrays of
     * different length.
     */
    public static final int[] ATTRS_27 = new int[] { 2130968719, 2130968738, 2130968739, 2130968740, 2130969311, 2130969352, 2130969354 };
    public static final int ATTRS_27_INDEX_0 = 0;
    public static final int ATTRS_27_INDEX_1 = 1;
    public static final int ATTRS_27_INDEX_2 = 2;
    public static final int ATTRS_27_INDEX_3 = 3;
    public static final int ATTRS_27_INDEX_4 = 4;
    public static final int ATTRS_27_INDEX_5 = 5;
    public static final int ATTRS_27_INDEX_6 = 6;
    /**
     * Three ids, all named by constants 0 to 2.
     */
    public static final int[] ATTRS_28 = new int[] { 2130969017, 2130969019, 2130969020 };
    public static final int ATTRS_28_INDEX_0 = 0;
    public static final int ATTRS_28_INDEX_1 = 1;
    public static final int ATTRS_28_INDEX_2 = 2;
    public static final int[] ATTRS_29 = new int[] { 2130968750, 2130968753 };
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    /**
     * Position 1 holds 2130969173, which is also the only entry of ATTRS_95. So ATTRS_30_INDEX_1
     * and ATTRS_95_INDEX_0 reach the same id.
     */
    public static final int[] ATTRS_30 = new int[] { 2130968751, 2130969173, 2130969312 };
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_2 = 2;
    /**
     * Seventeen ids, with constants 0 to 16 naming each position. ATTRS_31_INDEX_16 reads the last
     * entry, 2130969500.
     */
    public static final int[] ATTRS_31 = new int[] { 2130968765, 2130968766, 2130968812, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130969184, 2130969299, 2130969301, 2130969384, 2130969489, 2130969490, 2130969500 };
    public static final int ATTRS_31_INDEX_0 = 0;
    public static final int ATTRS_31_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_2 = 2;
    public static final int ATTRS_31_INDEX_3 = 3;
    public static final int ATTRS_31_INDEX_4 = 4;
    public static final int ATTRS_31_INDEX_5 = 5;
    public static final int ATTRS_31_INDEX_6 = 6;
    public static final int ATTRS_31_INDEX_7 = 7;
    public static final int ATTRS_31_INDEX_8 = 8;
    public static final int ATTRS_31_INDEX_9 = 9;
    public static final int ATTRS_31_INDEX_10 = 10;
    public static final int ATTRS_31_INDEX_11 = 11;
    public static final int ATTRS_31_INDEX_12 = 12;
    public static final int ATTRS_31_INDEX_13 = 13;
    public static final int ATTRS_31_INDEX_14 = 14;
    public static final int ATTRS_31_INDEX_15 = 15;
    public static final int ATTRS_31_INDEX_16 = 16;
    /**
     * Two ids, both named by the constants that follow.
     */
    public static final int[] ATTRS_32 = new int[] { 2130969066, 2130969067 };
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_1 = 1;
    /**
     * Three ids in ascending order. No index constants follow this array.
     */
    public static final int[] ATTRS_33 = new int[] { 16843173, 16843551, 2130968625 };
    public static final int[] ATTRS_34 = new int[] { 16843015, 2130968699, 2130968705, 2130968706 };
    /**
     * Shares a long run with ATTRS_38: positions 0 to 12 hold the same ids in both arrays. From
     * position 13 onward they no longer line up, because ATTRS_38 has two extra ids there.
     */
    public static final int[] ATTRS_35 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968658, 2130968659, 2130968660, 2130968715, 2130968794, 2130968795, 2130968874, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969204, 2130969205, 2130969247, 2130969255, 2130969520, 2130969522, 2130969536 };
    /**
     * Another large array without index constants. It overlaps ATTRS_35, but at different
     * positions, because its position 1 is 16842965 rather than 16842960.
     */
    public static final int[] ATTRS_36 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968658, 2130968659, 2130968660, 2130968715, 2130968791, 2130968794, 2130968795, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969060, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969123 };
    public static final int[] ATTRS_37 = new int[] { 2130968797, 2130969259 };
    /**
     * Matches ATTRS_35 through position 12, then has 16843189 and 16843190 at positions 13 and 14.
     * As a result, 16843551 sits at position 13 in ATTRS_35 but at position 15 here, so an index
     * computed for one array cannot be reused for the other.
     */
    public static final int[] ATTRS_38 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968658, 2130968659, 2130968660, 2130968715, 2130968794, 2130968795, 2130968856, 2130968874, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969204, 2130969205, 2130969247, 2130969255, 2130969520, 2130969522 };
    public static final int[] ATTRS_39 = new int[] { 2130969054, 2130969382 };
    /**
     * Seven ids. Position 0, 16842931, is also the sole entry of ATTRS_2.
     */
    public static final int[] ATTRS_40 = new int[] { 16842931, 2130969063, 2130969064, 2130969065, 2130969110, 2130969120, 2130969121 };
    public static final int[] ATTRS_41 = new int[] { 2130968635, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968843, 2130968844 };
    public static final int[] ATTRS_42 = new int[] { 2130968633, 2130968634, 2130968657, 2130968768, 2130968879, 2130968977, 2130969361, 2130969471 };
    public static final int[] ATTRS_43 = new int[] { 2130968764, 2130968893, 2130968926, 2130968990, 2130969344, 2130969350 };
    /**
     * Two ids. Position 0 (2130968661) is also the single entry of ATTRS_46, so both INDEX_0
     * constants select that id.
     */
    public static final int[] ATTRS_44 = new int[] { 2130968661, 2130968662 };
    public static final int ATTRS_44_INDEX_0 = 0;
    public static final int ATTRS_44_INDEX_1 = 1;
    /**
     * Seventeen ids. Constants name positions 0 to 12 plus 15 and 16. Positions 13 and 14 hold
     * 2130969313 and 2130969316 with no named constant here.
     */
    public static final int[] ATTRS_45 = new int[] { 16842766, 2130968652, 2130968653, 2130968672, 2130968893, 2130968906, 2130968933, 2130968934, 2130968990, 2130969002, 2130969183, 2130969278, 2130969294, 2130969313, 2130969316, 2130969344, 2130969529 };
    public static final int ATTRS_45_INDEX_0 = 0;
    public static final int ATTRS_45_INDEX_1 = 1;
    public static final int ATTRS_45_INDEX_2 = 2;
    public static final int ATTRS_45_INDEX_3 = 3;
    public static final int ATTRS_45_INDEX_4 = 4;
    public static final int ATTRS_45_INDEX_5 = 5;
    public static final int ATTRS_45_INDEX_6 = 6;
    public static final int ATTRS_45_INDEX_7 = 7;
    public static final int ATTRS_45_INDEX_8 = 8;
    public static final int ATTRS_45_INDEX_9 = 9;
    public static final int ATTRS_45_INDEX_10 = 10;
    public static final int ATTRS_45_INDEX_11 = 11;
    public static final int ATTRS_45_INDEX_12 = 12;
    /**
     * The constants jump from 12 to 15. This one reads 2130969344, and position 16 reads
     * 2130969529.
     */
    public static final int ATTRS_45_INDEX_15 = 15;
    public static final int ATTRS_45_INDEX_16 = 16;
    public static final int[] ATTRS_46 = new int[] { 2130968661 };
    public static final int ATTRS_46_INDEX_0 = 0;
    /**
     * Six ids, with only two named positions. ATTRS_47_INDEX_1 reads 2130969044 and
     * ATTRS_47_INDEX_2 reads 2130969131.
     */
    public static final int[] ATTRS_47 = new int[] { 2130969001, 2130969044, 2130969131, 2130969229, 2130969297, 2130969534 };
    public static final int ATTRS_47_INDEX_1 = 1;
    public static final int ATTRS_47_INDEX_2 = 2;
    public static final int[] ATTRS_48 = new int[] { 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970 };
    public static final int[] ATTRS_49 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968961, 2130968971, 2130968972, 2130968973, 2130969527 };
    /**
     * Three ids, with constants 0 to 2 naming all of them.
     */
    public static final int[] ATTRS_50 = new int[] { 16843017, 16843264, 2130968974 };
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int ATTRS_50_INDEX_1 = 1;
    public static final int ATTRS_50_INDEX_2 = 2;
    public static final int[] ATTRS_51 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] ATTRS_52 = new int[] { 16843173, 16844052 };
    public static final int[] ATTRS_53 = new int[] { 2130968627, 2130968689, 2130968813, 2130968833, 2130969231, 2130969295, 2130969296, 2130969298, 2130969540 };
    /**
     * Exactly the tail of ATTRS_21, shifted by eight positions. For example, ATTRS_54[0] equals
     * ATTRS_21[8], both 2130969233.
     */
    public static final int[] ATTRS_54 = new int[] { 2130969233, 2130969235, 2130969236 };
    /**
     * Eighteen ids. Positions 1 to 11 are the same ids, in order, as ATTRS_122 positions 0 to 10.
     */
    public static final int[] ATTRS_55 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968835, 2130968976, 2130969204, 2130969206, 2130969520, 2130969522 };
    /**
     * Matches ATTRS_58 at positions 0 to 15. At position 16 the two differ: 2130969542 here,
     * 2130969541 in ATTRS_58. From there on the runs are offset by one.
     */
    public static final int[] ATTRS_56 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968835, 2130968976, 2130969204, 2130969206, 2130969520, 2130969522, 2130969542, 2130969543, 2130969544, 2130969545 };
    public static final int[] ATTRS_57 = new int[] { 2130968835, 2130968874, 2130968976, 2130969052, 2130969206, 2130969247, 2130969249, 2130969250, 2130969251, 2130969252, 2130969355, 2130969520 };
    /**
     * Ends with 2130969541 to 2130969544, while ATTRS_56 ends with 2130969542 to 2130969545. An
     * index past 15 therefore reads different ids in the two arrays.
     */
    public static final int[] ATTRS_58 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968835, 2130968976, 2130969204, 2130969206, 2130969520, 2130969522, 2130969541, 2130969542, 2130969543, 2130969544 };
    public static final int[] ATTRS_59 = new int[] { 2130968976, 2130969206, 2130969207, 2130969208, 2130969221, 2130969223, 2130969224, 2130969524, 2130969525, 2130969526 };
    /**
     * Large array without index constants. It overlaps ATTRS_35 and ATTRS_36 in content but not in
     * position.
     */
    public static final int[] ATTRS_60 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968658, 2130968659, 2130968660, 2130968715, 2130968794, 2130968795, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969182, 2130969186, 2130969190, 2130969194 };
    public static final int[] ATTRS_61 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968867, 2130968869, 2130969187, 2130969343 };
    public static final int[] ATTRS_62 = new int[] { 16842931, 16842996, 16842997, 16843137 };
    /**
     * Two ids, both named: ATTRS_63_INDEX_0 gives 2130969014 and ATTRS_63_INDEX_1 gives
     * 2130969018.
     */
    public static final int[] ATTRS_63 = new int[] { 2130969014, 2130969018 };
    public static final int ATTRS_63_INDEX_0 = 0;
    public static final int ATTRS_63_INDEX_1 = 1;
    public static final int[] ATTRS_64 = new int[] { 16843436, 16843437 };
    public static final int[] ATTRS_65 = new int[] { 2130968645, 2130968646, 2130968647, 2130968648 };
    public static final int[] ATTRS_66 = new int[] { 2130969150, 2130969151, 2130969152, 2130969153, 2130969154 };
    /**
     * Single id, 16843296, with a constant for its only position. The same id is ATTRS_101[2].
     */
    public static final int[] ATTRS_67 = new int[] { 16843296 };
    public static final int ATTRS_67_INDEX_0 = 0;
    /**
     * Twenty-one ids. Constants name positions 0 to 16, 19 and 20. Positions 17 and 18 hold
     * 2130969313 and 2130969316 with no named constant. Positions 1 to 4 are the same four ids as
     * ATTRS_71 positions 0 to 3.
     */
    public static final int[] ATTRS_68 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968821, 2130968893, 2130969003, 2130969005, 2130969006, 2130969007, 2130969010, 2130969011, 2130969294, 2130969313, 2130969316, 2130969385, 2130969386 };
    public static final int ATTRS_68_INDEX_0 = 0;
    public static final int ATTRS_68_INDEX_1 = 1;
    public static final int ATTRS_68_INDEX_2 = 2;
    public static final int ATTRS_68_INDEX_3 = 3;
    public static final int ATTRS_68_INDEX_4 = 4;
    public static final int ATTRS_68_INDEX_5 = 5;
    public static final int ATTRS_68_INDEX_6 = 6;
    public static final int ATTRS_68_INDEX_7 = 7;
    public static final int ATTRS_68_INDEX_8 = 8;
    public static final int ATTRS_68_INDEX_9 = 9;
    public static final int ATTRS_68_INDEX_10 = 10;
    public static final int ATTRS_68_INDEX_11 = 11;
    public static final int ATTRS_68_INDEX_12 = 12;
    public static final int ATTRS_68_INDEX_13 = 13;
    public static final int ATTRS_68_INDEX_14 = 14;
    public static final int ATTRS_68_INDEX_15 = 15;
    public static final int ATTRS_68_INDEX_16 = 16;
    public static final int ATTRS_68_INDEX_19 = 19;
    public static final int ATTRS_68_INDEX_20 = 20;
    /**
     * Three ids, all named. The entry at position 0, 2130968718, does not appear in ATTRS_27,
     * which is otherwise similar.
     */
    public static final int[] ATTRS_69 = new int[] { 2130968718, 2130969311, 2130969354 };
    public static final int ATTRS_69_INDEX_0 = 0;
    public static final int ATTRS_69_INDEX_1 = 1;
    public static final int ATTRS_69_INDEX_2 = 2;
    /**
     * Ten ids. Constants name positions 1 to 4 and 6 to 9. Position 0 (16843277) and position 5
     * (2130969218) have no named constant in this class.
     */
    public static final int[] ATTRS_70 = new int[] { 16843277, 2130968845, 2130968846, 2130968847, 2130968848, 2130969218, 2130969284, 2130969557, 2130969558, 2130969559 };
    public static final int ATTRS_70_INDEX_1 = 1;
    public static final int ATTRS_70_INDEX_2 = 2;
    public static final int ATTRS_70_INDEX_3 = 3;
    public static final int ATTRS_70_INDEX_4 = 4;
    public static final int ATTRS_70_INDEX_6 = 6;
    public static final int ATTRS_70_INDEX_7 = 7;
    public static final int ATTRS_70_INDEX_8 = 8;
    public static final int ATTRS_70_INDEX_9 = 9;
    /**
     * Ten ids, all named. ATTRS_71_INDEX_0 reads 16843191, which ATTRS_68 keeps at position 1. The
     * same id therefore needs different constants in the two arrays.
     */
    public static final int[] ATTRS_71 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969028, 2130969037, 2130969038, 2130969045, 2130969046, 2130969050 };
    public static final int ATTRS_71_INDEX_0 = 0;
    public static final int ATTRS_71_INDEX_1 = 1;
    public static final int ATTRS_71_INDEX_2 = 2;
    public static final int ATTRS_71_INDEX_3 = 3;
    public static final int ATTRS_71_INDEX_4 = 4;
    public static final int ATTRS_71_INDEX_5 = 5;
    public static final int ATTRS_71_INDEX_6 = 6;
    public static final int ATTRS_71_INDEX_7 = 7;
    public static final int ATTRS_71_INDEX_8 = 8;
    public static final int ATTRS_71_INDEX_9 = 9;
    /**
     * Twelve ids. Constants name positions 0 to 6, 10 and 11. Positions 7, 8 and 9 (2130969313,
     * 2130969316, 2130969376) have no named constant here.
     */
    public static final int[] ATTRS_72 = new int[] { 16843237, 2130968710, 2130968720, 2130968722, 2130968723, 2130968724, 2130969294, 2130969313, 2130969316, 2130969376, 2130969385, 2130969386 };
    public static final int ATTRS_72_INDEX_0 = 0;
    public static final int ATTRS_72_INDEX_1 = 1;
    public static final int ATTRS_72_INDEX_2 = 2;
    public static final int ATTRS_72_INDEX_3 = 3;
    public static final int ATTRS_72_INDEX_4 = 4;
    public static final int ATTRS_72_INDEX_5 = 5;
    public static final int ATTRS_72_INDEX_6 = 6;
    public static final int ATTRS_72_INDEX_10 = 10;
    public static final int ATTRS_72_INDEX_11 = 11;
    /**
     * Same contents and constants as ATTRS_74, yet a separate array object. Position 1,
     * 2130969530, is also the sole entry of ATTRS_113.
     */
    public static final int[] ATTRS_73 = new int[] { 2130968705, 2130969530 };
    public static final int ATTRS_73_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_1 = 1;
    /**
     * Duplicate of ATTRS_73's values. Writing into one of the two arrays does not change the
     * other.
     */
    public static final int[] ATTRS_74 = new int[] { 2130968705, 2130969530 };
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    /**
     * Just the pair 2130969313 and 2130969316, both named. The same pair appears unnamed near the
     * end of ATTRS_23, ATTRS_26, ATTRS_45, ATTRS_68, ATTRS_72, ATTRS_89 and ATTRS_118.
     */
    public static final int[] ATTRS_75 = new int[] { 2130969313, 2130969316 };
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;
    /**
     * Differs from ATTRS_77 only at position 0 (16843958 here, 16842804 there). The constants for
     * positions 1 and 2 therefore read the same ids in both arrays.
     */
    public static final int[] ATTRS_76 = new int[] { 16843958, 16844159, 2130969130 };
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int[] ATTRS_77 = new int[] { 16842804, 16844159, 2130969130 };
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int[] ATTRS_78 = new int[] { 2130968752, 2130969053 };
    /**
     * Single id with a constant for position 0.
     */
    public static final int[] ATTRS_79 = new int[] { 2130969213 };
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int[] ATTRS_80 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * Twenty-three ids, with no index constants in this class.
     */
    public static final int[] ATTRS_81 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968626, 2130968798, 2130969010, 2130969011, 2130969220, 2130969340, 2130969506 };
    public static final int[] ATTRS_82 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969277, 2130969387 };
    public static final int[] ATTRS_83 = new int[] { 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200 };
    public static final int[] ATTRS_84 = new int[] { 2130968628, 2130968874, 2130969203, 2130969205, 2130969247, 2130969520 };
    public static final int[] ATTRS_85 = new int[] { 2130969222, 2130969225 };
    public static final int[] ATTRS_86 = new int[] { 2130968631, 2130968834, 2130969060, 2130969201, 2130969204, 2130969345 };
    public static final int[] ATTRS_87 = new int[] { 2130968849, 2130969061 };
    public static final int[] ATTRS_88 = new int[] { 2130969436, 2130969437, 2130969438 };
    /**
     * Twenty-three ids. Constants name positions 0 to 20. Positions 21 and 22 hold 2130969313 and
     * 2130969316 with no named constant.
     */
    public static final int[] ATTRS_89 = new int[] { 16842964, 16842973, 16843039, 2130968893, 2130968983, 2130969027, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969047, 2130969050, 2130969188, 2130969313, 2130969316 };
    public static final int ATTRS_89_INDEX_0 = 0;
    public static final int ATTRS_89_INDEX_1 = 1;
    public static final int ATTRS_89_INDEX_2 = 2;
    public static final int ATTRS_89_INDEX_3 = 3;
    public static final int ATTRS_89_INDEX_4 = 4;
    public static final int ATTRS_89_INDEX_5 = 5;
    public static final int ATTRS_89_INDEX_6 = 6;
    public static final int ATTRS_89_INDEX_7 = 7;
    public static final int ATTRS_89_INDEX_8 = 8;
    public static final int ATTRS_89_INDEX_9 = 9;
    public static final int ATTRS_89_INDEX_10 = 10;
    public static final int ATTRS_89_INDEX_11 = 11;
    public static final int ATTRS_89_INDEX_12 = 12;
    public static final int ATTRS_89_INDEX_13 = 13;
    public static final int ATTRS_89_INDEX_14 = 14;
    public static final int ATTRS_89_INDEX_15 = 15;
    public static final int ATTRS_89_INDEX_16 = 16;
    public static final int ATTRS_89_INDEX_17 = 17;
    public static final int ATTRS_89_INDEX_18 = 18;
    public static final int ATTRS_89_INDEX_19 = 19;
    public static final int ATTRS_89_INDEX_20 = 20;
    /**
     * Two ids, with no index constants here.
     */
    public static final int[] ATTRS_90 = new int[] { 2130968749, 2130969435 };
    public static final int[] ATTRS_91 = new int[] { 2130968871, 2130968872, 2130968873, 2130969129, 2130969178, 2130969185, 2130969209, 2130969217, 2130969226, 2130969507, 2130969508, 2130969509 };
    public static final int[] ATTRS_92 = new int[] { 16843126, 16843465, 2130969230 };
    public static final int[] ATTRS_93 = new int[] { 2130969373 };
    public static final int[] ATTRS_94 = new int[] { 16842972, 16843551, 2130969099, 2130969204, 2130969536 };
    public static final int[] ATTRS_95 = new int[] { 2130969173 };
    public static final int ATTRS_95_INDEX_0 = 0;
    public static final int[] ATTRS_96 = new int[] { 2130969192, 2130969532 };
    public static final int[] ATTRS_97 = new int[] { 2130969232, 2130969238 };
    /**
     * Twelve ids, with no index constants here.
     */
    public static final int[] ATTRS_98 = new int[] { 16842948, 16842987, 16842993, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130969062, 2130969293, 2130969360, 2130969366 };
    public static final int[] ATTRS_99 = new int[] { 2130969023 };
    public static final int ATTRS_99_INDEX_0 = 0;
    public static final int[] ATTRS_100 = new int[] { 2130968668 };
    public static final int ATTRS_100_INDEX_0 = 0;
    /**
     * Seventeen ids. Position 2, 16843296, is also the only entry of ATTRS_67.
     */
    public static final int[] ATTRS_101 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968754, 2130968790, 2130968850, 2130968979, 2130969012, 2130969059, 2130969281, 2130969282, 2130969302, 2130969303, 2130969388, 2130969396, 2130969539 };
    /**
     * Ten ids, all named by constants 0 to 9. ATTRS_102_INDEX_9 reads 2130968826.
     */
    public static final int[] ATTRS_102 = new int[] { 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826 };
    public static final int ATTRS_102_INDEX_0 = 0;
    public static final int ATTRS_102_INDEX_1 = 1;
    public static final int ATTRS_102_INDEX_2 = 2;
    public static final int ATTRS_102_INDEX_3 = 3;
    public static final int ATTRS_102_INDEX_4 = 4;
    public static final int ATTRS_102_INDEX_5 = 5;
    public static final int ATTRS_102_INDEX_6 = 6;
    public static final int ATTRS_102_INDEX_7 = 7;
    public static final int ATTRS_102_INDEX_8 = 8;
    public static final int ATTRS_102_INDEX_9 = 9;
    public static final int[] ATTRS_103 = new int[] { 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130969313, 2130969316, 2130969385, 2130969386 };
    /**
     * Twenty-two ids. Constants name position 0 and positions 2 to 21, and position 1 (16842788)
     * has no named constant. ATTRS_104_INDEX_21 reads the last id, 2130969515.
     */
    public static final int[] ATTRS_104 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130968980, 2130968981, 2130969055, 2130969056, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969480, 2130969481, 2130969482, 2130969486, 2130969511, 2130969512, 2130969513, 2130969515 };
    public static final int ATTRS_104_INDEX_0 = 0;
    public static final int ATTRS_104_INDEX_2 = 2;
    public static final int ATTRS_104_INDEX_3 = 3;
    public static final int ATTRS_104_INDEX_4 = 4;
    public static final int ATTRS_104_INDEX_5 = 5;
    public static final int ATTRS_104_INDEX_6 = 6;
    public static final int ATTRS_104_INDEX_7 = 7;
    public static final int ATTRS_104_INDEX_8 = 8;
    public static final int ATTRS_104_INDEX_9 = 9;
    public static final int ATTRS_104_INDEX_10 = 10;
    public static final int ATTRS_104_INDEX_11 = 11;
    public static final int ATTRS_104_INDEX_12 = 12;
    public static final int ATTRS_104_INDEX_13 = 13;
    public static final int ATTRS_104_INDEX_14 = 14;
    public static final int ATTRS_104_INDEX_15 = 15;
    public static final int ATTRS_104_INDEX_16 = 16;
    public static final int ATTRS_104_INDEX_17 = 17;
    public static final int ATTRS_104_INDEX_18 = 18;
    public static final int ATTRS_104_INDEX_19 = 19;
    public static final int ATTRS_104_INDEX_20 = 20;
    public static final int ATTRS_104_INDEX_21 = 21;
    public static final int[] ATTRS_105 = new int[] { 2130969357, 2130969358, 2130969359 };
    /**
     * Eight ids, each named by constants 0 to 7.
     */
    public static final int[] ATTRS_106 = new int[] { 16843039, 2130968610, 2130968629, 2130968649, 2130968652, 2130968653, 2130968893, 2130969179 };
    public static final int ATTRS_106_INDEX_0 = 0;
    public static final int ATTRS_106_INDEX_1 = 1;
    public static final int ATTRS_106_INDEX_2 = 2;
    public static final int ATTRS_106_INDEX_3 = 3;
    public static final int ATTRS_106_INDEX_4 = 4;
    public static final int ATTRS_106_INDEX_5 = 5;
    public static final int ATTRS_106_INDEX_6 = 6;
    public static final int ATTRS_106_INDEX_7 = 7;
    public static final int[] ATTRS_107 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969262 };
    public static final int[] ATTRS_108 = new int[] { 16842960, 2130968796 };
    /**
     * Same values as ATTRS_8, in the same order, but a distinct array.
     */
    public static final int[] ATTRS_109 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * Single id, 16843161, which is also ATTRS_9[1] and ATTRS_10[0].
     */
    public static final int[] ATTRS_110 = new int[] { 16843161 };
    public static final int[] ATTRS_111 = new int[] { 2130968851 };
    public static final int[] ATTRS_112 = new int[] { 16843044, 16843045, 16843074, 2130969347, 2130969364, 2130969400, 2130969401, 2130969405, 2130969477, 2130969478, 2130969479, 2130969510, 2130969517, 2130969518 };
    /**
     * Single id, 2130969530, also held at position 1 of ATTRS_73 and ATTRS_74.
     */
    public static final int[] ATTRS_113 = new int[] { 2130969530 };
    public static final int ATTRS_113_INDEX_0 = 0;
    public static final int[] ATTRS_114 = new int[] { 16842754, 16842994, 16843087 };
    /**
     * Twenty-six ids, with constants 0 to 25 naming every position. ATTRS_115_INDEX_25 reads the
     * last entry, 2130969434.
     */
    public static final int[] ATTRS_115 = new int[] { 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969432, 2130969433, 2130969434 };
    public static final int ATTRS_115_INDEX_0 = 0;
    public static final int ATTRS_115_INDEX_1 = 1;
    public static final int ATTRS_115_INDEX_2 = 2;
    public static final int ATTRS_115_INDEX_3 = 3;
    public static final int ATTRS_115_INDEX_4 = 4;
    public static final int ATTRS_115_INDEX_5 = 5;
    public static final int ATTRS_115_INDEX_6 = 6;
    public static final int ATTRS_115_INDEX_7 = 7;
    public static final int ATTRS_115_INDEX_8 = 8;
    public static final int ATTRS_115_INDEX_9 = 9;
    public static final int ATTRS_115_INDEX_10 = 10;
    public static final int ATTRS_115_INDEX_11 = 11;
    public static final int ATTRS_115_INDEX_12 = 12;
    public static final int ATTRS_115_INDEX_13 = 13;
    public static final int ATTRS_115_INDEX_14 = 14;
    public static final int ATTRS_115_INDEX_15 = 15;
    public static final int ATTRS_115_INDEX_16 = 16;
    public static final int ATTRS_115_INDEX_17 = 17;
    public static final int ATTRS_115_INDEX_18 = 18;
    public static final int ATTRS_115_INDEX_19 = 19;
    public static final int ATTRS_115_INDEX_20 = 20;
    public static final int ATTRS_115_INDEX_21 = 21;
    public static final int ATTRS_115_INDEX_22 = 22;
    public static final int ATTRS_115_INDEX_23 = 23;
    public static final int ATTRS_115_INDEX_24 = 24;
    public static final int ATTRS_115_INDEX_25 = 25;
    /**
     * Sixteen ids. Constants name positions 0 to 10, 12 and 14. Positions 11, 13 and 15 (16844165,
     * 2130968972, 2130969467) have no named constant in this class.
     */
    public static final int[] ATTRS_116 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968962, 2130968972, 2130969439, 2130969467 };
    public static final int ATTRS_116_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_2 = 2;
    public static final int ATTRS_116_INDEX_3 = 3;
    public static final int ATTRS_116_INDEX_4 = 4;
    public static final int ATTRS_116_INDEX_5 = 5;
    public static final int ATTRS_116_INDEX_6 = 6;
    public static final int ATTRS_116_INDEX_7 = 7;
    public static final int ATTRS_116_INDEX_8 = 8;
    public static final int ATTRS_116_INDEX_9 = 9;
    public static final int ATTRS_116_INDEX_10 = 10;
    /**
     * Reads 2130968962. The constants skip position 11 before it and position 13 after it.
     */
    public static final int ATTRS_116_INDEX_12 = 12;
    public static final int ATTRS_116_INDEX_14 = 14;
    public static final int[] ATTRS_117 = new int[] { 2130969465 };
    public static final int ATTRS_117_INDEX_0 = 0;
    /**
     * Sixty-three ids. Constants name positions 0 to 52 and 55 to 62. Positions 53 and 54 hold
     * 2130969313 and 2130969316 with no named constant.
     */
    public static final int[] ATTRS_118 = new int[] { 16842766, 16842906, 16843088, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968918, 2130968985, 2130968986, 2130968987, 2130968988, 2130968994, 2130968995, 2130968996, 2130968997, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969256, 2130969257, 2130969258, 2130969274, 2130969275, 2130969276, 2130969313, 2130969316, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969393, 2130969394, 2130969395 };
    public static final int ATTRS_118_INDEX_0 = 0;
    public static final int ATTRS_118_INDEX_1 = 1;
    public static final int ATTRS_118_INDEX_2 = 2;
    public static final int ATTRS_118_INDEX_3 = 3;
    public static final int ATTRS_118_INDEX_4 = 4;
    public static final int ATTRS_118_INDEX_5 = 5;
    public static final int ATTRS_118_INDEX_6 = 6;
    public static final int ATTRS_118_INDEX_7 = 7;
    public static final int ATTRS_118_INDEX_8 = 8;
    public static final int ATTRS_118_INDEX_9 = 9;
    public static final int ATTRS_118_INDEX_10 = 10;
    public static final int ATTRS_118_INDEX_11 = 11;
    public static final int ATTRS_118_INDEX_12 = 12;
    public static final int ATTRS_118_INDEX_13 = 13;
    public static final int ATTRS_118_INDEX_14 = 14;
    public static final int ATTRS_118_INDEX_15 = 15;
    public static final int ATTRS_118_INDEX_16 = 16;
    public static final int ATTRS_118_INDEX_17 = 17;
    public static final int ATTRS_118_INDEX_18 = 18;
    public static final int ATTRS_118_INDEX_19 = 19;
    public static final int ATTRS_118_INDEX_20 = 20;
    public static final int ATTRS_118_INDEX_21 = 21;
    public static final int ATTRS_118_INDEX_22 = 22;
    public static final int ATTRS_118_INDEX_23 = 23;
    public static final int ATTRS_118_INDEX_24 = 24;
    public static final int ATTRS_118_INDEX_25 = 25;
    public static final int ATTRS_118_INDEX_26 = 26;
    public static final int ATTRS_118_INDEX_27 = 27;
    public static final int ATTRS_118_INDEX_28 = 28;
    public static final int ATTRS_118_INDEX_29 = 29;
    public static final int ATTRS_118_INDEX_30 = 30;
    public static final int ATTRS_118_INDEX_31 = 31;
    public static final int ATTRS_118_INDEX_32 = 32;
    public static final int ATTRS_118_INDEX_33 = 33;
    public static final int ATTRS_118_INDEX_34 = 34;
    public static final int ATTRS_118_INDEX_35 = 35;
    public static final int ATTRS_118_INDEX_36 = 36;
    public static final int ATTRS_118_INDEX_37 = 37;
    public static final int ATTRS_118_INDEX_38 = 38;
    public static final int ATTRS_118_INDEX_39 = 39;
    public static final int ATTRS_118_INDEX_40 = 40;
    public static final int ATTRS_118_INDEX_41 = 41;
    public static final int ATTRS_118_INDEX_42 = 42;
    public static final int ATTRS_118_INDEX_43 = 43;
    public static final int ATTRS_118_INDEX_44 = 44;
    public static final int ATTRS_118_INDEX_45 = 45;
    public static final int ATTRS_118_INDEX_46 = 46;
    public static final int ATTRS_118_INDEX_47 = 47;
    public static final int ATTRS_118_INDEX_48 = 48;
    public static final int ATTRS_118_INDEX_49 = 49;
    public static final int ATTRS_118_INDEX_50 = 50;
    public static final int ATTRS_118_INDEX_51 = 51;
    public static final int ATTRS_118_INDEX_52 = 52;
    /**
     * The constants resume after the gap at 53 and 54. This one reads 2130969368.
     */
    public static final int ATTRS_118_INDEX_55 = 55;
    public static final int ATTRS_118_INDEX_56 = 56;
    public static final int ATTRS_118_INDEX_57 = 57;
    public static final int ATTRS_118_INDEX_58 = 58;
    public static final int ATTRS_118_INDEX_59 = 59;
    public static final int ATTRS_118_INDEX_60 = 60;
    public static final int ATTRS_118_INDEX_61 = 61;
    public static final int ATTRS_118_INDEX_62 = 62;
    /**
     * Three ids, all named. Position 0, 16842804, is the same id that opens ATTRS_16 and ATTRS_26.
     */
    public static final int[] ATTRS_119 = new int[] { 16842804, 2130968904, 2130968905 };
    public static final int ATTRS_119_INDEX_0 = 0;
    public static final int ATTRS_119_INDEX_1 = 1;
    public static final int ATTRS_119_INDEX_2 = 2;
    /**
     * Thirty ids, with no index constants here. Positions 5 to 10 hold 2130968799 to 2130968804,
     * the same run that ATTRS_1 keeps at positions 3 to 8.
     */
    public static final int[] ATTRS_120 = new int[] { 16842927, 16843072, 2130968700, 2130968762, 2130968763, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130969148, 2130969149, 2130969180, 2130969188, 2130969211, 2130969212, 2130969262, 2130969389, 2130969390, 2130969391, 2130969489, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498 };
    /**
     * Seven ids, all named by constants 0 to 6. ATTRS_121_INDEX_3 reads 16843071, the sole entry
     * of ATTRS_3.
     */
    public static final int[] ATTRS_121 = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652 };
    public static final int ATTRS_121_INDEX_0 = 0;
    public static final int ATTRS_121_INDEX_1 = 1;
    public static final int ATTRS_121_INDEX_2 = 2;
    public static final int ATTRS_121_INDEX_3 = 3;
    public static final int ATTRS_121_INDEX_4 = 4;
    public static final int ATTRS_121_INDEX_5 = 5;
    public static final int ATTRS_121_INDEX_6 = 6;
    /**
     * Eleven ids equal to ATTRS_55 positions 1 to 11, so ATTRS_122[k] matches ATTRS_55[k + 1]. For
     * example, ATTRS_122[0] and ATTRS_55[1] are both 16843552.
     */
    public static final int[] ATTRS_122 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840 };
    /**
     * Eleven ids. The first, 16842960, also opens ATTRS_108 and ATTRS_128.
     */
    public static final int[] ATTRS_123 = new int[] { 16842960, 2130968642, 2130968792, 2130968793, 2130968888, 2130969061, 2130969202, 2130969247, 2130969367, 2130969519, 2130969521 };
    public static final int[] ATTRS_124 = new int[] { 2130968796, 2130969289, 2130969290, 2130969291, 2130969292 };
    /**
     * Five ids. Position 1, 16842970, is the same id that opens ATTRS_101.
     */
    public static final int[] ATTRS_125 = new int[] { 16842752, 16842970, 2130969234, 2130969237, 2130969469 };
    public static final int[] ATTRS_126 = new int[] { 16842964, 2130968652, 2130968653 };
    public static final int[] ATTRS_127 = new int[] { 16842948 };
    /**
     * Last array: three ids, with no index constants in this class. Position 0, 16842960, is also
     * ATTRS_9[0], ATTRS_108[0] and ATTRS_123[0].
     */
    public static final int[] ATTRS_128 = new int[] { 16842960, 16842994, 16842995 };
}
