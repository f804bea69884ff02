/*
 * Tests the static helpers in Utils: byte sizes as text, MD5 hex, mapping a clarity between a
 * saved index, an English name, a Chinese label and a position in a map, teacher title codes, text
 * truncation, and spotting audio courses by course type id. getClarity reads the "definition2"
 * value saved through SPUtil, so those asserts depend on the order of the puts.
 */
package cn.edu.pellazo.lcell.chineseculture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.edu.pellazo.lcell.chineseculture.entity.Course;
import cn.edu.pellazo.lcell.chineseculture.utils.SPUtil;
import cn.edu.pellazo.lcell.chineseculture.utils.Utils;

import com.google.gson.Gson;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void printSizeSteps() {
        // Worked steps: 1023 stays in bytes; 1536 bytes is 1.5 KB but shows as "1KB", so KB is
        // whole numbers only; 1536*1024 bytes is 1.5 MB and shows two decimals, as does GB.
        assertEquals("1023B", Utils.getPrintSize(1023));
        assertEquals("1KB", Utils.getPrintSize(1536));
        assertEquals("1.50MB", Utils.getPrintSize(1536L * 1024));
        assertEquals("1.50GB", Utils.getPrintSize(1536L * 1024 * 1024));
    }

    @Test
    public void md5IsPaddedLowercaseHex() {
        // Null and empty input both give "" instead of a digest.
        assertEquals("", Utils.md5(null));
        assertEquals("", Utils.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.md5("abc"));
    }

    @Test
    public void clarityNamesAndIndexes() {
        // With no "definition2" saved, the default is "low"; 0 gives "high", 1 gives "medium", and
        // 3 is out of range and gives "".
        assertEquals("low", Utils.getClarity());
        SPUtil.put(RuntimeEnvironment.getApplication(), "definition2", 0);
        assertEquals("high", Utils.getClarity());
        SPUtil.put(RuntimeEnvironment.getApplication(), "definition2", 1);
        assertEquals("medium", Utils.getClarity());
        SPUtil.put(RuntimeEnvironment.getApplication(), "definition2", 3);
        assertEquals("", Utils.getClarity());

        // Maps each English name to its Chinese label, and an unknown name to "".
        assertEquals("高清", Utils.getClarityZh("high"));
        assertEquals("标清", Utils.getClarityZh("medium"));
        assertEquals("流畅", Utils.getClarityZh("low"));
        assertEquals("", Utils.getClarityZh("4k"));

        HashMap<String, String> three = new HashMap<>();
        three.put("高清", "h");
        three.put("标清", "m");
        three.put("流畅", "l");
        HashMap<String, String> four = new HashMap<>(three);
        four.put("原画质", "o");
        // A known label gives its fixed position: 0 and 1 here, 3 for the fourth label, and 2 for
        // "流畅" even when the map is null.
        assertEquals(0, Utils.getClarityIndex("高清", four));
        assertEquals(1, Utils.getClarityIndex("标清", four));
        assertEquals(2, Utils.getClarityIndex("流畅", null));
        // A null name gives 2 with the three- and four-entry maps but 0 with an empty map.
        assertEquals(2, Utils.getClarityIndex(null, three));
        assertEquals(2, Utils.getClarityIndex(null, four));
        assertEquals(0, Utils.getClarityIndex(null, new HashMap<>()));
        assertEquals(3, Utils.getClarityIndex("原画质", four));
        // The fourth label is only found through the four-entry map, and with a null map it gives
        // -1.
        assertEquals(-1, Utils.getClarityIndex("原画质", null));
    }

    @Test
    public void professionalNames() {
        // Codes L1 to L5 map to titles; null, L0 and the unknown L9 all give the same placeholder.
        assertEquals("未填写", Utils.getProfessionalName(null));
        assertEquals("未填写", Utils.getProfessionalName("L0"));
        assertEquals("三级教师", Utils.getProfessionalName("L1"));
        assertEquals("二级教师", Utils.getProfessionalName("L2"));
        assertEquals("一级教师", Utils.getProfessionalName("L3"));
        assertEquals("高级教师", Utils.getProfessionalName("L4"));
        assertEquals("正高级教师", Utils.getProfessionalName("L5"));
        assertEquals("未填写", Utils.getProfessionalName("L9"));
    }

    @Test
    public void splitLengthCutsWithEllipsis() {
        // Text longer than the limit is cut to that many characters plus "...", text of exactly
        // the limit is unchanged, and null gives "".
        assertEquals("abc...", Utils.splitLength("abcdef", 3));
        assertEquals("abc", Utils.splitLength("abc", 3));
        assertEquals("", Utils.splitLength(null, 3));
    }

    @Test
    public void audioOnlyForClassicDaily() {
        // Only the first course type id counts as audio; another id, a course with no courseType
        // and a null course all give false.
        Gson gson = new Gson();
        assertTrue(Utils.isAudio(gson.fromJson("{\"courseType\":{\"id\":\"guoxue-jdttj\"}}", Course.class)));
        assertFalse(Utils.isAudio(gson.fromJson("{\"courseType\":{\"id\":\"guoxue-jdsj\"}}", Course.class)));
        assertFalse(Utils.isAudio(new Course()));
        assertFalse(Utils.isAudio(null));
    }
}
