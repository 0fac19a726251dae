/*
 * Checks the helper rules the app depends on: SharedPreferencesHelper returns values typed by the
 * default and keeps puts across instances; DateUtils does day and month arithmetic, relative
 * labels, comparisons and timeouts; AppUtils and GeoHasher convert Baidu coordinates and measure
 * distances. Each test calls the helpers directly with only the application context from the base
 * class.
 */
package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import assistant.utils.GeoHasher;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;
import support.AppTestBase;
import utils.AppUtils;
import utils.DateUtils;
import utils.SharedPreferencesHelper;

/** The rules of the helpers the jobs rest on: typed preferences, date arithmetic, coordinates. */
public class HelperRulesTest extends AppTestBase {
  /**
   * One minute is 60,000 ms and one day is 24 × 60 × 60,000 = 86,400,000 ms.
   */
  static final long MIN = 60_000L, DAY = 24 * 60 * MIN;

  @Test public void preferencesReturnTheTypeOfTheirDefault() {
    SharedPreferencesHelper user = new SharedPreferencesHelper(app(), "SharedPreferences_User");
    // An unset key gives back the default, and the default's type decides the returned type; a
    // null default for the version file gives null.
    assertEquals("", user.getSharedPreference("accessToken", ""));
    assertEquals(false, user.getSharedPreference("isMaitainWorker", false));
    assertEquals(true, user.getSharedPreference("ISFIRST", true));
    assertEquals(1, user.getSharedPreference("isSwitch", 1));
    assertNull(new SharedPreferencesHelper(app(), "SharedPreferences_VersonCode").getSharedPreference("versionCode", null));

    user.put("isMaitainWorker", true);
    user.put("isSwitch", 0);
    user.put("accessToken", "t1");
    // A fresh helper on the same file reads the values the first one put, so puts are persisted
    // rather than held in the instance.
    SharedPreferencesHelper again = new SharedPreferencesHelper(app(), "SharedPreferences_User");
    assertEquals(true, again.getSharedPreference("isMaitainWorker", false));
    assertEquals(0, again.getSharedPreference("isSwitch", 1));
    assertEquals("t1", again.getSharedPreference("accessToken", ""));
    // A map is stored as its JSON text and read back as a string.
    user.put("userBean", java.util.Collections.singletonMap("name", "张伟"));
    assertEquals("{\"name\":\"张伟\"}", again.getSharedPreference("userBean", ""));
  }

  @Test public void dateArithmeticOfTheListsAndChecks() {
    // Day arithmetic crosses leap days and year ends.
    assertEquals("2024-02-29", DateUtils.dateAddDay("2024-02-28", 1));
    assertEquals("2024-02-29", DateUtils.dateAddDay("2024-03-01", -1));
    assertEquals("2025-01-01", DateUtils.dateAddDay("2024-12-31", 1));
    // August 31 minus six months lands on February 29, since February 2024 has no 31st.
    assertEquals("2024-02-29", DateUtils.dateAddMonth("2024-08-31", -6));
    assertEquals("2025-01-15", DateUtils.dateAddMonth("2024-11-15", 2));

    long now = System.currentTimeMillis();
    // Today, tomorrow and yesterday get their own labels; a date further away gets its weekday,
    // and 2024-01-01 is a Monday.
    assertEquals("今天", DateUtils.getTodayOrYesterday(now));
    assertEquals("明天", DateUtils.getTodayOrYesterday(now + DAY));
    assertEquals("昨天", DateUtils.getTodayOrYesterday(now - DAY));
    assertEquals("星期一", DateUtils.getTodayOrYesterday(DateUtils.parseDate("2024-01-01", "yyyy-MM-dd").getTime()));

    // timeCompare gives 3 when the first date is earlier, 2 when equal, 1 when later and 0 for an
    // empty input.
    assertEquals(3, DateUtils.timeCompare("2024-01-01", "2024-01-02", "yyyy-MM-dd"));
    assertEquals(2, DateUtils.timeCompare("2024-01-01", "2024-01-01", "yyyy-MM-dd"));
    assertEquals(1, DateUtils.timeCompare("2024-01-02", "2024-01-01", "yyyy-MM-dd"));
    assertEquals(0, DateUtils.timeCompare("", "2024-01-01", "yyyy-MM-dd"));

    Date plan = DateUtils.parseDate("2024-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss");
    assertEquals("2024-01-16 00:00", DateUtils.formatDate(DateUtils.add(plan, Calendar.DATE, 15), "yyyy-MM-dd HH:mm"));
    String today = DateUtils.getCurrentDateStr2();
    // The end date is today and the start date is the first of this month, built by keeping the
    // first eight characters, yyyy-MM-.
    assertEquals(today, DateUtils.getEndDate());
    assertEquals(today.substring(0, 8) + "01", DateUtils.getStartDate());
    // getFormatDate takes seconds, hence the division by 1000.
    assertEquals("2024-01-01 00:00:00", DateUtils.getFormatDate(plan.getTime() / 1000, null));

    assertEquals("刚刚", DateUtils.getTimeFormatText(new Date(now)));
    // The extra second puts each time past its boundary, so 5 minutes and 1 second back reads 5
    // minutes ago.
    assertEquals("5分钟前", DateUtils.getTimeFormatText(new Date(now - 5 * MIN - 1000)));
    assertEquals("3小时前", DateUtils.getTimeFormatText(new Date(now - 180 * MIN - 1000)));
    assertEquals("2天前", DateUtils.getTimeFormatText(new Date(now - 2 * DAY - 1000)));
    String exif = "yyyy:MM:dd HH:mm:ss";
    // Times are in EXIF colon format; two hours back is not timed out, two days back is, and null
    // counts as timed out.
    assertFalse(DateUtils.getIsTimeOut(DateUtils.formatDate(new Date(now - 120 * MIN), exif)));
    assertTrue(DateUtils.getIsTimeOut(DateUtils.formatDate(new Date(now - 2 * DAY), exif)));
    assertTrue(DateUtils.getIsTimeOut(null));
  }

  @Test public void baiduCoordinatesRoundTripAndDistanceInKm() {
    double lon = 112.5489, lat = 37.8706;
    String[] bd = AppUtils.bd_encrypt(lon, lat).split(",");
    // Encoding shifts the point by about +0.0065 longitude and +0.006 latitude, checked within
    // 0.002.
    assertEquals(lon + 0.0065, Double.parseDouble(bd[0]), 0.002);
    assertEquals(lat + 0.006, Double.parseDouble(bd[1]), 0.002);
    String[] back = AppUtils.bd_decrypt(Double.parseDouble(bd[0]), Double.parseDouble(bd[1])).split(",");
    // Decoding the encoded point returns the original within 1e-5.
    assertEquals(lon, Double.parseDouble(back[0]), 1e-5);
    assertEquals(lat, Double.parseDouble(back[1]), 1e-5);

    assertEquals(0, GeoHasher.GetDistance(lat, lon, lat, lon), 1e-9);
    // One degree of latitude is about 111.32 km; one degree of longitude at 60° is half of that,
    // 55.66 km, since cos 60° is 0.5.
    assertEquals(111.32, GeoHasher.GetDistance(0, 60, 1, 60), 0.01);
    assertEquals(55.66, GeoHasher.GetDistance(60, 0, 60, 1), 0.01);
  }
}
