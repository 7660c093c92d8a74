// Bukkit API stand-in: chat color and format codes.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), STRIKETHROUGH('m'), UNDERLINE('n');

	public static final char COLOR_CHAR = '\u00a7';
	// Colors 0-f, then the formats k-o, then reset.
	static final String CODES = "0123456789abcdefklmnor";

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	static int codeAt(String text, int index) {
		return CODES.indexOf(Character.toLowerCase(text.charAt(index)));
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && codeAt(text, i + 1) >= 0) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	public static String stripColor(String text) {
		return text.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");
	}

	// The last color or reset in the text, and the formats after it.
	public static String getLastColors(String text) {
		String colors = "";
		for (int i = text.length() - 2; i >= 0; i--) {
			int code = text.charAt(i) == COLOR_CHAR ? codeAt(text, i + 1) : -1;
			if (code >= 0) {
				colors = text.substring(i, i + 2) + colors;
				if (code < 16 || code == 21) {
					break;
				}
			}
		}
		return colors;
	}
}
