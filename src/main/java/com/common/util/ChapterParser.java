/*
 * Turns the chapter server's tab-separated text into ChapterModel objects: the text is split into
 * lines, each line into fields, and the first field becomes the name while the remaining non-blank
 * fields become the page URLs.
 */
package com.common.util;

import com.c.c.ChapterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the chapter server's list. Each non-blank line is one chapter: its name, then the URLs of
 * its page images, separated by tabs. Empty fields are skipped; the page count is kept as text in
 * the chapter's pageCount.
 */
public class ChapterParser {

	public static List<ChapterModel> parse(String text) {
		List<ChapterModel> chapters = new ArrayList<ChapterModel>();
		// The pattern accepts both "\n" and "\r\n" line endings, so no trailing "\r" is left on
		// the last URL of a line.
		for (String line : text.split("\r?\n")) {
			String[] fields = line.split("\t");
			// A line whose first field is blank is dropped whole, even if later fields hold URLs.
			if (fields[0].trim().length() == 0) {
				continue;
			}
			List<String> pages = new ArrayList<String>();
			// For example, "Ch1\ta.png\t \tb.png" gives the name "Ch1", the pages [a.png, b.png]
			// and the pageCount "2".
			for (int i = 1; i < fields.length; i++) {
				if (fields[i].trim().length() > 0) {
					pages.add(fields[i].trim());
				}
			}
			ChapterModel chapter = new ChapterModel();
			chapter.setName(fields[0].trim());
			chapter.setImageUrls(pages);
			chapter.setPageCount(String.valueOf(pages.size()));
			chapters.add(chapter);
		}
		return chapters;
	}
}
