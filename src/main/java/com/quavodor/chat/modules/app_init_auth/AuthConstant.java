/*
 * Holds numeric ids for education boards and grades and maps each id to a color resource and, for
 * boards, also to a drawable resource. Static blocks fill the maps when the class loads, so
 * lookups work from first use. Any id not put into a map, such as board 4, makes get return null,
 * which throws if unboxed to int.
 */
package com.quavodor.chat.modules.app_init_auth;

import com.quavodor.chat.R;

import java.util.HashMap;

public class AuthConstant {

    /**
     * Board ids are not contiguous: 4 to 6, 8, 11 and 12 are unused, so the ids cannot serve as
     * array indexes.
     */
    public interface BOARD_ID {
        public static final int DEFAULT = 0;
        public static final int CBSE = 1;
        public static final int ICSE = 2;
        public static final int MAHARASHTRA = 3;
        public static final int GUJARAT = 7;
        public static final int KARNATAKA = 9;
        public static final int KERALA = 10;
        public static final int TAMILNADU = 13;
    }

    /**
     * Board id to color resource id, with an entry for every BOARD_ID constant. The map is public
     * and mutable, so any caller can change it for the whole process.
     */
    public static HashMap<Integer, Integer> boardColorMap = new HashMap<>();
    static  {
        boardColorMap.put(BOARD_ID.DEFAULT, R.color.defaultBoard);
        boardColorMap.put(BOARD_ID.CBSE, R.color.cbse);
        boardColorMap.put(BOARD_ID.ICSE, R.color.icse);
        boardColorMap.put(BOARD_ID.MAHARASHTRA, R.color.maharashtra);
        boardColorMap.put(BOARD_ID.GUJARAT, R.color.gujarat);
        boardColorMap.put(BOARD_ID.KARNATAKA, R.color.karnataka);
        boardColorMap.put(BOARD_ID.KERALA, R.color.kerala);
        boardColorMap.put(BOARD_ID.TAMILNADU, R.color.tamilnadu);
    }

    public static HashMap<Integer, Integer> boardIconMap = new HashMap<>();
    static  {
        // The default board shares the CBSE drawable and has no icon of its own.
        boardIconMap.put(BOARD_ID.DEFAULT, R.drawable.cbse);
        boardIconMap.put(BOARD_ID.CBSE, R.drawable.cbse);
        boardIconMap.put(BOARD_ID.ICSE, R.drawable.icse);
        boardIconMap.put(BOARD_ID.MAHARASHTRA, R.drawable.maharashtra);
        boardIconMap.put(BOARD_ID.GUJARAT, R.drawable.gujarat);
        boardIconMap.put(BOARD_ID.KARNATAKA, R.drawable.karnataka);
        boardIconMap.put(BOARD_ID.KERALA, R.drawable.kerala);
        boardIconMap.put(BOARD_ID.TAMILNADU, R.drawable.tamilnadu);
    }

    /**
     * Ids follow no grade order after X: 12 is XII science while 13 and 14 are XI commerce and
     * humanities, so comparing ids does not order the senior grades.
     */
    public interface GRADE_ID {
        public static final int DEFAULT = 0;
        public static final int I = 1;
        public static final int II = 2;
        public static final int III = 3;
        public static final int IV = 4;
        public static final int V = 5;
        public static final int VI = 6;
        public static final int VII = 7;
        public static final int VIII = 8;
        public static final int IX = 9;
        public static final int X = 10;
        public static final int XI_SCIENCE = 11;
        public static final int XII_SCIENCE = 12;
        public static final int XI_COMMERCE = 13;
        public static final int XI_HUMANITIES = 14;
        public static final int XII_COMMERCE = 15;
        public static final int XII_HUMANITIES = 16;
    }

    /**
     * Grade id to color resource id, with an entry for each GRADE_ID constant including DEFAULT.
     */
    public static HashMap<Integer, Integer> gradeColorMap = new HashMap<>();
    static  {
        gradeColorMap.put(GRADE_ID.DEFAULT, R.color.defaultGrade);
        gradeColorMap.put(GRADE_ID.I, R.color.grade_i);
        gradeColorMap.put(GRADE_ID.II, R.color.grade_ii);
        gradeColorMap.put(GRADE_ID.III, R.color.grade_iii);
        gradeColorMap.put(GRADE_ID.IV, R.color.grade_iv);
        gradeColorMap.put(GRADE_ID.V, R.color.grade_v);
        gradeColorMap.put(GRADE_ID.VI, R.color.grade_vi);
        gradeColorMap.put(GRADE_ID.VII, R.color.grade_vii);
        gradeColorMap.put(GRADE_ID.VIII, R.color.grade_viii);
        gradeColorMap.put(GRADE_ID.IX, R.color.grade_ix);
        gradeColorMap.put(GRADE_ID.X, R.color.grade_x);
        gradeColorMap.put(GRADE_ID.XI_SCIENCE, R.color.grade_xi_science);
        gradeColorMap.put(GRADE_ID.XI_COMMERCE, R.color.grade_xi_commerce);
        gradeColorMap.put(GRADE_ID.XI_HUMANITIES, R.color.grade_xi_humanities);
        gradeColorMap.put(GRADE_ID.XII_SCIENCE, R.color.grade_xii_science);
        gradeColorMap.put(GRADE_ID.XII_COMMERCE, R.color.grade_xii_commerce);
        gradeColorMap.put(GRADE_ID.XII_HUMANITIES, R.color.grade_xii_humanities);
    }
}
