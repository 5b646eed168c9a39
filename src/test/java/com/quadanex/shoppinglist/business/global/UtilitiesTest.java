/*
 * Calls the static helpers in Utilities directly with fixed inputs: decimal parsing, date
 * arithmetic, hex conversion, encryption with a string key and writing text to a file. Only the
 * first test touches shared state, the default locale, and it restores it afterwards.
 */
package com.quadanex.shoppinglist.business.global;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class UtilitiesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void parseDecimalReadsEitherSeparatorAndGivesZeroForBadInput() {
        // The default locale is process-wide, so it is saved here and put back in the finally
        // block to leave other tests unaffected.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            assertEquals(2.5, Utilities.parseDecimal("2.5"), 0);
            // A leading number is read and the trailing text is ignored, while text with no
            // number, and null, give 0.
            assertEquals(3.0, Utilities.parseDecimal("3abc"), 0);
            assertEquals(0.0, Utilities.parseDecimal("abc"), 0);
            assertEquals(0.0, Utilities.parseDecimal(null), 0);
            Locale.setDefault(Locale.GERMANY);
            assertEquals(2.5, Utilities.parseDecimal("2,5"), 0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void addDateAddsDaysBeforeMonthsAcrossAMonthEnd() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(Utilities.Internal_DateTimeFormat);
        // 31 Jan plus one day gives 1 Feb. In the next case, 30 Jan plus one day is 31 Jan, and
        // one month more clamps to 28 Feb; adding months first would end on 1 Mar instead.
        assertEquals("2026/02/01 10:00:00",
                format.format(Utilities.addDate(format.parse("2026/01/31 10:00:00"), 0, 0, 1, 0, 0)));
        assertEquals("2026/02/28 10:00:00",
                format.format(Utilities.addDate(format.parse("2026/01/30 10:00:00"), 0, 1, 1, 0, 0)));
        // One year from 28 Feb 2026 is 28 Feb 2027, and the negative last argument takes 30
        // minutes off.
        assertEquals("2027/02/28 09:30:00",
                format.format(Utilities.addDate(format.parse("2026/02/28 10:00:00"), 1, 0, 0, 0, -30)));
    }

    @Test
    public void hexAndAesRoundTripAndAWrongKeyLengthFails() throws Exception {
        byte[] bytes = {0x0A, -1, 0, 127};
        // Each byte becomes two upper-case hex digits, with -1 giving FF; hex2byte reads the ASCII
        // bytes of such a string back.
        assertEquals("0AFF007F", Utilities.byte2hex(bytes));
        assertArrayEquals(bytes, Utilities.hex2byte("0AFF007F".getBytes()));

        // A 16-character key round-trips the text, while a shorter key makes encryption return
        // null and decryption throw.
        byte[] secret = Utilities.encryptText("0123456789abcdef", "milk, bread");
        String hex = Utilities.byte2hex(secret);
        assertEquals("milk, bread", new String(Utilities.decryptText("0123456789abcdef", Utilities.hex2byte(hex.getBytes()))));

        assertNull(Utilities.encryptText("short", "milk"));
        try {
            Utilities.decryptText("short", secret);
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void generateCsvFileReplacesTheFileWithTheText() throws Exception {
        File csv = folder.newFile("list.csv");
        Files.write(csv.toPath(), "old content that is longer".getBytes(StandardCharsets.UTF_8));
        // The new text is shorter than the old content, so an exact match shows the whole file is
        // replaced rather than overwritten from the start.
        Utilities.generateCsvFile(csv, "\"1\",\"Milk\"\r\n");
        assertEquals("\"1\",\"Milk\"\r\n", new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
    }
}
