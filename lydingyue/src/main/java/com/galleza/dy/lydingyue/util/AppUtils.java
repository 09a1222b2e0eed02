/*
 * Static helpers used across the app: regex checks for phone numbers and email addresses, MD5 hex
 * hashing, bitmap encoding and caching, dp and sp to pixel conversion, list serialization to
 * Base64, version lookup and a feedback-version flag in SharedPreferences, local IPv4 lookup,
 * whitespace stripping, date shifting, and Map/JSONObject conversion. Many methods and the static
 * fields at the end read resources and services through MyApp.getInstance(). Because those fields
 * are set when the class loads, the MyApp instance must exist before AppUtils is first touched.
 * The tag bitmap cache is the only mutable state shared between calls.
 */
package com.galleza.dy.lydingyue.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.galleza.dy.lydingyue.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
	/**
	 * 私有构造，不允许实例化
	 */
	private AppUtils() {
	}

	/**
	 * A single shared Gson instance; Gson holds no per-call state, so one instance can serve every
	 * caller.
	 */
	public static Gson gson = new Gson();

	/**
	 * 判断手机号码是否合法
	 */
	public static boolean isPhoneNumber(String phoneNumber) {

		// Exactly 11 digits with the prefix 13x, 15x (except 154), 17x or 18x.
		String patternString = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$";
		Pattern pattern = Pattern.compile(patternString);
		// phoneNumber must not be null, or matcher() throws NullPointerException. Example:
		// 13812345678 matches, 12812345678 fails on the prefix, and 1381234567 fails on the
		// length.
		Matcher matcher = pattern.matcher(phoneNumber);

		DebugLog.debugLog("\u5224\u65ad\u662f\u4e0d\u662f\u624b\u673a\u53f7", "" + matcher.matches());

		return matcher.matches();
	}

	/**
	 * 判断是不是邮箱地址
	 */
	public static boolean isEmailAddress(String email) {
		Pattern pattern = Pattern.compile("^[0-9A-Za-zd]+([-_.][0-9A-Za-zd]+)*@([0-9A-Za-zd]+[-.])+[A-Za-zd]{2,5}$");
		Matcher matcher = pattern.matcher(email);

		DebugLog.debugLog("\u5224\u65ad\u662f\u4e0d\u662f\u90ae\u7bb1", "" + matcher.matches());

		return matcher.matches();
	}

	/** 判断包名是否存在(判断是否安装APP)<br> */
	public static boolean isPackageInstalled(Context context, String packagename) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			// Flag 0 requests only the basic package data, which is enough to prove the package
			// exists.
			packageInfo = packageManager.getPackageInfo(packagename, 0);
			if (packageInfo == null) {
				return false;
			}
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Also reached when the package is missing, because getPackageInfo throws
		// NameNotFoundException.
		return false;
	}

	/**
	 * 将字符串转为MD5值
	 */
	public static String md5(String s) {
		byte[] digest;
		try {
			// s must not be null; non-ASCII text is hashed from its UTF-8 bytes, so the hash is
			// the same on every platform.
			digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		// An MD5 digest is 16 bytes, so the builder is sized for exactly 32 characters.
		StringBuilder hexString = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Pads bytes below 0x10 so each byte is two lowercase hex digits, e.g. 0x0a becomes
			// "0a". The result is always 32 characters.
			if ((b & 0xFF) < 0x10) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(b & 0xFF));
		}
		return hexString.toString();
	}

	/**
	 * 将Bitmap转换成byte数组
	 * 
	 * @param b
	 *            原Bitmap
	 * @param reuse
	 *            是否回收原Bitmap
	 * @return 返回png格式的byte数组
	 */
	public static byte[] bitmapToPngBytes(Bitmap b, boolean reuse) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect on the output.
		b.compress(Bitmap.CompressFormat.PNG, 100, stream);
		// Recycling happens after compress, so the pixels are already encoded. The caller must not
		// use b afterwards.
		if (reuse) {
			b.recycle();
		}
		byte[] bytes = stream.toByteArray();
		try {
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bytes;
	}

	/**
	 * 将dp转成px,根据该手机的屏幕密度转
	 */
	public static int dpToPx(int dp) {
		// The float result is truncated, not rounded: 3 dp at density 1.5 gives 4.5, which becomes
		// 4 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, MyApp.getInstance().getResources()
				.getDisplayMetrics());
	}

	/**
	 * sp转px
	 */
	public static int spToPx(int sp) {
		// SP also applies the user's font scale: 14 sp at density 2 with font scale 1.15 gives
		// 32.2, which becomes 32 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, MyApp.getInstance().getResources()
				.getDisplayMetrics());
	}

	/**
	 * 序列化列表为base64
	 */
	public static String serializeToBase64(List list) throws IOException {
		ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();
		ObjectOutputStream objectOut = new ObjectOutputStream(arrayOut);
		// The list and every element must be Serializable, otherwise writeObject throws
		// NotSerializableException.
		objectOut.writeObject(list);
		// Base64.DEFAULT inserts line breaks in long output; deserializeFromBase64 decodes with
		// the same flag, so the two methods round-trip.
		String base64List = new String(Base64.encode(arrayOut.toByteArray(), Base64.DEFAULT));
		objectOut.close();

		return base64List;

	}

	/**
	 * 反序列化base64为列表
	 */
	public static List deserializeFromBase64(String base64String) throws StreamCorruptedException, IOException,
			ClassNotFoundException {
		byte[] bytes = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream arrayInput = new ByteArrayInputStream(bytes);
		ObjectInputStream objectInput = new ObjectInputStream(arrayInput);
		// The input must come from serializeToBase64; a stream holding any other object type
		// throws ClassCastException here.
		List list = (List) objectInput.readObject();
		objectInput.close();
		return list;

	}

	/**
	 * 获取应用的版本名称.
	 */
	public static String getVersionName() {
		String versionName = "";
		try {
			MyApp app = MyApp.getInstance();
			PackageInfo pinfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// Returns "error" on failure, so callers comparing versions get a value that never
			// matches a real version name.
			versionName = "error";
		}
		return versionName;
	}

	/**
	 * 获取应用的版本代码.
	 */
	public static int getVersionCode() {
		// -1 means the lookup failed.
		int versionCode = -1;
		try {
			MyApp app = MyApp.getInstance();
			PackageInfo pinfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 比较反馈应用的版本号,默认只判断，不修改相关数据.
	 */
	public static boolean checkFeedbackVersion(boolean save) {
		boolean match = false;
		MyApp app = MyApp.getInstance();
		String preferenceName = "isFeedBack";
		// Defaults to "" on first run, which never equals a version name, so the first call
		// returns false.
		String saveVersion = app.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getString("value", "");
		String appVersion = getVersionName();
		// Example: stored "1.0" and app "1.1" with save true returns false and stores "1.1", so
		// the next call returns true.
		if (saveVersion.equals(appVersion)) {
			match = true;
		} else {
			if (save) {
				// commit writes synchronously, so a later call in the same process already sees
				// the new value.
				app.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putString("value", appVersion).commit();
			}
		}
		return match;
	}

	/**
	 * 获取IPV4局域网地址
	 */
	public static String getLocalIpAddress() {
		String localipAddress = "";
		try {
			// Returns the first matching address in interface enumeration order, so on a device
			// with several networks the result depends on that order.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface networkInterface = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Loopback addresses are skipped, and IPv6 addresses fail the IPv4 string
					// check.
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						// for getting IPV4 form the interface
						localipAddress = inetAddress.getHostAddress();
						DebugLog.debugLog("\u6211\u7684ip", inetAddress.getHostAddress());
						return localipAddress;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("dev", "\u83b7\u53d6\u672c\u5730ip\u5730\u5740\u5931\u8d25");
			ex.printStackTrace();
		}
		// Returns "" when no address qualified or the interfaces could not be listed.
		return localipAddress;
	}

	/**
	 * 去除所有空白字符，超过50个字符时截断并加上"..."
	 */
	public static String compactText(String content) {
		if (content != null) {
			String detail = content;
			// Removes every space, tab and line break anywhere in the text; the empty matches of
			// \s* replace nothing with nothing.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(detail);
			detail = m.replaceAll("");
			content = detail;

			int len = detail.length();
			// Length is measured after stripping: 60 non-space characters give 50 characters plus
			// "...", 53 in all.
			if ((len > 50)) {
				content = detail.substring(0, 50) + "...";
			}
		}

		return content;
	}

	/**
	 * 去除字符串中的所有空白字符，null或"null"返回空串
	 */
	public static String stripWhitespace(String content) {
		if (content == null) {
			return "";
		} else if (content.equals("null")) {
			return "";
		}

		String str = content;
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		Matcher m = p.matcher(str);
		str = m.replaceAll("");

		return str;
	}

	/**
	 * 返回在指定日期上增加若干天后的新Calendar
	 */
	public static Calendar addDays(Calendar now, int day) {
		if (now != null) {
			// Works on a copy, so the caller's Calendar is never changed.
			Calendar cal = Calendar.getInstance();
			cal.setTime(now.getTime());
			// Calendar.add carries into the month and year: January 31 plus 1 gives February 1,
			// and a negative day moves back.
			cal.add(Calendar.DATE, day);
			return cal;
		}
		return now;
	}

	public static final int[] tagIcons = { R.drawable.ic_tag_fss, R.drawable.ic_tag_magazine, R.drawable.ic_tag_book };
	/**
	 * Weak references let the GC drop these bitmaps; a cleared entry is decoded again on the next
	 * request.
	 */
	private static Map<Integer, WeakReference<Bitmap>> bitmapCache = new HashMap<Integer, WeakReference<Bitmap>>();

	/**
	 * 根据tag的类型生成标签
	 */
	public static Bitmap getTagBitmap(int tagType) {
		// Valid tag types are 0 to 2. Values at or above tagIcons.length return null.
		if ((tagType < tagIcons.length) && (tagIcons[tagType] != 0)) {
			Bitmap bitmap = null;
			WeakReference<Bitmap> _bitmap = bitmapCache.get(tagType);
			// Decodes again both on a first request and after the GC has cleared the earlier
			// bitmap.
			if ((_bitmap == null) || (_bitmap.get() == null)) {
				bitmap = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), tagIcons[tagType]);
				// Replaces any cleared reference, so the map holds at most one entry per tag type.
				bitmapCache.put(tagType, new WeakReference<Bitmap>(bitmap));

			} else {
				bitmap = _bitmap.get();
			}

			return bitmap;

		}
		return null;
	}

	/**
	 * Map-->JSONObject
	 */
	public static JSONObject mapToJson(Map<String, String> in) {
		JSONObject out = new JSONObject();
		int i = 0;
		try {
			// In org.json, putting a null value removes the key, so map entries with null values
			// are left out of the result. A null key throws JSONException, which ends the loop and
			// returns the keys added so far.
			for (Iterator<String> it = in.keySet().iterator(); it.hasNext();) {

				String key = it.next();
				out.put(key, in.get(key));
				i++;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return out;
	}

	/**
	 * JSONObject-->Map
	 */
	public static Map<String, String> jsonToMap(JSONObject in) {
		Map<String, String> out = new HashMap<String, String>();
		for (Iterator<String> it = in.keys(); it.hasNext();) {
			String key = String.valueOf(it.next());
			String value = null;
			try {
				// A JSON null becomes a Java null. Other values become their string form, so 3
				// becomes "3" and a nested object becomes its JSON text.
				value = in.isNull(key) ? null : String.valueOf(in.get(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			out.put(key, value);
		}
		return out;
	}

	/**
	 * The view must already be laid out. A width or height of 0 makes createBitmap throw.
	 */
	public static Bitmap viewToBitmap(View v) {
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Captures only what the view draws at this moment, including its children.
		v.draw(canvas);

		return bitmap;
	}

	/**
	 * These run when the class loads, so MyApp.getInstance() must already be set. Screen size is
	 * read once and does not follow later rotation.
	 */
	public static WindowManager windowManager = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
	/**
	 * Width and height come from the default display at class load, in pixels.
	 */
	public static int screenWidth = windowManager.getDefaultDisplay().getWidth();
	public static int screenHeight = windowManager.getDefaultDisplay().getHeight();
	public static int[] maskColors = new int[] { 0xCC000000 };
	/**
	 * A 1x1 bitmap filled with the single mask color.
	 */
	public static Bitmap placeholderBitmap = Bitmap.createBitmap(maskColors, 1, 1, Bitmap.Config.ARGB_8888);
}
