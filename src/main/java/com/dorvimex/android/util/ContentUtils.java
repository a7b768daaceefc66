/*
 * Builds the HTML for an article: a header with title, category badge, author, relative time and
 * image, then the body, then a footer of related links. page wraps each part as a right-to-left
 * UTF-8 document with the shared style. The method returns one page, or two when in-article ads
 * are on and a second paragraph follows the first; the caller places the ad between the two web
 * views. Header text and related titles are HTML-escaped, but the image URL and the body are
 * inserted as given.
 */
package com.dorvimex.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.model.Category;
import com.dorvimex.android.model.GSONRelatedArticle;

import java.util.List;

/**
 * Builds the HTML of an article page: title, category, author and time, image, body and the
 * related articles as links. With in-article ads on, a body of two paragraphs or more comes in
 * two parts, and the ad sits between the two web views.
 */
public class ContentUtils {
    /**
     * Each returned page is a separate document, so both carry this style.
     */
    private static final String STYLE = "<style>body{font-family:sans-serif;margin:12px;color:#212121;line-height:1.6}"
            + "h1{font-size:1.3em}.meta{color:#757575;font-size:.8em}.category{color:#fff;padding:0 6px}"
            + "img{max-width:100%;height:auto}a{color:#1565C0;text-decoration:none}ul{padding-right:16px}</style>";

    public static String[] prepareBody(Context context, int id, String title, String author, String imageUrl, int categoryId,
                                       long time, String body, List<GSONRelatedArticle> related) {
        Category category = Category.getById(categoryId);
        // The colour is masked with 0xFFFFFF to drop the alpha and printed as six hex digits; for
        // example, 0xFF1565C0 becomes #1565C0.
        StringBuilder header = new StringBuilder()
                .append("<h1>").append(TextUtils.htmlEncode(title)).append("</h1><div class=\"meta\">")
                .append(String.format("<span class=\"category\" style=\"background:#%06X\">", 0xFFFFFF & Category.getCategoryColor(categoryId)))
                .append(TextUtils.htmlEncode(category.getName())).append("</span> ");
        // The author and its dash separator appear only when the author is non-empty.
        if (!TextUtils.isEmpty(author)) header.append(TextUtils.htmlEncode(author)).append(" - ");
        header.append(DateUtils.getRelativeDateTimeString(context, time)).append("</div>");
        if (!TextUtils.isEmpty(imageUrl)) {
            header.append("<p><img src=\"").append(imageUrl).append("\"/></p>");
        }

        StringBuilder footer = new StringBuilder();
        if (related != null && !related.isEmpty()) {
            footer.append("<h3>مقالات ذات صلة</h3><ul>");
            // Each link carries the related article's id as a query parameter, with the title
            // escaped.
            for (GSONRelatedArticle article : related) {
                footer.append("<li><a href=\"https://www.dorvimex.com/?news=").append(article.getId()).append("\">")
                        .append(TextUtils.htmlEncode(article.getTitle())).append("</a></li>");
            }
            footer.append("</ul>");
        }

        String text = body == null ? "" : body;
        // The split point is just after the first closing paragraph tag. For "<p>a</p><p>b</p>",
        // end is 4 and split is 8; "<p" is found at 8, so page one ends with "<p>a</p>" and page
        // two starts with "<p>b</p>". With no "</p>", end is -1 and the check below keeps a single
        // page.
        int end = text.indexOf("</p>");
        int split = end + "</p>".length();
        if (DorvimexApp.getConfig().getShowInArticleAds() && end >= 0 && text.indexOf("<p", split) >= 0) {
            // The header goes with the first part and the footer with the second.
            return new String[]{page(header + text.substring(0, split)), page(text.substring(split) + footer)};
        }
        // A null body is treated as empty.
        return new String[]{page(header + text + footer)};
    }

    private static String page(String content) {
        return "<html dir=\"rtl\"><head><meta charset=\"utf-8\"/>" + STYLE + "</head><body>" + content + "</body></html>";
    }
}
