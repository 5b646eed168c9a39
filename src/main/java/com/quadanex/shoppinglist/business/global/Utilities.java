/*
 * Static helpers used across the app: feature flags, date arithmetic and formatting, number
 * parsing that tolerates either decimal separator, color lookup across API levels, ListView height
 * sizing, hex conversion, and password-keyed AES encryption of bytes. No instance is needed. Apart
 * from vibrateAction, which reads the settings row with id 1 through ConfigDataAccess, each method
 * works only from its arguments, the device locale and the clock. encryptText and decryptText undo
 * each other when both are given the same password.
 */
package com.quadanex.shoppinglist.business.global;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.dataaccess.ConfigDataAccess;
import com.quadanex.shoppinglist.domain.ConfigDomain;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.Key;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Utilities {
    /**
     * Compile-time switches: Publicidad_Modo_Test follows BaseDatos_Demo and Show_IDs follows
     * Publicidad, so Show_IDs is false here and ConfigAdapter hides list ids.
     */
    public static final Boolean BaseDatos_Demo = true;
    public static final Boolean Publicidad_Modo_Test = BaseDatos_Demo;
    public static final Boolean Publicidad = false;
    public static final int Publicidad_Horas = 1;
    public static final Boolean Show_IDs = Publicidad;
    public static final String External_TimeFormat = "HH:mm";
    /**
     * getDateTime formats with this same pattern, so its output matches this constant.
     */
    public static final String Internal_DateTimeFormat = "yyyy/MM/dd HH:mm:ss";
    private static final String External_DateFormat = "MM/dd/yyyy";
    private static ArrayList<PendingIntent> pendingIntentList;
    private static AlarmManager alarmMgr;

    /**
     * Vibrates for 60 ms only when the settings row with id 1 exists and its vibrate flag equals
     * 1; a missing row or any other value does nothing.
     */
    public static void vibrateAction(Context context) {
        //region Check vibrate enable
        ConfigDataAccess configDataAccess = new ConfigDataAccess(context);
        ConfigDomain config = new ConfigDomain();
        config.id = 1;
        config = configDataAccess.getItem(config);
        if (config != null && config.vibrate == 1) {
            //region Vibrate
            Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(60);
            //endregion
        }
        //endregion
    }

    public static void ShowAd(Activity mainActivity) {
    }
    /**
     * Returns the localized date pattern from resources and falls back to the month/day/year
     * literal if the lookup throws, so callers always get a usable pattern.
     */
    public static String getExternal_DateFormat(Context context) {
        String result = External_DateFormat;
        try {
            result = context.getString(R.string.DateFormat_MM_dd_yyyy);
        }catch(Exception e){
        }
        return result;
    }

    /**
     * Adds each offset to the given time in a fixed order: days, months, years, hours, minutes;
     * negative values subtract. The order matters at month ends: day 30 of a 31-day month plus one
     * day and one month first becomes day 31, then clamps to the last day of the next month if
     * that month is shorter.
     */
    public static Date addDate(Date date, int yearValue, int monthValue, int dayValue, int hourValue, int minuteValue) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, dayValue);
        c.add(Calendar.MONTH, monthValue);
        c.add(Calendar.YEAR, yearValue);
        c.add(Calendar.HOUR, hourValue);
        c.add(Calendar.MINUTE, minuteValue);
        return c.getTime();
    }
    /**
     * Writes the whole string to the file, replacing any earlier content, then flushes. The writer
     * is closed in finally and IO errors are only printed. The returned writer is already closed,
     * or is null when the file could not be opened.
     */
    public static FileWriter generateCsvFile(File sFileName, String CsvString) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(sFileName);
            writer.append(CsvString);
            writer.flush();
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return writer;
    }
    /**
     * parse with a ParsePosition returns null on failure, so doubleValue throws and the catch
     * retries after turning dots into commas. A second failure, or null input, yields 0.0. Parsing
     * stops at the first character it cannot read, so "3abc" gives 3.0.
     */
    public static Double parseDecimal(String number) {
        Double result;
        try {
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
            result = nf.parse(number, new ParsePosition(0)).doubleValue();
        } catch(Exception e) {
            try {
                number = number.replace(".",",");
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                result = nf.parse(number, new ParsePosition(0)).doubleValue();
            } catch(Exception e2) {
                result = 0.0;
            }
        }
        return result;
    }
    /**
     * Uses ContextCompat on API 23 and above and the older Resources.getColor below that, so
     * callers get an int color on every API level.
     */
    public static final int getColor(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            //noinspection deprecation
            return context.getResources().getColor(id);
        }
    }

    /**
     * Current time in the default time zone, formatted like Internal_DateTimeFormat. Every field
     * has a fixed width and the fields run from year to second, so these strings sort in time
     * order.
     */
    public static String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(Internal_DateTimeFormat);
        Date date = new Date();
        return dateFormat.format(date);
    }
    /**
     * Makes the ListView tall enough to show every row without scrolling, capped at maxHeight
     * pixels. Each row is built fresh from the adapter, measured without constraint and summed,
     * then the dividers between rows are added. Example: three 50 px rows with a 2 px divider give
     * 150 + 4 = 154; with maxHeight 100 the list is set to 100 and scrolls.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, Integer maxHeight) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            // A view must be measured before getMeasuredHeight returns anything but 0.
            view.measure(0, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        totalHeight = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        params.height = totalHeight <= maxHeight ? totalHeight : maxHeight;
        // New layout params take effect only after the layout pass that requestLayout schedules.
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
    /**
     * Masks each byte with 0xFF so negative bytes map to 80–FF, pads single digits with a leading
     * zero and upper-cases the result. Example: {0x0A, -1} gives "0AFF".
     */
    public static String byte2hex(byte[] b) { // convert the numeric memory to hex
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toUpperCase();
    }

    /**
     * Reverses byte2hex on ASCII hex text: each pair of characters is parsed in base 16 and
     * narrowed to a byte, so "0AFF" gives {10, -1}, because 255 wraps to -1.
     */
    public static byte[] hex2byte(byte[] b) {// convert the hex to numeric memory
        byte[] b2 = new byte[b.length/2];
        for (int n=0; n<b.length; n+=2) {
            String item = new String(b,n,2);
            b2[n/2] = (byte)Integer.parseInt(item, 16);
        }
        return b2;
    }

    /**
     * @param password
     * @param plain_text
     * @return encrypted text, or null on failure
     */
    public static byte[] encryptText(String password, String plain_text) {
        // Encrypts the text's bytes in the platform default charset using the JCE default AES
        // transformation. The password's bytes are the raw key, so their length must be 16, 24 or
        // 32, otherwise init throws and null is returned.
        try {
            // get the key
            Key aesKey = generateKey(password);
            // Get the cipher using algorithm
            Cipher cipher = Cipher.getInstance("AES");

            // encrypt the text
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            byte[] encrypted = cipher.doFinal(plain_text.getBytes());

            return encrypted;

        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param password
     * @param encryptedContent
     * @return decrypted content
     * @throws Exception
     */
    public static byte[] decryptText(String password, byte[] encryptedContent) throws Exception {
        // Uses the same key derivation and transformation as encryptText, but failures such as a
        // wrong key or damaged input propagate as exceptions instead of becoming null.
        Key aesKey = generateKey(password);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, aesKey);
        byte[] decrypted = cipher.doFinal(encryptedContent);
        return decrypted;
    }

    private static Key generateKey(String password) throws Exception {
        // The key is exactly the password's bytes in the default charset, with no hashing or
        // stretching.
        Key key = new SecretKeySpec(password.getBytes(), "AES");
        return key;
    }

}
