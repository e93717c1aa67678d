/*
 * Keeps search history in preferences under the key seahistory, as one string of entries each
 * followed by a comma, most recent first. getSearchHistory splits that string into entries.
 * saveSearchHistory moves or adds a term at the front and writes the string back. performFiltering
 * reads the history and keeps the entries matching what the user is typing.
 */
package com.taltarex.lifeCircle.life.utils;

import com.smoothframe.util.SharePreference;
import com.taltarex.lifeCircle.life.data.DataSearchAuto;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * SharedParence的功能类
 */
public class UtilSharedParence {

	/**
	 * 获取搜索记录
	 * 
	 * @param mSharePreference
	 * @return
	 */
	public static ArrayList<DataSearchAuto> getSearchHistory(
			SharePreference mSharePreference) {
		String longhistory = mSharePreference.getString("seahistory");

		// split drops trailing empty pieces, so a stored "b,a," yields exactly the two entries b
		// and a.
		String[] hisArrays = longhistory.split(",");
		ArrayList<DataSearchAuto> searchDataList = new ArrayList<DataSearchAuto>();

		// An empty stored string would split into one empty entry, so it is checked first and
		// gives an empty list.
		if (!longhistory.equals(""))
			for (int i = 0; i < hisArrays.length; i++)
				searchDataList.add(new DataSearchAuto().setContent(hisArrays[i]));
		return searchDataList;
	}

	/**
	 * 搜索记录过滤方法，显示符合输入条件的搜索记录
	 * 
	 * @param prefix
	 * @param mSharePreference
	 * @return 符合条件的记录，没有输入或没有记录时为null
	 */
	public static ArrayList<DataSearchAuto> performFiltering(
			CharSequence prefix, SharePreference mSharePreference) {
		ArrayList<DataSearchAuto> newValues = null;
		ArrayList<DataSearchAuto> mSearchDataList = getSearchHistory(mSharePreference);
		// An empty or null prefix, or an empty history, skips matching and returns null rather
		// than an empty list.
		if (prefix != null && prefix.length() > 0 && mSearchDataList != null
				&& mSearchDataList.size() >= 1) {
			String prefixString = prefix.toString().toLowerCase();

			final int count = mSearchDataList.size();
			newValues = new ArrayList<DataSearchAuto>(count);

			for (int i = 0; i < count; i++) {
				final String value = mSearchDataList.get(i).getContent();
				final String valueText = value.toLowerCase();

				if (valueText.contains(prefixString)) {
				}

				// First match against the whole, non-splitted value
				if (valueText.startsWith(prefixString)) {
					// A whole-value match, like a word match, adds the original casing.
					newValues.add(new DataSearchAuto().setContent(value));
				} else {
					// Otherwise an entry matches when any space-separated word starts with the
					// prefix: "yo" matches "new york" through its second word, and break keeps it
					// from being added twice.
					final String[] words = valueText.split(" ");
					final int wordCount = words.length;

					for (int k = 0; k < wordCount; k++) {
						if (words[k].startsWith(prefixString)) {
							newValues.add(new DataSearchAuto().setContent(value));
							break;
						}
					}
				}
			}
		}

		return newValues;
	}

	/**
	 * 保存搜索记录到SharedParence
	 * 
	 * @param text
	 * @param mSharePreference
	 */
	public static void saveSearchHistory(String text,
			SharePreference mSharePreference) {

		// Empty text is ignored and nothing is written.
		if (text.length() >= 1) {
			String longhistory = mSharePreference.getString("seahistory");
			String tmpHistory[] = longhistory.split(",");
			ArrayList<String> history = new ArrayList<String>(
					Arrays.asList(tmpHistory));
			// Any earlier copy of the text is removed before it is put at the front, so a term
			// appears once. With "b,a," stored and text a, the list goes b,a to b to a,b and
			// "a,b," is saved.
			if (history.size() > 0) {
				int i = 0;
				for (i = 0; i < history.size(); i++)
					if (text.equals(history.get(i))) {
						history.remove(i);
						break;
					}
				history.add(0, text);
			}
			if (history.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < history.size(); i++)
					sb.append(history.get(i) + ",");
				mSharePreference.editor.putString("seahistory", sb.toString())
						.commit();

			} else {
				mSharePreference.editor.putString("seahistory", text + ",")
						.commit();
			}
		}
	}
}
