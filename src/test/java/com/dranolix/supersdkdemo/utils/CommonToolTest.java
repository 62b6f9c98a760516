/*
 * Checks CommonTool's name and ID-number validators and its age calculation, using fixed IDs plus
 * birthdays built from today's date so that the age cases hold on whatever day the tests run.
 */
package com.dranolix.supersdkdemo.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommonToolTest {

    @Test
    public void namesAreChineseWithAtMostOneMiddleDot() {
        assertTrue(CommonTool.isLegalName("张三"));
        assertTrue(CommonTool.isLegalName("买买提·艾力"));
        // A second middle dot makes the name illegal, though one dot is allowed.
        assertFalse(CommonTool.isLegalName("张··三"));
        assertFalse(CommonTool.isLegalName("Zhang San"));
    }

    @Test
    public void idCardsHaveFifteenOrEighteenCharacters() {
        assertTrue(CommonTool.isLegalId("11010119900101123X"));
        assertTrue(CommonTool.isLegalId("110101900101123"));
        // Sixteen characters falls between the two accepted lengths.
        assertFalse(CommonTool.isLegalId("1101011990010112"));
    }

    @Test
    public void ageComesFromTheBirthYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A January 1 birthday has always passed by today, so the age is exactly the year
        // difference; the 15-character ID on the next line gives its two-digit year 85 as 1985.
        assertEquals(year - 1990, (int) CommonTool.IDCardNoToAge("11010119900101123X"));
        assertEquals(year - 1985, (int) CommonTool.IDCardNoToAge("110101850101123"));
        assertEquals(0, (int) CommonTool.IDCardNoToAge("12345"));

        // Forty years ago plus one day puts the fortieth birthday tomorrow, so the age must still
        // be 39, which proves that month and day are counted and not only the year.
        Calendar tomorrowForty = Calendar.getInstance();
        tomorrowForty.add(Calendar.YEAR, -40);
        tomorrowForty.add(Calendar.DATE, 1);
        String birthday = new SimpleDateFormat("yyyyMMdd").format(tomorrowForty.getTime());
        assertEquals(39, (int) CommonTool.IDCardNoToAge("110101" + birthday + "123X"));
        // substring(2) drops the century, giving the 15-character form of the same birthday.
        assertEquals(39, (int) CommonTool.IDCardNoToAge("110101" + birthday.substring(2) + "123"));
    }
}
