/*
 * Static format checks that compile a pattern on each call and require the whole string to match.
 * The password check looks at length only.
 */
package cn.miriro.iot.rk.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 各类数据验证
 */
public class ValidateUtils {

	/**
	 * 手机号
	 */
	public static boolean validateMobile(String mobile) {
		// Accepts any 2 to 32 characters other than line terminators.
		Pattern p = Pattern.compile("^(.){2,32}+$");

		Matcher m = p.matcher(mobile);
		return m.matches();
	}

	/**
	 * 验证码
	 */
	public static boolean validateCode(String number) {
		Pattern pattern = Pattern.compile("^(.){8,32}$");
		Matcher matcher = pattern.matcher(number);
		return matcher.matches();
	}

	public static boolean validateName(String name) {
		// Allows word characters, CJK ideographs in 4E00–9FA5 and full-width Latin letters, 1 to
		// 20 in total.
		Pattern pattern = Pattern.compile("^[\\w[0-9]\u4e00-\u9fa5\uFF21-\uFF3A\uFF41-\uFF5A]{1,20}+$");
		Matcher matcher = pattern.matcher(name);
		return matcher.matches();
	}

	/**
	 * 密码
	 */
	public static boolean validatePassword(String password) {
		return password.length() >= 6 && password.length() <= 32;
	}

	public static boolean validateNo(String no) {
		Pattern pattern = Pattern.compile("^[\\w\\d]{4,20}$");
		Matcher matcher = pattern.matcher(no);
		return matcher.matches();
	}

	public static boolean validateBirthday(String birthday) {
		// Checks shape only, so 9999-99-99 passes because no month or day range is tested.
		Pattern pattern = Pattern.compile("^\\d{4}\\-\\d{2}\\-\\d{2}$");
		Matcher matcher = pattern.matcher(birthday);
		return matcher.matches();
	}

	public static boolean validatePhone(String phone) {
		// Matches either 1 followed by ten digits, or an optional +country code of 2–4 digits and
		// optional area code with optional brackets and dash, then 7 or 8 digits.
		Pattern pattern = Pattern.compile("1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	public static boolean validateEmail(String email) {
		Pattern pattern = Pattern.compile("^([0-9A-Za-z\\-_.]+)@([0-9a-z\\-]+(\\.[0-9a-z\\-]+)*\\.[a-z]{2,})$", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}
}
